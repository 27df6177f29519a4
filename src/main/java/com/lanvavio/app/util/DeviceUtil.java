/*
 * Returns the device's Android release string and model name straight from Build.
 */
package com.lanvavio.app.util;

import android.os.Build;

/**
 * 设备信息
 */
public class DeviceUtil {

    /**
     * 系统版本，如 "9"
     */
    public static String getBuildVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 手机型号
     */
    public static String getPhoneModel() {
        return Build.MODEL;
    }
}
