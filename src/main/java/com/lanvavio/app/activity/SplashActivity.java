/*
 * Shows the version name, then after DELAY milliseconds opens LoginActivity and finishes itself,
 * so Back does not return to this page.
 */
package com.lanvavio.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.constant.Constant;

/**
 * 启动页：显示版本号，稍后进入登录页。App 崩溃重启时也从这里开始。
 */
public class SplashActivity extends Activity {

    private static final long DELAY = 1500;
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ((TextView) findViewById(R.id.tv_version)).setText(Constant.VER_NAME);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                finish();
            }
        }, DELAY);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending runnable, so leaving within the 1500 ms does not still open the login
        // screen later.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
