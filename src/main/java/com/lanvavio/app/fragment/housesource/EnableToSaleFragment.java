/*
 * Drives one page of the saleable-value drill-down. It reads the level and filter ids from its
 * arguments, sets up an amount tab and a unit-count tab as EnableToSaleChildFragment instances,
 * and then requests data from the API. Each request carries a request code in Message.arg1, and
 * onRequestSuccess uses it to fill both tabs, show a room detail dialog, or open a picker. The
 * three filter bars fetch company, project or sale-project options. Choosing an option pushes a
 * fresh level-0 page of this class with the chosen ids, and the child lists push deeper pages the
 * same way.
 */
package com.lanvavio.app.fragment.housesource;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.brarefen.pickviewlib.OptionsPickerView;
import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.fragment.CommonFragmentAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.base.HxBaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.FYXKRoomInfo;
import com.lanvavio.app.mode.bean.FilterBean;
import com.lanvavio.app.mode.bean.ProcessFilterBean;
import com.lanvavio.app.mode.bean.Saleable;
import com.lanvavio.app.mode.bean.ShowInfo;
import com.lanvavio.app.mode.entity.SaleableEntity;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.TabLayoutUtils;
import com.lanvavio.app.widget.dialog.HouseInfoDialog;

import java.util.ArrayList;
import java.util.List;

public class EnableToSaleFragment extends HxBaseFragment implements View.OnClickListener, EnableToSaleChildFragment.OnRoomInfoClickListener {
    private TabLayout tab_layout;

    private ViewPager vp_main;

    private EnableToSaleChildFragment cashFragment, houseFragment;

    private String group_type, saleableName, saleableStatus, saleCompanyID, saleProjectId, saleInstallmentId, buildingId;

    private OptionsPickerView optionPicker;
    /**
     * Request codes stored in Message.arg1 so onRequestSuccess can tell the responses apart.
     */
    private final int REQUEST_COMPANY = 101, REQUEST_PROJECT = 102, REQUEST_SALE_PROJECT = 103, REQUEST_DATA = 104, REQUEST_ROOM_INFO = 105;
    /**
     * wheelFlag holds the code of the last accepted data or filter response. The picker's
     * selection handler reads it when the user picks, to decide which ids go into the new page.
     */
    private int wheelFlag = REQUEST_COMPANY, level, currentPage;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_enable_to_sale;
    }

    @Override
    public void setViews(ViewGroup parent) {

    }

    @Override
    public void initViews(ViewGroup parent) {
        initView();
        setTitle("可售货值");
        // Group type "3" keeps the company id out of some pages opened from the pickers.
        group_type = PreferencesUtils.getString(getActivity(), "brarefen_group_type", "");
        getPostData();
        findViews();
        initFragmentWithTab();

        // Level 5 lists the rooms of one building, so it is queried by building id instead of the
        // company, project and installment filters.
        if (level == 5) {
            requestRoomData();
        } else {
            requestData();
        }
    }

    @Override
    public void onRequestSuccess(Message msg) {
        // Each branch rejects a response whose ret is not "1" or whose Data list is empty, and
        // toasts the server message instead.
        if (msg.arg1 == REQUEST_DATA) {
            Saleable data = (Saleable) msg.obj;
            if (!data.ret.equals("1") || ListUtils.isEmpty(data.Data)) {
                toast(data.msg);
                return;
            }

            wheelFlag = msg.arg1;
            initListData(data.Data);

        } else if (msg.arg1 == REQUEST_ROOM_INFO) {
            FYXKRoomInfo data = (FYXKRoomInfo) msg.obj;
            if (!data.ret.equals("1") || ListUtils.isEmpty(data.Data)) {
                toast(data.msg);
                return;
            }

            // Only the first room in the response is shown.
            initRoomInfoDialog(data.Data.get(0));
        } else if (msg.arg1 == REQUEST_COMPANY || msg.arg1 == REQUEST_PROJECT || msg.arg1 == REQUEST_SALE_PROJECT) {
            FilterBean data = (FilterBean) msg.obj;
            if (!data.ret.equals("1") || ListUtils.isEmpty(data.Data)) {
                toast(data.msg);
                return;
            }

            // Set before the picker opens so its handler knows which filter list it is showing.
            wheelFlag = msg.arg1;
            initWheel(data.Data);
        }
    }

    /**
     * Builds label/value rows in display order and passes them to HouseInfoDialog.
     */
    private void initRoomInfoDialog(FYXKRoomInfo.RoomInfo data) {
        List<ShowInfo> datas = new ArrayList<>();
        datas.add(new ShowInfo("所在项目", data.getProject()));
        datas.add(new ShowInfo("所在楼号", data.getBldName()));

        datas.add(new ShowInfo("房间户型", data.getHuXing()));
        datas.add(new ShowInfo("朝向", data.getWest()));

        datas.add(new ShowInfo("面积(平米)", data.getBldArea()));
        datas.add(new ShowInfo("单价(元/平米)", data.getPrice()));

        datas.add(new ShowInfo("标准总价(元)", data.getTotal()));
        datas.add(new ShowInfo("销控原因", data.getXkReason()));

        datas.add(new ShowInfo("销控人", data.getApplyBy()));
        datas.add(new ShowInfo("审批人", data.getApproveBy()));

        datas.add(new ShowInfo("销控期限", data.getSxDate()));

        HouseInfoDialog houseInfoDialog = new HouseInfoDialog(getActivity());
        houseInfoDialog.setData(datas);
    }

    private void initListData(List<SaleableEntity> datas) {
        // Both tabs get the same rows and filter ids and differ only in the type they were created
        // with. A tab whose views are not built yet ignores the call.
        if (cashFragment != null)
            cashFragment.setData(datas, this, saleableStatus, saleCompanyID, saleProjectId, saleInstallmentId);
        if (houseFragment != null)
            houseFragment.setData(datas, this, saleableStatus, saleCompanyID, saleProjectId, saleInstallmentId);
    }

    private void initWheel(final List<ProcessFilterBean> data) {
        // Preselects the option whose ID equals the current company, project or installment id, or
        // index 0 when none match. If several match, the last matching index wins: a company match
        // at item 2 and an installment match at item 5 open the wheel at 5.
        int currenr = 0;
        final List<String> titles = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            titles.add(data.get(i).getName());
            if (saleCompanyID != null && saleCompanyID.equals(data.get(i).getID())) {
                currenr = i;
            }
            if (saleProjectId != null && saleProjectId.equals(data.get(i).getID())) {
                currenr = i;
            }
            if (saleInstallmentId != null && saleInstallmentId.equals(data.get(i).getID())) {
                currenr = i;
            }
        }

        optionPicker = new OptionsPickerView<String>(getActivity());
        optionPicker.setPicker(titles);  //加载数据源
        optionPicker.setCancelable(true);
        optionPicker.setCyclic(false);
        optionPicker.setSelectOptions(currenr);
        optionPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The stack is trimmed through FragmentManager.clearStackNum before the new page
                // is added. The new page always starts at level 0, so its child lists can skip
                // ahead from the ids given.
                FragmentManager.clearStackNum(getActivity(), 1);
                String id = data.get(options1).getID();
                Bundle bundle = new Bundle();
                bundle.putInt("key_saleable_level", 0);

                // Each picker keeps the ids above its own level: the project picker keeps the
                // company, and the sale-project picker keeps company and project. An empty picked
                // id adds nothing new. Group type "3" drops the company id for the company picker,
                // and for the project picker when the picked id is empty.
                if (wheelFlag == REQUEST_COMPANY) {
                    if (!"3".equals(group_type))
                        bundle.putString("key_saleable_company_id", id);
                } else if (wheelFlag == REQUEST_PROJECT) {
                    if (TextUtils.isEmpty(id)) {
                        if (!"3".equals(group_type))
                            bundle.putString("key_saleable_company_id", saleCompanyID);
                    } else {
                        bundle.putString("key_saleable_company_id", saleCompanyID);
                        bundle.putString("key_saleable_project_id", id);
                    }
                } else if (wheelFlag == REQUEST_SALE_PROJECT) {
                    if (TextUtils.isEmpty(id)) {
                        bundle.putString("key_saleable_company_id", saleCompanyID);
                        bundle.putString("key_saleable_project_id", saleProjectId);
                    } else {
                        bundle.putString("key_saleable_company_id", saleCompanyID);
                        bundle.putString("key_saleable_project_id", saleProjectId);
                        bundle.putString("key_saleable_installment_id", id);
                    }
                }
                // Carries the tab currently showing over to the new page.
                bundle.putInt("key_current_page", vp_main.getCurrentItem());

                String gotoClass = EnableToSaleFragment.class.getName();
                BaseFragment nextFragment = BaseFragment.getInstance(context, gotoClass, bundle);
                FragmentManager.addStackFragment(context, nextFragment);
            }
        });
        optionPicker.show();
    }

    private void getPostData() {
        saleableName = getPostString("key_saleable_name");
        saleableStatus = getPostString("key_saleable_status");
        level = getPostInt("key_saleable_level");
        saleCompanyID = getPostString("key_saleable_company_id");
        saleProjectId = getPostString("key_saleable_project_id");
        saleInstallmentId = getPostString("key_saleable_installment_id");
        buildingId = getPostString("key_saleable_building_id");
        currentPage = getPostInt("key_current_page");
    }

    /**
     * 初始化页面布局
     */
    private void findViews() {
        vp_main = (ViewPager) rootView.findViewById(R.id.id_stick_viewpager);
        tab_layout = (TabLayout) rootView.findViewById(R.id.tab_layout);

        // ll_01, ll_02 and ll_03 open the company, project and sale-project pickers through
        // onClick.
        rootView.findViewById(R.id.ll_01).setOnClickListener(this);
        rootView.findViewById(R.id.ll_02).setOnClickListener(this);
        rootView.findViewById(R.id.ll_03).setOnClickListener(this);
    }

    private void initFragmentWithTab() {
        // Tab order must match key_current_page: index 0 is amount and 1 is unit count, the values
        // the child lists write when pushing deeper pages.
        String[] mTitles = {"金额(万元)", "套数"};
        List mFragments = new ArrayList<>();

        cashFragment = new EnableToSaleChildFragment();
        Bundle cashBundle = new Bundle();
        cashBundle.putString("child_type", EnableToSaleChildFragment.CASH);
        cashBundle.putInt("key_saleable_level", level);
        cashFragment.setArguments(cashBundle);
        mFragments.add(cashFragment);

        houseFragment = new EnableToSaleChildFragment();
        Bundle houseBundle = new Bundle();
        houseBundle.putString("child_type", EnableToSaleChildFragment.HOUSE);
        houseBundle.putInt("key_saleable_level", level);
        houseFragment.setArguments(houseBundle);
        mFragments.add(houseFragment);

        CommonFragmentAdapter adapter = new CommonFragmentAdapter(getChildFragmentManager(), mFragments, mTitles);
        vp_main.setAdapter(adapter);
        // Restores the tab recorded in the arguments.
        vp_main.setCurrentItem(currentPage);
        tab_layout.setupWithViewPager(vp_main);
        TabLayoutUtils.setIndicatorPadding(getContext(), tab_layout, 10, 10);
    }

    private void requestData() {
        Message msg = new Message();
        msg.arg1 = REQUEST_DATA;
        msg.setTarget(mHandler);

        // An id of "1" is blanked both in the request and in the field itself, so the child
        // bundles and picker preselection see it as empty afterwards.
        if ("1".equals(saleCompanyID)) {
            saleCompanyID = "";
        }
        if ("1".equals(saleProjectId)) {
            saleProjectId = "";
        }
        if ("1".equals(saleInstallmentId)) {
            saleInstallmentId = "";
        }

        API.getHouseSaleValues(msg, PreferencesUtils.getString("brarefenUserid"), saleableStatus, saleableName, saleCompanyID, saleProjectId, saleInstallmentId);
    }

    private void requestRoomData() {
        Message msg = new Message();
        // Uses REQUEST_DATA so room rows are handled by the same branch and shown in the tab
        // lists.
        msg.arg1 = REQUEST_DATA;
        msg.setTarget(mHandler);

        API.getHouseSaleValues_room(msg, PreferencesUtils.getString("brarefenUserid"), saleableStatus, saleableName, buildingId);
    }

    private void requestRoomInfo(String roomId) {
        Message msg = new Message();
        msg.arg1 = REQUEST_ROOM_INFO;
        msg.setTarget(mHandler);

        API.getHouseInfoDJ(msg, roomId, "1");
    }

    private void requestCompany() {
        Message msg = new Message();
        msg.arg1 = REQUEST_COMPANY;
        msg.setTarget(mHandler);

        API.getFgsOrgListByUID(msg);
    }

    private void requestProject() {
        Message msg = new Message();
        msg.arg1 = REQUEST_PROJECT;
        msg.setTarget(mHandler);

        // Project options are limited by the current company id.
        API.getProListByUID(msg, PreferencesUtils.getString("brarefenUserid"), saleCompanyID);
    }

    private void requestSaleProject() {
        Message msg = new Message();
        msg.arg1 = REQUEST_SALE_PROJECT;
        msg.setTarget(mHandler);

        // Sale-project options are limited by both the current company and project ids.
        API.getSaleProListByUID(msg, PreferencesUtils.getString("brarefenUserid"), saleCompanyID, saleProjectId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses an open picker so it does not outlive the view it was opened from.
        if (optionPicker != null && optionPicker.isShowing()) {
            optionPicker.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_01:
                requestCompany();
                break;
            case R.id.ll_02:
                requestProject();
                break;
            case R.id.ll_03:
                requestSaleProject();
                break;
        }
    }

    //获取房间信息
    @Override
    public void OnRoomInfoClick(String roomId) {
        // A child calls this when a level-5 row is tapped. The response opens the room dialog
        // through onRequestSuccess.
        requestRoomInfo(roomId);
    }

}
