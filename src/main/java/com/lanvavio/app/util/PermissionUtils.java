/*
 * Runtime-permission helpers keyed on the platform version.
 */
package com.lanvavio.app.util;

import android.content.Context;
import android.os.Build;

public class PermissionUtils {
    private Context mContext;
    /**
     * True from API 23 (Android 6.0) upward, the first level after LOLLIPOP_MR1 (API 22), where
     * dangerous permissions are granted at run time.
     */
    public static boolean isOpenPermission(){
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    public static boolean isHasPermission(String permission){
        if(isOpenPermission()){
            return false;
        }else{
            return false;
        }
    }

}
