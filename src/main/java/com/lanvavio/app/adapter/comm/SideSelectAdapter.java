/*
 * Drives a single-selection side menu where each SideSelectBean row shows an icon and text, styled
 * by its checked flag. Tapping a row first reports the bean's type to the optional listener. It
 * then marks only that position as checked in the shared list and redraws every row, so the
 * highlight moves to the tapped row.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.bean.SideSelectBean;

public class SideSelectAdapter extends HXBaseAdapter<SideSelectBean> {
    /**
     * May be null. The click handler checks for null before calling it.
     */
    private OnSideTypeClickListener listener;

    public SideSelectAdapter(Context context, OnSideTypeClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_text, null);
        }
        TextView tvText = ViewHolder.get(view, R.id.item_text_id);
        ImageView icon = ViewHolder.get(view, R.id.icon_top);
        LinearLayout layout = ViewHolder.get(view, R.id.item_root);
        SideSelectBean sideSelectBean = mList.get(position);
        // Checked rows get list_item_title text on leftbg, and others get main_gray on
        // transparent. Both branches set both properties so recycled rows never keep a stale
        // highlight.
        if (sideSelectBean.isChecked()) {
            tvText.setTextColor(context.getResources().getColor(R.color.list_item_title));
            layout.setBackgroundResource(R.color.leftbg);
        } else {
            tvText.setTextColor(context.getResources().getColor(R.color.main_gray));
            layout.setBackgroundResource(R.color.transparent);
        }
        icon.setImageResource(sideSelectBean.getDrawable());
        tvText.setText(sideSelectBean.getContentText());
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener runs before the checked flags change, so if it reads the list it
                // still sees the previous selection.
                if (listener != null) {
                    listener.onSideClick(sideSelectBean.getType());
                }
                // Exactly one entry is left checked. For example, tapping position 2 of 4 leaves
                // [false, false, true, false].
                for (int i = 0; i < mList.size(); i++) {
                    if (position == i) {
                        mList.get(i).setChecked(true);
                    } else {
                        mList.get(i).setChecked(false);
                    }
                }
                // Redraws all rows so the checked styling above is reapplied.
                notifyDataSetChanged();
            }
        });
        return view;
    }

    /**
     * Receives the tapped bean's type value, not its position.
     */
    public interface OnSideTypeClickListener {
        void onSideClick(int type);
    }

}
