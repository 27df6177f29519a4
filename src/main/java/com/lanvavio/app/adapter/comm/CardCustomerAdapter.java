/*
 * Lists card-analysis customer records in R.layout.item_cards_customer: active number, customer
 * name, approve time, salesperson and booking status. notifyData stores a selected column and
 * redraws. getView then gives that column a white background in every row, over background stripes
 * that alternate by position.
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
 * 卡券分析客户效果列表
 */

public class CardCustomerAdapter extends HXBaseAdapter<CardListEntity> {

    /**
     * 值为-1默认切换返回，值为1激活切换返回，值为2审核切换返回
     */
    private int colum = -1;

    /**
     * The colum field starts at -1, so no column is highlighted until notifyData is called.
     */
    public CardCustomerAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cards_customer, null);
        }
        TextView tv01 = (TextView) ViewHolder.get(convertView, R.id.tv_01);
        TextView tv02 = (TextView) ViewHolder.get(convertView, R.id.tv_02);
        TextView tv03 = (TextView) ViewHolder.get(convertView, R.id.tv_03);
        TextView tv04 = (TextView) ViewHolder.get(convertView, R.id.tv_04);
        TextView tv05 = (TextView) ViewHolder.get(convertView, R.id.tv_05);

        LinearLayout llMain = (LinearLayout) ViewHolder.get(convertView, R.id.ll_main);

        CardListEntity cardListEntity = mList.get(position);

        // Text is set for all five cells on every call, and empty values become "", so recycled
        // rows carry nothing over.
        setText(tv01, cardListEntity.getActiveNum());
        setText(tv02, cardListEntity.getCstName());
        setText(tv03, cardListEntity.getApproveTime());
        setText(tv04, cardListEntity.getSalesManName());
        setText(tv05, cardListEntity.getBookingStatus());

        // Each branch sets both tv_01 and tv_03, so a recycled row drops any highlight it had. For
        // example, colum 2 makes tv_03 white and clears tv_01.
        if (colum == 1) {
            tv01.setBackgroundColor(context.getResources().getColor(R.color.white));
            // 0 is fully transparent ARGB, so the cell shows the row stripe behind it.
            tv03.setBackgroundColor(0);
        } else if (colum == 2) {
            tv03.setBackgroundColor(context.getResources().getColor(R.color.white));
            tv01.setBackgroundColor(0);
        } else {
            tv01.setBackgroundColor(0);
            tv03.setBackgroundColor(0);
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
     * 给TextView设置数据
     *
     * @param textView 要设置数据的View
     * @param str      文字数据
     */
    private void setText(TextView textView, String str) {
        // Null and empty strings both become "".
        if (!TextUtils.isEmpty(str)) {
            textView.setText(str);
        } else {
            textView.setText("");
        }
    }

    /**
     * Any value other than 1 or 2 clears the highlight, the same as the default of -1.
     */
    public void notifyData(int selectColum) {

        this.colum = selectColum;
        notifyDataSetChanged();
    }
}
