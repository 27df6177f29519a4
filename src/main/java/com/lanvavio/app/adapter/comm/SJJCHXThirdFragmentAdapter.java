/*
 * Two-page adapter over CommonFragmentAdapter. Position 0 is titled 销售情况 and position 1 销售政策.
 */
package com.lanvavio.app.adapter.comm;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lanvavio.app.adapter.fragment.CommonFragmentAdapter;

import java.util.List;

/**
 * 市场监测第三级：销售情况、销售政策两页
 */
public class SJJCHXThirdFragmentAdapter extends CommonFragmentAdapter<Fragment> {

    public SJJCHXThirdFragmentAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm, list, new String[]{"销售情况", "销售政策"});
    }
}
