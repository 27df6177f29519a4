/*
 * Renders the name-column table for agent data monitoring, one row per SJJCFangyuanTableDataBean
 * with up to six values. Columns 5 and 6 appear only when their value is non-null, and column 7 is
 * always hidden. sortNotify sets a selected column index and setDataWithType resets it to 0. That
 * index highlights the same column in every row, and 0 means no highlight.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.bean.SJJCFangyuanTableDataBean;

import java.util.List;

/**
 * 数据监测 代理商表名字列adapter
 */
public class SJJCFangyuanAmountDlsAdapter extends HXBaseAdapter<SJJCFangyuanTableDataBean> {

	/**
	 * Index into the row's seven-element text view array. 0 means none, so the first column is
	 * never highlighted, and a value above 6 throws ArrayIndexOutOfBoundsException.
	 */
	private int selectClum;

	public SJJCFangyuanAmountDlsAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_dls, null);
		}

		View view = convertView;
		TextView tv_01 = ViewHolder.get(view, R.id.tv_01);
		TextView tv_02 = ViewHolder.get(view, R.id.tv_02);
		TextView tv_03 = ViewHolder.get(view, R.id.tv_03);
		TextView tv_04 = ViewHolder.get(view, R.id.tv_04);
		TextView tv_05 = ViewHolder.get(view, R.id.tv_05);
		TextView tv_06 = ViewHolder.get(view, R.id.tv_06);
		TextView tv_07 = ViewHolder.get(view, R.id.tv_07);
    	tv_07.setVisibility(View.GONE);
		LinearLayout ll_main = ViewHolder.get(view, R.id.ll_main);
		TextView[] textViews={tv_01,tv_02,tv_03,tv_04,tv_05,tv_06,tv_07};
		/**
		 * 添加数据
		 */
		final SJJCFangyuanTableDataBean bean = mList.get(position);
		// This tests for null, not for empty: an empty string keeps the column visible, and
		// setText then shows "0".
		if (bean.getColumn6() != null) {
			tv_06.setVisibility(View.VISIBLE);
		} else {
			tv_06.setVisibility(View.GONE);
		}
		if (bean.getColumn5() != null) {
			tv_05.setVisibility(View.VISIBLE);
		} else {
			tv_05.setVisibility(View.GONE);
		}
		setText(tv_01, bean.getColumn1());
		setText(tv_02, bean.getColumn2());
		setText(tv_03, bean.getColumn3());
		setText(tv_04, bean.getColumn4());
		setText(tv_05, bean.getColumn5());
		setText(tv_06, bean.getColumn6());
		if (position % 2 == 0) {
			ll_main.setBackgroundColor(context.getResources().getColor(R.color.bg_F1F1));
		} else {
			ll_main.setBackgroundColor(context.getResources().getColor(R.color.white));
		}
		// Every column is reset to unselected colours first, so a recycled row loses an earlier
		// highlight before the current one is applied.
		for (int i = 0; i < textViews.length; i++) {
			textViews[i].setBackgroundColor(context.getResources().getColor(R.color.transparent));
			textViews[i].setTextColor(context.getResources().getColor(R.color.bg_6666));


		}

		if (selectClum!=0) {
			textViews[selectClum].setBackgroundColor(context.getResources().getColor(R.color.white));
			textViews[selectClum].setTextColor(context.getResources().getColor(R.color.t_title_blue));
		}


		return convertView;
	}


	/**方法说明:  设置数据并重置选中列
	 */
	public void setDataWithType(List<SJJCFangyuanTableDataBean> list) {
		// Reset before setList, so a highlight from the old data does not carry over to the new
		// list.
		selectClum=0;
		setList(list);
	}

	/**方法说明:  点击第几列列表 刷新
	 * @param selectClum 点击的是第几列
	 */
	public void sortNotify(int selectClum) {
		// Stores the index and then redraws all rows. For example, 2 paints the third column white
		// with blue text in every visible row.
		this.selectClum = selectClum;
		notifyDataSetChanged();
	}



	private void setText(TextView textView, String s) {
		// A null or empty value becomes "0", so missing numbers read as zero.
		if (TextUtils.isEmpty(s)) {
			textView.setText("0");
		} else {
			textView.setText(s);
		}
	}

}
