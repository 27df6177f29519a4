/*
 * Fills each card in the list of customers waiting for reception from a ReceptionCustomer.
 * getLayoutId picks the card layout, and getConvertItemIds lists the ids that initViews later
 * fetches through holder.getView, so any id used below must appear in that array. Each optional
 * view sets its visibility in both branches, so a recycled card does not keep the previous
 * customer's badges.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.ReceptionCustomer;

import java.util.List;

/**
 * 待接待的顾客
 */
public class NotBuyListAdapter extends com.lanvavio.app.base.BaseAdapter {

    public NotBuyListAdapter(Context context, List<?> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_customerjiedai;
    }

    @Override
    public int[] getConvertItemIds() {
        return new int[]{R.id.headimage,R.id.OrderName_data,R.id.step_data,R.id.state,R.id.IsPaika,R.id.lastFDt_data,R.id.FirstDt_data,R.id.AccessType_data,R.id.ReferName_data,R.id.ReferTime_data, R.id.tv_confirm};
    }

    @Override
    public void initViews(com.zenrarex.frame.base.BaseAdapter.ViewHolder holder, int position) {
        // Every entry must be a ReceptionCustomer.
        ReceptionCustomer item= (ReceptionCustomer) entitys.get(position);
        ((TextView)holder.getView(R.id.OrderName_data)).setText(item.name);
        if(TextUtils.isEmpty(item.step)){
            holder.getView(R.id.step_data).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.step_data).setVisibility(View.VISIBLE);
            ((TextView)holder.getView(R.id.step_data)).setText(item.step);
        }
        // IsPaika is called on directly, so it must be non-null; only the string 1 shows the 排卡
        // badge.
        if(item.IsPaika.equals("1")){
            holder.getView(R.id.IsPaika).setVisibility(View.VISIBLE);
            ((TextView)holder.getView(R.id.IsPaika)).setText("排卡");
        }else {
            holder.getView(R.id.IsPaika).setVisibility(View.GONE);
        }
        //客户已确认时显示确认图标

        if("1".equals(item.isCstConfirm)){
            // The confirm icon shows only when isCstConfirm is the string 1; null or any other
            // value hides it.
            holder.getView(R.id.tv_confirm).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_confirm).setVisibility(View.GONE);
        }

        // The state view is hidden on every card.
        holder.getView(R.id.state).setVisibility(View.GONE);
        ((TextView)holder.getView(R.id.lastFDt_data)).setText(item.lastFDt);
        ((TextView)holder.getView(R.id.FirstDt_data)).setText(item.SFDatetime);
        ((TextView)holder.getView(R.id.AccessType_data)).setText(item.AccessType);
        ((TextView)holder.getView(R.id.ReferName_data)).setText(item.ReferName);
        ((TextView)holder.getView(R.id.ReferTime_data)).setText(item.ReferTime);

        // Gender must be non-null; 男 picks the male round avatar and any other value picks the
        // female one.
        if(item.gender.equals("男")){
            ((ImageView)holder.getView(R.id.headimage)).setImageResource(R.drawable.man_round);
        }else{
            ((ImageView)holder.getView(R.id.headimage)).setImageResource(R.drawable.female_round);
        }
    }
}
