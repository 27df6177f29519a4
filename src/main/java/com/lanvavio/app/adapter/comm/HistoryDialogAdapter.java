/*
 * Shows the change history of a name-query entry as four-column rows of modify user name, modify
 * date, mobile and address. The address is passed through StringUtils.decodeText before display.
 * The constructor's list becomes the backing list, and rows alternate between two background
 * colours.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.entity.QueryMoreInfo;
import com.lanvavio.app.util.StringUtils;

import java.util.List;

/**名单查询*/
public class HistoryDialogAdapter extends HXBaseAdapter<QueryMoreInfo> {

	public HistoryDialogAdapter(Context context,List<QueryMoreInfo> list) {
		super(context);
		setList(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_history_dialog, null);
		}
		LinearLayout ll_child = ViewHolder.get(convertView, R.id.ll_child);
		TextView tv_01 = ViewHolder.get(convertView, R.id.tv_01);
		TextView tv_02 = ViewHolder.get(convertView, R.id.tv_02);
		TextView tv_03 = ViewHolder.get(convertView, R.id.tv_03);
		TextView tv_04 = ViewHolder.get(convertView, R.id.tv_04);
		
		// Uses the same shading rule as the query result rows: odd positions get bg_CEE9 and even
		// positions get bg_e7f4, so position 0 is bg_e7f4.
		if(position%2 !=0){
			ll_child.setBackgroundColor(context.getResources().getColor(R.color.bg_CEE9));
		}else{
			ll_child.setBackgroundColor(context.getResources().getColor(R.color.bg_e7f4));
		}
		
		QueryMoreInfo bean = mList.get(position);
		tv_01.setText(bean.getModifyUserName());//姓名
		tv_02.setText(bean.getModifyDate());//日期
		tv_03.setText(bean.getModifyMobile());//电话
		tv_04.setText(StringUtils.decodeText(bean.getModifyAddress()));//地址
		return convertView;
	}

	

}
