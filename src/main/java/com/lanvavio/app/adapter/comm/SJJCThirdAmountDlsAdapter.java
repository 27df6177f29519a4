/*
 * Renders TableDataBean rows as a table of up to seven cells with fixed formatting. Column 2 is
 * passed through ToFullWithUtils.toFullWith, and null or empty values read "0". Columns 3 to 7 are
 * hidden when null, and rows are striped by position. sortNotify highlights one of the first six
 * cells in every row, and setDataWithType clears that highlight when new data arrives.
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
import com.lanvavio.app.util.ToFullWithUtils;

import java.util.List;

public class SJJCThirdAmountDlsAdapter extends HXBaseAdapter<TableDataBean> {

    /**
     * This is an index into tvs, from 0 to 5. Zero means no highlight.
     */
    private int selectClum;

    public SJJCThirdAmountDlsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_dls_third, null);
        }
        TextView tv_01 = ViewHolder.get(view, R.id.tv_01);
        TextView tv_02 = ViewHolder.get(view, R.id.tv_02);
        TextView tv_03 = ViewHolder.get(view, R.id.tv_03);
        TextView tv_04 = ViewHolder.get(view, R.id.tv_04);
        TextView tv_05 = ViewHolder.get(view, R.id.tv_05);
        TextView tv_06 = ViewHolder.get(view, R.id.tv_06);
        TextView tv_07 = ViewHolder.get(view, R.id.tv_07);
        tv_07.setVisibility(View.GONE);
        final TableDataBean data = mList.get(position);
        // Visibility depends only on null. An empty string keeps its cell visible, where setText
        // shows it as "0".
        if (data.getColumn7() != null) {
            tv_07.setVisibility(View.VISIBLE);
        } else {
            tv_07.setVisibility(View.GONE);
        }
        if (data.getColumn6() != null) {
            tv_06.setVisibility(View.VISIBLE);
        } else {
            tv_06.setVisibility(View.GONE);
        }
        if (data.getColumn5() != null) {
            tv_05.setVisibility(View.VISIBLE);
        } else {
            tv_05.setVisibility(View.GONE);
        }
        if (data.getColumn4() != null) {
            tv_04.setVisibility(View.VISIBLE);
        } else {
            tv_04.setVisibility(View.GONE);
        }
        if (data.getColumn3() != null) {
            tv_03.setVisibility(View.VISIBLE);
        } else {
            tv_03.setVisibility(View.GONE);
        }
        LinearLayout item = ViewHolder.get(view, R.id.ll_main);
        // Only six cells are listed, so tv_07 is never reset or highlighted. Valid highlight
        // indexes are 1 to 5.
        TextView[] tvs = new TextView[]{tv_01, tv_02, tv_03, tv_04, tv_05, tv_06};
        setText(tv_01, data.getColumn1());    //类别
        setText(tv_02, ToFullWithUtils.toFullWith(data.getColumn2()));   //取消逾期不还
        setText(tv_03, data.getColumn3());    //销售额
        setText(tv_04, data.getColumn4());
        setText(tv_05, data.getColumn5());
        setText(tv_06, data.getColumn6());
        setText(tv_07, data.getColumn7());

        // Even positions get bg_F1F1 and odd positions get white. It is reassigned on every bind
        // for recycled views.
        if (position % 2 == 0) {
            item.setBackgroundColor(context.getResources().getColor(
                    R.color.bg_F1F1));
        } else {
            item.setBackgroundColor(context.getResources().getColor(
                    R.color.white));
        }
        // Every listed cell returns to a transparent background and bg_6666 text, which clears a
        // highlight left on a recycled row.
        for (int i = 0; i < tvs.length; i++) {
            tvs[i].setBackgroundColor(context.getResources().getColor(R.color.transparent));
            tvs[i].setTextColor(context.getResources().getColor(R.color.bg_6666));
        }
        // This comes after the reset so the chosen column stands out in every row. An index of 6
        // or more would throw ArrayIndexOutOfBoundsException.
        if (selectClum != 0) {
            tvs[selectClum].setBackgroundColor(context.getResources().getColor(R.color.white));
            tvs[selectClum].setTextColor(context.getResources().getColor(R.color.t_title_blue));
        }
        return view;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either shows as "0". A null column is
     * also hidden by the visibility checks above.
     */
    private void setText(TextView tv, String text) {
        if (TextUtils.isEmpty(text)) {
            tv.setText("0");
        } else {
            tv.setText(text);
        }
    }


    /**
     * The highlight resets to none before the base adapter receives the new list.
     */
    public void setDataWithType(List<TableDataBean> list) {
        this.selectClum = 0;
        this.setList(list);
    }

    /**
     * Takes a cell index into tvs and redraws the rows with that cell highlighted.
     */
    public void sortNotify(int type) {
        this.selectClum = type;
        notifyDataSetChanged();
    }
}
