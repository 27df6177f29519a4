/*
 * Creates a device identifier once and keeps it in a private preferences file. Later constructions
 * return the stored value instead of creating a new one.
 */
package com.lanvavio.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * 设备唯一标识：由 ANDROID_ID 生成（取不到时随机生成），首次生成后保存，以后不变
 */
public class DeviceUuidFactory {
    private static final String PREFS_FILE = "device_id";
    private static final String PREFS_DEVICE_ID = "device_id";

    private String uuid;

    public DeviceUuidFactory(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        uuid = prefs.getString(PREFS_DEVICE_ID, null);
        if (uuid == null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId != null && androidId.length() > 0) {
                // A name-based UUID, so the same ANDROID_ID always gives the same identifier.
                uuid = UUID.nameUUIDFromBytes(androidId.getBytes(Charset.forName("UTF-8"))).toString();
            } else {
                uuid = UUID.randomUUID().toString();
            }
            // apply writes in the background. The field already holds the value, so getUuid can
            // return it at once.
            prefs.edit().putString(PREFS_DEVICE_ID, uuid).apply();
        }
    }

    public String getUuid() {
        return uuid;
    }
}
