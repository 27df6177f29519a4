/*
 * Presents a fixed, local menu of four plan queries, each of which opens SampleFragment with a
 * different key_id. initViews builds the rows from two string-array resources and an icon array.
 * onItemClick maps the tapped position to a key_id and a log label. Nothing is fetched from the
 * network.
 */
package com.lanvavio.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.TeamNewAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.mode.bean.NewTeamBean;

import java.util.ArrayList;
import java.util.List;

public class NewPlanFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private ListView lv_main;
    private TeamNewAdapter adapter;

    @Override
    public void initViews(ViewGroup viewGroup) {
        initView();
        setTitle("计划管理");
        lv_main = (ListView) rootView.findViewById(R.id.lv_main);
        adapter = new TeamNewAdapter(getActivity());
        lv_main.setAdapter(adapter);
        List<NewTeamBean> list = new ArrayList<>();
        // Rows are built by index across titles, intros and icons. intros therefore needs at least
        // as many entries as titles, and titles can have at most four entries, or the loop throws
        // ArrayIndexOutOfBoundsException.
        String[] titles = getActivity().getResources().getStringArray(R.array.new_plan_title);
        String[] intros = getActivity().getResources().getStringArray(R.array.new_plan_intro);
        int[] icons = new int[]{R.drawable.jh_jh, R.drawable.jh_sj, R.drawable.jh_tb, R.drawable.yj_jhwc};
        for (int i = 0; i < titles.length; i++) {
            NewTeamBean bean = new NewTeamBean(icons[i], titles[i], intros[i], true);
            list.add(bean);
        }
        adapter.setList(list);
        lv_main.setOnItemClickListener(this);
    }

    /**
     * Empty because the whole menu is built in initViews.
     */
    @Override
    public void setViews(ViewGroup viewGroup) {


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_team;
    }

    /**
     * Position 0 passes key_id 1, position 1 passes 13, position 2 passes 14 and position 3 passes
     * 10; each also calls requestForLog with that row's label. Case order must stay aligned with
     * the order of the resource arrays.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        switch (position) {
            case 0:
                bundle.putInt("key_id", 1);
                FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, SampleFragment.class.getName(), bundle));
                requestForLog("计划To表查询");
                break;
            case 1:
                bundle.putInt("key_id", 13);
                FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, SampleFragment.class.getName(), bundle));
                requestForLog("实际To表查询");
                break;
            case 2:
                bundle.putInt("key_id", 14);
                FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, SampleFragment.class.getName(), bundle));
                requestForLog("填报进度查询");
                break;
            case 3:
                bundle.putInt("key_id", 10);
                FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, SampleFragment.class.getName(), bundle));
                requestForLog("计划完成");
                break;
        }
    }
}
