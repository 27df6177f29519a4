/*
 * Base for child fragments: onCreateView inflates the subclass layout without attaching it to the
 * container, calls initDatas with the saved state, then returns the view.
 */
package com.lanvavio.app.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 子Fragment的基类
 */
public abstract class BaseChildFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // initDatas runs before the view is returned, so the fragment's getView() is still null
        // inside it.
        initDatas(savedInstanceState);
        return view;
    }

    /** 获取当前界面的布局 **/
    protected abstract int getLayoutId();

    /** 初始化数据 **/
    protected abstract void initDatas(Bundle savedInstanceState);
}
