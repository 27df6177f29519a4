/*
 * Common parent for the app's dialogs: it adds nothing to Dialog and only passes each of the three
 * constructor forms straight to the framework.
 */
package com.lanvavio.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * @Desc：基础dialog
 */
public class HXBaseDialog extends Dialog {
    public HXBaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public HXBaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public HXBaseDialog(Context context) {
        super(context);
    }

}
