/*
 * Shows a paged list of house sale data at one level of a hierarchy chosen by key_status, from
 * company_id down through project_id, fenqi_id and loudong_id to rooms. The fragment reads its
 * level and parent IDs from its arguments, requests pages of ten rows, and fills the adapter from
 * the shared mList. Tapping a row's left text pushes a new instance one level deeper carrying the
 * tapped ID, or at the room level fetches room info and shows it in a dialog. Selector rows let
 * the user pick a company, project or fenqi from a wheel; confirming clears the deeper IDs and
 * reloads from page 0. Every network reply comes back through mHandler, with msg.arg1 naming the
 * request and msg.what naming the outcome.
 */
package com.lanvavio.app.fragment.houselist;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.maxwin.view.XListView;
import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.HouseListAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.FYXKRoomInfo;
import com.lanvavio.app.mode.FYXKSelectList;
import com.lanvavio.app.mode.SelectList;
import com.lanvavio.app.mode.bean.SaleDataBean;
import com.lanvavio.app.mode.entity.SaleData;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.SPUtils;
import com.lanvavio.app.util.ToastUtil;
import com.lanvavio.app.widget.CommAlertDialogFYXK;
import com.lanvavio.app.widget.DialogButtonsListener;
import com.lanvavio.app.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class HouseListFragment extends BaseFragment implements View.OnClickListener, XListView.IXListViewListener, HouseListAdapter.OnLeftTextClickListener {
    private WheelView wva;
    private LinearLayout lin_wheelView;
    //公司
    private LinearLayout company_lin;
    //项目
    private LinearLayout project_lin;
    //分期
    private LinearLayout fenqi_lin;
    //筛选
    private LinearLayout select_lin;
    //取消
    private TextView button_quxiao;
    //确定
    private TextView button_queding;
    private me.maxwin.view.XListView lv_main;
    private TextView tit_01;
    private String name;
    private String returnType;

    //选择类型
    private String selectType;
    private String company_id;
    private String project_id;
    private String fenqi_id;
    private String loudong_id;
    private String jobType;
    private String uid;
    /**
     * Request codes put in Message.arg1 so mHandler can tell which call a reply belongs to.
     */
    private int SELECTITEMDATA = 0x132;
    private int GETROOMINFO = 0x111;
    private int QUERYDATA = 0x133;
    private List<SelectList> selectList = new ArrayList();
    private List<SaleData> mList = new ArrayList<>();
    private HouseListAdapter adapter;
    /**
     * Zero-based page index sent with each list request; 0 means the reply replaces mList instead
     * of appending to it.
     */
    private int currentPage = 0;
    /**
     * Hierarchy level from key_status, 6 at the top down to 2 for rooms; each drilled-down
     * instance gets one less.
     */
    private int currentStatus;

    /**
     * msg.what selects the outcome handled here: 3 shows waiting, 2 reports failure, 1 delivers
     * data and 4 only ends the indicators.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    // The waiting indicator is shown only for a first-page load, so load-more
                    // relies on the list footer instead.
                    if (currentPage == 0) showWaiting();
                    break;
                case 2:
                    stopRefresh();
                    clearWaiting();
                    // A failed load-more undoes the page increment made in onLoadMore, so the next
                    // load-more retries the same page, e.g. page 2 fails and currentPage goes back
                    // to 1.
                    if (msg.arg1 == QUERYDATA && currentPage > 0) currentPage--;
                    String showStr = "网络请求失败，请重试";
                    // The server's error text is preferred, then its msg; the fixed
                    // network-failure text is used when the reply carries no BaseEntity.
                    if (msg.obj != null && msg.obj instanceof BaseEntity) {
                        BaseEntity base = (BaseEntity) msg.obj;
                        if (!TextUtils.isEmpty(base.error)) {
                            showStr = ((BaseEntity) msg.obj).error;
                        } else {
                            showStr = ((BaseEntity) msg.obj).msg;
                        }

                    }
                    CommonUtils.showToast(showStr);
                    break;
                case 1:
                    stopRefresh();
                    clearWaiting();
                    if (msg.obj != null) {
                        if (msg.arg1 == SELECTITEMDATA) {
                            FYXKSelectList fyxkSelectList = (FYXKSelectList) msg.obj;
                            initWheelView(fyxkSelectList);
                        } else if (msg.arg1 == GETROOMINFO) {
                            FYXKRoomInfo fyxkRoomInfo = (FYXKRoomInfo) msg.obj;
                            // Room info with an empty Data list shows the server message instead
                            // of opening the dialog.
                            if(fyxkRoomInfo.Data.size() > 0)        showPopupWindowInfo(fyxkRoomInfo);
                            else ToastUtil.makeShortText(context, fyxkRoomInfo.msg);
                        } else if (msg.arg1 == QUERYDATA) {
                            // Page 0 replaces the held rows; later pages append to them.
                            if (currentPage == 0) mList.clear();
                            SaleDataBean saleDataBean = (SaleDataBean) msg.obj;
                            if (!ListUtils.isEmpty(saleDataBean.Data))
                                mList.addAll(saleDataBean.Data);
                            else toast("没有更多数据");
                            // Load-more stays on only while more than nine rows are held in total,
                            // so a first page of 7 rows turns it off, while 10 rows keep it on.
                            if (ListUtils.getListSize(mList) > 9) lv_main.setPullLoadEnable(true);
                            else lv_main.setPullLoadEnable(false);
                            notifyAdapter();
                        }
                    }
                    break;
                case 4:
                    stopRefresh();
                    clearWaiting();
                    break;
            }
        }
    };

    /**
     * Fills the wheel only when ret is "1" and Data is non-empty; otherwise the server message is
     * shown and the wheel stays hidden.
     */
    private void initWheelView(FYXKSelectList fyxkSelectList) {
        if (fyxkSelectList.ret.equals("1") && !ListUtils.isEmpty(fyxkSelectList.Data)) {
            selectList.clear();
            selectList.addAll(fyxkSelectList.Data);
            wva.setOffset(1);
            wva.setSelectListItems(selectList);
            // Index 0 is the default; the loop below moves the selection to the entry whose ID
            // equals the ID already chosen for the level in selectType.
            wva.setSeletion(0);
            String seletionItem = null;
            if (selectType.equals("1") && !TextUtils.isEmpty(company_id)) {
                seletionItem = company_id;
            } else if (selectType.equals("2") && !TextUtils.isEmpty(project_id)) {
                seletionItem = project_id;
            } else if (selectType.equals("3") && !TextUtils.isEmpty(fenqi_id)) {
                seletionItem = fenqi_id;
            }

            if (!TextUtils.isEmpty(seletionItem)) {
                for (int i = 0; i < selectList.size(); i++) {
                    // The loop does not stop at a match, so if several entries share the ID, the
                    // last one is selected.
                    if (selectList.get(i).getID().equals(seletionItem)) wva.setSeletion(i);
                }
            }
            lin_wheelView.setVisibility(View.VISIBLE);
        } else {
            ToastUtil.makeShortText(context, fyxkSelectList.msg);
        }
    }


    @Override
    public void initViews(ViewGroup container) {
        // findViews must run before getArgumentDatas, which writes the level header into tit_01.
        initView();
        findViews();
        getArgumentDatas();
        if (!TextUtils.isEmpty(name)) setTitle(name);
        initListener();
    }

    public void getRoomInfo(String ID) {
        Message message = new Message();
        message.arg1 = GETROOMINFO;
        message.setTarget(mHandler);
        API.getHouseInfo(message, ID, "1");
    }

    /**
     * Sends the deepest non-empty ID with its level type: loudong "4", fenqi "3", project "2",
     * company "1", or "0" with an empty ID when none is set, e.g. company_id "C1" and fenqi_id
     * "F2" give type "3" and Id "F2".
     */
    private void requestData() {
        Message message = new Message();
        message.arg1 = QUERYDATA;
        message.setTarget(mHandler);
        String type = "0";
        String Id = "";
        if (!(TextUtils.isEmpty(loudong_id))) {
            type = "4";
            Id = loudong_id;
        } else if (!TextUtils.isEmpty(fenqi_id)) {
            type = "3";
            Id = fenqi_id;
        } else if (!TextUtils.isEmpty(project_id)) {
            type = "2";
            Id = project_id;
        } else if (!TextUtils.isEmpty(company_id)) {
            type = "1";
            Id = company_id;
        }

        // The saved filter under key_filter_inner_sel, the page index as text and a page size of
        // "10" go with every request.
        API.getHouseSaleNewList(message, uid, name, type, Id, returnType, (String) SPUtils.get(getActivity(), "key_filter_inner_sel", ""), currentPage+"", "10");
    }

    private void getArgumentDatas() {
        name = getPostString("name");
        company_id = getPostString("company_id");
        project_id = getPostString("project_id");
        fenqi_id = getPostString("fenqi_id");
        name = getPostString("name");
        loudong_id = getPostString("loudong_id");
        // Requires an arguments bundle; a missing key_status gives 0, which matches none of the
        // levels below.
        currentStatus = getArguments().getInt("key_status", 0);
        jobType = PreferencesUtils.getString("brarefenJobType");
        uid = PreferencesUtils.getString("brarefenUserid");
        // Maps the level to returnType and header text, status 6 to "1" down to status 2 to "5";
        // any other status gets an empty returnType and leaves the header unchanged.
        if (currentStatus == 6) {
            returnType = "1";
            tit_01.setText("分公司");
        } else if (currentStatus == 5) {
            returnType = "2";
            tit_01.setText("项目");
        } else if (currentStatus == 4) {
            returnType = "3";
            tit_01.setText("分期");
        } else if (currentStatus == 3) {
            returnType = "4";
            tit_01.setText("楼栋");
        } else if (currentStatus == 2) {
            returnType = "5";
            tit_01.setText("房间");
        } else returnType = "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_house_list;
    }

    @Override
    public void setViews(ViewGroup container) {
        // Initial load always starts from the first page.
        currentPage = 0;
        requestData();
    }

    private void findViews() {
        wva = (WheelView) rootView.findViewById(R.id.wheelView);
        lin_wheelView = (LinearLayout) rootView.findViewById(R.id.lin_wheelView);
        company_lin = (LinearLayout) rootView.findViewById(R.id.fydt_fengongsi_linear);
        project_lin = (LinearLayout) rootView.findViewById(R.id.fydt_xiangmu_linear);
        fenqi_lin = (LinearLayout) rootView.findViewById(R.id.fydt_fenqi_linear);
        select_lin = (LinearLayout) rootView.findViewById(R.id.fydt_select_linear);
        button_quxiao = (TextView) rootView.findViewById(R.id.button_quxiao);
        button_queding = (TextView) rootView.findViewById(R.id.button_queding);
        lv_main = (me.maxwin.view.XListView) rootView.findViewById(R.id.xlistview);
        tit_01 = (TextView) rootView.findViewById(R.id.tit_01);
    }

    private void initListener() {
        company_lin.setOnClickListener(this);
        project_lin.setOnClickListener(this);
        fenqi_lin.setOnClickListener(this);
        select_lin.setOnClickListener(this);
        button_quxiao.setOnClickListener(this);
        button_queding.setOnClickListener(this);
        lv_main.setXListViewListener(this);
    }

    /**
     * selectType must be set before calling, since initWheelView reads it to preselect the current
     * ID; parentID is null at the company level.
     */
    private void getSelectList(String parentID) {
        Message message = new Message();
        message.arg1 = SELECTITEMDATA;
        message.setTarget(mHandler);
        API.getSelectList(message, parentID, selectType);
    }

    /**
     * The adapter is created once with this fragment as its left-click listener; each later call
     * only hands it the shared mList.
     */
    private void notifyAdapter() {
        if (adapter == null) {
            adapter = new HouseListAdapter(getActivity(), this);
            lv_main.setAdapter(adapter);
        }
        adapter.setList(mList);
    }

    /**
     * Ends both the pull-to-refresh and the load-more indicators, whichever one started the
     * request.
     */
    private void stopRefresh() {
        lv_main.stopLoadMore();
        lv_main.stopRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fydt_fengongsi_linear:
                selectType = "1";
                getSelectList(null);
                break;
            case R.id.fydt_xiangmu_linear:
                // A project list needs a chosen company; a fenqi list below also needs both a
                // project and a company.
                if (TextUtils.isEmpty(company_id)) {
                    toast(R.string.t_select_company);
                    return;
                }
                selectType = "2";
                getSelectList(company_id);
                break;
            case R.id.fydt_fenqi_linear:
                if (TextUtils.isEmpty(project_id)) {
                    toast(R.string.t_select_project);
                    return;
                }
                if (TextUtils.isEmpty(company_id)) {
                    toast(R.string.t_select_company);
                    return;
                }
                selectType = "3";
                getSelectList(project_id);
                break;
            case R.id.fydt_select_linear:
                // Opens the filter screen on the back stack; this fragment does not reload here.
                FragmentManager.addStackFragment(getActivity(), BaseFragment.getInstance(context, HouseListFilterFragment.class.getName(), null));
                break;
            case R.id.button_quxiao:
                lin_wheelView.setVisibility(View.GONE);
                break;
            case R.id.button_queding:
                // Matches the wheel's selected text against entry names, so with duplicate names
                // each match overwrites the ID and the last one wins; the list reloads from page 0
                // even if nothing matched.
                for (int i = 0; i < selectList.size(); i++) {
                    if (selectList.get(i).getName().equals(wva.getSelectedItem())) {
                        if (selectType.equals("1")) {
                            company_id = selectList.get(i).getID();
                            clearStatus(1);
                        } else if (selectType.equals("2")) {
                            project_id = selectList.get(i).getID();
                            clearStatus(2);
                        } else if (selectType.equals("3")) {
                            fenqi_id = selectList.get(i).getID();
                            // Choosing a fenqi only clears the building below it.
                            loudong_id = null;
                        }
                    }
                }
                lin_wheelView.setVisibility(View.GONE);
                currentPage = 0;
                requestData();
                break;
        }

    }

    /**
     * Clears IDs below the level just chosen: 1 clears project, fenqi and loudong; 2 clears fenqi
     * and loudong.
     */
    private void clearStatus(int i) {
        loudong_id = null;
        fenqi_id = null;
        if (i == 1) project_id = null;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from the first page, which replaces the held rows.
        currentPage = 0;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; mHandler's failure branch steps it back.
        currentPage++;
        requestData();
    }

    @Override
    public void OnLeftClick(String id) {
        // Levels above 2 drill down: the tapped ID fills the slot of the current level and the
        // other IDs are copied, e.g. at status 5 tapping "P9" opens status 4 with project_id "P9"
        // and the same company_id.
        if (currentStatus > 2) {
            Bundle bundle = new Bundle();
            bundle.putString("name", name);
            if (currentStatus == 6) bundle.putString("company_id", id);
            else bundle.putString("company_id", company_id);
            if (currentStatus == 5) bundle.putString("project_id", id);
            else bundle.putString("project_id", project_id);
            if (currentStatus == 4) bundle.putString("fenqi_id", id);
            else bundle.putString("fenqi_id", fenqi_id);
            if (currentStatus == 3) bundle.putString("loudong_id", id);
            else bundle.putString("loudong_id", loudong_id);
            bundle.putInt("key_status", currentStatus - 1);
            FragmentManager.addStackFragment(getActivity(), BaseFragment.getInstance(context, HouseListFragment.class.getName(), bundle));
        } else {
            // At the room level a tap fetches that room's details instead of opening a new list.
            getRoomInfo(id);
        }
    }

    private void showPopupWindowInfo(FYXKRoomInfo fyxkRoomInfo) {
        // The dialog is final so the cancel callback below can dismiss it.
        final CommAlertDialogFYXK dialog = new CommAlertDialogFYXK(context);
        dialog.setViewPop(fyxkRoomInfo, PreferencesUtils.getString("ATTRIBUTE"), "2");
        dialog.setButtonsListener(new DialogButtonsListener() {
            @Override
            public void onCancleClick() {
                dialog.dismiss();
            }

            @Override
            public void onOKClick() {

            }
        });
        dialog.show();
    }
}
