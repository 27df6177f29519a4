/*
 * Shows AchieveStatusBean names as a tab-like strip with a line under the selected name. The
 * constructor checks the first bean. A checked item gets white text and a visible line, and the
 * others get bg_d1d1 text with the line hidden. A tap makes that item the only checked one,
 * redraws, and reports its position, not its id, to OnNameClilistener.
 */
package com.lanvavio.app.adapter.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.bean.AchieveStatusBean;
import com.lanvavio.app.util.ListUtils;

import java.util.List;

public class AmountTitleAdapter extends RecyclerView.Adapter<AmountTitleAdapter.MyHolder> {

    private Context mContext;
    private List<AchieveStatusBean> data;
    private OnNameClilistener listener;


    public AmountTitleAdapter(Context mContext, List<AchieveStatusBean> data,OnNameClilistener listener) {
        this.mContext = mContext;
        this.data = data;
        // Requires a non-empty list; an empty one throws from get(0).
        data.get(0).setChecked(true);
        this.listener = listener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_amount_title, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        final AchieveStatusBean bean = data.get(position);
        holder.tv_content.setText(bean.getAchieveName());
        if (bean.isChecked()) {
            holder.tv_content.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.tv_content.setTextColor(mContext.getResources().getColor(R.color.bg_d1d1));
            // INVISIBLE rather than GONE keeps the line's space, so an item's height does not
            // change as the selection moves.
            holder.line.setVisibility(View.INVISIBLE);
        }

        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every other flag so exactly one tab is checked after the tap.
                for (int i = 0; i < data.size(); i++) {
                    if (position == i)
                        data.get(i).setChecked(true);
                    else
                        data.get(i).setChecked(false);
                }
                // The full redraw is needed to remove the line from the previously selected tab.
                notifyDataSetChanged();
                if (listener!=null)
                    listener.OnNameClick(position);

            }
        });
    }

    @Override
    public int getItemCount() {
        return ListUtils.getListSize(data);
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_content;
        LinearLayout ll_main;
        View line;

        public MyHolder(View itemView) {
            super(itemView);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            ll_main = (LinearLayout) itemView.findViewById(R.id.ll_main);
            line = itemView.findViewById(R.id.line);
        }
    }


    public interface OnNameClilistener {
        void OnNameClick(int position);
    }
}
