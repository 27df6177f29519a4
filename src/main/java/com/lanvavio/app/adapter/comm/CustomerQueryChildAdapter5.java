/*
 * Shows appointment details as SimpleIntroWord pairs in the shared item_customer_child layout,
 * with the left text plain and the right text parsed as HTML. The list is either passed to the
 * constructor or set later through setList.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.bean.SimpleIntroWord;

import java.util.List;

/**
 * 客户查询child5 约访信息
 */
public class CustomerQueryChildAdapter5 extends HXBaseAdapter<SimpleIntroWord>
{
    
    public CustomerQueryChildAdapter5(Context context)
    {
        super(context);
    }
    
    public CustomerQueryChildAdapter5(Context context, List<SimpleIntroWord> mList)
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
        
        // The striping is the reverse of CustomerQueryChildAdapter: odd positions get bg_CEE9 and
        // even ones bg_e7f4, so row 0 here is bg_e7f4.
        if (position % 2 != 0)
        {
            ll_child.setBackgroundColor(context.getResources().getColor(R.color.bg_CEE9));
        }
        else
        {
            ll_child.setBackgroundColor(context.getResources().getColor(R.color.bg_e7f4));
        }
        SimpleIntroWord data = mList.get(position);
        tv_left.setText(data.getLeftText());
        // 右侧文字按HTML显示
        if (TextUtils.isEmpty(data.getRightText()))
        {
            // Null or empty right text is set to an empty string instead of being parsed;
            // otherwise Html.fromHtml turns tags such as <b> into styled text.
            tv_right.setText("");
        }
        else
        {
            tv_right.setText(Html.fromHtml(data.getRightText()));
        }
        return convertView;
    }
}
