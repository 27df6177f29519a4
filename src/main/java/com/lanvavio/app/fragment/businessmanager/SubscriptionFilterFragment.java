/*
 * Inflates the subscription filter layout and returns it without attaching it to the container. It
 * holds no data, listeners or state.
 */
package com.lanvavio.app.fragment.businessmanager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarefen.websocket.R;

/**
 * 认购管理.筛选
 */
public class SubscriptionFilterFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_subscription_filter, container, false);
        return v;
    }
}
