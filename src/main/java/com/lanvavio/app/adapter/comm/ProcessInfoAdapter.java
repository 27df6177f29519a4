/*
 * Shows process records as numbered table rows with title, submitter, submit time, state and the
 * dqjd value. The row number comes from the position and is not stored in the data.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.entity.ProcessInfoData;

/**
 * 流程信息
 */
public class ProcessInfoAdapter extends HXBaseAdapter<ProcessInfoData> {

    public ProcessInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_processinfo, null);
        }

        View view = convertView;
        TextView tv_01 = ViewHolder.get(view, R.id.tv_01);
        TextView tv_02 = ViewHolder.get(view, R.id.tv_02);
        TextView tv_03 = ViewHolder.get(view, R.id.tv_03);
        TextView tv_04 = ViewHolder.get(view, R.id.tv_04);
        TextView tv_05 = ViewHolder.get(view, R.id.tv_05);
        TextView tv_06 = ViewHolder.get(view, R.id.tv_06);

        // 数据
        ProcessInfoData bean = mList.get(position);
        // Numbering starts at one: position 0 shows "1" and position 4 shows "5". The int addition
        // runs before the string concatenation.
        tv_01.setText(position + 1 + "");
        tv_02.setText(bean.getTitle());
        tv_03.setText(bean.getSubmituserName());
        tv_04.setText(bean.getSubmitdatetime());
        tv_05.setText(bean.getState());
        tv_06.setText(bean.getDqjd());
        return convertView;
    }
}
