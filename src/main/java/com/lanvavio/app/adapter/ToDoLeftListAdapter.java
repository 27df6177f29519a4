/*
 * Fills a left-hand menu list from NameValueItem entries. Each row gets its name, an icon, and a
 * highlighted look when selected, using the layout and view ids passed to the shared base adapter.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.NameValueItem;

import java.util.List;

/**
 * @describe 待办信息list
 */

public class ToDoLeftListAdapter extends BaseAdapter {
    public ToDoLeftListAdapter(Context context, List entitys) {
        super(context, entitys);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_text;
    }

    @Override
    public int[] getConvertItemIds() {
        return new int[]{R.id.item_text_id,R.id.item_root,R.id.icon_top};
    }

    @Override
    public void initViews(ViewHolder holder, int position) {
        NameValueItem item = (NameValueItem) entitys.get(position);
        TextView textView = (TextView) holder.getView(R.id.item_text_id);
        ViewGroup viewGroup= (ViewGroup) holder.getView(R.id.item_root);
        textView.setText(item.name);
        // Both branches set the text colour and the background, so a recycled row never keeps the
        // highlight of the item it showed before.
        if (item.isSelected) {
            textView.setTextColor(context.getResources().getColor(R.color.list_item_title));
            viewGroup.setBackgroundResource(R.color.leftbg);
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.main_gray));
            viewGroup.setBackgroundResource(R.color.transparent);
        }
        ImageView icon = (ImageView) holder.getView(R.id.icon_top);
        // The imageid value is used directly as a drawable resource id.
        icon.setImageResource(item.imageid);
    }
}
