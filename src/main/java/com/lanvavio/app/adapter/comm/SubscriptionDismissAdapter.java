/*
 * Fills item_dls_02 rows from SubDismiss records, with the organization name and four figures in
 * the first five columns and the sixth column hidden. Rows are striped by position parity, and the
 * figure columns are colored by whether isSay equals "1". Empty values display as "0".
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
import com.lanvavio.app.mode.entity.SubDismiss;

public class SubscriptionDismissAdapter extends HXBaseAdapter<SubDismiss> {
    public SubscriptionDismissAdapter(Context context) {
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
        // The sixth cell is hidden on every bind because this table fills only five of the six
        // cells in the item_dls_02 layout.
        tv_06.setVisibility(View.GONE);
        // Even positions get the bg_F1F1 tint and odd ones white; both are set so that a recycled
        // row never keeps the wrong stripe.
        if (position % 2 == 0) {
            back.setBackgroundColor(context.getResources().getColor(R.color.bg_F1F1));
        } else {
            back.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        SubDismiss info = mList.get(position);
        // Every cell, including the name, goes through setText, so a null or empty value reads
        // "0".
        setText(tv_01, info.getOrgName());
        setText(tv_02, info.getTFTS());
        setText(tv_03, info.getTFTotal());
        setText(tv_04, info.getQFTS());
        setText(tv_05, info.getQFTotal());

        // The exact string "1" picks bg_6666 for the figure columns; null or anything else picks
        // bg_3333.
        if ("1".equals(info.getIsSay())) {
            setColor(tv_02, R.color.bg_6666);
            setColor(tv_03, R.color.bg_6666);
            setColor(tv_04, R.color.bg_6666);
            setColor(tv_05, R.color.bg_6666);
            setColor(tv_06, R.color.bg_6666);
        } else {
            setColor(tv_02, R.color.bg_3333);
            setColor(tv_03, R.color.bg_3333);
            setColor(tv_04, R.color.bg_3333);
            setColor(tv_05, R.color.bg_3333);
            setColor(tv_06, R.color.bg_3333);
        }
        return convertView;
    }

    private void setColor(TextView view, int resId) {
        view.setTextColor(context.getResources().getColor(resId));
    }

    /**
     * Null and empty strings both display "0"; any other string is shown unchanged.
     */
    private void setText(TextView view, String name) {
        if (!TextUtils.isEmpty(name)) {
            view.setText(name);
        } else {
            view.setText("0");
        }
    }
}
