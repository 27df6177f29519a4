/*
 * Fills a fixed six-cell home grid with a title, an icon, an alternating background and an
 * optional count badge per cell. Titles come from a string-array resource, and icons and
 * backgrounds come from parallel drawable arrays, all indexed by cell position. The list passed to
 * the constructor holds one count string per position. initViews first hides the badge, then hands
 * it to getStr, which shows it again only for a non-empty, non-zero count.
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

public class HomeGridAdapter_zhuguan extends BaseAdapter{
  /**
   * Icon per cell position. Like bgImages and the title resource, it needs at least getCount()
   * entries, or initViews goes out of bounds.
   */
  private  	int[] icons = {
			           R.drawable.tb3,
			           R.drawable.tb4,
			           R.drawable.tb5,
			           R.drawable.tb6,
			           R.drawable.tb7,
			           R.drawable.icon_kpkhjk
			             };
	private int[] bgImages  = {
			                   R.drawable.xd_tab1,
			                   R.drawable.xd_tab2,
			                   R.drawable.xd_tab1,
			                   R.drawable.xd_tab2,
			                   R.drawable.xd_tab1,
			                   R.drawable.xd_tab2
	} ;  
	private  String[]  titles=null;
	 /**
	  * Cell height of 61dp converted to pixels with the system display metrics, e.g. 122 px at
	  * density 2.0. Every cell gets it as its root layout height in initViews.
	  */
	 private   int  height=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 61, Resources.getSystem().getDisplayMetrics());
	public HomeGridAdapter_zhuguan(Context context, ArrayList entitys) {
		super(context, entitys);
		Resources recource=context.getResources();
		titles=recource.getStringArray(R.array.hometitle_zhuguan);
	}

	@Override
	public int[] getConvertItemIds() {
		int[] ids=new int[]{R.id.titleAndCount,R.id.leftimage,R.id.contentlayout,R.id.homegrid_root,R.id.listNum};
		return ids;
	}

	@Override
	public int getCount() {
		return 6;
	}

	@Override
	public void initViews(com.zenrarex.frame.base.BaseAdapter.ViewHolder vh, int position) {
		// Formatting with an empty argument fills a %s placeholder in the title with nothing. A
		// title without placeholders comes back unchanged, because extra format arguments are
		// ignored.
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
		// A position past the end of the count list keeps the badge hidden, since initViews has
		// already set it to GONE.
		if(entitys.size() <= position)return;
		titleAndCount.setVisibility(View.VISIBLE);
		String str = (String) entitys.get(position);
		if(TextUtils.isEmpty(str)||"0".equals(str)){
			titleAndCount.setVisibility(View.GONE);
		}else{
			// Counts above 99 are capped for display: "150" becomes "99+" while "7" stays "7". A
			// non-numeric string makes parseInt throw NumberFormatException.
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
