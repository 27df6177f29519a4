/*
 * Base for list adapters that inflate one layout per row and reuse rows through a ViewHolder kept
 * in the row's tag. getView inflates on first use, caches the views named by getConvertItemIds,
 * and then calls initViews to bind the data for the position. The data is a raw List, which
 * setList replaces and then announces to the list.
 */
package com.zenrarex.frame.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器模板：子类提供布局 getLayoutId()、需缓存的控件 id getConvertItemIds()，
 * 并在 initViews(ViewHolder, position) 中绑定数据。
 */
public abstract class BaseAdapter extends android.widget.BaseAdapter {

    protected Context context;
    protected List entitys;
    protected LayoutInflater mInflater;

    public BaseAdapter(Context context) {
        // Starts with an empty list, so getCount is 0 until setList.
        this(context, new ArrayList());
    }

    public BaseAdapter(Context context, List entitys) {
        this.context = context;
        this.entitys = entitys;
        mInflater = LayoutInflater.from(context);
    }

    public abstract int getLayoutId();

    public abstract int[] getConvertItemIds();

    public abstract void initViews(ViewHolder vh, int position);

    public List getList() {
        return entitys;
    }

    public void setList(List entitys) {
        this.entitys = entitys;
        // The same list object is kept, so later edits to it only appear after another
        // notifyDataSetChanged.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entitys == null ? 0 : entitys.size();
    }

    @Override
    public Object getItem(int position) {
        return entitys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = mInflater.inflate(getLayoutId(), parent, false);
            vh = new ViewHolder(convertView, getConvertItemIds());
            convertView.setTag(vh);
        } else {
            // Every recycled row was created by the branch above, so its tag holds a ViewHolder.
            vh = (ViewHolder) convertView.getTag();
        }
        initViews(vh, position);
        return convertView;
    }

    public static class ViewHolder {
        private SparseArray<View> views = new SparseArray<View>();
        private View convertView;

        public ViewHolder(View convertView, int[] ids) {
            this.convertView = convertView;
            if (ids != null) {
                // The ids are looked up once per inflated row, so binding a recycled row needs no
                // findViewById for them.
                for (int id : ids) {
                    views.put(id, convertView.findViewById(id));
                }
            }
        }

        public View getView(int id) {
            View view = views.get(id);
            // An id that was not listed is found on first request and cached. An id that is
            // missing caches null, so it is searched again on each call.
            if (view == null) {
                view = convertView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }
    }
}
