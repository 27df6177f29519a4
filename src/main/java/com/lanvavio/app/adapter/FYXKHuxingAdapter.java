/*
 * Shows a list of HuxingItem choices with one HuXing text per row, marking selected rows with a
 * check icon driven by the item's isChecked boolean. It uses the fyxk_huxing_item layout and a
 * tagged holder for row reuse. The list must be non-null, since getCount reads its size directly.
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
import com.lanvavio.app.mode.HuxingItem;

import java.util.List;

public class FYXKHuxingAdapter extends BaseAdapter {

    private Context mContext;
    private List<HuxingItem> list;

    public FYXKHuxingAdapter(Context mContext, List<HuxingItem>  list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the HuxingItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        if(convertView == null) {
            ViewHolderHuxing holderHuxing = new ViewHolderHuxing();
            view = LayoutInflater.from(mContext).inflate(R.layout.fyxk_huxing_item, null);
            holderHuxing.title = (TextView)view.findViewById(R.id.huxing_textview);
            holderHuxing.imageview_select = (ImageView)view.findViewById(R.id.imageview_select);
            view.setTag(holderHuxing);
        }else {
            view = convertView;
        }
        ViewHolderHuxing holder = (ViewHolderHuxing) view.getTag();
        holder.title.setText(list.get(position).HuXing);
        // Both branches set the visibility, so a recycled row that showed the icon is reset when
        // its new item is unchecked.
        if (list.get(position).isChecked){
            holder.imageview_select.setVisibility(View.VISIBLE);
        }else {
            holder.imageview_select.setVisibility(View.GONE);
        }
        return view;
    }

    class ViewHolderHuxing {
        public TextView title;
        public ImageView imageview_select;
    }
}
