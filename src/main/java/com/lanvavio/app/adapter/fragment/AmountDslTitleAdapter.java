/*
 * Renders a row of CommonTitleBean titles where one title can be marked as the sort column. A
 * checked title shows a white background, blue text and the order_down icon, while the others show
 * order_up on a grey background. The first title has no sort icon and ignores taps. Tapping
 * another title makes it the only checked one, redraws the row and passes its position to
 * OnTitleClickListener. The constructor checks nothing, so no title is highlighted until a tap or
 * a flag set by the caller, and clearSelectStatus unchecks all titles.
 */
package com.lanvavio.app.adapter.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.bean.CommonTitleBean;
import com.lanvavio.app.util.ListUtils;

import java.util.List;

public class AmountDslTitleAdapter extends RecyclerView.Adapter<AmountDslTitleAdapter.MyHolder> {

    private Context mContext;
    private List<CommonTitleBean> data;
    private OnTitleClickListener listener;

    public AmountDslTitleAdapter(Context mContext, List<CommonTitleBean> data,OnTitleClickListener listener) {
        this.mContext = mContext;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dsl_title, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        final CommonTitleBean bean = data.get(position);
        holder.tv_content.setText(bean.getTitleName());
        // The icon image is set in both branches because a recycled holder keeps the image from
        // its previous binding.
        if (bean.isChecked()) {
            holder.ll_main.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.iv_sort.setImageResource(R.drawable.order_down);
            holder.tv_content.setTextColor(mContext.getResources().getColor(R.color.t_title_blue));
        } else {
            holder.ll_main.setBackgroundColor(mContext.getResources().getColor(R.color.bg_dbee));
            holder.iv_sort.setImageResource(R.drawable.order_up);
            holder.tv_content.setTextColor(mContext.getResources().getColor(R.color.bg_3333));
        }

        //first不能被排序
        if (position == 0){
            // Visibility is set in both branches so a holder recycled from position 0 does not
            // keep its icon hidden elsewhere.
            holder.iv_sort.setVisibility(View.GONE);
        } else {
            holder.iv_sort.setVisibility(View.VISIBLE);
        }

        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap on position 0 returns before any flag changes or listener call, so the
                // first title never becomes the sort column.
                if (position == 0)
                    return;
                // Single selection: tapping position 3 of 5 leaves only data.get(3) checked.
                for (int i = 0; i < data.size(); i++) {
                    if (position == i)
                        data.get(i).setChecked(true);
                    else
                        data.get(i).setChecked(false);
                }
                notifyDataSetChanged();

                if (listener!= null){
                    // The position passed is the one captured when this row was bound.
                    listener.OnTitleClick(position);
                }


            }
        });
    }

    @Override
    public int getItemCount() {
        return ListUtils.getListSize(data);
    }

    /**
     * 清除选中状态
     */
    public void clearSelectStatus() {
        // With a null or empty list nothing is changed and no redraw is requested.
        if (!ListUtils.isEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setChecked(false);
            }
            notifyDataSetChanged();
        }
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_content;
        LinearLayout ll_main;
        ImageView iv_sort;

        public MyHolder(View itemView) {
            super(itemView);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            ll_main = (LinearLayout) itemView.findViewById(R.id.ll_main);
            iv_sort = (ImageView) itemView.findViewById(R.id.iv_sort);
        }
    }



    public interface OnTitleClickListener {
        void OnTitleClick(int position);
    }

}
