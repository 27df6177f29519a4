/*
 * Binds each ProjectEntity's project name into the textzhanshi view of item_xiangmuxinxi_adapter,
 * through the layout and id supplied to the shared base adapter.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.ProjectEntity;

import java.util.List;

public class XiangmuxinxiAdapter extends BaseAdapter {

    public XiangmuxinxiAdapter(Context context, List entitys) {
        super(context, entitys);
    }
    /**
     * Holds the TextView of whichever row was bound last; it is reassigned on every initViews
     * call.
     */
    private TextView textzhanshi;
    @Override
    public int getLayoutId() {
        return R.layout.item_xiangmuxinxi_adapter;
    }



    @Override
    public void initViews(ViewHolder holder, int position) {
        ProjectEntity model = (ProjectEntity) entitys.get(position);
        textzhanshi = (TextView) holder.getView(R.id.textzhanshi);
        textzhanshi.setText(model.Projectname);

    }

    @Override
    public int[] getConvertItemIds() {
        return new int[]{R.id.textzhanshi};
    }

}
