/*
 * Backs an ExpandableListView of employee groups: each GroupEntity is a group row, and the
 * EmployeeEntity items in its UserList are that group's children. The view sizes itself through
 * getGroupCount and getChildrenCount, then draws rows through getGroupView and getChildView. Both
 * of those reuse recycled rows through holder objects stored in the view tag. Group rows show the
 * name, today's assigned count with the number in red, and an up or down arrow for the expanded
 * state. Child rows show a head image chosen by online state and gender, the job name and a check
 * mark for isSelected. The adapter keeps the caller's list as passed and reads it on every call.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.EmployeeEntity;
import com.lanvavio.app.mode.GroupEntity;

import java.util.ArrayList;

public class MyExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Only getGroupCount tolerates a null list; every other method indexes it directly, and the
     * child methods also expect each group's UserList to be non-null.
     */
    private ArrayList<GroupEntity> list;

    public MyExpandableListAdapter(Context context, ArrayList<GroupEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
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
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).UserList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions: group 2 gets id 2, and child 0 of any group gets id 0.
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TitleHolder holder;
        // Holder pattern: a new row is inflated and its views are looked up once, and later
        // recycled rows recover those views from the tag.
        if (convertView == null) {
            holder = new TitleHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grouplist, null);
            holder.groupName = (TextView) convertView.findViewById(R.id.groupname);
            holder.num = (TextView) convertView.findViewById(R.id.totalperson);
            holder.image = (ImageView) convertView.findViewById(R.id.point);
            convertView.setTag(holder);
        } else {
            holder = (TitleHolder) convertView.getTag();
        }
        // The text stays empty when AssignNum is null or empty, and the else branch below then
        // clears the count so a recycled row loses its old text.
        String assign = "";
        if (list.get(groupPosition).AssignNum != null && list.get(groupPosition).AssignNum.size() > 0) {
            assign = "本日已分配" + list.get(groupPosition).AssignNum.get(0).cnt + "人";
        }
        if (!TextUtils.isEmpty(assign)) {
            SpannableStringBuilder style = new SpannableStringBuilder(assign);//字体颜色
            // The span starts after the five-character prefix and stops before the last character,
            // so only the number is red: cnt 12 gives 本日已分配12人, length 8, and red covers indexes 5
            // to 7, the digits 12.
            style.setSpan(new ForegroundColorSpan(Color.RED), 5, assign.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.num.setText(style);
        } else {
            holder.num.setText("");
        }
        holder.groupName.setText(list.get(groupPosition).GroupName);
        // The arrow is set on every bind because the same row view switches between expanded and
        // collapsed.
        if (isExpanded) {
            holder.image.setImageResource(R.drawable.xd_shang);
        } else {
            holder.image.setImageResource(R.drawable.xd_xia);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        EmployeeEntity entity = list.get(groupPosition).UserList.get(childPosition);
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_groupchild, null);
            holder.image = (ImageView) convertView.findViewById(R.id.headimg);
            holder.name = (TextView) convertView.findViewById(R.id.username);
            holder.state = (TextView) convertView.findViewById(R.id.state_text);
            holder.job = (TextView) convertView.findViewById(R.id.job);
            holder.selctedBut = (ImageView) convertView.findViewById(R.id.selectBut);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        holder.name.setText(entity.EmployeeName);
        //是否在线
        String state = "";
        // Online and Gender are compared with the string 1; any other value, null included, counts
        // as offline and as female.
        if ("1".equals(entity.Online)) {
            state = "(在线)";
            if ("1".equals(entity.Gender)) {//男
                holder.image.setImageResource(R.drawable.head_man);
            } else {//女
                holder.image.setImageResource(R.drawable.head_female);
            }
        } else {
            state = "(离线)";
            if ("1".equals(entity.Gender)) {//男
                holder.image.setImageResource(R.drawable.head_offline_man);
            } else {//女
                holder.image.setImageResource(R.drawable.head_offline_female);
            }
        }
        holder.state.setText(state);
        //岗位
        if (!TextUtils.isEmpty(entity.JobName)) {
            holder.job.setVisibility(View.VISIBLE);
            holder.job.setText(entity.JobName);
        } else {
            // INVISIBLE rather than GONE keeps the job view's space, so the row layout does not
            // shift when there is no job.
            holder.job.setVisibility(View.INVISIBLE);
        }

        if (entity.isSelected) {
            holder.selctedBut.setImageResource(R.drawable.gouxuan);
        } else {
            // Setting the transparent colour clears a check mark left over from a recycled
            // selected row.
            holder.selctedBut.setImageResource(R.color.transparent);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive click events.
        return true;
    }

    public static class TitleHolder {
        public TextView groupName;
        public TextView num;
        public ImageView image;
    }

    public static class ChildHolder {
        public ImageView image;
        public TextView name;
        public TextView state;
        public TextView job;
        public ImageView selctedBut;
    }
}
