/*
 * Broadcast receiver tied to the activity given at construction. When an intent arrives whose
 * action equals the constant it compares against, it shows a CommAlertDialog on that activity
 * titled 提示.
 */
package com.lanvavio.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanvavio.app.base.BaseActivity;
import com.lanvavio.app.widget.CommAlertDialog;

// 推送广播 接收器
public class PusRecver extends BroadcastReceiver{
    /**
     * The dialog is built on this activity, so the receiver must be created with, and registered
     * from, a live BaseActivity.
     */
    private BaseActivity mBaseActivity;
    public PusRecver(BaseActivity mBaseActivity){
        super();
        this.mBaseActivity=mBaseActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals("")){
            CommAlertDialog mAlertDialog=new CommAlertDialog(mBaseActivity);
            mAlertDialog.setTitleTv("提示");
            mAlertDialog.setContentInfo("");
            mAlertDialog.show();
        }
    }
}
