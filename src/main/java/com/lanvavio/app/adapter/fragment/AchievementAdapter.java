/*
 * Shows AchieveStatusBean names as single-select items in a RecyclerView. The constructor checks
 * the first bean, binding colours each row from its checked flag, and a tap makes the tapped bean
 * the only checked one, redraws all rows and sends that bean's achieceId to the OnNameClilistener.
 * The checked flags live in the caller's beans, since the list is kept by reference.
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

public class AchievementAdapter extends RecyclerView.Adapter<AchievementAdapter.MyHolder> {

    private Context mContext;
    private List<AchieveStatusBean> data;
    private OnNameClilistener listener;


    public AchievementAdapter(Context mContext, List<AchieveStatusBean> data,OnNameClilistener listener) {
        this.mContext = mContext;
        this.data = data;
        // The list must be non-null and non-empty here: an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        data.get(0).setChecked(true);
        this.listener = listener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_achevement, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        final AchieveStatusBean bean = data.get(position);
        holder.tv_content.setText(bean.getAchieveName());
        // A checked row uses list_item_title as background with white text, and an unchecked row
        // swaps the two colours.
        if (bean.isChecked()) {
            holder.tv_content.setBackgroundColor(mContext.getResources().getColor(R.color.list_item_title));
            holder.tv_content.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.tv_content.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.tv_content.setTextColor(mContext.getResources().getColor(R.color.list_item_title));
        }

        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This keeps exactly one item checked; tapping index 2 of 4 leaves only
                // data.get(2) true.
                for (int i = 0; i < data.size(); i++) {
                    if (position == i)
                        data.get(i).setChecked(true);
                    else
                        data.get(i).setChecked(false);
                }
                // Every row is rebound, so the previously checked row loses its highlight as well
                // as the tapped one gaining it.
                notifyDataSetChanged();
                // The listener is called after the flags change, so it sees the new selection.
                if (listener!=null)
                    listener.OnNameClick(data.get(position).getAchieceId());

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

        public MyHolder(View itemView) {
            super(itemView);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            ll_main = (LinearLayout) itemView.findViewById(R.id.ll_main);
        }
    }


    /**
     * Receives the achieceId of the tapped bean, not its position.
     */
    public interface OnNameClilistener {
        void OnNameClick(String achieceId);
    }
}
