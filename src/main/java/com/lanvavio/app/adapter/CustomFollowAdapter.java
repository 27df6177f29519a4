/*
 * Binds FollowListEntity records to item_followup_costom rows. Each row shows the name, step, cdt,
 * sfdate, AccessType, tjName and CreateTime. A state label appears only for certain IsPS values,
 * and a round head image is picked from gender.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.FollowListEntity;

import java.util.List;

public class CustomFollowAdapter extends BaseAdapter {

	public CustomFollowAdapter(Context mContext, List<? extends Object> data) {
		super(mContext, data);
	}

	@Override
	public int[] getConvertItemIds() {
		return new int[] { R.id.headimage,
				R.id.OrderName_data,R.id.step_data,R.id.state, R.id.genjin_data, R.id.SFdate_data, R.id.Ly_qd, R.id.Tj_name, R.id.TjDate_data
		};
	}

	@Override
	public void initViews(final com.zenrarex.frame.base.BaseAdapter.ViewHolder holder, final int position) {
		FollowListEntity sData = (FollowListEntity) entitys.get(position);
		((TextView)holder.getView(R.id.OrderName_data)).setText(sData.name);
		((TextView)holder.getView(R.id.step_data)).setText(sData.step);
		((TextView)holder.getView(R.id.genjin_data)).setText(sData.cdt);
		((TextView)holder.getView(R.id.SFdate_data)).setText(sData.sfdate);
		((TextView)holder.getView(R.id.Ly_qd)).setText(sData.AccessType);
		((TextView)holder.getView(R.id.Tj_name)).setText(sData.tjName);
		((TextView)holder.getView(R.id.TjDate_data)).setText(sData.CreateTime);
		((TextView)holder.getView(R.id.state)).setVisibility(View.GONE);
		// The label was hidden just above, so a recycled row starts hidden. It is shown with fixed
		// text for IsPS "1", the empty string or the literal "null"; a null reference matches none
		// of these and stays hidden.
		if("1".equals(sData.IsPS) || "".equals(sData.IsPS) || "null".equals(sData.IsPS)){
			((TextView)holder.getView(R.id.state)).setVisibility(View.VISIBLE);
			((TextView)holder.getView(R.id.state)).setText("已批示");
		}
		// Only an exact match with "男" selects man_round; any other value, including null, gets
		// female_round.
		if ("男".equals(sData.gender)) {
			((ImageView)holder.getView(R.id.headimage)).setImageResource(R.drawable.man_round);
		} else {
			((ImageView)holder.getView(R.id.headimage)).setImageResource(R.drawable.female_round);
		}
		
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_followup_costom;
	}


}
