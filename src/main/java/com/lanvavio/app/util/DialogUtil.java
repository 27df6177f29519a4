/*
 * Builds, but does not show, a dialog with no title that sits at the bottom of the screen, spans
 * its full width and closes on a touch outside it.
 */
package com.lanvavio.app.util;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 对话框工具
 */
public class DialogUtil {

    /**
     * 从底部弹出、与屏幕同宽的对话框，内容为 view
     */
    public static Dialog getDialogForBottom(FragmentActivity activity, View view) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // The window background is transparent so only the given view's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // Layout is set after setContentView: full width and as tall as the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
