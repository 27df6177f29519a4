// Stand-in for hongyang baseAdapter (com.zhy.adapter.recyclerview CommonAdapter/ViewHolder): only the members this app calls.
package com.zhy.adapter.recyclerview.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

/** 按 id 缓存子视图的 ViewHolder */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setChecked(int viewId, boolean checked) {
        // This stub casts to CheckBox, so another Checkable view throws here; the library casts to
        // Checkable, so other Checkable views work there.
        CheckBox cb = getView(viewId);
        cb.setChecked(checked);
        return this;
    }
}
