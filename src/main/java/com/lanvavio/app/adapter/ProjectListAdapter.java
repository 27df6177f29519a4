/*
 * Shows project names as tappable buttons. The selected ProjectItemEntity is drawn with the light
 * blue background and white text, and the others are drawn white with a dark teal text colour.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.ProjectItemEntity;

import java.util.List;

/** 项目列表 */
public class ProjectListAdapter extends BaseAdapter {
	public ProjectListAdapter(Context context,List<?>  entitys) {
		super(context, entitys);
	}

	@Override
	public void initViews(ViewHolder vh, int position) {
		final ProjectItemEntity item = (ProjectItemEntity) entitys.get(position);
		if(item != null){
			((TextView)  vh.getView(R.id.ProjectName)).setText(item.ProjectName);
		}

		//处理选中
		if(item.isSelected){
			// Background and text colour are set in both branches, so a recycled row does not keep
			// the previous item's look.
			vh.getView(R.id.ProjectName).setBackgroundResource(R.drawable.btnlightbluexml);
			((TextView)  vh.getView(R.id.ProjectName)).setTextColor(Color.WHITE);
		}else{
			((TextView)  vh.getView(R.id.ProjectName)).setBackgroundResource(R.drawable.btnwhitexml);
			((TextView)  vh.getView(R.id.ProjectName)).setTextColor(Color.rgb(5, 90, 109));
		}

		((TextView)  vh.getView(R.id.ProjectName)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A tap clears isSelected on every entity, marks only the tapped one and redraws
				// the list. This leaves exactly one entry selected, and on rebind each row takes
				// its colours from that flag.
				int len = entitys.size();
				for(int j=0;j<len;j++){
					((ProjectItemEntity)entitys.get(j)).isSelected = false;
				}

				item.isSelected = true;
				notifyDataSetChanged();
			}
		});
	}

	@Override
	public int[] getConvertItemIds() {
		return new int[] {R.id.ProjectName};
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_projectlist;
	}
}
