/*
 * Lists NameValueItem entries by their name field, with one TextView per row, reusing the
 * item_proj_list layout.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.NameValueItem;

import java.util.List;

/** 项目列表 */
public class ProjectPopListAdapter extends BaseAdapter {

	public ProjectPopListAdapter(Context context, List entitys) {
		super(context, entitys);
	}

	@Override
	public void initViews(ViewHolder vh, int position) {
		 // Only the name field is shown, and every entry must be a NameValueItem or this cast
		 // fails.
		 NameValueItem proj = (NameValueItem) entitys.get(position);
		((TextView) vh.getView(R.id.projName)).setText(proj.name);
	};

	@Override
	public int[] getConvertItemIds() {
		return new int[] { R.id.projName };
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_proj_list;
	}

}
