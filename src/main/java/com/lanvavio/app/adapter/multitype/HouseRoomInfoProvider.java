/*
 * Draws one HouseRoomInfo as a collapsible section: a header row from its HouseSourceHeader and a
 * detail block of nine room fields from its FyRoomInfo. The header's close flag decides the arrow,
 * the icon, the colors and whether the details show. A tap flips that flag on the shared header
 * object and tells OnToggleClickListener3 the header index and whether data must be fetched first.
 * The provider never rebinds the row itself, so the new state shows only when the list binds this
 * item again.
 */
package com.lanvavio.app.adapter.multitype;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.entity.FyRoomInfo;

import me.drakeet.multitype.ItemViewProvider;

/**
 * 房源基础信息
 */
public class HouseRoomInfoProvider extends ItemViewProvider<HouseRoomInfo, HouseRoomInfoProvider.MyViewHolder> {
    /**
     * Used only to look up color resources.
     */
    private FragmentActivity mContext;
    private OnToggleClickListener3 listener;

    public HouseRoomInfoProvider(FragmentActivity context, OnToggleClickListener3 listener) {
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    protected MyViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_house_source_room, parent, false);
        return new MyViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder holder, HouseRoomInfo item) {
        final HouseSourceHeader header = item.getHeader();
        final FyRoomInfo roomInfo = item.getRoomInfo();
        // 收起或还没有数据时不显示详情
        if (header.isclose() || roomInfo == null) {
            holder.ll_info.setVisibility(View.GONE);
        } else {
            holder.ll_info.setVisibility(View.VISIBLE);
            setText(holder.tv_01, roomInfo.getRoominfo());
            setText(holder.tv_02, roomInfo.getBldArea());
            setText(holder.tv_03, roomInfo.getScBldArea());
            setText(holder.tv_04, roomInfo.getPercent());
            setText(holder.tv_05, roomInfo.getHuXing());
            setText(holder.tv_06, roomInfo.getProductType());
            setText(holder.tv_07, roomInfo.getAttachedRooms());
            setText(holder.tv_08, roomInfo.getPrice());
            setText(holder.tv_09, roomInfo.getTotal());
        }

        holder.tv_title.setText(header.getIntro());
        // Closed means a down arrow, the normal icon and bg_3333 text on white. Open means an up
        // arrow, the pressed icon and white text on bg_0b84.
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

        // 收起时回调 false；没有数据时回调 true 去请求；有数据时直接展开
        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the row does nothing on tap, and the flag is left unchanged.
                if (listener != null) {
                    // An open header is marked closed and reported with false.
                    if (!header.isclose()) {
                        header.setIsclose(true);
                        listener.shouleToggle(header.getIndex(), false);
                    } else {
                        // Closed with no data: the flag stays closed, and true tells the listener
                        // the data must be loaded first.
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

    /**
     * Null or empty content becomes "", so a recycled holder never keeps another item's text.
     */
    private void setText(TextView view, String content) {
        if (!TextUtils.isEmpty(content)) {
            view.setText(content);
        } else {
            view.setText("");
        }
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_icon;  //图标
        private ImageView iv_right;  //展开收起图标
        private TextView tv_title;  //标题
        private TextView tv_01;  //房间
        private TextView tv_02;  //建面
        private TextView tv_03;  //实测面积
        private TextView tv_04;  //附赠比例
        private TextView tv_05;  //户型
        private TextView tv_06;  //产品类型
        private TextView tv_07;  //附赠房间
        private TextView tv_08;  //单价
        private TextView tv_09;  //总价
        private LinearLayout ll_main;
        private LinearLayout ll_info;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            iv_right = (ImageView) itemView.findViewById(R.id.iv_right);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_01 = (TextView) itemView.findViewById(R.id.tv_01);
            tv_02 = (TextView) itemView.findViewById(R.id.tv_02);
            tv_03 = (TextView) itemView.findViewById(R.id.tv_03);
            tv_04 = (TextView) itemView.findViewById(R.id.tv_04);
            tv_05 = (TextView) itemView.findViewById(R.id.tv_05);
            tv_06 = (TextView) itemView.findViewById(R.id.tv_06);
            tv_07 = (TextView) itemView.findViewById(R.id.tv_07);
            tv_08 = (TextView) itemView.findViewById(R.id.tv_08);
            tv_09 = (TextView) itemView.findViewById(R.id.tv_09);
            ll_main = (LinearLayout) itemView.findViewById(R.id.ll_main);
            ll_info = (LinearLayout) itemView.findViewById(R.id.ll_info);
        }
    }
}
