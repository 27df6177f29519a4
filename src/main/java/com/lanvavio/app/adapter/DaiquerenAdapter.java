/*
 * Binds one FenjieUserItemEntity per row of the item_daiqueren layout. It fills the order,
 * referrer, date and assigned-user text, turns the numeric Status string into a coloured label,
 * and shows a checked or unchecked box based on isSelected. initViews reads views back by the ids
 * from getConvertItemIds, and getStatuNum parses the status before the switch picks the text and
 * colour.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.FenjieUserItemEntity;

import java.util.List;

/**
 * 待确认适配器
 */

public class DaiquerenAdapter extends BaseAdapter {

    public DaiquerenAdapter(Context mContext, List<? extends Object> entitys) {
        super(mContext, entitys);
    }

    @Override
    public int[] getConvertItemIds() {
        return new int[]{R.id.checkimg,R.id.OrderName_data,R.id.OrderPhone_data,
        R.id.TjUser_data,R.id.TjDate_data,R.id.Status_data,R.id.rootlayout,R.id.guwen};
    }

    @Override
    public void initViews(com.zenrarex.frame.base.BaseAdapter.ViewHolder holder, int position) {
        FenjieUserItemEntity item = (FenjieUserItemEntity) entitys.get(position);
        ((TextView)holder.getView(R.id.OrderName_data)).setText(item.OrderName);
        ((TextView)holder.getView(R.id.OrderPhone_data)).setText(item.OrderPhone);
        ((TextView)holder.getView(R.id.TjUser_data)).setText(item.TjUser);
        ((TextView)holder.getView(R.id.TjDate_data)).setText(item.TjDate);
        ((TextView)holder.getView(R.id.guwen)).setText(item.FpUser);
        int statuNum = getStatuNum(item.Status);

        TextView mStatusTv = ((TextView)holder.getView(R.id.Status_data));
        String status="";
        // Status 1 and 2 show red text with their label. Status 3 and any other value, including
        // -1 for an empty status, show black text with an empty label. Example: "2" parses to 2
        // and yields red "分配待确认".
        switch (statuNum) {
            case 1:
                mStatusTv.setTextColor(Color.RED);
                status="未分配";
                break;
            case 2:
                mStatusTv.setTextColor(Color.RED);
                status="分配待确认";
                break;
            case 3:
                mStatusTv.setTextColor(Color.BLACK);
                break;
            default:
                mStatusTv.setTextColor(Color.BLACK);
                break;
        }
        mStatusTv.setText(status);

        if(item.isSelected) {
            ((ImageView)holder.getView(R.id.checkimg)).setImageResource(R.drawable.checkbox_ok);
        }else {
            ((ImageView)holder.getView(R.id.checkimg)).setImageResource(R.drawable.checkbox_no);
        }
        ((TextView)holder.getView(R.id.Status_data)).setText(status);
    }

    /**
     * An empty or null status maps to -1, which falls to the default case. A non-numeric string
     * makes Integer.parseInt throw a NumberFormatException.
     */
    private int getStatuNum(String state){
        if(!TextUtils.isEmpty(state)){
            return Integer.parseInt(state);
        }else{
            return -1;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_daiqueren;
    }
}
