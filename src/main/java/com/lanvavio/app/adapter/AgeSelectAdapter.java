/*
 * Binds one answer option per cell from a list of FirstIncomeQuestion1.DefaultAnswerList entries
 * into a single TextView, styled by the entry's isSelected flag. The class overrides three
 * BaseAdapter hooks: the layout to inflate, the view ids to cache, and the per-position binding.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.FirstIncomeQuestion1;
import com.lanvavio.app.mode.FirstIncomeQuestion1.DefaultAnswerList;

import java.util.List;

public class AgeSelectAdapter extends BaseAdapter{

	public AgeSelectAdapter(Context context, List<?> entitys) {
		super(context, entitys);
	}

	@Override
	public void initViews(ViewHolder holder, int position) {
		// The list is typed List<?>, so every element must be a DefaultAnswerList or this cast
		// throws ClassCastException.
		FirstIncomeQuestion1.DefaultAnswerList entity = (DefaultAnswerList) entitys.get(position);
		TextView qte = (TextView) holder.getView(R.id.Answerdesc_data);
		String answerStr = "";
		for (int i = 0; i < entitys.size(); i++) {
			if (((DefaultAnswerList) entitys.get(position)).isSelected) {
				answerStr = answerStr
						+ ((DefaultAnswerList) entitys.get(position)).Answerdesc + " ";
			}
		}
		qte.setText(entity.Answerdesc);
		// Both branches set the background and the text color, so a recycled cell never keeps the
		// previous option's styling.
		if (entity.isSelected) {
			qte.setBackgroundResource(R.drawable.btnlightbluexml);
			qte.setTextColor(Color.WHITE);
		} else {
			qte.setBackgroundResource(R.drawable.btnwhitexml);
			qte.setTextColor(Color.rgb(5, 90, 109));
		}
	}

	@Override
	public int[] getConvertItemIds() {
		return new int[] { R.id.Answerdesc_data};
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_userfrom_gride;
	}

}
