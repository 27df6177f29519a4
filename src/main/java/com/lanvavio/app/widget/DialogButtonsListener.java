/*
 * Callback pair for a dialog's confirm and cancel buttons.
 */
package com.lanvavio.app.widget;

/**
 * 对话框按钮回调
 */
public interface DialogButtonsListener {

    void onOKClick();

    void onCancleClick();
}
