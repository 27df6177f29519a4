/*
 * Downloads an update package into the activity's downloads folder on whatever thread calls
 * downApk. The start toast and the final result are posted to the main thread. One shared instance
 * is kept per activity: asking with a different activity replaces it, and the listener must then
 * be set again on the new instance.
 */
package com.lanvavio.app.util;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.lanvavio.app.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 新版本安装包下载：在调用线程上用 HttpURLConnection 下载到应用的外部下载目录，
 * 结果在主线程回调 DownloadListener
 */
public class DownloadHandler {

    private static DownloadHandler instance;

    private BaseActivity activity;
    private DownloadListener listener;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface DownloadListener {
        void onDownloadFinish();

        void onDownloadFail();
    }

    private DownloadHandler(BaseActivity activity) {
        this.activity = activity;
    }

    public static synchronized DownloadHandler getInstance(BaseActivity activity) {
        // A different activity gets a fresh instance with no listener, so a listener set on the
        // earlier instance does not carry over.
        if (instance == null || instance.activity != activity) {
            instance = new DownloadHandler(activity);
        }
        return instance;
    }

    public void setOndownLoadListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * 下载 url 指向的安装包，title 为开始时的提示文字。在后台线程调用。
     */
    public void downApk(String url, final String title) {
        // The toast is posted rather than shown directly, because this method is meant to run off
        // the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showToast(title);
            }
        });
        boolean success = false;
        HttpURLConnection conn = null;
        try {
            // getExternalFilesDir returns null when external storage is unavailable, and internal
            // storage is used then.
            File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir == null) {
                dir = activity.getFilesDir();
            }
            dir.mkdirs();
            // The file name is the text after the last slash. A URL ending in /pkg/app.apk saves
            // as app.apk, while one ending in /latest saves as update.apk.
            String name = url.substring(url.lastIndexOf('/') + 1);
            if (!name.endsWith(".apk")) {
                name = "update.apk";
            }
            File file = new File(dir, name);
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            // Any status other than 200 leaves success false and leads to onDownloadFail.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream in = conn.getInputStream();
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    success = true;
                } finally {
                    out.close();
                    in.close();
                }
            }
        } catch (Exception e) {
            success = false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        final boolean result = success;
        // The listener is read when the post runs on the main thread, so one set after downApk
        // started still gets the result. If none is set, the result is dropped.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (result) {
                    listener.onDownloadFinish();
                } else {
                    listener.onDownloadFail();
                }
            }
        });
    }
}
