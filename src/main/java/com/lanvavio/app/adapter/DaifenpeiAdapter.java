/*
 * Binds one FenjieUserItemEntity per row of the item_weifenpei_adapter layout. The order name,
 * phone, referrer and date go into text views, and a checkbox image mirrors the item's isSelected
 * flag. The view ids returned by getConvertItemIds are the ones initViews reads back from the
 * holder.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.FenjieUserItemEntity;

import java.util.List;

/**
 * 待分配适配器
 */

public class DaifenpeiAdapter extends BaseAdapter {


    public DaifenpeiAdapter(Context mContext, List<? extends Object> entitys) {
        super(mContext, entitys);
    }

    @Override
    public int[] getConvertItemIds() {
        return new int[]{R.id.checkimg2, R.id.mOrderName,R.id.mOrderPhone,R.id.mTjUser,R.id.mTjDate};
    }

    @Override
    public void initViews(com.zenrarex.frame.base.BaseAdapter.ViewHolder holder, int position) {
        // Every element of entitys must be a FenjieUserItemEntity, or this cast fails.
        FenjieUserItemEntity item = (FenjieUserItemEntity) entitys.get(position);
        ((TextView)holder.getView(R.id.mOrderName)).setText(item.OrderName);
        ((TextView)holder.getView(R.id.mOrderPhone)).setText(item.OrderPhone);
        ((TextView)holder.getView(R.id.mTjUser)).setText(item.TjUser);
        ((TextView)holder.getView(R.id.mTjDate)).setText(item.TjDate);
        if(item.isSelected) {
            ((ImageView)holder.getView(R.id.checkimg2)).setImageResource(R.drawable.checkbox_ok);
        }else {
            ((ImageView)holder.getView(R.id.checkimg2)).setImageResource(R.drawable.checkbox_no);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_weifenpei_adapter;
    }
}
