/*
 * Lists individual SubIncrease records in item_dls_02 rows: room, customer name, a date and a
 * reason in the first four cells, with the fifth and sixth cells hidden. Rows are striped by
 * position parity, and the last three shown columns are colored by whether isSay equals "1".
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
import com.lanvavio.app.mode.entity.SubIncrease;

public class SubscriptionIncreaseDetailAdapter extends HXBaseAdapter<SubIncrease> {

    public SubscriptionIncreaseDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dls_02, null);
        }
        TextView tv_01 = ViewHolder.get(convertView, R.id.tv_01);
        TextView tv_02 = ViewHolder.get(convertView, R.id.tv_02);
        TextView tv_03 = ViewHolder.get(convertView, R.id.tv_03);
        TextView tv_04 = ViewHolder.get(convertView, R.id.tv_04);
        TextView tv_05 = ViewHolder.get(convertView, R.id.tv_05);
        TextView tv_06 = ViewHolder.get(convertView, R.id.tv_06);
        LinearLayout back = ViewHolder.get(convertView, R.id.ll_main);
        // Both spare cells are hidden on each bind so that recycled views stay four columns wide.
        tv_05.setVisibility(View.GONE);
        tv_06.setVisibility(View.GONE);
        // Parity stripe: position 0 is tinted bg_F1F1, position 1 is white, and so on.
        if (position % 2 == 0) {
            back.setBackgroundColor(context.getResources().getColor(R.color.bg_F1F1));
        } else {
            back.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        SubIncrease info = mList.get(position);
        // Room, name, date and reason all go through setText, so an absent value shows "0" instead
        // of a blank.
        setText(tv_01, info.getRoom());
        setText(tv_02, info.getCstAllName());
        setText(tv_03, info.getQSDate());
        setText(tv_04, info.getCloseReason());

        // "1" picks bg_6666 for tv_02 to tv_04; null or any other value picks bg_3333.
        if ("1".equals(info.getIsSay())) {
            setColor(tv_02, R.color.bg_6666);
            setColor(tv_03, R.color.bg_6666);
            setColor(tv_04, R.color.bg_6666);
        } else {
            setColor(tv_02, R.color.bg_3333);
            setColor(tv_03, R.color.bg_3333);
            setColor(tv_04, R.color.bg_3333);
        }
        return convertView;
    }

    private void setColor(TextView view, int resId) {
        view.setTextColor(context.getResources().getColor(resId));
    }

    /**
     * A null or empty string shows "0"; anything else is displayed unchanged.
     */
    private void setText(TextView view, String name) {
        if (!TextUtils.isEmpty(name)) {
            view.setText(name);
        } else {
            view.setText("0");
        }
    }
}
