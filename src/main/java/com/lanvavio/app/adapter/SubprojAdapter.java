/*
 * Binds subproject entries into the spinner row layout, showing each entry's project name in a
 * single text view. Item layout and view ids are handed to the inherited base adapter, which calls
 * `initViews` for each position.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.SubprojectListEntity;

import java.util.List;

public class SubprojAdapter extends BaseAdapter{

	public SubprojAdapter(Context c,List<?> l) {
		super(c, l);
	}

	@Override
	public void initViews(com.zenrarex.frame.base.BaseAdapter.ViewHolder holder, int position) {
		// Each list element must be a `SubprojectListEntity.SubProject`, or this cast fails.
		SubprojectListEntity.SubProject entity = (SubprojectListEntity.SubProject) entitys.get(position);
		TextView tv = (TextView) holder.getView(R.id.selectItem);
		tv.setText(entity.Projname);
		if (entity.isSelected) {
			
		} else {
			
		}

	}

	@Override
	public int[] getConvertItemIds() {
		return new int[]{
				R.id.selectItem
		};
	}

	@Override
	public int getLayoutId() {
		return R.layout.spinner;
	}

}
