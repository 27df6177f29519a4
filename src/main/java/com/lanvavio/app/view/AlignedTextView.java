/*
 * A TextView subclass with only the two standard constructors, so it behaves like TextView and can
 * be declared in XML.
 */
package com.lanvavio.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 与同列标题对齐的文字（房源详情标题、搜索结果名称）
 */
public class AlignedTextView extends TextView {

    public AlignedTextView(Context context) {
        super(context);
    }

    public AlignedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
