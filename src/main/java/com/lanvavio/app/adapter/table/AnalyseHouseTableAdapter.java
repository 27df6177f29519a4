/*
 * Fills a scrollable table with fixed placeholder content: 30 rows by 10 columns, plus a header
 * row and a header column at index -1. Every cell uses the same inflated layout, whose inner
 * LinearLayout is emptied and refilled with generated TextViews on each bind. The corner and
 * header cells get one TextView, and each data cell gets three side by side.
 */
package com.lanvavio.app.adapter.table;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.util.DensityUtils;
import com.lanvavio.app.widget.table.adapters.BaseTableAdapter;

public class AnalyseHouseTableAdapter extends BaseTableAdapter {

	private Context mContext;
	private LayoutInflater inflater;

	public AnalyseHouseTableAdapter(Context mContext) {
		this.mContext = mContext;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public int getItemViewType(int row, int column) {
		// One view type for all cells, so any recycled cell can be reused anywhere because its
		// content is rebuilt each time.
		return 0;
	}

	@Override
	public int getColumnCount() {
		return 10;
	}

	@Override
	public int getRowCount() {
		return 30;
	}

	@Override
	public View getView(int row, int column, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.item_source_table_mian,
					parent, false);
		}
		LinearLayout mLl_main = (LinearLayout) convertView
				.findViewById(R.id.ll_main);
		// Needed because recycled cells still hold the TextViews added last time; without it a
		// reused data cell would grow from three children to six.
		mLl_main.removeAllViews();
		if (row == -1 && column == -1) {
			addTextView(mLl_main, "楼层",R.drawable.shape_source_dbee);
			return convertView;
		}
		if (row == -1) {
			addTextView(mLl_main, "1单元",R.drawable.shape_source_dbee);
			return convertView;
		}
		if (column == -1) {
			addTextView(mLl_main, "12层",R.drawable.shape_source_white);
			return convertView;
		}
		// Three equal-weight TextViews share each data cell, matching the 3 × 100dp width that
		// getWidth returns for data columns.
		for (int i = 0; i < 3; i++) {
			addTextView(mLl_main, "123", R.drawable.shape_source_white);
		}

		return convertView;
	}

	private void addTextView(LinearLayout mLl_main, String content,
			int backGroundId) {
		TextView mTview = new TextView(mContext);
		mTview.getPaint().setAntiAlias(true);
		mTview.setTextColor(mContext.getResources()
				.getColor(R.color.bg_3333));
		// Width 0 with weight 1 splits the row evenly among however many TextViews are added.
		mTview.setLayoutParams(new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT, 1));
		mTview.setGravity(Gravity.CENTER);
		mTview.setBackgroundResource(backGroundId);
		if (TextUtils.isEmpty(content)) {
			mTview.setText("");
		} else {
			mTview.setText(content);
		}
		mLl_main.addView(mTview);
	}

	@Override
	public int getWidth(int column) {
		if (column == -1) {
			return DensityUtils.dp2px(mContext, 60);
		}
		// Data columns are 300dp, so each of the three sub-cells gets 100dp; the header column at
		// -1 is 60dp.
		return DensityUtils.dp2px(mContext, 100) * 3;
	}

	@Override
	public int getHeight(int row) {
		return DensityUtils.dp2px(mContext, 42);
	}
}
