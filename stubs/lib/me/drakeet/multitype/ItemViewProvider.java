// Stand-in for the MultiType 2.x API (ItemViewProvider/MultiTypeAdapter): only the members this app calls.
package me.drakeet.multitype;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * 一种条目类型的视图提供者：建行、绑数据。
 */
public abstract class ItemViewProvider<T, VH extends RecyclerView.ViewHolder> {

    protected abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent);

    protected abstract void onBindViewHolder(VH holder, T t);
}
