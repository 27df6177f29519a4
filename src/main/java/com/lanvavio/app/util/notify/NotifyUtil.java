/*
 * Posts notifications through a static application context. init must store that context before
 * any other method runs, and on API 26 and above it also registers a high-importance channel.
 * buildIntent makes the activity that a tap opens. buildSimple wraps a configured builder and its
 * id in a SimpleNotify. show builds the notification, attaches the channel on newer systems and
 * posts it.
 */
package com.lanvavio.app.util.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * 通知栏工具：init 后用 buildSimple(...).setHeadup().show() 发出通知。
 */
public class NotifyUtil {

    private static final String CHANNEL_ID = "message";
    /**
     * Null until init runs; getManager, buildIntent, buildSimple and show all dereference it.
     */
    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "消息",
                    NotificationManager.IMPORTANCE_HIGH);
            getManager().createNotificationChannel(channel);
        }
    }

    private static NotificationManager getManager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 点击通知打开的界面
     */
    public static PendingIntent buildIntent(Class<?> clazz) {
        Intent intent = new Intent(context, clazz);
        // NEW_TASK lets an activity start from a non-activity context; CLEAR_TOP removes
        // activities above an existing instance of the target.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 is used on every call. FLAG_UPDATE_CURRENT updates the extras of a
        // matching pending intent, and FLAG_IMMUTABLE prevents the sent intent from being filled
        // in further.
        return PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static SimpleNotify buildSimple(int id, int smallIcon, String title, String content, PendingIntent intent) {
        // Auto-cancel removes the notification once the user taps it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(intent)
                .setAutoCancel(true);
        // The id stays with the builder so show posts under it; reusing an id replaces the earlier
        // notification.
        return new SimpleNotify(id, builder);
    }

    public static class SimpleNotify {
        private final int id;
        private final NotificationCompat.Builder builder;

        SimpleNotify(int id, NotificationCompat.Builder builder) {
            this.id = id;
            this.builder = builder;
        }

        /**
         * 悬浮通知
         */
        public SimpleNotify setHeadup() {
            // High priority with default sound, vibration and lights lets systems before 8.0 show
            // it as a heads-up banner.
            builder.setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setDefaults(NotificationCompat.DEFAULT_ALL);
            return this;
        }

        public void show() {
            Notification notification = builder.build();
            if (Build.VERSION.SDK_INT >= 26) {
                // support 25 的 Builder 不带渠道：8.0 起补上渠道
                notification = Notification.Builder.recoverBuilder(context, notification).setChannelId(CHANNEL_ID).build();
            }
            // Posting needs the static context from init, since getManager reads it.
            getManager().notify(id, notification);
        }
    }
}
