/*
 * Supplies the fragment_device_info layout to BaseFragment and adds no behaviour of its own:
 * setViews is empty and initViews only looks up one view.
 */
package com.lanvavio.app.fragment;

import android.view.ViewGroup;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;

public class DeviceInfoFragment extends BaseFragment {


    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_info;
    }



    @Override
    public void setViews(ViewGroup mRootView) {
    }

    @Override
    public void initViews(ViewGroup mRootView) {
        TextView tv_main=(TextView)rootView.findViewById(R.id.tv_main);

    }

}
