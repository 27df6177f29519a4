/*
 * Feeds a floor-by-unit grid of rooms to a table widget: rows come from the floor list, columns
 * from the unit list, and row -1 or column -1 are header cells. Each cell is a horizontal
 * LinearLayout that is emptied and refilled with TextViews on every getView call. A body cell gets
 * one TextView for each room whose floor and unit match, coloured by its status. Tapping a named
 * room opens HouseSourceRoomDetailFragment with the room id and a display label. Column width
 * grows with the unit's MAXCount, so room cells get roughly 100dp each.
 */
package com.lanvavio.app.adapter.table;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.lanvavio.app.fragment.FragmentManager;
import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.fragment.housesource.HouseSourceRoomDetailFragment;
import com.lanvavio.app.mode.AllRoomData;
import com.lanvavio.app.mode.ChildrenRoomInfo;
import com.lanvavio.app.mode.FYXKAllInfo;
import com.lanvavio.app.mode.UnitInfo;
import com.lanvavio.app.util.DensityUtils;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.StringUtils;
import com.lanvavio.app.widget.table.adapters.BaseTableAdapter;

import java.util.List;

public class HomeSourceTableAdapter extends BaseTableAdapter {
	private LayoutInflater inflater;
	private Context mContext;
	/**
	 * Holds the floor and unit lists that size the grid and the roomData that fills its body
	 * cells.
	 */
	private FYXKAllInfo tableData;

	/**
	 * Prefix for the room label passed on click when a room has no roominfo of its own.
	 */
	private String title;

	public HomeSourceTableAdapter(Context context, FYXKAllInfo tableData,String title) {
		mContext = context;
		this.tableData = tableData;
		this.title = title;
		this.inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getRowCount() {
		return ListUtils.getListSize(tableData.getFloor());
	}

	@Override
	public int getColumnCount() {
		return ListUtils.getListSize(tableData.getUnit());
	}

	@Override
	public View getView(int row, int column, View convertView, ViewGroup parent) {
		// Recycled views keep the TextViews of the cell they showed last, so removeAllViews is
		// needed; without it, rooms from earlier cells would pile up.
		if(convertView==null){
			convertView = inflater.inflate(R.layout.item_source_table_mian, parent,false);
		}
		LinearLayout ll_main = (LinearLayout) convertView.findViewById(R.id.ll_main);
		ll_main.removeAllViews();
		// The corner cell shows a fixed header text. Row -1 shows unit names, and column -1 shows
		// floor labels with "层" appended, e.g. floor "5" shows "5层".
		if(row==-1&&column==-1){
			addTextView(ll_main, "楼层", R.drawable.shape_source_dbee);
		}else if(row==-1){
			addTextView(ll_main, tableData.getUnit().get(column).getUnit(), R.drawable.shape_source_dbee);
		}else if(column==-1){
			addTextView(ll_main, tableData.getFloor().get(row).getFloor()+"层", R.drawable.shape_source_white);
		}else{
			String unitName = tableData.getUnit().get(column).getUnit();
			String floorName = tableData.getFloor().get(row).getFloor();
			List<AllRoomData> roomData = tableData.getRoomData();
			if(!ListUtils.isEmpty(roomData)){
				// roomData is looked up by the same index as the floor list, and it is used only
				// when its floor equals this row's floor; otherwise the cell stays empty.
				AllRoomData data = roomData.get(row);
				if(floorName.equals(data.getFloor())){
					List<ChildrenRoomInfo> roomInfo = data.getRoomInfo();
					if(!ListUtils.isEmpty(roomInfo)){
						// Every matching room in this unit gets its own TextView, and equal
						// weights split the cell width among them.
						for(ChildrenRoomInfo info:roomInfo){
							if(unitName.equals(info.getUnit())){
								addTextView(ll_main, info);
							}
						}
					}
				}
			}
		}
		return convertView;
	}

	private void addTextView(LinearLayout ll, String value, int res){
		TextView tv = new TextView(mContext); 
		TextPaint tp = tv.getPaint(); 
		tp.setAntiAlias(true); 
		tv.setTextColor(mContext.getResources().getColor(R.color.bg_3333));
		// A width of 0 with weight 1 makes sibling TextViews share the row width equally.
		LayoutParams lp = new LayoutParams(0, LayoutParams.FILL_PARENT, 1.0f); 
		tv.setLayoutParams(lp);
		
		tv.setGravity(Gravity.CENTER);
		tv.setBackgroundResource(res);
		if(TextUtils.isEmpty(value)){
			tv.setText("");
		}else{
			tv.setText(value);
		}
		ll.addView(tv);
	}
	
	private void addTextView(LinearLayout ll, final ChildrenRoomInfo roomInfo){
		TextView tv = new TextView(mContext); 
		TextPaint tp = tv.getPaint(); 
		tp.setAntiAlias(true); 
		tv.setTextColor(mContext.getResources().getColor(R.color.white));
		LayoutParams lp = new LayoutParams(0, LayoutParams.FILL_PARENT, 1.0f); 
		tv.setLayoutParams(lp);
		
		tv.setGravity(Gravity.CENTER);
		// Status values "1", "2" and "3" each pick a different background, and any other value
		// falls back to white.
		if(roomInfo.getStatus().equals("1")){
			tv.setBackgroundResource(R.drawable.shape_source_ks);
		}else if(roomInfo.getStatus().equals("2")){
			tv.setBackgroundResource(R.drawable.shape_source_xk);
		}else if(roomInfo.getStatus().equals("3")){
			tv.setBackgroundResource(R.drawable.shape_source_ys);
		}else{
			tv.setBackgroundResource(R.drawable.shape_source_white);
		}
		
		// Rooms with no name stay blank and get no click listener.
		if(TextUtils.isEmpty(roomInfo.getRoom())){
			tv.setText("");
		}else{
			tv.setText(roomInfo.getRoom());
			tv.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString("key_id", roomInfo.getRoomGUID());
					// Label order is roominfo if present, else the bare room name when title is
					// empty, else title-unit-room, e.g. "A", "1", "101" gives "A-1-101".
					if(!TextUtils.isEmpty(roomInfo.getRoominfo())){
						bundle.putString("key_text", roomInfo.getRoominfo());
					}else if(TextUtils.isEmpty(title)){
						bundle.putString("key_text", roomInfo.getRoom());
					}else{
						bundle.putString("key_text", title+"-"+roomInfo.getUnit()+"-"+roomInfo.getRoom());
					}
					// The cast means this adapter must be built with a FragmentActivity context.
					BaseFragment fragment =BaseFragment.getInstance((FragmentActivity)mContext, HouseSourceRoomDetailFragment.class.getName(), bundle);
					FragmentManager.addStackFragment((FragmentActivity) mContext, fragment);
				}
			});
		}
		ll.addView(tv);
	}

	@Override
	public int getWidth(int column) {
		if (column == -1) {
			// The floor-label column has a fixed width of 60dp.
			return DensityUtils.dp2px(mContext, 60f);
		} else {
			UnitInfo info = tableData.getUnit().get(column);
			// Width is MAXCount, converted by StringUtils.getValue, times 100dp, e.g. a count of 4
			// gives 400dp worth of pixels.
			return StringUtils.getValue(info.getMAXCount()) * DensityUtils.dp2px(mContext, 100f);
		}
	}

	@Override
	public int getHeight(int row) {
		// Header and body rows share one fixed height.
		return DensityUtils.dp2px(mContext, 42f);
	}

	@Override
	public int getItemViewType(int row, int column) {
		// One view type is enough because every cell uses the same layout, rebuilt on each bind.
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}
}
