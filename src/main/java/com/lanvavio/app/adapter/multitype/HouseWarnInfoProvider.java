/*
 * Renders a collapsible warning section as a multitype list item, built the same way as the
 * sales-process section: a header row styled by the HouseSourceHeader's isclose flag and a detail
 * block. onBindViewHolder takes the HouseWarnDataBean from the HouseWarnInfo item and puts the
 * data_warn list into lv_01 and the data_over list into lv_02. Each list has a placeholder text
 * view that is shown when the list is empty. Header clicks only flip the shared flag and notify
 * OnToggleClickListener3, and redrawing is left to the listener's owner.
 */
package com.lanvavio.app.adapter.multitype;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.HouseOverAdapter;
import com.lanvavio.app.adapter.comm.HouseWarnAdapter;
import com.lanvavio.app.mode.bean.HouseWarnDataBean;
import com.lanvavio.app.mode.entity.DataOverBean;
import com.lanvavio.app.mode.entity.DataWarnBean;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.view.AutoHeightListView;

import java.util.List;

import me.drakeet.multitype.ItemViewProvider;

public class HouseWarnInfoProvider extends
		ItemViewProvider<HouseWarnInfo, HouseWarnInfoProvider.MyViewHolder> {

	private Context mContext;
	private OnToggleClickListener3 listener;



	public HouseWarnInfoProvider(Context context,OnToggleClickListener3 listener) {
		this.mContext = context;
		this.listener = listener;
	}

	@Override
	protected HouseWarnInfoProvider.MyViewHolder onCreateViewHolder(
			LayoutInflater layoutInflater, ViewGroup viewGroup) {
		View root = layoutInflater.inflate(
				R.layout.item_house_source_warn, viewGroup, false);

		return new HouseWarnInfoProvider.MyViewHolder(root);
	}

	@Override
	protected void onBindViewHolder(
			HouseWarnInfoProvider.MyViewHolder holder,
			final HouseWarnInfo info) {
		final HouseSourceHeader header = info.getHeader();
		final HouseWarnDataBean roomInfo = info.getRoomInfo();
		// A null HouseWarnDataBean hides the detail even when the header is open.
		if (header.isclose() || roomInfo == null) {
			holder.ll_info.setVisibility(View.GONE);
		} else {
			holder.ll_info.setVisibility(View.VISIBLE);
			List<DataOverBean> data_over = roomInfo.getData_over();
			List<DataWarnBean> data_warn = roomInfo.getData_warn();
			// tv_01 and tv_02 act as empty-list placeholders: each is hidden when its list has
			// rows, and shown when its list is null or empty, in which case no new adapter is set.
			if(ListUtils.isEmpty(data_warn) == false){
                holder.tv_01.setVisibility(View.GONE);
				holder.lv_01.setAdapter(new HouseWarnAdapter(mContext, data_warn));
			}else{
				holder.tv_01.setVisibility(View.VISIBLE);
			}
			
			if(ListUtils.isEmpty(data_over) == false){
                holder.tv_02.setVisibility(View.GONE);
				holder.lv_02.setAdapter(new HouseOverAdapter(mContext, data_over));
			}else{
				holder.tv_02.setVisibility(View.VISIBLE);
			}
			
		}

		// Same header styling as the sales-process section: closed uses the down arrow, normal
		// icon and white background, and open uses the up arrow, pressed icon and bg_0b84.
		if (header.isclose()) {
        	holder.iv_right
			.setImageResource(R.drawable.fy_down);
        	holder.iv_icon.setImageResource(header.getRes());
        	holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.bg_3333));
    		holder.ll_main.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        	
	    }else{
	    	holder.iv_right
			.setImageResource(R.drawable.fy_up);
    		holder.iv_icon.setImageResource(header.getResPress());
        	holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.white));
    		holder.ll_main.setBackgroundColor(mContext.getResources().getColor(R.color.bg_0b84));
			
		}
        	holder.tv_title.setText(header.getIntro());
		
		
        // Closing sets the flag and reports false. Opening with no HouseWarnDataBean keeps the
        // header closed and reports true, while opening with data clears the flag and reports
        // false. Every case passes the header's index.
        holder.ll_main.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null){
			    	if(header.isclose() == false){
			    		header.setIsclose(true);
			    		listener.shouleToggle(header.getIndex(),false);
			    		
			    	}else{//打开
			    		if(roomInfo == null){
			    			listener.shouleToggle(header.getIndex(),true);
			    		}else{
			    			header.setIsclose(false);
			    			listener.shouleToggle(header.getIndex(),false);
			    		}
			    		
			    	}
			  }
			}
		});
	}
	
	/**
	 * Sets the text only when data is non-empty; otherwise the view keeps whatever it showed
	 * before.
	 */
	private void setText(TextView tv,String data){
		if(TextUtils.isEmpty(data) == false){
			tv.setText(data);
		}
	}
	

	/**
	 * Keeps the header views, both lists and their placeholder texts for one inflated row.
	 */
	static class MyViewHolder extends RecyclerView.ViewHolder {

		private ImageView iv_icon;
		private ImageView iv_right;

		private TextView tv_title;

		private LinearLayout ll_main;

		private LinearLayout ll_info;

		private  AutoHeightListView lv_01;

		private  AutoHeightListView lv_02;

		private  TextView tv_01;

		private  TextView tv_02;

		

		public MyViewHolder(View view) {

			super(view);
			iv_icon = (ImageView) view
					.findViewById(R.id.iv_icon);
			iv_right = (ImageView) view
					.findViewById(R.id.iv_right);
			tv_title = (TextView) view
					.findViewById(R.id.tv_title);
			ll_main = (LinearLayout) view
					.findViewById(R.id.ll_main);
			ll_info = (LinearLayout) view
					.findViewById(R.id.ll_info);
			lv_01 = (AutoHeightListView) view
					.findViewById(R.id.lv_01);
			lv_02 = (AutoHeightListView) view
					.findViewById(R.id.lv_02);
			tv_01 = (TextView) view
					.findViewById(R.id.tv_01);
			tv_02 = (TextView) view
					.findViewById(R.id.tv_02);

		}
	}

}
