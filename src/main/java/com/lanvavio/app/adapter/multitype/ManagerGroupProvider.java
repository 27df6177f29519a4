/*
 * Renders one management group as an expandable list item: a header row with job title, member
 * count and manager name, and a grid of member names below it. onBindViewHolder styles the row
 * from the ManagerGroupInfo item, sets the grid adapter and wires two callbacks. Grid taps report
 * a member's UID through OnTabNameClickListener, and header taps toggle the group. Unlike the
 * house providers, the toggle updates the row's views directly and writes the new state into the
 * item before notifying OnToggleClickListener2, so a later rebind shows the same state.
 */
package com.lanvavio.app.adapter.multitype;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.ManagerGridAdapter;
import com.lanvavio.app.mode.entity.ManagerGroupInfo;
import com.lanvavio.app.mode.entity.UserInfoList;
import com.lanvavio.app.view.AutoHeightGridView;

import me.drakeet.multitype.ItemViewProvider;

public class ManagerGroupProvider extends
		ItemViewProvider<ManagerGroupInfo, ManagerGroupProvider.MyViewHolder> {

	private Context mContext;
	private OnToggleClickListener2 toggleListener;
	private OnTabNameClickListener listener;

	/**
	 * Either listener may be null, and the matching callback is then skipped.
	 */
	public ManagerGroupProvider(Context context, OnTabNameClickListener listener,
			OnToggleClickListener2 toggleListener) {
		this.mContext = context;
		this.listener = listener;
		this.toggleListener = toggleListener;
	}
	
	public interface  OnTabNameClickListener{
		//点击名字
		public void onNameClick(String employeeId);

	}

	@Override
	protected MyViewHolder onCreateViewHolder(
			LayoutInflater layoutInflater, ViewGroup viewGroup) {
		View root = layoutInflater.inflate(
				R.layout.item_manager_group, viewGroup, false);

		return new MyViewHolder(root);
	}

	@Override
	protected void onBindViewHolder(final MyViewHolder holder, final ManagerGroupInfo info) {

		// A non-empty upJobId hides the arrow and disables the header, and a disabled view does
		// not fire its click listener, so only top-level groups can be toggled.
		if(TextUtils.isEmpty(info.getUpJobId()) == false){//说明有父节点
			holder.iv_right.setVisibility(View.INVISIBLE);
			holder.ll_mian.setEnabled(false);	
		}else{//说明是最上面的节点
			holder.iv_right.setVisibility(View.VISIBLE);
			holder.ll_mian.setEnabled(true);	
		}
		
		  // When closed, the manager name in tv_right takes the place of the grid; when open, the
		  // grid is shown and the name is hidden.
		  if(info.isClose()){
	    	   holder.iv_right.setImageResource(R.drawable.xd_xia);
	    	   holder.gv_mian.setVisibility(View.GONE);
	    	   holder.tv_right.setVisibility(View.VISIBLE);
					
		  }else{//打开
			   holder.iv_right.setImageResource(R.drawable.xd_shang);
			   holder.gv_mian.setVisibility(View.VISIBLE);
    	       holder.tv_right.setVisibility(View.GONE);
		 }
		  // Example: a job name A with 5 users gives the title "A (5人)".
		  holder.tv_title.setText(info.getJobName()+" ("+info.getUserNums() + "人)");
		  // The default colour is set before the tag check so a recycled row does not keep an
		  // earlier row's colour, and tags other than 1, 2 or 3 keep this default.
		  holder.ll_mian.setBackgroundColor(mContext.getResources().getColor(R.color.bg_level_04));
		  String tag = info.getTag();//用于权限的标志
		if(TextUtils.isEmpty(tag) == false){
			if(tag.equals("1")){//说明是中央
				holder.ll_mian.setBackgroundColor(mContext.getResources().getColor(R.color.bg_level_02));
			}else if(tag.equals("2")){//说明是区域
				holder.ll_mian.setBackgroundColor(mContext.getResources().getColor(R.color.bg_level_03));
			}else if(tag.equals("3")){//说明是城市
				holder.ll_mian.setBackgroundColor(mContext.getResources().getColor(R.color.bg_level_04));
			}	
			
		}

		holder.gv_mian.setAdapter(new ManagerGridAdapter(mContext, info.getUserList()));
		holder.gv_mian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(listener != null){
					// The click position indexes getUserList() directly, and each element is cast
					// to UserInfoList to read its UID.
					listener.onNameClick(((UserInfoList) info.getUserList().get(position)).getUID());
				}
				
			}
		});
		  holder.tv_right.setText( info.getManagerName());
		 // Example: clicking an open group closes it, hides the grid and calls shouleToggle(jobID,
		 // true); clicking it again reopens it and reports false.
		 holder.ll_mian.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(info.isClose() == false){
					holder.iv_right.setImageResource(R.drawable.xd_xia);
					holder.gv_mian.setVisibility(View.GONE);
		    	    holder.tv_right.setVisibility(View.VISIBLE);
		    	    info.setClose(true);
		    	}else{//打开
					holder.iv_right.setImageResource(R.drawable.xd_shang);
					holder.gv_mian.setVisibility(View.VISIBLE);
		    	    holder.tv_right.setVisibility(View.GONE);
		    	    info.setClose(false);
		    	}
				if(toggleListener != null){
					toggleListener.shouleToggle(info.getJobID(),info.isClose());
				}
				
			}
		});
		
	}

	static class MyViewHolder extends RecyclerView.ViewHolder {

		private AutoHeightGridView gv_mian;
		private ImageView iv_right;
		private TextView tv_title;

		private LinearLayout ll_mian;

		private TextView tv_right;

		private LinearLayout ll_container;
		
		

		public MyViewHolder(View view) {

			super(view);
			gv_mian = (AutoHeightGridView) view
					.findViewById(R.id.gv_mian);
			iv_right = (ImageView) view
					.findViewById(R.id.iv_right);
			tv_title = (TextView) view
					.findViewById(R.id.tv_title);
			ll_mian = (LinearLayout) view
					.findViewById(R.id.ll_mian);
			tv_right = (TextView) view
					.findViewById(R.id.tv_right);
			ll_container = (LinearLayout) view
					.findViewById(R.id.ll_container);
		
		}
	}

}
