/*
 * Supplies the placeholder row for an EmptyView marker item: it only inflates item_empty, and
 * binding does nothing because the marker carries no data.
 */
package com.lanvavio.app.adapter.multitype;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarefen.websocket.R;

import me.drakeet.multitype.ItemViewProvider;

/**
 * 放在空数据标记的
 */
public class EmptyViewProvider extends ItemViewProvider<EmptyView, EmptyViewProvider.MyViewHolder> {

    @Override
    protected MyViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_empty, parent, false);
        return new MyViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder holder, EmptyView item) {
    }

    /**
     * The holder keeps no child views, since nothing in the row changes from one item to the next.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
        }

    }

}
