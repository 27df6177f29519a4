/*
 * Shows a flat list of OutofTimeEntity records, rendering each one either as a section title or as
 * a detail row depending on its isTag flag. getView reuses a recycled row through the
 * ViewHolderTitle stored in the view's tag. It then switches between the title block and the
 * detail block so that only one is visible per row. Title rows turn the entity's noticetype code
 * into a heading. Detail rows show the arrive time, do time and remark, each with a fixed prefix.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.OutofTimeEntity;

import java.util.ArrayList;

public class PersonOutTimeAdapter extends BaseAdapter{
    private LayoutInflater mInFlater;
    /**
     * The caller's list is kept by reference, not copied, so getCount and getView always read its
     * current contents.
     */
    private ArrayList<OutofTimeEntity> list;
    private Context mContext;

    public PersonOutTimeAdapter(Context context, ArrayList<OutofTimeEntity> list){
        this.list = list;
        this.mContext = context;
        mInFlater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Holds the views of one inflated row so a recycled view skips the findViewById lookups; it
     * holds views from both blocks because either kind of row may reuse the view.
     */
    class ViewHolderTitle{
        public TextView title;
        public TextView arrivetime;//到期时间
        public TextView dotime;//完成时间
        public TextView remark;//备注信息
        public RelativeLayout rel_outtime;//标题
        public RelativeLayout rel_item_person;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final int position = i;
        ViewHolderTitle holder;
        if(view == null){
            holder = new ViewHolderTitle();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_person_outoftime2, null);
            holder.title = (TextView) view.findViewById(R.id.title_outtime);
            holder.arrivetime = (TextView) view.findViewById(R.id.arrivetime_data);
            holder.dotime = (TextView) view.findViewById(R.id.dotime_data);
            holder.remark = (TextView) view.findViewById(R.id.remark);
            holder.rel_outtime = (RelativeLayout) view.findViewById(R.id.rel_outtime);
            holder.rel_item_person = (RelativeLayout) view.findViewById(R.id.rel_item_person);

            view.setTag(holder);
        }
        else{
            holder = (ViewHolderTitle) view.getTag();
        }
        // The position indexes the caller's list directly, so it must lie within the size reported
        // by getCount.
        OutofTimeEntity oot = list.get(position);
        String type = oot.noticetype;
        // Both visibilities are set on every bind because a recycled view may last have shown the
        // other kind of row.
        if(oot.isTag){
            holder.rel_outtime.setVisibility(View.VISIBLE);
            holder.rel_item_person.setVisibility(View.GONE);
            // Codes are compared as strings, and equals on the literal tolerates a null type; any
            // code other than "42", "52" or "62" falls through to the 其他 heading.
            if("42".equals(type)){
                holder.title.setText("签约");
            }
            else if("52".equals(type)){
                holder.title.setText("按揭");
            }
            else if("62".equals(type)){
                holder.title.setText("付款");
            }
            else{
                holder.title.setText("其他");
            }
        }
        else{
            // Detail rows hide the title block. Each field is written when it is non-empty,
            // and an empty value clears that TextView.
            holder.rel_outtime.setVisibility(View.GONE);
            holder.rel_item_person.setVisibility(View.VISIBLE);
            // A value v is shown as 到期[v]; writing the empty string otherwise stops a recycled
            // view from keeping the previous row's text.
            if(!TextUtils.isEmpty(oot.ArriveTime)){
                holder.arrivetime.setText("到期["+oot.ArriveTime+"]");
            }
            else{
                holder.arrivetime.setText("");
            }
            if(!TextUtils.isEmpty(oot.dotime)){
                holder.dotime.setText("完成["+oot.dotime+"]");
            }
            else{
                holder.dotime.setText("");
            }
            if(!TextUtils.isEmpty(oot.Remark)){
                // Unlike the two time fields, the remark gets a plain "Remark" prefix with no
                // brackets, so a remark of "abc" shows as Remarkabc.
                holder.remark.setText("Remark"+oot.Remark);
            }
            else{
                holder.remark.setText("");
            }
        }
        return view;
    }
}
