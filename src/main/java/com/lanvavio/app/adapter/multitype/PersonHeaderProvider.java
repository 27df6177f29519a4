/*
 * Renders a PersonHeader item as one text row in a multitype RecyclerView list. The holder finds
 * the TextView once when it is created. Each bind sets the text from the header's description and
 * picks one of two colour schemes from the header's type. The Context given at construction is
 * used only to resolve colour resources while binding.
 */
package com.lanvavio.app.adapter.multitype;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarefen.websocket.R;

import me.drakeet.multitype.ItemViewProvider;

public class PersonHeaderProvider extends ItemViewProvider<PersonHeader, PersonHeaderProvider.MyViewHolder> {

    private Context mContext;

    public PersonHeaderProvider(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    protected MyViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_header_person, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull MyViewHolder holder, @NonNull PersonHeader body) {
        holder.tv_content.setText(body.getDescribe());
        // Type 1 gets the bg_level_01 background with white text. Any other type, 0 included, gets
        // the bg_level_02 background with bg_3333 text.
        if (body.getType() == 1) {
            holder.tv_content.setBackgroundColor(mContext.getResources().getColor(R.color.bg_level_01));
            holder.tv_content.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.tv_content.setBackgroundColor(mContext.getResources().getColor(R.color.bg_level_02));
            holder.tv_content.setTextColor(mContext.getResources().getColor(R.color.bg_3333));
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
