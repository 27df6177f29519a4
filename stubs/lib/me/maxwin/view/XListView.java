// Stand-in for the Maxwin XListView pull-to-refresh ListView: only the members this app calls.
// Its header row (as in the library, so item positions start at 1) shows "正在刷新..." only while
// refreshing; dragging down at the top calls onRefresh; a plain footer "加载更多" calls
// onLoadMore when tapped or when the list is scrolled to its end (only while pull-load is enabled).
package me.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private final TextView mFooter, mHeader;
    private IXListViewListener mListener;
    private OnScrollListener mScrollListener;
    private boolean mPullLoad, mPullRefresh = true, mFooterAdded, mLoading, mRefreshing;
    private float mDownY;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setPadding(pad, pad, pad, pad);
        mFooter.setText("加载更多");
        mFooter.setOnClickListener(v -> startLoadMore());
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setPadding(pad, pad, pad, pad);
        mHeader.setText("正在刷新...");
        mHeader.setVisibility(GONE);
        LinearLayout header = new LinearLayout(context);
        header.addView(mHeader, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addHeaderView(header, null, false);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                if (state == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
                    startLoadMore();
                }
                if (mScrollListener != null) {
                    mScrollListener.onScrollStateChanged(view, state);
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (mScrollListener != null) {
                    mScrollListener.onScroll(view, first, visible, total);
                }
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    public void setXListViewListener(IXListViewListener l) {
        mListener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoad = enable;
        if (enable && !mFooterAdded) {
            addFooterView(mFooter, null, false);
        } else if (!enable && mFooterAdded) {
            removeFooterView(mFooter);
        }
        mFooterAdded = enable;
    }

    public void stopRefresh() {
        mRefreshing = false;
        mHeader.setVisibility(GONE);
    }

    public void stopLoadMore() {
        mLoading = false;
        mFooter.setText("加载更多");
    }

    /** 下拉头不显示刷新时间 */
    public void setRefreshTime(String time) {
    }

    private void startLoadMore() {
        if (mPullLoad && !mLoading && mListener != null) {
            mLoading = true;
            mFooter.setText("正在加载...");
            mListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && mPullRefresh && !mRefreshing && mListener != null
                && getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0)
                && ev.getY() - mDownY > 60 * getResources().getDisplayMetrics().density) {
            // A release more than 60 dp below the touch-down point, with the list at its top,
            // starts a refresh; the library instead checks how far its header has been pulled
            // open.
            mRefreshing = true;
            mHeader.setVisibility(VISIBLE);
            mListener.onRefresh();
        }
        return super.onTouchEvent(ev);
    }
}
