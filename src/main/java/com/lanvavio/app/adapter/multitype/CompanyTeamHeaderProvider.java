/*
 * Draws a collapsible team group header and turns taps on it into toggle events. The collapse
 * state lives on the CompanyTeamHeader item itself, in isHiddeItem. Binding reads it to pick the
 * arrow icon, and the click handler flips it and then reports the item's index and the new state
 * to the listener given at construction.
 */
package com.lanvavio.app.adapter.multitype;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;

import me.drakeet.multitype.ItemViewProvider;

/**
 * 团队分组头部，点击展开或收起
 */
public class CompanyTeamHeaderProvider extends ItemViewProvider<CompanyTeamHeader, CompanyTeamHeaderProvider.MyViewHolder> {
    /**
     * Null when the no-argument constructor is used; taps then still flip isHiddeItem, but nobody
     * is told.
     */
    private OnToggleClickListener listener;

    public CompanyTeamHeaderProvider(OnToggleClickListener listener) {
        this.listener = listener;
    }

    public CompanyTeamHeaderProvider() {
    }

    @Override
    protected MyViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_org_header, parent, false);
        return new MyViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder holder, final CompanyTeamHeader item) {
        // Down arrow while the group is hidden, up arrow while it is shown.
        if (item.isHiddeItem) {
            holder.iv_righticon.setImageResource(R.drawable.team_zzjg_down);
        } else {
            holder.iv_righticon.setImageResource(R.drawable.team_zzjg_up);
        }
        holder.tv_header_name.setText(item.getName());
        holder.tv_person_num.setText(item.getNum());
        // A new listener is set on each bind so that a recycled holder acts on the item it now
        // shows. The arrow is not redrawn here; it changes only when this row is bound again.
        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isHiddeItem) {
                    item.isHiddeItem = false;
                } else {
                    item.isHiddeItem = true;
                }
                if (listener != null) {
                    listener.shouleToggle(item.getIndex(), item.isHiddeItem);
                }
            }
        });
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_person_num;//人数
        private TextView tv_header_name;//标题
        private ImageView iv_righticon;//右侧展开收起图标
        private LinearLayout ll_main;//整体部分

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_person_num = (TextView) itemView.findViewById(R.id.tv_person_num);
            tv_header_name = (TextView) itemView.findViewById(R.id.tv_header_name);
            iv_righticon = (ImageView) itemView.findViewById(R.id.iv_righticon);
            ll_main = (LinearLayout) itemView.findViewById(R.id.ll_main);
        }

    }

}
