/*
 * Abstract adapter base that leaves cell text and layout choice to subclasses through
 * getCellString and getLayoutResource. getView inflates the chosen layout only when no view is
 * recycled, then writes the text into its tv_content TextView. A click on any cell outside the
 * header row opens ProcessInfoFragment with no arguments. Row and column counts, sizes and view
 * types are left to subclasses.
 */
package com.lanvavio.app.adapter.table;

import android.content.Context;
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
import com.lanvavio.app.widget.table.adapters.BaseTableAdapter;

abstract public class SimpleTableAdapter extends BaseTableAdapter {

	private final Context context;
	private final LayoutInflater inflater;

	public SimpleTableAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Row or column -1 is asked for header text as well as body text.
	 */
	abstract public String getCellString(int row, int column);

	/**
	 * The returned layout must contain a TextView with id tv_content, because setText looks it up
	 * and casts it.
	 */
	abstract public int getLayoutResource(int row, int column);

	public Context getContext() {
		return context;
	}

	public LayoutInflater getInflater() {
		return inflater;
	}

	@Override
	public View getView(int row, int column, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(getLayoutResource(row, column), parent, false);
		}
		setText(convertView, getCellString(row, column), row);
		return convertView;
	}

	private void setText(View convertView, String text, final int row) {
		TextView tv = (TextView) convertView.findViewById(R.id.tv_content);
		tv.setText(text);
		// The listener is replaced on each bind so a recycled view uses the current row.
		tv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Header-row clicks do nothing; the cast requires the context to be a
				// FragmentActivity.
				if(row!=-1){
					BaseFragment fragment =BaseFragment.getInstance((FragmentActivity)context, ProcessInfoFragment.class.getName());
					FragmentManager.addStackFragment((FragmentActivity) context, fragment);
				}
			}
		});
	}

}
