/*
 * Shows reporting-change records from CustomerQueryRes9 items, one row each, with the list given
 * at construction stored through setList. Each row has a heading made of the date and a name. Four
 * columns show the former and new reporter and the former and new receiver. Backgrounds alternate
 * by position, bg_CEE9 on even rows and bg_e7f4 on odd rows, and every value is rebound on each
 * getView call.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.entity.CustomerQueryRes9;

import java.util.List;

/**
 * 客户查询child2 description:报备信息
 */
public class CustomerQueryChildAdapter2 extends HXBaseAdapter<CustomerQueryRes9>
{
    
    public CustomerQueryChildAdapter2(Context context, List<CustomerQueryRes9> mList)
    {
        super(context);
        setList(mList);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_customer_child2, null);
        }
        
        LinearLayout ll_child = ViewHolder.get(convertView, R.id.ll_child); // 总布局
        TextView tv1 = ViewHolder.get(convertView, R.id.tv_01); // 日期名字
        TextView tv2 = ViewHolder.get(convertView, R.id.tv_02); // 原报备人
        TextView tv3 = ViewHolder.get(convertView, R.id.tv_03); // 新报备人
        TextView tv4 = ViewHolder.get(convertView, R.id.tv_04); // 上个接待人
        TextView tv5 = ViewHolder.get(convertView, R.id.tv_05); // 新接待人
        
        if (position % 2 == 0)
        {
            ll_child.setBackgroundColor(context.getResources().getColor(R.color.bg_CEE9));
        }
        else
        {
            ll_child.setBackgroundColor(context.getResources().getColor(R.color.bg_e7f4));
        }
        CustomerQueryRes9 data = mList.get(position);
        // The date and name are joined with one space, so date D and name N display as "D N".
        tv1.setText(data.getCDate() + " " + data.getName());
        tv2.setText(data.getOldRefer());
        tv3.setText(data.getNewRefer());
        tv4.setText(data.getOldSale());
        tv5.setText(data.getNewSale());
        return convertView;
    }
}
