/*
 * Shows a row of title tabs built from SignInfoEntity names and highlights exactly one of them.
 * setTitles rebuilds the SimpleTitleWord list so that only the entry at the given index is
 * checked. getView then colors each title and shows its divider according to that check flag.
 * Tapping a title moves the flag to that position, reports the index through OnTitleClickListener
 * and redraws every row.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.bean.SimpleTitleWord;
import com.lanvavio.app.mode.entity.SignInfoEntity;
import com.lanvavio.app.util.ListUtils;

import java.util.List;

public class SignTitleAdapter extends HXBaseAdapter<SimpleTitleWord> {

    /**
     * Optional callback; when it is null, a tap still moves the highlight but nothing outside the
     * adapter is told.
     */
    private OnTitleClickListener listener;

    public SignTitleAdapter(Context context, OnTitleClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_title_update, null);
        }
        // Both branches below set the divider visibility and the text color, because a recycled
        // convertView still carries the previous row's state.
        View line = ViewHolder.get(convertView, R.id.divider);

        TextView tvName = ViewHolder.get(convertView, R.id.tv_name);
        SimpleTitleWord word = mList.get(position);
        tvName.setText(word.getTitle());
        if (!word.isCheck()) {
            line.setVisibility(View.INVISIBLE);
            tvName.setTextColor(context.getResources().getColor(R.color.bg_a5a5));
        } else {
            line.setVisibility(View.VISIBLE);
            tvName.setTextColor(context.getResources().getColor(R.color.bg_0b84));
        }
        // A fresh listener is attached on every bind, so the position it captures always matches
        // the row now shown in a recycled view.
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting this flag and clearing all the others keeps a single selection; tapping
                // index 2 in a list of 4 leaves only index 2 checked.
                for (int i = 0; i < mList.size(); i++) {
                    if (position == i) {
                        mList.get(i).setCheck(true);
                    } else {
                        mList.get(i).setCheck(false);
                    }
                }
                if (listener != null) {
                    listener.OnTitleClick(position);
                }
                // This runs after the callback, so the listener sees the updated flags before the
                // rows are redrawn.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    public void setTitles(List<SignInfoEntity> info, int currentPosition) {
        // When ListUtils reports the input empty, the current titles and selection stay as they
        // were instead of being cleared.
        if (!ListUtils.isEmpty(info)) {
            mList.clear();
            for (int i = 0; i < info.size(); i++) {
                // A currentPosition outside 0..size-1 matches no row, so no title starts
                // highlighted.
                if (i == currentPosition) {
                    mList.add(new SimpleTitleWord(info.get(i).getName(), true));
                } else {
                    mList.add(new SimpleTitleWord(info.get(i).getName(), false));
                }
            }
            notifyDataSetChanged();
        }
    }


    public interface OnTitleClickListener {
        void OnTitleClick(int position);
    }

}
