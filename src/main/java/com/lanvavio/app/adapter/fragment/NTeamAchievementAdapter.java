/*
 * Shows AchieveStatusBean names as single-select items that switch between team_day_on and
 * team_day_off backgrounds. One constructor checks the first bean and the other checks a bean
 * chosen by a 1-based select string. A tap makes the tapped bean the only checked one, redraws,
 * and sends its achieceId to OnNameClilistener. setCurrentSelect changes the selection from
 * outside without calling the listener, and clearStatus unchecks every bean.
 */
package com.lanvavio.app.adapter.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.bean.AchieveStatusBean;
import com.lanvavio.app.util.DensityUtils;
import com.lanvavio.app.util.ListUtils;

import java.util.List;

public class NTeamAchievementAdapter extends RecyclerView.Adapter<NTeamAchievementAdapter.MyHolder> {

    private Context mContext;
    private List<AchieveStatusBean> data;
    private OnNameClilistener listener;

    public NTeamAchievementAdapter(Context mContext, List<AchieveStatusBean> data, OnNameClilistener listener) {
        this.mContext = mContext;
        this.data = data;
        // Requires a non-empty list; an empty one throws from get(0).
        data.get(0).setChecked(true);
        this.listener = listener;
    }

    public NTeamAchievementAdapter(Context mContext, List<AchieveStatusBean> data, String select, OnNameClilistener listener) {
        this.mContext = mContext;
        // select is 1-based: "3" checks index 2, and an empty or null string checks index 0. "0"
        // gives -1 and throws, and non-numeric text throws NumberFormatException. Flags already
        // set on other beans are left as they are.
        data.get(TextUtils.isEmpty(select) ? 0 : Integer.valueOf(select) - 1).setChecked(true);
        this.data = data;
        this.listener = listener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_nteam_achevement, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        final AchieveStatusBean bean = data.get(position);
        holder.tv_content.setText(bean.getAchieveName());
        if (bean.isChecked()) {
            holder.tv_content.setBackground(mContext.getResources().getDrawable(R.drawable.team_day_on));
            holder.tv_content.setTextColor(mContext.getResources().getColor(R.color.white));
            // Bottom padding is converted from dp, 11 when checked and 6 when not, and is set in
            // both branches because recycled holders keep their last padding.
            holder.tv_content.setPadding(0, 0, 0, DensityUtils.dp2px(mContext, 11.0F));
        } else {
            holder.tv_content.setBackground(mContext.getResources().getDrawable(R.drawable.team_day_off));
            holder.tv_content.setTextColor(mContext.getResources().getColor(R.color.bg_6666));
            holder.tv_content.setPadding(0, 0, 0, DensityUtils.dp2px(mContext, 6.0F));

        }

        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single selection: tapping index 1 of 3 leaves only data.get(1) checked.
                for (int i = 0; i < data.size(); i++) {
                    if (position == i)
                        data.get(i).setChecked(true);
                    else
                        data.get(i).setChecked(false);
                }
                notifyDataSetChanged();
                if (listener != null)
                    listener.OnNameClick(data.get(position).getAchieceId());

            }
        });
    }

    @Override
    public int getItemCount() {
        return ListUtils.getListSize(data);
    }

    /**
     * select从1开始
     *
     * @param select
     */
    public void setCurrentSelect(String select) {
        // An empty select leaves flags unchanged and skips the redraw. "2" checks index 1. An
        // out-of-range value such as "9" with 4 items unchecks every bean, since no index matches.
        // The listener is not called.
        if (!TextUtils.isEmpty(select)) {
            int index = Integer.valueOf(select) - 1;
            for (int i = 0; i < data.size(); i++) {
                if (i == index)
                    data.get(i).setChecked(true);
                else
                    data.get(i).setChecked(false);
            }
            notifyDataSetChanged();
        }

    }

    static class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_content;
        LinearLayout ll_main;

        public MyHolder(View itemView) {
            super(itemView);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            ll_main = (LinearLayout) itemView.findViewById(R.id.ll_main);
        }
    }

    /**
     * 清除状态
     */
    public void clearStatus() {
        if (!ListUtils.isEmpty(data)) {
            // A null or empty list skips the loop.
            for (AchieveStatusBean bean : data) {
                bean.setChecked(false);
            }
        }
        // The redraw is requested even when the list is null or empty, unlike clearSelectStatus in
        // the title adapters.
        notifyDataSetChanged();

    }

    public interface OnNameClilistener {
        void OnNameClick(String achieceId);
    }
}
