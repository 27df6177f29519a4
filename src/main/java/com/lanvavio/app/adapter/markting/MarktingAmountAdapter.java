/*
 * Feeds an animated expandable list with groups from the Data list of an AmountKfsBean. Each group
 * row shows an organization name with an open or close icon. Each child row shows a job name and a
 * user count from that group's own data list. The base class asks for children through
 * getRealChildrenCount and getRealChildView. Both row methods reuse convertView and keep the found
 * subviews in a holder stored as the view's tag. Every lookup reads data.Data afresh, so the bean
 * must not be null and group and child positions must be in range.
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
import com.lanvavio.app.mode.bean.AmountKfsBean;
import com.lanvavio.app.mode.entity.AmountKfs;
import com.lanvavio.app.mode.entity.AmountKslData;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.view.AnimatedExpandableListView;

public class MarktingAmountAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    private AmountKfsBean data;
    private Context mContext;
    private LayoutInflater inflater;


    public MarktingAmountAdapter(Context mContext, AmountKfsBean data) {
        this.data = data;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);

    }

    @Override
    public int getGroupCount() {
        return ListUtils.getListSize(data.Data);
    }


    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Child counts come from each group's own data list, so groups can have different numbers
        // of rows.
        return ListUtils.getListSize(data.Data.get(groupPosition).getDataList());
    }

    @Override
    public AmountKslData getChild(int groupPosition, int childPosition) {
        return data.Data.get(groupPosition).getDataList().get(childPosition);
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
    public Object getGroup(int groupPosition) {
        return data.Data;
    }


    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder cHolder;
        // Only a freshly inflated row looks up its subviews. A recycled row gets them back from
        // the tag set here, which avoids repeating the findViewById calls.
        if (convertView == null) {
            cHolder = new ChildHolder();
            convertView = inflater.inflate(R.layout.item_markting_child, parent, false);
            cHolder.tv_child_num = (TextView) convertView.findViewById(R.id.tv_child_num);
            cHolder.tv_child_name = (TextView) convertView.findViewById(R.id.tv_child_name);
            cHolder.ll_child = (LinearLayout) convertView.findViewById(R.id.ll_child);
            convertView.setTag(cHolder);
        } else {
            cHolder = (ChildHolder) convertView.getTag();
        }

        // Rows alternate background by child index within the group: children 0 and 2 get bg_F1F1
        // and child 1 gets white. Both branches set a color, so a recycled row never keeps the
        // stripe of its old position.
        if(childPosition%2==0){
            cHolder.ll_child.setBackgroundColor(mContext.getResources().getColor(R.color.bg_F1F1));
        }else{
            cHolder.ll_child.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }


        AmountKslData child = data.Data.get(groupPosition).getDataList().get(childPosition);
        settext(cHolder.tv_child_name, child.getJobName());
        settext(cHolder.tv_child_num, child.getUsersum());

        return convertView;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder gHolder;
        View gView;
        if (convertView == null) {
            gHolder = new GroupHolder();
            gView = inflater.inflate(R.layout.item_markting_header, parent, false);
            gHolder.tv_header_name = (TextView) gView.findViewById(R.id.tv_header_name);
            gHolder.iv_righticon = (ImageView) gView.findViewById(R.id.iv_righticon);
            gView.setTag(gHolder);
        } else {
            gView = convertView;
            gHolder = (GroupHolder) gView.getTag();
        }
        settext(gHolder.tv_header_name, data.Data.get(groupPosition).getOrgName());
        // The icon follows the expanded state the list passes in: new_close while the group is
        // open and new_open while it is collapsed.
        if (isExpanded) {
            gHolder.iv_righticon.setImageResource(R.drawable.new_close);
        } else {
            gHolder.iv_righticon.setImageResource(R.drawable.new_open);
        }


        return gView;
    }

    @Override
    public boolean hasStableIds() {
        // The ids are plain positions, since getGroupId returns groupPosition and getChildId
        // returns childPosition. They therefore identify the same item only while the data order
        // does not change.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Empty or null strings clear the view, so a recycled view does not keep its old text.
     */
    private void settext(TextView tv, String s) {
        if (!TextUtils.isEmpty(s)) {
            tv.setText(s);
        } else {
            tv.setText("");
        }
    }


    /**
     * Holders for the child and group rows are stored as view tags, so recycled rows skip the
     * subview lookups.
     */
    static class ChildHolder {
        TextView tv_child_num;
        TextView tv_child_name;
        LinearLayout ll_child;
    }

    static class GroupHolder {
        TextView tv_header_name;
        ImageView iv_righticon;
    }

}
