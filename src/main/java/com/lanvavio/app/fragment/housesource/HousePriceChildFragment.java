/*
 * Shows a property price list. A parent passes DataXYsBean rows to setDatas, which copies them
 * into a list owned by this fragment and hands that list to HousePriceChildAdapter. ScrollToTop
 * moves the ListView back to its first row.
 */
package com.lanvavio.app.fragment.housesource;

import android.view.ViewGroup;
import android.widget.ListView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.HousePriceChildAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.mode.bean.DataXYsBean;
import com.lanvavio.app.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼盘价格列表
 */

public class HousePriceChildFragment extends BaseFragment {

    private ListView lv_mian;

    private HousePriceChildAdapter adapter;

    private List<DataXYsBean> dataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_house_price_child;
    }

    @Override
    public void setViews(ViewGroup parent) {
    }

    @Override
    public void initViews(ViewGroup parent) {
        findViews();
    }


    /**
     * 初始化页面布局
     */
    private void findViews() {

        lv_mian = (ListView) rootView.findViewById(R.id.id_stick_scrollview);

        adapter = new HousePriceChildAdapter(getActivity());
        lv_mian.setAdapter(adapter);
    }

    /**
     * 设置数据
     */
    public void setDatas(List<DataXYsBean> datas) {
        // Calls made before initViews are ignored because the adapter does not exist yet, and the
        // data is not kept.
        if (adapter == null)
            return;

        //清空List
        dataList.clear();
        // A null or empty input leaves the list cleared, so the adapter is given an empty list.
        if (!ListUtils.isEmpty(datas)) {
            dataList.addAll(datas);
        }

        //将Adapter数据刷新
        adapter.setList(dataList);
    }

    /**
     * 滚动到顶部
     */
    public void ScrollToTop() {
        // Does nothing when there are no rows or the list view has not been built.
        if (ListUtils.isEmpty(dataList) || lv_mian == null)
            return;

        lv_mian.setSelection(0);
    }
}
