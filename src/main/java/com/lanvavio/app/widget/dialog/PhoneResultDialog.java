/*
 * Lets the user record a call result under one of two categories, each a header with a title, an
 * icon and an input box. Tapping a header or its box expands that side: the box becomes editable
 * at 4 lines and its commit button appears. The other side collapses and its text is cleared. A
 * commit passes that side's title and trimmed text to the listener and dismisses. Back presses and
 * outside touches are blocked, so in the UI only a commit button closes the dialog.
 */
package com.lanvavio.app.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;

public class PhoneResultDialog extends HXBaseDialog implements View.OnClickListener {
    private Context context;
    private OnCommitListener listener;
    private EditText et_01;
    private EditText et_02;
    private ImageView iv_01;
    private ImageView iv_02;
    private ImageView iv_right_01;
    private ImageView iv_right_02;
    private TextView title_01;
    private TextView title_02;
    private TextView btn_01;
    private TextView btn_02;

    public PhoneResultDialog(Context context, OnCommitListener listener) {
        super(context, R.style.SimpleDialog);
        View view = View.inflate(context, R.layout.dialog_phone_result, null);
        this.context = context;
        this.listener = listener;
        iv_01 = view.findViewById(R.id.iv_01);
        iv_02 = view.findViewById(R.id.iv_02);
        iv_right_01 = view.findViewById(R.id.iv_right_01);
        iv_right_02 = view.findViewById(R.id.iv_right_02);
        et_01 = view.findViewById(R.id.et_01);
        et_02 = view.findViewById(R.id.et_02);
        title_01 = view.findViewById(R.id.title_01);
        title_02 = view.findViewById(R.id.title_02);
        btn_01 = view.findViewById(R.id.btn_01);
        btn_02 = view.findViewById(R.id.btn_02);
        view.findViewById(R.id.ll_01).setOnClickListener(this);
        view.findViewById(R.id.ll_02).setOnClickListener(this);
        btn_01.setOnClickListener(this);
        btn_02.setOnClickListener(this);
        // The input boxes share the headers' handler, so tapping a collapsed box expands its side.
        et_01.setOnClickListener(this);
        et_02.setOnClickListener(this);
        setContentView(view);
        // Together with the key listener below, this keeps the user from leaving without choosing
        // a side.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key on both press and release, so the dialog is
                // not cancelled; other keys pass through.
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
            case R.id.ll_01:
            case R.id.et_01:
                iv_01.setImageResource(R.drawable.customer_khcx_dhjs_on);
                title_01.setTextColor(context.getResources().getColor(R.color.white));
                iv_right_01.setVisibility(View.VISIBLE);
                btn_01.setVisibility(View.VISIBLE);
                et_01.setFocusable(true);
                et_01.setFocusableInTouchMode(true);
                et_01.setLines(4);
                // The other side is reset only when its commit button is visible, meaning it was
                // the expanded side; when neither side was open, only this side changes.
                if (btn_02.getVisibility() == View.VISIBLE) {
                    iv_02.setImageResource(R.drawable.customer_khcx_dhcw);
                    title_02.setTextColor(context.getResources().getColor(R.color.bg_a6d9));
                    iv_right_02.setVisibility(View.GONE);
                    btn_02.setVisibility(View.GONE);
                    // Text typed on the other side is discarded when switching, so a commit
                    // carries only the current side's input.
                    et_02.setText("");
                    et_02.setFocusable(false);
                    et_02.setFocusableInTouchMode(false);
                    et_02.setLines(1);
                }
                break;
            case R.id.ll_02:
            case R.id.et_02:
                iv_02.setImageResource(R.drawable.customer_khcx_dhcw_on);
                title_02.setTextColor(context.getResources().getColor(R.color.white));
                iv_right_02.setVisibility(View.VISIBLE);
                btn_02.setVisibility(View.VISIBLE);
                et_02.setFocusable(true);
                et_02.setFocusableInTouchMode(true);
                et_02.setLines(4);
                if (btn_01.getVisibility() == View.VISIBLE) {
                    iv_01.setImageResource(R.drawable.customer_khcx_dhjs);
                    title_01.setTextColor(context.getResources().getColor(R.color.bg_a6d9));
                    et_01.setText("");
                    iv_right_01.setVisibility(View.GONE);
                    btn_01.setVisibility(View.GONE);
                    et_01.setFocusable(false);
                    et_01.setFocusableInTouchMode(false);
                    et_01.setLines(1);
                }
                break;
            case R.id.btn_01:
                if (listener != null) {
                    // The header's title text serves as the category value. The dialog is
                    // dismissed even when no listener is set, and the input is then lost.
                    listener.OnCommit(title_01.getText().toString(), et_01.getText().toString().trim());
                }
                dismiss();
                break;
            case R.id.btn_02:
                if (listener != null) {
                    listener.OnCommit(title_02.getText().toString(), et_02.getText().toString().trim());
                }
                dismiss();
                break;
        }
    }

    public interface OnCommitListener {
        void OnCommit(String title, String content);
    }
}
