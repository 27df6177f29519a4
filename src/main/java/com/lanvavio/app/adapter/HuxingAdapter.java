/*
 * Renders HuXing entries as labelled tiles whose look follows each entity's isSelected flag. The
 * adapter only reads the flag; changing it and refreshing the list is left to other code.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.HuxingListEntity;

import java.util.List;

public class HuxingAdapter extends  BaseAdapter {

	public HuxingAdapter(Context context, List entitys) {
		super(context, entitys);
	}

	@Override
	public void initViews(com.zenrarex.frame.base.BaseAdapter.ViewHolder vh, int position) {
		HuxingListEntity.HuXing entity = (HuxingListEntity.HuXing) entitys.get(position);
		((TextView) vh.getView(R.id.Answerdesc_data)).setText(entity.HuXing);
		
		// Both branches set the background and the text colour, so a recycled tile never keeps the
		// other state's style. Selected tiles get the light-blue drawable with opaque white text.
		// Unselected tiles get the white drawable with the RGB colour 0x055A6D.
		if(entity.isSelected){
			((TextView) vh.getView(R.id.Answerdesc_data)).setBackgroundResource(R.drawable.btnlightbluexml);
			((TextView) vh.getView(R.id.Answerdesc_data)).setTextColor(0xFFFFFFFF);
		}else{
			((TextView) vh.getView(R.id.Answerdesc_data)).setBackgroundResource(R.drawable.btnwhitexml);
			((TextView) vh.getView(R.id.Answerdesc_data)).setTextColor(Color.rgb(0x05, 0x5A, 0x6D));
		}
	}

	@Override
	public int[] getConvertItemIds() {
		return new int[]{R.id.Answerdesc_data};
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_userfrom_gride;
	}

}
