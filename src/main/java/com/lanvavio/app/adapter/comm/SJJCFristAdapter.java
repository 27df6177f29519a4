/*
 * Renders each SJJCFirst item as a row of seven text cells, inflating the row layout only when no
 * recycled view is passed in. Each bind sets a striped row background by position and colors four
 * percentage cells by their sign. Taps on the underlined first cell go to the ClickListener given
 * at construction, with the item's ID and row position. The listener is the only state kept beyond
 * the list and context held by the base adapter.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.entity.SJJCFirst;

public class SJJCFristAdapter extends HXBaseAdapter<SJJCFirst> {
    /**
     * Called from every first-cell tap without a null check, so a listener must be passed in
     * whenever rows can be tapped.
     */
    private ClickListener mClickListener;

    public SJJCFristAdapter(Context context, ClickListener mClickListener) {
        super(context);
        this.mClickListener = mClickListener;
    }

    @Override
    public Context getContext() {
        return super.getContext();

    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A null view means there is no recycled row to reuse. The layout is inflated without a
        // parent, so it is not attached here.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_dls_sjjc_salessituation, null);
        }
        final TextView tv01 = ViewHolder.get(view, R.id.tv_01);
        TextView tv02 = ViewHolder.get(view, R.id.tv_02);
        TextView tv03 = ViewHolder.get(view, R.id.tv_03);
        TextView tv04 = ViewHolder.get(view, R.id.tv_04);
        TextView tv05 = ViewHolder.get(view, R.id.tv_05);
        TextView tv06 = ViewHolder.get(view, R.id.tv_06);
        TextView tv07 = ViewHolder.get(view, R.id.tv_07);
        LinearLayout llMain = ViewHolder.get(view, R.id.ll_main);
        // setFlags replaces the whole paint flag set with only the underline flag, so any other
        // paint flags on this view are cleared. It runs on every bind so recycled rows stay
        // underlined.
        tv01.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Odd positions get white and even positions get bg_F1F1. For example, row 0 gets bg_F1F1
        // and row 1 gets white. It is set on every bind because a recycled view still carries its
        // old background.
        if (position % 2 != 0) {
            llMain.setBackgroundColor(context.getResources().getColor(
                    R.color.white));
        } else {
            llMain.setBackgroundColor(context.getResources().getColor(
                    R.color.bg_F1F1));
        }
        final SJJCFirst item = mList.get(position);
        setText(tv01, item.getName());
        setText(tv02, item.getCJJE());
        setText(tv05, item.getSCJJ());
        setColor(tv01, R.color.bg_568BB2);

        // There are three cases. Exactly "-" is shown as-is in bg_000000. Text starting with "-"
        // and longer than one character, e.g. "-3.2", gets "%" appended in bg_48b3AE. Anything
        // else, e.g. "4.1" or "0", gets "%" appended in bg_87474. A null value would throw at
        // equals.
        if (item.getCJHB().equals("-")) {
            setText(tv03, item.getCJHB());
            setColor(tv03, R.color.bg_000000);
        } else {
            if (item.getCJHB().startsWith("-") && item.getCJHB().length() > 1) {
                setText(tv03, item.getCJHB() + "%");
                setColor(tv03, R.color.bg_48b3AE);
            } else {
                setText(tv03, item.getCJHB() + "%");
                setColor(tv03, R.color.bg_87474);
            }

        }

        // Same three-way sign rule as the tv03 block, applied to CJTB in tv04.
        if (item.getCJTB().equals("-")) {
            setText(tv04, item.getCJTB());
            setColor(tv04, R.color.bg_000000);
        } else {
            if (item.getCJTB().startsWith("-") && item.getCJTB().length() > 1) {
                setText(tv04, item.getCJTB() + "%");
                setColor(tv04, R.color.bg_48b3AE);
            } else {
                setText(tv04, item.getCJTB() + "%");
                setColor(tv04, R.color.bg_87474);
            }

        }


        // Same sign rule again, for JJHB in tv06. The same rule follows for JJTB in tv07.
        if (item.getJJHB().equals("-")) {
            setText(tv06, item.getJJHB());
            setColor(tv06, R.color.bg_000000);
        } else {
            if (item.getJJHB().startsWith("-") && item.getJJHB().length() > 1) {
                setText(tv06, item.getJJHB() + "%");
                setColor(tv06, R.color.bg_48b3AE);
            } else {
                setText(tv06, item.getJJHB() + "%");
                setColor(tv06, R.color.bg_87474);
            }

        }
        if (item.getJJTB().equals("-")) {
            setText(tv07, item.getJJTB());
            setColor(tv07, R.color.bg_000000);
        } else {
            if (item.getJJTB().startsWith("-") && item.getJJTB().length() > 1) {
                setText(tv07, item.getJJTB() + "%");
                setColor(tv07, R.color.bg_48b3AE);
            } else {
                setText(tv07, item.getJJTB() + "%");
                setColor(tv07, R.color.bg_87474);
            }

        }

        // A new listener replaces the one left on the recycled view, so the captured item and
        // position always belong to the row now shown.
        tv01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onSCDataCallBackID(item.getID(), position);
            }
        });
        return view;
    }

    /**
     * The first argument is the tapped item's ID string, despite the parameter name, and the
     * second is its row position.
     */
    public interface ClickListener {
        void onSCDataCallBackID(String item, int position);
    }

    /**
     * Resolves a color resource id to a color before applying it as the text color.
     */
    private void setColor(TextView tv, int color) {
        tv.setTextColor(context.getResources().getColor(color));
    }

    private void setText(TextView tv, String text) {
        tv.setText(text);
    }

}
