/*
 * Binds ConfirmItem records to item_reception rows: the order name and phone, TjName and TjTime,
 * and the creator and creation time. A checkbox image shows isSelected. The adapter only reads
 * that flag; selection is changed on the item by the caller.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.ConfirmItem;

import java.util.List;

public class ConfirmAdapter extends BaseAdapter {
    public ConfirmAdapter(Context mContext, List<? extends Object> data) {
        super(mContext, data);
    }

    @Override
    public int[] getConvertItemIds() {
        return new int[] { R.id.checkimg,
                R.id.OrderName_data, R.id.OrderPhone_data, R.id.TjName_data,
                R.id.TjTime_data, R.id.CreatorName,
                R.id.CreateTime, R.id.checkimg};
    }

    @Override
    public void initViews(final com.zenrarex.frame.base.BaseAdapter.ViewHolder holder, final int position) {
        ConfirmItem sData = (ConfirmItem) entitys.get(position);
        ((TextView) holder.getView(R.id.OrderName_data)).setText(sData.OrderName);
        ((TextView) holder.getView(R.id.OrderPhone_data)).setText(sData.OrderPhone);
        ((TextView) holder.getView(R.id.TjName_data)).setText(sData.TjName);
        ((TextView) holder.getView(R.id.TjTime_data)).setText(sData.TjTime);
        ((TextView) holder.getView(R.id.CreateTime)).setText(sData.CreateTime);
        ((TextView) holder.getView(R.id.CreatorName)).setText(sData.CreatorName);
        // Both branches set the image because rows are recycled; otherwise a reused row could keep
        // another item's checked state.
        if (sData.isSelected){
            ((ImageView) holder.getView(R.id.checkimg)).setImageResource(R.drawable.checkbox_ok);
        }else{
            ((ImageView) holder.getView(R.id.checkimg)).setImageResource(R.drawable.checkbox_no);
        }



    }

    @Override
    public int getLayoutId() {
        return R.layout.item_reception;
    }
}
