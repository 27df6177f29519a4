/*
 * Fills a grid of images in which each entry of entitys is itself an Integer drawable resource id,
 * set directly into the row's ImageView.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.util.L;

import java.util.List;

public class ProjectAdapter extends BaseAdapter {

	public ProjectAdapter(Context context, List entitys) {
		super(context, entitys);
	}

	@Override
	public void initViews(ViewHolder vh, int position) {
		// Logs the adapter's current item count on every bind, under the ProjectFragment tag.
		L.v("ProjectFragment", "initViews", getCount());
		((ImageView) vh.getView(R.id.gridView_img))
				.setImageResource((Integer) entitys.get(position));
	};

	@Override
	public int[] getConvertItemIds() {
		return new int[] { R.id.gridView_img };
	}

	@Override
	public int getLayoutId() {
		return R.layout.project_img_item;
	}

}
