/*
 * Shows NewTeamBean entries as rows of R.layout.item_simple_business, each with an icon and a
 * title.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.bean.NewTeamBean;

public class BusinessItemAdapter extends HXBaseAdapter<NewTeamBean>{

    public BusinessItemAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_simple_business, null);
        }
        ImageView ivPic = (ImageView) ViewHolder.get(convertView, R.id.iv_pic);
        TextView tvTitle = (TextView) ViewHolder.get(convertView, R.id.tv_title);

        NewTeamBean bean = mList.get(position);
        // getResId must be a valid drawable resource id, because it is passed straight to
        // setImageResource.
        ivPic.setImageResource(bean.getResId());
        tvTitle.setText(bean.getTitleName());
        // Both views are set on every call, so a recycled row shows only the current bean.
        return convertView;
    }

}
