/*
 * Shows the rooms of one unit as coloured cells in a GridView and opens HouseDetailActivity when a
 * cell is tapped. It is a plain android BaseAdapter that caches a holder in each view's tag.
 * BuildListViewAdapter creates one of these for every unit row and passes the project name down.
 * Each cell is coloured by room status, and a tap forwards the room guid, the project name and the
 * room's showprice.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.activity.HouseDetailActivity;
import com.lanvavio.app.mode.HouseUnitEntity;

import java.util.List;

public class BuildGridViewAdapter extends BaseAdapter {
    private List<HouseUnitEntity.Rooms> mList;
    private Context mContext;
    private String mProjName;
    private String buildingNum;

    public BuildGridViewAdapter(Context context, List<HouseUnitEntity.Rooms> list, String projName) {
        this.mContext = context;
        this.mList = list;
        this.mProjName = projName;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells instead of throwing.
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

        // The item layout is inflated only for a new view. Recycled views get their holder back
        // from the tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.build_gridview_item, null, false);
            viewHolder.button = (TextView) convertView.findViewById(R.id.gridview_item_button);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //数据
        if (mList != null && mList.size() != 0) {
            // Status and room are converted with toString, so both must be non-null for every
            // room, or binding throws NullPointerException.
            String status = mList.get(position).Status.toString();// 待售还是认购
            // Declared final so the click listener can use it. It is sent under the extra key
            // "status".
            final String showPrice = mList.get(position).showprice;
            if (viewHolder.button != null) {
                viewHolder.button.setText(mList.get(position).room.toString());
                // Only an exact "待售" paints the cell blue, rgb(85,166,222). Every other status,
                // for example "认购", paints it orange, rgb(250,160,3).
                if (status.equals("待售")) {
                    viewHolder.button.setBackgroundColor(Color.rgb(85, 166, 222));
                } else {
                    viewHolder.button.setBackgroundColor(Color.rgb(250, 160, 3));
                }
            }

            if (viewHolder.button != null) {
                // A new listener is set on every bind, replacing the old one, so a recycled cell
                // opens the room at its current position. The roomguid is read from mList when the
                // cell is clicked, while showPrice is fixed at bind time.
                viewHolder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, HouseDetailActivity.class);
                        intent.putExtra("roomguid", mList.get(position).roomguid);
                        intent.putExtra("projName", mProjName);
                        intent.putExtra("status", showPrice);
                        mContext.startActivity(intent);
                    }
                });
            }
        }

        return convertView;
    }

    /**
     * Holds the cell's single TextView and is stored in the view tag.
     */
    private class ViewHolder {
        TextView button;
    }
}
