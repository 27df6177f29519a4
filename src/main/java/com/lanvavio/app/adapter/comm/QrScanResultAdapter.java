/*
 * Lists a QR scan result as label and value pairs from SimpleIntroWord, one pair per row, with
 * both sides set as plain text.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.bean.SimpleIntroWord;

import java.util.List;

public class QrScanResultAdapter extends HXBaseAdapter<SimpleIntroWord> {

    public QrScanResultAdapter(Context context, List<SimpleIntroWord> list) {
        super(context);
        setList(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_scan_result, null);
        }
        View view = convertView;
        TextView tv_left = ViewHolder.get(view, R.id.tv_left);
        TextView tv_right = ViewHolder.get(view, R.id.tv_right);

        // 数据
        SimpleIntroWord bean = mList.get(position);
        tv_left.setText(bean.getLeftText());
        // The right text is shown verbatim; any HTML markup in it appears as literal characters.
        tv_right.setText(bean.getRightText());
        return convertView;
    }
}
