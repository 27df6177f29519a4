/*
 * Binds Cehua items into zjfenjie_item_adapter rows. Each row shows the name, FPNum and Num as one
 * "part/total" text, and a round avatar chosen by gender.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.Cehua;

import java.util.List;

public class ZJFenjieAdapter extends BaseAdapter {
    private TextView chName;
    private TextView chyd_khl;
    private ImageView mengerImage;
	
	public ZJFenjieAdapter(Context context, List entitys){
		super(context, entitys);
	}
    @Override
    public int[] getConvertItemIds() {
        // These are the ids initViews fetches from the holder; the image id comes first here but
        // the order has no effect in the code shown.
        return new int[]{R.id.mengerImage,R.id.chName,R.id.chyd_khl};
    }

    @Override
    public int getLayoutId() {
        return R.layout.zjfenjie_item_adapter;
    }

    @Override
    public void initViews(ViewHolder vh, int position) {
	// Items must be Cehua. The fields set below are overwritten each bind and hold only the last
	// row's views.
	Cehua  cehua=(Cehua) entitys.get(position);
	String name=cehua.Name;
	String  fpnum=cehua.FPNum;
	String khnum=cehua.Num;
	chName = (TextView) vh.getView(R.id.chName);
	chyd_khl = (TextView) vh.getView(R.id.chyd_khl);
	mengerImage=(ImageView) vh.getView(R.id.mengerImage);
	chName.setText(name);
	// For example, FPNum "4" and Num "12" give "4/12"; a null value prints as "null".
	chyd_khl.setText(fpnum+"/"+khnum);
  	String gender=cehua.gender;
	// Only "1" and "2" change the avatar; other values keep the view's existing image.
	if("1".equals(gender)) {
		((ImageView) vh.getView(R.id.mengerImage)).setImageResource(R.drawable.man_round);
	}else if("2".equals(gender)){
		((ImageView) vh.getView(R.id.mengerImage)).setImageResource(R.drawable.female_round);
	}

	}

}
