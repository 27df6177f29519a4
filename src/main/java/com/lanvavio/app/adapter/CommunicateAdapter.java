/*
 * Binds CommunicateEntity records to rows of item_followup_commu_list. Each row shows the
 * salesperson's name, job and follow date, the Uri-decoded description, the step value behind an
 * intent-level label, and HFNum. It also picks a head image from Gender and a corner badge from
 * CFType.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.CommunicateEntity;

import java.util.List;

public class CommunicateAdapter extends BaseAdapter {
    public CommunicateAdapter(Context mContext, List<? extends Object> data) {
        super(mContext, data);
    }

    @Override
    public int[] getConvertItemIds() {
        // These ids are the views initViews looks up through the holder.
        return new int[] { R.id.headimage,
                R.id.SaleName_data, R.id.JobName_data, R.id.FollowDt_data,
                R.id.followTypeImge, R.id.followupdesc_data, R.id.NoReadNum_data,
                R.id.HFNum_data };
    }

    @Override
    public void initViews(final com.zenrarex.frame.base.BaseAdapter.ViewHolder holder, final int position) {
        CommunicateEntity sData = (CommunicateEntity) entitys.get(position);
        ((TextView) holder.getView(R.id.SaleName_data)).setText(sData.SaleName);
        ((TextView) holder.getView(R.id.JobName_data)).setText(sData.JobName);
        ((TextView) holder.getView(R.id.FollowDt_data)).setText(sData.FollowDt);
        ((TextView) holder.getView(R.id.followupdesc_data)).setText(Uri.decode(sData.followupdesc));
        ((TextView) holder.getView(R.id.NoReadNum_data)).setText("意向等级:"+sData.step);
        ((TextView) holder.getView(R.id.HFNum_data)).setText(sData.HFNum);



        // "1" selects the male head image; any other value, including null, falls back to the
        // female image.
        if ("1".equals(sData.Gender)) { // 性别
            ((ImageView) holder.getView(R.id.headimage)).setImageResource(R.drawable.head_man);
        } else {
            ((ImageView) holder.getView(R.id.headimage)).setImageResource(R.drawable.head_female);
        }
        // 跟进类型角标
        if ("2".equals(sData.CFType)) {
            ((ImageView) holder.getView(R.id.followTypeImge)).setImageResource(R.drawable.jiaobiao2);
        } else if ("1".equals(sData.CFType)) {
            ((ImageView) holder.getView(R.id.followTypeImge)).setImageResource(R.drawable.jiaobiao3);
        } else if ("3".equals(sData.CFType)) {
            ((ImageView) holder.getView(R.id.followTypeImge)).setImageResource(R.drawable.jiaobiao1);
        } else {
            ((ImageView) holder.getView(R.id.followTypeImge)).setImageDrawable(null);
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.item_followup_commu_list;
    }
}
