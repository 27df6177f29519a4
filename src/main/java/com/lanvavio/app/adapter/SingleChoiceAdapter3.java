/*
 * Shows the answer options of a FirstIncomeQuestion1 question as a single-choice list. Each
 * DefaultAnswerList row displays its Answerdesc and is coloured by its isSelected flag.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.FirstIncomeQuestion1;

import java.util.List;

/** 首次来访来意 */

public class SingleChoiceAdapter3 extends BaseAdapter{
	public SingleChoiceAdapter3(Context context, List entitys) {
		super(context, entitys);
	}
	
	@Override
	public void initViews(ViewHolder vh, int position) {
		// Entries must be FirstIncomeQuestion1.DefaultAnswerList objects, or this cast fails when
		// the row is bound.
		FirstIncomeQuestion1.DefaultAnswerList single = (FirstIncomeQuestion1.DefaultAnswerList) entitys.get(position);
		TextView textView=((TextView)vh.getView(R.id.choiceitem));
		textView.setText(single.Answerdesc);
		// The styling matches SingleChoiceAdapter, but the layout is item_singlechoice3; both
		// branches set the colours so recycled rows show their own state.
		if(single.isSelected){
			textView.setBackgroundResource(R.color.list_item_title);
			textView.setTextColor(context.getResources().getColor(R.color.white));
		}else{
			textView.setBackgroundResource(R.color.gray_bg);
			textView.setTextColor(context.getResources().getColor(R.color.black));
		}
	};
	
	@Override
	public int[] getConvertItemIds() {
		return new int[] { R.id.choiceitem};
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.item_singlechoice3;
	}

}
