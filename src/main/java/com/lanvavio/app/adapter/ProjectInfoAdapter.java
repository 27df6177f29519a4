/*
 * Lists WorkspaceEntity.OfficesList entries by their ShortName, with one TextView per row in the
 * item_proj_list layout.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.WorkspaceEntity;

import java.util.List;

public class ProjectInfoAdapter extends BaseAdapter {

	public ProjectInfoAdapter(Context context, List entitys) {
		super(context, entitys);
	}

	@Override
	public void initViews(ViewHolder vh, int position) {
		// Entries must be WorkspaceEntity.OfficesList objects; any other type fails this cast when
		// the row is bound.
		WorkspaceEntity.OfficesList proj = (WorkspaceEntity.OfficesList) entitys.get(position);
		((TextView) vh.getView(R.id.projName)).setText(proj.ShortName);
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
