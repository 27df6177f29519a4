/*
 * Extends CommAlertDialog2 with helpers that fill the content area with a padded text message and
 * that rename, hide or enable the confirm button, which is found by id in the dialog layout.
 */
package com.lanvavio.app.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brarefen.websocket.R;

/**
 * 通用提示框：标题、文字内容，左边为确定按钮，右边为关闭按钮。
 */
public class CommAlertDialog extends CommAlertDialog2 {

    public CommAlertDialog(Context context) {
        super(context);
    }

    public void setContentInfo(String info) {
        TextView textView = new TextView(getContext());
        textView.setText(info);
        textView.setTextSize(16);
        // Converts 16dp to pixels by hand; setTextSize(16) above is already in sp.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        setContentLayout(textView);
    }

    public void setLeftButtonName(String name) {
        ((Button) findViewById(R.id.btnConfirm)).setText(name);
    }

    public void setRightButtonName(String name) {
        findViewById(R.id.closebtn).setContentDescription(name);
    }

    public void DisMissLeftBut() {
        // GONE also frees the button's space in the layout.
        findViewById(R.id.btnConfirm).setVisibility(View.GONE);
    }

    @Override
    public void setOkClickable(boolean clickable) {
        findViewById(R.id.btnConfirm).setEnabled(clickable);
    }
}
