/*
 * Fills R.layout.item_achieve_lv rows with one AchieveData per position: a name plus five figures.
 * Which five getters feed tv_02 to tv_06 depends on the childType fixed at construction. Missing
 * figures are shown as "0".
 */
package com.lanvavio.app.adapter.achieve;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.HXBaseAdapter;
import com.lanvavio.app.adapter.comm.ViewHolder;
import com.lanvavio.app.mode.entity.AchieveData;

/**
 * 业绩人员列表
 */

public class AchieveLvAdapter extends HXBaseAdapter<AchieveData> {

    /**
     * Chooses the column set in getView. Only the exact value "house" selects the first set, and
     * the value must not be null because equals is called on it.
     */
    private String childType;

    public AchieveLvAdapter(Context context, String childType) {
        super(context);
        this.childType = childType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated without a parent only when there is no view to recycle; a reused
        // view is overwritten in full below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_achieve_lv, null);
        }
        TextView tv01 = (TextView) ViewHolder.get(convertView, R.id.tv_01);
        TextView tv02 = (TextView) ViewHolder.get(convertView, R.id.tv_02);
        TextView tv03 = (TextView) ViewHolder.get(convertView, R.id.tv_03);
        TextView tv04 = (TextView) ViewHolder.get(convertView, R.id.tv_04);
        TextView tv05 = (TextView) ViewHolder.get(convertView, R.id.tv_05);
        TextView tv06 = (TextView) ViewHolder.get(convertView, R.id.tv_06);

        // Reads from mList, which the HXBaseAdapter base class holds.
        AchieveData data = mList.get(position);

        setTextViewData(tv01, data.getName());
        // For "house" the cells are DNF, DOF, PK, RG and QY. For any other childType they are RG,
        // QY, HK, AJ and XJ, so RG and QY move from tv_05/tv_06 to tv_02/tv_03.
        if (childType.equals("house")) {
            setTextViewData(tv02, data.getDNF());
            setTextViewData(tv03, data.getDOF());
            setTextViewData(tv04, data.getPK());
            setTextViewData(tv05, data.getRG());
            setTextViewData(tv06, data.getQY());
        }else {
            setTextViewData(tv02, data.getRG());
            setTextViewData(tv03, data.getQY());
            setTextViewData(tv04, data.getHK());
            setTextViewData(tv05, data.getAJ());
            setTextViewData(tv06, data.getXJ());
        }

        return convertView;
    }

    /**
     * Null or empty strings become "0", so no cell is left blank or keeps stale text from a
     * recycled row.
     */
    private void setTextViewData(TextView textView, String numberStr) {
        if (!TextUtils.isEmpty(numberStr)) {
            textView.setText(numberStr);
        }else {
            textView.setText("0");
        }
    }
}
