/*
 * Shows one expandable group for the organisation in a PartBBean, whose children are the
 * ManagerPartBData employees in its list, and lets the user pick at most one of them. The group
 * count is fixed at 1, and every child lookup ignores groupPosition and indexes only by
 * childPosition into data.getmList(). Selection lives in each item's ischecked flag: a tap on a
 * child rewrites the flags across the whole list and calls notifyDataSetChanged, and the next bind
 * of each row shows or hides its check mark from that flag.
 */
package com.lanvavio.app.adapter.notice;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.bean.PartBBean;
import com.lanvavio.app.mode.entity.ManagerPartBData;
import com.lanvavio.app.view.AnimatedExpandableListView;

/**
 * 客户分配B类
 */
public class CustomerManagerTypeBAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

	/**
	 * Held by reference, so the checked flags set by the click handler are visible through the
	 * caller's object.
	 */
	private PartBBean data;
	private LayoutInflater inflater;

	public CustomerManagerTypeBAdapter(Context context, PartBBean data) {
		this.data = data;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getGroupCount() {
		// A single group; its position is passed to the child methods but not used by them.
		return 1;
	}

	@Override
	public int getRealChildrenCount(int groupPosition) {
		return data.getmList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return data;
	}

	@Override
	public ManagerPartBData getChild(int groupPosition, int childPosition) {
		// Returns the typed item instead of Object, which covariant return types allow.
		return data.getmList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		final GroupHolder holder;
		if (convertView == null) {
			holder = new GroupHolder();
			convertView = inflater.inflate(R.layout.item_manage_b_header,
					parent, false);
			holder.tv_header_name = (TextView) convertView
					.findViewById(R.id.tv_header_name);
			holder.iv_righticon = (ImageView) convertView
					.findViewById(R.id.iv_righticon);
			holder.tv_header_num = (TextView) convertView
					.findViewById(R.id.tv_header_num);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}
		settext(holder.tv_header_name, data.getOrgName());
		// The count line is never empty, e.g. a total of 5 renders as 今日已分配5人.
		settext(holder.tv_header_num, "今日已分配" + data.getTotal() + "人");
		// The arrow icon follows the expanded state, and an image is set in both branches so
		// recycled headers never keep a stale icon.
		if (isExpanded) {
			holder.iv_righticon.setImageResource(R.drawable.xd_xia);
		} else {
			holder.iv_righticon.setImageResource(R.drawable.xd_shang);
		}
		return convertView;
	}

	@Override
	public View getRealChildView(final int groupPosition,
			final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		final ChildHolder holder;
		if (convertView == null) {
			holder = new ChildHolder();
			convertView = inflater.inflate(R.layout.item_manage_b_child,
					parent, false);
			holder.iv_check = (ImageView) convertView
					.findViewById(R.id.iv_check);
			holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
			holder.tv_child_job = (TextView) convertView
					.findViewById(R.id.tv_child_job);
			holder.tv_child_name = (TextView) convertView
					.findViewById(R.id.tv_child_name);
			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();
		}

		// Rebound on every call, and the click listener set below replaces any earlier one, so a
		// recycled row always acts on the child position it now shows.
		ManagerPartBData bean = data.getmList().get(childPosition);
		holder.tv_child_name.setText(bean.getEmployeeName());
		holder.tv_child_job.setText(bean.getJobName());
		// INVISIBLE rather than GONE keeps the check mark's space, so row content does not shift
		// when the selection changes.
		if (bean.ischecked()) {
			holder.iv_check.setVisibility(View.VISIBLE);
		} else {
			holder.iv_check.setVisibility(View.INVISIBLE);
		}
		// Gender code 1 selects the male head and 2 the female head; null, empty or any other code
		// falls back to the male head.
		if (!TextUtils.isEmpty(bean.getGender())
				&& bean.getGender().equals("1")) {
			holder.iv_head.setImageResource(R.drawable.head_man);
		} else if (!TextUtils.isEmpty(bean.getGender())
				&& bean.getGender().equals("2")) {
			holder.iv_head.setImageResource(R.drawable.head_female);
		} else {
			holder.iv_head.setImageResource(R.drawable.head_man);
		}
		// Toggle the tapped child; all others are unchecked (single selection)
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// For example, tapping row 2 while row 0 is checked sets row 2 and clears row 0,
				// and tapping the checked row again leaves no row selected.
				for (int i = 0; i < data.getmList().size(); i++) {
					ManagerPartBData item = data.getmList().get(i);
					if (childPosition == i) {
						if (item.ischecked()) {
							item.setIschecked(false);
						} else {
							item.setIschecked(true);
						}
					} else {
						item.setIschecked(false);
					}
				}
				// Rebinds every visible row so each check mark matches the flags just written.
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	/**
	 * Writes only non-empty strings; otherwise the header keeps its current text.
	 */
	private void settext(TextView tv_header_name, String orgName) {
		if (!TextUtils.isEmpty(orgName)) {
			tv_header_name.setText(orgName);
		}
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	static class GroupHolder {
		TextView tv_header_name;
		TextView tv_header_num;
		ImageView iv_righticon;
	}

	/**
	 * Caches the child row's views so recycled rows rebind without new lookups.
	 */
	static class ChildHolder {
		TextView tv_child_job;
		TextView tv_child_name;
		ImageView iv_head;
		ImageView iv_check;
	}

}
