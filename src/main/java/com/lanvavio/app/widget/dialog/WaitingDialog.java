/*
 * Busy indicator dialog with no controls. It ignores outside touches and consumes the back key, so
 * the user cannot close it and the code that showed it must call dismiss when the work ends.
 */
package com.lanvavio.app.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.brarefen.websocket.R;

/**
 * @Desc：等待中
 */
public class WaitingDialog extends HXBaseDialog {


    public WaitingDialog(Context context) {
        super(context, R.style.SimpleDialog);
        View view = View.inflate(context, R.layout.dialog_waiting, null);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the back key is swallowed; other keys go on to the default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });

    }

}
