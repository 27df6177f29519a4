/*
 * Renders one row of a flattened, indented tree of house items, where each HouseTreeBean's group
 * type sets its indent and whether it shows an expand arrow. Row views are inflated once and
 * reused, so each bind resets the arrow, padding and colour, and a recycled view never keeps
 * another row's look. Taps go to the listener given at construction. Type 4 rows ask for a jump.
 * All other rows report a toggle with their position and expand state, and the listener changes
 * the list and refreshes it.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.bean.HouseTreeBean;
import com.lanvavio.app.util.DensityUtils;

public class HouseTreeAdapter extends HXBaseAdapter<HouseTreeBean>{

    /**
     * Receives row taps; if it is null, taps do nothing.
     */
    private OnTreeTitleClikListener listener;

    public HouseTreeAdapter(Context context, OnTreeTitleClikListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_house_tree,
                    null);
        }

        View view = convertView;
        final HouseTreeBean bean = mList.get(position);
        LinearLayout ll_main = ViewHolder.get(view, R.id.ll_main);
        ImageView iv_right = ViewHolder.get(view, R.id.iv_right);
        TextView tv_name = ViewHolder.get(view, R.id.tv_name);
        // The arrow points down for an expanded node and right for a collapsed one.
        if (bean.isExpand()) {
            iv_right.setImageResource(R.drawable.fy_down);
        } else {
            iv_right.setImageResource(R.drawable.fy_down_right);
        }
        // Set back to visible first, because the last else branch hides it and a recycled view
        // would otherwise stay hidden.
        iv_right.setVisibility(View.VISIBLE);
        // Rows are striped by position: even rows get one colour and odd rows the other.
        if (position % 2 == 0) {
            ll_main.setBackgroundColor(context.getResources().getColor(R.color.bg_CEE9));
        } else {
            ll_main.setBackgroundColor(context.getResources().getColor(R.color.bg_e7f4));
        }

        tv_name.setText(bean.getItemName());
        // The indent grows with depth: type 1 gets none, type 2 gets 10dp and type 3 gets 25dp.
        // Any other type, including 4, gets 40dp and no arrow.
        if (bean.getGroupType() == 1) {
            tv_name.setPadding(0, 0, 0, 0);
        } else if (bean.getGroupType() == 2) {
            tv_name.setPadding(DensityUtils.dp2px(context, 10), 0, 0, 0);
        } else if (bean.getGroupType() == 3) {
            tv_name.setPadding(DensityUtils.dp2px(context, 25), 0, 0, 0);
        } else {
            tv_name.setPadding(DensityUtils.dp2px(context, 40), 0, 0, 0);
            iv_right.setVisibility(View.GONE);
        }

        // 跳转事件
        ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Only type 4 jumps; a type such as 0 or 5 is drawn like type 4 but takes the
                    // toggle path.
                    if (bean.getGroupType() == 4) {
                        listener.onTitleClickTojump(bean.getAll_name(), bean.getItemId());
                    } else {
                        listener.onTitleClick(bean.getGroupType(), bean.getItemId(), position, bean.isExpand(), bean.getAll_name());
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Callbacks for tree row taps; isExpand is the node's state at the time of the tap, and the
     * adapter never changes it itself.
     */
    public interface OnTreeTitleClikListener {
        void onTitleClick(int groupType, String itemId, int postion, boolean isExpand, String groudName);

        void onTitleClickTojump(String all_name, String itemId);
    }
}
