/*
 * Shows one tab of monitoring data as a five-column list under a fixed header. Its parent fills it
 * through setData and clearData, and a scroll listener toggles the parent's shared
 * SwipeRefreshLayout so pull-to-refresh only works while this list is scrolled to the top.
 */
package com.lanvavio.app.fragment.opening;

import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.CustomerMonitoringBAdapter;
import com.lanvavio.app.base.HxBaseFragment;
import com.lanvavio.app.mode.entity.DataBbEntity;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户监控B子Frgament
 */
public class CustomerMonitoringChildFragment extends HxBaseFragment {
    private ListView lv_main;
    private SwipeRefreshLayout swp;
    private final String[] titles = {"团队", "应到\n人数", "实到\n人数", "认购\n待审", "认购\n完成"};
    private CustomerMonitoringBAdapter adapter;
    /**
     * The adapter is built over this same list instance, so setData and clearData change it in
     * place and then only need to notify the adapter.
     */
    private List<DataBbEntity> mList = new ArrayList<>();

    public CustomerMonitoringChildFragment() {
    }
    /**
     * The parent passes in its swipe layout; with the no-argument constructor swp stays null and
     * the scroll listener leaves refresh state alone.
     */
    public CustomerMonitoringChildFragment(SwipeRefreshLayout swp) {
        this.swp = swp;
    }

    @Override
    public void initViews(ViewGroup container) {
        lv_main = (ListView) rootView.findViewById(R.id.lv_main);
        TitleView title_view = (TitleView) rootView.findViewById(R.id.title_view);
        title_view.setNormalTitle(titles);
        adapter = new CustomerMonitoringBAdapter(getActivity(), mList);
        lv_main.setAdapter(adapter);
        lv_main.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Refresh is enabled only when position 0 is the first visible item and its top is
                // flush with the list top; an empty list has no children, so the enabled state is
                // left unchanged.
                if (lv_main != null && lv_main.getChildCount() > 0) {
                    // check if the first item of the list is visible
                    boolean firstItemVisible = lv_main.getFirstVisiblePosition() == 0;
                    // check if the top of the first item is visible
                    boolean topOfFirstItemVisible = lv_main.getChildAt(0).getTop() == 0;
                    // enabling or disabling the refresh layout
                    boolean enable = firstItemVisible && topOfFirstItemVisible;
                    if(swp != null){
                        swp.setEnabled(enable);
                    }
                }
            }
        });
    }

    @Override
    public void setViews(ViewGroup container) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer_monitoring_child;
    }

    @Override
    public void onRequestSuccess(Message msg) {

    }

    /**
     * Replaces the contents with data, leaving the list empty for null or empty input; if no
     * adapter exists yet one is created and attached, otherwise notifying suffices because the
     * shared list was already changed.
     */
    public void setData(List<DataBbEntity> data) {
        mList.clear();
        if (!ListUtils.isEmpty(data))
            mList.addAll(data);
        if (adapter == null) {
            adapter = new CustomerMonitoringBAdapter(getActivity(), mList);
            lv_main.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Works like setData with no data: empties the shared list and refreshes the view.
     */
    public void clearData() {
        mList.clear();
        if (adapter == null) {
            adapter = new CustomerMonitoringBAdapter(getActivity(), mList);
            lv_main.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
