/*
 * Fills zjyq_item_adapter rows from Cehua items. The name, QYNum, AJMQNum and HKNum are copied
 * as-is into four TextViews.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.Cehua;

import java.util.List;

public class ZJYQadapter extends BaseAdapter {
    private TextView zjname;
    private TextView qynum;
    private TextView ajmqnum;
    private TextView khnum;
	
	public ZJYQadapter(Context context, List entitys){
		super(context, entitys);
	}
    @Override
    public int[] getConvertItemIds() {
        // These are the same four ids that initViews reads from the holder.
        return new int[]{R.id.zjname,R.id.qynum,R.id.ajmqnum,R.id.khnum};
    }

    @Override
    public int getLayoutId() {
        return R.layout.zjyq_item_adapter;
    }

    @Override
    public void initViews(ViewHolder vh, int position) {
	// Each item must be a Cehua or the cast fails. The fields below are reassigned per bind, so
	// they point at the latest row's views.
	Cehua  cehua=(Cehua) entitys.get(position);
	String name=cehua.Name;
	String  qy_num=cehua.QYNum;
	String ajmq_num=cehua.AJMQNum;
	String hk_num=cehua.HKNum;
	zjname = (TextView) vh.getView(R.id.zjname);
	qynum = (TextView) vh.getView(R.id.qynum);
	ajmqnum = (TextView) vh.getView(R.id.ajmqnum);
	// This TextView is named khnum but is filled from HKNum.
	khnum=(TextView) vh.getView(R.id.khnum);
	zjname.setText(name);
	qynum.setText(qy_num);
	ajmqnum.setText(ajmq_num);
	khnum.setText(hk_num);
	}

}
