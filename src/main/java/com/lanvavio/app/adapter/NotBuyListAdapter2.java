/*
 * Second card style for customers waiting for reception. It fills the same fields as
 * NotBuyListAdapter, but from the item_customerjiedai2 layout and without the confirmation icon.
 * Every id that initViews looks up is listed in getConvertItemIds.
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
 * 待接待的顾客的列表样式 2
 */
public class NotBuyListAdapter2 extends com.lanvavio.app.base.BaseAdapter {

    public NotBuyListAdapter2(Context context, List<?> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_customerjiedai2;
    }

    @Override
    public int[] getConvertItemIds() {
        return new int[]{R.id.headimage,R.id.OrderName_data,R.id.step_data,R.id.state,R.id.IsPaika,R.id.lastFDt_data,R.id.FirstDt_data,R.id.AccessType_data,R.id.ReferName_data,R.id.ReferTime_data};
    }

    @Override
    public void initViews(com.zenrarex.frame.base.BaseAdapter.ViewHolder holder, int position) {
        // Entries must be ReceptionCustomer objects, or the cast fails.
        ReceptionCustomer item= (ReceptionCustomer) entitys.get(position);
        ((TextView)holder.getView(R.id.OrderName_data)).setText(item.name);
        // A null or empty step hides the step line; otherwise the line is shown and set, so a
        // recycled card is always reset.
        if(TextUtils.isEmpty(item.step)){
            ((TextView)holder.getView(R.id.step_data)).setVisibility(View.GONE);
        }else {
            ((TextView)holder.getView(R.id.step_data)).setVisibility(View.VISIBLE);
            ((TextView)holder.getView(R.id.step_data)).setText(item.step);
        }
        // IsPaika and, further down, gender are called on directly, so both must be non-null; only
        // the string 1 shows the 排卡 badge.
        if(item.IsPaika.equals("1")){
            ((TextView)holder.getView(R.id.IsPaika)).setVisibility(View.VISIBLE);
            ((TextView)holder.getView(R.id.IsPaika)).setText("排卡");
        }else {
            ((TextView)holder.getView(R.id.IsPaika)).setVisibility(View.GONE);
        }
        ((TextView)holder.getView(R.id.state)).setVisibility(View.GONE);
        ((TextView)holder.getView(R.id.lastFDt_data)).setText(item.lastFDt);
        ((TextView)holder.getView(R.id.FirstDt_data)).setText(item.SFDatetime);
        ((TextView)holder.getView(R.id.AccessType_data)).setText(item.AccessType);
        ((TextView)holder.getView(R.id.ReferName_data)).setText(item.ReferName);
        ((TextView)holder.getView(R.id.ReferTime_data)).setText(item.ReferTime);

        // 男 picks the male round avatar; any other gender gets the female one.
        if(item.gender.equals("男")){
            ((ImageView)holder.getView(R.id.headimage)).setImageResource(R.drawable.man_round);
        }else{
            ((ImageView)holder.getView(R.id.headimage)).setImageResource(R.drawable.female_round);
        }
    }
}
