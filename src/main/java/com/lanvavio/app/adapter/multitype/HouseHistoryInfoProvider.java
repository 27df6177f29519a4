/*
 * Renders the history section of a house page as a header row with an expandable list under it.
 * Each bind reads the open or closed flag from the item's HouseSourceHeader, shows the list only
 * when the section is open and has entries, and styles the header to match. Taps on the header
 * change that flag and report the header's index to the OnToggleClickListener3 passed in, along
 * with a flag that is true only when a closed section is tapped before any history data is
 * attached.
 */
package com.lanvavio.app.adapter.multitype;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.HouseHistorySideAdapter;
import com.lanvavio.app.mode.bean.HouseHistoryDataBean;
import com.lanvavio.app.mode.entity.HouseHistoryData;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.view.AutoHeightListView;

import java.util.List;

import me.drakeet.multitype.ItemViewProvider;

/**
 * 历史页
 */
public class HouseHistoryInfoProvider extends ItemViewProvider<HouseHistoryInfo, HouseHistoryInfoProvider.MyViewHolder> {
    private OnToggleClickListener3 listener;
    private Context mContext;

    public HouseHistoryInfoProvider(Context mContext, OnToggleClickListener3 listener) {
        this.mContext = mContext;
        this.listener = listener;
    }

    @Override
    protected MyViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_house_source_history, parent, false);
        return new MyViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder holder, HouseHistoryInfo item) {
        final HouseSourceHeader header = item.getHeader();
        final HouseHistoryDataBean roomInfo = item.getRoomInfo();
        boolean isHide = header.isclose();
        // The list is hidden in three cases: the section is closed, no room info is set yet, or
        // the room info has an empty Data list. For example, an open section whose Data list has
        // zero entries still shows its open header but no list.
        if (isHide || roomInfo == null || ListUtils.isEmpty(roomInfo.Data)) {
            holder.lv_au.setVisibility(View.GONE);
        } else {
            List<HouseHistoryData> list = roomInfo.Data;
            holder.lv_au.setVisibility(View.VISIBLE);
            // A fresh adapter is built on every bind from the current Data list, so a recycled
            // holder does not keep the previous item's rows.
            HouseHistorySideAdapter adapter = new HouseHistorySideAdapter(mContext, list);
            holder.lv_au.setAdapter(adapter);
        }

        // Closed means a down arrow, the normal icon, and bg_3333 text on white; open means an up
        // arrow, the pressed icon, and white text on bg_0b84.
        if (header.isclose()) {
            holder.iv_right.setImageResource(R.drawable.fy_down);
            holder.iv_icon.setImageResource(header.getRes());
            holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.bg_3333));
            holder.ll_main.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.iv_right.setImageResource(R.drawable.fy_up);
            holder.iv_icon.setImageResource(header.getResPress());
            holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.ll_main.setBackgroundColor(mContext.getResources().getColor(R.color.bg_0b84));
        }

        holder.tv_title.setText(header.getIntro());

        // Without a listener the tap does nothing, and the flag stays as it is. An open section
        // closes and reports false. A closed section with room info opens and reports false. A
        // closed section without room info stays closed and reports true.
        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (!header.isclose()) {
                        header.setIsclose(true);
                        listener.shouleToggle(header.getIndex(), false);
                    } else {
                        if (roomInfo == null) {
                            listener.shouleToggle(header.getIndex(), true);
                        } else {
                            header.setIsclose(false);
                            listener.shouleToggle(header.getIndex(), false);
                        }
                    }
                }

            }
        });

    }

    private void setText(TextView view, String content) {
        if (!TextUtils.isEmpty(content)) {
            view.setText(content);
        }
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_icon;  //图标
        private ImageView iv_right;  //展开收起图标
        private TextView tv_title;//标题
        private LinearLayout ll_main;
        private LinearLayout ll_info;
        private AutoHeightListView lv_au;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            iv_right = (ImageView) itemView.findViewById(R.id.iv_right);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            ll_main = (LinearLayout) itemView.findViewById(R.id.ll_main);
            ll_info = (LinearLayout) itemView.findViewById(R.id.ll_info);
            lv_au = (AutoHeightListView) itemView.findViewById(R.id.lv_au);
        }

    }

}
