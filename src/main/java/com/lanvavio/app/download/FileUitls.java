/*
 * Turns a name into a file inside a download folder under the app's external files directory.
 * Internal storage is used when getExternalFilesDir returns null.
 */
package com.lanvavio.app.download;

import android.content.Context;

import com.lanvavio.app.App;

import java.io.File;

/**
 * 下载文件的保存位置：应用外部存储目录下的 download 目录
 */
public class FileUitls {

    public static File getCompleteSaveFile(String name) {
        Context context = App.getContext();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        return new File(new File(base, "download"), name);
    }
}
