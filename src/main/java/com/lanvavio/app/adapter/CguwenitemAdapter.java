/*
 * Binds CguwendataEntity rows, each showing an employee name, a gender avatar and two icons. Both
 * icons open TelDialog with the entity's UserName and Mobile. They differ only in the mode
 * argument: 1 for the message icon and 0 for the call icon.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.CguwendataEntity;
import com.lanvavio.app.widget.TelDialog;

import java.util.List;

public class CguwenitemAdapter extends BaseAdapter {
	/**
	 * Reassigned on every bind, so it only refers to the name view of the row bound most recently.
	 */
	private TextView gName;

	public CguwenitemAdapter(Context context, List<?> entitys) {
		super(context, entitys);
	}

	@Override
	public int[] getConvertItemIds() {
		return new int[] { R.id.gName, R.id.gwen,R.id.gIphone,R.id.gMessage};
	}

	@Override
	public void initViews(ViewHolder holder, int position) {
		final CguwendataEntity cguwen = (CguwendataEntity) entitys.get(position);
		gName = (TextView) holder.getView(R.id.gName);
		gName.setText(cguwen.EmployeeName);
		// Only "1" selects baobei_icon_peo2. Any other value, including null, selects peo_wmen.
		if ("1".equals(cguwen.Gender)) {
			((ImageView) holder.getView(R.id.gwen))
					.setImageResource(R.drawable.baobei_icon_peo2);
		} else {
			((ImageView) holder.getView(R.id.gwen))
					.setImageResource(R.drawable.peo_wmen);
		}
		 
		// Both listeners are set again on every bind and capture this row's entity, so a recycled
		// row never opens the dialog for an earlier entity.
		holder.getView(R.id.gMessage).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						TelDialog.showDialog(context,1,
								cguwen.UserName,cguwen.Mobile);
					}
				});
		holder.getView(R.id.gIphone).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						TelDialog.showDialog(context, 0,
								cguwen.UserName, cguwen.Mobile);
					}
				});
	}

	@Override
	public int getLayoutId() {
		return R.layout.cguwenadapter_item;
	}

}
