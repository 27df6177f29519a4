/*
 * Draws a single-choice list of NameValueItem names. The selected entry gets the list_item_title
 * background with white text, and the others get gray_bg with black text.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.NameValueItem;

import java.util.List;

public class SingleChoiceAdapter extends BaseAdapter{
	public SingleChoiceAdapter(Context context, List entitys) {
		super(context, entitys);
	}
	
	@Override
	public void initViews(ViewHolder vh, int position) {
		NameValueItem single = (NameValueItem) entitys.get(position);
		TextView textView=((TextView)vh.getView(R.id.choiceitem));
		textView.setText(single.name);
		// Both branches set the background and text colour, so a recycled row always reflects its
		// current item's isSelected; this adapter reads the flag but never changes it.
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
		return R.layout.item_singlechoice2;
	}

}
