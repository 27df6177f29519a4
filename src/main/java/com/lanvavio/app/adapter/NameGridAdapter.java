/*
 * Shows a grid of names from ToByDetailEntity.Datalist items, highlights the selected ones, and
 * lets callers remove an item by position.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.ToByDetailEntity;

import java.util.List;

public class NameGridAdapter extends BaseAdapter {

    public NameGridAdapter(Context context, List<?> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_nametext;
    }

    @Override
    public int[] getConvertItemIds() {
        return new int[]{R.id.name};
    }

    @Override
    public void initViews(com.zenrarex.frame.base.BaseAdapter.ViewHolder holder, int position) {
        // Every entry must be a Datalist, or this cast fails.
        ToByDetailEntity.Datalist data = (ToByDetailEntity.Datalist) entitys.get(position);
        TextView name = (TextView) holder.getView(R.id.name);
        name.setText(data.name);
        // Both branches set a background so a recycled cell does not keep the previous item's
        // highlight.
        if (data.isSelected) {
            name.setBackgroundResource(R.color.list_item_title);
        } else {
            name.setBackgroundResource(R.color.gray_bg);
        }
    }

    public void removeItems(int position) {
        // A position at or past the end is ignored; an actual removal redraws the grid through
        // notifyDataSetChanged.
        if (entitys != null && entitys.size() > position) {
            entitys.remove(position);
            notifyDataSetChanged();
        }
    }
}
