/*
 * Lists filter options by name, with a check mark read from each ProcessFilterBean's checked flag.
 * The adapter only shows that flag; the caller toggles it and refreshes.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.bean.ProcessFilterBean;

public class ProcessFilterAdapter extends HXBaseAdapter<ProcessFilterBean>{

    public ProcessFilterAdapter(Context context) {
        super(context);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_simple_text, null);
        }

        View view = convertView;
        TextView tv_main = ViewHolder.get(view, R.id.tv_main);
        ImageView iv_select = ViewHolder.get(view, R.id.iv_select);

        ProcessFilterBean bean = mList.get(position);
        tv_main.setText(bean.getName());
        // Both branches set visibility, so a recycled view never keeps a previous row's mark; GONE
        // also removes the space the mark takes.
        if (bean.isChecked()){
            iv_select.setVisibility(View.VISIBLE);
        }else {
            iv_select.setVisibility(View.GONE);
        }
        return convertView;
    }
}
