/*
 * Shows a nested team tree as an expandable list in which each TeamThree item is a group with
 * exactly one child. The group header picks one of three layouts from the item's tag, then sets
 * the name and an expand arrow through selectImage. The child holds a grid of the item's users and
 * an inner ExpandableListView bound to a new DaiLiTuanduiAdapter over the item's sub-team list.
 * Each level therefore nests the next one inside its child view.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.TeamThree;
import com.lanvavio.app.view.MyProductGridView;

import java.util.ArrayList;

/**
 * 代理团队的适配器
 */
public class DaiLiTuanduiAdapter extends BaseExpandableListAdapter {

    private Context context;
    private ArrayList<TeamThree> mList;

    public DaiLiTuanduiAdapter(Context context, ArrayList<TeamThree> list) {
        super();
        this.context = context;
        this.mList = list;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public int getGroupCount() {
        // A null list counts as empty, so the view methods, which index mList without checks, are
        // never called for it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, and hasStableIds returns false, so the ids are not expected to
        // survive data changes.
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the position itself, boxed, not the TeamThree item.
        return groupPosition;
    }


    /**
     * Caches the grid and the nested list of a child view, so a recycled child skips the view
     * lookups.
     */
    private class ChildViewHolder {
        MyProductGridView gridView;
        ExpandableListView ex;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // A new holder is made on every call and never stored as a tag. Group views are inflated
        // fresh each time, and the passed convertView is ignored.
        GroupViewHolder holder = new GroupViewHolder();

        // The tag picks one of three layouts, and each reuses its own holder fields. A null tag or
        // any other value falls back to the first layout.
        if (!"2".equals(mList.get(groupPosition).getTag()) && !"3".equals(mList.get(groupPosition).getTag())) {
            convertView = View.inflate(context, R.layout.group_item_layout, null);
            holder.tv = (TextView) convertView.findViewById(R.id.textView_nname);
            holder.img1 = (ImageView) convertView.findViewById(R.id.imageView_img);
            holder.tv.setText(mList.get(groupPosition).getCName());
            selectImage(isExpanded, holder, 1);
        }
        // The three checks are separate ifs, but at most one can match, because a tag cannot equal
        // two values at once.
        if ("2".equals(mList.get(groupPosition).getTag())) {
            convertView = View.inflate(context, R.layout.group_item_layout2, null);
            holder.tv2 = (TextView) convertView.findViewById(R.id.textView_nname2);
            holder.tv2.setText(mList.get(groupPosition).getCName());
            holder.img2 = (ImageView) convertView.findViewById(R.id.imageView_img2);
            selectImage(isExpanded, holder, 2);
        }
        if ("3".equals(mList.get(groupPosition).getTag())) {
            convertView = View.inflate(context, R.layout.group_item_layout3, null);
            holder.tv3 = (TextView) convertView.findViewById(R.id.textView_nname3);
            holder.tv3.setText(mList.get(groupPosition).getCName());
            holder.img3 = (ImageView) convertView.findViewById(R.id.imageView_img3);
            selectImage(isExpanded, holder, 3);
        }

        return convertView;

    }

    /**
     * flag must match the layout just inflated, because only that layout's ImageView field has
     * been set. Expanded groups get the bottom icon and collapsed ones the top icon. A flag other
     * than 1, 2 or 3 changes nothing.
     */
    private void selectImage(boolean isExpanded, GroupViewHolder holder, int flag) {
        switch (flag) {
            case 1:
                if (isExpanded) {
                    holder.img1.setImageResource(R.drawable.channel_expandablelistview_bottom_icon);
                } else {
                    holder.img1.setImageResource(R.drawable.channel_expandablelistview_top_icon);
                }
                break;
            case 2:
                if (isExpanded) {
                    holder.img2.setImageResource(R.drawable.channel_expandablelistview_bottom_icon);
                } else {
                    holder.img2.setImageResource(R.drawable.channel_expandablelistview_top_icon);
                }
                break;
            case 3:
                if (isExpanded) {
                    holder.img3.setImageResource(R.drawable.channel_expandablelistview_bottom_icon);
                } else {
                    holder.img3.setImageResource(R.drawable.channel_expandablelistview_top_icon);
                }
                break;
        }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        // A recycled child view already carries its holder as its tag, which the else branch below
        // sets.
        if (convertView != null) {
            holder = (ChildViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.expandable_child_item, null);
            holder = new ChildViewHolder();
            holder.gridView = (MyProductGridView) convertView.findViewById(R.id.item_grid_view);
            holder.ex = (ExpandableListView) convertView.findViewById(R.id.expandList1);
            convertView.setTag(holder);
        }
        // New adapters are built on every call, even for a recycled view, so the grid and the
        // nested list always reflect the current item.
        GVAdapter2 childAdapter = new GVAdapter2(context, mList.get(groupPosition).getUserList());
        holder.gridView.setAdapter(childAdapter);
        // A ColorDrawable of colour 0 is fully transparent, so pressed grid cells show no
        // highlight.
        holder.gridView.setSelector(new ColorDrawable(0));
        // The sub-team list gets its own instance of this adapter, which nests again at each
        // deeper level. A null sub-team list yields a nested list with no groups.
        DaiLiTuanduiAdapter adapter = new DaiLiTuanduiAdapter(context, mList.get(groupPosition).getTeamList());
        holder.ex.setAdapter(adapter);

        return convertView;
    }

    private class GroupViewHolder {
        TextView tv;
        TextView tv2;
        TextView tv3;
        ImageView img1;
        ImageView img2;
        ImageView img3;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


}
