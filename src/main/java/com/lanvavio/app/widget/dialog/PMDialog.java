/*
 * Input dialog with a title, an editable field and a confirm text, widened on show to the screen
 * width minus 70dp. The confirm tap hands the trimmed input to the listener and then dismisses.
 * The close icon only dismisses.
 */
package com.lanvavio.app.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.util.DensityUtils;

/**
 * @Desc：存在输入框的dialog
 */
public class PMDialog extends HXBaseDialog {
    private Context context;

    public PMDialog(final Context context, String title, int line, String content, final OnOkClickListener listener) {
        super(context, R.style.SimpleDialog);
        this.context = context;
        View view = View.inflate(context, R.layout.dialog_pm, null);
        TextView tv_01 = view.findViewById(R.id.tv_01);
        TextView tv_02 = view.findViewById(R.id.tv_02);
        final EditText et_01 = view.findViewById(R.id.et_01);
        tv_01.setText(title);
        tv_02.setText(content);
        // line sets how many text lines tall the input box is, for example 3 for a multi-line
        // note.
        et_01.setLines(line);
        // The content text view doubles as the confirm control.
        tv_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener the tap does nothing and the dialog stays open, because
                // dismiss sits inside this check.
                if (listener != null) {
                    listener.OnOkClick(et_01.getText().toString().trim());
                    PMDialog.this.dismiss();
                }
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PMDialog.this.dismiss();
            }
        });
        setContentView(view);
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = getWindow().getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dp2px(context, 70);
        getWindow().setAttributes(layoutParams);
    }

    public interface OnOkClickListener {
        void OnOkClick(String content);
    }
}
