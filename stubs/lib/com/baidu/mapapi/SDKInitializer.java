// Stand-in for the Baidu map/location SDK: only the members this app calls (no tiles, no network).
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {

    private SDKInitializer() {
    }

    /** 无需初始化 */
    public static void initialize(Context context) {
    }
}
