/*
 * Builds a fixed two-cell home grid whose titles, tb1 and tb4 icons, and backgrounds are indexed
 * by position. Each cell has a listNum badge that initViews hides. getStr shows it again only when
 * the base's entitys list holds a count string for that position that is neither empty nor "0".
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

public class HomeGridAdapter_fenxiao extends BaseAdapter{
	private int[] icons = {R.drawable.tb1, R.drawable.tb4};
	private int[] bgImages = {R.drawable.xd_tab1, R.drawable.xd_tab2};
	private String[] titles = null;
	/**
	 * 65 dip in pixels by the system display density, e.g. 195 px at density 3.
	 */
	private int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65, Resources.getSystem().getDisplayMetrics());

	public HomeGridAdapter_fenxiao(Context context, ArrayList list) {
		super(context, list);
		titles = new String[] { "客户报备", "客户跟进%s"};
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public int getLayoutId() {
		return R.layout.gridview_main_item;
	}

	@Override
	public void initViews(ViewHolder holder,int position) {
		// The first title has no %s, so formatting leaves it unchanged; the second loses its
		// placeholder and reads "客户跟进".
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
		// Beyond this check, a count of "42" shows as "42" and "100" as "99+"; a non-numeric value
		// makes Integer.parseInt throw NumberFormatException out of initViews.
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
		return new int[]{ R.id.titleAndCount, R.id.leftimage,R.id.contentlayout , R.id.homegrid_root};
	}

}
