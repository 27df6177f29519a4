/*
 * Renders TableDataBean rows as a table of up to seven cells, formatted according to a type fixed
 * at construction. Type 0 appends "%" to columns 4 and 5. Types 1 and 2 append "%" and color
 * columns 3, 4, 6 and 7 by numeric sign. Type 3 shows columns 1 to 5 as given. Columns 5 to 7 are
 * hidden when null, and the row background comes from the level or from striping. One column can
 * be highlighted: sortNotify sets it and setDataWithType clears it.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.bean.TableDataBean;

import java.util.List;

public class SJJCSecondAmountDlsAdapter extends HXBaseAdapter<TableDataBean> {

    /**
     * This is an index into tvList, from 0 to 6. Zero means no highlight, so the first cell can
     * never be highlighted.
     */
    private int selectClum;
    /**
     * Stays 0 when the one-argument constructor is used, which selects the percentage formatting
     * of type 0.
     */
    private int type;

    public SJJCSecondAmountDlsAdapter(Context context) {
        super(context);
    }

    public SJJCSecondAmountDlsAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_dls, null);
        }
        TextView tv01 = ViewHolder.get(view, R.id.tv_01);
        TextView tv02 = ViewHolder.get(view, R.id.tv_02);
        TextView tv03 = ViewHolder.get(view, R.id.tv_03);
        TextView tv04 = ViewHolder.get(view, R.id.tv_04);
        TextView tv05 = ViewHolder.get(view, R.id.tv_05);
        TextView tv06 = ViewHolder.get(view, R.id.tv_06);
        TextView tv07 = ViewHolder.get(view, R.id.tv_07);
        LinearLayout item = ViewHolder.get(view, R.id.ll_main);
        TextView[] tvList = new TextView[]{tv01, tv02, tv03, tv04, tv05, tv06, tv07};
        // Every cell is reset to a transparent background and title1black text before formatting,
        // because a recycled row may still carry a previous highlight or sign color.
        for (TextView tv : tvList) {
            tv.setBackgroundColor(Color.TRANSPARENT);
            setColor(tv, R.color.title1black);
        }
        final TableDataBean data = mList.get(position);
        // Visibility is decided only for columns 5 to 7. Columns 1 to 4 are always shown.
        if (data.getColumn7() != null) {
            tv07.setVisibility(View.VISIBLE);
        } else {
            tv07.setVisibility(View.GONE);
        }
        if (data.getColumn6() != null) {
            tv06.setVisibility(View.VISIBLE);
        } else {
            tv06.setVisibility(View.GONE);
        }
        if (data.getColumn5() != null) {
            tv05.setVisibility(View.VISIBLE);
        } else {
            tv05.setVisibility(View.GONE);
        }
        //占比
        if (type == 0) {

            setText(tv01, data.getColumn1());
            setText(tv02, data.getColumn2());
            setText(tv03, data.getColumn3());
            // In this branch, column4 and column5 must be non-null because equals is called on
            // them. "-" is shown in bg_000000. Any other value gets "%" and keeps the reset color.
            if (!data.getColumn4().equals("-")) {
                setText(tv04, data.getColumn4() + "%");
            } else {
                setText(tv04, data.getColumn4());
                setColor(tv04, R.color.bg_000000);
            }
            if (!data.getColumn5().equals("-")) {
                setText(tv05, data.getColumn5() + "%");
            } else {
                setText(tv05, data.getColumn5());
                setColor(tv05, R.color.bg_000000);
            }
        } else if (type == 1 || type == 2) { //比率/同比比率
            setText(tv01, data.getColumn1());
            setText(tv02, data.getColumn2());
            if (!data.getColumn3().equals("-")) {
                setText(tv03, data.getColumn3() + "%");
                // The color comes from the parsed number, not the text prefix. ">= 0" gets
                // bg_87474 and negatives get bg_48b3AE. So "0" and even "-0" (parsed as -0.0,
                // which compares >= 0) get bg_87474, while "-1.5" gets bg_48b3AE. Text that is
                // neither "-" nor numeric throws NumberFormatException.
                if (Double.parseDouble(data.getColumn3().toString()) >= 0) {
                    setColor(tv03, R.color.bg_87474);
                } else {
                    setColor(tv03, R.color.bg_48b3AE);
                }
            } else {
                setText(tv03, data.getColumn3());
                setColor(tv03, R.color.bg_000000);
            }

            if (!data.getColumn4().equals("-")) {
                setText(tv04, data.getColumn4() + "%");
                if (Double.parseDouble(data.getColumn4().toString()) >= 0) {
                    setColor(tv04, R.color.bg_87474);
                } else {
                    setColor(tv04, R.color.bg_48b3AE);
                }
            } else {
                setText(tv04, data.getColumn4());
                setColor(tv04, R.color.bg_000000);
            }
            // In types 1 and 2, column5 is plain text with no "%" and no sign color.
            setText(tv05, data.getColumn5());

            if (!data.getColumn6().equals("-")) {
                setText(tv06, data.getColumn6() + "%");
                if (Double.parseDouble(data.getColumn6().toString()) >= 0) {
                    setColor(tv06, R.color.bg_87474);
                } else {
                    setColor(tv06, R.color.bg_48b3AE);
                }
            } else {
                setText(tv06, data.getColumn6());
                setColor(tv06, R.color.bg_000000);
            }

            // Column7 must be non-null here because equals is called on it before the
            // hidden-column check matters.
            if (!data.getColumn7().equals("-")) {
                setText(tv07, data.getColumn7() + "%");
                if (Double.parseDouble(data.getColumn7().toString()) >= 0) {
                    setColor(tv07, R.color.bg_87474);
                } else {
                    setColor(tv07, R.color.bg_48b3AE);
                }
            } else {
                setText(tv07, data.getColumn7());
                setColor(tv07, R.color.bg_000000);
            }
        }//金额
        else if (type == 3) {
            // Type 3 writes columns 1 to 5 as given, with no "%" and no sign coloring.
            setText(tv01, data.getColumn1());
            setText(tv02, data.getColumn2());
            setText(tv03, data.getColumn3());
            setText(tv04, data.getColumn4());
            setText(tv05, data.getColumn5());
        }

        // Same level rule as the other adapters. Level "1" gets title1black, level "2" gets
        // title2gry, and other rows are striped with bg_F1F1 on even positions and white on odd
        // ones.
        if (data.getLevel().equals("1")) {
            item.setBackgroundColor(context.getResources().getColor(
                    R.color.title1black));
        } else if (data.getLevel().equals("2")) {
            item.setBackgroundColor(context.getResources().getColor(
                    R.color.title2gry));
        } else {
            if (position % 2 == 0) {
                item.setBackgroundColor(context.getResources().getColor(
                        R.color.bg_F1F1));
            } else {
                item.setBackgroundColor(context.getResources().getColor(
                        R.color.white));
            }
        }
        // Applied last so it overrides the reset and sign colors. For example, after
        // sortNotify(3), tv04 in every row gets a white background and t_title_blue text. An index
        // above 6 would throw ArrayIndexOutOfBoundsException.
        if (selectClum != 0) {
            tvList[selectClum].setBackgroundColor(context.getResources().getColor(R.color.white));
            tvList[selectClum].setTextColor(context.getResources().getColor(R.color.t_title_blue));
        }
        return view;
    }

    private void setColor(TextView tv, int color) {
        tv.setTextColor(context.getResources().getColor(color));
    }

    private void setText(TextView tv, String text) {
        tv.setText(text);
    }


    /**
     * The highlight is cleared before the new list is handed to the base adapter, so new data
     * appears with no highlighted column.
     */
    public void setDataWithType(List<TableDataBean> list) {
        this.selectClum = 0;
        this.setList(list);
    }

    /**
     * The argument is a column index into tvList, not the formatting type. Every visible row is
     * then redrawn with that cell highlighted.
     */
    public void sortNotify(int type) {
        this.selectClum = type;
        notifyDataSetChanged();
    }
}
