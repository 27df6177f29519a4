/*
 * Feeds a list that mixes two kinds of rows. YujingListEntity items become header rows from
 * item_title_list, showing a date and a bracketed count. All other items go through the base
 * adapter with item_yujing_list, where initViews casts them to YujingEntity and fills title,
 * client, due time and a type icon. getItemViewType is the single switch between the two paths.
 * getViewTypeCount reports two so the list keeps recycled views of each kind apart.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.YujingEntity;
import com.lanvavio.app.mode.YujingListEntity;

import java.util.List;

import qiu.niorgai.R;

public class YuJingAdapter extends BaseAdapter {
    public YuJingAdapter(Context context, List entitys) {
        super(context, entitys);
    }

    @Override
    public int[] getConvertItemIds() {
        // These are the ids that initViews fetches through vh.getView. They come from two
        // different R classes, so both resource sets take part in one row layout.
        return new int[]{R.id.title,com.brarefen.websocket.R.id.sendname,com.brarefen.websocket.R.id.sendtime,com.brarefen.websocket.R.id.typeimg};
    }
    @Override
    public int getViewTypeCount() {
        return 2;
    }


    @Override
    public int getItemViewType(int position) {
        // Type 1 is chosen only when the item at position is a YujingListEntity. A null list, an
        // empty list or any other item class gives type 0. position must lie inside the list,
        // because get(position) is called whenever the list is non-empty.
        if(entitys!=null){
            if(entitys.size()>0&&entitys.get(position) instanceof YujingListEntity){
                return 1;
            }
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
         // Type 0 rows are returned from the base class unchanged; only header rows are built in
         // this method.
         if(getItemViewType(position)==0){
            return super.getView(position,convertView,parent);
        } else{
             ViewHolderTitle holderProblem = null;
             // A null convertView means no recycled row, so the header layout is inflated and its
             // two TextViews are kept in a tag to skip findViewById on reuse. Because the view
             // types are kept apart, a non-null convertView here came from a header row and its
             // tag is a ViewHolderTitle.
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
             // Only the first element of Data is read, so Data must hold at least one entry; its
             // CDate becomes the header text.
             holderProblem.time.setText(bean.Data.get(0).CDate);
             // The count is wrapped in parentheses, e.g. NType "5" shows "(5)". A null NType
             // clears the text so a recycled header doesn't keep an old count.
             if(bean.Data.get(0).NType!=null){
                 holderProblem.count.setText("("+bean.Data.get(0).NType+")");
             }else{
                 holderProblem.count.setText("");
             }
         }
        return convertView;
    }
    /**
     * Holder for the header row's two TextViews, stored as the convertView tag.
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
        // Every non-header item is cast to YujingEntity, so the list may hold only that class
        // besides YujingListEntity.
        YujingEntity bean = (YujingEntity) entitys.get(position);
        ((TextView)vh.getView(R.id.title)).setText(bean.content);
        ((TextView)vh.getView(com.brarefen.websocket.R.id.sendname)).setText("客户["+bean.CName+"]");
        ((TextView)vh.getView(com.brarefen.websocket.R.id.sendtime)).setText("到期["+bean.ArriveTime+"]");
        // Exact string matches on noticetype pick one of the y1–y6 drawables. Any other value,
        // null included, sets a transparent color resource, so a reused row drops its previous
        // icon.
        if("21".equals(bean.noticetype)){
            ((ImageView)vh.getView(com.brarefen.websocket.R.id.typeimg)).setImageResource(com.brarefen.websocket.R.drawable.y2);
        }else if("31".equals(bean.noticetype)){
            ((ImageView)vh.getView(com.brarefen.websocket.R.id.typeimg)).setImageResource(com.brarefen.websocket.R.drawable.y3);
        }else if("41".equals(bean.noticetype)){
            ((ImageView)vh.getView(com.brarefen.websocket.R.id.typeimg)).setImageResource(com.brarefen.websocket.R.drawable.y4);
        }else if("51".equals(bean.noticetype)){
            ((ImageView)vh.getView(com.brarefen.websocket.R.id.typeimg)).setImageResource(com.brarefen.websocket.R.drawable.y5);
        }else if("61".equals(bean.noticetype)){
            ((ImageView)vh.getView(com.brarefen.websocket.R.id.typeimg)).setImageResource(com.brarefen.websocket.R.drawable.y6);
        }else if("11".equals(bean.noticetype)){
            ((ImageView)vh.getView(com.brarefen.websocket.R.id.typeimg)).setImageResource(com.brarefen.websocket.R.drawable.y1);
        }else{
            ((ImageView)vh.getView(com.brarefen.websocket.R.id.typeimg)).setImageResource(com.brarefen.websocket.R.color.transparent);
        }
    }

}
