/*
 * Shows a list loaded by getMyProHouseInfo for the project id passed in the arguments, and lets
 * the user open a row or change context through a wheel picker. Each request sends a Message whose
 * arg1 tags which request it was, and mHandler uses that tag to pick a branch when a reply arrives
 * with what 1. The two selector rows request a picker list (type "1" or "2") keyed by company_id
 * and record selectType; the confirm button then uses selectType and index_select to either reload
 * this list for the chosen project or open FYXKProjectFragment for the chosen company. Row clicks
 * open FYXKLoudongFragment with the company id, the project id and the clicked row's id.
 */
package com.lanvavio.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.FYXKFenqiAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.FYXKCompany;
import com.lanvavio.app.mode.FYXKDataCompany;
import com.lanvavio.app.mode.FYXKSelectList;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.ToastUtil;
import com.lanvavio.app.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class FYXKFenqiFragment extends BaseFragment implements View.OnClickListener {
    private ListView listView;
    private TextView button_quxiao, button_queding,tv_xiaokong_ishow;
    private FYXKCompany fyxkCompany, fyxkCompany_data;
    private FYXKSelectList selectList;
    private FYXKFenqiAdapter adapter;
    private LinearLayout fengongsi_linear, xiangmu_linear, lin_wheelView;
    private WheelView wva;
    /**
     * project_id starts from the arguments and is replaced by selectData, so later row clicks and
     * reloads use the newly chosen project; company_id also comes from the arguments and is the
     * key for both picker lists.
     */
    private String project_id, company_id = "", fenqi_id;
    private String attribute;

    /**
     * Request tags carried in Message.arg1 and compared by mHandler, so each value must differ
     * from the others; the service's status codes travel separately in Message.what.
     */
    private int GETDATA = 0x121, REFRESHDATA = 0x122,SELECTITEMDATA1=0x123,SELECTITEMDATA2=0x124;
    /**
     * index_select is the wheel's last reported index, one above the matching Data index, so the
     * default 1 picks Data[0]; selectType is 1 after the type "2" list is requested, 2 after the
     * type "1" list, and 0 before either.
     */
    private int index_select=1,selectType=0;
    /**
     * Holds the names of selectList.Data in the same order, so a wheel position maps straight back
     * to a Data entry.
     */
    private List<String> stringList =new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.fyxk_fengongsi_fragment;
    }

    @Override
    public void initViews(ViewGroup group) {
        initView();
        setTitle(this.getResources().getString(R.string.fyxk_textview));
        listView = (ListView) rootView.findViewById(R.id.fyxk_list);
        tv_xiaokong_ishow= (TextView) rootView.findViewById(R.id.tv_xiaokong_ishow);
        button_quxiao= (TextView) rootView.findViewById(R.id.button_quxiao);
        button_queding= (TextView) rootView.findViewById(R.id.button_queding);
        button_queding.setOnClickListener(this);
        button_quxiao.setOnClickListener(this);
        lin_wheelView= (LinearLayout) rootView.findViewById(R.id.lin_wheelView);
        fengongsi_linear= (LinearLayout) rootView.findViewById(R.id.fengongsi_linear);
        fengongsi_linear.setOnClickListener(this);
        xiangmu_linear= (LinearLayout) rootView.findViewById(R.id.xiangmu_linear);
        xiangmu_linear.setOnClickListener(this);
        // The wheel is looked up through the group passed in, not through rootView like the other
        // views.
        wva= (WheelView) group.findViewById(R.id.wheelView);
        Bundle mBundle = this.getArguments();
        project_id = mBundle.getString("project_id");
        company_id = mBundle.getString("company_id");
        // An ATTRIBUTE value of "1" shows tv_xiaokong_ishow; any other value hides it.
        attribute=PreferencesUtils.getString("ATTRIBUTE");
        if(attribute.equals("1")){
            tv_xiaokong_ishow.setVisibility(View.VISIBLE);
        }else {
            tv_xiaokong_ishow.setVisibility(View.GONE);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 opens nothing; other positions index getData() directly, so position 3
                // passes the ID of getData().get(3).
                if(position==0){
                    return;
                }
                Bundle mBundle = new Bundle();
                mBundle.putString("company_id", company_id);
                mBundle.putString("project_id", project_id);
                mBundle.putString("fenqi_id", ((FYXKDataCompany) fyxkCompany.getData().get(position)).getID());
                FragmentManager.addStackFragment(getActivity(), BaseFragment.getInstance(
                        context, FYXKLoudongFragment.class.getName(), mBundle));
            }
        });
    }

    @Override
    public void setViews(ViewGroup rootView) {
        // The first load always uses the GETDATA tag, so its reply builds a fresh adapter.
        sendData();
    }

    /**
     * Loads for the current project_id; the GETDATA reply replaces the adapter on success.
     */
    public void sendData() {
        Message msg = new Message();
        msg.arg1 = GETDATA;
        msg.setTarget(mHandler);
        API.getMyProHouseInfo(msg, project_id);
    }

    /**
     * Storing pro_id first makes later row clicks carry the new project; the REFRESHDATA reply
     * updates the existing adapter in place.
     */
    public void selectData(String pro_id) {
        project_id = pro_id;
        Message msg = new Message();
        msg.arg1 = REFRESHDATA;
        msg.setTarget(mHandler);
        API.getMyProHouseInfo(msg, pro_id);
    }
    /**
     * selectType is set when the request goes out, so a confirm tap acts on whichever list was
     * requested last; 1 means confirming reloads this list through selectData.
     */
    public void getSelectList_2(String pro_id) {
        selectType= 1;
        Message msg = new Message();
        msg.arg1 = SELECTITEMDATA2;
        msg.setTarget(mHandler);
        API.getSelectList(msg, pro_id, "2");
    }
    /**
     * selectType 2 makes confirming open FYXKProjectFragment for the chosen id.
     */
    public void getSelectList_1(String pro_id) {
        selectType=2;
        Message msg = new Message();
        msg.arg1 = SELECTITEMDATA1;
        msg.setTarget(mHandler);
        API.getSelectList(msg, pro_id, "1");
    }
    Handler mHandler = new Handler() {

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            // what: 1 = data loaded, 3 = request started, 2 and 4 = request finished without data
            switch (msg.what) {
                case 2:
                    clearWaiting();
                    break;
                case 3:
                    showWaiting();
                    break;
                case 1:
                    clearWaiting();
                    // A null obj drops the reply; the wait indicator has already been cleared.
                    if (msg.obj != null)
                        if (msg.arg1 == GETDATA) {
                            FYXKCompany fyxkCompany_data_1 = (FYXKCompany) msg.obj;
                            // ret "1" means success; otherwise the service's msg is toasted and
                            // the current list stays as it was.
                            if (fyxkCompany_data_1.ret.equals("1")) {
                                fyxkCompany = fyxkCompany_data_1;
                                adapter=new FYXKFenqiAdapter(context,fyxkCompany);
                                listView.setAdapter(adapter);
                            } else {

                                ToastUtil.makeShortText(context, fyxkCompany_data_1.msg);
                            }
                        }
                        else if (msg.arg1 == REFRESHDATA) {
                            FYXKCompany fyxkCompany_data_1 = (FYXKCompany) msg.obj;
                            if (fyxkCompany_data_1.ret.equals("1")) {
                                fyxkCompany = fyxkCompany_data_1;
                                // REFRESHDATA reuses the adapter built by GETDATA, or builds it
                                // if the first load did not succeed.
                                if (adapter == null) {
                                    adapter = new FYXKFenqiAdapter(context, fyxkCompany);
                                    listView.setAdapter(adapter);
                                }
                                adapter.setDataInfo(fyxkCompany);
                                adapter.notifyDataSetChanged();
                            } else {
                                // A failed refresh hands null to the adapter, so the previous
                                // project's rows are not left on screen.
                                fyxkCompany=null;
                                if (adapter != null) {
                                    adapter.setDataInfo(fyxkCompany);
                                    adapter.notifyDataSetChanged();
                                }
                                ToastUtil.makeShortText(context, fyxkCompany_data_1.msg);
                            }
                        } else if (msg.arg1 == SELECTITEMDATA1||msg.arg1 == SELECTITEMDATA2) {
                            FYXKSelectList fyxkCompany_data_1 = (FYXKSelectList) msg.obj;
                            if (fyxkCompany_data_1.ret.equals("1")) {
                                    // Each new list replaces the old one: the names are rebuilt
                                    // from scratch and index_select returns to 1, so a confirm
                                    // without turning the wheel picks Data[0].
                                    selectList=null;
                                    stringList.clear();
                                    selectList=fyxkCompany_data_1;
                                    index_select = 1;
                                    for (int i=0;i<selectList.Data.size();i++){
                                        stringList.add(selectList.Data.get(i).getName());
                                    }
                                    wva.setOffset(1);
                                    wva.setItems(stringList);
                                    // The listener only records the index; nothing loads until the
                                    // confirm button is pressed.
                                    wva.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                                        @Override
                                        public void onSelected(int selectedIndex, String item) {
                                            index_select=selectedIndex;
                                            Log.d(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);
                                        }
                                    });
                                    lin_wheelView.setVisibility(View.VISIBLE);

                            } else {
                                ToastUtil.makeShortText(context, fyxkCompany_data_1.msg);
                            }
                        }
                    break;
                case 4:
                    clearWaiting();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.button_quxiao:
                // Cancel only hides the panel; selectType and index_select keep their values.
                lin_wheelView.setVisibility(View.GONE);
                break;
            case R.id.button_queding:
                lin_wheelView.setVisibility(View.GONE);
                // index_select - 1 turns the wheel index into a Data index, e.g. index 2 picks
                // Data[1]; with selectType 0 the tap only hides the panel.
                if(selectType==1) {
                    selectData(selectList.Data.get(index_select - 1).getID());
                }else if(selectType==2){
                    // Only company_id is passed on; the current project id is not carried to
                    // FYXKProjectFragment.
                    Bundle mBundle = new Bundle();
                    mBundle.putString("company_id",selectList.Data.get(index_select - 1).getID());
                    FragmentManager.addStackFragment(getActivity(), BaseFragment.getInstance(
                            context, FYXKProjectFragment.class.getName(), mBundle));
                }
                break;
            case R.id.fengongsi_linear:
                // Both selectors key their list on company_id and do nothing when it is null.
                if(company_id!=null){
                    getSelectList_1(company_id);
                }
                break;
            case R.id.xiangmu_linear:
                if(company_id!=null){
                    getSelectList_2(company_id);
                }
                break;
            default:
                break;
        }
    }
}
