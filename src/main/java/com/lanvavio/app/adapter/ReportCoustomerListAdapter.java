/*
 * Binds CoustomerInfoListItem records to customer report rows. Each row shows the order name,
 * step, status, the lastFDt, FirstDt and ReferTime values, the access type and the referrer name.
 * A round avatar is chosen from the gender field.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.CoustomerInfoListItem;

import java.util.List;

/** 客户报表列表 */

public class ReportCoustomerListAdapter extends BaseAdapter{

    public ReportCoustomerListAdapter(Context context, List<?>  entitys) {
        super(context, entitys);
    }

    @Override
    public int[] getConvertItemIds() {
        // Every id listed here is fetched through vh.getView in initViews.
        return new int[] {R.id.headimage,R.id.OrderName_data,R.id.step_data,R.id.state,R.id.lastFDt_data,R.id.FirstDt_data,R.id.AccessType_data,R.id.ReferName_data,R.id.ReferTime_data};
    }

    @Override
    public void initViews(ViewHolder vh, int position) {
        CoustomerInfoListItem info = (CoustomerInfoListItem) entitys.get(position);

        ((TextView)vh.getView(R.id.step_data)).setVisibility(View.GONE);
        ((TextView)vh.getView(R.id.state)).setVisibility(View.GONE);

        // Step and state are hidden at the start of each bind and shown only when their value is
        // non-empty, so a recycled row does not keep a previous item's labels visible.
        if(!TextUtils.isEmpty(info.step)){
            ((TextView)vh.getView(R.id.step_data)).setVisibility(View.VISIBLE);
            ((TextView)vh.getView(R.id.step_data)).setText(info.step);
        }
        // A null or empty ShowStatus leaves the state view hidden.
        if(!TextUtils.isEmpty(info.ShowStatus)){
            ((TextView)vh.getView(R.id.state)).setVisibility(View.VISIBLE);
            ((TextView)vh.getView(R.id.state)).setText(info.ShowStatus);
        }

        ((TextView)vh.getView(R.id.OrderName_data)).setText(info.OrderName);
        ((TextView)vh.getView(R.id.step_data)).setText(info.step);
        ((TextView)vh.getView(R.id.lastFDt_data)).setText(info.lastFDt);
        ((TextView)vh.getView(R.id.FirstDt_data)).setText(info.FirstDt);
        ((TextView)vh.getView(R.id.AccessType_data)).setText(info.AccessType);
        ((TextView)vh.getView(R.id.ReferName_data)).setText(info.ReferName);
        ((TextView)vh.getView(R.id.ReferTime_data)).setText(info.ReferTime);


        // Only the exact string 男 selects the male avatar; any other value, null included, shows
        // the female one.
        if("男".equals(info.gender)){
            ((ImageView)vh.getView(R.id.headimage)).setImageResource(R.drawable.man_round);
        }
        else{
            ((ImageView)vh.getView(R.id.headimage)).setImageResource(R.drawable.female_round);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_customer;
    }
}
