/*
 * Shows a list of projects for the company whose id arrives in the fragment arguments, and lets
 * the user switch company or open a project. setViews starts the first load through sendData, and
 * mHandler turns the reply into the list adapter. Tapping the company bar calls getSelectList,
 * which fills a wheel picker; confirming a choice calls selectData, which reloads the list.
 * company_id is shared by all of these and is overwritten by selectData, so later requests and
 * item taps use the most recently chosen id.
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
import com.lanvavio.app.adapter.FYXKProjectAdapter;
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

public class FYXKProjectFragment extends BaseFragment implements View.OnClickListener {

    private ListView listView;
    private FYXKProjectAdapter adapter;
    private FYXKCompany fyxkCompany;

    /**
     * Request codes are put in Message.arg1; mHandler tells the three kinds of reply apart only by
     * these values.
     */
    private int GETDATA = 289;
    private int SELECTDATA = 290;
    private int SELECTITEMDATA = 291;

    private String company_id = "";

    private WheelView wva;
    private List<String> stringList = new ArrayList<>();
    /**
     * Starts at 1 because onClick reads selectList.Data at index_select - 1, so confirming without
     * scrolling picks Data.get(0).
     */
    private int index_select = 1;
    private FYXKSelectList selectList;
    private TextView button_quxiao, button_queding;


    private LinearLayout lin_wheelView;
    private LinearLayout company_linear;
    private TextView tv_xiaokong_ishow;


    private String attribute;


    @Override
    public void initViews(ViewGroup parentView) {
        initView();
        setTitle(this.getResources().getString(R.string.fyxk_textview));
        listView = (ListView) rootView.findViewById(R.id.fyxk_list);

        button_quxiao = (TextView) rootView.findViewById(R.id.button_quxiao);
        button_queding = (TextView) rootView.findViewById(R.id.button_queding);
        button_queding.setOnClickListener(this);
        button_quxiao.setOnClickListener(this);

        lin_wheelView = (LinearLayout) rootView.findViewById(R.id.lin_wheelView);
        company_linear = (LinearLayout) rootView.findViewById(R.id.fengongsi_linear);
        company_linear.setOnClickListener(this);

        tv_xiaokong_ishow = (TextView) rootView.findViewById(R.id.tv_xiaokong_ishow);


        // The hint is shown only when the stored ATTRIBUTE is exactly "1"; any other value hides
        // it.
        attribute = PreferencesUtils.getString("ATTRIBUTE");
        company_id = getArguments().getString("company_id"); //通过这里获取 company_id
        Log.i("project", "company_id" + company_id);

        if (attribute.equals("1")) {

            tv_xiaokong_ishow.setVisibility(View.VISIBLE);
        } else {

            tv_xiaokong_ishow.setVisibility(View.GONE);
        }


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Row 0 never opens a project, and row i reads getData().get(i) directly, so data
                // element 0 can never be opened from here.
                if (i == 0) {
                    return;
                }
                Bundle bundle = new Bundle();

                bundle.putString("project_id", ((FYXKDataCompany) fyxkCompany.getData().get(i)).getID());
                bundle.putString("company_id", company_id);
                // The selected project id and the current company_id are both handed on to the
                // pushed FYXKFenqiFragment.
                FragmentManager.addStackFragment(getActivity(), BaseFragment.getInstance(context, FYXKFenqiFragment.class.getName(), bundle));
            }
        });

        // Looked up on parentView, unlike the other views here, which come from rootView.
        wva = (WheelView) parentView.findViewById(R.id.wheelView);

    }


    @Override
    public int getLayoutId() {
        return R.layout.fyxk_fengongsi_fragment;
    }

    @Override
    public void setViews(ViewGroup parentView) {

        sendData();  //请求列表数据
    }


    public void sendData() {

        Message message = new Message();
        message.arg1 = GETDATA;
        message.setTarget(mHandler);
        Log.i("project", "company_id" + company_id);
        API.getProHouseInfo(message, company_id);

    }

    public void selectData(String project_id) {
        // The chosen id replaces company_id, so the next getSelectList call and later item taps
        // use it.
        company_id = project_id;

        Message message = new Message();
        message.arg1 = SELECTDATA;
        message.setTarget(mHandler);
        API.getProHouseInfo(message, project_id);

    }


    /**
     * 下钻的申请列表
     * @param lv
     */
    public void getSelectList(String lv) {

        Message message = new Message();
        message.arg1 = SELECTITEMDATA;
        message.setTarget(mHandler);
        API.getSelectList(message, company_id, lv);
    }




    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message mes) {
            // what 3 shows the waiting indicator and 2 or 4 clears it; only 1 carries a result in
            // obj.
            switch (mes.what) {
                case 3:
                    showWaiting();
                    break;
                case 2:
                    clearWaiting();
                    break;
                case 1:
                    clearWaiting();

                    if (mes.obj != null) {

                        // An initial load with ret other than "1" shows the server message and
                        // leaves any existing adapter untouched.
                        if (mes.arg1 == GETDATA) {
                            fyxkCompany = (FYXKCompany) mes.obj;
                            if (fyxkCompany.ret.equals("1")) {

                                adapter = new FYXKProjectAdapter(context, fyxkCompany);
                                listView.setAdapter(adapter);
                            } else {
                                ToastUtil.makeShortText(context, fyxkCompany.msg);
                            }

                        } else if (mes.arg1 == SELECTDATA) {

                            FYXKCompany dataCompany = (FYXKCompany) mes.obj;
                            if (dataCompany.ret.equals("1")) {
                                // On success the new data replaces fyxkCompany; the adapter is
                                // built on the first reply and only refreshed after that.
                                fyxkCompany = dataCompany;
                                if (adapter == null) {
                                    adapter = new FYXKProjectAdapter(context, fyxkCompany);
                                    listView.setAdapter(adapter);
                                } else {
                                    adapter.setDataInfo(fyxkCompany);
                                    adapter.notifyDataSetChanged();
                                }

                            } else {
                                // On failure the list is emptied by giving the adapter null data,
                                // but only if data was shown before; the message is shown either
                                // way.
                                if (fyxkCompany != null) {
                                    fyxkCompany = null;

                                    if (adapter == null) {
                                        adapter = new FYXKProjectAdapter(context, fyxkCompany);
                                        listView.setAdapter(adapter);
                                    } else {
                                        adapter.setDataInfo(fyxkCompany);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                                ToastUtil.makeShortText(context, dataCompany.msg);


                            }


                        } else if (mes.arg1 == SELECTITEMDATA) {
                            FYXKSelectList _selectList = (FYXKSelectList) mes.obj;

                            if (_selectList.ret.equals("1")) {

                                // The picker is filled once; later successful replies only show
                                // the panel again and keep the first list and the current wheel
                                // position.
                                if (selectList != null) {

                                    lin_wheelView.setVisibility(View.VISIBLE);
                                    return;
                                }

                                selectList = _selectList;
                                // Each entry's name goes into stringList in Data order, so wheel
                                // positions line up with Data indexes before the offset of 1 is
                                // applied.
                                for (int i = 0; i < selectList.Data.size(); i++) {
                                    stringList.add(selectList.Data.get(i).getName());
                                }
                                wva.setOffset(1);
                                wva.setItems(stringList);
                                wva.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                                    @Override
                                    public void onSelected(int selectedIndex, String item) {
                                        // Only records the index; nothing is reloaded until the
                                        // confirm button is pressed.
                                        index_select = selectedIndex;
                                        Log.d(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);
                                    }
                                });


                                lin_wheelView.setVisibility(View.VISIBLE);

                            } else {

                                // A failed picker request hides the panel and shows the server
                                // message.
                                lin_wheelView.setVisibility(View.GONE);
                                ToastUtil.makeShortText(context, _selectList.msg);

                            }


                        }

                    }

                    break;
                case 4:
                    clearWaiting();
                    break;
            }
        }

        ;
    };



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_quxiao:
                // Cancel only hides the panel; company_id and the list stay as they were.
                lin_wheelView.setVisibility(View.GONE);

                break;
            case R.id.button_queding:
                lin_wheelView.setVisibility(View.GONE);

                // Subtracts 1 to turn the wheel index into a Data index. For example, index_select
                // 3 reads Data.get(2) and reloads the list with that entry's id.
                selectData(selectList.Data.get(index_select - 1).getID());

                break;
            case R.id.fengongsi_linear:

                // The picker list is requested only when company_id is not null, and it is always
                // requested at level "1".
                if (company_id != null) {
                    getSelectList("1");
                }

                break;


        }


    }
}
