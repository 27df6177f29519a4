/*
 * Presents one CommonFilterBean as an expandable list with a single group. The group header shows
 * the bean's title, a summary of the checked entries joined by "|", and an open or close icon. The
 * children are the bean's entities, each with a check mark. Tapping a child flips its ISChecked
 * flag on the shared entity and calls notifyDataSetChanged, so the child's mark and the header
 * summary are both redrawn from the same list.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.bean.CommonFilterBean;
import com.lanvavio.app.mode.bean.CommonFilterEntity;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.view.AnimatedExpandableListView;

import java.util.List;

public class CommonFilterAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter{
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Held by reference: checked states are changed in place on its entities, so the caller reads
     * the selection back from this same bean.
     */
    private CommonFilterBean data;

    public CommonFilterAdapter(Context context, CommonFilterBean data) {
        super();
        this.data = data;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // groupPosition is ignored because getGroupCount always returns 1; the count is
        // ListUtils.getListSize of the bean's list.
        return ListUtils.getListSize(data.getDataList());
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the same bean for any position, since there is only one group.
        return data;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.getDataList().get(childPosition);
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
        // The ids are the positions themselves.
        return true;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHolder holder;
        // A new view is inflated only when none is recycled. Its holder is stored as the tag so
        // later binds skip findViewById.
        if (null == convertView) {
            holder = new ChildHolder();
            convertView = inflater.inflate(R.layout.common_filter_child, parent, false);
            holder.tv_main = (TextView) convertView.findViewById(R.id.tv_main);
            holder.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
            holder.ll_main = (LinearLayout) convertView.findViewById(R.id.ll_main);
            convertView.setTag(holder);
        }else {
            holder = (ChildHolder) convertView.getTag();
        }
        final CommonFilterEntity childData = data.getDataList().get(childPosition);
        settext(holder.tv_main,childData.getName());
        // Only "1" counts as checked. INVISIBLE, unlike GONE, keeps the icon's space so the row
        // layout does not shift.
        if("1".equals(childData.getISChecked())){
            holder.iv_select.setVisibility(View.VISIBLE);
        }else {
            holder.iv_select.setVisibility(View.INVISIBLE);
        }
        // The listener is set again on every bind so that a recycled row toggles the entity it
        // currently shows, not the one it showed before.
        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1" becomes "0"; any other value, including null, becomes "1".
                if("1".equals(childData.getISChecked())){
                    childData.setISChecked("0");
                }else {
                    childData.setISChecked("1");
                }
                notifyDataSetChanged();

            }
        });
        return convertView;
    }

    @Override
    public int getGroupCount() {
        return 1;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        final GroupHolder holder;
        if (null == convertView) {
            holder = new GroupHolder();
            convertView = inflater.inflate(R.layout.common_filter_header, parent, false);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.iv_status = (ImageView) convertView.findViewById(R.id.iv_status);
            holder.tv_intro = (TextView) convertView.findViewById(R.id.tv_intro);
            convertView.setTag(holder);
        }else {
            holder = (GroupHolder) convertView.getTag();
        }
        settext(holder.tv_title,data.getTitle());
        List<CommonFilterEntity> dataList = data.getDataList();
        // When the list is empty, tv_intro is not updated.
        if(!ListUtils.isEmpty(dataList)){
            StringBuilder sb = new StringBuilder();
            for (CommonFilterEntity entity:dataList) {
                if("1".equals(entity.getISChecked())){
                    sb.append(entity.getName()).append("|");
                }
            }
            String set = new String (sb);
            // The trailing separator is removed: checked entries "A" and "C" build "A|C|", which
            // becomes "A|C". With none checked the text is "", and tv_intro is cleared.
            if(!TextUtils.isEmpty(set) && set.endsWith("|")){
                set = set.substring(0,set.length() - 1);
            }
            holder.tv_intro.setText(set);
        }
        // The icon follows isExpanded: new_close while expanded, new_open while collapsed.
        if (isExpanded) {
            holder.iv_status.setImageResource(R.drawable.new_close);
        } else {
            holder.iv_status.setImageResource(R.drawable.new_open);
        }
        return convertView;
    }

    /**
     * Null or empty text is skipped, so the view keeps whatever it already showed.
     */
    private void settext(TextView textview, String str) {
        if (!TextUtils.isEmpty(str)) {
            textview.setText(str);
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Cached on the header view's tag between binds.
     */
    static class GroupHolder {
        TextView  tv_title ;
        ImageView iv_status;
        TextView  tv_intro;
    }

    /**
     * Cached on each child view's tag; ll_main is the area that receives the toggle click.
     */
    static class ChildHolder {
        TextView  tv_main;
        ImageView iv_select;
        LinearLayout ll_main;
    }
}
