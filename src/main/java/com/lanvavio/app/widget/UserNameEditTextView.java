/*
 * Wraps one single-line text EditText that fills the row's width, and exposes its content only as
 * a plain String through getText and setText.
 */
package com.lanvavio.app.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 登录页的用户名输入框：内部一个单行 EditText，取值直接给字符串
 */
public class UserNameEditTextView extends LinearLayout {
    private EditText mEditText;

    public UserNameEditTextView(Context context) {
        this(context, null);
    }

    public UserNameEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        mEditText = new EditText(context);
        mEditText.setSingleLine();
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        mEditText.setHint("请输入用户名");
        // Width 0 with weight 1 makes the field take all the horizontal space left in the row.
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public String getText() {
        // Returns an empty string, not null, when nothing has been typed.
        return mEditText.getText().toString();
    }

    public void setText(String text) {
        mEditText.setText(text);
    }
}
