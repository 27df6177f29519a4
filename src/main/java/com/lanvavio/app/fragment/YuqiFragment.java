/*
 * Shows overdue notices in a pull-to-refresh list grouped by date, and lets the user record an
 * overdue reason for a tapped notice or delete notices. Each request method builds a Message whose
 * arg1 tags the request and passes it to API with mHandler as target. mHandler branches on
 * msg.what for waiting and loading states and on arg1 for which reply arrived. List replies are
 * regrouped into date header rows plus notice rows in list, which QYAdapter draws. Reason replies
 * fill a choice list or a free-text editor, and onLoadData then opens the matching dialog, whose
 * confirm button submits the reason and triggers a list reload.
 */
package com.lanvavio.app.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.YQyuanyinAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.constant.Constant;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.YuqiEntity;
import com.lanvavio.app.mode.YuqiListEntity;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.BrarefenUtil;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.widget.CommAlertDialog2;
import com.lanvavio.app.widget.DialogButtonsListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import me.maxwin.view.XListView;

/**
 * 逾期消息列表界面
 */
public class YuqiFragment  extends BaseFragment implements XListView.IXListViewListener{
    /**
     * Request tags stored in Message.arg1 so mHandler can tell replies apart: a list page, the
     * reason choices, and a reason submission.
     */
    private static final int YUQIDATA=291;
    private static final int YQYUANYIN=292;
    private static final int YQYUANYINS=293;

    private XListView yuqiList;
    private YuqiEntity yuqiEntity;
    private QYAdapter adapter;

    /**
     * Last reply holding the reason choices for the tapped notice's type.
     */
    private YQyuanyinEntity baseNetDataEntity;

    /**
     * Set by either dialog's confirm button; the submission reply shows success and reloads only
     * when this is true.
     */
    private boolean yuqiyuanyinflag=false;

    private YQyuanyinAdapter yQyuanyinAdapter;

    private ImageView imgview;

    /**
     * Set true by a row tap. While it is true, each reason reply opens a dialog and setViews asks
     * for the reasons again.
     */
    private boolean isClick=false;


    private TextView textcontext;
    private ListView listView;
    /**
     * Non-null reason choices from the last reason reply. Its size picks the dialog: the choice
     * list when non-empty, free text when empty. The user's pick is marked through isSelected.
     */
    private ArrayList<YQyuanyinListEntity> dataArrayList=new ArrayList<YQyuanyinListEntity>();
    /**
     * Content views built from a reason reply: view holds the choice list and view2 the free-text
     * editor. onLoadData reuses view2 if it was already inflated.
     */
    private View view;//第一个
    private View view2;//第二个

    private EditText tv;
    private String reason;//逾期原因
    private String noticetype;

    /**
     * Remark of the tapped notice. It preselects the reason whose trimmed name matches it, or
     * prefills the free-text editor.
     */
    private String remark;
    /**
     * Rows drawn by QYAdapter: for each date, a header entry (isTag "true", CDate, len) followed
     * by that date's notices.
     */
    private ArrayList<YuqiEntity> list=new  ArrayList<YuqiEntity>();
    private String noceid;//NoticeId号

    private Dialog dlo;//第二个页面

    private Button   bu_queren;//第二个页面的确认按钮

    /**
     * Zero-based page number sent with each list request. Zero means the reply replaces the list;
     * above zero means it merges in.
     */
    private int curpage= 0;

    /**
     * Notices per CDate, kept across pages so that later pages add to existing date groups.
     */
    private HashMap<String, ArrayList<YuqiEntity>> mYuqiEntityMap;

    /**
     * Which dialog onLoadData last opened: 2 for free text, 1 for the choice list.
     */
    private int yuqi = 0;
    /**
     * Notice type filter sent with list requests. It is set by getOverList and reused by refresh,
     * load more, and the reloads after a delete or submit.
     */
    private int type2;
    /**
     * Dates in the order first seen. The HashMap keeps no order, so this list gives the order of
     * the groups.
     */
    private ArrayList<String> mKeyList = new ArrayList<>();

    @Override
    public void initViews(ViewGroup rootView) {
        // Both pull gestures of this list call back into onRefresh and onLoadMore.
        yuqiList = (XListView) rootView.findViewById(R.id.yuqilist);
        yuqiList.setPullRefreshEnable(true);
        yuqiList.setPullLoadEnable(true);
        yuqiList.setXListViewListener(YuqiFragment.this);

        mYuqiEntityMap = new HashMap<>();

        yuqiList.setOnItemClickListener( new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                isClick=true;
                // position-1 skips the XListView header row to index list. The item id in arg3
                // gives the same index because QYAdapter.getItemId returns its position.
                noceid= list.get(position-1).NOTICEID;//NoticeId号
                remark=list.get(position-1).Remark;
                noticetype=list.get(((int)arg3)).noticetype;
                // The reason reply opens a dialog because isClick is now true.
                getOverReasonList(noticetype);
            }
        });


        //长按删除单条消息
        yuqiList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // A long press confirms before deleting one notice.
                AlertDialog.Builder builder  = new AlertDialog.Builder(getContext());
                builder.setTitle("删除消息");
                builder.setMessage("是否确认删除消息？");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(getContext(), "已删除.", Toast.LENGTH_SHORT).show();
                        String noticeId = list.get(position-1).NOTICEID;
                        // The deletion goes through the mark-read call, then the first page is
                        // requested again. The two requests are sent one after the other without
                        // waiting for a reply.
                        NewSetNoticeReaded2(noticeId);
                        getOverList(type2);
                        adapter.notifyDataSetChanged();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(getContext(), "已取消", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                return true;
            }
        });

    }

    @Override
    public void setViews(ViewGroup rootView) {
        // Loads the first page for the current type filter, which is 0 until getOverList is called
        // with another.
        getOverList(type2);

        // Repeats the reason request when a notice was tapped before this view was
        // set up again.
        if(isClick){
            getOverReasonList(noticetype);
        }
    }

    public void getOverList(int type) {
        // Resetting curpage makes the reply rebuild list from scratch instead of merging.
        curpage = 0;
        type2 = type;
        getOverList2(0);
    }

    public void getOverList2(int page) {
        // Page size is fixed at 10; the reply arrives in mHandler tagged YUQIDATA.
        Message msg=new Message();
        msg.arg1= YUQIDATA;
        msg.setTarget(mHandler);
        API.getOverList(msg, type2 + "",page+"","10");
    }

    public void NewSetNoticeReaded2(String noceIds) {
        Message msg=new Message();
        // 回调中不处理此结果：列表由随后的 getOverList 刷新
        msg.arg1= 294;
        msg.setTarget(mHandler);
        API.NewSetNoticeReaded2(msg,noceIds);
    }


    public void getOverReasonList(String noticetypes){//获取逾期原因列表
        Message msg=new Message();
        msg.arg1= YQYUANYIN;
        msg.setTarget(mHandler);
        // The reply, tagged YQYUANYIN, fills the reason views and opens a dialog when isClick is
        // set.
        API.getOverReasonList(msg,noticetypes);
    }

    public void addWarnOverReason(String noceid,String reason){//提交预警的逾期原因
        Message msg=new Message();
        msg.arg1= YQYUANYINS;
        msg.setTarget(mHandler);
        // On success, mHandler dismisses the free-text dialog and reloads the list, provided a
        // confirm button set yuqiyuanyinflag.
        API.addWarnOverReason(msg,noceid,reason);
    }

    public void cleanData(){
        // Does nothing until a list reply has created the adapter.
        if(adapter!=null) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // msg.what is the state reported by API, and msg.arg1 is the tag set by the caller. 3
            // shows the waiting indicator; 4 and 2 hide it and stop the list's refresh and
            // load-more spinners.
            switch (msg.what) {
                case 4:
                {
                    clearWaiting();
                    onLoad();
                }
                break;
                case 2:
                 {
                    clearWaiting();
                    onLoad();

                    if( msg.obj!=null && msg.obj instanceof BaseEntity) {
                        BaseEntity resp = (BaseEntity)msg.obj;
                        String error = "";
                        if(!TextUtils.isEmpty(resp.error)){
                            error = resp.error;
                        }else{
                            error = resp.msg;
                        }
                    }
                }
                break;
                case 3:
                    showWaiting();
                    break;

                // A reply object in msg.obj is handled according to the tag in arg1.
                case 1:
                    onLoad();
                    if(msg.obj!=null) {
                        if (msg.arg1 == YUQIDATA) {
                            YuqiListEntity entity = (YuqiListEntity) msg.obj;
                            // First page: the groups are cleared and rebuilt, and a null Data
                            // shows an empty list.
                            if (entity != null && curpage == 0) {
                                if (entity.Data == null) {
                                    list.clear();
                                    mKeyList.clear();
                                    mYuqiEntityMap.clear();
                                    adapter = new QYAdapter(list, context);
                                    yuqiList.setAdapter(adapter);
                                } else {
                                    list.clear();
                                    mKeyList.clear();
                                    mYuqiEntityMap.clear();
                                    // Groups notices by CDate, recording each date once in
                                    // mKeyList in the order first met.
                                    for (YuqiEntity item : entity.Data) {
                                        if (mYuqiEntityMap.containsKey(item.CDate)) {
                                            ArrayList<YuqiEntity> a = mYuqiEntityMap.get(item.CDate);
                                            a.add(item);
                                        } else {
                                            ArrayList<YuqiEntity> mList = new ArrayList<>();
                                            mList.add(item);
                                            mYuqiEntityMap.put(item.CDate, mList);
                                            mKeyList.add(item.CDate);
                                        }
                                    }
                                    // Flattens the groups: each date adds a header entry with the
                                    // group size in len, then its notices. For dates A, A, B this
                                    // gives header A (len 2), a1, a2, header B (len 1), b1.
                                    for (String key : mKeyList) {
                                        ArrayList<YuqiEntity> mList = mYuqiEntityMap.get(key);
                                        YuqiEntity entity2 = new YuqiEntity();
                                        entity2.CDate = key;
                                        entity2.isTag = "true";
                                        entity2.len = mList.size() + "";
                                        list.add(entity2);
                                        list.addAll(mList);
                                    }
                                    // A new adapter is set because list was rebuilt; later pages
                                    // reuse this one.
                                    adapter = new QYAdapter(list, context);
                                    yuqiList.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // Later page: new notices join the kept groups, and list is
                                // rebuilt from all groups. Earlier pages stay in place, and a date
                                // spanning two pages stays one group with a summed len.
                                if (entity.Data != null) {
                                    list.clear();
                                    for (YuqiEntity item : entity.Data) {
                                        if (mYuqiEntityMap.containsKey(item.CDate)) {
                                            ArrayList<YuqiEntity> a = mYuqiEntityMap.get(item.CDate);
                                            a.add(item);
                                        } else {
                                            ArrayList<YuqiEntity> mList = new ArrayList<>();
                                            mList.add(item);
                                            mYuqiEntityMap.put(item.CDate, mList);
                                            mKeyList.add(item.CDate);
                                        }
                                    }
                                    for (String key : mKeyList) {
                                        ArrayList<YuqiEntity> mList = mYuqiEntityMap.get(key);
                                        YuqiEntity entity2 = new YuqiEntity();
                                        entity2.CDate = key;
                                        entity2.isTag = "true";
                                        entity2.len = mList.size() + "";
                                        list.add(entity2);
                                        list.addAll(mList);
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // A later page with no Data means the end was reached; curpage
                                    // stays advanced.
                                    Toast.makeText(context, "没有更多数据了", Toast.LENGTH_SHORT).show();
                                }
                            }

                        }

                        //逾期原因条目
                        if (msg.arg1 == YQYUANYIN) {
                            baseNetDataEntity = (YQyuanyinEntity) msg.obj;
                            // With no Data, view and view2 keep whatever the previous reply built.
                            if (baseNetDataEntity != null && baseNetDataEntity.Data != null) {
                                view = LayoutInflater.from(context).inflate(R.layout.yuqidialog2_dialog2, null);
                                listView = (ListView) view.findViewById(R.id.listView);
                                textcontext = (TextView) view.findViewById(R.id.textcontext);
                                if (baseNetDataEntity.Data.size() != 0) {

                                    // Null entries are dropped so the loops below can read Name
                                    // and Remark.
                                    dataArrayList.clear();
                                    for (int i = 0; i < baseNetDataEntity.Data.size(); i++) {
                                        if (baseNetDataEntity.Data.get(i) != null) {
                                            dataArrayList.add(baseNetDataEntity.Data.get(i));
                                        }
                                    }

                                    yQyuanyinAdapter = new YQyuanyinAdapter(context, dataArrayList);

                                    listView.setAdapter(yQyuanyinAdapter);

                                    // Preselects the choice whose trimmed Name equals the notice's
                                    // remark and shows its Remark text; every other choice is
                                    // cleared.
                                    for (int i = 0; i < dataArrayList.size(); i++) {
                                        YQyuanyinListEntity baseNetDataEntity = dataArrayList.get(i);
                                        if (remark != null && baseNetDataEntity.Name.trim().equals(remark.trim())) {
                                            baseNetDataEntity.isSelected = true;
                                            textcontext.setText(baseNetDataEntity.Remark);
                                        } else {
                                            baseNetDataEntity.isSelected = false;
                                        }
                                    }

                                    yQyuanyinAdapter.notifyDataSetChanged();
                                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                        @Override
                                        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                                                long arg3) {

                                            // Single selection: every flag is cleared, the tapped
                                            // choice is marked, and its Remark is shown. arg2
                                            // indexes dataArrayList directly because this plain
                                            // ListView has no header row.
                                            for (int i = 0; i < dataArrayList.size(); i++) {
                                                dataArrayList.get(i).isSelected = false;
                                            }
                                            dataArrayList.get(arg2).isSelected = true;
                                            textcontext.setText(dataArrayList.get(arg2).Remark);
                                            yQyuanyinAdapter.notifyDataSetChanged();
                                        }

                                    });
                                } else {
                                    // No choices: the free-text editor is prepared with the
                                    // remark, and the emptied dataArrayList makes onLoadData open
                                    // the free-text dialog.
                                    dataArrayList.clear();
                                    view2 = LayoutInflater.from(context).inflate(R.layout.yuqi_resone, null);
                                    tv = (EditText) view2.findViewById(R.id.tv_bian);
                                    tv.setText(remark);
                                }
                            }
                            if (isClick) {
                                onLoadData();
                            }
                        }

                        if(msg.arg1==YQYUANYINS){
                            // Only a reply that follows a confirm press shows success, closes the
                            // free-text dialog and reloads the list.
                            if(yuqiyuanyinflag){
                                Toast.makeText(context, "填写成功", Toast.LENGTH_LONG).show();
                                if(dlo!=null) {
                                    dlo.dismiss();
                                }
                                getOverList(type2);
                            }
                        }
                    }
                    // Hides the waiting indicator once a result has been handled.
                    clearWaiting();
                    break;
            }
        }
    };


    private void onLoadData() {
        // Dialogs open only when the stored job type is "0"; otherwise the tap shows nothing.
        if (!PreferencesUtils.getString("brarefenJobType").equals("0")) {
            return;
        }

        // Empty choices: the free-text dialog opens, reusing view2 from the reason reply when it
        // exists.
        if (dataArrayList.size() == 0) {
            dlo=new Dialog(context);
            dlo.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉对话框标题
            dlo.setCancelable(true);
            if (view2 == null) {
                view2 = LayoutInflater.from(context).inflate(R.layout.yuqi_resone, null);
                tv = (EditText) view2.findViewById(R.id.tv_bian);
                tv.setText(remark);
            }
            bu_queren= (Button) view2.findViewById(R.id.bu_queren);
            yuqi = 2;
            dlo.setContentView(view2);
            Window windows = dlo.getWindow();
            Display d = windows.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = windows.getAttributes();
            windows.setGravity(Gravity.CENTER);
            // Width is the full screen width; the factor 1.0 leaves it unchanged.
            p.width = (int) (d.getWidth()*1.0);    //宽度设置为屏幕宽度
            p.alpha = 1.0f;      //设置本身透明度
            windows.setAttributes(p);
            bu_queren.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    yuqiyuanyinflag=true;
                    reason=tv.getText().toString().trim();

                    // Blank input after trimming is rejected with a toast; otherwise the text is
                    // submitted as the reason for the tapped notice.
                    if(TextUtils.isEmpty(reason)){

                        CommonUtils.showToast("请填写逾期原因");

                    }else{
                        addWarnOverReason(noceid,reason);
                    }
                }});
            dlo.show();
        }
        // Choices exist: the choice list view from the reply is shown inside CommAlertDialog2.
        if (dataArrayList.size() != 0) {
            yuqi = 1;
            final CommAlertDialog2 dialog = new CommAlertDialog2(context);
            dialog.setTitleTv2("\t\t\t\t\t\t\t\t\t\t\t\t\t\t逾期原因");
            dialog.setCancelable(true);
            dialog.setContentLayout(view);
            dialog.setButtonsListener(new DialogButtonsListener() {
                @Override
                public void onOKClick() {
                    yuqiyuanyinflag = true;
                    YQyuanyinListEntity entity = null;
                    // Takes the first selected choice, and its Name becomes the submitted reason.
                    for (int i = 0; i < dataArrayList.size(); i++) {
                        if (dataArrayList.get(i).isSelected) {
                            entity = dataArrayList.get(i);
                            break;
                        }
                    }

                    if (entity == null && yuqi == 1) {
                        CommonUtils.showToast("请选择逾期原因");
                    } else {
                        reason = entity.Name;
                        addWarnOverReason(noceid, entity.Name);
                    }
                }
                @Override
                public void onCancleClick() {
                }
            });
            dialog.show();
        }
    }

    /**
     * Deletes every notice under the date header at position, which is an index into list. The
     * confirm handler collects the NOTICEIDs of later rows with the same CDate, joined by "*".
     * Only that group matches because each date has a single group. Ids 11 and 12 give "11*12*",
     * which is trimmed to "11*12", sent as one delete, and followed by a first-page reload.
     */
    private void showInfo(final int position) {
        //对话框是用AlertDialog.Builder来创建的，还是先得new一个builder出来。
        AlertDialog.Builder builder  = new AlertDialog.Builder(getContext());
        //设置对话框标题
        builder.setTitle("删除消息");
        //设置对话框消息
        builder.setMessage("是否确认删除全部消息？");
        //设置确定按钮，此处是内部类，点击按钮后对话框消失。
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getContext(), "已删除.", Toast.LENGTH_SHORT).show();
                if (list.size() == 0) return;
                String date = list.get(position).CDate;
                int size = list.size() - 1;
                String noticeIds = "";
                for (int i = position + 1; i <= size; i++) {
                    if (date.equals(list.get(i).CDate)) {
                        noticeIds += list.get(i).NOTICEID + "*";
                    }
                }
                // Drops the trailing "*" separator.
                String substring = noticeIds.substring(0, noticeIds.length() - 1);
                NewSetNoticeReaded2(substring);
                getOverList(type2);
                adapter.notifyDataSetChanged();
            }
        });
        //设置取消按钮
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getContext(), "已取消", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        //使用builder创建一个对话框
        AlertDialog dialog = builder.create();
        //对话框显示
        dialog.show();
    }

    @Override
    public void onRefresh() {
        // Empties the rows at once, so the list is blank until the first page arrives.
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        addRefresh();
    }

    @Override
    public void onLoadMore() {
        // Next page; the reply merges into the existing groups because curpage is above zero.
        curpage++;
        getOverList2(curpage);
    }

    private void addRefresh() {
        curpage = 0;
        getOverList2(curpage);
    }

    private void onLoad() {
        // Called for replies with what 1, 2 and 4, so either pull gesture ends. The refresh time
        // shown is the current local time.
        yuqiList.stopRefresh();
        yuqiList.stopLoadMore();
        SimpleDateFormat    sdf     =   new  SimpleDateFormat( "yyyy-MM-dd HH:mm:ss");
        String date =    sdf.format(new Date());
        yuqiList.setRefreshTime(date);
    }

    /**
     * Draws list with two kinds of row chosen by isTag: date headers with a count and a delete
     * button, and notice rows. The layouts also depend on the user type, read once at
     * construction.
     */
    class QYAdapter extends BaseAdapter {

        private LayoutInflater mInFlater;
        private ArrayList<YuqiEntity> list;
        private Context mContext;

        private int usertype;

        public QYAdapter(ArrayList<YuqiEntity> list, Context context) {

            this.list = list;
            this.mContext = context;
            this.mInFlater = LayoutInflater.from(context);
            usertype = BrarefenUtil.getUserType();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int arg0) {
            // Returns the position itself, not the entity.
            return arg0;
        }

        @Override
        public long getItemId(int position) {
            // The position serves as id; the row tap in initViews reads it through arg3.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, so convertView is not reused and the holder
            // only groups the views locally.
            ViewHolder hold = new ViewHolder();
            if ("true".equals(list.get(position).isTag)) {
                if (usertype == Constant.JobType18) {
                    convertView = mInFlater.inflate(R.layout.item_title_notice, null);
                } else {
                    convertView = mInFlater.inflate(R.layout.item_title_list, null);
                }
                hold.mTime = (TextView) convertView.findViewById(R.id.time);
                hold.mCount = (TextView) convertView.findViewById(R.id.count);
                hold.mDelete = (TextView) convertView.findViewById(R.id.delete);
            } else {
                if (usertype == Constant.JobType18) {
                    convertView = mInFlater.inflate(R.layout.item_content_notice, null);
                } else {
                    convertView = mInFlater.inflate(R.layout.item_yujing_list, null);
                }
                hold.mTitle = (TextView) convertView.findViewById(R.id.title);
                hold.mName = (TextView) convertView.findViewById(R.id.sendname);
                hold.mSendTime = (TextView) convertView.findViewById(R.id.sendtime);
                hold.mImg = (ImageView) convertView.findViewById(R.id.typeimg);
            }
            if ("true".equals(list.get(position).isTag)) {
                hold.mTime.setText(list.get(position).CDate);
                if (usertype == Constant.JobType18) {
                    // JobType18 layouts show the bare count; the others wrap it, for example
                    // "(3)".
                    hold.mCount.setText(list.get(position).len);
                } else {
                    hold.mCount.setText("(" + list.get(position).len + ")");
                }
                hold.mDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is already the index in list, so showInfo reads the header
                        // directly, without the header offset that row taps use.
                        showInfo(position);
                    }
                });
            } else {
                hold.mTitle.setText(list.get(position).content);
                hold.mName.setText("客户["+list.get(position).CName+"]");
                hold.mSendTime.setText("到期["+list.get(position).ArriveTime+"]");
                // Shows the customer and the due time wrapped in labels, and picks an icon from
                // the notice type.
                selectImage(list.get(position).noticetype,hold.mImg);
            }
            return convertView;
        }

        class ViewHolder {

            TextView mTitle,mTime,mName,mSendTime,mCount,mDelete;
            ImageView mImg;
        }

        /**
         * 根据消息类别选择图标
         * @param noticetype
         */
        private void selectImage(String noticetype, ImageView img){
            // Six type codes each map to their own icon; any other value, including null, gets a
            // transparent image.
            if("22".equals(noticetype)){
                img.setImageResource(R.drawable.y2);
            }else if("32".equals(noticetype)){
                img.setImageResource(R.drawable.y3);
            }else if("42".equals(noticetype)){
                img.setImageResource(R.drawable.y4);
            }else if("52".equals(noticetype)){
                img.setImageResource(R.drawable.y5);
            }else if("62".equals(noticetype)){
                img.setImageResource(R.drawable.y6);
            }else if("12".equals(noticetype)){
                img.setImageResource(R.drawable.y1);
            }else{
                img.setImageResource(R.color.transparent);
            }
        }
    }


    @Override
    public int getLayoutId() {
        // Fragment layout; initViews looks up the yuqilist view in it.
        return R.layout.yuqi_fragment;
    }
}
