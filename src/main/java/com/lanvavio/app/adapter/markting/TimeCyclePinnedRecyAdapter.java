/*
 * Adapts MyTimeCycleStyleBean rows to a RecyclerView of title rows (type1 2) and grid cells (type1
 * 1). Each row is styled by isBeforeCheckde, by whether getIsNow is "1", and by whether its level
 * is even or odd. Taps on a title box or a grid name go to OnItemClickLitener with click type 2 or
 * 1. Holders are recycled between rows, so every style choice is set in both branches on each
 * bind, which keeps one row's look from showing up on another.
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
import com.lanvavio.app.mode.bean.MyTimeCycleStyleBean;

import java.util.List;

public class TimeCyclePinnedRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Held by reference, not copied; changes show only after a notify call.
     */
    private List<MyTimeCycleStyleBean> list_data;
    private LayoutInflater inflater;
    private OnItemClickLitener monItemClickLitener;
    private Context context;

    public TimeCyclePinnedRecyAdapter(List<MyTimeCycleStyleBean> list, Context context) {
        super();
        this.list_data = list;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.monItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        // Type 1 gets the grid layout and every other type gets the title layout, which matches
        // the casts in onBindViewHolder.
        if (viewType == 1) {
            View view = inflater
                    .inflate(R.layout.activity_sjjc_pinned_griditem, parent, false);
            holder = new gViewHolder(view);

        } else {
            View view = inflater
                    .inflate(R.layout.activity_sjjc_pinned_titleitem, parent, false);
            holder = new tViewHolder(view);

        }


        return holder;

    }

    /**
     * Casts the holder by type1, and the click handlers capture the position as of this bind.
     */
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final tViewHolder tHolder;
        final gViewHolder gHolder;
        int i = getItemViewType(position);
        switch (i) {
            case 2:
                tHolder = (tViewHolder) holder;

                tHolder.tv_titleitemname.setText(list_data.get(position).getName());

                // Chooses the title box shape by whether the row was checked before.
                if (list_data.get(position).isBeforeCheckde()) {

                    tHolder.ll_titleitem.setBackgroundResource(R.drawable.btn_yuan_bg_forsecledorg);
                } else {
                    tHolder.ll_titleitem.setBackgroundResource(R.drawable.btn_yuan_bg_forsecledorg_timecycle);
                }


                // Fetched after setBackgroundResource so it is the drawable just set, and the cast
                // assumes a shape drawable. setColor below then gives the same blue fill whichever
                // resource was chosen.
                GradientDrawable drawable = (GradientDrawable) tHolder.ll_titleitem.getBackground();

                // Null layout type 4 hides the box with INVISIBLE, which keeps its space.
                if (list_data.get(position).getNullLayoutType() == 4) {

                    tHolder.ll_titleitem.setVisibility(View.INVISIBLE);
                } else {
                    tHolder.ll_titleitem.setVisibility(View.VISIBLE);
                }
                drawable.setColor(0xff5b9bd4);
                tHolder.tv_titleitemname.setTextColor(0xffffffff);

                // alternate row background by level
                if (Integer.parseInt(list_data.get(position).getLevel()) % 2 == 0) {
                    // getLevel must parse as an integer, or parseInt throws; e.g. "2" gives white
                    // and "3" gives the bg_D9D9 grey.
                    tHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
                } else {

                    tHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.bg_D9D9));
                }


                if (monItemClickLitener != null) {
                    tHolder.ll_titleitem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            monItemClickLitener.OnItemClick(tHolder.itemView, position, 2);

                        }
                    });
                }
                break;

            case 1:
                gHolder = (gViewHolder) holder;
                gHolder.tv_grid_name.setText(list_data.get(position).getName());


                // Checked rows get the filled style with white text, others the outlined style
                // with blue text.
                if (list_data.get(position).isBeforeCheckde()) {

                    gHolder.tv_grid_name.setBackgroundResource(R.drawable.btn_yuan_bg_forsecledorg_timecycle);
                    gHolder.tv_grid_name.setTextColor(0xffffffff);
                } else {
                    gHolder.tv_grid_name.setBackgroundResource(R.drawable.btn_cornerstyle_groupandpro);
                    gHolder.tv_grid_name.setTextColor(0xff3c81b1);
                }
                if (list_data.get(position).getNullLayoutType() == 4) {

                    gHolder.tv_grid_name.setVisibility(View.INVISIBLE);
                } else {
                    gHolder.tv_grid_name.setVisibility(View.VISIBLE);
                }

                // Same parity rule as the title rows but with bg_F1F1F1 for odd levels; e.g. level
                // "1" gives the grey.
                if (Integer.parseInt(list_data.get(position).getLevel()) % 2 == 0) {

                    gHolder.ll_griditem.setBackgroundColor(context.getResources().getColor(R.color.white));
                } else {

                    gHolder.ll_griditem.setBackgroundColor(context.getResources().getColor(R.color.bg_F1F1F1));
                }
                // When getIsNow is "1", the background switches to the now style but the text
                // colour chosen above is kept; getIsNow must be non-null.
                if (list_data.get(position).getIsNow().equals("1")) {

                    gHolder.tv_grid_name.setBackgroundResource(R.drawable.btn_yuan_bg_fornoworg_timecycle);
                }

                // A row that is both checked before and now ends with the checked background and
                // white text, e.g. before true with isNow "1".
                if (list_data.get(position).isBeforeCheckde() && list_data.get(position).getIsNow().equals("1")) {
                    gHolder.tv_grid_name.setBackgroundResource(R.drawable.btn_yuan_bg_forsecledorg_timecycle);
                    gHolder.tv_grid_name.setTextColor(0xffffffff);
                }
                if (monItemClickLitener != null) {
                    gHolder.tv_grid_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            monItemClickLitener.OnItemClick(gHolder.itemView, position, 1);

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
        // type1 doubles as the view type; values other than 1 and 2 get a title holder with
        // nothing bound.
        return list_data.get(position).getType1();
    }

    @Override
    public int getItemCount() {
        return list_data.size();
    }


    class tViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_titleitem;
        TextView tv_titleitemname;

        public tViewHolder(View view) {
            super(view);
            ll_titleitem = (LinearLayout) view.findViewById(R.id.ll_griditem_1);
            tv_titleitemname = (TextView) view.findViewById(R.id.tv_grid_name_1);


        }
    }

    class gViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_griditem;
        TextView tv_grid_name;
        TextView tv_now;

        public gViewHolder(View view) {
            super(view);
            ll_griditem = (LinearLayout) view.findViewById(R.id.ll_griditem);
            tv_grid_name = (TextView) view.findViewById(R.id.tv_grid_name);
            tv_now = (TextView) view.findViewById(R.id.tv_now);


        }
    }

    /**
     * clickType is 2 for a title box tap and 1 for a grid name tap.
     */
    public interface OnItemClickLitener {
        void OnItemClick(View view, int position, int clickType);

        void OnItemLongClick(View view, int position);
    }


}
