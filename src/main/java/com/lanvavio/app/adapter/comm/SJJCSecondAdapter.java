/*
 * Renders each SJJCSecond item as a row of five text cells, inflating the row layout only when no
 * recycled view is passed in. Rows with level "1" or "2" get fixed heading backgrounds, and all
 * others are striped by position. Tapping the first cell builds an Intent targeting
 * SJJCFirstToImageFragment, carrying the item's id and name as extras, and starts it through the
 * adapter's context.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.fragment.marktingmanager.SJJCFirstToImageFragment;
import com.lanvavio.app.mode.entity.SJJCSecond;

public class SJJCSecondAdapter extends HXBaseAdapter<SJJCSecond> {

    public SJJCSecondAdapter(Context context) {
        super(context);
    }

    @Override
    public Context getContext() {
        return super.getContext();

    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {

        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_dls_sjjc_second, null);
        }
        TextView tv01 = ViewHolder.get(view, R.id.tv_01);
        TextView tv02 = ViewHolder.get(view, R.id.tv_02);
        TextView tv03 = ViewHolder.get(view, R.id.tv_03);
        TextView tv04 = ViewHolder.get(view, R.id.tv_04);
        TextView tv05 = ViewHolder.get(view, R.id.tv_05);
        LinearLayout item = ViewHolder.get(view, R.id.ll_main);

        final SJJCSecond div = mList.get(position);
        setText(tv01, div.getName());
        setText(tv02, div.getQN_CJJE());
        setText(tv03, div.getCJJE());
        setText(tv04, div.getQN_SCZB());
        setText(tv05, div.getSCZB());

        // Level "1" gets title1black and level "2" gets title2gry. Any other level falls through
        // to striping, odd rows white and even rows bg_F1F1. A null level would throw at equals.
        if (div.getLevel().equals("1")) {
            item.setBackgroundColor(context.getResources().getColor(
                    R.color.title1black));
        } else if (div.getLevel().equals("2")) {
            item.setBackgroundColor(context.getResources().getColor(
                    R.color.title2gry));
        } else {
            if (position % 2 != 0) {
                item.setBackgroundColor(context.getResources().getColor(
                        R.color.white));
            } else {
                item.setBackgroundColor(context.getResources().getColor(
                        R.color.bg_F1F1));
            }
        }
        // The listener is rebuilt on every bind, so it captures the item now at this position
        // rather than one from a recycled row.
        tv01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras use the keys "id" and "name". Whatever reads them must use the same
                // strings.
                Intent intent = new Intent(getContext(), SJJCFirstToImageFragment.class);
                intent.putExtra("id", div.getID());
                intent.putExtra("name", div.getName());
                getContext().startActivity(intent);
            }
        });
        return view;
    }

    private void setColor(TextView tv, int color) {
        tv.setTextColor(context.getResources().getColor(color));
    }

    private void setbackgroundCorlor(TextView tv, int color) {
        tv.setBackgroundColor(context.getResources().getColor(color));
    }

    private void setText(TextView tv, String text) {
        tv.setText(text);
    }

}
