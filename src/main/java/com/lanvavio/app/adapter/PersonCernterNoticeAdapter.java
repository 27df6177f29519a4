/*
 * Shows CenterNotice.NoticeList entries in the same item_notice layout that NoticeAdapter uses,
 * filling only the bracketed title and the formatted creation time.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.CenterNotice;
import com.lanvavio.app.mode.NoticeItem;
import com.lanvavio.app.util.CommonUtils;

import java.util.List;

import qiu.niorgai.R;

public class PersonCernterNoticeAdapter extends BaseAdapter {
    public PersonCernterNoticeAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return com.brarefen.websocket.R.layout.item_notice;
    }

    @Override
    public int[] getConvertItemIds() {
        return new int[]{R.id.title, com.brarefen.websocket.R.id.sendname, com.brarefen.websocket.R.id.sendtime,
                com.brarefen.websocket.R.id.typeimg};
    }

    @Override
    public void initViews(com.zenrarex.frame.base.BaseAdapter.ViewHolder holder, int position) {
        // Every entry is cast to CenterNotice.NoticeList. The sender and type icon views listed in
        // getConvertItemIds are not set here, so they keep whatever the layout or a recycled row
        // holds.
        CenterNotice.NoticeList list = (CenterNotice.NoticeList) entitys.get(position);
        ((TextView) holder.getView(R.id.title)).setText("[" + list.NoticeTitle + "]");
        ((TextView) holder.getView(com.brarefen.websocket.R.id.sendtime)).setText("时间[" + CommonUtils.getFormatTime("yyyy-M-d HH:mm:ss", list.CreateTime) + "]");
    }

    @Override
    public int getItemViewType(int position) {
        if (entitys != null && entitys.size() > 0 && entitys.get(position) instanceof NoticeItem) {
            return 1;
        }
        return 0;//返回0=》消息    1=》标题
    }
}
