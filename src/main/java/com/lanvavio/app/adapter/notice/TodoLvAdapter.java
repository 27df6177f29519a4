/*
 * Adapter over Data items built on HXBaseAdapter, constructed from only a Context that it forwards
 * to the base class.
 */
package com.lanvavio.app.adapter.notice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lanvavio.app.adapter.comm.HXBaseAdapter;
import com.lanvavio.app.mode.Data;

public class TodoLvAdapter extends HXBaseAdapter<Data> {

	public TodoLvAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}
}
