/*
 * Lists card-analysis activity rows (name, type, booking count, booking condition, wait days) in
 * R.layout.item_cards_project. Colours are set in layers: all five cells are reset to grey, then
 * the row background and first-cell colour follow the entity's title or double flag, and finally
 * position 0 overrides all five text colours. The stripe comes from the entity's Isdouble flag,
 * not from the position.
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
 * 卡券分析项目来访列表
 */

public class CardProjectAdapter extends HXBaseAdapter<CardListEntity> {

    public CardProjectAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cards_project, null);
        }
        TextView tv01 = (TextView) ViewHolder.get(convertView, R.id.tv_01);
        TextView tv02 = (TextView) ViewHolder.get(convertView, R.id.tv_02);
        TextView tv03 = (TextView) ViewHolder.get(convertView, R.id.tv_03);
        TextView tv04 = (TextView) ViewHolder.get(convertView, R.id.tv_04);
        TextView tv05 = (TextView) ViewHolder.get(convertView, R.id.tv_05);
        LinearLayout llMain = (LinearLayout) ViewHolder.get(convertView, R.id.ll_main);
        // Resetting every cell first undoes the bg_0b84 colours a recycled view may still carry
        // from position 0.
        setColor(tv01, R.color.bg_6666);
        setColor(tv02, R.color.bg_6666);
        setColor(tv03, R.color.bg_6666);
        setColor(tv04, R.color.bg_6666);
        setColor(tv05, R.color.bg_6666);
        CardListEntity cardListEntity = mList.get(position);
        // Title rows take precedence over Isdouble, getting the bg_dada background and a darker
        // first cell.
        if (cardListEntity.getIstitle()) {
            tv01.setTextColor(context.getResources().getColor(R.color.bg_3333));
            llMain.setBackgroundColor(context.getResources().getColor(R.color.bg_dada));
        } else if (cardListEntity.getIsdouble()) {
            llMain.setBackgroundColor(context.getResources().getColor(R.color.white));
            tv01.setTextColor(context.getResources().getColor(R.color.bg_6666));
        } else {
            llMain.setBackgroundColor(context.getResources().getColor(R.color.bg_F1F1));
            tv01.setTextColor(context.getResources().getColor(R.color.bg_6666));
        }
        // Runs after the branches above, so the first row's text is bg_0b84 in all five cells even
        // when it is a title row; its background still follows the branches.
        if (position == 0) {
            setColor(tv01, R.color.bg_0b84);
            setColor(tv02, R.color.bg_0b84);
            setColor(tv03, R.color.bg_0b84);
            setColor(tv04, R.color.bg_0b84);
            setColor(tv05, R.color.bg_0b84);
        }

        // Text is applied after the colours and is blank for empty values, so recycled rows keep
        // no earlier text.
        setText(tv01, cardListEntity.getActiveName());
        setText(tv02, cardListEntity.getActiveType());
        setText(tv03, cardListEntity.getBookingCount());
        setText(tv04, cardListEntity.getBookingCondition());
        setText(tv05, cardListEntity.getWaitDays());

        return convertView;
    }

    /**
     * 设置字体颜色
     *
     * @param textView TextView
     * @param colorId  要设置的颜色id
     */
    private void setColor(TextView textView, int colorId) {
        // Resolves the colour resource through the Context held by HXBaseAdapter on each call.
        textView.setTextColor(context.getResources().getColor(colorId));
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
}
