/*
 * Shows a list of warning records, one row each, with the warning type, date and detail text taken
 * straight from a DataWarnBean. The list is given at construction and passed to the base class
 * through setList.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.entity.DataWarnBean;

import java.util.List;

public class HouseWarnAdapter extends HXBaseAdapter<DataWarnBean> {

    public HouseWarnAdapter(Context context, List<DataWarnBean> list) {
        super(context);
        setList(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates only when no recycled view is offered; a reused view is rebound below, with all
        // three fields overwritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_house_warn, null);
        }

        View view = convertView;
        TextView tv_name = ViewHolder.get(view, R.id.tv_name);
        TextView tv_date = ViewHolder.get(view, R.id.tv_date);
        TextView tv_info = ViewHolder.get(view, R.id.tv_info);
        // 数据
        DataWarnBean bean = mList.get(position);
        // Values are shown as given, with no formatting and no fallback for empty values.
        tv_date.setText(bean.getDqdate());
        tv_name.setText(bean.getWarntype());
        tv_info.setText(bean.getWarninfo());
        return convertView;
    }
}
