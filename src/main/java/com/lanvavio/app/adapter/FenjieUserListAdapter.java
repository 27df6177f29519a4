/*
 * Binds FenjieUserItemEntity rows. initViews writes the OrderName, OrderPhone, TjUser, TjDate and
 * FpUser fields into text views and sets a checkbox image from the isSelected flag; the layout, id
 * array and initViews are the hooks the base adapter calls.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.FenjieUserItemEntity;

import java.util.List;

public class FenjieUserListAdapter extends BaseAdapter {

    public FenjieUserListAdapter(Context context, List<? extends Object> entitys) {
        super(context, entitys);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_yiguoqi_adapter;
    }

    @Override
    public int[] getConvertItemIds() {
        return new int[] { R.id.checkimg, R.id.OrderName_data, R.id.OrderPhone_data, R.id.TjUser_data,
                R.id.TjDate_data, R.id.Status_data, R.id.rootlayout, R.id.guwen };
    }

    @Override
    public void initViews(ViewHolder vh, int position) {
        // Entries must be FenjieUserItemEntity instances, because other types fail this cast.
        FenjieUserItemEntity fenjieUserItemEntity = (FenjieUserItemEntity) entitys.get(position);
        ((TextView) vh.getView(R.id.mOrderName)).setText(fenjieUserItemEntity.OrderName);
        ((TextView) vh.getView(R.id.mOrderPhone)).setText(fenjieUserItemEntity.OrderPhone);
        ((TextView) vh.getView(R.id.mTjUser)).setText(fenjieUserItemEntity.TjUser);
        ((TextView) vh.getView(R.id.mTjDate)).setText(fenjieUserItemEntity.TjDate);
        ((TextView) vh.getView(R.id.mfpgw)).setText(fenjieUserItemEntity.FpUser);
        
       // The image is set in both branches, so a reused row shows the state of its current entity
       // and not the previous one.
       if( fenjieUserItemEntity.isSelected){
           ((ImageView) vh.getView(R.id.checkimg2)).setImageResource(R.drawable.checkbox_ok);
       }else{
           ((ImageView) vh.getView(R.id.checkimg2)).setImageResource(R.drawable.checkbox_no);
       }
    }

}
