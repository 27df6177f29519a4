/*
 * Adds shared helpers on top of the framework fragment base. Static factories build a fragment
 * from a class name and set its context field. Readers pull strings, ints and serializable values
 * out of the arguments bundle, with fallbacks when reading fails. There are toast wrappers, plus
 * small view setup for a QR scan button, loading and error views, grid RecyclerViews and button
 * counters. The view helpers read the inherited rootView, so they must run after it has been set.
 */
package com.lanvavio.app.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.zenrarex.frame.utils.ResourcesHelper;
import com.brarefen.websocket.R;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.fragment.opening.QrScanFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.ToastUtil;

import java.io.Serializable;

public abstract class BaseFragment extends com.zenrarex.frame.base.BaseFragment {

    /**
     * Shorthand for the three-argument factory with no arguments bundle.
     */
    public static BaseFragment getInstance(FragmentActivity context, String className) {
        return getInstance(context, className, null);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    /**
     * 界面
     * 扫码功能
     */
    protected void initBarCodeScanner() {
        // Does nothing when the layout has no main_qr_scan view. Otherwise a click builds a
        // QrScanFragment through getInstance and pushes it with FragmentManager.addStackFragment.
        ImageView imageView = (ImageView) rootView.findViewById(R.id.main_qr_scan);
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //扫一扫
                    BaseFragment fragment = getInstance(context, QrScanFragment.class.getName());
                    FragmentManager.addStackFragment(context, fragment);
                }
            });
        }
    }

    /**
     * 跟后台程序交互，记录用户操作
     *
     * @param content
     *            用户操作内容
     */
    protected void requestForLog(String content) {
        // Builds a message with arg1 set to 127 and a new Handler as its target. It then hands the
        // message, the stored "name" preference (empty when unset) and the content to
        // API.ModuleLog.
        Message message = new Message();
        message.arg1 = 127;
        message.setTarget(new Handler());
        API.ModuleLog(message, PreferencesUtils.getString(getActivity(), "name", ""), content);
    }

    /**
     * Fragment.instantiate creates the class by name through its public no-argument constructor
     * and attaches the bundle as its arguments. The cast throws ClassCastException when the class
     * does not extend this BaseFragment. The context field is assigned directly, so the new
     * fragment holds the caller's activity from creation.
     */
    public static BaseFragment getInstance(FragmentActivity context, String className, Bundle bundle) {
        BaseFragment fragment = (BaseFragment) Fragment.instantiate(context, className, bundle);
        fragment.context = context;
        return fragment;
    }

    /**
     * Same as getInstance but uses the two-argument instantiate, so no arguments bundle is set.
     */
    public static BaseFragment getInstance1(FragmentActivity context, String className) {
        BaseFragment fragment = (BaseFragment) Fragment.instantiate(context, className);
        fragment.context = context;
        return fragment;
    }

    /**
     * Needs the fragment to be attached, since getActivity() supplies the application context
     * here.
     */
    protected void toast(int id) {
        ToastUtil.makeShortText(getActivity().getApplicationContext(), id);
    }

    /**
     * Null or empty text shows nothing.
     */
    protected void toast(String str) {
        if (!TextUtils.isEmpty(str))
            ToastUtil.makeShortText(getActivity(), str);
    }

    /**
     * Gives "" when there is no arguments bundle, because the exception is caught, and null when
     * the bundle lacks the key. For example, getPostString("id") on a fragment made without a
     * bundle gives "".
     */
    protected String getPostString(String key) {
        String value = "";
        try {
            value = getArguments().getString(key);
        } catch (Exception e) {

        }
        return value;
    }

    /**
     * Same rules as getPostString, but reads the parent fragment's arguments, so it also gives ""
     * when there is no parent.
     */
    protected String getParentPostString(String key) {
        String value = "";
        try {
            value = getParentFragment().getArguments().getString(key);
        } catch (Exception e) {

        }
        return value;
    }

    /**
     * Null when there are no arguments, the key is absent or the read fails.
     */
    protected Object getPostBean(String key) {
        Serializable value = null;
        try {
            value = getArguments().getSerializable(key);
        } catch (Exception e) {
        }
        return value;
    }

    protected int getPostInt(String key) {
        return getPostInt(key, 0);
    }

    /**
     * defValue applies when there is no arguments bundle or the bundle lacks the key.
     */
    protected int getPostInt(String key, int defValue) {
        int value = defValue;
        try {
            value = getArguments().getInt(key, defValue);
        } catch (Exception e) {

        }
        return value;
    }

    /**
     * Looks the views up by resource name through ResourcesHelper and stores them in the inherited
     * waitinglayout and errorlayout fields.
     */
    protected void initLoadingView() {
        waitinglayout = rootView.findViewById(ResourcesHelper.getViewId("waitinglayout"));
        errorlayout = rootView.findViewById(ResourcesHelper.getViewId("errorlayout"));
    }

    /**
     * 初始化RecyClerView
     * @param recyclerView
     * @param spanCount
     */
    protected void initGridRecyclerSetting(RecyclerView recyclerView, int spanCount) {
        // 展示方式
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
    }

    /**
     * 设置按钮上面的文字
     * @param btn
     * @param cout
     */
    protected void setButtonText(Button btn,String cout){
        // Each call appends to the button's current text, so a button reading OK with cout "3"
        // becomes OK(3), and a second call gives OK(3)(3). Null or empty cout leaves the text
        // unchanged.
        if(!TextUtils.isEmpty(cout)){
            String text = btn.getText().toString();
            btn.setText(text+"("+cout+")");
        }
    }


}
