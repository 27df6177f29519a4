/*
 * Shows the sub-teams of one sales team. Each row holds a company icon, a name, full-time and
 * part-time counts, and a collapsible nested list of team groups. The gray-or-normal icon choice
 * comes from the flag the parent adapter passes in. The nested list is filled by a new
 * `TeamListViewAdapterTwo` for each bound row. Its visibility and the arrow icon follow the
 * entity's `isShowView` field.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.DtTeamListItemEntity;
import com.lanvavio.app.widget.XYmyListView;

import java.util.ArrayList;

public class TeamXiaoshouItemAdapter extends BaseAdapter {
	public Context mContext;
	public LayoutInflater mInflater;
	public ArrayList<DtTeamListItemEntity> mTeamList;
	public TeamListViewAdapterTwo adapter;
	/**
	 * This is fixed per adapter instance from the constructor, so every row in one adapter gets
	 * the same icon style.
	 */
	public boolean isXiaoShouTeam=false;

	public TeamXiaoshouItemAdapter(Context mContext, ArrayList<DtTeamListItemEntity> TeamList, boolean isXiaoShouTeam2) {
		this.mTeamList=TeamList;
		this.mContext = mContext;
		isXiaoShouTeam=isXiaoShouTeam2;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public int getCount() {
		return mTeamList.size();
	}

	public Object getItem(int position) {
		return mTeamList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TeamViewHolder holder;
		 // A row is inflated and its views looked up only once. The holder is stored as the tag so
		 // recycled rows reuse it.
		 if (convertView == null) {  
			 holder = new TeamViewHolder();
			 convertView=mInflater.inflate(R.layout.item_item_xiaoshou,null);
			holder.textView_name =(TextView) convertView.findViewById(R.id.tv_name);
			holder.textView_ZZ_ZJ =(TextView) convertView.findViewById(R.id.tv_ZZ_ZJ);
			holder.iv_team_company=(ImageView) convertView.findViewById(R.id.iv_team_company);
			holder.iv_team_down=(ImageView) convertView.findViewById(R.id.iv_team_down);
			holder.item_team_xiaoshou=(XYmyListView) convertView.findViewById(R.id.listview_xiaoshou_item);
			convertView.setTag(holder);
		 }else {  
			 holder = (TeamViewHolder)convertView.getTag();  
		 }
		 
		 // A true flag, meaning the parent team is deactivated, selects the gray company icon.
		 if(isXiaoShouTeam){
			 holder.iv_team_company.setBackground(mContext.getResources().getDrawable(R.drawable.team_item_company_gray));
		 }else{
			 holder.iv_team_company.setBackground(mContext.getResources().getDrawable(R.drawable.team_item_company) );
		 }
		 
		DtTeamListItemEntity mTeamListEntity = mTeamList.get(position);
		holder.textView_name.setText(mTeamListEntity.Name);
		// For example, ZZUserNum 4 and JZUserNum 1 render as "专职4人,兼职1人", meaning 4 full-time and
		// 1 part-time.
		holder.textView_ZZ_ZJ.setText("专职"+mTeamListEntity.ZZUserNum+"人,兼职"+mTeamListEntity.JZUserNum+"人");
		 
		// The nested adapter is rebuilt on every bind. Its static request queue is still shared
		// with every other instance.
		adapter=new TeamListViewAdapterTwo(mContext, mTeamListEntity.tList);
		holder.item_team_xiaoshou.setAdapter(adapter);

		// With `isShowView` true, the nested list is shown with the down arrow. With it false, the
		// list is removed from layout (GONE) and the up arrow is shown.
		if(mTeamListEntity.isShowView){
			holder.item_team_xiaoshou.setVisibility(View.VISIBLE);
			holder.iv_team_down.setImageResource(R.drawable.team_item_dowm);
		}else{
			holder.item_team_xiaoshou.setVisibility(View.GONE);
			holder.iv_team_down.setImageResource(R.drawable.team_item_up);
		}

		return convertView;
	}
	
	static class TeamViewHolder {
		public TextView textView_name;
		public TextView textView_ZZ_ZJ;
		public ImageView iv_team_company;
		public XYmyListView item_team_xiaoshou;
		public ImageView iv_team_down;
	}
	
}
