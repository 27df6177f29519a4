/*
 * Supplies only a layout for a customer report list: the view, click and data callbacks are empty,
 * and onGetDataEntity returns null, so no rows are produced.
 */
package com.lanvavio.app.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.zenrarex.frame.mode.BaseEntity;
import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.biz.XListBiz;

import java.util.ArrayList;

public class CustomerReportListFragment  extends BaseFragment implements View.OnClickListener,XListBiz.LoadedDataListener {
    private XListBiz xListBiz=null;
    private int currentPage=0;			//当前加载页
    @Override
    public int getLayoutId() {
        return R.layout.fragment_coustomlist;
    }

    @Override
    public void initViews(ViewGroup rootView) {

    }

    @Override
    public void setViews(ViewGroup rootView) {

    }
    @Override
    public void onClick(View v) {

    }

    @Override
    public ArrayList onGetDataEntity(BaseEntity entity) {
        return null;
    }

}
