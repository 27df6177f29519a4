/*
 * Renders a CompanyHeaderInfo item as a one-line header row: the holder looks up its text view
 * once when the layout is inflated, and each bind fills that view from the item.
 */
package com.lanvavio.app.adapter.multitype;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.entity.CompanyHeaderInfo;

import me.drakeet.multitype.ItemViewProvider;

/**
 * 顶部信息
 */

public class CompanyHeaderProvider extends ItemViewProvider<CompanyHeaderInfo, CompanyHeaderProvider.MyViewHolder> {

    @Override
    protected MyViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_company_header, parent, false);
        return new MyViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder holder, CompanyHeaderInfo item) {
        // The fixed label "项目营销模式：" (project marketing mode) is put before the SM name; by Java
        // string concatenation, a null name shows as the text null after the label.
        holder.tv_mian.setText("项目营销模式：" + item.getSMName());
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_mian;//标题

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_mian = (TextView) itemView.findViewById(R.id.tv_mian);
        }

    }

}
