/*
 * Shows sales teams as rows with a coloured title bar, team counts, and a nested list of
 * sub-teams. `getView` reuses rows through a view holder and decides from the team ID whether the
 * team is shown as disabled. It then passes that flag into a new `TeamXiaoshouItemAdapter` for the
 * nested list. Taps on nested items are forwarded to the listener registered with
 * `setOnRoomClickListener`, together with the outer and inner positions and the inner item's ID.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.DtTeamListEntity;
import com.lanvavio.app.widget.XYmyListView;

import java.util.ArrayList;

public class TeamXiaoshouAdapter extends BaseAdapter {
	public Context mContext;
	public LayoutInflater mInflater;
	public ArrayList<DtTeamListEntity> userList;
	public TeamXiaoshouItemAdapter adapter;
	/**
	 * This is rewritten by every `getView` call, so it only reflects the row bound most recently.
	 */
	public boolean isXiaoShouTeam=false;

	public TeamXiaoshouAdapter(Context mContext,ArrayList<DtTeamListEntity> userList) {
		this.mContext = mContext;
		this.userList = userList;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setNewData(ArrayList<DtTeamListEntity> userList) {
		this.userList = userList;
		notifyDataSetChanged();
	}
	
	public int getCount() {
		return userList.size();
	}

	public Object getItem(int position) {
		return userList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TeamViewHolder holder;
		 // A row is inflated and its views looked up only once. The holder is stored as the row's
		 // tag so recycled rows skip the `findViewById` calls.
		 if (convertView == null) {  
			 holder = new TeamViewHolder();
			 convertView=mInflater.inflate(R.layout.item_team_xiaoshou,null);
			holder.textView_SMN =(TextView) convertView.findViewById(R.id.tv_Xiaoshou_DSMName);
			holder.textView_TPN =(TextView) convertView.findViewById(R.id.tv_Xiaoshou_TPName);
			holder.textView_ZZ_ZJ =(TextView) convertView.findViewById(R.id.tv_Xiaoshou_ZZ_JZ);
			holder.lin_title_bg =(LinearLayout) convertView.findViewById(R.id.lin_title_bg);
			holder.item_team_xiaoshou=(XYmyListView) convertView.findViewById(R.id.item_team_xiaoshou);

			convertView.setTag(holder);
		 }else {  
			 holder = (TeamViewHolder)convertView.getTag();  
		 }
		 
		final DtTeamListEntity item_XiaoshouEntity = userList.get(position);
		
		// The ID "TY0001" marks a team that has members but is deactivated. Its row gets a gray
		// background, a black name, and no TP name, plus a note saying so.
		if(item_XiaoshouEntity.ID.equals("TY0001")){
			holder.lin_title_bg.setBackgroundColor(mContext.getResources().getColor(R.color.text_team_bg_xiaoshou_gray));
			holder.textView_SMN.setText(item_XiaoshouEntity.DSMName);
			holder.textView_TPN.setText("");
			holder.textView_SMN.setTextColor(mContext.getResources().getColor(R.color.black));
			holder.textView_ZZ_ZJ.setText("(团队有人,但已停用)");
			
			isXiaoShouTeam=true;
		}else{
			holder.lin_title_bg.setBackgroundColor(mContext.getResources().getColor(R.color.text_team_bg_xiaoshou));
			// Active teams show the DSM name in red followed by the TP name. The counts are
			// rendered, for example ZZUserNum 3 and JZUserNum 2 become "(专职3人,兼职2人)", meaning 3
			// full-time and 2 part-time.
			holder.textView_SMN.setText(item_XiaoshouEntity.DSMName+" 一 ");
			holder.textView_TPN.setText(item_XiaoshouEntity.TPName);
			holder.textView_SMN.setTextColor(mContext.getResources().getColor(R.color.red));
			holder.textView_ZZ_ZJ.setText("(专职"+item_XiaoshouEntity.ZZUserNum+"人,兼职"+item_XiaoshouEntity.JZUserNum+"人)");
			isXiaoShouTeam=false;
		}
		 
		// The flag must be set above before this line, because the nested adapter copies it when
		// it is constructed.
		adapter=new TeamXiaoshouItemAdapter(mContext, item_XiaoshouEntity.TeamList,isXiaoShouTeam);
		holder.item_team_xiaoshou.setAdapter(adapter);
		holder.item_team_xiaoshou.setSelector(new ColorDrawable(Color.TRANSPARENT));//设置单击色为透明色 
		holder.item_team_xiaoshou.setOnItemClickListener(new AdapterView.OnItemClickListener() {


			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position_item,
					long id) {
				// The outer `userList` and `position` are read when the tap happens, so a list
				// swapped in by `setNewData` is the one consulted. `onItemRoomClick` must be
				// registered before any nested item is tapped.
				onItemRoomClick.onItemClick(position,position_item, userList.get(position).TeamList.get(position_item).ID);
					
			}
		});

		return convertView;
	}
	
	/**
	 * Reports a tap as the outer row position, the position within that row's nested list, and the
	 * tapped inner item's ID.
	 */
	public interface OnItemClickListener {
		public void onItemClick(int position,int position_item,String id);
	}

	public   OnItemClickListener onItemRoomClick;

	public void setOnRoomClickListener(OnItemClickListener onItemRoomClick) {
		this.onItemRoomClick = onItemRoomClick;
	}
	
	class TeamViewHolder {
		public TextView textView_SMN;
		public TextView textView_TPN;
		public TextView textView_ZZ_ZJ;
		public XYmyListView item_team_xiaoshou;
		public LinearLayout lin_title_bg;
	}
	
}
