/*
 * Lists past login records and shows each record's brand and login date. Rows are striped by
 * position, and the first row gets darker text and a background of its own.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.entity.LoginHistoryRecord;

/**
 * 历史登录 适配器
 */
public class LoginHistoryAdapter extends HXBaseAdapter<LoginHistoryRecord> {

    public LoginHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_simple_login_history, null);
        }

        View view = convertView;
        LinearLayout ll_main = ViewHolder.get(view, R.id.ll_main);
        TextView tv_01 = ViewHolder.get(view, R.id.tv_01);
        TextView tv_02 = ViewHolder.get(view, R.id.tv_02);
        // Even positions get white and odd positions light grey.
        if (position % 2 == 0) {
            ll_main.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            ll_main.setBackgroundColor(context.getResources().getColor(R.color.bg_F1F1));
        }
        // This runs after the striping, so row 0's colour replaces the white it just got. The else
        // branch resets the text colour for recycled views that were once row 0.
        if (position == 0) {
            tv_01.setTextColor(context.getResources().getColor(R.color.bg_3333));
            ll_main.setBackgroundColor(context.getResources().getColor(R.color.bg_dbee));
        } else {
            tv_01.setTextColor(context.getResources().getColor(R.color.bg_6666));
        }
        // 数据
        LoginHistoryRecord record = mList.get(position);
        tv_01.setText(record.getBrand());
        tv_02.setText(record.getLoginDate());
        return convertView;
    }
}
