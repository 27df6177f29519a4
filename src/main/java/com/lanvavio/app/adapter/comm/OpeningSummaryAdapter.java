/*
 * Displays label and value pairs from SimpleIntroWord, with the right text parsed as HTML so
 * markup in it shows as styled text. The list is given at construction through setList.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.bean.SimpleIntroWord;

import java.util.List;

public class OpeningSummaryAdapter extends HXBaseAdapter<SimpleIntroWord> {

    public OpeningSummaryAdapter(Context context, List<SimpleIntroWord> list) {
        super(context);
        setList(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_opening_summary,
                    null);
        }
        View view = convertView;
        TextView tv_left = ViewHolder.get(view, R.id.tv_left);
        TextView tv_right = ViewHolder.get(view, R.id.tv_right);

        // 数据
        SimpleIntroWord bean = mList.get(position);
        tv_left.setText(bean.getLeftText());
        // Html.fromHtml turns tags such as bold or font colour into styled spans; the left side
        // stays plain text.
        tv_right.setText(Html.fromHtml(bean.getRightText()));
        return convertView;
    }
}
