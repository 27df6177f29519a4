/*
 * Shows SubIncrease summary rows in item_dls_02, with the organization name and four figures in
 * the first five cells and the sixth cell hidden. Rows are striped by position parity, and the
 * figure columns are colored by whether the record's isSay is "1". Missing values print as "0".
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

public class SubscriptionIncreaseAdapter extends HXBaseAdapter<SubIncrease> {

    public SubscriptionIncreaseAdapter(Context context) {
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
        // Even rows get bg_F1F1 and odd rows white; both branches must run because recycled views
        // keep the previous background.
        if (position % 2 == 0) {
            back.setBackgroundColor(context.getResources().getColor(R.color.bg_F1F1));
        } else {
            back.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        // Only five of the layout's six cells are used, so the sixth is hidden on every bind.
        tv_06.setVisibility(View.GONE);
        SubIncrease info = mList.get(position);
        // Each getter's string is routed through setText, so a null or empty figure shows "0".
        setText(tv_01, info.getOrgName());
        setText(tv_02, info.getTSRG());
        setText(tv_03, info.getJERG());
        setText(tv_04, info.getOrderNum());
        setText(tv_05, info.getQT());


        // The exact string "1" selects bg_6666 and anything else, null included, selects bg_3333;
        // tv_01 is not recolored.
        if ("1".equals(info.getIsSay())) {
            setColor(tv_02, R.color.bg_6666);
            setColor(tv_03, R.color.bg_6666);
            setColor(tv_04, R.color.bg_6666);
            setColor(tv_05, R.color.bg_6666);
        } else {
            setColor(tv_02, R.color.bg_3333);
            setColor(tv_03, R.color.bg_3333);
            setColor(tv_04, R.color.bg_3333);
            setColor(tv_05, R.color.bg_3333);
        }
        return convertView;
    }

    private void setColor(TextView view, int resId) {
        view.setTextColor(context.getResources().getColor(resId));
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so both show "0".
     */
    private void setText(TextView view, String name) {
        if (!TextUtils.isEmpty(name)) {
            view.setText(name);
        } else {
            view.setText("0");
        }
    }
}
