/*
 * Lists the units of a building, each row showing the unit name above a nested GridView of its
 * rooms. For every bound row it builds a fresh BuildGridViewAdapter over that unit's rooms. It
 * passes mProjName to that adapter so a room tap can carry the project name into the detail
 * screen.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.HouseUnitEntity;

import java.util.List;

public class BuildListViewAdapter extends BaseAdapter {
    private List<HouseUnitEntity> mList;
    private Context mContext;
    private String mProjName;

    public BuildListViewAdapter(List<HouseUnitEntity> list, Context context, String projName) {
        this.mList = list;
        this.mContext = context;
        this.mProjName = projName;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        if (mList == null) {
            return null;
        }
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // Views are inflated only when none is recycled. Otherwise the holder stored in the tag
        // supplies the unit text and the grid.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.build_listview_item, null, false);
            viewHolder.text1 = (TextView) convertView.findViewById(R.id.txt1);
            viewHolder.gridView = (GridView) convertView.findViewById(R.id.listview_item_gridview);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //数据
        if (mList != null && mList.size() != 0) {
            if (viewHolder.text1 != null) {
                viewHolder.text1.setText(mList.get(position).unit);
            }
            if (viewHolder.gridView != null) {
                // This room list may be null. BuildGridViewAdapter then reports a count of 0 and
                // the unit shows an empty grid.
                List<HouseUnitEntity.Rooms> s = mList.get(position).rooms;//第二个gridView的集合
                // A new adapter is created on every bind. This makes a recycled row show its
                // current unit's rooms, at the cost of one adapter per bind.
                BuildGridViewAdapter adapter = new BuildGridViewAdapter(mContext, s, mProjName);
                viewHolder.gridView.setAdapter(adapter);
            }
        }

        return convertView;
    }

    private class ViewHolder {
        TextView text1;
        GridView gridView;
    }
}
