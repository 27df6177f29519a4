/*
 * Downloads a resource package on its own thread for each URL and writes it under the app's
 * download folder. When the file starts with the ZIP signature, it is extracted into the web
 * folder there. A map from URL to DownloadItem tracks each task. start and stop change an item's
 * state under the instance lock, and the worker checks that state between reads so it can stop
 * when paused. Progress, failure and completion go out as broadcasts limited to this package, and
 * only a completed task carries downSign 3.
 */
package com.lanvavio.app.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanvavio.app.App;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 项目资源包下载：后台线程下载到 FileUitls.getCompleteSaveFile(文件名)，
 * 是 zip 包时解压到 FileUitls.getCompleteSaveFile("web")。
 * 进度与结果以广播 ACTION 发出：extra "DownloadItem" 为 Bundle，
 * 其中 "DownloadItem" 为 DownloadItem，"downSign" 为 3 表示下载并解压完成。
 */
public class DownLoadManager {
    public static final String ACTION = "com.zenrarex.testdownload";
    private static final String WEB_DIR = "web";

    /**
     * Keyed by URL. A finished, failed or paused entry is replaced by the next start for that URL.
     */
    private Map<String, DownloadItem> tasks = new HashMap<>();

    public DownLoadManager() {
    }

    /**
     * 开始下载；同一地址正在下载时不重复开始
     */
    public synchronized void start(final String url, final String fileName) {
        DownloadItem running = tasks.get(url);
        // Only a task that is still downloading blocks a restart. A paused task is replaced, and
        // its old thread stops by itself when it sees the pause on its own item.
        if (running != null && running.state == DownloadItem.STATE_DOWNLOADING) {
            return;
        }
        final DownloadItem item = new DownloadItem(url);
        item.state = DownloadItem.STATE_DOWNLOADING;
        tasks.put(url, item);
        new Thread() {
            @Override
            public void run() {
                download(item, fileName);
            }
        }.start();
    }

    /**
     * 暂停下载，已下载的部分丢弃
     */
    public synchronized void stop(String url) {
        DownloadItem item = tasks.get(url);
        if (item != null && item.state == DownloadItem.STATE_DOWNLOADING) {
            // Only the flag changes here. The worker sees it on its next read, drops the partial
            // file and sends nothing.
            item.state = DownloadItem.STATE_PAUSE;
        }
    }

    /**
     * Synchronized so the worker thread sees a state that stop wrote from another thread.
     */
    private synchronized boolean isPaused(DownloadItem item) {
        return item.state == DownloadItem.STATE_PAUSE;
    }

    private void download(DownloadItem item, String fileName) {
        File file = FileUitls.getCompleteSaveFile(fileName);
        HttpURLConnection conn = null;
        try {
            file.getParentFile().mkdirs();
            conn = (HttpURLConnection) new URL(item.url).openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            // getContentLength gives -1 when the server sends no length. In that case no progress
            // broadcasts are sent, only the final result.
            long total = conn.getContentLength();
            long done = 0;
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    if (isPaused(item)) {
                        break;
                    }
                    out.write(buffer, 0, len);
                    done += len;
                    if (total > 0) {
                        // Broadcasts only when the whole-number percent changes. For example,
                        // 8,192 of 16,384 bytes gives 50, and later reads that still round down to
                        // 50 send nothing.
                        int percent = (int) (done * 100 / total);
                        if (percent != item.downloadPercent) {
                            item.downloadPercent = percent;
                            send(item, 0);
                        }
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (isPaused(item)) {
                file.delete();
                return;
            }
            if (isZip(file)) {
                unzip(file, FileUitls.getCompleteSaveFile(WEB_DIR));
            }
            // Completion is recorded before the broadcast, so the parcelled item already carries
            // state 3 and 100 percent.
            synchronized (this) {
                item.downloadPercent = 100;
                item.state = DownloadItem.STATE_COMPLETE;
            }
            send(item, 3);
        } catch (Exception e) {
            synchronized (this) {
                // An exception that arrives after a pause stays silent. Otherwise the item is
                // marked failed and sent with downSign 0, the same sign used for progress.
                if (item.state == DownloadItem.STATE_PAUSE) {
                    return;
                }
                item.state = DownloadItem.STATE_FAIL;
            }
            send(item, 0);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void send(DownloadItem item, int downSign) {
        Context context = App.getContext();
        Bundle bundle = new Bundle();
        // The item sits inside a Bundle that is stored under the same key as the Intent extra, so
        // receivers read the Bundle first and then the item from it.
        bundle.putParcelable("DownloadItem", item);
        bundle.putInt("downSign", downSign);
        Intent intent = new Intent(ACTION);
        // Setting the package limits delivery to receivers inside this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra("DownloadItem", bundle);
        context.sendBroadcast(intent);
    }

    private boolean isZip(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            // Checks the first two bytes for the PK signature. A file shorter than two bytes reads
            // -1 and counts as not a ZIP.
            return in.read() == 'P' && in.read() == 'K';
        } finally {
            in.close();
        }
    }

    private void unzip(File zip, File dir) throws IOException {
        // The trailing separator keeps a sibling folder such as web2 from passing a prefix test
        // meant for web.
        String dirPath = dir.getCanonicalPath() + File.separator;
        ZipInputStream zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(zip)));
        try {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                File target = new File(dir, entry.getName());
                // 不写到解压目录之外
                if (!target.getCanonicalPath().startsWith(dirPath)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // An entry's folders may not come as their own entries, so each file's parent
                // folders are created first.
                target.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(target);
                try {
                    int len;
                    while ((len = zin.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    out.close();
                }
            }
        } finally {
            zin.close();
        }
    }
}
