/*
 * Hands a WheelView a list of names: setItemss takes the PName of each TeamSelectItem, in list
 * order, and passes the resulting strings to the inherited setItems.
 */
package com.lanvavio.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lanvavio.app.mode.TeamSelectItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目滚轮（团队页第二列），条目是项目名
 */
public class WheelView2 extends WheelView {

    public WheelView2(Context context) {
        super(context);
    }

    public WheelView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemss(ArrayList<TeamSelectItem> list) {
        List<String> names = new ArrayList<>();
        for (TeamSelectItem item : list) {
            names.add(item.PName);
        }
        setItems(names);
    }
}
