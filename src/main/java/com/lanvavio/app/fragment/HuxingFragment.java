/*
 * Shows a plain 户型 screen: inflates huxing_fragment and sets the title, binding no data and no
 * listeners.
 */
package com.lanvavio.app.fragment;

import android.view.ViewGroup;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;

public class HuxingFragment extends BaseFragment {


    @Override
    public int getLayoutId() {
        return R.layout.huxing_fragment;
    }

    @Override
    public void initViews(ViewGroup viewGroup) {
        initView();
        setTitle("户型");

    }

    @Override
    public void setViews(ViewGroup rootView) {

    }
}
