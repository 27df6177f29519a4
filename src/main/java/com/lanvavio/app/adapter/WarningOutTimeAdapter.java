/*
 * Lists overdue warnings under group headers, using two row types in one list. Entries that are
 * YuqiListEntity become title rows built here from item_title_list. Every other entry is treated
 * as a YuqiEntity and bound through the shared base adapter with item_notice and initViews.
 * getItemViewType chooses the path, and getViewTypeCount of 2 keeps the recycled views of each
 * kind apart.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.YuqiEntity;
import com.lanvavio.app.mode.YuqiListEntity;

import java.util.List;

import com.brarefen.websocket.R;

public class WarningOutTimeAdapter extends BaseAdapter {

    public WarningOutTimeAdapter(Context context, List entitys) {
        super(context, entitys);

    }
    @Override
    public int getLayoutId() {
        return R.layout.item_notice;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty or null list reports type 0 instead of reading a position.
        if (null == entitys || entitys.size() <= 0)
            return 0;
        Object obj = entitys.get(position);
        if (obj instanceof YuqiListEntity)
            return 1;
        else
            return 0;
    }
     @Override
    public int[] getConvertItemIds() {
        return new int[]{R.id.title, R.id.sendname, R.id.sendtime, R.id.typeimg};
    }

    @Override
    public void initViews(ViewHolder holder, int position) {
        YuqiEntity model = (YuqiEntity) entitys.get(position);
        TextView title = (TextView) holder.getView(R.id.title);
        title.setText(model.content);
        TextView name = (TextView) holder.getView(R.id.sendname);
        // Customer name and due time are wrapped in brackets; for example, CName A gives 客户[A].
        name.setText("客户[" + model.CName + "]");
        TextView sendtime = (TextView) holder.getView(R.id.sendtime);
        sendtime.setText("到期[" + model.ArriveTime + "]");
        // Notice types 12 through 62, in steps of ten, pick icons y1 to y6. Any other value,
        // including null, sets a transparent colour so a recycled row drops its old icon.
        if ("12".equals(model.noticetype)) {
            ((ImageView) holder.getView(R.id.typeimg)).setImageResource(R.drawable.y1);
        } else if ("22".equals(model.noticetype)) {
            ((ImageView) holder.getView(R.id.typeimg)).setImageResource(R.drawable.y2);
        } else if ("32".equals(model.noticetype)) {
            ((ImageView) holder.getView(R.id.typeimg)).setImageResource(R.drawable.y3);
        } else if ("42".equals(model.noticetype)) {
            ((ImageView) holder.getView(R.id.typeimg)).setImageResource(R.drawable.y4);
        } else if ("52".equals(model.noticetype)) {
            ((ImageView) holder.getView(R.id.typeimg)).setImageResource(R.drawable.y5);
        } else if ("62".equals(model.noticetype)) {
            ((ImageView) holder.getView(R.id.typeimg)).setImageResource(R.drawable.y6);
        } else {
            ((ImageView) holder.getView(R.id.typeimg)).setImageResource(R.color.transparent);
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        int TYPE=getItemViewType(position);
        if (0 ==TYPE) {
            view = super.getView(position, convertView, parent);
        } else {
            ViewHolderTitle holderTitle;
            // The header holder is only created for fresh views. A recycled title view carries its
            // holder in its tag, which works because recycling keeps the view types apart.
            if (convertView == null) {
                holderTitle = new ViewHolderTitle();
                view = mInflater.inflate(R.layout.item_title_list, null);
                holderTitle.time = (TextView) view.findViewById(R.id.time);
                holderTitle.count = (TextView) view.findViewById(R.id.count);
                view.setTag(holderTitle);
            } else {
                view = convertView;
                holderTitle = (ViewHolderTitle) convertView.getTag();
            }
            YuqiListEntity model = (YuqiListEntity) entitys.get(position);
            // The ret value fills both the time text and the bracketed count, and a null ret
            // leaves the count empty.
            holderTitle.time.setText(model.ret);
            if (model.ret!=null) {
                holderTitle.count.setText("("+model.ret + ")");
            } else {
                holderTitle.count.setText("");
            }
        }
        return view;
    }
    private class ViewHolderTitle {
        public TextView time;
        public TextView count;

    }
}
