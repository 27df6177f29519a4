/*
 * Inflates item_todo_inner for each row without binding any data from the list.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarefen.websocket.R;

public class ToDoInnerAdapter extends HXBaseAdapter<String> {

    public ToDoInnerAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_todo_inner, null);
        }
        return convertView;
    }

    /**
     * The count is fixed at two whatever mList holds, so the list always shows exactly two copies
     * of the layout.
     */
    @Override
    public int getCount() {
        return 2;
    }
}
