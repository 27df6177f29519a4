/*
 * Binds a list of job entries into single-choice rows, each shown as one text view whose look
 * reflects whether the entry is selected. The inherited base adapter supplies `entitys`, inflates
 * the layout named by `getLayoutId`, and looks up the ids from `getConvertItemIds` through the
 * holder passed to `initViews`.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.OfficeEntity;

import java.util.List;

public class SingleChoiceJobAdapter2 extends BaseAdapter {

	public SingleChoiceJobAdapter2(Context c,List<?> l) {
		super(c, l);
	}

	@Override
	public void initViews(com.zenrarex.frame.base.BaseAdapter.ViewHolder holder, int position) {
		// Each list element must be an `OfficeEntity.Office`, or this cast fails.
		OfficeEntity.Office entity = (OfficeEntity.Office) entitys.get(position);
		TextView tv = (TextView) holder.getView(R.id.choiceitem);
		// When JobName is null or empty, the text is not set, so the view keeps whatever text it
		// already held.
		if (!TextUtils.isEmpty(entity.JobName)) {
			tv.setText(entity.JobName);
		}
		
		// Selected rows get the light-blue background with white text; unselected rows get the
		// white background with a teal text colour of rgb(5, 90, 109).
		if (entity.isSelected) {
			tv.setBackgroundResource(R.drawable.btnlightbluexml);
			tv.setTextColor(Color.WHITE);
		} else {
			tv.setBackgroundResource(R.drawable.btnwhitexml);
			tv.setTextColor(Color.rgb(5, 90, 109));
		}

	}

	@Override
	public int[] getConvertItemIds() {
		return new int[]{
				R.id.choiceitem
		};
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_singlechoice2;
	}

}
