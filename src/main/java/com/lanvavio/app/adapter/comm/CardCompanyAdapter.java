/*
 * Shows CardListEntity rows of project name, booking-event count and booking count in
 * R.layout.item_cards. The count text is grey when IsShow is "1" and darker otherwise, and row
 * backgrounds alternate by position. It matches CardManagerAdapter except that the first cell
 * shows getProjectName instead of getBuName.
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
 * 卡券分析项目数据列表
 */

public class CardCompanyAdapter extends HXBaseAdapter<CardListEntity> {

    public CardCompanyAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cards, null);
        }
        TextView tvName = (TextView) ViewHolder.get(convertView, R.id.tv_name);
        TextView tvActivityCount = (TextView) ViewHolder.get(convertView, R.id.tv_activity_count);
        TextView tvCardCount = (TextView) ViewHolder.get(convertView, R.id.tv_card_count);

        LinearLayout llMain = (LinearLayout) ViewHolder.get(convertView, R.id.ll_main);

        CardListEntity cardListEntity = mList.get(position);
        // Each text view is written on every call, blank when there is no value, so recycled rows
        // never show an earlier entity's data.
        setText(tvName, cardListEntity.getProjectName());
        setText(tvActivityCount, cardListEntity.getBookingEvent());
        setText(tvCardCount, cardListEntity.getBookingCount());
        // Calling equals on the literal handles a null IsShow, which falls to the bg_3333 branch.
        // Only the two count cells change colour; the name cell keeps the layout's colour.
        if ("1".equals(cardListEntity.getIsShow())) {
            setColor(tvActivityCount, R.color.bg_6666);
            setColor(tvCardCount, R.color.bg_6666);
        } else {
            setColor(tvActivityCount, R.color.bg_3333);
            setColor(tvCardCount, R.color.bg_3333);
        }
        // Odd positions get white and even positions get bg_F1F1.
        if ((position % 2) != 0) {
            llMain.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            llMain.setBackgroundColor(context.getResources().getColor(R.color.bg_F1F1));
        }
        return convertView;
    }

    /**
     * 设置字体颜色
     *
     * @param textView TextView
     * @param colorId  要设置的颜色id
     */
    private void setColor(TextView textView, int colorId) {
        // Resolves the colour resource to an ARGB value each time, using the Context held by
        // HXBaseAdapter.
        textView.setTextColor(context.getResources().getColor(colorId));
    }

    /**
     * 给TextView设置数据
     *
     * @param textView 要设置数据的View
     * @param str      文字数据
     */
    private void setText(TextView textView, String str) {
        // Null and empty strings both become "", unlike the "0" fallback in AmountDlsAdapter.
        if (!TextUtils.isEmpty(str)) {
            textView.setText(str);
        } else {
            textView.setText("");
        }
    }
}
