/*
 * Binds NewTeamBean entries to item_new_team rows, each with an icon, a title and an introduction.
 * A badge image is shown only when the bean's isBeat flag is true.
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

public class TeamNewAdapter extends HXBaseAdapter<NewTeamBean> {

    public TeamNewAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_new_team, null);
        }
        ImageView iv_pic = ViewHolder.get(convertView, R.id.iv_pic);
        ImageView iv_beta = ViewHolder.get(convertView, R.id.iv_beta);
        TextView iv_title = ViewHolder.get(convertView, R.id.tv_title);
        TextView tv_intro = ViewHolder.get(convertView, R.id.tv_intro);
        NewTeamBean bean = mList.get(position);
        // Visibility is set in both branches because a recycled row may still show the badge from
        // an earlier entry.
        if (bean.isBeat()) {
            iv_beta.setVisibility(View.VISIBLE);
        } else {
            iv_beta.setVisibility(View.GONE);
        }
        // getResId is passed straight to setImageResource, so it must hold a valid drawable
        // resource id.
        iv_pic.setImageResource(bean.getResId());
        iv_title.setText(bean.getTitleName());
        tv_intro.setText(bean.getTitleIntro());
        return convertView;
    }
}
