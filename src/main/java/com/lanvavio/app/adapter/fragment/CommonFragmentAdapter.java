/*
 * Pages through a fixed list of Fragment instances by position, using FragmentPagerAdapter. Page
 * titles come from a parallel array at the same index.
 */
package com.lanvavio.app.adapter.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanvavio.app.util.ListUtils;

import java.util.List;

/**
 * 按列表顺序翻页，标题取自同一下标的 titles
 */
public class CommonFragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private List<T> mList;
    private String[] mTitles;

    public CommonFragmentAdapter(FragmentManager fm, List<T> list, String[] titles) {
        super(fm);
        this.mList = list;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the instance held in the list itself. FragmentPagerAdapter asks for it only when
        // it holds no fragment for that position yet.
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return ListUtils.getListSize(mList);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null titles array, or a position past its end, gives "". For example, three pages with
        // two titles leave the third title blank.
        return mTitles != null && position < mTitles.length ? mTitles[position] : "";
    }
}
