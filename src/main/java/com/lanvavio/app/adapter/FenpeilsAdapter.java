/*
 * Displays FenpeilsEntity records as eight text fields per row, mapping each field to the view of
 * the same name: order name, mobile, and the name and time pairs for refer, confirm and sale. The
 * base adapter takes the layout and id list from getLayoutId and getConvertItemIds and calls
 * initViews for each row.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.FenpeilsEntity;

import java.util.List;

public class FenpeilsAdapter extends BaseAdapter {

    public FenpeilsAdapter(Context context, List entitys) {
        super(context, entitys);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_fenpeilsline;
    }

    @Override
    public int[] getConvertItemIds() {
        return new int[] { R.id.mOrderName, R.id.mMobile, R.id.mReferName, R.id.mReferTime, R.id.mConfirmName,
                R.id.mConfirmTime, R.id.mSaleName, R.id.mSaleTime };
    }

    /**
     * These are adapter-wide fields, not per-row ones: each initViews call overwrites all eight
     * with the current row's views before writing text.
     */
    private TextView mOrderName, mMobile, mReferName, mReferTime, mConfirmName, mConfirmTime, mSaleName, mSaleTime;

    @Override
    public void initViews(ViewHolder vh, int position) {
        FenpeilsEntity fpls = (FenpeilsEntity) entitys.get(position);

        mOrderName = (TextView) vh.getView(R.id.mOrderName);
        mMobile = (TextView) vh.getView(R.id.mMobile);
        mReferName = (TextView) vh.getView(R.id.mReferName);
        mReferTime = (TextView) vh.getView(R.id.mReferTime);
        mConfirmName = (TextView) vh.getView(R.id.mConfirmName);
        mConfirmTime = (TextView) vh.getView(R.id.mConfirmTime);
        mSaleName = (TextView) vh.getView(R.id.mSaleName);
        mSaleTime = (TextView) vh.getView(R.id.mSaleTime);

        // Every field is written on each bind, so recycled rows carry no text from an earlier
        // entity.
        mOrderName.setText(fpls.OrderName);
        mMobile.setText(fpls.Mobile);
        mReferName.setText(fpls.ReferName);
        mReferTime.setText(fpls.ReferTime);
        mConfirmName.setText(fpls.ConfirmName);
        mConfirmTime.setText(fpls.ConfirmTime);
        mSaleName.setText(fpls.SaleName);
        mSaleTime.setText(fpls.SaleTime);
    }

}
