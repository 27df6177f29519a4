/*
 * Hides or shows the soft keyboard for a given EditText, using the InputMethodManager from the
 * field's own context.
 */
package com.lanvavio.app.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘的显示与隐藏
 */
public class InputMethodUtils {

    public static void hideSoftInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token ties the request to the window holding the field; flag 0 hides the
        // keyboard however it was shown.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showSoftInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as one the user did not explicitly make.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
