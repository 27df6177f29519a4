/*
 * Shows a confirmation dialog titled with the contact name. Its positive button starts either an
 * SMS compose screen or a phone call for the given number.
 */
package com.lanvavio.app.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 打电话 / 发短信前的确认框
 */
public class TelDialog {

    /**
     * type 0：拨打电话；1：发短信
     */
    public static void showDialog(final Context context, final int type, String name, final String phone) {
        // Any type other than 1 is treated as a call.
        new AlertDialog.Builder(context)
                .setTitle(name)
                .setMessage((type == 1 ? "发短信给 " : "拨打电话 ") + phone)
                .setNegativeButton("取消", null)
                .setPositiveButton(type == 1 ? "发短信" : "拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent;
                        if (type == 1) {
                            // 打开短信界面并填好号码，不会自动发送
                            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
                        } else {
                            // 直接拨出，需要 CALL_PHONE 权限
                            intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        }
                        // Starting an activity from a non-Activity context requires a new task.
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        try {
                            context.startActivity(intent);
                        } catch (SecurityException e) {
                            // Without the call permission, the same tel: intent is reused with
                            // ACTION_DIAL, which opens the dialer with the number filled in for
                            // the user to press call.
                            intent.setAction(Intent.ACTION_DIAL);
                            context.startActivity(intent);
                        }
                    }
                })
                .show();
    }
}
