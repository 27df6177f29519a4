/*
 * Binds ProductTypeEntity items to the spinner row layout, putting each item's productname in the
 * selectItem text view. Any other element type makes the cast in initViews throw
 * ClassCastException.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.ProductTypeEntity;

import java.util.List;

public class HouseTypeAdapter extends BaseAdapter{

	public HouseTypeAdapter(Context context, List<? extends Object> entitys) {
		super(context, entitys);
	}

	@Override
	public void initViews(com.zenrarex.frame.base.BaseAdapter.ViewHolder vh, int position) {
		ProductTypeEntity	entity = (ProductTypeEntity) entitys.get(position);
		((TextView)vh.getView(R.id.selectItem)).setText(entity.productname);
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
