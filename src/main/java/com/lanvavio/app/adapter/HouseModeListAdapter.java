/*
 * Shows each HuXing entry as a checkbox row whose label and checked state come from the entity.
 * The checkbox id comes from the qiu.niorgai R class, while the row layout comes from
 * com.brarefen.websocket.R.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.HuxingListEntity;

import java.util.List;

import qiu.niorgai.R;

public class HouseModeListAdapter extends BaseAdapter {

	public HouseModeListAdapter(Context context, List entitys) {
		super(context, entitys);
	}

	@Override
	public int[] getConvertItemIds() {
		return new int[]{R.id.checkbox};
	}

	@Override
	public void initViews(com.zenrarex.frame.base.BaseAdapter.ViewHolder vh, int position) {
		final HuxingListEntity.HuXing huXing = (HuxingListEntity.HuXing) entitys.get(position);
		((CheckBox)vh.getView(R.id.checkbox)).setText(huXing.HuXing);
		((CheckBox)vh.getView(R.id.checkbox)).setChecked(huXing.isSelected);
		((CheckBox)vh.getView(R.id.checkbox)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggling isSelected on the entity keeps the selection with the data. A recycled
				// row rebuilt by initViews then shows the right state, and setChecked resyncs the
				// box with that flag.
				huXing.isSelected=!huXing.isSelected;
				((CheckBox)vh.getView(R.id.checkbox)).setChecked(huXing.isSelected);
			}
		});
	}

	@Override
	public int getLayoutId() {
		return com.brarefen.websocket.R.layout.item_checkbox;
	}
}
