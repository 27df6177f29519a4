/*
 * Declares the item_clientlist row layout but lists no item ids and binds nothing in initViews;
 * only the context is passed to the base constructor.
 */
package com.lanvavio.app.adapter;

import android.content.Context;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;

public class CustomAdapter extends BaseAdapter {
	public CustomAdapter(Context mContext) {
		super(mContext);
	}
	@Override
	public int getLayoutId() {
		return R.layout.item_clientlist;
	}
	@Override
	public int[] getConvertItemIds() {
		return null;
	}

	@Override
	public void initViews(com.zenrarex.frame.base.BaseAdapter.ViewHolder holder, int position) {
	}

}
