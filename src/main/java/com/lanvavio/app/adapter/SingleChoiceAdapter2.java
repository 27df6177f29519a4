/*
 * Draws a single-choice list of NameValueItem entries. A selected row gets the light blue
 * background with white text, and the others get the white background with a dark teal text
 * colour.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.NameValueItem;

import java.util.List;

public class SingleChoiceAdapter2 extends BaseAdapter{
	public SingleChoiceAdapter2(Context context, List entitys) {
		super(context, entitys);
	}
	
	@Override
	public void initViews(ViewHolder vh, int position) {
		NameValueItem single = (NameValueItem) entitys.get(position);
		TextView textView=((TextView)vh.getView(R.id.choiceitem));
		// Prefers the lowercase name field and falls back to Name when name is null or empty.
		if(!TextUtils.isEmpty(single.name)){
			textView.setText(single.name);
		}else{
			textView.setText(single.Name);
		}
		if(single.isSelected){
			textView.setBackgroundResource(R.drawable.btnlightbluexml);
			textView.setTextColor(Color.WHITE);
		}else{
			textView.setBackgroundResource(R.drawable.btnwhitexml);
			// Color.rgb(5, 90, 109) is the unselected text colour, the same value
			// ProjectListAdapter uses for its unselected buttons.
			textView.setTextColor(Color.rgb(5, 90, 109));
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
