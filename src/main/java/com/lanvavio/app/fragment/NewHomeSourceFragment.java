/*
 * Builds the housing-stock menu. initViews lists five entries from parallel title and intro
 * arrays, all flagged false, in a ListView backed by TeamNewAdapter. onItemClick turns the tapped
 * position into a pushed fragment. Positions 0 and 1 both open PublicH5Fragment, and differ only
 * in the page title and the URL_NAME value. Positions 2 to 4 push dedicated fragments with no
 * arguments. Each case logs its label through requestForLog.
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
import com.lanvavio.app.fragment.housesource.EnableToSaleFragment;
import com.lanvavio.app.fragment.housesource.HousePriceMainFragment;
import com.lanvavio.app.fragment.housesource.HouseSourceSearchFragment;
import com.lanvavio.app.mode.bean.NewTeamBean;
import com.lanvavio.app.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class NewHomeSourceFragment extends BaseFragment implements AdapterView.OnItemClickListener{

    private ListView lv_main;
    private TeamNewAdapter adapter;

    @Override
    public void initViews(ViewGroup container) {

        initView();
        setTitle("房源管理");
        lv_main = (ListView) rootView.findViewById(R.id.lv_main);
        adapter = new TeamNewAdapter(getActivity());
        lv_main.setAdapter(adapter);
        List<NewTeamBean> list = new ArrayList<>();
        String toshow_home[] = getActivity().getResources().getStringArray(R.array.new_home_s_title);
        String toshow_home_intron[] = getActivity().getResources().getStringArray(R.array.new_home_intro);

        // Five icons are indexed by the title loop, so the title and intro resources need at least
        // as many entries, matching the switch order.
        int new_home_icon[] = {R.drawable.fy_ztyl, R.drawable.fy_ssxk,R.drawable.fy_kshz,R.drawable.fy_fycx, R.drawable.fy_jgcx};
        for (int i =0 ;i < toshow_home.length;i ++){
            list.add(new NewTeamBean(new_home_icon[i],toshow_home[i],toshow_home_intron[i],false));
        }
            adapter.setList(list);
        lv_main.setOnItemClickListener(this);
    }

    @Override
    public void setViews(ViewGroup container) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_team;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {


            //房态一览
            case 0:
                // Here the log call comes before the bundle is built, while cases 2 to 4 log after
                // pushing. The order does not change which fragment opens.
                requestForLog("房源状态一览");

                Bundle bundle2 = new Bundle();
              // The single parameter is the value stored under brarefenUserid, whatever the variable
              // name says. PublicH5Fragment receives it as a one-element list.
              String[] projectId2 = new String[]{PreferencesUtils.getString("brarefenUserid")};
                bundle2.putStringArray("PARAM_STRING_LIST", projectId2);
                // The keys must be spelled exactly as written, FRAMGENT_NAME included, because
                // PublicH5Fragment reads the values under these strings.
                bundle2.putString("FRAMGENT_NAME", "房源状态一览");
                // URL_NAME carries a name, not an address. The name is what separates this page
                // from the one in case 1.
                bundle2.putString("URL_NAME", "getRoomStatusUrl");

                FragmentManager.addStackFragment(context,
                        BaseFragment.getInstance(context, PublicH5Fragment.class.getName(), bundle2));
                break;

            //实时销控
            case 1:
                requestForLog("实时销控");
                Bundle bundle = new Bundle();
                // This is the same single-element parameter list as case 0, built from the value
                // stored under brarefenUserid.
                String[] projectId = new String[]{PreferencesUtils.getString("brarefenUserid")};
                bundle.putStringArray("PARAM_STRING_LIST", projectId);
                bundle.putString("FRAMGENT_NAME", "实时销控");
                bundle.putString("URL_NAME", "getJFRoomSalesControlUrl");

                FragmentManager.addStackFragment(context,
                        BaseFragment.getInstance(context, PublicH5Fragment.class.getName(), bundle));

                break;

            //可售货值
            case 2:
                FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, EnableToSaleFragment.class.getName()));
                requestForLog("可售货值");
                break;
            //房源查询
            case 3:
                FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, HouseSourceSearchFragment.class.getName()));
                requestForLog("房源查询");
                break;
            //价格查询
            case 4:
                FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, HousePriceMainFragment.class.getName()));
                requestForLog("房源价格查询");
                break;


        }
    }
}
