/*
 * Base list adapter that holds a Context and the backing list mList for subclasses, which
 * implement getView and read rows from mList by position. setList swaps in the caller's own list
 * object and refreshes. addAllData appends without refreshing, and addAllDataAndNorify appends and
 * then refreshes.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.widget.BaseAdapter;

import com.lanvavio.app.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public abstract  class HXBaseAdapter<T> extends BaseAdapter {

	protected Context context;
	protected List<T> mList;

	public Context getContext() {
		return context;
	}

	public HXBaseAdapter(Context context) {
		this.context = context;
		mList = new ArrayList<T>();
	}
	public void clearData() {
		mList.clear();
		notifyDataSetChanged();
	}
	
	public void addAllData(List<T> list) {
		if(!ListUtils.isEmpty(list)) {
			mList.addAll(list);
		}
	}
	
	public void setList(List<T> list) {
		mList = list;
		notifyDataSetChanged();
	}
	
	public void addAllDataAndNorify(List<T> list) {
		addAllData(list);
		notifyDataSetChanged();
	}
	
	public List<T> getData() {
		return mList;
	}

	@Override
	public int getCount() {
		// A list that ListUtils.isEmpty reports as empty counts as 0 rows.
		return ListUtils.isEmpty(mList) ? 0 : mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	protected String getString(final int id) {
		return context.getResources().getString(id);
	}

}
