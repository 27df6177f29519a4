/*
 * Filter screen where the user ticks one or more types from a list fetched from the server and
 * saves the chosen IDs through SPUtils under key_filter_inner_sel. The fetch reply arrives in
 * mHandler, which loads mListTeTai and re-ticks the IDs saved last time. Each item's ISChecked
 * string ("1" ticked, "0" not) holds the selection state. Taps, the cancel button and the reply
 * all change it, then setText rewrites the summary line and notifyData refreshes the list. Confirm
 * saves and closes only when at least one item is ticked.
 */
package com.lanvavio.app.fragment.houselist;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.FYDTSelectAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseNetDataEntity;
import com.lanvavio.app.mode.FYDTYeTai;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.SPUtils;
import com.lanvavio.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 多楼盘查询高级查询页面
 */
public class HouseListFilterFragment extends BaseFragment implements View.OnClickListener {

    private Button button_ok;//确定
    private Button button_esc;//取消
    private ListView listview;//选择
    private ImageView image_yetai;//箭头
    private TextView textview_yetai;//选择文本显示
    private RelativeLayout rel_yetai;//业态布局
    private FYDTSelectAdapter adapter;
    /**
     * Tag carried in arg1 so the handler can recognise the type-list reply.
     */
    private int GETDATA = 289;//获取业态的标识符
    /**
     * Shared by the adapter and the handler; it is only cleared and refilled in place, never
     * replaced, so the adapter keeps pointing at current data.
     */
    private ArrayList<FYDTYeTai> mListTeTai = new ArrayList<>();
    @Override
    public void initViews(ViewGroup mRoot) {
        initView();
        setTitle("更多选项");
        findViews(mRoot);
        setListener();
        getYeTaiData();
    }

    private void findViews(ViewGroup mRoot) {
        button_ok = (Button) mRoot.findViewById(R.id.btn_yetai_ok);
        button_esc = (Button) mRoot.findViewById(R.id.btn_yetai_esc);
        listview = (ListView) mRoot.findViewById(R.id.list_yetai);
        image_yetai = (ImageView) mRoot.findViewById(R.id.image_yetai);
        textview_yetai = (TextView) mRoot.findViewById(R.id.textview_yetai);
        rel_yetai = (RelativeLayout) mRoot.findViewById(R.id.rel_yetai);
        // Starts with the down arrow, the one the toggle shows while the list is visible.
        image_yetai.setBackground(getResources().getDrawable(R.drawable.xd_xia));
    }

    @Override
    public void setViews(ViewGroup mRoot) {

    }
    private void setListener(){
        button_ok.setOnClickListener(this);
        button_esc.setOnClickListener(this);
        rel_yetai.setOnClickListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only an exact "0" becomes "1"; "1", null or empty all become "0", so an item
                // with no state turns unticked on its first tap.
                if(!TextUtils.isEmpty(mListTeTai.get(position).ISChecked)&&mListTeTai.get(position).ISChecked.equals("0")){
                    mListTeTai.get(position).ISChecked="1";
                }else{
                    mListTeTai.get(position).ISChecked="0";
                }
                setText();
                notifyData();
            }
        });
    }
    private void notifyData(){
        // The adapter is created on first use around mListTeTai itself, so later changes only need
        // notifyDataSetChanged.
        if (adapter == null) {
            adapter = new FYDTSelectAdapter(context, mListTeTai);
            listview.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }

    }
    public void getYeTaiData(){
        Message msg = new Message();
        msg.arg1 = GETDATA;
        msg.setTarget(mHandler);
        API.getBProductType(msg);
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what carries the request status, 3 waiting, 1 success and 4 failure, and the wait
            // indicator is cleared on both success and failure.
            switch (msg.what) {
                case 3://等待
                    showWaiting();
                    break;
                case 1://请求成功
                    if(msg.obj!=null&&msg.arg1==GETDATA){//获取业态成功
                        mListTeTai.clear();
                        BaseNetDataEntity data = (BaseNetDataEntity) msg.obj;
                        if(!ListUtils.isEmpty((List<FYDTYeTai>)data.Data)){
                            mListTeTai.addAll((List<FYDTYeTai>)data.Data);
                            //处理本地保存的数据，设置选择过的数据为选择显示
                            String str = (String) SPUtils.get(getActivity(), "key_filter_inner_sel", "");
                            if(!TextUtils.isEmpty(str)) {
                                // The saved string comes from getSelectString as IDs each followed
                                // by "|", e.g. "3|7|". The pipe is escaped because split takes a
                                // regex, and split drops the trailing empty piece, giving
                                // ["3","7"].
                                String ids[] = str.split("\\|");
                                for (int i = 0; i < mListTeTai.size(); i++) {
                                    // A saved selection replaces the server's ticks: everything is
                                    // reset to "0", then only items whose ID is among the saved
                                    // IDs become "1"; with no saved string the server's ISChecked
                                    // values stay.
                                    mListTeTai.get(i).ISChecked = "0";
                                }
                                for (int i = 0; i < mListTeTai.size(); i++) {
                                    for (int k = 0; k < ids.length; k++) {
                                        if(!TextUtils.isEmpty(ids[k])&&ids[k].equals(mListTeTai.get(i).ID)){
                                            mListTeTai.get(i).ISChecked = "1";
                                        }
                                    }
                                }
                            }
                            notifyData();
                            setText();
                        }

                    }
                    clearWaiting();
                    break;
                case 4://请求失败

                    clearWaiting();
                    break;
                default:break;
            }
        }
    };

    private void setText(){
        // Summary uses names with "|" only between entries; e.g. ticked A and C show "A|C".
        String str="";
        if(mListTeTai != null && mListTeTai.size() > 0){
            for(int i = 0;i < mListTeTai.size();i++){
                if(mListTeTai.get(i).ISChecked.equals("1")){
                    if(TextUtils.isEmpty(str)){
                        str += mListTeTai.get(i).Name;
                    }else{
                        str += "|"+mListTeTai.get(i).Name;
                    }
                }
            }
        }
        textview_yetai.setText(str);
    }
    public String getSelectString(){
        // Uses IDs with "|" after each, e.g. "3|7|", the form the handler parses back; with
        // nothing ticked the result is empty.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < mListTeTai.size(); i++) {
            if(mListTeTai.get(i).ISChecked.equals("1")){
                stringBuffer.append(mListTeTai.get(i).ID);
                stringBuffer.append("|");
            }
        }
        String str = new String(stringBuffer);
        return str;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_yetai_ok://确定
                String str = getSelectString();
                // An empty selection is refused with a toast, so a stored value always holds at
                // least one ID.
                if(!TextUtils.isEmpty(str)){
                    SPUtils.put(getActivity(), "key_filter_inner_sel", str);
                    FragmentManager.popFragment(getActivity());
                }else{
                    ToastUtil.makeShortText(context,"请选择一个类型");
                }
                break;
            case R.id.btn_yetai_esc://取消
                // Cancel clears only the ticks on screen; the stored selection stays until confirm
                // saves a new one.
                for (int i = 0; i <mListTeTai.size(); i++) {
                    mListTeTai.get(i).ISChecked = "0";
                }
                setText();
                notifyData();
                break;
            case R.id.rel_yetai://显示业态列表
                // The arrow points up while the list is hidden and down while it shows.
                if(listview.getVisibility() == View.VISIBLE){
                    listview.setVisibility(View.GONE);
                    image_yetai.setBackground(getResources().getDrawable(R.drawable.xd_shang));
                }else{
                    listview.setVisibility(View.VISIBLE);
                    image_yetai.setBackground(getResources().getDrawable(R.drawable.xd_xia));
                }
                break;
            case R.id.backlayout:
                // Leaves without saving, keeping the selection stored before.
                FragmentManager.popFragment(getActivity());
                break;
            default:
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fydt_select_fragment;
    }
}
