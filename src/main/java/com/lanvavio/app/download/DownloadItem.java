/*
 * Parcelable snapshot of one download task, so it can travel inside a broadcast Bundle. It holds
 * the URL, one of four state codes and a whole-number percent.
 */
package com.lanvavio.app.download;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个下载任务的状态，随广播发出。
 * state：1 下载中，2 已暂停，3 已完成，4 失败
 */
public class DownloadItem implements Parcelable {
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_COMPLETE = 3;
    public static final int STATE_FAIL = 4;

    public String url;
    public int state;
    public int downloadPercent;

    public DownloadItem(String url) {
        this.url = url;
    }

    /**
     * Reads the fields in the order writeToParcel writes them: url, state, percent. Changing one
     * order without the other mixes up the values.
     */
    protected DownloadItem(Parcel in) {
        url = in.readString();
        state = in.readInt();
        downloadPercent = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(state);
        dest.writeInt(downloadPercent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DownloadItem> CREATOR = new Creator<DownloadItem>() {
        @Override
        public DownloadItem createFromParcel(Parcel in) {
            return new DownloadItem(in);
        }

        @Override
        public DownloadItem[] newArray(int size) {
            return new DownloadItem[size];
        }
    };
}
