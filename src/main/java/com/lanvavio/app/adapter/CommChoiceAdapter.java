/*
 * Renders each DefaultAnswerList as a single text cell in item_fangqi_gride, showing Answerdesc. A
 * selected item gets a light-blue background with white text, and any other item gets a white
 * background with dark teal text. The adapter only reads isSelected, so callers change that flag
 * on the item and then refresh the adapter.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.FirstIncomeQuestion1;

import java.util.List;

public class CommChoiceAdapter extends BaseAdapter {
    public CommChoiceAdapter(Context mContext, List data) {
        super(mContext, data);
    }

    @Override
    public void initViews(final com.zenrarex.frame.base.BaseAdapter.ViewHolder holder, final int position) {
        FirstIncomeQuestion1.DefaultAnswerList sData = (FirstIncomeQuestion1.DefaultAnswerList) entitys.get(position);

        ((TextView) holder.getView(R.id.Answerdesc_data)).setText(sData.Answerdesc);
        // Both branches set the background and the text color because cells are recycled; setting
        // only one state would leave the other's style on a reused cell.
        if (sData.isSelected){
            ((TextView) holder.getView(R.id.Answerdesc_data)).setBackgroundResource(R.drawable.btnlightbluexml);
            ((TextView) holder.getView(R.id.Answerdesc_data)).setTextColor(Color.WHITE);
        }else{
            ((TextView) holder.getView(R.id.Answerdesc_data)).setBackgroundResource(R.drawable.btnwhitexml);
            ((TextView) holder.getView(R.id.Answerdesc_data)).setTextColor(Color.rgb(5,90,109));
        }


    }

    @Override
    public int[] getConvertItemIds() {
        return new int[] { R.id.Answerdesc_data };
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_fangqi_gride;
    }
}
