/*
 * Binds each name-query result row to a five-column item, alternating two background colours by
 * row and passing the address through StringUtils.decodeText before it is shown. The list given to
 * the constructor becomes the backing list through setList. Tapping a row's more area hands that
 * row's PICID to the OnMoreClickListener supplied at construction.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.entity.CustomerQueryRes10;
import com.lanvavio.app.util.StringUtils;

import java.util.List;

/**名单查询*/
public class CustomerQueryChildAdapter6 extends HXBaseAdapter<CustomerQueryRes10> {
	
	/**
	 * May be null; taps on the more area are then ignored.
	 */
	private OnMoreClickListener listener ;

	public CustomerQueryChildAdapter6(Context context,List<CustomerQueryRes10> list,OnMoreClickListener listener) {
		super(context);
		this.listener = listener ;
		setList(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_customer_child6, null);
		}
		final LinearLayout ll_child = ViewHolder.get(convertView, R.id.ll_child);
		TextView tv_01 = ViewHolder.get(convertView, R.id.tv_01);
		TextView tv_02 = ViewHolder.get(convertView, R.id.tv_02);
		TextView tv_03 = ViewHolder.get(convertView, R.id.tv_03);
		TextView tv_04 = ViewHolder.get(convertView, R.id.tv_04);
		TextView tv_05 = ViewHolder.get(convertView, R.id.tv_05);
		LinearLayout ll_more = ViewHolder.get(convertView, R.id.ll_more);
		
		// Odd positions get bg_CEE9 and even ones bg_e7f4 (position 3: 3 % 2 = 1, so bg_CEE9).
		if(position%2 !=0){
			ll_child.setBackgroundColor(context.getResources().getColor(R.color.bg_CEE9));
		}else{
			ll_child.setBackgroundColor(context.getResources().getColor(R.color.bg_e7f4));
		}
		
		final CustomerQueryRes10 bean = mList.get(position);
		tv_01.setText(bean.getName());//姓名
		tv_02.setText(bean.getNewestMobile());//电话
		tv_03.setText(StringUtils.decodeText(bean.getNewestAddress()));//地址
		tv_04.setText(bean.getModifyUserName());//操作
		tv_05.setText(bean.getModifyDate());//日期
		
		// The click listener is replaced on every bind, so a recycled view reports the PICID of
		// the row it now shows, not the row it was first created for.
		ll_more.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(listener !=null){
					listener.onMoreInfoClick(bean.getPICID());
				}
			}
		});
		return convertView;
	}
	public interface OnMoreClickListener{
		void onMoreInfoClick(String PICID);
	}
	

}
