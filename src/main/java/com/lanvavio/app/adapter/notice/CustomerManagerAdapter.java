/*
 * Backs an animated expandable list in which each group is one ManagerPartAData entry and its
 * children are that entry's user list of PartAUserData. Counts and lookups index straight into the
 * list given at construction, so group g and child c resolve to mList.get(g).getUserList().get(c).
 * Header and child rows are inflated only when no recycled view is passed in, with their inner
 * views cached in a holder stored as the view tag, and are rebound on every call. Child rows are
 * not selectable.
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
import com.lanvavio.app.mode.entity.ManagerPartAData;
import com.lanvavio.app.mode.entity.PartAUserData;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.StringUtils;
import com.lanvavio.app.view.AnimatedExpandableListView;

import java.util.List;

public class CustomerManagerAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

	/**
	 * Holds the caller's list by reference, not a copy; group positions are indexes into it.
	 */
	private List<ManagerPartAData> mList;
	private LayoutInflater inflater;

	public CustomerManagerAdapter(Context context, List<ManagerPartAData> mList) {
		this.mList = mList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getGroupCount() {
		return ListUtils.getListSize(mList);
	}

	@Override
	public int getRealChildrenCount(int groupPosition) {
		// Children of group g are the users of entry g, so an entry with three users gives child
		// positions 0 to 2.
		return ListUtils.getListSize(mList.get(groupPosition).getUserList());
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mList.get(groupPosition).getUserList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids restart at 0 in every group, so an id only identifies a row together with its
		// group position.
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
		// On first use the header layout is inflated and its four views cached in a GroupHolder
		// tag; recycled views skip the findViewById lookups.
		if (convertView == null) {
			holder = new GroupHolder();
			convertView = inflater.inflate(R.layout.item_manage_header, parent,
					false);
			holder.tv_header_name = (TextView) convertView
					.findViewById(R.id.tv_header_name);
			holder.tv_header_num = (TextView) convertView
					.findViewById(R.id.tv_header_num);
			holder.iv_righticon = (ImageView) convertView
					.findViewById(R.id.iv_righticon);
			holder.v_footer = convertView.findViewById(R.id.v_footer);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}

		// Expanded groups show the down icon and the footer view; collapsed groups show the up
		// icon and use GONE so the footer takes no space.
		if (isExpanded) {
			holder.iv_righticon.setImageResource(R.drawable.team_item_dowm);
			holder.v_footer.setVisibility(View.VISIBLE);
		} else {
			holder.iv_righticon.setImageResource(R.drawable.team_item_up);
			holder.v_footer.setVisibility(View.GONE);
		}

		setText(holder.tv_header_name, mList.get(groupPosition).getName());
		// The count line always has content, e.g. a total of 3 renders as (待确认分配3人).
		setText(holder.tv_header_num,
				"(待确认分配" + mList.get(groupPosition).getTotal() + "人)");

		return convertView;
	}

	@Override
	public View getRealChildView(final int groupPosition,
			final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {

		final ChildHolder holder;
		if (convertView == null) {
			holder = new ChildHolder();
			convertView = inflater.inflate(R.layout.item_manage_child, parent,
					false);
			holder.tv_c_name = (TextView) convertView
					.findViewById(R.id.tv_c_name);
			holder.tv_c_mobile = (TextView) convertView
					.findViewById(R.id.tv_c_mobile);
			holder.tv_c_time = (TextView) convertView
					.findViewById(R.id.tv_c_time);
			holder.tv_c_team = (TextView) convertView
					.findViewById(R.id.tv_c_team);
			holder.tv_c_saler = (TextView) convertView
					.findViewById(R.id.tv_c_saler);
			holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();
		}

		// Looked up directly rather than through getChild, with the same group-then-child
		// indexing.
		PartAUserData child = (PartAUserData) mList.get(groupPosition).getUserList()
				.get(childPosition);
		holder.tv_c_name.setText(child.getName());
		// The mobile number goes through StringUtils.formatPhoneNum before display, while the name
		// is set as is, even when empty.
		holder.tv_c_mobile.setText(StringUtils.formatPhoneNum(child.getMobile()));
		setText(holder.tv_c_time, "首访:" + child.getFirstVisitTime());
		// The old salesperson is wrapped in brackets, and the team cell joins the new team and new
		// salesperson with a hyphen, as [T-S].
		setText(holder.tv_c_saler, "[" + child.getOldSaleName() + "]");
		setText(holder.tv_c_team, "[" + child.getNewTeamName() + "-"
				+ child.getNewSaleName() + "]");
		// Only a gender equal to 女 picks the female avatar; null, empty or any other value gets
		// the male one, and both branches set an image so a recycled view never keeps the old
		// avatar.
		if (!TextUtils.isEmpty(child.getGender())
				&& child.getGender().equals("女")) {
			holder.iv_head.setImageResource(R.drawable.female_round);
		} else {
			holder.iv_head.setImageResource(R.drawable.man_round);
		}
		return convertView;
	}

	/**
	 * Writes only non-empty strings; for null or empty input the TextView keeps its current text.
	 */
	private void setText(TextView tv_c_name, String name) {
		if (!TextUtils.isEmpty(name)) {
			tv_c_name.setText(name);
		}
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning false makes every child row non-selectable.
		return false;
	}

	/**
	 * Caches the header's views so recycled group rows rebind without searching the layout again.
	 */
	static class GroupHolder {
		TextView tv_header_name;
		TextView tv_header_num;
		ImageView iv_righticon;
		View v_footer;
	}

	static class ChildHolder {
		TextView tv_c_name;
		TextView tv_c_mobile;
		TextView tv_c_time;
		TextView tv_c_team;
		TextView tv_c_saler;
		ImageView iv_head;
	}

}
