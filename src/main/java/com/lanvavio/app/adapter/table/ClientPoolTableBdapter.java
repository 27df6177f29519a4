/*
 * Shows client pool figures per team as a table whose header row is generated inside the adapter
 * instead of being taken from the caller. The adapter keeps its own list, rebuilt by addListData
 * with a label entry at index 0 followed by the caller's items, and table row r reads entry r + 1.
 * Column 4 is a composite cell: its header uses a multi-column header layout, and each body cell
 * shows three figures, N, N2 and N3, side by side. Four view types, split by header row versus
 * body and column 4 versus the rest, choose both the layout and the binding branch.
 */
package com.lanvavio.app.adapter.table;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.entity.ClientPoolData;
import com.lanvavio.app.util.DensityUtils;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.widget.table.adapters.BaseTableAdapter;

import java.util.ArrayList;
import java.util.List;

public class ClientPoolTableBdapter extends BaseTableAdapter {

	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * Owned by this adapter: it is created and refilled only in addListData and is never the list
	 * passed in.
	 */
	private List<ClientPoolData> mList;

	public ClientPoolTableBdapter(Context mContext, List<ClientPoolData> mList) {
		this.mContext = mContext;
		addListData(mList);
		inflater = LayoutInflater.from(mContext);
	}

	/**
	 * Replaces the shown data with the given list and refreshes the table; when ListUtils.isEmpty
	 * reports the input empty, only the header entry remains.
	 */
	public void setDatas(List<ClientPoolData> mList) {
		addListData(mList);
		notifyDataSetChanged();
	}

	// The first entry holds the header row labels
	private void addListData(List<ClientPoolData> mList) {
		if (this.mList == null) {
			this.mList = new ArrayList<ClientPoolData>();
		} else {
			// Clearing the adapter's own list leaves the caller's list untouched, and the header
			// is re-added each time so it stays at index 0.
			this.mList.clear();
		}
		// The label entry is read through the same getters as the data rows, so each header cell
		// shows the label stored in the field its column reads.
		this.mList.add(0,new ClientPoolData("0", "团队", "True", "签约客户", "认购客户",
				"排卡客户", "正在跟进1N", "正在跟进2N", "正在跟进3N", "无人跟进", "电商客户"));
		if (!ListUtils.isEmpty(mList)) {
			this.mList.addAll(mList);
		}
	}

	@Override
	public int getViewTypeCount() {
		return 4;
	}

	/**
	 * Type 0 is a header cell outside column 4, type 1 the column-4 header, type 2 a column-4 body
	 * cell and type 3 any other body cell; e.g. row 2, column 4 is type 2.
	 */
	@Override
	public int getItemViewType(int row, int column) {
		if (row == -1) {
			if (column==4) {
				return 1;
			}
			return 0;
		}else {
			if (column==4) {
				return 2;
			}
			return 3;
		}
	}

	@Override
	public int getColumnCount() {
		return 6;
	}

	@Override
	public int getRowCount() {
		// The label entry is shown as row -1, so a list holding the header plus 5 teams gives rows
		// 0 to 4.
		return ListUtils.getListSize(mList) - 1;
	}

	@Override
	public View getView(int row, int column, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(getLayoutResource(row, column),
					parent, false);
		}
		// Type 1 has no branch here, so the column-4 header shows only what its layout defines,
		// and type 0 header cells keep their layout's text colour.
		if (getItemViewType(row, column)==0) {
			TextView tv_content = (TextView) convertView
					.findViewById(R.id.tv_content);
			setText(tv_content, getCellString(row, column));
		} else if (getItemViewType(row, column)==2) {
			TextView tv_n1=(TextView) convertView.findViewById(R.id.tv_n1);
			TextView tv_n2=(TextView) convertView.findViewById(R.id.tv_n2);
			TextView tv_n3=(TextView) convertView.findViewById(R.id.tv_n3);
			setText(tv_n1, getNString(row).getN());
			setText(tv_n2, getNString(row).getN2());
			setText(tv_n3, getNString(row).getN3());
			// Figures of teams whose status is not exactly True are greyed, and all three
			// sub-cells get the same colour.
			if (TextUtils.isEmpty(mList.get(row+1).getTeamStatus())||!mList.get(row+1).getTeamStatus().equals("True")) {
				tv_n1.setTextColor(mContext.getResources().getColor(R.color.bg_9999));
				tv_n2.setTextColor(mContext.getResources().getColor(R.color.bg_9999));
				tv_n3.setTextColor(mContext.getResources().getColor(R.color.bg_9999));
			}else {
				tv_n1.setTextColor(mContext.getResources().getColor(R.color.black));
				tv_n2.setTextColor(mContext.getResources().getColor(R.color.black));
				tv_n3.setTextColor(mContext.getResources().getColor(R.color.black));
			}
		}else if (getItemViewType(row, column)==3) {
			TextView tv_content = (TextView) convertView
					.findViewById(R.id.tv_content);
			setText(tv_content, getCellString(row, column));
			if (TextUtils.isEmpty(mList.get(row+1).getTeamStatus())||!mList.get(row+1).getTeamStatus().equals("True")) {
				tv_content.setTextColor(mContext.getResources().getColor(R.color.bg_9999));
			}else {
				tv_content.setTextColor(mContext.getResources().getColor(R.color.black));
			}
		}
		return convertView;
	}
    
	private ClientPoolData getNString(int row) {
		ClientPoolData data=mList.get(row+1);
		return data;
	}

	private String getCellString(int row, int column) {
		String content = "";
		switch (column) {
		case -1:
			content = mList.get(row + 1).getTeamName();
			break;
		case 0:
			content = mList.get(row + 1).getQY();
			break;
		case 1:
			content = mList.get(row + 1).getRG();
			break;
		case 2:
			content = mList.get(row + 1).getDS();
			break;
		case 3:
			content = mList.get(row + 1).getPk();
			break;
		// Column 4 yields an empty string here because its figures are bound from N, N2 and N3 in
		// the type 2 branch.
		case 4:

			break;

		case 5:
			content = mList.get(row + 1).getNP();
			break;
		default:
			break;
		}

		return content;
	}

	private int getLayoutResource(int row, int column) {
		// Defaults to the body layout; each view type then picks its own layout, so a convertView
		// always holds the views its binding branch looks up.
		int layoutResource = R.layout.table_client_pool;
		if (getItemViewType(row, column) == 0) {
			layoutResource = R.layout.table_client_pool_header;
		} else if(getItemViewType(row, column) == 1){
			layoutResource = R.layout.table_client_mutil_header;
		}else if(getItemViewType(row, column) == 2){
			layoutResource = R.layout.table_client_mutil;
		}else if(getItemViewType(row, column) == 3){
			layoutResource = R.layout.table_client_pool;
		}
        
		return layoutResource;

	}

	@Override
	public int getWidth(int column) {
		// Column 4 is 180dp wide to hold its three figures; the team column is 100dp and the
		// others are 80dp.
		if (column == -1) {
			return DensityUtils.dp2px(mContext, 100);
		}else if (column==4) {
			return DensityUtils.dp2px(mContext, 180);
		}
		return DensityUtils.dp2px(mContext, 80);
	}

	@Override
	public int getHeight(int row) {
		// The header row is 42dp and body rows are 40dp.
		if (row==-1) {
			return DensityUtils.dp2px(mContext, 42);
		}
		return DensityUtils.dp2px(mContext, 40);
	}
	
	/**
	 * Null or empty figures render as 0 instead of leaving the cell blank or keeping a recycled
	 * cell's text.
	 */
	private void setText(TextView view,String text){
		if (TextUtils.isEmpty(text)) {
			view.setText(String.valueOf(0));
		}else {
			view.setText(text);
		}
	}

}
