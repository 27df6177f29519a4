/*
 * Builds grid cells for team members, where each TeamUserInfo shows the employee name and a female
 * or male icon chosen from its gender value. The list is supplied once through the constructor via
 * setList.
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
import com.lanvavio.app.mode.entity.TeamUserInfo;

import java.util.List;

public class TeamItemGridAdapter extends HXBaseAdapter<TeamUserInfo> {

    /**
     * Holds the same Context that is passed to the superclass, and getView inflates the cells with
     * this field.
     */
    private Context context;

    public TeamItemGridAdapter(Context context, List<TeamUserInfo> info) {
        super(context);
        this.context = context;
        setList(info);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_person_data, null);
        }
        ImageView iv_main = ViewHolder.get(convertView, R.id.iv_main);
        TextView tv_main = ViewHolder.get(convertView, R.id.tv_main);
        TeamUserInfo info = mList.get(position);
        // A null entry returns the view without binding, so a recycled cell keeps the name and
        // icon of the member shown before.
        if (info == null) {
            return convertView;
        }
        settext(tv_main, info.getEmployeeName());
        // Only gender "2" or the literal "女" selects the female icon; null, empty or any other
        // value shows the male icon.
        if (!TextUtils.isEmpty(info.getGender())) {
            if (info.getGender().equals("2") || info.getGender().equals("女")) {
                iv_main.setImageResource(R.drawable.t_female);
            } else {
                iv_main.setImageResource(R.drawable.t_male);
            }
        } else {
            iv_main.setImageResource(R.drawable.t_male);
        }
        return convertView;
    }

    /**
     * 设置字符串
     */
    private void settext(TextView view, String val) {
        // Unlike the subscription adapters, a null or empty name shows as blank rather than "0".
        if (!TextUtils.isEmpty(val)) {
            view.setText(val);
        } else {
            view.setText("");
        }
    }
}
