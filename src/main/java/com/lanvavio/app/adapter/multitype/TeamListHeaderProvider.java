/*
 * Renders a TeamListHeader as one text row showing the header title. The background depends on the
 * header id: an id equal to "TY0001" gets bg_e6e6, and any other id, null or empty included, gets
 * bg_e7df. The Context given at construction is used only to look up those two colours.
 */
package com.lanvavio.app.adapter.multitype;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarefen.websocket.R;

import me.drakeet.multitype.ItemViewProvider;

public class TeamListHeaderProvider extends ItemViewProvider<TeamListHeader, TeamListHeaderProvider.MyViewHolder> {

    private Context mContext;

    public TeamListHeaderProvider(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    protected MyViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        View view = inflater.inflate(R.layout.item_teamlist_header, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull MyViewHolder holder, @NonNull TeamListHeader body) {
        holder.tv_content.setText(body.getTitle());
        // isEmpty is checked first so equals is never called on a null id.
        if (!TextUtils.isEmpty(body.getId())&& body.getId().equals("TY0001")) {
            holder.tv_content.setBackgroundColor(mContext.getResources().getColor(R.color.bg_e6e6));
        } else {
            holder.tv_content.setBackgroundColor(mContext.getResources().getColor(R.color.bg_e7df));
        }
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_content;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
