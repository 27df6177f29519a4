/*
 * Feeds an AnimatedExpandableListView with team groups (TeamOrgChildData) and their member rows
 * (OrgItemData). Each group header shows a name, a count and an arrow that reflects its expanded
 * state. Each child row picks one of two layouts depending on whether the item is a manager. Taps
 * on non-manager rows go to OnChildItemCLickListener together with the group's sType, while
 * manager rows ignore taps. Each view call inflates a new view, so rows can use different layouts
 * without any view type bookkeeping.
 */
package com.lanvavio.app.adapter.markting;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.entity.OrgItemData;
import com.lanvavio.app.mode.entity.TeamOrgChildData;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.view.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class TeamOrgAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    /**
     * Held by reference, and setData clears and refills this same list, so a list passed to the
     * constructor is emptied and rewritten by it.
     */
    private List<TeamOrgChildData> mList;
    private LayoutInflater inflater;
    private Context mContext;
    private OnChildItemCLickListener listener;

    public void setListener(OnChildItemCLickListener listener) {
        this.listener = listener;
    }

    public TeamOrgAdapter(Context context, List<TeamOrgChildData> list) {
        mList = list;
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public interface OnChildItemCLickListener {
        void onChildItemClick(int sType, OrgItemData data);
    }

    /**
     * A null mList is replaced by a new list first, then the given items are copied in and the
     * view refreshes. The argument must be non-null for addAll.
     */
    public void setData(List<TeamOrgChildData> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        } else {
            mList.clear();
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Builds a child row from scratch: it chooses the layout by manager status, fills the left and
     * right text, and wires a tap to the listener.
     */
    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = new ChildHolder();
        View mView;
        // The item array is cast per element, so every group's items must be OrgItemData.
        final OrgItemData data = (OrgItemData) mList.get(groupPosition).getItemArray().get(childPosition);
        // Managers get layout 01 with the org name alone; others get layout 02 with the head count
        // added, e.g. name A and count 5 give "A (5人)".
        if (data.isManager()) {
            mView = inflater.inflate(R.layout.item_org_child_01, parent, false);
        } else {
            mView = inflater.inflate(R.layout.item_org_child_02, parent, false);
        }
        // Captured as final so the click handler can report the group's type.
        final int type = mList.get(groupPosition).getsType();
        holder.tv_left = (TextView) mView.findViewById(R.id.tv_left);
        holder.tv_right = (TextView) mView.findViewById(R.id.tv_right);
        holder.ll_child = (LinearLayout) mView.findViewById(R.id.ll_child);
        if (data.isManager()) {
            settext(holder.tv_left, data.getOrgName());
        } else {
            settext(holder.tv_left, data.getOrgName() + " (" + data.getO_count() + "人)");
        }
        settext(holder.tv_right, data.getEmployeeName());
        holder.ll_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Manager rows swallow the tap and never reach the listener.
                if (data.isManager()) {
                    return;
                }
                if (listener != null) {
                    listener.onChildItemClick(type, data);
                }
            }
        });
        return mView;
    }


    static class ChildHolder {
        TextView tv_left;
        TextView tv_right;
        LinearLayout ll_child;
    }

    static class GroupHolder {
        TextView tv_header_name;
        TextView tv_person_num;
        ImageView iv_righticon;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        return ListUtils.getListSize(mList.get(groupPosition).getItemArray());
    }

    @Override
    public int getGroupCount() {
        return ListUtils.getListSize(mList);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getItemArray().get(childPosition);
    }

    /**
     * The group id is the group position and the child id is the position within its group, so
     * child ids repeat across groups.
     */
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

    /**
     * The arrow shows down while collapsed and up while expanded; the count text comes from the
     * group's getO_count.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = new GroupHolder();
        View mView = inflater.inflate(R.layout.item_org_header, parent, false);
        holder.tv_header_name = (TextView) mView.findViewById(R.id.tv_header_name);
        holder.tv_person_num = (TextView) mView.findViewById(R.id.tv_person_num);
        holder.iv_righticon = (ImageView) mView.findViewById(R.id.iv_righticon);
        TeamOrgChildData data = mList.get(groupPosition);
        settext(holder.tv_header_name, data.getName());
        settext(holder.tv_person_num, data.getO_count() + "");
        if (!isExpanded) {
            holder.iv_righticon.setImageResource(R.drawable.team_zzjg_down);
        } else {
            holder.iv_righticon.setImageResource(R.drawable.team_zzjg_up);
        }
        return mView;
    }

    /**
     * Skips null or empty text, leaving whatever text the inflated layout already had.
     */
    private void settext(TextView mView, String text) {
        if (!TextUtils.isEmpty(text)) {
            mView.setText(text);
        }
    }


    /**
     * Returning true lets taps on child rows be handled.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
