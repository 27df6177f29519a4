/*
 * Shows notifications as a flat list in which entries flagged isTag are date headers and the rest
 * are messages. getView inflates the header or message layout by isTag and fills only that
 * layout's holder fields. The list passed in is kept directly, so later changes to it are read on
 * the next getView call.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.NotifyEntity;

import java.util.ArrayList;

public class NewNoticeAdapter extends BaseAdapter {

    private ArrayList<NotifyEntity> list;
    private LayoutInflater mInFlater;
    private Context mContext;

    public NewNoticeAdapter(ArrayList<NotifyEntity> list, Context context) {
        this.list = list;
        this.mContext = context;
        mInFlater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list must be non-null; nothing guards it here.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the NotifyEntity, so getItem callers receive an
        // Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View rowView;
        // A fresh row and holder are built on every call and convertView is ignored, so the
        // inflated layout always matches the isTag branch.
        ViewHolder holder = new ViewHolder();
        if (list.get(position).isTag) {
            rowView = mInFlater.inflate(R.layout.item_title_notice, null);
            // The time and title ids come from the qiu.niorgai R class, while the others come from
            // the app's R class.
            holder.mTime = (TextView) rowView.findViewById(qiu.niorgai.R.id.time);
            holder.mCount = (TextView) rowView.findViewById(R.id.count);
            holder.delete = (TextView) rowView.findViewById(R.id.delete);
            //删除隐藏
            holder.delete.setVisibility(View.GONE);
        } else {
            rowView = mInFlater.inflate(R.layout.item_content_notice, null);
            holder.mTitle = (TextView) rowView.findViewById(qiu.niorgai.R.id.title);
            holder.mName = (TextView) rowView.findViewById(R.id.sendname);
            holder.mSendTime = (TextView) rowView.findViewById(R.id.sendtime);
        }
        // The isTag test is repeated so each branch fills only the holder fields that the matching
        // layout assigned above.
        if (list.get(position).isTag) {
            holder.mTime.setText(list.get(position).SendDt);
            holder.mCount.setText(list.get(position).len);
        } else {
            holder.mTitle.setText(list.get(position).content);
            holder.mName.setText("发送人  " + list.get(position).SendName);
            holder.mSendTime.setText(list.get(position).SendDt);
        }
        return rowView;
    }

    class ViewHolder {
        TextView mTitle;
        TextView mCount;
        TextView mName;
        TextView mSendTime;
        TextView delete;
        TextView mTime;
    }
}
