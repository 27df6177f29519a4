/*
 * Passes null titles, so CommonFragmentAdapter returns "" for every page title.
 */
package com.lanvavio.app.adapter.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 按列表顺序翻页，没有标题
 */
public class SimpleFragmentAdapter extends CommonFragmentAdapter<Fragment> {

    public SimpleFragmentAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm, list, null);
    }
}
