/*
 * Binds NameValueItem entries to the spinner row layout, showing only each entry's name in the
 * selectItem view. Every element must be a NameValueItem for the cast to succeed.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.NameValueItem;

import java.util.List;

public class HouseUnitPopAdapter extends BaseAdapter {

	public HouseUnitPopAdapter(Context context, List entitys) {
		super(context, entitys);
	}

	@Override
	public void initViews(com.zenrarex.frame.base.BaseAdapter.ViewHolder vh, int position) {
		NameValueItem entity = (NameValueItem) entitys.get(position);
		((TextView) vh.getView(R.id.selectItem)).setText(entity.name);
	}

	@Override
	public int[] getConvertItemIds() {
		return new int[]{R.id.selectItem};
	}

	@Override
	public int getLayoutId() {
		return R.layout.spinner;
	}
    
}
