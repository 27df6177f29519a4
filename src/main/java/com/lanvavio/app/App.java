/*
 * Sets up process-wide libraries when the application starts: xUtils, the request framework, the
 * analytics agent and the notification helper. It then installs a crash handler that logs the
 * error, relaunches the splash screen and kills the current process. MultiDex is installed in
 * attachBaseContext, which runs before onCreate, so classes in secondary dex files can load.
 */
package com.lanvavio.app;

import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.zenrarex.frame.http.RequestManager;
import com.umeng.analytics.MobclickAgent;
import com.lanvavio.app.activity.SplashActivity;
import com.lanvavio.app.util.notify.NotifyUtil;

import org.xutils.x;

public class App extends com.zenrarex.frame.App {

    /**
     * Logs the throwable and the crashing thread, then hands off to restartApp.
     */
    private Thread.UncaughtExceptionHandler restartHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            ex.printStackTrace();
            Log.i(TAG, "uncaughtException: " + ex);
            Log.i(TAG, "uncaughtException: " + thread);
            restartApp();
        }
    };
    private static final String TAG = "App";

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        RequestManager.init(); // 请求框架
        MobclickAgent.setScenarioType(sContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.setCatchUncaughtExceptions(true);
        NotifyUtil.init(this);
        // This runs after the analytics setup, so this handler replaces whatever default handler
        // was in place before this line.
        Thread.setDefaultUncaughtExceptionHandler(restartHandler);
    }
    /**
     * app重启
     */
    public void restartApp() {
        Intent intent = new Intent(this, SplashActivity.class);
        // The start comes from the Application context rather than from an Activity, so Android
        // requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Ends the current process right after queuing the splash launch.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Returns the static sContext field inherited from the base App class.
     */
    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
