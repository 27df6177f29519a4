/*
 * Shows chosen people as a grid of avatars with names, and picks a female or male icon from each
 * user's gender value. The list passed in is assigned directly to mList, so changes the caller
 * makes to it show after the next refresh.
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
import com.lanvavio.app.mode.entity.UserInfoList;

import java.util.List;

/**
 * 消息发送 通讯录 选择人员 GridView
 */
public class ManagerGridAdapter extends HXBaseAdapter<UserInfoList> {

    /**
     * The same context is also passed to the base class; getView uses this field for inflation.
     */
    private Context context;

    public ManagerGridAdapter(Context context, List<UserInfoList> mList) {
        super(context);
        this.context = context;
        this.mList = mList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_person_data, null);
        }
        View view = convertView;
        ImageView iv_main = ViewHolder.get(view, R.id.iv_main);
        TextView tv_main = ViewHolder.get(view, R.id.tv_main);
        UserInfoList userInfoList = mList.get(position);
        tv_main.setText(userInfoList.getUName());
        // The male icon is set first as the default, so a recycled view that showed the female
        // icon is reset. Only gender "2" or "女" switches to the female icon; a null, empty or
        // other value stays male.
        iv_main.setImageResource(R.drawable.t_male);
        if (!TextUtils.isEmpty(userInfoList.getGender())
                && (userInfoList.getGender().equals("2") || userInfoList.getGender().equals("女"))) {
            iv_main.setImageResource(R.drawable.t_female);
        }
        return convertView;
    }
}
