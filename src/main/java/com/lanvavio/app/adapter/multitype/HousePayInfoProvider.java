/*
 * Renders the payment section of a house page: a header row that opens or closes a detail block
 * holding six summary fields and two lists. Each bind reads the open flag from the item's
 * HouseSourceHeader and the attached HousePayInfoDataBean. The details are filled only while the
 * section is open and data is present, and the header is styled from the same flag. Header taps
 * update the flag and report the section index to the OnToggleClickListener3 supplied at
 * construction.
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
import com.lanvavio.app.adapter.comm.HouseSideAdapter;
import com.lanvavio.app.adapter.comm.HouseSideZKAdapter;
import com.lanvavio.app.mode.bean.HousePayInfoDataBean;
import com.lanvavio.app.mode.entity.DataPay;
import com.lanvavio.app.mode.entity.DataYs;
import com.lanvavio.app.mode.entity.DataZk;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.view.AutoHeightListView;

import java.util.List;

import me.drakeet.multitype.ItemViewProvider;

/**
 * 房源付款明细
 */
public class HousePayInfoProvider extends ItemViewProvider<HousePayInfo, HousePayInfoProvider.MyViewHolder> {
    private OnToggleClickListener3 listener;
    private Context mContext;

    public HousePayInfoProvider(Context context, OnToggleClickListener3 listener) {
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    protected MyViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_house_source_pay, parent, false);
        return new MyViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder holder, HousePayInfo item) {
        final HouseSourceHeader header = item.getHeader();
        final HousePayInfoDataBean roomInfo = item.getRoomInfo();
        boolean isHide = header.isclose();
        // Unlike the history section, an open section with data shows the block even when every
        // list inside it is empty.
        if (isHide || roomInfo == null) {
            holder.ll_info.setVisibility(View.GONE);
        } else {
            holder.ll_info.setVisibility(View.VISIBLE);
            List<DataPay> dataPays = roomInfo.getData_pay();
            List<DataYs> data_ysList = roomInfo.getData_ys();
            List<DataZk> data_zkList = roomInfo.getData_zk();
            // Only the first payment record is read, and it is skipped when the list is empty or
            // its first element is null. In that case the six text views are not written on this
            // bind.
            if (!ListUtils.isEmpty(dataPays) && dataPays.get(0) != null) {
                DataPay dataPay = dataPays.get(0);
                // tv_01 to tv_06 take, in order, the values of getPayformName, getRmbHtTotal,
                // getBldCjPrice, getDiscntRemark, getRmbAmount and getUnpaidAmount. Each goes
                // through setText, so an empty value clears the field.
                setText(holder.tv_01, dataPay.getPayformName());
                setText(holder.tv_02, dataPay.getRmbHtTotal());
                setText(holder.tv_03, dataPay.getBldCjPrice());
                setText(holder.tv_04, dataPay.getDiscntRemark());
                setText(holder.tv_05, dataPay.getRmbAmount());
                setText(holder.tv_06, dataPay.getUnpaidAmount());
            }
            // Each list gets a new adapter only when it has entries: lv_yf shows the data_ys rows
            // through HouseSideAdapter, and lv_zk shows the data_zk rows through
            // HouseSideZKAdapter.
            if (!ListUtils.isEmpty(data_ysList)) {
                HouseSideAdapter adapter = new HouseSideAdapter(mContext, data_ysList);
                holder.lv_yf.setAdapter(adapter);
            }
            if (!ListUtils.isEmpty(data_zkList)) {
                HouseSideZKAdapter adapter = new HouseSideZKAdapter(mContext, data_zkList);
                holder.lv_zk.setAdapter(adapter);
            }
        }

        if (header.isclose()) {
            holder.tv_title.setText(header.getIntro());
            holder.iv_right.setImageResource(R.drawable.fy_down);
            holder.iv_icon.setImageResource(header.getRes());
            holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.bg_3333));
            holder.ll_main.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            // The open title carries the suffix "  (金额单位:元)", stating that amounts are in yuan;
            // the closed title is the plain intro.
            holder.tv_title.setText(header.getIntro() + "  (金额单位:元)");
            holder.iv_right.setImageResource(R.drawable.fy_up);
            holder.iv_icon.setImageResource(header.getResPress());
            holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.ll_main.setBackgroundColor(mContext.getResources().getColor(R.color.bg_0b84));
        }

        // Follows the same rules as the history section. Nothing happens without a listener. An
        // open section closes and reports false. A closed one with data opens and reports false. A
        // closed one without data stays closed and reports true.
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

    /**
     * Writes the text, or clears it when the content is null or empty, since TextUtils.isEmpty is
     * true for both. Clearing matters because holders are reused for other items.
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
        private TextView tv_01;
        private TextView tv_02;
        private TextView tv_03;
        private TextView tv_04;
        private TextView tv_05;
        private TextView tv_06;
        private LinearLayout ll_main;
        private LinearLayout ll_info;
        private AutoHeightListView lv_yf;
        private AutoHeightListView lv_zk;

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
            ll_main = (LinearLayout) itemView.findViewById(R.id.ll_main);
            ll_info = (LinearLayout) itemView.findViewById(R.id.ll_info);
            lv_yf = (AutoHeightListView) itemView.findViewById(R.id.lv_yf);
            lv_zk = (AutoHeightListView) itemView.findViewById(R.id.lv_zk);
        }

    }

}
