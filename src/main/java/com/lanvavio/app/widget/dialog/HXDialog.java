/*
 * Two-button confirm dialog with a title, a message and a close icon, built from one layout in the
 * constructor. Callers chain isAutiDismiss, setContentText and setOnRightLeftClickListener, then
 * show it. The click handlers are attached only by setOnRightLeftClickListener, so it must be
 * called before show for the buttons or the close icon to react. Taps go through onClick, which
 * forwards them to the listener and dismisses when auto dismiss is on.
 */
package com.lanvavio.app.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;

public class HXDialog extends HXBaseDialog implements View.OnClickListener {
    //内容
    private TextView tv_content;
    //标题
    private TextView tv_title;
    //左边按钮
    private TextView tv_left;
    //右边按钮
    private TextView tv_right;
    private ImageView iv_close;
    //是否点击按钮后自动消失
    private boolean isAutoDismiss;
    private OnButtonClickListener listener;

    public HXDialog(Context context) {
        super(context, R.style.SimpleDialog);
        View view = View.inflate(context, R.layout.dialog_hx_common, null);
        tv_left = view.findViewById(R.id.tv_left);
        tv_right = view.findViewById(R.id.tv_right);
        iv_close = view.findViewById(R.id.iv_close);
        tv_content = view.findViewById(R.id.tv_content);
        tv_title = view.findViewById(R.id.tv_title);
        setContentView(view);
    }

    /**
     * 是否自动消失
     */
    public HXDialog isAutiDismiss(boolean isAutiDismiss) {
        this.isAutoDismiss = isAutiDismiss;
        return this;
    }


    /**
     * 设置 左边|右边 文字
     */
    public HXDialog setContentText(String title, String content, String left, String right) {
        tv_title.setText(title);
        tv_content.setText(content);
        tv_left.setText(left);
        tv_right.setText(right);
        return this;
    }

    /**
     * 左边 右边 监听
     */
    public HXDialog setOnRightLeftClickListener(OnButtonClickListener listener) {
        this.listener = listener;
        // Handlers are attached only while the dialog is not showing; a listener set later on a
        // showing dialog replaces the field but wires nothing new.
        if (!isShowing()) {
            setData();
        }
        return this;
    }

    private void setData() {
        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        iv_close.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // With no listener set, the left and right buttons do nothing, not even auto dismiss,
        // while the close icon still dismisses.
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_left:
                if (listener != null) {
                    listener.onLeftclick();
                    if (isAutoDismiss) {
                        dismiss();
                    }
                }
                break;
            case R.id.tv_right:
                if (listener != null) {
                    listener.onRightClick();
                    if (isAutoDismiss) {
                        dismiss();
                    }
                }
                break;
        }
    }

    public interface OnButtonClickListener {
        void onLeftclick();

        void onRightClick();
    }
}
