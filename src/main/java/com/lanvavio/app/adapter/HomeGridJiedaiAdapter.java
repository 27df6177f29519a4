/*
 * Fills a fixed eight-cell home grid, with each cell's title, icon and background chosen by
 * position from a string-array resource and two parallel drawable arrays. The constructor's list
 * supplies a count string per position, shown as a badge on the cell. initViews hides the badge
 * and then lets getStr reveal it when a non-zero count exists for that position.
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

public class HomeGridJiedaiAdapter extends BaseAdapter{
  /**
   * Eight icons, one per cell. Their order must match the home_jiedai_titles resource and
   * bgImages, because all three are read with the same position.
   */
  private  	int[] icons = {
			           R.drawable.tb2,
			           R.drawable.tb3,
			           R.drawable.tb4,
			           R.drawable.tb5,
			           R.drawable.tb6,
			           R.drawable.tb7,
			           R.drawable.tb8,
			           R.drawable.icon_kpkhjk
			             };
	/**
	 * Backgrounds alternate between two drawables, so even positions (0, 2, 4, 6) use one and odd
	 * positions use the other.
	 */
	private int[] bgImages  = {
			                   R.drawable.xd_tab1,
			                   R.drawable.xd_tab2,
			                   R.drawable.xd_tab1,
			                   R.drawable.xd_tab2,
			                   R.drawable.xd_tab1,
			                   R.drawable.xd_tab2,
			                   R.drawable.xd_tab1,
	                           R.drawable.xd_tab2
	} ;  
	private  String[]  titles=null;
	 /**
	  * Cell height of 65dp in pixels, from the system display metrics. At density 3.0 this is 195
	  * px. It is applied to every cell's root in initViews.
	  */
	 private   int  height=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65, Resources.getSystem().getDisplayMetrics());
	public HomeGridJiedaiAdapter(Context context, ArrayList entitys) {
		super(context, entitys);
		Resources recource=context.getResources();
		titles=recource.getStringArray(R.array.home_jiedai_titles);
	}

	@Override
	public int[] getConvertItemIds() {
		int[] ids=new int[]{R.id.titleAndCount,R.id.leftimage,R.id.contentlayout,R.id.homegrid_root,R.id.listNum};
		return ids;
	}

	@Override
	public int getCount() {
		return 8;
	}

	@Override
	public void initViews(com.zenrarex.frame.base.BaseAdapter.ViewHolder vh, int position) {
		// An empty format argument removes any %s placeholder from the title text and leaves
		// titles without one unchanged.
		String str = String.format(titles[position],"");
		((TextView) vh.getView(R.id.titleAndCount)).setText(str);
		((ImageView) vh.getView(R.id.leftimage)).setImageResource(icons[position]);
		((ViewGroup) vh.getView(R.id.contentlayout)).setBackgroundResource(bgImages[position]);
		((ViewGroup) vh.getView(R.id.homegrid_root)).setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		((TextView) vh.getView(R.id.listNum)).setVisibility(View.GONE);
		getStr(position, (TextView) vh.getView(R.id.listNum));
	}
	// 显示角标数量，超过99显示"99+"
	private void getStr(int position, TextView titleAndCount) {
		// With fewer count strings than positions, later cells never show a badge, because
		// initViews already hid it.
		if(entitys.size() <= position)return;
		titleAndCount.setVisibility(View.VISIBLE);
		String str = (String) entitys.get(position);
		if(TextUtils.isEmpty(str)||"0".equals(str)){
			titleAndCount.setVisibility(View.GONE);
		}else{
			// For example, "250" is shown as "99+", while "" or "0" hides the badge. The string
			// must parse as an int, or NumberFormatException is thrown.
			int i = Integer.parseInt(str);
			if(i > 99) str = "99+";
			titleAndCount.setText(str);
		}
	}

	@Override
	public int getLayoutId() {
		
		return R.layout.gridview_main_item;
	}

}
