/*
 * Top-level screen that loads a default time period, then a list of entries for that period, plus
 * hint text for a "?" button. Each request goes through API with a Message whose arg1 tags the
 * request and whose target is mHandler. The handler switches first on msg.what (1 success, 2
 * failure, 3 show waiting, 4 hide waiting) and, on success, on arg1. initViews calls requestData
 * while timeId is still null; the default-period reply then sets timeId and requests again.
 * Picking a period in the popup also resets timeId and reloads, and tapping a row pushes
 * SJJCFangyuanFragment2 for that entry and period.
 */
package com.lanvavio.app.fragment.marktingmanager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.activity.HintActivityForSJJC;
import com.lanvavio.app.activity.ShowMePop;
import com.lanvavio.app.adapter.comm.SJJCFristAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.bean.SJJCFirstBean;
import com.lanvavio.app.mode.bean.SJJCTimeCyleBean;
import com.lanvavio.app.mode.bean.SJJCTimeCyleDefaultBean;
import com.lanvavio.app.mode.entity.SJJCFirst;
import com.lanvavio.app.mode.entity.SJJCGanTanCotentEntity;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.ToastUtil;
import com.lanvavio.app.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:房源一级主页
 */
public class SJJCFangyuanFragment1 extends BaseFragment implements View.OnClickListener, SJJCFristAdapter.ClickListener, AdapterView.OnItemClickListener {

    private LinearLayout ll_timecycle;
    private TextView tv_timecycle;
   private SJJCTimeCyleBean bean;
   private ListView lv_main;
   private SJJCFristAdapter adapter;
   private SJJCGanTanCotentEntity sjjcGanTanCotentEntity;
   private  String dsqId,dsqName,secledTimeCycle,timeId;
    /**
     * These request tags only need to differ from one another, since the handler tells replies
     * apart by arg1 alone.
     */
    private int INITORG = 304;//reqestCode
    private int REQUEST_DATA = 101;//ResPonseCode
    private int REQUEST_DATADEFAULT = 102;//ResPonseCode
    private int REQUEST_DATA_GANTAN = 105;//ResPonseCode
    /**
     * Shared with the adapter via setList; replies clear and refill this same list, so the
     * reference must not be replaced.
     */
    private  List< SJJCFirst>mList=new ArrayList<>();
    private ShowMePop myshowMePop = null;
    /**
     * Sent with both time-dimension requests and handed to the period popup.
     */
    private String type="1";
    @Override
    public int getLayoutId() {
        return R.layout.fragment_sjjc_first;
    }
    @Override
    public void initViews(ViewGroup container) {
        initView();
        setTitle("市场");
        findViews();
        // The default period is requested first, because its reply supplies the timeId that the
        // data request needs.
        requestTimeDataForDefault();
        requestData();
        requestGanTanCotentData();
    }

    @Override
    public void setViews(ViewGroup container) {

    }

    private void findViews() {
        ll_timecycle= (LinearLayout) rootView.findViewById(R.id.ll_timecycle);
        ll_timecycle.setOnClickListener(this);
        tv_timecycle= (TextView) rootView.findViewById(R.id.tv_timecycle);
        TitleView title_view= (TitleView) rootView.findViewById(R.id.title_view);
        lv_main = (ListView) rootView.findViewById(R.id.lv_main);
        // The column headings come from the title_sjjc1 string array.
        String []titles=getResources().getStringArray(R.array.title_sjjc1);
        title_view.setNormalTitle(titles);
        adapter=new SJJCFristAdapter(getActivity(),this);
        lv_main.setAdapter(adapter);
        adapter.setList(mList);
        lv_main.setOnItemClickListener(this);
        TextView tv_bt_chat = (TextView) rootView.findViewById(R.id.rightButtom);
        tv_bt_chat.setBackgroundResource(R.drawable.white_bg);
        rootView.findViewById(R.id.rightButtom).setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes mList directly, which works because the adapter shows this same
        // list.
        if(!ListUtils.isEmpty(mList)){
            SJJCFirst sjjcFirst=mList.get(position);
            Bundle b=new Bundle();
            b.putString("key_sjjcid",sjjcFirst.getID());
            b.putString("key_sjjctimeid",timeId);
            b.putString("key_sjjctimename",secledTimeCycle);
            FragmentManager.addStackFragment(context,BaseFragment.getInstance(context, SJJCFangyuanFragment2.class.getName(),b));
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_timecycle:
                requestTimeData();
                break;
            // The hint screen opens only when the hint reply has arrived and both its title and
            // its content are non-empty; otherwise the tap does nothing.
            case R.id.rightButtom://    点击"?"，跳至提示界面。
                if (sjjcGanTanCotentEntity == null) {
                    return;
                }
                String title=sjjcGanTanCotentEntity.Title;
                String content=sjjcGanTanCotentEntity.Content;
                if (TextUtils.isEmpty(title)||TextUtils.isEmpty(content)) {
                    return;
                }
                Intent i=new Intent();
                i.putExtra("from", "sjjc");//是从哪个地方跳转过来的
                i.putExtra("title", title);
                i.putExtra("content", content);
                i.setClass(context, HintActivityForSJJC.class);
                getActivity().startActivity(i);
                break;
        }
    }

    private void requestTimeDataForDefault() {
        Message message = new Message();
        message.arg1 = REQUEST_DATADEFAULT;
        message.setTarget(mHandler);
        API.getMarketTimeDimensionDefault(message, type);
    }

    /**
     * The full period list is fetched again on each tap, and the popup is built from that reply.
     */
    private void requestTimeData() {
        Message message = new Message();
        message.arg1 = INITORG;
        message.setTarget(mHandler);
        API.getMarketTimeDimension(message, type);
    }

    private void requestData() {
        Message message = new Message();
        message.arg1 = REQUEST_DATA;
        message.setTarget(mHandler);
        // The user id is read from preferences on each call, and timeId is whatever period is
        // current at that moment.
        API.getMarket_MetropolitanData(message, PreferencesUtils.getString("brarefenUserid"),timeId);
    }

    private void requestGanTanCotentData() {
        Message message = new Message();
        message.arg1 = REQUEST_DATA_GANTAN;
        message.setTarget(mHandler);
        API.getMarketContent(message, PreferencesUtils.getString("brarefenUserid"), "");
    }

    /**
     * Adapter callback that opens SJJCFirstToImageFragment for the given id; key is not used.
     */
    @Override
    public void onSCDataCallBackID(String id,int key) {
        Bundle b = new Bundle();
        b.putString("itemdsqid", id);
        FragmentManager.addStackFragment(context, getInstance(context, SJJCFirstToImageFragment.class.getName(), b));
    }
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    clearWaiting();
                    if (msg.obj != null) {
                        // The current label is captured first so that the new popup can report it
                        // as the selection through onSecledTimeCycle.
                        if (msg.arg1 == INITORG) {//时间段
                            secledTimeCycle = tv_timecycle.getText().toString();
                            bean = (SJJCTimeCyleBean) msg.obj;
                             myshowMePop = new ShowMePop(context, bean,type, secledTimeCycle);
                            myshowMePop.setOnData(new ShowMePop.OnGetData() {
                                @Override
                                public void onDataCallBack(String value) {
                                    secledTimeCycle = value;
                                    tv_timecycle.setText(value);
                                }
                                @Override
                                public void onDataCallBackID(String value) {
                                    // Choosing a period stores its id and reloads the list right
                                    // away with it.
                                    timeId=value;
                                    requestData();
                                }
                                @Override
                                public String onSecledTimeCycle() {
                                    return secledTimeCycle;
                                }
                            });
                            myshowMePop.showAsDropDown(ll_timecycle);//显示下拉列表
                        }
                        else if (msg.arg1==REQUEST_DATA){
                            SJJCFirstBean sjjcFristBean=(SJJCFirstBean)msg.obj;
                            // ret "1" with a non-empty Data list replaces the rows; any other
                            // reply, including ret "1" with empty Data, empties the list and shows
                            // the server's msg.
                            if(sjjcFristBean.ret.equals("1")&&!ListUtils.isEmpty(sjjcFristBean.Data)){
                                if(adapter!=null){
                                    mList.clear();
                                    mList.addAll(sjjcFristBean.Data);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            else {
                                if (adapter!=null) {
                                    mList.clear();
                                    adapter.notifyDataSetChanged();
                                }
                                ToastUtil.makeShortText(context,sjjcFristBean.msg);
                            }
                        }
                        else if (msg.arg1==REQUEST_DATADEFAULT){
                            SJJCTimeCyleDefaultBean tb= (SJJCTimeCyleDefaultBean) msg.obj;
                            // Only the first default entry is used; the label joins MaxPName and
                            // Name with a dash, so "X" and "Y" give "X—Y".
                            timeId=tb.DataDefault.get(0).getID();
                            tv_timecycle.setText(tb.DataDefault.get(0).getMaxPName()+"—"+tb.DataDefault.get(0).getName());
                            secledTimeCycle=tb.DataDefault.get(0).getMaxPName()+"—"+tb.DataDefault.get(0).getName();
                            requestData();
                        }
                        else if(msg.arg1==REQUEST_DATA_GANTAN){
                            sjjcGanTanCotentEntity=(SJJCGanTanCotentEntity)msg.obj;
                        }
                    }
                    break;
                case 2:
                    clearWaiting();
                    // This fixed text is replaced by the BaseEntity's error when that is
                    // non-empty, or else by its msg.
                    String strMsg="网络请求失败，请重试";
                    if (msg.obj!=null&&msg.obj instanceof BaseEntity) {
                        strMsg=!TextUtils.isEmpty(((BaseEntity)msg.obj).error)?((BaseEntity)msg.obj).error:((BaseEntity)msg.obj).msg;
                    }
                    CommonUtils.showToast(strMsg);
                    break;
                // What 3 and 4 only toggle the waiting indicator, which is also cleared by what 1
                // and 2.
                case 3:
                    showWaiting();
                    break;
                case 4:
                    clearWaiting();
                    break;
                default:
                    break;
            }
        }
    };
}
