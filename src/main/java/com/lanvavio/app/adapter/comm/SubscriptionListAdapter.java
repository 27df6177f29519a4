/*
 * Lists SubDelay records one per unit: room, customer name, reason and end date in the first four
 * cells of item_dls_02, with the last two cells hidden. Rows are striped by position parity.
 * Unlike the other subscription tables, no text color is set from isSay, so the cells keep the
 * layout's colors.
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

public class SubscriptionListAdapter extends HXBaseAdapter<SubDelay> {
    public SubscriptionListAdapter(Context context) {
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
        // The two spare cells of the shared layout are hidden on every bind.
        tv_05.setVisibility(View.GONE);
        tv_06.setVisibility(View.GONE);
        // Even positions are tinted bg_F1F1 and odd ones white; both branches run because recycled
        // rows keep their old color.
        if (position % 2 == 0) {
            back.setBackgroundColor(context.getResources().getColor(R.color.bg_F1F1));
        } else {
            back.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        SubDelay info = mList.get(position);
        // Each field goes through setText, so a missing room, name, reason or date displays as
        // "0".
        setText(tv_01, info.getRoom());
        setText(tv_02, info.getCstAllName());
        setText(tv_03, info.getReasonSort());
        setText(tv_04, info.getEndDate());
        return convertView;
    }

    private void setColor(TextView view, int resId) {
        view.setTextColor(context.getResources().getColor(resId));
    }

    /**
     * Null and "" both become "0"; other strings are shown as given.
     */
    private void setText(TextView view, String name) {
        if (!TextUtils.isEmpty(name)) {
            view.setText(name);
        } else {
            view.setText("0");
        }
    }
}
