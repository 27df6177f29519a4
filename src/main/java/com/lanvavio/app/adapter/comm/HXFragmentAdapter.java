/*
 * Two-page adapter over CommonFragmentAdapter. The list's first fragment is titled 金额 and the
 * second 套数.
 */
package com.lanvavio.app.adapter.comm;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lanvavio.app.adapter.fragment.CommonFragmentAdapter;

import java.util.List;

/**
 * 业绩页：第0页金额，第1页套数
 */
public class HXFragmentAdapter extends CommonFragmentAdapter<Fragment> {

    public HXFragmentAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm, list, new String[]{"金额", "套数"});
    }
}
