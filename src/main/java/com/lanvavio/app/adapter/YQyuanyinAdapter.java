/*
 * Shows delay reasons as rows with a name and a check mark, binding YQyuanyinListEntity items
 * through the shared base adapter.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.fragment.YQyuanyinListEntity;

import java.util.List;

/**
 * @describe 延期理由
 */

public class YQyuanyinAdapter  extends BaseAdapter {
    public YQyuanyinAdapter(Context context, List entitys) {
        super(context, entitys);
    }
    @Override
    public int getLayoutId() {
        return R.layout.yqyuanyinadapter_item;
    }

    @Override
    public int[] getConvertItemIds() {
        return new int[]{R.id.textview, R.id.yqgouxuan};
    }

    @Override
    public void initViews(ViewHolder holder, int position) {
        // Every entry must be a YQyuanyinListEntity for this cast to hold.
        YQyuanyinListEntity model = (YQyuanyinListEntity) entitys.get(position);
        TextView textView = (TextView) holder.getView(R.id.textview);
        textView.setText(model.Name);

        ((ImageView) holder.getView(R.id.yqgouxuan)).setVisibility(View.GONE);
        // The check image is hidden first and then set from isSelected in both branches, so a
        // recycled row never keeps the mark of the item it showed before.
        if (model.isSelected) {
            // 选择框出现
                ((ImageView) holder.getView(R.id.yqgouxuan)).setVisibility(View.VISIBLE);}
            else{((ImageView) holder.getView(R.id.yqgouxuan)).setVisibility(View.GONE);}

    }
}
