/*
 * Binds each PriceAndAreaEntity to a single checkbox row that shows its desc as the label and
 * mirrors its isSelected flag. A tap flips the flag stored in the entity.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.PriceAndAreaEntity;

import java.util.List;

import qiu.niorgai.R;

public class PriceAndAreaAdapter extends BaseAdapter {
	public PriceAndAreaAdapter(Context context,List  entitys) {
		super(context, entitys);
	}

	@Override
	public void initViews(ViewHolder vh, int position) {
		final PriceAndAreaEntity huXing = (PriceAndAreaEntity) entitys.get(position);
		((CheckBox)  vh.getView(R.id.checkbox)).setText(huXing.desc);
		((CheckBox)  vh.getView(R.id.checkbox)).setChecked(huXing.isSelected);


		((CheckBox)  vh.getView(R.id.checkbox)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The CheckBox toggles itself before onClick runs, so the handler flips the flag
				// and writes it back to the box to keep the view and the model equal. The listener
				// is reset on every bind, so a recycled row acts on its current entity.
				huXing.isSelected = !huXing.isSelected;
				((CheckBox)  vh.getView(R.id.checkbox)).setChecked(huXing.isSelected);
			}
		});
	}

	@Override
	public int[] getConvertItemIds() {
		return new int[] { R.id.checkbox};
	}

	@Override
	public int getLayoutId() {
		return com.brarefen.websocket.R.layout.item_checkbox;
	}

}
