/*
 * Binds ZKKXListItem entries into rows of R.layout.item_zkkxlist through the base adapter, which
 * takes the layout from getLayoutId and the view ids from getConvertItemIds and then calls
 * initViews per row. Rows alternate two background colours by position. A row whose TypeName is
 * "开盘" uses one pair of drawables and fills the three label/value pairs from TcTS, QhTS and Price.
 * Every other type uses the other drawables and CjPrice, CjTotal and CjCompany.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.bean.ZKKXListItem;

import java.util.List;

/**
 * 
 * @ClassName: ZKKXListAdapter
 * @Description:主控快线适配器
 * 
 *
 */
public class ZKKXListAdapter extends BaseAdapter{

	public ZKKXListAdapter(Context context, List<? extends Object> entitys) {
		super(context, entitys);
	}

	/**
	 * Every id that initViews reads through holder.getView is in this array, so an id added there
	 * must be added here too.
	 */
	@Override
	public int[] getConvertItemIds() {
		return new int[]{ 
				R.id.ll_zkkxmain,
				R.id.type,
				R.id.time,
				R.id.timeandtitle,
				R.id.tv_qy,
				R.id.tctsorcjlmj_item_text,
				R.id.tctsorcjlmj_item_text_content,
				R.id.qhtsorcjzj,
				R.id.qhtsorcjzj_cotent,
				R.id.xsjgorcjqy,
				R.id.xsjgorcjqy_cotent,
		};
	}

	@Override
	public void initViews(com.zenrarex.frame.base.BaseAdapter.ViewHolder holder, int position) {
		// The cast assumes the entity list given to the constructor holds only ZKKXListItem
		// objects; any other type throws ClassCastException here.
		ZKKXListItem item = (ZKKXListItem) entitys.get(position);
		// Odd positions get white and even positions get bg_F1F1, so position 0 is bg_F1F1 and
		// position 1 is white.
		if((position%2)!=0){
			holder.getView(R.id.ll_zkkxmain).setBackgroundColor(context.getResources().getColor(R.color.white));
		}else{
			holder.getView(R.id.ll_zkkxmain).setBackgroundColor(context.getResources().getColor(R.color.bg_F1F1));
		}
		((TextView) holder.getView(R.id.type)).setText(item.TypeName);
		((TextView) holder.getView(R.id.time)).setText(item.NewsTime);
		((TextView) holder.getView(R.id.tv_qy)).setText(item.RegionName);
		// equals is called on TypeName, so it must not be null. Both branches set the same nine
		// views, so a recycled row never keeps text or drawables from the other type.
		if(item.TypeName.equals("开盘")){
			((TextView) holder.getView(R.id.type)).setBackgroundResource(R.drawable.btn_zkkx_kp_title_bg);
			((TextView) holder.getView(R.id.time)).setBackgroundResource(R.drawable.btn_zkkx_kp_title_date_bg);
			((TextView) holder.getView(R.id.timeandtitle)).setText(item.Title);
			((TextView) holder.getView(R.id.tctsorcjlmj_item_text)).setText("推出套数：");
			((TextView) holder.getView(R.id.tctsorcjlmj_item_text_content)).setText(item.TcTS);
			((TextView) holder.getView(R.id.qhtsorcjzj)).setText("去化套数：");
			((TextView) holder.getView(R.id.qhtsorcjzj_cotent)).setText(item.QhTS);
			((TextView) holder.getView(R.id.xsjgorcjqy)).setText("销售价格：");
			((TextView) holder.getView(R.id.xsjgorcjqy_cotent)).setText(item.Price);
		}else{
			((TextView) holder.getView(R.id.type)).setBackgroundResource(R.drawable.btn_zkkx_qd_title_bg);
			((TextView) holder.getView(R.id.time)).setBackgroundResource(R.drawable.btn_zkkx_qd_title_date_bg);
			((TextView) holder.getView(R.id.timeandtitle)).setText(item.Title);
			((TextView) holder.getView(R.id.tctsorcjlmj_item_text)).setText("成交楼面价：");
			((TextView) holder.getView(R.id.tctsorcjlmj_item_text_content)).setText(item.CjPrice);
			((TextView) holder.getView(R.id.qhtsorcjzj)).setText("成交总价：");
			((TextView) holder.getView(R.id.qhtsorcjzj_cotent)).setText(item.CjTotal);
			((TextView) holder.getView(R.id.xsjgorcjqy)).setText("成交企业：");
			((TextView) holder.getView(R.id.xsjgorcjqy_cotent)).setText(item.CjCompany);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_zkkxlist;
	}
}
