/*
 * Lists PayInfos.PayItem entries, one row each, showing the item name, two amounts and two dates
 * as the strings they hold. Rows use alternating backgrounds.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.PayInfos;

import java.util.List;

/**
 * 支付列表 适配器
 */
public class PayListAdapter extends com.lanvavio.app.base.BaseAdapter {

    public PayListAdapter(Context context, List<?> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_paylist;
    }

    @Override
    public int[] getConvertItemIds() {
        return new int[]{R.id.YsItemName_data,R.id.YsAmount_data,R.id.GetAmount_data,R.id.YsDate_data,R.id.SsDate_data,R.id.root_item};
    }

    @Override
    public void initViews(com.zenrarex.frame.base.BaseAdapter.ViewHolder holder, int position) {
        // Every entry must be a PayItem; its values are set as text with no formatting.
        PayInfos.PayItem item= (PayInfos.PayItem) entitys.get(position);
        ((TextView)holder.getView(R.id.YsItemName_data)).setText(item.YsItemName);
        ((TextView)holder.getView(R.id.YsAmount_data)).setText(item.YsAmount);
        ((TextView)holder.getView(R.id.GetAmount_data)).setText(item.GetAmount);
        ((TextView)holder.getView(R.id.YsDate_data)).setText(item.YsDate);
        ((TextView)holder.getView(R.id.SsDate_data)).setText(item.SsDate);
        // Rows alternate by position: 0, 2 and 4 are white, while 1, 3 and 5 use comm_bg. Both
        // branches set a colour so recycled rows are reset.
        if(position%2==0){
            holder.getView(R.id.root_item).setBackgroundResource(R.color.white);
        }else {
            holder.getView(R.id.root_item).setBackgroundResource(R.color.comm_bg);
        }
    }
}
