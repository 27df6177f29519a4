package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.entity.CustomerQueryRes7;

import java.net.URLDecoder;
import java.util.List;

/**
 * 客户查询child3 跟进记录
 */
public class CustomerQueryChildAdapter3 extends HXBaseAdapter<CustomerQueryRes7>
{
    
    public CustomerQueryChildAdapter3(Context context, List<CustomerQueryRes7> mList)
    {
        super(context);
        setList(mList);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_customer_child3, null);
        }
        
        LinearLayout ll_child = ViewHolder.get(convertView, R.id.ll_child); // 总布局
        TextView tv1 = ViewHolder.get(convertView, R.id.tv_01); // 日期 岗位-姓名 跟进方式
        TextView tv2 = ViewHolder.get(convertView, R.id.tv_02); // 内容
        if (position % 2 == 0)
        {
            ll_child.setBackgroundColor(context.getResources().getColor(R.color.bg_CEE9));
        }
        else
        {
            ll_child.setBackgroundColor(context.getResources().getColor(R.color.bg_e7f4));
        }
        CustomerQueryRes7 data = mList.get(position);
        // The header reads "FollowDt JobName-SaleName CFType", e.g. parts A, B, C, D give "A B-C
        // D".
        tv1.setText(data.getFollowDt() + " " + data.getJobName() + "-" + data.getSaleName() + " " + data.getCFType());
        // The description arrives URL-encoded and is decoded as UTF-8, so "+" becomes a space and
        // "%xx" sequences become characters. If decoding throws, the stack trace is printed and
        // tv2 shows the undecoded text.
        try
        {
            tv2.setText(URLDecoder.decode(data.getFollowupdesc(),"utf-8")); // 跟进文字(编码)
        }
        catch (Exception e)
        {
            e.printStackTrace();
            tv2.setText(data.getFollowupdesc());
        }
        return convertView;
    }
}
