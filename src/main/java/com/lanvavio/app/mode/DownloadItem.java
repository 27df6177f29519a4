/*
 * Download progress record. getInstence returns one lazily created shared instance, so every
 * caller reads and writes the same fields.
 */
package com.lanvavio.app.mode;

import java.io.Serializable;

public class DownloadItem implements Serializable{

    public String itemName;
    public int itemPercent;
    public String type;//1表示:视屏 2 资料包
    public String url;
    public String localFilePath;

    private static DownloadItem item;

    public static DownloadItem getInstence() {
        if (item == null) {
            synchronized (DownloadItem.class) {
                // This second null check inside the lock stops two threads that both passed the
                // first check from each creating an instance.
                if (item == null) {
                    item = new DownloadItem();
                }
            }
        }

        return item;
    }


}
