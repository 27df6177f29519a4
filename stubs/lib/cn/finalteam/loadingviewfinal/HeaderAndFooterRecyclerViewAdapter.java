// Stand-in for LoadingViewFinal (RecyclerViewFinal/HeaderAndFooterRecyclerViewAdapter): only the members this app calls.
package cn.finalteam.loadingviewfinal;

import android.support.v7.widget.RecyclerView;

/** 只用到其中的行点击回调接口 */
public final class HeaderAndFooterRecyclerViewAdapter {

    private HeaderAndFooterRecyclerViewAdapter() {
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder vh, int position);
    }
}
