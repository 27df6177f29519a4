/*
 * Supplies the row for a ChildTitle item in a multitype RecyclerView list: it inflates
 * item_child_title once per view holder and, on each bind, writes the item's title into that row's
 * single text view.
 */
package com.lanvavio.app.adapter.multitype;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarefen.websocket.R;

import me.drakeet.multitype.ItemViewProvider;

/**
 * 子项标题
 */
public class ChildTitleProvider extends ItemViewProvider<ChildTitle, ChildTitleProvider.MyViewHolder> {

    @Override
    protected MyViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_child_title, parent, false);
        return new MyViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder holder, ChildTitle item) {
        // Runs on every bind, including for recycled holders, so the text is always replaced with
        // the current item's title.
        holder.tv_content.setText(item.getTitle());
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_content;//标题

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        }

    }

}
