/*
 * Four-page adapter over CommonFragmentAdapter. Titles 占比, 供应, 价格 and 库存 go to list positions 0–3
 * in that order.
 */
package com.lanvavio.app.adapter.comm;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lanvavio.app.adapter.fragment.CommonFragmentAdapter;

import java.util.List;

/**
 * 市场监测房源：占比、供应、价格、库存四页
 */
public class SJJCHXFragmentAdapter extends CommonFragmentAdapter<Fragment> {

    public SJJCHXFragmentAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm, list, new String[]{"占比", "供应", "价格", "库存"});
    }
}
