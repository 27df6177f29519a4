/*
 * Shows TableDataBean rows of up to six columns in R.layout.item_dls, with striped backgrounds and
 * one optional highlighted column. setDataWithType loads a new list and clears the highlight.
 * sortNotify picks the column to highlight and redraws. getView applies the highlight to every
 * row, so the chosen column stands out down the whole list.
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
import com.lanvavio.app.mode.bean.TableDataBean;

import java.util.List;

/**
 * 成交分析项目去化率列表
 */

public class AmountDlsAdapter extends HXBaseAdapter<TableDataBean> {

    /**
     * Index into the six-cell views array in getView. 0 means no highlight, so tv_01 is never
     * highlighted; values above 5 would overrun the array.
     */
    private int selectClum;

    public AmountDlsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dls, null);
        }
        TextView tv01 = (TextView) ViewHolder.get(convertView, R.id.tv_01);
        TextView tv02 = (TextView) ViewHolder.get(convertView, R.id.tv_02);
        TextView tv03 = (TextView) ViewHolder.get(convertView, R.id.tv_03);
        TextView tv04 = (TextView) ViewHolder.get(convertView, R.id.tv_04);
        TextView tv05 = (TextView) ViewHolder.get(convertView, R.id.tv_05);
        TextView tv06 = (TextView) ViewHolder.get(convertView, R.id.tv_06);
        TextView tv07 = (TextView) ViewHolder.get(convertView, R.id.tv_07);
        // tv_07 is hidden on every row because this adapter fills six columns only.
        tv07.setVisibility(View.GONE);
        LinearLayout linearLayout = (LinearLayout) ViewHolder.get(convertView, R.id.ll_main);
        TextView[] views = {tv01, tv02, tv03, tv04, tv05, tv06};

        TableDataBean dataBean = mList.get(position);
        // Only null hides tv_06 or tv_05. An empty string keeps the cell visible, and setText then
        // shows it as "0".
        if (dataBean.getColumn6() != null) {
            tv06.setVisibility(View.VISIBLE);
        } else {
            tv06.setVisibility(View.GONE);
        }
        if (dataBean.getColumn5() != null) {
            tv05.setVisibility(View.VISIBLE);
        } else {
            tv05.setVisibility(View.GONE);
        }
        setText(tv01, dataBean.getColumn1());
        setText(tv02, dataBean.getColumn2());
        setText(tv03, dataBean.getColumn3());
        setText(tv04, dataBean.getColumn4());
        setText(tv05, dataBean.getColumn5());
        setText(tv06, dataBean.getColumn6());
        // Even positions get bg_F1F1 and odd positions white, the reverse of the card adapters'
        // parity test but with the same result.
        if (position % 2 == 0) {
            linearLayout.setBackgroundColor(context.getResources().getColor(R.color.bg_F1F1));
        } else {
            linearLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        // All six cells are reset to transparent and grey first, so a recycled row loses any
        // highlight from an earlier selection.
        for(int i = 0; i < views.length; i++) {
            views[i].setBackgroundColor(context.getResources().getColor(R.color.transparent));
            views[i].setTextColor(context.getResources().getColor(R.color.bg_6666));
        }
        // Example: sortNotify(3) sets selectClum to 3, so tv_04 in every row gets a white
        // background and t_title_blue text.
        if (selectClum != 0) {
            views[selectClum].setBackgroundColor(context.getResources().getColor(R.color.white));
            views[selectClum].setTextColor(context.getResources().getColor(R.color.t_title_blue));
        }

        return convertView;
    }

    /**
     * The highlight is reset before the list is replaced, so a new data set starts with no
     * highlighted column.
     */
    public void setDataWithType(List<TableDataBean> list) {

        selectClum = 0;
        setList(list);
    }

    public void sortNotify(int clum) {

        this.selectClum = clum;
        notifyDataSetChanged();
    }

    /**
     * 给TextView设置数据
     *
     * @param textView 要设置数据的View
     * @param str      文字数据
     */
    private void setText(TextView textView, String str) {
        // Null or empty becomes "0", the same fallback AchieveLvAdapter uses.
        if (TextUtils.isEmpty(str)) {
            textView.setText("0");
        } else {
            textView.setText(str);
        }
    }
}
