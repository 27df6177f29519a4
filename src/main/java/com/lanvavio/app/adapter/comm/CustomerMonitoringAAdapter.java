/*
 * Shows one row per CustomerMonEntity in the A monitoring table: a name, four time fields and an
 * optional phone icon, over a striped background. The constructor stores the given list through
 * setList and keeps the listener used for phone taps. Each getView call rebinds every text, the
 * background, the icon's visibility and a new click handler, so a recycled row takes on its
 * current item.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.entity.CustomerMonEntity;

import java.util.List;

/**
 * 客户监管A张卡
 */
public class CustomerMonitoringAAdapter extends HXBaseAdapter<CustomerMonEntity>
{
    private OnPhoneClickListener listener;
    
    public CustomerMonitoringAAdapter(Context context, List<CustomerMonEntity> mList, OnPhoneClickListener listener)
    {
        super(context);
        setList(mList);
        this.listener = listener;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_customer_monitoring_a, null);
        }
        
        TextView tv1 = ViewHolder.get(convertView, R.id.tv_01); // 姓名
        TextView tv2 = ViewHolder.get(convertView, R.id.tv_02); // 签到时间
        TextView tv3 = ViewHolder.get(convertView, R.id.tv_03); // 提交开盘时间
        TextView tv4 = ViewHolder.get(convertView, R.id.tv_04); // 报备审批中时间
        TextView tv5 = ViewHolder.get(convertView, R.id.tv_05); // 审核时间
        ImageView iv = ViewHolder.get(convertView, R.id.iv_phone); // 电话
        RelativeLayout rl_phone = ViewHolder.get(convertView, R.id.rl_phone);
        LinearLayout ll_main = ViewHolder.get(convertView, R.id.ll_main);
        
        final CustomerMonEntity data = mList.get(position);
        // Odd positions are white and even positions bg_F1F1, so the first row (position 0) is
        // bg_F1F1.
        if (position % 2 != 0)
        {
            ll_main.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        else
        {
            ll_main.setBackgroundColor(context.getResources().getColor(R.color.bg_F1F1));
        }
        // Only the exact string "1" shows the phone icon; null, empty or other values hide it.
        if ("1".equals(data.getIsShowMobile()))
        {
            iv.setVisibility(View.VISIBLE);
        }
        else
        {
            iv.setVisibility(View.GONE);
        }
        tv1.setText(data.getName());
        tv2.setText(data.getSingInTime());
        tv3.setText(data.getSubmitOpenTime());
        tv4.setText(data.getPostTIme());
        tv5.setText(data.getApproveTime());
        // 拨打电话
        rl_phone.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The tap is forwarded only when a listener exists and the same "1" flag holds, so
                // tapping rl_phone on a row whose icon is hidden does nothing.
                if (listener != null && "1".equals(data.getIsShowMobile()))
                {
                    listener.OnPhoneClick(data);
                }
            }
        });
        
        return convertView;
    }
    
    public interface OnPhoneClickListener
    {
        void OnPhoneClick(CustomerMonEntity customerMonEntity);
    }
}
