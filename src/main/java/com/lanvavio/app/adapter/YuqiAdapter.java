/*
 * Drives a list that mixes header rows (YujingListEntity) with YuqiEntity detail rows. Headers are
 * inflated here from item_title_list, and detail rows are delegated to the base adapter with
 * item_yujing_list and filled in initViews. getItemViewType decides the path. getViewTypeCount of
 * two keeps recycled header and detail views from being handed to the other kind. Header handling
 * matches YuJingAdapter; the detail icon codes differ.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.YujingListEntity;
import com.lanvavio.app.mode.YuqiEntity;

import java.util.List;

import qiu.niorgai.R;

public class YuqiAdapter extends BaseAdapter {
    public YuqiAdapter(Context context, List entitys) {
        super(context, entitys);
    }

    @Override
    public int[] getConvertItemIds() {
        // These are the same ids that initViews reads from the holder for each detail row.
        return new int[]{R.id.title,com.brarefen.websocket.R.id.sendname,com.brarefen.websocket.R.id.sendtime,com.brarefen.websocket.R.id.typeimg};
    }
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 only for a YujingListEntity at position. A null list, an empty list or another
        // class returns 0. position must be in range once the list is non-empty.
        if(entitys!=null){
            if(entitys.size()>0&&entitys.get(position) instanceof YujingListEntity){
                return 1;
            }
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Detail rows are produced by the base class; only headers are built below.
        if(getItemViewType(position)==0){
            return super.getView(position,convertView,parent);
        } else{
            ViewHolderTitle holderProblem = null;
            // A header is inflated only when nothing is recycled. Otherwise the tag is a
            // ViewHolderTitle, since only header rows are recycled into this branch.
            if (convertView == null) {
                holderProblem = new ViewHolderTitle();
                convertView = mInflater.inflate(com.brarefen.websocket.R.layout.item_title_list, null);
                holderProblem.time = (TextView) convertView.findViewById(R.id.time);
                holderProblem.count = (TextView) convertView.findViewById(com.brarefen.websocket.R.id.count);
                convertView.setTag(holderProblem);
            } else {
                holderProblem = (ViewHolderTitle) convertView.getTag();
            }
            YujingListEntity bean=(YujingListEntity) entitys.get(position);
            // The header shows the first Data entry only, so Data must not be empty.
            holderProblem.time.setText(bean.Data.get(0).CDate);
            // A non-null NType is shown in parentheses, e.g. "7" becomes "(7)". Null clears the
            // field so recycled text doesn't linger.
            if(bean.Data.get(0).NType!=null){
                holderProblem.count.setText("("+bean.Data.get(0).NType+")");
            }else{
                holderProblem.count.setText("");
            }
        }
        return convertView;
    }
    /**
     * Views of a header row, kept as the row's tag.
     */
    private class ViewHolderTitle {
        public TextView time;
        public TextView count;
    }

    @Override
    public int getLayoutId() {
        return com.brarefen.websocket.R.layout.item_yujing_list;
    }

    @Override
    public void initViews(ViewHolder vh, int position) {
        // Detail rows must be YuqiEntity, or the cast fails.
        YuqiEntity bean = (YuqiEntity) entitys.get(position);
        ((TextView)vh.getView(R.id.title)).setText(bean.content);
        ((TextView)vh.getView(com.brarefen.websocket.R.id.sendname)).setText("客户["+bean.CName+"]");
        ((TextView)vh.getView(com.brarefen.websocket.R.id.sendtime)).setText("到期["+bean.ArriveTime+"]");
        // noticetype codes ending in 2 select drawables y1–y6. Anything else, including null, sets
        // a transparent color resource so a recycled row's old icon is cleared.
        if("22".equals(bean.noticetype)){
            ((ImageView)vh.getView(com.brarefen.websocket.R.id.typeimg)).setImageResource(com.brarefen.websocket.R.drawable.y2);
        }else if("32".equals(bean.noticetype)){
            ((ImageView)vh.getView(com.brarefen.websocket.R.id.typeimg)).setImageResource(com.brarefen.websocket.R.drawable.y3);
        }else if("42".equals(bean.noticetype)){
            ((ImageView)vh.getView(com.brarefen.websocket.R.id.typeimg)).setImageResource(com.brarefen.websocket.R.drawable.y4);
        }else if("52".equals(bean.noticetype)){
            ((ImageView)vh.getView(com.brarefen.websocket.R.id.typeimg)).setImageResource(com.brarefen.websocket.R.drawable.y5);
        }else if("62".equals(bean.noticetype)){
            ((ImageView)vh.getView(com.brarefen.websocket.R.id.typeimg)).setImageResource(com.brarefen.websocket.R.drawable.y6);
        }else if("12".equals(bean.noticetype)){
            ((ImageView)vh.getView(com.brarefen.websocket.R.id.typeimg)).setImageResource(com.brarefen.websocket.R.drawable.y1);
        }else{
            ((ImageView)vh.getView(com.brarefen.websocket.R.id.typeimg)).setImageResource(com.brarefen.websocket.R.color.transparent);
        }
    }

}
