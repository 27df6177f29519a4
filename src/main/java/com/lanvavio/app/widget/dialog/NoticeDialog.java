/*
 * Notice dialog with two modes chosen by the type argument. SINGLE shows one confirm button that
 * only closes it. Any other value shows two buttons and an HTML message built around a count of
 * wrong password attempts, with 3 as the limit. The close icon and every button except sb_02
 * dismiss it, while sb_02 reports to the listener. show widens the window to the screen width
 * minus 70dp.
 */
package com.lanvavio.app.widget.dialog;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.util.DensityUtils;

public class NoticeDialog extends HXBaseDialog implements View.OnClickListener {
    public static final int SINGLE = 1;
    public static final int MUTIL = 2;
    private OnButtonClickListener listener;
    private Context context;

    public NoticeDialog(Context context, int type, String text, OnButtonClickListener listener) {
        super(context, R.style.SimpleDialog);
        this.listener = listener;
        this.context = context;
        View view = View.inflate(context, R.layout.dialog_notice, null);
        LinearLayout ll_muti = view.findViewById(R.id.ll_muti);
        TextView sb_01 = view.findViewById(R.id.sb_01);
        TextView sb_02 = view.findViewById(R.id.sb_02);
        TextView sb_03 = view.findViewById(R.id.sb_03);
        TextView tv_notice = view.findViewById(R.id.tv_notice);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        // Any type other than SINGLE takes the two-button branch, not only MUTIL.
        if (type == SINGLE) {
            ll_muti.setVisibility(View.GONE);
            sb_01.setOnClickListener(this);
            sb_01.setText("确定");
            // With empty or null text the notice view keeps whatever text the layout gives it.
            if (!TextUtils.isEmpty(text)) {
                tv_notice.setText(text);
            }
        } else {
            sb_01.setVisibility(View.GONE);
            sb_02.setOnClickListener(this);
            sb_03.setOnClickListener(this);
            if (!TextUtils.isEmpty(text)) {
                // The text argument is placed inside an orange font tag, so for text "2" the
                // message says the password was wrong 2 times, with 2 and 3 shown in orange.
                tv_notice.setText(Html.fromHtml("您的密码错误"+"<font color=#ff7200>"+text+"</font>"+"次，超过"+"<font color=#ff7200>3</font>"+"次将锁定手机"));
            }
        }
        iv_close.setOnClickListener(this);
        setContentView(view);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.sb_01:
            case R.id.sb_03:
                dismiss();
                break;
            // This button does not dismiss; closing the dialog after OnOkClick is left to the
            // listener.
            case R.id.sb_02:
                if (listener != null) {
                    listener.OnOkClick();
                }
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = getWindow().getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dp2px(context, 70);
        getWindow().setAttributes(layoutParams);
    }

    public interface OnButtonClickListener {
        void OnOkClick();
    }
}
