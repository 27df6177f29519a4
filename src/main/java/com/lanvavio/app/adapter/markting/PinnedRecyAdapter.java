/*
 * Shows a mixed list of MyOrgNewStyleBean items in two row kinds chosen by each item's getType1
 * value: type 1 items become grid cells with a name, and type 2 items become title rows. A grid
 * cell first gets a background drawable chosen by its isBeforeCheckde flag, then a fill color
 * chosen by its getType string. A cell can also be hidden while keeping its space. Taps on either
 * row kind go to the OnItemClickLitener with the position and the row kind, which is 1 for cells
 * and 2 for titles.
 */
package com.lanvavio.app.adapter.markting;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.bean.MyOrgNewStyleBean;

import java.util.List;

public class PinnedRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private List<MyOrgNewStyleBean> list_data;
    private Context context;

    public PinnedRecyAdapter(List<MyOrgNewStyleBean> list_data, Context context) {
        this.list_data = list_data;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public interface OnItemClickLitener {
        void OnItemClick(View view, int position, int type);

        void OnItemLongClick(View view, int position);
    }

    private OnItemClickLitener monItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mitemlitener) {
        this.monItemClickLitener = mitemlitener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 1 inflates the title layout, but onBindViewHolder fills only
        // type 2, so other values leave that title row unbound.
        if (viewType == 1) {
            //构造item内容
            View v = inflater.inflate(R.layout.activity_pinned_griditem, parent, false);
            return new gViewHolder(v);
        } else {
            View v = inflater.inflate(R.layout.activity_pinned_titleitem, parent, false);
            return new tViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 1:
                final gViewHolder gHolder = (gViewHolder) holder;
                gHolder.tv_grid_name.setText(list_data.get(position).getName());

                if (list_data.get(position).isBeforeCheckde()) {
                    gHolder.tv_grid_name.setBackgroundResource(R.drawable.btn_yuan_bg_forsecledorg);
                } else {
                    gHolder.tv_grid_name.setBackgroundResource(R.drawable.btn_cornerstyle_groupandpro);
                }

                // The cast requires the drawable set just above to be a GradientDrawable. setColor
                // below then changes the fill of whichever background was chosen.
                GradientDrawable mgrid = (GradientDrawable) gHolder.tv_grid_name.getBackground();

                // A null layout type of 4 uses INVISIBLE rather than GONE, so the cell keeps its
                // place in the grid while showing nothing.
                if (list_data.get(position).getNullLayoutType() == 4) {
                    gHolder.tv_grid_name.setVisibility(View.INVISIBLE);
                } else {
                    gHolder.tv_grid_name.setVisibility(View.VISIBLE);
                }

                // The fill color is picked by the type string: each of the two strings matched
                // here gets its own color, and every other type gets opaque white. getType must
                // not return null, because equals is called on its result.
                if (list_data.get(position).getType().equals("项目")) {
                    mgrid.setColor(0xffffeeec);
                } else if (list_data.get(position).getType().equals("区域")) {
                    mgrid.setColor(0xffecf2fe);
                } else {
                    mgrid.setColor(0xffffffff);
                }

                // A click listener is attached only if one was registered before binding, so a
                // listener set later affects only rows bound after it. The position captured here
                // is the one at bind time.
                if (monItemClickLitener != null) {
                    gHolder.tv_grid_name.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            monItemClickLitener.OnItemClick(gHolder.itemView, position, 1);
                        }
                    });
                }
                break;
            case 2:
                final tViewHolder tHolder = (tViewHolder) holder;
                tHolder.tv_titleitemname.setText(list_data.get(position).getTitle());
                if (monItemClickLitener != null) {
                    tHolder.ll_titleitem.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            monItemClickLitener.OnItemClick(tHolder.itemView, position, 2);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind comes straight from each item's getType1, so callers set it to 1 for grid
        // cells and 2 for title rows.
        return list_data.get(position).getType1();
    }

    @Override
    public int getItemCount() {
        return list_data.size();
    }

    class gViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_griditem;
        TextView tv_grid_name;

        public gViewHolder(View view) {
            super(view);
            ll_griditem = (LinearLayout) view.findViewById(R.id.ll_griditem);
            tv_grid_name = (TextView) view.findViewById(R.id.tv_grid_name);
        }
    }

    class tViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_titleitem;
        TextView tv_titleitemname;

        public tViewHolder(View view) {
            super(view);
            ll_titleitem = (LinearLayout) view.findViewById(R.id.ll_titleitem);
            tv_titleitemname = (TextView) view.findViewById(R.id.tv_titleitemname);
        }
    }
}
