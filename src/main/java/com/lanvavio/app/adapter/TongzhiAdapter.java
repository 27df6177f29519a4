/*
 * Shows notices grouped under date headers. Each NotifyEntity becomes either a header row in
 * item_title_list (isTag true) or a notice row in item_yujing_list. getView inflates a new view
 * for every position and fills a fresh ViewHolder, so the two layouts never mix through recycling.
 * Notice rows pick their icon from the notice type string through selectImage.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.NotifyEntity;

import java.util.ArrayList;

/**
 * @describe 通知通告管理
 */

public class TongzhiAdapter extends android.widget.BaseAdapter{



    /**
     * Entries in display order; headers and notices share this one list.
     */
    private ArrayList<NotifyEntity> list;
    private Context mContext;
    private  LayoutInflater mInFlater;

    public TongzhiAdapter (ArrayList<NotifyEntity> list, Context context ){
        this.list=list;
        this.mContext=context;
        this.mInFlater = LayoutInflater.from(context);


    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position number itself, not the NotifyEntity.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The holder is never stored in the view's tag; it only carries the views found at
        // inflation to the binding step below.
        TongzhiAdapter.ViewHolder holder=new TongzhiAdapter.ViewHolder();
        if (list.get(i).isTag) {
            view =  mInFlater.inflate(R.layout.item_title_list, null);
            holder.mTime=(TextView)view.findViewById(R.id.time);
            holder.mCount=(TextView)view.findViewById(R.id.count);
            holder.mDelete=(TextView)view.findViewById(R.id.delete);
        }else {
            view =  mInFlater.inflate(R.layout.item_yujing_list, null);
            //发布标题
            holder.mTitle=(TextView)view.findViewById(R.id.title);
            holder.mName=(TextView)view.findViewById(R.id.sendname);
            holder.mSendTime=(TextView)view.findViewById(R.id.sendtime);
            holder.mImg=(ImageView)view.findViewById(R.id.typeimg);
        }
        if (list.get(i).isTag) {
            holder.mTime.setText(list.get(i).SendDt);
            // Header rows show the send date and the group size; for example, len 4 gives (4).
            holder.mCount.setText("("+list.get(i).len+")");
            holder.mDelete.setText("");
            // INVISIBLE keeps the delete view's space in the header layout while showing nothing.
            holder.mDelete.setVisibility(View.INVISIBLE);
        }else {
            holder.mTitle.setText(list.get(i).content);
            holder.mName.setText("发送人["+list.get(i).SendName+"]");
            holder.mSendTime.setText("时间["+list.get(i).SendDt+"]");
            selectImage(list.get(i).noticetype,holder.mImg);

        }

        return view ;
    }

    /**
     * Maps a notice type string to an icon. Several codes can share one drawable, and an unmatched
     * or null type falls to tongzhi1, the same icon as "99".
     */
    private void selectImage(String noticetype, ImageView imageView){

        // equals is called on the literal, so a null noticetype fails every test and reaches the
        // final branch.
        if ("99".equals(noticetype)){
            imageView.setImageResource(R.drawable.tongzhi1);}
        else if ("96".equals(noticetype)){
            //                tongzhi_08
            imageView.setImageResource(R.drawable.tongzhi_08);}
        else if ("97".equals(noticetype)){
            //                tongzhi_04
            imageView.setImageResource(R.drawable.tongzhi_04);}
        else if ("91".equals(noticetype)){
            //                tongzhi_07
            imageView.setImageResource(R.drawable.tongzhi_07);}
        else if ("921".equals(noticetype)||"922".equals(noticetype)){
            imageView.setImageResource(R.drawable.tongzhi_06);}
        else if ("93".equals(noticetype)||"94".equals(noticetype)||"95".equals(noticetype)){
            imageView.setImageResource(R.drawable.tongzhi_09);}
        else if ("222".equals(noticetype)){
            imageView.setImageResource(R.drawable.tongzhi_10);}
        else if ("333".equals(noticetype)||"344".equals(noticetype)
                ||"355".equals(noticetype)||"366".equals(noticetype)){
            imageView.setImageResource(R.drawable.tongzhi_11);}

        else {
            imageView.setImageResource(R.drawable.tongzhi1);
        }
    }

    class ViewHolder {
        //时间
        TextView mTime;
        //数量
        TextView mCount;
        TextView mDelete;
        //标题
        TextView mTitle;
        //发送人
        TextView mName;
        //时间
        TextView mSendTime;
        //图标
        ImageView mImg;


    }
}
