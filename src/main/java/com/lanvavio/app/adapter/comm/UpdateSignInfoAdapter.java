/*
 * Binds UpdateSignHistory records into list rows for a BaseAdapter-style list. getView inflates a
 * row only when none is recycled, then fetches its child views through the ViewHolder tag cache.
 * It fills four text fields from the record at that position and sets the icon and divider from
 * the row's position in mList, which is supplied through setList in the constructor.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.entity.UpdateSignHistory;
import com.lanvavio.app.util.StringUtils;

import java.util.List;

public class UpdateSignInfoAdapter extends HXBaseAdapter<UpdateSignHistory> {

	public UpdateSignInfoAdapter(Context context, List<UpdateSignHistory> list) {
		super(context);
		setList(list);
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			// Only a fresh row is inflated; a recycled convertView already carries its children
			// and the SparseArray tag that ViewHolder.get reads.
			convertView= LayoutInflater.from(context).inflate(R.layout.item_update_sign_info,null);
		}

		TextView tv_01 = ViewHolder.get(convertView, R.id.tv_01);
		TextView tv_02 = ViewHolder.get(convertView, R.id.tv_02);
		TextView tv_03 = ViewHolder.get(convertView, R.id.tv_03);
		TextView tv_04 = ViewHolder.get(convertView, R.id.tv_04);
		ImageView iv_icon = ViewHolder.get(convertView, R.id.iv_icon);
		View divider = ViewHolder.get(convertView, R.id.divider);


		final UpdateSignHistory updateSignHistory = mList.get(position);
		tv_01.setText(updateSignHistory.getModifyUserName());
		tv_02.setText(updateSignHistory.getModifyDate());
		tv_03.setText(updateSignHistory.getModifyMobile());
		// The address goes through StringUtils.decodeText before display, while the other three
		// fields are shown as returned.
		tv_04.setText(StringUtils.decodeText(updateSignHistory.getModifyAddress()));




		// With 3 rows, row 0 gets the "on" icon and rows 1 and 2 the plain one; both branches set
		// the image because a recycled row keeps its old icon.
		if (position==0){
			iv_icon.setImageResource(R.drawable.customer_khcx_time_on);
		}else {
			iv_icon.setImageResource(R.drawable.customer_khcx_time);
		}
		// Only the last row hides its divider, so with 3 rows row 2 is GONE; VISIBLE must be
		// restored on the others because recycled rows keep the last visibility set.
		if (position==(mList.size()-1)){
			divider.setVisibility(View.GONE);
		}else {
			divider.setVisibility(View.VISIBLE);
		}


		return convertView;
	}
}
