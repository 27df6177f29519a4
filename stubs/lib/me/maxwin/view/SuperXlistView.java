// Stand-in for the SuperXlistView variant of the Maxwin XListView: only the members this app calls.
package me.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;

public class SuperXlistView extends XListView {

    public SuperXlistView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** key 原用于按页面记刷新时间；这里没有下拉头，不用它 */
    public void setOnRefreshListener(String key, XListView.IXListViewListener l) {
        setXListViewListener(l);
    }

    /** 结束刷新与加载 */
    public void completeLoad() {
        stopRefresh();
        stopLoadMore();
    }
}
