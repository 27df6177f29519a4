/*
 * Renders EmployeeEntity search results with an avatar chosen by gender, the name, an online
 * label, the job name and a selection image. Selected entries show the gouxuan image. Unselected
 * entries get the transparent colour resource, which clears any tick left on a recycled row.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.EmployeeEntity;

import java.util.List;

/** 搜索同事列表 */

public class SearchEmployeeAdapter extends BaseAdapter {
	public SearchEmployeeAdapter(Context context, List<?> entitys) {
		super(context, entitys);
	}

	@Override
	public int[] getConvertItemIds() {
		// Each id is read in initViews; selectBut is an ImageView that shows the tick.
		return new int[] { R.id.headimg, R.id.username, R.id.state_text, R.id.job, R.id.selectBut };
	}

	@Override
	public void initViews(ViewHolder vh, int position) {
		EmployeeEntity entity = (EmployeeEntity) entitys.get(position);

		// 头像
		if ("1".equals(entity.Gender)) {
			((ImageView) vh.getView(R.id.headimg)).setImageResource(R.drawable.head_man);
		} else {
			((ImageView) vh.getView(R.id.headimg)).setImageResource(R.drawable.head_female);
		}
		// 姓名
		((TextView) vh.getView(R.id.username)).setText(entity.EmployeeName);
		// 状态
		String status = "";
		// Status is compared case-sensitively with "True", so any other value, including null or
		// "true", shows 离线.
		if ("True".equals(entity.Status)) {
			status = "(在线)";
		} else {
			status = "(离线)";
		}
		((TextView) vh.getView(R.id.state_text)).setText(status);
		// JobName
		((TextView) vh.getView(R.id.job)).setText(entity.JobName);
		// 处理选中
		if (entity.isSelected) {
			((ImageView) vh.getView(R.id.selectBut)).setImageResource(R.drawable.gouxuan);
		} else {
			((ImageView) vh.getView(R.id.selectBut)).setImageResource(R.color.transparent);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_groupchild;
	}
}
