/*
 * Backs an expandable list of employee groups, where each UserMessage is a group and its UserList
 * holds the EmployeeEntity children. Group and child rows are rebuilt from recycled views through
 * TitleHolder and ChildHolder tags. Each row's checkbox is wired to the isChecked flag of the
 * model it shows. Checking a group writes the same flag to all of its children and redraws the
 * list, so the child checkboxes follow the group. The checked state lives in the models rather
 * than the views, which lets recycled rows restore it on every bind.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.EmployeeEntity;
import com.lanvavio.app.mode.UserMessage;

import java.util.ArrayList;
import java.util.List;

public class PersonselectAdapter extends BaseExpandableListAdapter{

	private Context context;
	/**
	 * The list of groups is held by reference; the child lookups assume that every group's
	 * UserList is non-null.
	 */
	private ArrayList<UserMessage> list;

	public static class TitleHolder {
		public TextView groupName;
		public TextView num;// 分组总人数
		public CheckBox mGroupchebox;
		public ImageView mJiajian;
	}

	public static class ChildHolder {
		public ImageView image;
		public TextView name;
		public TextView state;
		public TextView job;
		public CheckBox mChildchebox;
	}

	public PersonselectAdapter(Context context,
			ArrayList<UserMessage> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return list.get(groupPosition).UserList.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return list.get(groupPosition).UserList.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return list.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// A null list reports zero groups, so the list shows no rows and asks for no group views.
		if(list != null){
			return list.size();
		}
		return 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, which is why hasStableIds reports false.
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View view,
			ViewGroup viewGroup) {
		TitleHolder mHolder;

		if (view == null) {
			mHolder = new TitleHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_grouplistname, null);
			mHolder.groupName = (TextView) view.findViewById(R.id.groupname);
			mHolder.num = (TextView) view.findViewById(R.id.totalperson);
			mHolder.mGroupchebox = (CheckBox) view.findViewById(R.id.mGroupchebox);
			mHolder.mJiajian = (ImageView) view.findViewById(R.id.mJiajian);
			view.setTag(mHolder);
		} else {
			mHolder = (TitleHolder) view.getTag();
		}
		// A null or empty AssignNum leaves text empty, and the count view is then cleared instead
		// of showing 共人.
		String text = "";
		if (list.get(groupPosition).AssignNum != null
				&& list.get(groupPosition).AssignNum.length() > 0) {
			text = "共" + list.get(groupPosition).AssignNum + "人";
		}
		if (!TextUtils.isEmpty(text)) {
			SpannableStringBuilder textBuilder = new SpannableStringBuilder(text);
			ForegroundColorSpan mForegroundColorSpan = new ForegroundColorSpan(Color.RED);
			// For AssignNum "12" the text is 共12人, which has four characters, so the red span runs
			// from index 1 to 3 and colours only the digits between the first and last character.
			textBuilder.setSpan(mForegroundColorSpan, 1, text.length() - 1, 33);
			mHolder.num.setText(textBuilder);
		} else {
			mHolder.num.setText("");
		}

		mHolder.groupName.setText(list.get(groupPosition).GroupName);

		// The checkbox and the model are captured in finals so that the listener, created anew on
		// each bind, acts on the group this row currently shows.
		final CheckBox box = mHolder.mGroupchebox;
		final UserMessage message = list.get(groupPosition);
		box.setChecked(message.isChecked);
		mHolder.mGroupchebox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The CheckBox has already toggled itself when onClick runs, so its isChecked is
				// the new state, and that state is copied into the group and every child.
				message.isChecked = box.isChecked();
				List<EmployeeEntity> childlist = message.UserList;
				for(int i=0;i<childlist.size();i++){
					childlist.get(i).isChecked = box.isChecked();
				}

				// Redraws so that visible child rows rebind and show the flags just written.
				notifyDataSetChanged();
			}
		});

		// The icon follows the expansion state passed in by the widget: jianhao when the group is
		// expanded, jiahao when it is collapsed.
		if (isExpanded){
			mHolder.mJiajian.setImageResource(R.drawable.jianhao);
		}
		else{
			mHolder.mJiajian.setImageResource(R.drawable.jiahao);
		}

		return view;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
			View view, ViewGroup viewGroup) {
		ChildHolder mHolder;
		final EmployeeEntity peopleMessage = list.get(groupPosition).UserList.get(childPosition);

		if (view == null) {
			mHolder = new ChildHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_personselect, null);
			mHolder.image = (ImageView) view.findViewById(R.id.headimg);
			mHolder.name = (TextView) view.findViewById(R.id.username);
			mHolder.state = (TextView) view.findViewById(R.id.state_text);
			mHolder.job = (TextView) view.findViewById(R.id.job);
			mHolder.mChildchebox = (CheckBox) view.findViewById(R.id.mChildchebox);
			view.setTag(mHolder);
		} else {
			mHolder = (ChildHolder) view.getTag();
		}

		final ChildHolder holder = mHolder;

		holder.name.setText(peopleMessage.EmployeeName);
		String state = "";
		// 在线
		if ("1".equals(peopleMessage.Online)) {
			if ("1".equals(peopleMessage.Gender)) {
				holder.image.setImageResource(R.drawable.head_man);
			} else {
				holder.image.setImageResource(R.drawable.head_female);
			}
			state = "(在线)";
		}
		// 离线
		else {
			if ("1".equals(peopleMessage.Gender)) {
				holder.image.setImageResource(R.drawable.head_offline_man);
			} else {
				holder.image.setImageResource(R.drawable.head_offline_female);
			}
			state = "(离线)";
		}
		holder.state.setText(state);
		// INVISIBLE rather than GONE keeps the job view's space, so the row layout does not shift
		// when JobName is empty.
		if (!TextUtils.isEmpty(peopleMessage.JobName)) {
			holder.job.setVisibility(View.VISIBLE);
			holder.job.setText(peopleMessage.JobName);
		} else {
			holder.job.setVisibility(View.INVISIBLE);
		}

		final CheckBox box = holder.mChildchebox;
		final EmployeeEntity message = list.get(groupPosition).UserList.get(childPosition);
		if(message != null){
			box.setChecked(message.isChecked);
		}

		// Only this employee's flag is updated; the group's isChecked is not recomputed and no
		// redraw happens, because the tapped box already shows its new state.
		holder.mChildchebox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				message.isChecked = box.isChecked();
			}
		});


		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
}
