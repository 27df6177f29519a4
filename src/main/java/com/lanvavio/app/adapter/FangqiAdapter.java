/*
 * Binds Answerlist entries to single-text grid cells through the base adapter's hooks: a layout
 * id, the one view id it uses, and initViews, which sets the entry's Name and styles the cell by
 * its isSelected flag.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.Answerlist;

import java.util.List;

public class FangqiAdapter extends BaseAdapter {

	public FangqiAdapter(Context context, List entitys) {
		super(context, entitys);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_userfrom_gride;
	}

	@Override
	public int[] getConvertItemIds() {
		return new int[] { R.id.Answerdesc_data };
	}

	@Override
	public void initViews(ViewHolder vh, int position) {
		Answerlist textbean = (Answerlist) entitys.get(position);
		((TextView) vh.getView(R.id.Answerdesc_data)).setText(textbean.Name);
		
		// Both styles are set explicitly, so a recycled cell never keeps the colours of an entry
		// that was selected earlier.
		if(textbean.isSelected){
			  ((TextView) vh.getView(R.id.Answerdesc_data)).setBackgroundResource(R.drawable.btnlightbluexml);
			  ((TextView) vh.getView(R.id.Answerdesc_data)).setTextColor(Color.WHITE);
		}else{
			((TextView) vh.getView(R.id.Answerdesc_data)).setBackgroundResource(R.drawable.btnwhitexml);
			((TextView) vh.getView(R.id.Answerdesc_data)).setTextColor(Color.rgb(5, 90, 109));
		}
	}

}
