/*
 * Two-page adapter over CommonFragmentAdapter. Position 0 is titled 已售 and position 1 未售.
 */
package com.lanvavio.app.adapter.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 房源价格：已售、未售两页
 */
public class HousePriceFragmentAdapter extends CommonFragmentAdapter<Fragment> {

    public HousePriceFragmentAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm, list, new String[]{"已售", "未售"});
    }
}
