/*
 * A row that shows a fixed title taken from an XML attribute and a content text that code changes
 * through setTitleText.
 */
package com.lanvavio.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;

public class SelectTitleView extends LinearLayout {
    private TextView tv_content;

    public SelectTitleView(Context context) {
        this(context, null);
    }

    public SelectTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(final Context context, AttributeSet attrs) {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.include_common_select_title, this);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);

        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.SelectTitleView);
        // Index 0 is the first attribute of the SelectTitleView styleable; when it is missing or
        // empty, the layout's own title text stays.
        String titleName = ta.getString(0);
        if (!TextUtils.isEmpty(titleName)) {
            tv_title.setText(titleName);
        }
        // The TypedArray must be recycled after reading so the shared instance can be reused.
        ta.recycle();
    }

    /**
     * Writes to the content view; the title comes only from the XML attribute.
     */
    public void setTitleText(String text) {
        if (tv_content != null) {
            tv_content.setText(text);
        }
    }
}
