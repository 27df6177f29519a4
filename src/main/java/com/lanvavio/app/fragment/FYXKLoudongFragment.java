/*
 * Shows the list loaded by getBldHouseInfo for the fenqi_id and project_id in the arguments, and
 * lets the user open a row or change context through three selector rows that share one wheel
 * picker. Each selector sets selectType before requesting a picker list (types "1" and "2" keyed
 * by company_id, type "3" by project_id), and mHandler fills the wheel when the reply arrives
 * tagged SELECTITEMDATA1. The confirm button uses selectType and index_select to reload this list
 * for the chosen id, open FYXKFenqiFragment for a chosen project, or open FYXKProjectFragment for
 * a chosen company. Row clicks open FYXKLoudongListFragment with the three ids plus the clicked
 * row's id.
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
import com.lanvavio.app.adapter.FYXKLoudongAdapter;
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

public class FYXKLoudongFragment extends BaseFragment implements View.OnClickListener {
    private ListView listView;
    private TextView button_quxiao, button_queding, tv_lodong_zuzhi, tv_xiaokong_ishow;
    private FYXKCompany fyxkCompany;
    private FYXKLoudongAdapter adapter;
    private LinearLayout fengongsi_linear, xiangmu_linear, lin_wheelView, loudong_linear, fenqi_linear;
    private WheelView wva;
    /**
     * All three ids come from the arguments and are forwarded on row clicks; fenqi_id is also the
     * first key sent to getBldHouseInfo and is overwritten by selectData.
     */
    private String company_id = "", project_id, fenqi_id, attribute;
    /**
     * Tags carried in Message.arg1; all three picker lists share SELECTITEMDATA1 because
     * selectType, not the tag, tells them apart.
     */
    private int GETDATA = 0x121, REFRESHDATA = 0x122, SELECTITEMDATA1 = 0x123;
    /**
     * 1 means the type "3" list (reload here), 2 the type "2" list (open FYXKFenqiFragment), 3 the
     * type "1" list (open FYXKProjectFragment), and 0 means no list has been opened yet.
     */
    private int selectType = 0;
    /**
     * Stays null until the first picker list arrives; the handler checks that null to decide
     * whether the wheel listener still has to be attached.
     */
    private FYXKSelectList selectList;
    private List<String> stringList = new ArrayList<>();
    /**
     * The wheel's last reported index, one above the matching Data index; the default 1 picks
     * Data[0].
     */
    private int index_select = 1;
    @Override
    public int getLayoutId() {
        return R.layout.fyxk_fengongsi_fragment;
    }

    @Override
    public void initViews(ViewGroup group) {
        initView();
        setTitle(this.getResources().getString(R.string.fyxk_textview));
        listView = (ListView) rootView.findViewById(R.id.fyxk_list);
        button_quxiao = (TextView) rootView.findViewById(R.id.button_quxiao);
        button_queding = (TextView) rootView.findViewById(R.id.button_queding);
        button_queding.setOnClickListener(this);
        button_quxiao.setOnClickListener(this);
        lin_wheelView = (LinearLayout) rootView.findViewById(R.id.lin_wheelView);
        loudong_linear = (LinearLayout) rootView.findViewById(R.id.loudong_linear);
        loudong_linear.setOnClickListener(this);
        fenqi_linear = (LinearLayout) rootView.findViewById(R.id.fenqi_linear);
        fenqi_linear.setOnClickListener(this);
        xiangmu_linear = (LinearLayout) rootView.findViewById(R.id.xiangmu_linear);
        xiangmu_linear.setOnClickListener(this);
        fengongsi_linear = (LinearLayout) rootView.findViewById(R.id.fengongsi_linear);
        fengongsi_linear.setOnClickListener(this);
        tv_lodong_zuzhi = (TextView) rootView.findViewById(R.id.tv_loudong_zuzhi);
        tv_lodong_zuzhi.setText("楼栋");
        tv_xiaokong_ishow = (TextView) rootView.findViewById(R.id.tv_xiaokong_ishow);
        // The wheel is looked up through the group passed in, not through rootView.
        wva = (WheelView) group.findViewById(R.id.wheelView);
        attribute = PreferencesUtils.getString("ATTRIBUTE");
        Bundle mBundle = this.getArguments();
        company_id = mBundle.getString("company_id");
        project_id = mBundle.getString("project_id");
        fenqi_id = mBundle.getString("fenqi_id");
        // An ATTRIBUTE value of "1" shows tv_xiaokong_ishow; any other value hides it.
        if (attribute.equals("1")) {
            tv_xiaokong_ishow.setVisibility(View.VISIBLE);
        } else {
            tv_xiaokong_ishow.setVisibility(View.GONE);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 opens nothing; other positions index getData() directly.
                if (position == 0) {
                    return;
                }
                Bundle mBundle = new Bundle();
                mBundle.putString("company_id", company_id);
                mBundle.putString("project_id", project_id);
                mBundle.putString("fenqi_id", fenqi_id);
                // The clicked row's id goes out as loudong_id, while fenqi_id is the argument
                // value or the id last stored by selectData.
                mBundle.putString("loudong_id", ((FYXKDataCompany) fyxkCompany.getData().get(position)).getID());
                FragmentManager.addStackFragment(getActivity(), BaseFragment.getInstance(
                        context, FYXKLoudongListFragment.class.getName(), mBundle));
            }
        });
    }

    @Override
    public void setViews(ViewGroup rootView) {
        // The first load always uses the GETDATA tag, so its reply builds a fresh adapter.
        sendData();
    }

    public void sendData() {
        Message msg = new Message();
        msg.arg1 = GETDATA;
        msg.setTarget(mHandler);
        // fenqi_id goes in the first key slot and project_id in the second.
        API.getBldHouseInfo(msg, fenqi_id, project_id);
    }

    public void selectData(String loudong_id) {
        Message msg = new Message();
        msg.arg1 = REFRESHDATA;
        msg.setTarget(mHandler);
        // The id comes from the type "3" list and takes the slot fenqi_id has in sendData. The
        // list is reloaded and fenqi_id takes the chosen id for row clicks.
        fenqi_id = loudong_id;
        API.getBldHouseInfo(msg, loudong_id, project_id);
    }

    /**
     * Single entry point for all three picker lists; callers set selectType first because the
     * reply carries only SELECTITEMDATA1.
     */
    public void getSelectList(String com_id, String type) {
        Message msg = new Message();
        msg.arg1 = SELECTITEMDATA1;
        msg.setTarget(mHandler);
        API.getSelectList(msg, com_id, type);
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
                    if (msg.obj != null)
                        if (msg.arg1 == GETDATA) {
                            // fyxkCompany is assigned before ret is checked, so it holds the reply
                            // even when the load failed and no adapter is built.
                            fyxkCompany = (FYXKCompany) msg.obj;
                            if (fyxkCompany.ret.equals("1")) {
                                adapter = new FYXKLoudongAdapter(context, fyxkCompany);
                                listView.setAdapter(adapter);
                            } else {

                                ToastUtil.makeShortText(context, fyxkCompany.msg);
                            }
                        } else if (msg.arg1 == REFRESHDATA) {
                            FYXKCompany fyxkCompany_data_1 = (FYXKCompany) msg.obj;
                            // On success the new data goes into the adapter, which is created here
                            // if the first load failed; on failure the adapter gets the previous
                            // fyxkCompany again, so the old rows stay.
                            if (fyxkCompany_data_1.ret.equals("1")) {
                                fyxkCompany = fyxkCompany_data_1;
                                if (adapter == null) {
                                    adapter = new FYXKLoudongAdapter(context, fyxkCompany);
                                    listView.setAdapter(adapter);
                                }
                                adapter.setDataInfo(fyxkCompany);
                            } else {
                                if (adapter != null) {
                                    adapter.setDataInfo(fyxkCompany);
                                }
                                ToastUtil.makeShortText(context, fyxkCompany_data_1.msg);
                            }
                            // A single notify covers both outcomes and is skipped while no adapter
                            // exists.
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        } else if (msg.arg1 == SELECTITEMDATA1) {
                            FYXKSelectList fyxkCompany_data_1 = (FYXKSelectList) msg.obj;
                            if (fyxkCompany_data_1.ret.equals("1")) {
                                // After the first list, a new reply replaces selectList, rebuilds
                                // the names, resets index_select to 1, shows the panel and
                                // returns; the listener from the first list is not set again.
                                if (selectList != null) {
                                    selectList = fyxkCompany_data_1;
                                    index_select = 1;
                                    stringList.clear();
                                    for (int i = 0; i < selectList.Data.size(); i++) {
                                        stringList.add(selectList.Data.get(i).getName());
                                    }
                                    wva.setOffset(1);
                                    wva.setItems(stringList);
                                    lin_wheelView.setVisibility(View.VISIBLE);
                                    return;
                                }
                                // First list: stringList is still empty, so appending fills it,
                                // and index_select still holds its initial 1.
                                selectList = fyxkCompany_data_1;
                                for (int i = 0; i < selectList.Data.size(); i++) {
                                    stringList.add(selectList.Data.get(i).getName());
                                }
                                wva.setOffset(1);
                                wva.setItems(stringList);
                                // The listener only records the index; nothing loads until the
                                // confirm button is pressed.
                                wva.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                                    @Override
                                    public void onSelected(int selectedIndex, String item) {
                                        index_select = selectedIndex;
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
                if (selectType == 1) {
                    selectData(selectList.Data.get(index_select - 1).getID());
                } else if (selectType == 2) {
                    // Keeps the current company and passes the chosen id as project_id, the two
                    // values FYXKFenqiFragment reads from its arguments.
                    Bundle mBundle = new Bundle();
                    mBundle.putString("company_id", company_id);
                    mBundle.putString("project_id", selectList.Data.get(index_select - 1).getID());
                    FragmentManager.addStackFragment(getActivity(), BaseFragment.getInstance(
                            context, FYXKFenqiFragment.class.getName(), mBundle));
                } else if (selectType == 3) {
                    // Only the chosen company id is passed; the project and fenqi ids are dropped.
                    Bundle mBundle = new Bundle();
                    mBundle.putString("company_id", selectList.Data.get(index_select - 1).getID());
                    FragmentManager.addStackFragment(getActivity(), BaseFragment.getInstance(
                            context, FYXKProjectFragment.class.getName(), mBundle));
                }
                break;
            case R.id.fengongsi_linear:
                // The company and project lists are keyed by company_id and do nothing when it is
                // null.
                if (company_id != null) {
                    selectType = 3;
                    getSelectList(company_id, "1");
                }
                break;
            case R.id.xiangmu_linear:
                if (company_id != null) {
                    selectType = 2;
                    getSelectList(company_id, "2");
                }
                break;
            case R.id.fenqi_linear:
                // The type "3" list is keyed by project_id, and choosing from it reloads this
                // screen through selectData.
                if (project_id != null) {
                    selectType = 1;
                    getSelectList(project_id, "3");
                }
                break;

            default:
                break;
        }
    }
}
