/*
 * Turns a list of ProcessData entries into a six-column table of approval counts. List entry 0
 * feeds the header row (-1), and body row r reads entry r+1. Column -1 shows the approve type, and
 * columns 0 to 5 show the submit, yzx, yswzx, approval, reject and terminated values. Header and
 * body cells use different layouts, chosen through the view type. Tapping a body cell opens
 * ProcessInfoFragment with that entry's approve type and the filter, company and project ids given
 * to the constructor.
 */
package com.lanvavio.app.adapter.table;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.fragment.process.ProcessInfoFragment;
import com.lanvavio.app.mode.entity.ProcessData;
import com.lanvavio.app.util.DensityUtils;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.widget.table.adapters.BaseTableAdapter;

import java.util.List;

public class ProcessTableAdapter extends BaseTableAdapter {

	private Context mContext;
	private LayoutInflater inflater;
	private List<ProcessData> mList;

	private String filter;
	private String company_id;
	private String project_id;

	public ProcessTableAdapter(Context context, List<ProcessData> list,String filter,String company_id,String project_id) {
		this.mList = list;
		this.mContext = context;
		this.filter = filter;
		this.company_id = company_id;
		this.project_id = project_id;
		this.inflater = LayoutInflater.from(context);
	}

	// The first list entry feeds the header row (row -1), so rows are offset by one.
	@Override
	public int getRowCount() {
		// For example, 4 entries give 3 body rows plus the header.
		return ListUtils.getListSize(mList)-1;
	}

	@Override
	public int getColumnCount() {
		// Fixed at six columns to match cases 0 to 5 in getCellString.
		return 6;
	}

	@Override
	public View getView(final int row, int column, View convertView, ViewGroup parent) {
		if(convertView==null){
			// The layout comes from getItemViewType, so header cells get the header layout and
			// body cells get the body layout.
			convertView = inflater.inflate(getLayoutResource(row, column), parent,false);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.tv_content);
		tv.setText(getCellString(row, column));
		// The listener is set again on every bind so that a recycled view captures the current
		// row.
		tv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Header clicks are ignored.
				if(row!=-1){
					Bundle bundle = new Bundle();
					// The +1 skips the header entry, the same offset getCellString uses.
					bundle.putString("key_approve_type", mList.get(row+1).getApproveType());
					bundle.putString("key_filter", filter);
					bundle.putString("key_company_id", company_id);
					bundle.putString("key_project_id", project_id);
					BaseFragment fragment =BaseFragment.getInstance((FragmentActivity)mContext, ProcessInfoFragment.class.getName(), bundle);
					FragmentManager.addStackFragment((FragmentActivity) mContext, fragment);
				}
			}
		});
		return convertView;
	}

	private String getCellString(int row, int column) {
		switch (column) {
		// Column -1 is the fixed left column; column numbers outside -1 to 5 show an empty string.
		case -1:
			return mList.get(row+1).getApproveType();
		case 0:
			return mList.get(row+1).getSubmit();
		case 1:
			return mList.get(row+1).getYzx();
		case 2:
			return mList.get(row+1).getYswzx();
		case 3:
			return mList.get(row+1).getApproval();
		case 4:
			return mList.get(row+1).getReject();
		case 5:
			return mList.get(row+1).getTerminated();
		default:
			return "";
		}
	}

	private int getLayoutResource(int row, int column) {
		// View type 0 is the header row and type 1 is every body row.
		return getItemViewType(row, column) == 0 ? R.layout.table_process_header : R.layout.table_process;
	}

	@Override
	public int getWidth(int column) {
		if (column == -1) {
			// The left approve-type column is 110dp wide and every data column is 90dp.
			return DensityUtils.dp2px(mContext, 110f);
		} else {
			return DensityUtils.dp2px(mContext, 90f);
		}
	}

	@Override
	public int getHeight(int row) {
		return DensityUtils.dp2px(mContext, 48f);
	}

	@Override
	public int getItemViewType(int row, int column) {
		return row == -1 ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		// Two types, matching the 0 and 1 returned by getItemViewType.
		return 2;
	}

}
