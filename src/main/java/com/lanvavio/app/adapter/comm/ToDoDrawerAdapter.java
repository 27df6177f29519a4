/*
 * Fills drawer side rows from GridInfoBean entries, each supplying an image resource id and a
 * label. The list is given once at construction through setList.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.bean.GridInfoBean;

import java.util.List;

public class ToDoDrawerAdapter extends HXBaseAdapter<GridInfoBean> {
    public ToDoDrawerAdapter(Context context, List<GridInfoBean> bean) {
        super(context);
        // The list is installed before any getView call, so the rows come from this constructor
        // argument.
        setList(bean);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_drawer_side, null);
        }
        ImageView iv_intro = ViewHolder.get(convertView, R.id.iv_intro);
        TextView tv_intro = ViewHolder.get(convertView, R.id.tv_intro);
        LinearLayout ll_mian = ViewHolder.get(convertView, R.id.ll_mian);
        GridInfoBean bean = mList.get(position);
        // The bean's resource id goes directly to setImageResource and must name a drawable.
        iv_intro.setImageResource(bean.getResId());
        tv_intro.setText(bean.getResName());
        return convertView;
    }
}
