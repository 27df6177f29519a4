/*
 * Renders a list of ClientPoolData as a table with a team-name column at -1 and seven value
 * columns. Table row r reads mList.get(r + 1), so the first list entry supplies the header row at
 * -1, and the row count is the list size minus one. Header cells use one layout with white text;
 * body cells use another and are greyed unless their team status is exactly True.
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

import java.util.List;

public class ClientPoolTableAdapter extends BaseTableAdapter {

	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * Index 0 is the header entry; data rows start at index 1.
	 */
	private List<ClientPoolData> mList;

	public ClientPoolTableAdapter(Context mContext, List<ClientPoolData> mList) {
		this.mList = mList;
		this.mContext = mContext;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * Two view types keyed on the row alone, so a recycled header cell is never rebound as a body
	 * cell, or the other way round.
	 */
	@Override
	public int getItemViewType(int row, int column) {
		if (row == -1) {
			return 0;
		} else {
			return 1;
		}

	}

	@Override
	public int getColumnCount() {
		return 7;
	}

	@Override
	public int getRowCount() {
		// Minus one because the header entry is shown as row -1 and is not counted; a list of 4
		// entries gives rows 0 to 2.
		return ListUtils.getListSize(mList) - 1;
	}

	@Override
	public View getView(int row, int column, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(
					getLayoutResource(row, column), parent, false);
		}
		TextView tv_content = (TextView) convertView
				.findViewById(R.id.tv_content);
		tv_content.setText(getCellString(row, column));
		if (row==-1) {
			tv_content.setTextColor(mContext.getResources().getColor(R.color.white));
		}else {
			// The status must equal True exactly, case included; null, empty or any other value
			// greys the text.
			if (TextUtils.isEmpty(mList.get(row+1).getTeamStatus())||!mList.get(row+1).getTeamStatus().equals("True")) {
				tv_content.setTextColor(mContext.getResources().getColor(R.color.bg_9999));
			}else {
				tv_content.setTextColor(mContext.getResources().getColor(R.color.black));
			}
		}
		return convertView;
	}

	private String getCellString(int row, int column) {
		String content = "";
		// Column -1 is the team name, and columns 0 to 6 map to QY, RG, Pk, N, N2, N3 and NP; any
		// other column yields an empty string.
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
			content = mList.get(row + 1).getPk();
			break;
		case 3:
			content = mList.get(row + 1).getN();
			break;
		case 4:
			content = mList.get(row + 1).getN2();
			break;

		case 5:
			content = mList.get(row + 1).getN3();
			break;
		case 6:
			content = mList.get(row + 1).getNP();
			break;
		default:
			break;
		}

		return content;
	}

	private int getLayoutResource(int row, int column) {
		int layoutResource = 0;
		// The layout follows the view type, so a recycled convertView of a given type always
		// contains tv_content in the expected style.
		if (getItemViewType(row, column) == 0) {
			layoutResource = R.layout.table_process_header;
		} else {
			layoutResource = R.layout.table_process;
		}

		return layoutResource;

	}

	@Override
	public int getWidth(int column) {
		// The team-name column is 100dp wide and the value columns 80dp.
		if (column == -1) {
			return DensityUtils.dp2px(mContext, 100);
		}
		return DensityUtils.dp2px(mContext, 80);
	}

	@Override
	public int getHeight(int row) {
		return DensityUtils.dp2px(mContext, 40);
	}

}
