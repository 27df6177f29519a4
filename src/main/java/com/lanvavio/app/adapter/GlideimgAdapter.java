/*
 * Shows a set of images: each entry is cast to DataImginfo, its FilePath is appended to a fixed
 * URL prefix, and Glide loads the result into the cell's ImageView. The cell view and its
 * ImageView are cached in a ViewHolder on the view's tag.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brarefen.websocket.R;
import com.lanvavio.app.mode.DataImginfo;

import java.util.ArrayList;

public class GlideimgAdapter extends BaseAdapter {

    private Context context;
    /**
     * Entries are held as Object, but getView casts each one to DataImginfo, so any other type
     * fails there.
     */
    private ArrayList<Object> list;

    public GlideimgAdapter(Context context, ArrayList<Object> list) {
        super();
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {

        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the entry itself, while getItemId returns the position.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item_glideimg, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DataImginfo imginfo = (DataImginfo) list.get(position);
        String imagePath = "http://media.example" + imginfo.FilePath;
        // Glide ties the request to the ImageView, so a recycled cell's earlier load is replaced
        // by this one.
        Glide.with(context).load(imagePath).into(holder.imageView);

        return convertView;

    }

    class ViewHolder {
        ImageView imageView;

    }
}
