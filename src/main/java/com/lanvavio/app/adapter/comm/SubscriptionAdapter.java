/*
 * Binds SubDelay records to seven-column rows of item_dls, one organization per row with its total
 * and five further figures. Rows alternate background color by position parity. The figure columns
 * are colored by whether the record's isSay value is "1". Missing values are displayed as "0"
 * through setText.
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
import com.lanvavio.app.mode.entity.SubDelay;

public class SubscriptionAdapter extends HXBaseAdapter<SubDelay> {

    public SubscriptionAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dls, null);
        }
        TextView tv01 = ViewHolder.get(convertView, R.id.tv_01);
        TextView tv02 = ViewHolder.get(convertView, R.id.tv_02);
        TextView tv03 = ViewHolder.get(convertView, R.id.tv_03);
        TextView tv04 = ViewHolder.get(convertView, R.id.tv_04);
        TextView tv05 = ViewHolder.get(convertView, R.id.tv_05);
        TextView tv06 = ViewHolder.get(convertView, R.id.tv_06);
        TextView tv07 = ViewHolder.get(convertView, R.id.tv_07);
        LinearLayout back = ViewHolder.get(convertView, R.id.ll_main);
        // Even positions (0, 2, 4…) get the bg_F1F1 tint and odd ones white, which gives striped
        // rows; both branches are needed because recycled views keep their old background.
        if (position % 2 == 0) {
            back.setBackgroundColor(context.getResources().getColor(R.color.bg_F1F1));
        } else {
            back.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        SubDelay info = mList.get(position);
        // The organization name also goes through setText, so an empty name shows "0" rather than
        // a blank cell.
        setText(tv01, info.getOrgName());
        setText(tv02, info.getTotal());
        setText(tv03, info.getWYQ());
        setText(tv04, info.getXMYQ());
        setText(tv05, info.getFGSYQ());
        setText(tv06, info.getJTYQ());
        setText(tv07, info.getVIPYQ());

        // Only the exact string "1" selects bg_6666; null or any other value falls to bg_3333.
        // tv01 is not recolored here, so it keeps the layout's color.
        if ("1".equals(info.getIsSay())) {
            setColor(tv02, R.color.bg_6666);
            setColor(tv03, R.color.bg_6666);
            setColor(tv04, R.color.bg_6666);
            setColor(tv05, R.color.bg_6666);
            setColor(tv06, R.color.bg_6666);
            setColor(tv07, R.color.bg_6666);
        } else {
            setColor(tv02, R.color.bg_3333);
            setColor(tv03, R.color.bg_3333);
            setColor(tv04, R.color.bg_3333);
            setColor(tv05, R.color.bg_3333);
            setColor(tv06, R.color.bg_3333);
            setColor(tv07, R.color.bg_3333);
        }
        return convertView;
    }

    private void setColor(TextView view, int resId) {
        view.setTextColor(context.getResources().getColor(resId));
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both display "0"; any non-empty string, even
     * whitespace, is shown as it is.
     */
    private void setText(TextView view, String name) {
        if (!TextUtils.isEmpty(name)) {
            view.setText(name);
        } else {
            view.setText("0");
        }
    }
}
