/*
 * Builds a two-tab screen that shows a customer's details and the matching room details for the
 * same record. initViews runs its steps in a fixed order: base setup, the title, the view lookup,
 * and then the pager build. The pager build needs the views that findViews looks up. initViewPager
 * reads the CustomerInfo passed under "key_room_info". The customer page gets the whole object,
 * and the room page gets only its ID and title; both pages are told to show their title with the
 * value 1.
 */
package com.lanvavio.app.fragment.businessmanager;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.fragment.CommonFragmentAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.fragment.customerquery.CustomerQueryDetailFragment;
import com.lanvavio.app.fragment.housesource.HouseSourceRoomDetailFragment;
import com.lanvavio.app.mode.entity.CustomerInfo;
import com.lanvavio.app.util.TabLayoutUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 客户房间查询
 */
public class BusinessCustomerDetailFragment extends BaseFragment {

    /**
     * Assigned in findViews, which must run before initViewPager uses it.
     */
    private ViewPager vp_main;

    private TabLayout tab_layout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_business_customer_detail;
    }

    @Override
    public void initViews(ViewGroup parent) {
        initView();
        setTitle("客户房间查询");
        // findViews must come before initViewPager, or vp_main and tab_layout would still be null
        // when the pager is built.
        findViews();
        initViewPager();
    }

    private void initViewPager() {

        CustomerInfo customerInfo = (CustomerInfo) getPostBean("key_room_info");
        // Without customer info the method stops here, so the pager gets no adapter and the tabs
        // stay empty.
        if (customerInfo == null) {
            return;
        }

        /**
         * 设置标题内容
         */
        String[] tableNames = new String[]{"客户", "房间"};

        // Pages are added in the same order as tableNames: index 0 is the customer page and index
        // 1 is the room page.
        List<Fragment> list_fragment = new ArrayList<>();

        Bundle customerBundle = new Bundle();
        customerBundle.putInt("key_is_show_title", 1);
        customerBundle.putSerializable("key_customer_info", customerInfo);
        CustomerQueryDetailFragment customerQueryFragment = new CustomerQueryDetailFragment();
        customerQueryFragment.setArguments(customerBundle);
        list_fragment.add(customerQueryFragment);

        Bundle roomBundle = new Bundle();
        roomBundle.putString("key_id", customerInfo.getID());
        roomBundle.putString("key_text", customerInfo.getTitle());
        roomBundle.putInt("key_is_show_title", 1);
        HouseSourceRoomDetailFragment houseSourceRoomDetailFragment = new HouseSourceRoomDetailFragment();
        houseSourceRoomDetailFragment.setArguments(roomBundle);
        list_fragment.add(houseSourceRoomDetailFragment);

        // The child fragment manager ties both pages to this fragment's lifecycle.
        CommonFragmentAdapter commonFragmentAdapter = new CommonFragmentAdapter(getChildFragmentManager(), list_fragment, tableNames);
        vp_main.setAdapter(commonFragmentAdapter);
        // With only two pages, a limit of 3 keeps both pages alive, so neither is rebuilt when the
        // user switches tabs.
        vp_main.setOffscreenPageLimit(3);
        // Tabs are created from the pager's adapter, so this call has to follow setAdapter.
        tab_layout.setupWithViewPager(vp_main);

        // 设置下划线长度
        TabLayoutUtils.setIndicatorPadding(getContext(), tab_layout, 10, 10);

    }

    @Override
    public void setViews(ViewGroup parent) {

    }


    private void findViews() {
        vp_main = (ViewPager) rootView.findViewById(R.id.vp_main);

        tab_layout = (TabLayout) rootView.findViewById(R.id.tab_layout);

    }


}
