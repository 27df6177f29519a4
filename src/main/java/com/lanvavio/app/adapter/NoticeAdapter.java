/*
 * Shows a notice list that mixes date header rows (NoticeItem) with message rows
 * (NoticeItem.NoticeList). getItemViewType tells the two apart by class. getView passes message
 * rows to the base class getView, which uses getLayoutId, getConvertItemIds and initViews here,
 * and builds header rows itself with a ViewHolderTitle. Declaring two view types makes the list
 * recycle a row only into a row of the same type.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.NoticeItem;

import java.util.List;

import qiu.niorgai.R;

/**
 * 消息通知适配器
 */
public class NoticeAdapter extends BaseAdapter {
    public NoticeAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return com.brarefen.websocket.R.layout.item_notice;
    }

    @Override
    public int[] getConvertItemIds() {
        // The title id comes from the qiu.niorgai R class and the other three from the app's R
        // class.
        return new int[]{R.id.title, com.brarefen.websocket.R.id.sendname, com.brarefen.websocket.R.id.sendtime,
                com.brarefen.websocket.R.id.typeimg};
    }

    @Override
    public void initViews(com.zenrarex.frame.base.BaseAdapter.ViewHolder holder, int position) {
        NoticeItem.NoticeList list = (NoticeItem.NoticeList) entitys.get(position);
        ((TextView) holder.getView(R.id.title)).setText("[" + list.content + "]");
        ((TextView) holder.getView(com.brarefen.websocket.R.id.sendname)).setText("发送人[" + list.SendName + "]");
        ((TextView) holder.getView(com.brarefen.websocket.R.id.sendtime)).setText("时间[" + list.SendDt + "]");
        // noticetype 0 to 3 each pick an icon; any other value sets no image, so a recycled row
        // keeps the icon it last showed.
        if (list.noticetype == 0) {
            ((ImageView) holder.getView(com.brarefen.websocket.R.id.typeimg)).setImageResource(com.brarefen.websocket.R.drawable.icon_notice_horn);
        } else if (list.noticetype == 1) {
            ((ImageView) holder.getView(com.brarefen.websocket.R.id.typeimg)).setImageResource(com.brarefen.websocket.R.drawable.icon_notice_team);
        } else if (list.noticetype == 2) {
            ((ImageView) holder.getView(com.brarefen.websocket.R.id.typeimg)).setImageResource(com.brarefen.websocket.R.drawable.icon_notice_retrun);
        } else if (list.noticetype == 3) {
            ((ImageView) holder.getView(com.brarefen.websocket.R.id.typeimg)).setImageResource(com.brarefen.websocket.R.drawable.icon_notice_invent);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Type 0 is a message row bound by the base class; type 1 is a header row built here.
        if (getItemViewType(position) == 0) {
            return super.getView(position, convertView, parent);
        } else {
            ViewHolderTitle holderTitle = null;
            // Because getViewTypeCount returns 2, a recycled convertView reaching this branch
            // comes from a header row, so its tag holds a ViewHolderTitle.
            if (convertView == null) {
                holderTitle = new ViewHolderTitle();
                convertView = mInflater.inflate(com.brarefen.websocket.R.layout.item_title_list, null);
                holderTitle.time = (TextView)convertView.findViewById(R.id.time);
                holderTitle.count = (TextView)convertView.findViewById(com.brarefen.websocket.R.id.count);
                convertView.setTag(holderTitle);
            } else {
                holderTitle = (ViewHolderTitle) convertView.getTag();
            }
            NoticeItem item = (NoticeItem) entitys.get(position);
            holderTitle.time.setText(item.senddt);
            // A zero count shows nothing; any other count is shown in brackets, so Num 3 gives
            // (3).
            if(item.Num != 0) {
                holderTitle.count.setText("("+ item.Num +")");
            } else {
                holderTitle.count.setText("");
            }

            return convertView;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty list gives type 0; only a NoticeItem entry counts as a header.
        if (entitys != null && entitys.size() > 0 && entitys.get(position) instanceof NoticeItem) {
            return 1;
        }
        return 0;//返回0=》消息    1=》标题
    }

    private class ViewHolderTitle {
        public TextView time;
        public TextView count;
    }
}
