/*
 * Shows a to-do list that mixes header rows and content rows in one flat list, with isTag choosing
 * the kind for each item. Headers show a creation time and list size, with the delete view hidden.
 * Content rows show the title, the sender's unit and employee name, and the send time. Every call
 * inflates a fresh view and holder and never reuses convertView, so the two layouts are never
 * confused.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.entity.NewTodoData;

import java.util.List;

/**
 * 新待办 适配器
 */
public class NewTodoAdapter extends BaseAdapter {
    private List<NewTodoData> list;
    private Context mContext;
    private LayoutInflater mInFlater;

    public NewTodoAdapter(List<NewTodoData> list, Context mContext) {
        super();

        this.list = list;
        this.mContext = mContext;
        mInFlater = LayoutInflater.from(mContext);

    }

    @Override
    public int getCount() {
        // Uses the list given at construction as-is; a null list throws here, and outside changes
        // show after notifyDataSetChanged.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position number itself, boxed, rather than the NewTodoData at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is local and never stored on the view, so it only groups the lookups made in
        // this call.
        ViewHolder viewHolder = new ViewHolder();
        if (list.get(position).isTag()) {
            convertView = mInFlater.inflate(R.layout.item_title_notice, null);
            viewHolder.mTime = (TextView) convertView.findViewById(R.id.time);
            viewHolder.mCount = (TextView) convertView.findViewById(R.id.count);
            viewHolder.delete = (TextView) convertView.findViewById(R.id.delete);
            viewHolder.delete.setVisibility(View.GONE);
        } else {
            convertView = mInFlater.inflate(R.layout.item_content_notice, null);
            viewHolder.mTitle = (TextView) convertView.findViewById(R.id.title);
            viewHolder.mName = (TextView) convertView.findViewById(R.id.sendname);
            viewHolder.mSendTime = (TextView) convertView.findViewById(R.id.sendtime);
        }
        if (list.get(position).isTag()) {
            viewHolder.mTime.setText(list.get(position).getCreateTime());
            viewHolder.mCount.setText(list.get(position).getListSize());
        } else {
            viewHolder.mTitle.setText(list.get(position).getTitle());
            // The unit and the employee name are joined with one space; a null part prints as
            // "null".
            viewHolder.mName.setText(list.get(position).getUnitName() + " " + list.get(position).getEmployeeName());
            viewHolder.mSendTime.setText(list.get(position).getCreateTime());
        }

        return convertView;
    }

    /**
     * Holds the views of either layout. Header rows fill mTime, mCount and delete, content rows
     * fill mTitle, mName and mSendTime, and the rest stay null.
     */
    class ViewHolder {
        TextView mTime;
        TextView mCount;
        TextView mTitle;
        TextView mName;
        TextView mSendTime;
        TextView delete;
    }
}
