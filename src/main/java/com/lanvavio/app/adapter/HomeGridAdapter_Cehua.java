/*
 * Builds a fixed four-cell home grid in which each cell pairs a title from the hometitle_cehua
 * string array with an icon, a background and an optional count badge. The three arrays are
 * matched by position, so icons, bgImages and titles each need at least four entries. Counts come
 * as strings from the base's entitys list, one per position.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;

import java.util.ArrayList;

public class HomeGridAdapter_Cehua extends BaseAdapter{
	private int[] icons = {R.drawable.tb3, R.drawable.tb4, R.drawable.tb5, R.drawable.tb6};
	private int[] bgImages = {R.drawable.xd_tab1, R.drawable.xd_tab2, R.drawable.xd_tab1, R.drawable.xd_tab2};
	private String[] titles = null;
	/**
	 * Cell height of 61 dip converted to pixels with the system display density and truncated,
	 * e.g. 61 × 1.5 = 91.5, giving 91 px.
	 */
	private int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 61, Resources.getSystem().getDisplayMetrics());

	public HomeGridAdapter_Cehua(Context context, ArrayList list) {
		super(context, list);
		titles = context.getResources().getStringArray(R.array.hometitle_cehua);
	}

	@Override
	public int getCount() {
		return icons.length;
	}

	@Override
	public int getLayoutId() {
		return R.layout.gridview_main_itemcehua;
	}

	@Override
	public void initViews(ViewHolder holder,int position) {
		// Formatting with an empty string removes any %s placeholder from the title, so a title
		// like "A%s" shows as "A".
		String s = String.format(titles[position], "");
		((TextView) holder.getView(R.id.titleAndCount)).setText(s);
		((ImageView) holder.getView(R.id.leftimage)).setImageResource(icons[position]);
		((ViewGroup) holder.getView(R.id.contentlayout)).setBackgroundResource(bgImages[position]);
		((ViewGroup) holder.getView(R.id.homegrid_root)).setLayoutParams(new AbsListView.LayoutParams(-1, height));
		((TextView)holder.getView(R.id.listNum)).setVisibility(View.GONE);
		getStr(position, ((TextView)holder.getView(R.id.listNum)));
	}

	// 显示角标数字，超过99显示99+，空或0时隐藏
	private void getStr(int position, TextView numText) {
		// With fewer counts than cells, the badge stays hidden because initViews has just set it
		// GONE. Otherwise "7" shows "7", "150" shows "99+", and an empty value or "0" hides the
		// badge; a non-numeric string makes Integer.parseInt throw NumberFormatException.
		if(entitys.size() <= position) return;

		numText.setVisibility(View.VISIBLE);
		String s = (String) entitys.get(position);
		if(TextUtils.isEmpty(s) || "0".equals(s) ){
			numText.setVisibility(View.GONE);
		}else{
			int p = Integer.parseInt(s);
			if (p <= 99) {
				numText.setText(s);
			}else{
				numText.setText("99+");
			}
		}

	}

	@Override
	public int[] getConvertItemIds() {
		return new int[]{ R.id.titleAndCount, R.id.leftimage,R.id.contentlayout , R.id.homegrid_root,R.id.listNum};
	}

}
