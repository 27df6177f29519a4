/*
 * Feeds EmployeeEntity names into R.layout.grid_view_item_layoutss cells for a list or grid. The
 * adapter holds the caller's list reference. setNewData swaps in a new list and redraws, and
 * getView reuses recycled cells through a tag-stored ViewHolder.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.EmployeeEntity;

import java.util.List;

public class gviewpersonAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * The caller's list is kept by reference, so edits the caller makes to it show up at the next
	 * redraw.
	 */
	private List<EmployeeEntity> mList;

	public gviewpersonAdapter(Context context, List<EmployeeEntity> personList) {
		mInflater = LayoutInflater.from(context);
		this.mList = personList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view asks for no items and getItem or getView are
		// not reached.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids are not stable when the list changes.
		return position;

	}
	
	/**
	 * May be passed null, which getCount then treats as empty.
	 */
	public void setNewData(List<EmployeeEntity> list){
		this.mList = list;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// textView1 is looked up once per inflated cell and kept in the tag, so recycled cells
		// skip findViewById.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.grid_view_item_layoutss, null);
			
			viewHolder.textView1 = (TextView) convertView
					.findViewById(R.id.textView1);
			convertView.setTag(viewHolder);
		} else {
			// The tag holds the ViewHolder set when the cell was inflated, so the cast holds for
			// views this adapter created.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		EmployeeEntity enti = mList.get(position);
		viewHolder.textView1.setText(enti.EmployeeName);
		return convertView;
	}

	/**
	 * Holds the single text view of a cell.
	 */
	class ViewHolder {
		TextView textView1;
	}

}
