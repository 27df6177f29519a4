/*
 * Binds rows of availability data to item_availability in a RecyclerView. setData supplies the
 * rows and a highlight flag. onBindViewHolder colours each row by level and may turn its text red.
 * The row's name is stored as the item view's tag. Since the adapter is every row's click
 * listener, onClick hands that tag to the listener registered through setOnItemClickListener.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.FYDTList;

import java.util.List;

public class ZJFangyanFragmentTwoAdapter  extends RecyclerView.Adapter<ZJFangyanFragmentTwoAdapter.MyViewHolder> implements View.OnClickListener{
	/**
	 * Both the row list and the highlight flag come only from setData.
	 */
	private List<FYDTList.AvailabilityList> list ;
	private Context context;
	private String isShowRed;
	public ZJFangyanFragmentTwoAdapter(Context context){
		this.context=context;
	}

	/**
	 * Replaces the rows and flag without notifying the RecyclerView. A praise value of "1" enables
	 * the red highlight in onBindViewHolder. This must be called before the adapter is attached,
	 * because getItemCount reads list directly.
	 */
	public void setData( List<FYDTList.AvailabilityList> list , String praise){
		this.list=list;
		this.isShowRed=praise;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view  = LayoutInflater.from(context).inflate(R.layout.item_availability,parent,false);
		MyViewHolder viewHolder = new  MyViewHolder(view);
		// One adapter instance listens to clicks on every row root, and the row is told apart only
		// by its tag.
		view.setOnClickListener(this);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		FYDTList.AvailabilityList  entitieslist =list.get(position);
		// All four texts are reset to black on every bind because holders are recycled. Without
		// this, a row once highlighted red would stay red for other data.
		holder.tv_state.setTextColor(context.getResources().getColor(R.color.black_text));
		holder.tv_num.setTextColor(context.getResources().getColor(R.color.black_text));
		holder.tv_m2.setTextColor(context.getResources().getColor(R.color.black_text));
		holder.tv_money.setTextColor(context.getResources().getColor(R.color.black_text));
		// Level picks the background: "1" deep blue, "2" normal blue, "3" light blue, anything
		// else white. For example, level "2" with a name shows that name on blue_normal in black.
		// An empty or null name gives a blank white row.
		if(!TextUtils.isEmpty(entitieslist.getName())) {
			if ("1".equals(entitieslist.getLevel())) {
				holder.tv_state.setText(entitieslist.getName());
				holder.lila.setBackgroundColor(context.getResources().getColor(R.color.blue_deep));
			} else if ("2".equals(entitieslist.getLevel())) {
				holder.tv_state.setText(entitieslist.getName());
				holder.lila.setBackgroundColor(context.getResources().getColor(R.color.blue_normal));
			} else if ("3".equals(entitieslist.getLevel())) {
				holder.tv_state.setText(entitieslist.getName());
				holder.lila.setBackgroundColor(context.getResources().getColor(R.color.blue_light));
				//判断当前字段是否启用
				if(!TextUtils.isEmpty(isShowRed) && isShowRed.equals("1")){
					//判断状态是否是 策略性销控
					if(!TextUtils.isEmpty(entitieslist.getName())){
						// Red is applied only when level is "3", the flag is "1" and the name
						// equals this exact status string. When it applies, all four texts turn
						// red together.
						if(entitieslist.getName().equals("策略性销控")){
							//变字体颜色
							holder.tv_state.setTextColor(context.getResources().getColor(R.color.red));
							holder.tv_num.setTextColor(context.getResources().getColor(R.color.red));
							holder.tv_m2.setTextColor(context.getResources().getColor(R.color.red));
							holder.tv_money.setTextColor(context.getResources().getColor(R.color.red));
						}
					}

				}


			}else {
				holder.tv_state.setText(entitieslist.getName());
				holder.lila.setBackgroundColor(context.getResources().getColor(R.color.white));
			}
		}else{
			holder.tv_state.setText("");
			holder.lila.setBackgroundColor(context.getResources().getColor(R.color.white));
		}
		// Room count, area and total are shown only when the name is non-empty, matching the blank
		// state text above.
		if(!TextUtils.isEmpty(entitieslist.getName())) {
			holder.tv_num.setText(entitieslist.getRoomNums());
		}else{
			holder.tv_num.setText("");
		}
		if(!TextUtils.isEmpty(entitieslist.getName())) {
			holder.tv_m2.setText(entitieslist.getArea());
		}else{
			holder.tv_m2.setText("");
		}
		if(!TextUtils.isEmpty(entitieslist.getName())) {
			holder.tv_money.setText(entitieslist.getTotal());
		}else{
			holder.tv_money.setText("");
		}
		// The tag is the value onClick passes out, so a row with no name reports an empty or null
		// string.
		holder.itemView.setTag(entitieslist.getName());
	}

	@Override
	public int getItemCount() {
		// list must already be set by setData, since its size is read directly.
		return list.size();
	}
	/**
	 * Looks up the four text cells and the background container once per inflated row.
	 */
	class MyViewHolder extends RecyclerView.ViewHolder {
		TextView tv_state;
		TextView tv_num;
		TextView tv_m2;
		TextView tv_money;
		LinearLayout lila;
		public MyViewHolder(View itemView) {
			super(itemView);
			tv_state=(TextView) itemView.findViewById(R.id.tv_state);
			tv_num=(TextView) itemView.findViewById(R.id.tv_num);
			tv_m2=(TextView) itemView.findViewById(R.id.tv_m2);
			tv_money=(TextView) itemView.findViewById(R.id.tv_money);
			lila=(LinearLayout) itemView.findViewById(R.id.lila);
		}
	}

	private void  setTextColor(TextView  textView,int color){
		textView.setTextColor(color);
	}

	 /**
        * 定义内部接口
        */

	public interface OnRecyclerViewItemClickListener {
		void onItemClick(View view , String docid);
	}
	private OnRecyclerViewItemClickListener mOnItemClickListener = null;
	/**
	 * 设置监听事件
	 */
	public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
		this.mOnItemClickListener= listener ;
	}


	@Override
	public void onClick(View v) {
		// Clicks do nothing until a listener is registered.
		if (mOnItemClickListener!= null) {
			// 条目的标签是该行的名称
			mOnItemClickListener.onItemClick(v, (String)v.getTag());
		}
	}
}
