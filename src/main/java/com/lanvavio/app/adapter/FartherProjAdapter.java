/*
 * Fills a spinner row layout with the Projectname of each ProjectEntity, using the base adapter's
 * layout-id, view-id-list and initViews hooks.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.ProjectEntity;

import java.util.List;

public class FartherProjAdapter extends BaseAdapter {

	public FartherProjAdapter(Context context,
			List<? extends Object> entitys) {
		super(context, entitys);
	}

	@Override
	public int getLayoutId() {

		return R.layout.spinner;
	}

	@Override
	public int[] getConvertItemIds() {
		return new int[] { R.id.selectItem };
	}

	@Override
	public void initViews(ViewHolder vh, int position) {

		// Entries must be ProjectEntity instances, because any other type fails this cast.
		ProjectEntity proj = (ProjectEntity) entitys.get(position);
		((TextView) vh.getView(R.id.selectItem)).setText(proj.Projectname);
        boolean is =proj.isSelected;
	}

}
