// Stand-in for LoadingViewFinal (RecyclerViewFinal/HeaderAndFooterRecyclerViewAdapter): only the members this app calls.
package cn.finalteam.loadingviewfinal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/** 每个挂上的行点击时，把它的 ViewHolder 与适配器位置交给点击监听 */
public class RecyclerViewFinal extends RecyclerView {

    private HeaderAndFooterRecyclerViewAdapter.OnItemClickListener mOnItemClickListener;

    public RecyclerViewFinal(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(v -> {
                    ViewHolder vh = getChildViewHolder(v);
                    if (mOnItemClickListener != null && vh.getAdapterPosition() != NO_POSITION) {
                        mOnItemClickListener.onItemClick(vh, vh.getAdapterPosition());
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public void setOnItemClickListener(HeaderAndFooterRecyclerViewAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
