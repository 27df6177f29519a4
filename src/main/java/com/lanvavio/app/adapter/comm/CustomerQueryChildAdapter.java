/*
 * Lists SimpleIntroWord pairs as two-column rows in item_customer_child, with the left text beside
 * the right text over alternating backgrounds. The one-argument constructor leaves the list to be
 * supplied later through setList, and the two-argument one sets it at once.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.bean.SimpleIntroWord;

import java.util.List;

/**
 * 客户查询child
 */
public class CustomerQueryChildAdapter extends HXBaseAdapter<SimpleIntroWord>
{
    
    public CustomerQueryChildAdapter(Context context)
    {
        super(context);
    }
    
    public CustomerQueryChildAdapter(Context context, List<SimpleIntroWord> mList)
    {
        super(context);
        setList(mList);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_customer_child, null);
        }
        
        LinearLayout ll_child = ViewHolder.get(convertView, R.id.ll_child);
        TextView tv_left = ViewHolder.get(convertView, R.id.tv_left);
        TextView tv_right = ViewHolder.get(convertView, R.id.tv_right);
        
        // Even positions get bg_CEE9 and odd ones bg_e7f4, so rows 0, 1 and 2 read CEE9, e7f4,
        // CEE9; both branches set a color, so recycled views are recolored.
        if (position % 2 == 0)
        {
            ll_child.setBackgroundColor(context.getResources().getColor(R.color.bg_CEE9));
        }
        else
        {
            ll_child.setBackgroundColor(context.getResources().getColor(R.color.bg_e7f4));
        }
        SimpleIntroWord data = mList.get(position);
        tv_left.setText(data.getLeftText());
        tv_right.setText(data.getRightText());
        return convertView;
    }
}
