/*
 * Gives app adapters a local base type that forwards both framework constructors, context alone or
 * context with a data list.
 */
package com.lanvavio.app.base;

import android.content.Context;

import java.util.List;

public abstract class BaseAdapter extends com.zenrarex.frame.base.BaseAdapter {

    public BaseAdapter(Context context) {
        super(context);
    }

    public BaseAdapter(Context context, List datas) {
        super(context, datas);
    }

}
