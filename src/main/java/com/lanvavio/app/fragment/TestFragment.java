/*
 * Fragment on the fragment_test layout. In initViews it finds the timeline grid and builds a list
 * of nine TimeLineBean entries that share one text and "10", drawn from four drawables: tb1 to tb3
 * once each and tb4 six times.
 */
package com.lanvavio.app.fragment;

import android.view.ViewGroup;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.mode.bean.TimeLineBean;
import com.lanvavio.app.view.girdlayout.TimeLineGridLayout;

import java.util.ArrayList;
import java.util.List;

public class TestFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    public void setViews(ViewGroup rootView) {

    }

    @Override
    public void initViews(ViewGroup rootView) {

        // Looks the view up through the base class's rootView field, not the rootView parameter.
        TimeLineGridLayout bsrId = (TimeLineGridLayout) this.rootView.findViewById(R.id.timeline);
        List<TimeLineBean> list = new ArrayList<>();
        // Each entry gets the same text and "10"; only the drawable resource differs.
        list.add(new TimeLineBean("测试撒是多少",R.drawable.tb1,"10"));
        list.add(new TimeLineBean("测试撒是多少",R.drawable.tb2,"10"));
        list.add(new TimeLineBean("测试撒是多少",R.drawable.tb3,"10"));
        list.add(new TimeLineBean("测试撒是多少",R.drawable.tb4,"10"));
        list.add(new TimeLineBean("测试撒是多少",R.drawable.tb4,"10"));
        list.add(new TimeLineBean("测试撒是多少",R.drawable.tb4,"10"));
        list.add(new TimeLineBean("测试撒是多少",R.drawable.tb4,"10"));
        list.add(new TimeLineBean("测试撒是多少",R.drawable.tb4,"10"));
        list.add(new TimeLineBean("测试撒是多少",R.drawable.tb4,"10"));
    }
}
