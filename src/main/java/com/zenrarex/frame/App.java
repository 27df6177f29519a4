/*
 * Saves the application context in a static field during onCreate, so static helpers such as
 * RequestManager.init can reach a Context. It is null before then.
 */
package com.zenrarex.frame;

import android.app.Application;
import android.content.Context;

/**
 * 框架层 Application：保存全局 Context，供 ResourcesHelper 等工具使用。
 */
public class App extends Application {

    protected static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
