/*
 * Shows PositiveShowBean rows, each with two DrawableTextView lines, two text values and an icon.
 * Empty text values show as "--", and the icon is chosen by row position, for the first three rows
 * only.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.bean.PositiveShowBean;
import com.lanvavio.app.view.DrawableTextView;

import java.util.List;

/**
 * 转正 适配器
 */
public class PositiveSignAdapter extends HXBaseAdapter<PositiveShowBean> {

    public PositiveSignAdapter(Context context, List<PositiveShowBean> list) {
        super(context);
        setList(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_positive_sign, null);
        }

        View view = convertView;
        TextView tv01 = ViewHolder.get(view, R.id.tv_01);
        TextView tv02 = ViewHolder.get(view, R.id.tv_02);
        ImageView ivIcon = ViewHolder.get(view, R.id.iv_icon);
        DrawableTextView dt01 = ViewHolder.get(view, R.id.dt_01);
        DrawableTextView dt02 = ViewHolder.get(view, R.id.dt_02);

        // 数据
        PositiveShowBean bean = mList.get(position);
        // The DrawableTextView lines take their values as given, without the "--" fallback used
        // for tv01 and tv02.
        dt01.setText(bean.getEt_01());
        dt02.setText(bean.getEt_02());
        // A null or empty value gives "--", so the cell is never blank.
        if (TextUtils.isEmpty(bean.getTv_01())) {
            tv01.setText("--");
        } else {
            tv01.setText(bean.getTv_01());
        }
        if (TextUtils.isEmpty(bean.getTv_02())) {
            tv02.setText("--");
        } else {
            tv02.setText(bean.getTv_02());
        }
        // 图标
        if (position == 0) {
            ivIcon.setImageResource(R.drawable.customer_khcx_zx);
        } else if (position == 1) {
            ivIcon.setImageResource(R.drawable.customer_khcx_rg);
        } else if (position == 2) {
            ivIcon.setImageResource(R.drawable.customer_khcx_qyu);
        }
        return convertView;
    }
}
