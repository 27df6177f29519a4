/*
 * Fills each row of a team credit-card table from a CardListEntity held in the inherited list,
 * showing a name and four count columns. getView inflates item_cards_project only when no recycled
 * view is passed in. On every call it then resets each text, the count columns' text color and the
 * row background, so a reused row keeps nothing from its previous item. The isShow flag picks the
 * color of the count columns, and the row position picks a striped background.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.entity.CardListEntity;

/**
 * 团队tab信用卡adapter
 */
public class CardTeamAdapter extends HXBaseAdapter<CardListEntity>
{

    public CardTeamAdapter(Context context)
    {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cards_project, null);
        }
        
        TextView tv1 = ViewHolder.get(convertView, R.id.tv_01); // 名称
        TextView tv2 = ViewHolder.get(convertView, R.id.tv_02); // 预约
        TextView tv3 = ViewHolder.get(convertView, R.id.tv_03); // 激活
        TextView tv4 = ViewHolder.get(convertView, R.id.tv_04); // 注销
        TextView tv5 = ViewHolder.get(convertView, R.id.tv_05); // 改签
        LinearLayout ll_main = ViewHolder.get(convertView, R.id.ll_main);
        
        CardListEntity data = mList.get(position);
        setText(tv1, data.getAName());
        setText(tv2, data.getBookingCount());
        setText(tv3, data.getActivateCount());
        setText(tv4, data.getCancelCount());
        setText(tv5, data.getChangeSignCount());
        
        // Only the exact string "1" sets the four count columns to bg_6666; null, empty or any
        // other value uses bg_3333. The name column's color is not set here.
        if ("1".equals(data.getIsShow()))
        {
            setColor(tv2, R.color.bg_6666);
            setColor(tv3, R.color.bg_6666);
            setColor(tv4, R.color.bg_6666);
            setColor(tv5, R.color.bg_6666);
        }
        else
        {
            setColor(tv2, R.color.bg_3333);
            setColor(tv3, R.color.bg_3333);
            setColor(tv4, R.color.bg_3333);
            setColor(tv5, R.color.bg_3333);
        }
        // Rows alternate backgrounds: positions 0 and 2 get bg_F1F1, and positions 1 and 3 get
        // white.
        if (position % 2 != 0)
        {
            ll_main.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        else
        {
            ll_main.setBackgroundColor(context.getResources().getColor(R.color.bg_F1F1));
        }
        return convertView;
    }
    
    private void setColor(TextView tv, int color)
    {
        tv.setTextColor(context.getResources().getColor(color));
    }
    
    /**
     * Null or empty info becomes an empty string, so a recycled row's old text is always cleared.
     */
    private void setText(TextView textView, String info)
    {
        if (!TextUtils.isEmpty(info))
        {
            textView.setText(info);
        }
        else
        {
            textView.setText("");
        }
    }
}
