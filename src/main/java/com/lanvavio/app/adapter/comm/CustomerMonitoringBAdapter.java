/*
 * Shows one row per DataBbEntity in the B monitoring table: a name and four count fields. The list
 * passed at construction is stored through setList. getView inflates item_customer_monitoring_b
 * only when no view is recycled, and then rebinds the background and all five texts on every call.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.entity.DataBbEntity;

import java.util.List;

/**
 * 客户监管B张卡
 */
public class CustomerMonitoringBAdapter extends HXBaseAdapter<DataBbEntity>
{
    public CustomerMonitoringBAdapter(Context context, List<DataBbEntity> mList)
    {
        super(context);
        setList(mList);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_customer_monitoring_b, null);
        }
        
        TextView tv1 = ViewHolder.get(convertView, R.id.tv_01);
        TextView tv2 = ViewHolder.get(convertView, R.id.tv_02);
        TextView tv3 = ViewHolder.get(convertView, R.id.tv_03);
        TextView tv4 = ViewHolder.get(convertView, R.id.tv_04);
        TextView tv5 = ViewHolder.get(convertView, R.id.tv_05);
        LinearLayout ll_main = ViewHolder.get(convertView, R.id.ll_main);
        
        // Odd positions are white and even positions bg_F1F1, the same striping as the A table.
        // Both branches set a color, so a reused view never keeps the other color.
        if (position % 2 != 0)
        {
            ll_main.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        else
        {
            ll_main.setBackgroundColor(context.getResources().getColor(R.color.bg_F1F1));
        }
        
        DataBbEntity data = mList.get(position);
        tv1.setText(data.getName());
        tv2.setText(data.getDueNums());
        tv3.setText(data.getSingInNums());
        tv4.setText(data.getCheckPendingNums());
        tv5.setText(data.getFinishNums());
        return convertView;
    }
}
