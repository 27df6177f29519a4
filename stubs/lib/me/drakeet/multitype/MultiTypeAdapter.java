// Stand-in for the MultiType 2.x API (ItemViewProvider/MultiTypeAdapter): only the members this app calls.
package me.drakeet.multitype;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 按条目的类选择已注册的 ItemViewProvider；视图类型即注册序号。
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<?> mItems;
    private final List<Class<?>> mClasses = new ArrayList<>();
    private final List<ItemViewProvider> mProviders = new ArrayList<>();

    public MultiTypeAdapter(List<?> items) {
        mItems = items;
    }

    /** 同一个类再次注册时替换其提供者 */
    public void register(Class<?> clazz, ItemViewProvider provider) {
        int i = mClasses.indexOf(clazz);
        if (i >= 0) {
            mProviders.set(i, provider);
        } else {
            mClasses.add(clazz);
            mProviders.add(provider);
        }
    }

    /** 没有全局类型池：已注册的类型保持不变 */
    public void applyGlobalMultiTypePool() {
    }

    int indexOf(Class<?> clazz) {
        // Only an exact class match counts here; the library also accepts a subclass of a
        // registered class.
        return mClasses.indexOf(clazz);
    }

    @Override
    public int getItemViewType(int position) {
        Object item = mItems.get(position);
        int type = indexOf(item.getClass());
        if (type < 0) {
            throw new IllegalStateException("未注册的条目类型: " + item.getClass().getName());
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mProviders.get(viewType).onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mProviders.get(holder.getItemViewType()).onBindViewHolder(holder, mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
