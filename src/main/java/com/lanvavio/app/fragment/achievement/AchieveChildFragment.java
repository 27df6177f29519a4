/*
 * Shows one achievement list. The "child_type" argument ("house" or "money") picks which header
 * row is made visible. Rows come from an AchieveLvAdapter built during first view setup. The
 * parent fragment pushes rows in through setDatas and empties them through clearDatas; both do
 * nothing until initViews has created the adapter.
 */
package com.lanvavio.app.fragment.achievement;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.achieve.AchieveLvAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.mode.entity.AchieveData;

import java.util.List;

public class AchieveChildFragment extends BaseFragment {
    private LinearLayout ll_house;
    private LinearLayout ll_money;
    private ListView lv_main;
    private AchieveLvAdapter adapter;
    private String childType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_achieve_child;
    }

    @Override
    public void initViews(ViewGroup view) {

        findViews();

        // Arguments must be set before the view is built. Any other or empty type leaves both
        // header rows as the layout defines them.
        childType = getArguments().getString("child_type");
        if (!TextUtils.isEmpty(childType) && childType.equals("house")) {
            ll_house.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(childType) && childType.equals("money")) {
            ll_money.setVisibility(View.VISIBLE);
        }
        initLvAdapter();

    }

    @Override
    public void setViews(ViewGroup view) {


    }

    private void initLvAdapter() {
        // The guard keeps one adapter per fragment, so a second initViews does not drop rows
        // already pushed.
        if (adapter == null) {
            adapter = new AchieveLvAdapter(getActivity(), childType);
            lv_main.setAdapter(adapter);
        }

    }

    private void findViews() {
        ll_house = (LinearLayout) rootView.findViewById(R.id.ll_house);
        ll_money = (LinearLayout) rootView.findViewById(R.id.ll_money);
        lv_main = (ListView) rootView.findViewById(R.id.lv_main);
    }

    /**
     * Calls made before the adapter exists are ignored.
     */
    public void setDatas(List<AchieveData> data) {
        if (adapter != null) {
            adapter.setList(data);
        }
    }

    public void clearDatas() {
        if (adapter != null) {
            adapter.clearData();
        }
    }

}
