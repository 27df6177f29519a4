/*
 * An ExpandableListView whose expand and collapse methods call the stock ones directly. It comes
 * with an adapter base class that routes child counts and child views through the abstract getReal
 * methods.
 */
package com.lanvavio.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * 可展开列表；展开/收起直接完成，不做动画
 */
public class AnimatedExpandableListView extends ExpandableListView {

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean expandGroupWithAnimation(int groupPos) {
        // Returns expandGroup's result, which is false if the group was already expanded.
        return expandGroup(groupPos);
    }

    public boolean collapseGroupWithAnimation(int groupPos) {
        // Returns collapseGroup's result, which is false if the group was already collapsed.
        return collapseGroup(groupPos);
    }

    /**
     * 子类实现 getRealChildrenCount / getRealChildView
     */
    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        public abstract int getRealChildrenCount(int groupPosition);

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                                              View convertView, ViewGroup parent);

        @Override
        public final int getChildrenCount(int groupPosition) {
            // Final, so subclasses cannot bypass getRealChildrenCount; the list always takes its
            // child count from it.
            return getRealChildrenCount(groupPosition);
        }

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                       View convertView, ViewGroup parent) {
            // Final as well, so every child view comes from getRealChildView.
            return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        }
    }
}
