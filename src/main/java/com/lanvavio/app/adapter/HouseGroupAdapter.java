/*
 * Binds HouseGroupEntity items to the spinner row layout, writing each item's BldName into the
 * selectItem text view. Every list element must be a HouseGroupEntity, or the cast in initViews
 * throws ClassCastException.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.HouseGroupEntity;

import java.util.List;

public class HouseGroupAdapter extends BaseAdapter {

	public HouseGroupAdapter(Context context, List<? extends Object> entitys) {
		super(context, entitys);
	}

	@Override
	public void initViews(com.zenrarex.frame.base.BaseAdapter.ViewHolder vh, int position) {
		HouseGroupEntity	entity = (HouseGroupEntity) entitys.get(position);
		((TextView)vh.getView(R.id.selectItem)).setText(entity.BldName);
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
