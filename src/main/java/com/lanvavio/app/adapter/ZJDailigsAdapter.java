/*
 * Fills dailigongsi_item_adapter rows from Cehua items. AgentName, GJNUM, PSNUM and NUM are copied
 * unformatted into four TextViews.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.Cehua;

import java.util.List;

public class ZJDailigsAdapter extends BaseAdapter {
    private TextView  textname;
    private TextView gjnum;
    private TextView psnum;
    private TextView khnum;
	
	public  ZJDailigsAdapter(Context context, List entitys){
		super(context, entitys);
	}
    @Override
    public int[] getConvertItemIds() {
        // These match the four ids that initViews fetches from the holder.
        return new int[]{R.id.textname,R.id.gjnum,R.id.psnum,R.id.khnum};
    }

    @Override
    public int getLayoutId() {
        return R.layout.dailigongsi_item_adapter;
    }

    @Override
    public void initViews(ViewHolder vh, int position) {
	// Every item must be a Cehua, or the cast fails. The fields assigned below are overwritten on
	// each bind and end up pointing at the last bound row's views.
	Cehua  cehua=(Cehua) entitys.get(position);
	String  agentName=cehua.AgentName;
	String  gj_num=cehua.GJNUM;
	String  ps_num=cehua.PSNUM;
	String  nums=cehua.NUM;
	textname = (TextView) vh.getView(R.id.textname);
	gjnum = (TextView) vh.getView(R.id.gjnum);
	psnum = (TextView) vh.getView(R.id.psnum);
	khnum=(TextView) vh.getView(R.id.khnum);
	textname.setText(agentName);
	gjnum.setText(gj_num);
	psnum.setText(ps_num);
	khnum.setText(nums);
	}

}
