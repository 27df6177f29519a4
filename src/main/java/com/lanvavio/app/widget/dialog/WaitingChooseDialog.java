/*
 * Blocking two-choice dialog: tv_01 reports OnOkClick and tv_02 reports OnCancelClick, and both
 * then dismiss whether or not a listener was given. Outside touches and the back key are blocked,
 * so the user closes it by picking one of the two choices.
 */
package com.lanvavio.app.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.brarefen.websocket.R;

public class WaitingChooseDialog extends HXBaseDialog implements View.OnClickListener {
    private OnOkClickListener listener;

    public WaitingChooseDialog(Context context, OnOkClickListener listener) {
        super(context, R.style.SimpleDialog);
        this.listener = listener;
        View view = View.inflate(context, R.layout.dialog_waiting_choose, null);
        TextView tv_01 = view.findViewById(R.id.tv_01);
        TextView tv_02 = view.findViewById(R.id.tv_02);
        tv_01.setOnClickListener(this);
        tv_02.setOnClickListener(this);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming the back key here stops the cancel that Dialog would otherwise
                // perform, so a back press cannot close the dialog without a callback.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_01:
                if (listener != null) {
                    listener.OnOkClick();
                }
                dismiss();
                break;
            case R.id.tv_02:
                if (listener != null) {
                    listener.OnCancelClick();
                }
                dismiss();
                break;
        }
    }

    public interface OnOkClickListener {
        void OnOkClick();

        void OnCancelClick();
    }
}
