/*
 * Shows a row of selectable tabs built from GridInfoBean items, with the checked item drawn
 * highlighted. The constructor checks the first item. A click reports the item's resource id to
 * the listener, moves the checked flag to the clicked position and redraws every row. The checked
 * flags live in the caller's list objects, so the selection state is shared with whoever holds
 * that list.
 */
package com.lanvavio.app.adapter.markting;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.bean.GridInfoBean;
import com.lanvavio.app.util.ListUtils;

import java.util.List;

public class NewPerTitleAdapter extends RecyclerView.Adapter<NewPerTitleAdapter.MyViewHolder> {
    private Context mContext;
    private List<GridInfoBean> mList;
    /**
     * Picks the highlight background: 0 uses shape_title_w_b and any other value uses
     * shape_title_w_b2.
     */
    private int type;
    private OnTabSelectListener listener;

    public interface OnTabSelectListener {
        void OnTabSelect(int resId);
    }


    public NewPerTitleAdapter(Context context, List<GridInfoBean> list, int type, OnTabSelectListener listener) {
        mContext = context;
        // Marking item 0 as checked needs a non-empty list, because get(0) on an empty list throws
        // IndexOutOfBoundsException.
        list.get(0).setIschecked(true);
        mList = list;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_per_title, parent, false);
        MyViewHolder mHolder = new MyViewHolder(view);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final GridInfoBean bean = mList.get(position);
        holder.tv_content.setText(bean.getResName());

        if (bean.ischecked()) {
            holder.tv_content.setTextColor(mContext.getResources().getColor(R.color.bg_3333));
            if (type == 0) {
                holder.tv_content.setBackground(mContext.getResources().getDrawable(R.drawable.shape_title_w_b));
            } else {
                holder.tv_content.setBackground(mContext.getResources().getDrawable(R.drawable.shape_title_w_b2));
            }
        } else {
            // Unchecked rows get white text and no background, so a recycled row drops the
            // highlight of the item it showed before.
            holder.tv_content.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tv_content.setBackground(null);
        }

        holder.tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the flags change, so at that point the list still holds
                // the old selection.
                if (listener != null)
                    listener.OnTabSelect(bean.getResId());

                // For example, clicking position 2 of four tabs marks item 2 checked and items 0,
                // 1 and 3 unchecked. notifyDataSetChanged then rebinds every row with the new
                // colors.
                for (int i = 0; i < mList.size(); i++) {
                    if (position == i) {
                        mList.get(i).setIschecked(true);
                    } else {
                        mList.get(i).setIschecked(false);
                    }
                }

                NewPerTitleAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return ListUtils.getListSize(mList);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_content;

        public MyViewHolder(View view) {
            super(view);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
