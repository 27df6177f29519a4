/*
 * Renders a simple two-column row for ManagerHeader items. onCreateViewHolder inflates
 * item_org_child_01 and the holder finds its two text views, then onBindViewHolder puts the job on
 * the left and the name on the right. The provider keeps no state and sets no click handling.
 */
package com.lanvavio.app.adapter.multitype;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarefen.websocket.R;

import me.drakeet.multitype.ItemViewProvider;

public class ManagerHeaderProvider extends
		ItemViewProvider<ManagerHeader, ManagerHeaderProvider.MyViewHolder> {

	@Override
	protected MyViewHolder onCreateViewHolder(LayoutInflater layoutInflater,
			ViewGroup viewGroup) {
		View root = layoutInflater.inflate(
				R.layout.item_org_child_01, viewGroup, false);
		return new MyViewHolder(root);
	}

	@Override
	protected void onBindViewHolder(MyViewHolder holder, ManagerHeader manager) {
		holder.tv_left.setText(manager.getJob());
		holder.tv_right.setText(manager.getName());
		
	}
	

	/**
	 * Holds the left and right text views of one row.
	 */
	static class MyViewHolder extends RecyclerView.ViewHolder {

		private TextView tv_right;
		private TextView tv_left;


		public MyViewHolder(View view) {

			super(view);
			tv_right = (TextView) view
					.findViewById(R.id.tv_right);
			tv_left = (TextView) view
					.findViewById(R.id.tv_left);
		}
	}

}
