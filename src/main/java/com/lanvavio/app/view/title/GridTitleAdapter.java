/*
 * Binds a list of title strings into equal-width grid cells, one inflated item per title holding a
 * text view and a divider. The adapter keeps the caller's list by reference, so a caller that
 * changes that list and then notifies the adapter sees the new titles.
 */
package com.lanvavio.app.view.title;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.util.ListUtils;

import java.util.List;

/**
 * 等分的标题的适配器
 */
public class GridTitleAdapter extends RecyclerView.Adapter<GridTitleAdapter.MyHolder> {
    private Context mContext;
    private List<String> mTitles;

    public GridTitleAdapter(Context context, List<String> mTitles) {
        this.mContext = context;
        this.mTitles = mTitles;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_grid_title, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.tv_intro.setText(mTitles.get(position));
        // Hides the divider only on the last cell. With three titles, position 2 gives 2 + 1 == 3,
        // so that cell's divider turns invisible while still keeping its space.
        if (ListUtils.getListSize(mTitles) == position + 1) {
            holder.v_divider.setVisibility(View.INVISIBLE);
        } else {
            // Set back to visible on purpose, because holders are recycled and one that was bound
            // last may be rebound to an earlier position.
            holder.v_divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return ListUtils.getListSize(mTitles);
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_intro;
        private View v_divider;

        public MyHolder(View itemView) {
            super(itemView);
            v_divider = itemView.findViewById(R.id.v_divider);
            tv_intro = (TextView) itemView.findViewById(R.id.tv_intro);
        }
    }
}
