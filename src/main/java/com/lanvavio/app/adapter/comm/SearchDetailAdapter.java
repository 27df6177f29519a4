/*
 * Shows each HouseSearch item as a title in a TextView and a name in an AlignedTextView from the
 * item_search_detail layout. A row is inflated only when no recycled view is passed in, and both
 * texts are rewritten on every bind so reused rows show the current item.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.entity.HouseSearch;
import com.lanvavio.app.view.AlignedTextView;

public class SearchDetailAdapter extends HXBaseAdapter<HouseSearch> {

    public SearchDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_search_detail, null);
        }
        TextView title = ViewHolder.get(view, R.id.tv_01);
        AlignedTextView name = ViewHolder.get(view, R.id.tv_02);
        final HouseSearch search = mList.get(position);
        title.setText(search.getTitle());
        name.setText(search.getName());

        return view;
    }

}
