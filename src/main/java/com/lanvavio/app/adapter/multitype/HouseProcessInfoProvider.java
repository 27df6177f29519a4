/*
 * Renders a collapsible sales-process section as a multitype list item, with a header row
 * (ll_main) and a detail block (ll_info). onCreateViewHolder inflates the layout, and MyViewHolder
 * looks up its views once. onBindViewHolder reads the HouseSourceHeader and SaleProcessBean from
 * the HouseProcessInfo item, fills in the dates and a customer ListView, and styles the header
 * from its isclose flag. That flag is shared state: the click handler flips it on the same header
 * object and reports to OnToggleClickListener3. The handler changes no views itself, so the row
 * only redraws when the listener's owner rebinds it.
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
import android.widget.ListView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.HouseProceAdapter;
import com.lanvavio.app.mode.bean.SaleProcessBean;
import com.lanvavio.app.mode.entity.DataProcesscst;
import com.lanvavio.app.mode.entity.SaleProcess;
import com.lanvavio.app.util.ListUtils;

import java.util.List;

import me.drakeet.multitype.ItemViewProvider;

public class HouseProcessInfoProvider extends
		ItemViewProvider<HouseProcessInfo, HouseProcessInfoProvider.MyViewHolder> {

	private Context mContext;
	private OnToggleClickListener3 listener;



	public HouseProcessInfoProvider(Context context,OnToggleClickListener3 listener) {
		this.mContext = context;
		this.listener = listener;
	}

	@Override
	protected HouseProcessInfoProvider.MyViewHolder onCreateViewHolder(
			LayoutInflater layoutInflater, ViewGroup viewGroup) {
		View root = layoutInflater.inflate(
				R.layout.item_house_source_process, viewGroup, false);

		return new HouseProcessInfoProvider.MyViewHolder(root);
	}

	@Override
	protected void onBindViewHolder(
			HouseProcessInfoProvider.MyViewHolder holder,
			final HouseProcessInfo info) {
		final HouseSourceHeader header = info.getHeader();
		final SaleProcessBean roomInfo = info.getRoomInfo();
		// The detail is hidden both when the section is collapsed and when no room info has been
		// attached yet, so an open header with null data shows only the header.
		if (header.isclose() || roomInfo == null) {
			holder.ll_info.setVisibility(View.GONE);
		} else {
			List<DataProcesscst> data_cst = roomInfo.getData_cst();
			List<SaleProcess> data_process = roomInfo.getData_process();

			holder.ll_info.setVisibility(View.VISIBLE);

			// Only the first SaleProcess entry is shown, and its five dates fill tv_02 to tv_06 in
			// order.
			if (ListUtils.isEmpty(data_process) == false&&data_process.get(0)!=null) {
				SaleProcess p = data_process.get(0);
				setText(holder.tv_02, p.getSfDate());
				setText(holder.tv_03, p.getPkDate());
				setText(holder.tv_04, p.getRcDate());
				setText(holder.tv_05, p.getRgDate());
				setText(holder.tv_06, p.getQyDate());

			}
			// A fresh adapter is built from the customer list on every bind.
			if (ListUtils.isEmpty(data_cst) == false) {
				holder.lv_01.setAdapter(new HouseProceAdapter(mContext, data_cst));
			}
		}

		// Closed: down arrow, normal icon and dark title on white. Open: up arrow, pressed icon
		// and white title on the bg_0b84 colour.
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
		
		
        // With no listener the click does nothing and the flag is left unchanged. Example: if
        // header index 2 is open with data, a click sets isclose true and calls shouleToggle(2,
        // false), and a second click sets isclose false and calls shouleToggle(2, false). If it is
        // closed with null room info, a click keeps isclose true and calls shouleToggle(2, true).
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
	 * Null or empty data clears the view, so a recycled holder never keeps dates from an earlier
	 * item.
	 */
	private void setText(TextView tv,String data){
		if(TextUtils.isEmpty(data) == false){
			tv.setText(data);
		}else{
			tv.setText("");
		}
	}
	

	/**
	 * Keeps the views found once per inflated row, so binding avoids repeated lookups.
	 */
	static class MyViewHolder extends RecyclerView.ViewHolder {

		private ImageView iv_icon;
		private ImageView iv_right;

		private TextView tv_title;

		private TextView tv_02;

		private TextView tv_03;

		private TextView tv_04;

		private TextView tv_05;

		private TextView tv_06;

		private LinearLayout ll_main;

		private LinearLayout ll_info;

		private  ListView lv_01;



		public MyViewHolder(View view) {

			super(view);
			iv_icon = (ImageView) view
					.findViewById(R.id.iv_icon);
			iv_right = (ImageView) view
					.findViewById(R.id.iv_right);
			tv_title = (TextView) view
					.findViewById(R.id.tv_title);
			tv_02 = (TextView) view
					.findViewById(R.id.tv_02);
			tv_03 = (TextView) view
					.findViewById(R.id.tv_03);
			tv_04 = (TextView) view
					.findViewById(R.id.tv_04);
			tv_05 = (TextView) view
					.findViewById(R.id.tv_05);
			tv_06 = (TextView) view
					.findViewById(R.id.tv_06);
			ll_main = (LinearLayout) view
					.findViewById(R.id.ll_main);
			ll_info = (LinearLayout) view
					.findViewById(R.id.ll_info);
			lv_01 = (ListView) view
					.findViewById(R.id.lv_01);


		}
	}

}
