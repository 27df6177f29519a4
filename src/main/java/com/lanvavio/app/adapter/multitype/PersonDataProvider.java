/*
 * Renders a team member as a clickable list row with a gender icon and the member's name.
 * onBindViewHolder fills the row from a PersonData item and reports the employee ID through the
 * nested OnTabNameClickListener. That interface is separate from the interface of the same name in
 * ManagerGroupProvider.
 */
package com.lanvavio.app.adapter.multitype;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;

import me.drakeet.multitype.ItemViewProvider;

public class PersonDataProvider extends
		ItemViewProvider<PersonData, PersonDataProvider.MyViewHolder> {

	private OnTabNameClickListener listener; 
	
	
	public PersonDataProvider(OnTabNameClickListener listener) {
		this.listener = listener;
	}

	public interface  OnTabNameClickListener{
		//点击名字
		public void onNameClick(String employeeId);

	}
	@Override
	protected MyViewHolder onCreateViewHolder(LayoutInflater layoutInflater,
			ViewGroup viewGroup) {
		View root = layoutInflater.inflate(
				R.layout.item_person_data_02, viewGroup, false);
		return new MyViewHolder(root);
	}

	@Override
	protected void onBindViewHolder(MyViewHolder holder, final PersonData personData) {

		// The male icon is set first on every bind so a recycled row never keeps a female icon,
		// and only gender "2" or "女" switches it.
		holder.iv_main.setImageResource(R.drawable.t_male);
		if(TextUtils.isEmpty(personData.getGender()) == false){
			 if(personData.getGender().equals("2") || personData.getGender().equals("女")){
				  holder.iv_main.setImageResource(R.drawable.t_female);
			  }
		}
		

		holder.tv_mian.setText( personData.getEmployeeName());
		holder.ll_mian.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With a null listener the tap is ignored.
				if(listener != null){
					listener.onNameClick(personData.getEmployeeID());
				}
				
				
			}
		});
		
	}
	

	/**
	 * Keeps the icon, name text and clickable container for one row.
	 */
	static class MyViewHolder extends RecyclerView.ViewHolder {

		private ImageView iv_main;
		private TextView tv_mian;

		private LinearLayout ll_mian;


		public MyViewHolder(View view) {

			super(view);
			iv_main = (ImageView) view
					.findViewById(R.id.iv_main);
			tv_mian = (TextView) view
					.findViewById(R.id.tv_main);
			ll_mian = (LinearLayout) view
					.findViewById(R.id.ll_mian);
		
		}
	}

}
