/*
 * Shows each FollowupListEntity.DataRe reply as a row in item_followcontent: the replyer's name
 * followed by a colon, and the reply content.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.FollowupListEntity;

import java.util.List;

public class CommFollowAdapter extends BaseAdapter {
    public CommFollowAdapter(Context mContext, List data) {
        super(mContext, data);
    }

    @Override
    public int[] getConvertItemIds() {
        return new int[] { R.id.name_text,R.id.content };
    }

    @Override
    public void initViews(final com.zenrarex.frame.base.BaseAdapter.ViewHolder holder, final int position) {
        FollowupListEntity.DataRe re = (FollowupListEntity.DataRe) entitys.get(position);

        ((TextView)holder.getView(R.id.name_text)).setText(re.Replyer+":");
        ((TextView)holder.getView(R.id.content)).setText(Uri.decode(re.Content));


    }

    @Override
    public int getLayoutId() {
        return R.layout.item_followcontent;
    }
}
