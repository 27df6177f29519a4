/*
 * Binds FirstIncomeEntity records into rows by writing OrderName, lastfollowDT, SFdate,
 * AccessType, TjName and TjDate into text views. A status label is shown only for certain IsOver
 * values.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.FirstIncomeEntity;

import java.util.List;

public class FirstIncomeAdapter extends BaseAdapter {

	public FirstIncomeAdapter(Context context, List<? extends Object> entitys) {
		super(context, entitys);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_firstincome;
	}

	@Override
	public int[] getConvertItemIds() {
		return new int[] { R.id.headimage, R.id.OrderName_data, R.id.state,
				R.id.genjin_data, R.id.SFdate_data, R.id.Ly_qd, R.id.Tj_name,
				R.id.TjDate_data };
	}

	@Override
	public void initViews(ViewHolder vh, int position) {
		// In SFdate and TjDate every hyphen is turned into a slash; neither field may be null, or
		// replace throws.
		FirstIncomeEntity firstincomentity = (FirstIncomeEntity) entitys
				.get(position);
		((TextView) vh.getView(R.id.OrderName_data))
				.setText(firstincomentity.OrderName);
		((TextView) vh.getView(R.id.genjin_data))
				.setText(firstincomentity.lastfollowDT);
		((TextView) vh.getView(R.id.SFdate_data)).setText(firstincomentity.SFdate.replace("-","/"));
		((TextView) vh.getView(R.id.Ly_qd)).setText(firstincomentity.AccessType);
		((TextView) vh.getView(R.id.Tj_name)).setText(firstincomentity.TjName);
		((TextView) vh.getView(R.id.TjDate_data)).setText(firstincomentity.TjDate.replace("-","/"));
		((TextView) vh.getView(R.id.state)).setVisibility(View.GONE);
		// The label is hidden first and shown only when IsOver is "1", empty or the literal text
		// "null", so a recycled row never keeps an earlier row's label.
		if ("1".equals(firstincomentity.IsOver)
				|| "".equals(firstincomentity.IsOver)
				|| "null".equals(firstincomentity.IsOver)) {
			((TextView) vh.getView(R.id.state)).setVisibility(View.VISIBLE);
			((TextView) vh.getView(R.id.state)).setText("逾期");
		}

	}
}
