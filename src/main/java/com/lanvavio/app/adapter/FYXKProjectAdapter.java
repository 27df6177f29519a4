/*
 * Lists FYXKCompany data entries with one row per entry, showing a trimmed name and KS, XK and YS
 * values in the fyxk_list_company_item layout. The data may start as null and be replaced later
 * with setDataInfo, after which the caller refreshes the list with notifyDataSetChanged. Whether
 * the XK container shows depends on the ATTRIBUTE preference equalling "1" at the moment a row is
 * inflated.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.FYXKCompany;
import com.lanvavio.app.mode.FYXKDataCompany;
import com.lanvavio.app.util.PreferencesUtils;

public class FYXKProjectAdapter extends BaseAdapter {

    private FYXKCompany list;
    private Context mContext;

    public FYXKProjectAdapter(Context mContext, FYXKCompany list) {

        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {

        // Null data counts as zero rows. Both inner branches return the size, so an empty data
        // list also gives 0, but getData() must not be null.
        if(list!=null){
            if(list.getData().size()>0){
                return list.getData().size();
            }else{
                return 0;
            }
        }
        return 0;
    }


    /**
     * The data is always replaced; null empties the list. The list is not told of the change
     * here, so it needs notifyDataSetChanged to refresh.
     */
    public void setDataInfo(FYXKCompany list){
        this.list=list;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = null;
        if(convertView == null) {
            ViewHolderTitle holderTitle = new ViewHolderTitle();
            view = LayoutInflater.from(mContext).inflate(R.layout.fyxk_list_company_item, null);
            holderTitle.tv_list_zuzhi = (TextView)view.findViewById(R.id.tv_list_zuzhi);
            holderTitle.tv_list_keshou = (TextView)view.findViewById(R.id.tv_list_keshou);
            holderTitle.tv_list_xiaokong = (TextView)view.findViewById(R.id.tv_list_xiaokong);
            holderTitle.tv_list_yishou = (TextView)view.findViewById(R.id.tv_list_yishou);
            holderTitle.lin_list_xiaokong = (LinearLayout)view.findViewById(R.id.lin_list_xiaokong);

            // Only freshly inflated rows read the preference; recycled rows keep their earlier XK
            // visibility.
            if (PreferencesUtils.getString("ATTRIBUTE").equals("1")){
                holderTitle.lin_list_xiaokong.setVisibility(View.VISIBLE);
            }else {
                holderTitle.lin_list_xiaokong.setVisibility(View.GONE);
            }


            view.setTag(holderTitle);
        }else {
            view = convertView;
        }
        // A recycled view carries the holder tagged at its inflation, so the lookups above run
        // once per row view.
        ViewHolderTitle holderTitle = (ViewHolderTitle) view.getTag();

        // The list view asks only for positions below getCount, so list is non-null and the index
        // is valid here.
        FYXKDataCompany hh = list.getData().get(position);
        // Null or empty values become empty text so a recycled row shows nothing stale; other
        // values are trimmed, so " A1 " shows as "A1".
        if(!TextUtils.isEmpty(hh.getName())) {
            holderTitle.tv_list_zuzhi.setText(hh.getName().trim());
        }else {
            holderTitle.tv_list_zuzhi.setText("");
        }
        if(!TextUtils.isEmpty(hh.getKS())) {
            holderTitle.tv_list_keshou.setText(hh.getKS().trim());
        }else {
            holderTitle.tv_list_keshou.setText("");
        }
        if(!TextUtils.isEmpty(hh.getXK())) {
            holderTitle.tv_list_xiaokong.setText(hh.getXK().trim());
        }else {
            holderTitle.tv_list_xiaokong.setText("");
        }
        if(!TextUtils.isEmpty(hh.getYS())) {
            holderTitle.tv_list_yishou.setText(hh.getYS().trim());
        }else {
            holderTitle.tv_list_yishou.setText("");
        }
        return view;
    }
    class ViewHolderTitle {
        public TextView tv_list_zuzhi, tv_list_keshou, tv_list_xiaokong, tv_list_yishou;
        public LinearLayout lin_list_xiaokong;
    }
}
