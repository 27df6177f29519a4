/*
 * A popup that shows a white ListView under an anchor view. Callers set its adapter and get the
 * list to handle clicks, then open it with one of two show methods that differ only in width and
 * offset.
 */
package com.lanvavio.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvavio.app.util.DensityUtils;

/**
 * 下拉选择框：锚点下方弹出一个列表，点外面关闭
 */
public class HouseSourcePopWin extends PopupWindow {
    private Context mContext;
    private ListView mListView;

    public HouseSourcePopWin(Context context) {
        super(context);
        mContext = context;
        mListView = new ListView(context);
        mListView.setBackgroundColor(Color.WHITE);
        setContentView(mListView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background together with focusable and outside-touchable is what lets a touch outside
        // close the popup.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public ListView getListView() {
        return mListView;
    }

    public void setListAdapter(ListAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    /**
     * 与锚点同宽，显示在它下方
     */
    public void show(TextView anchor) {
        // The anchor must already be laid out, or its width is 0.
        setWidth(anchor.getWidth());
        showAsDropDown(anchor);
    }

    /**
     * 固定 200dp 宽，在锚点下方横向偏移 xoff
     */
    public void show(View anchor, int xoff) {
        setWidth(DensityUtils.dp2px(mContext, 200));
        showAsDropDown(anchor, xoff, 0);
    }
}
