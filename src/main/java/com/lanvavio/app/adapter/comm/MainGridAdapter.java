/*
 * Fills the main page grid; each cell shows a label and an icon from a GridInfoBean. An entry with
 * an empty name is drawn as a blank cell.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.bean.GridInfoBean;

import java.util.List;

/**主页 gridview 适配器
 */

public class MainGridAdapter extends HXBaseAdapter<GridInfoBean> {

    public MainGridAdapter(Context context,List<GridInfoBean> list) {
        super(context);
        setList(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_main_fragment,
                    null);
        }

        View view = convertView;
        TextView tv_gv = ViewHolder.get(view, R.id.tv_gv);
        ImageView iv_gv = ViewHolder.get(view, R.id.iv_gv);
        GridInfoBean bean = mList.get(position);
        // A null or empty name clears both text and image, and resource id 0 removes any icon left
        // from a recycled cell. Otherwise the bean's resource id is used as given.
        if (TextUtils.isEmpty(bean.getResName())) {
            tv_gv.setText("");
            iv_gv.setImageResource(0);
        } else {
            tv_gv.setText(bean.getResName());
            iv_gv.setImageResource(bean.getResId());
        }
        return convertView;
    }
}
