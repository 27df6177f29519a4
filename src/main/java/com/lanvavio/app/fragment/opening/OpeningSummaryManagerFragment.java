/*
 * Shows the opening-management menu as a three-row list and opens the matching screen on the
 * fragment stack when a row is tapped. The row titles come from a string array resource and are
 * paired by index with a fixed array of three icons. Each tap also logs the chosen feature's name
 * through requestForLog.
 */
package com.lanvavio.app.fragment.opening;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.BusinessItemAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.mode.bean.NewTeamBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 开盘管理Fragment
 */

public class OpeningSummaryManagerFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private ListView lv_main;
    private BusinessItemAdapter adapter;

    @Override
    public void initViews(ViewGroup group) {
        initView();
        setTitle("开盘管理");
        lv_main = (ListView) rootView.findViewById(R.id.lv_main);
        adapter = new BusinessItemAdapter(getActivity());
        lv_main.setAdapter(adapter);

        List<NewTeamBean> list = new ArrayList<>();
        String[] titles = getActivity().getResources().getStringArray(R.array.open_manager_title);
        // Icons pair with titles by index, so the open_manager_title array must have at most three
        // entries and be in the same order as these icons and the cases in onItemClick.
        int[] icons = new int[]{R.drawable.business_kpgl_jlgl, R.drawable.business_kpgl_qsdd, R.drawable.business_kpgl_kpzy};
        for (int i = 0; i < titles.length; i++) {
            list.add(new NewTeamBean(icons[i], titles[i], "", false));
        }
        adapter.setList(list);
        lv_main.setOnItemClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_team;
    }

    @Override
    public void setViews(ViewGroup rootView) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the list order set in initViews. Each case pushes its screen onto the
        // stack, then logs the same feature name; any other position does nothing.
        switch (position) {
            case 0:
                //客户监控
                FragmentManager.addStackFragment(context, getInstance(context, CustomerMonitoringBFragment.class.getName()));
                requestForLog("客户监控");
                break;
            case 1:
                //签署督导
                FragmentManager.addStackFragment(context, getInstance(context, SignOrderFragment.class.getName()));
                requestForLog("签署督导");
                break;
            case 2:
                //开盘摘要
                FragmentManager.addStackFragment(context, getInstance(context, OpeningSummaryFragment.class.getName()));
                requestForLog("开盘摘要");
                break;
        }
    }
}
