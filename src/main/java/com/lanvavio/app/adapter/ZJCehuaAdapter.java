/*
 * Binds each Cehua item into a zjcehua_item_info row. It shows the name, ReadNum and Num joined as
 * one "read/total" text, ProCheckUpNum, and a round avatar picked by gender.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.Cehua;

import java.util.List;

public class ZJCehuaAdapter extends BaseAdapter {
    /**
     * These four fields are reassigned on every initViews call, so they only refer to the views of
     * the most recently bound row.
     */
    private TextView chName;
    private TextView chyd_khl;
    private TextView ch_gxl;
    private ImageView mengerImage;
	
	public  ZJCehuaAdapter(Context context, List entitys){
		super(context, entitys);
	}
    @Override
    public int[] getConvertItemIds() {
        return new int[]{R.id.chName,R.id.chyd_khl,R.id.ch_gxl,R.id.mengerImage};
    }

    @Override
    public int getLayoutId() {
        return R.layout.zjcehua_item_info;
    }

    @Override
    public void initViews(ViewHolder vh, int position) {
	Cehua  cehua=(Cehua) entitys.get(position);
	String name=cehua.Name;
	String  yd_kh=cehua.ReadNum;
	String khnum=cehua.Num;
	String  gx_khl=cehua.ProCheckUpNum;
	chName = (TextView) vh.getView(R.id.chName);
	chyd_khl = (TextView) vh.getView(R.id.chyd_khl);
	ch_gxl = (TextView) vh.getView(R.id.ch_gxl);
	mengerImage=(ImageView) vh.getView(R.id.mengerImage);
	chName.setText(name);
	// The two numbers are joined with a slash, e.g. ReadNum "3" and Num "10" show "3/10". A null
	// side appears as "null" through string concatenation.
	chyd_khl.setText(yd_kh+"/"+khnum);
	ch_gxl.setText(gx_khl);
      String gender=cehua.gender;
	// Only "1" and "2" set an image. Any other gender leaves whatever image the view already
	// holds.
	if("1".equals(gender)) {
		((ImageView) vh.getView(R.id.mengerImage)).setImageResource(R.drawable.man_round);
	}else if("2".equals(gender)){
 		((ImageView) vh.getView(R.id.mengerImage)).setImageResource(R.drawable.female_round);
	}


	}

}
