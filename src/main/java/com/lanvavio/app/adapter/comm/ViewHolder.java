/*
 * Caches a row's child views in a SparseArray stored as the row's tag, so findViewById runs once
 * per id per row and later calls return the cached view.
 */
package com.lanvavio.app.adapter.comm;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {
    @SuppressWarnings("unchecked")
	public static <T extends View> T get(View view, int id) {
		// The cast assumes the tag is either unset or a SparseArray put there by this method.
		SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
		if(null == viewHolder) {
			viewHolder = new SparseArray<View>();
			view.setTag(viewHolder);
		}
		View childView = viewHolder.get(id);
		if(null == childView) {
			childView = view.findViewById(id);
			viewHolder.put(id, childView);
		}
		return (T) childView;
	}
}
