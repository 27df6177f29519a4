/*
 * A TextView subclass with only the standard constructors; icons come from the usual compound
 * drawable attributes.
 */
package com.lanvavio.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带图标的文字按钮（电话、短信、二维码），图标用 drawableLeft/drawableTop 设置
 */
public class DrawableTextView extends TextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
