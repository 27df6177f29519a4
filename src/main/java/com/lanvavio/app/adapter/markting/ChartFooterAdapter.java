/*
 * Shows a RecyclerView list with one text row per DlsChart entry, the row text being that entry's
 * organization name, all rows inflated from a single layout. The constructor keeps the given list
 * itself, so later changes to it show only after the adapter is notified.
 */
package com.lanvavio.app.adapter.markting;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.entity.DlsChart;
import com.lanvavio.app.util.ListUtils;

import java.util.List;

public class ChartFooterAdapter extends RecyclerView.Adapter<ChartFooterAdapter.MyViewHolder> {

    List<DlsChart> mDataList;

    public ChartFooterAdapter(List<DlsChart> mDataList) {
        this.mDataList = mDataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_per_title_12, parent, false);
        MyViewHolder mHolder = new MyViewHolder(view);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The position comes from getItemCount, so it stays within the list only while the list is
        // not changed without notifying the adapter.
        holder.tv_content.setText(mDataList.get(position).getOrgName());
    }

    @Override
    public int getItemCount() {
        return ListUtils.getListSize(mDataList);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_content;

        public MyViewHolder(View view) {
            super(view);
            tv_content = (TextView) view.findViewById(R.id.tv_content);

        }
    }
}
