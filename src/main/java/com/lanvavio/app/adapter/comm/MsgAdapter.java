/*
 * Builds the message home screen rows, one per notice category, each with an icon, a title, an
 * unread count and a preview of notice titles. Each bind clears the preview lines before filling
 * them, so a recycled row never shows titles from another category. An empty notice list shows a
 * no-data text in the first line instead.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.entity.NoticeData;
import com.lanvavio.app.mode.entity.NoticeMsgListBean;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.StringUtils;

import java.util.List;

/**
 * 消息主界面  adapter
 */
public class MsgAdapter extends HXBaseAdapter<NoticeMsgListBean> {

    public MsgAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_new_msg,
                    null);
        }

        View view = convertView;
        ImageView im_notice = ViewHolder.get(view, R.id.iv_notice);
        TextView tv_01 = ViewHolder.get(view, R.id.tv_01);
        TextView tv_02 = ViewHolder.get(view, R.id.tv_02);
        TextView tv_03 = ViewHolder.get(view, R.id.tv_03);
        TextView tv_title = ViewHolder.get(view, R.id.tv_title);
        TextView tv_noticenum = ViewHolder.get(view, R.id.tv_noticenum);
        NoticeMsgListBean bean = mList.get(position);
        List<NoticeData> m_list = bean.getmList();

        // 未读消息数量
        tv_noticenum.setText(StringUtils.formatNum99(bean.getUnReadNum()));
        // title
        tv_title.setText(bean.getTitle());
        // icon
        im_notice.setImageResource(bean.getResId());
        // Only the first three titles are shown, in tv_01 to tv_03. With five items, items 0, 1
        // and 2 fill them and the rest are ignored. A null or missing entry leaves its line empty.
        tv_01.setText("");
        tv_02.setText("");
        tv_03.setText("");
        if (!ListUtils.isEmpty(m_list)) {
            for (int i = 0; i < m_list.size(); i++) {
                if (i == 0) {
                    if (m_list.get(0) != null) {
                        tv_01.setText(m_list.get(0).getTitle());
                    }
                } else if (i == 1) {
                    if (m_list.get(1) != null) {
                        tv_02.setText(m_list.get(1).getTitle());
                    }
                } else if (i == 2) {
                    if (m_list.get(2) != null) {
                        tv_03.setText(m_list.get(2).getTitle());
                    }
                }
            }
        } else {
            // Only tv_01 gets the placeholder; tv_02 and tv_03 stay empty from the reset above.
            tv_01.setText("无数据");
        }
        return convertView;
    }
}
