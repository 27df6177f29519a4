/*
 * Renders the price section header of a house page as a row that opens and closes. The open flag
 * lives on the item's HouseSourceHeader. Each bind chooses the arrow, icon, text colour and
 * background from it, and each tap flips it and then tells the OnToggleClickListener3 which header
 * index changed.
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

import me.drakeet.multitype.ItemViewProvider;

/**
 * 价格信息
 */
public class HousePriceInfoProvider extends ItemViewProvider<HousePriceInfo, HousePriceInfoProvider.MyViewHolder> {
    private OnToggleClickListener3 listener;
    private Context mContext;

    public HousePriceInfoProvider(Context context, OnToggleClickListener3 listener) {
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    protected MyViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_house_source_price, parent, false);
        return new MyViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder holder, HousePriceInfo item) {
        final HouseSourceHeader header = item.getHeader();
        // Uses the same styling as the other house sections: closed gets the down arrow, getRes
        // icon, bg_3333 text and white background; open gets the up arrow, getResPress icon, white
        // text and bg_0b84 background.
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

        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the history and payment sections, the flag is flipped here even when no
                // listener is set, and opening never depends on attached data, since this item
                // carries none.
                if (header.isclose()) {
                    header.setIsclose(false);
                } else {
                    header.setIsclose(true);
                }
                if (listener != null) {
                    // The second argument is always false for this section.
                    listener.shouleToggle(header.getIndex(), false);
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
        private TextView tv_title; //标题
        private LinearLayout ll_main;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            iv_right = (ImageView) itemView.findViewById(R.id.iv_right);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            ll_main = (LinearLayout) itemView.findViewById(R.id.ll_main);
        }

    }

}
