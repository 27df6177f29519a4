/*
 * Shows the Name of each FengngsiEntity in a one-text row, through the base adapter's layout-id,
 * view-id and initViews hooks.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.FengngsiEntity;

import java.util.List;

public class FengongsiAdapter extends BaseAdapter {

    public FengongsiAdapter(Context context, List entitys) {
        super(context, entitys);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_xiangmuxinxi_adapter;
    }

    @Override
    public int[] getConvertItemIds() {
        return new int[] { R.id.textzhanshi };
    }

    /**
     * This field is reassigned on every initViews call, so it only refers to the view of the row
     * bound most recently.
     */
    private TextView textzhanshi;

    @Override
    public void initViews(ViewHolder vh, int position) {
        FengngsiEntity tg = (FengngsiEntity) entitys.get(position);
        textzhanshi = ((TextView) vh.getView(R.id.textzhanshi));
        textzhanshi.setText(tg.Name);
    }

}
