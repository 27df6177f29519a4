/*
 * Base activity that gives subclasses a loading overlay, a back button and a title view, looked up
 * by name in the current layout. showWaiting and clearWaiting toggle the overlay and do nothing
 * when the layout lacks it.
 */
package com.lanvavio.app.base;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.zenrarex.frame.utils.ResourcesHelper;

/**
 * Activity 的基类：与 BaseFragment 相同的标题栏、返回键与加载框。
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Holds the simple name of the runtime subclass, not BaseActivity.
     */
    protected String TAG = getClass().getSimpleName();
    protected View waitinglayout;
    protected View backLayout;
    protected TextView titleText;

    /**
     * 在 setContentView 之后调用，取得加载框、返回键与标题
     */
    protected void initView() {
        // A layout without one of these names leaves that field null. The back and waiting code
        // checks for null before using it.
        waitinglayout = findViewById(ResourcesHelper.getViewId("waitinglayout"));
        backLayout = findViewById(ResourcesHelper.getViewId("backlayout"));
        titleText = (TextView) findViewById(ResourcesHelper.getViewId("titletext"));
        if (backLayout != null) {
            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back only finishes the activity and sets no result.
                    finish();
                }
            });
        }
    }

    public void showWaiting() {
        if (waitinglayout != null) {
            waitinglayout.setVisibility(View.VISIBLE);
        }
    }

    public void clearWaiting() {
        if (waitinglayout != null) {
            waitinglayout.setVisibility(View.GONE);
        }
    }
}
