/*
 * Shows housing-unit records from CustomerQueryRes8 items, one row per unit in
 * item_customer_child4, with the list given at construction stored through setList. Each getView
 * call copies seventeen string fields straight into seventeen TextViews. These are the room, area,
 * unit price and total price, the deal unit price and total price, three entry times, two further
 * totals, and a phone and address for each of three kinds of entry. Nothing is formatted, parsed
 * or checked here, so values appear exactly as the entity returns them.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.entity.CustomerQueryRes8;

import java.util.List;

/**
 * 客户查询child4 房源
 */
public class CustomerQueryChildAdapter4 extends HXBaseAdapter<CustomerQueryRes8>
{
    
    public CustomerQueryChildAdapter4(Context context, List<CustomerQueryRes8> mList)
    {
        super(context);
        setList(mList);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_customer_child4, null);
        }
        
        LinearLayout ll_child = ViewHolder.get(convertView, R.id.ll_child); // 总布局
        TextView tv1 = ViewHolder.get(convertView, R.id.tv_01); // 房间号
        TextView tv2 = ViewHolder.get(convertView, R.id.tv_02); // 面积
        TextView tv3 = ViewHolder.get(convertView, R.id.tv_03); // 单价
        TextView tv4 = ViewHolder.get(convertView, R.id.tv_04); // 总价
        TextView tv5 = ViewHolder.get(convertView, R.id.tv_05); // 成交单价
        TextView tv6 = ViewHolder.get(convertView, R.id.tv_06); // 成交总价
        TextView tv7 = ViewHolder.get(convertView, R.id.tv_07); // 合同录入时间
        TextView tv8 = ViewHolder.get(convertView, R.id.tv_08); // 定单录入时间
        TextView tv9 = ViewHolder.get(convertView, R.id.tv_09); // 预约时间
        
        TextView tv10 = ViewHolder.get(convertView, R.id.tv_10);
        TextView tv11 = ViewHolder.get(convertView, R.id.tv_11);
        
        TextView tv12 = ViewHolder.get(convertView, R.id.tv_12); // 成交登记人电话
        TextView tv13 = ViewHolder.get(convertView, R.id.tv_13); // 成交登记人地址
        
        TextView tv14 = ViewHolder.get(convertView, R.id.tv_14); // 定单录入人电话
        TextView tv15 = ViewHolder.get(convertView, R.id.tv_15); // 定单录入人地址
        
        TextView tv16 = ViewHolder.get(convertView, R.id.tv_16); // 预约录入人电话
        TextView tv17 = ViewHolder.get(convertView, R.id.tv_17); // 预约录入人地址
        
        // Even positions get bg_CEE9 and odd ones bg_e7f4, the same striping as the other customer
        // query child lists. Setting a color in both branches clears any color left by a recycled
        // view.
        if (position % 2 == 0)
        {
            ll_child.setBackgroundColor(context.getResources().getColor(R.color.bg_CEE9));
        }
        else
        {
            ll_child.setBackgroundColor(context.getResources().getColor(R.color.bg_e7f4));
        }
        CustomerQueryRes8 data = mList.get(position);
        tv1.setText(data.getRoom());
        tv2.setText(data.getArea());
        tv3.setText(data.getPrice());
        tv4.setText(data.getTotal());
        tv5.setText(data.getCJPrice());
        tv6.setText(data.getCJTotal());
        tv7.setText(data.getContractDate());
        tv8.setText(data.getOrderDate());
        tv9.setText(data.getBookingDate());
        
        // tv10 and tv11 show getFsTotal and getHtTotal; the three groups below each pair a phone
        // with an address in column order.
        tv10.setText(data.getFsTotal());
        tv11.setText(data.getHtTotal());
        tv12.setText(data.getTradetel());
        tv13.setText(data.getTradeaddress());
        tv14.setText(data.getOrdertel());
        tv15.setText(data.getOrderaddress());
        tv16.setText(data.getBookingtel());
        tv17.setText(data.getBookingaddress());
        
        return convertView;
    }
}
