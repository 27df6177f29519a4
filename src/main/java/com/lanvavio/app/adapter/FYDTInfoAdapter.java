/*
 * Binds each FYDTInfoItem to a row of the fydt_info_item layout, filling four text fields and
 * passing taps on the room area to a listener. The layout and the view ids go to the shared base
 * class through getLayoutId and getConvertItemIds, and initViews fills a holder for one position
 * from the entitys list. A caller must register a listener with setOnRoomClickListener before any
 * row can be tapped, because each click calls that listener directly.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.FYDTInfoItem;

import java.util.List;

public class FYDTInfoAdapter extends BaseAdapter {


    /**
     * Overwritten on every initViews call, so it holds only the item of the row bound last; the
     * click handler reads entitys again instead of using it.
     */
    private FYDTInfoItem mItem;

    public FYDTInfoAdapter(Context context, List<? extends Object> entitys) {
        super(context, entitys);
    }

    @Override
    public void setList(List entitys) {
        super.setList(entitys);
    }

    @Override
    public int[] getConvertItemIds() {
        return new int[]{R.id.tv_fydt_fenqi, R.id.tv_fydt_loudong, R.id.tv_fydt_roomnum, R.id.tv_fydt_state,R.id.lin_fydt_room};
    }

    @Override
    public int getLayoutId() {
        return R.layout.fydt_info_item;
    }

    @Override
    public void initViews(com.zenrarex.frame.base.BaseAdapter.ViewHolder holder, final int position) {
        mItem = (FYDTInfoItem) entitys.get(position);
        // Each field falls back to an empty string when its value is null or empty, so a recycled
        // row never keeps text from an earlier item.
        if (!TextUtils.isEmpty(((FYDTInfoItem) entitys.get(position)).ProName)) {
            ((TextView) holder.getView(R.id.tv_fydt_fenqi)).setText(mItem.ProName);
        } else {
            ((TextView) holder.getView(R.id.tv_fydt_fenqi)).setText("");
        }
        if (!TextUtils.isEmpty(((FYDTInfoItem) entitys.get(position)).BldName)) {
            ((TextView) holder.getView(R.id.tv_fydt_loudong)).setText(mItem.BldName);
        } else {
            ((TextView) holder.getView(R.id.tv_fydt_loudong)).setText("");
        }
        if (!TextUtils.isEmpty(((FYDTInfoItem) entitys.get(position)).room)) {
            ((TextView) holder.getView(R.id.tv_fydt_roomnum)).setText(mItem.room);
        } else {
            ((TextView) holder.getView(R.id.tv_fydt_roomnum)).setText("");
        }


        if (!TextUtils.isEmpty(((FYDTInfoItem) entitys.get(position)).Status)) {
            ((TextView) holder.getView(R.id.tv_fydt_state)).setText(mItem.Status);
        } else {
            ((TextView) holder.getView(R.id.tv_fydt_state)).setText("");
        }


        holder.getView(R.id.lin_fydt_room).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound, so the callback gets that row's
                // index and the RoomGUID found at that index in the list at click time.
                onItemRoomClick.onItemClick(position, ((FYDTInfoItem) entitys.get(position)).RoomGUID);
            }
        });
    }


    OnItemClickListener onItemRoomClick;

    public interface OnItemClickListener {

        void onItemClick(int position, String id);
    }

    public void setOnRoomClickListener(OnItemClickListener onItemClickListener) {

        this.onItemRoomClick = onItemClickListener;
    }




}
