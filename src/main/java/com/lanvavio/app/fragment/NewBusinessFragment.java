/*
 * Builds the business menu and routes taps on its eight entries. initViews pairs the title and
 * intro resource arrays, by index, with eight drawables in a ListView backed by TeamNewAdapter. It
 * then registers this fragment for item clicks. onItemClick pushes a fragment for the tapped
 * position with FragmentManager.addStackFragment. The SampleFragment entries are told apart only
 * by the key_id in the bundle. Every case finishes with requestForLog, passing the entry's label.
 * Position 0 chooses among three fragments by the group type saved in preferences.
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
import com.lanvavio.app.fragment.businessmanager.CardCompanyFragment;
import com.lanvavio.app.fragment.businessmanager.CardManagerFragment;
import com.lanvavio.app.fragment.businessmanager.CardProjectFragment;
import com.lanvavio.app.fragment.businessmanager.SubscriptionManagerFragment;
import com.lanvavio.app.fragment.opening.OpeningSummaryManagerFragment;
import com.lanvavio.app.fragment.process.ProcessMainFragment;
import com.lanvavio.app.mode.bean.NewTeamBean;
import com.lanvavio.app.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class NewBusinessFragment extends BaseFragment implements AdapterView.OnItemClickListener{

    private ListView lv_main;
    private TeamNewAdapter adapter;

    @Override
    public void initViews(ViewGroup container) {
        initView();
        setTitle("业务管理");

        lv_main = (ListView) rootView.findViewById(R.id.lv_main);
        adapter = new TeamNewAdapter(getActivity());
        lv_main.setAdapter(adapter);
        List<NewTeamBean> list = new ArrayList<>();

        // The loop runs over the title count. The intro array and the eight-element icon array
        // must have at least as many entries, in the same order as the switch in onItemClick.
        String toshow_business[] = getActivity().getResources().getStringArray(R.array.new_business_title);
        String toshow_business_intron[] = getActivity().getResources().getStringArray(R.array.new_business_intro);

        int new_business_icon[] = {R.drawable.yw_pkgl
                ,R.drawable.yw_dsgl
                ,R.drawable.yw_rggl
                ,R.drawable.yw_qygl
                ,R.drawable.yw_lpgl
                ,R.drawable.yw_lcjk
                ,R.drawable.yj_ztzj
                ,R.drawable.yj_cjb};
        for (int i =0 ;i < toshow_business.length;i ++){
            // The flag is true for positions 1, 3, 6 and 7, which are exactly the positions opened
            // as SampleFragment. Position 2 also carries a key_id, but it opens
            // SubscriptionManagerFragment and stays false.
            if (i==1||i==3||i>5){
                list.add(new NewTeamBean(new_business_icon[i],toshow_business[i],toshow_business_intron[i],true));
            }else {
                list.add(new NewTeamBean(new_business_icon[i],toshow_business[i],toshow_business_intron[i],false));

            }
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
        Bundle bun = new Bundle();
        switch (position) {
            //排卡管理
            case 0:
                // The group id is read for every tap on position 0, but only the type "2" branch
                // uses it.
                String group_id = PreferencesUtils.getString(getActivity(),"brarefen_group_id","");
                String eType = PreferencesUtils.getString(getActivity(),"brarefen_group_type","");
                // Type "1" opens CardManagerFragment with an empty bundle. Type "2" passes the
                // group id as key_company_id. Type "3" passes the stored project id as
                // key_project_id. Any other value, including the empty default, pushes nothing,
                // yet the tap is still logged below.
                if ("1".equals(eType)) {
                    FragmentManager.addStackFragment(context, BaseFragment.getInstance(context,
                            CardManagerFragment.class.getName(),
                            bun));
                } else if ("2".equals(eType)) {
                    bun.putString("key_company_id", group_id);
                    FragmentManager.addStackFragment(context, BaseFragment.getInstance(context,
                            CardCompanyFragment.class.getName(),
                            bun));
                }else if ("3".equals(eType)) {
                    bun.putString("key_project_id", PreferencesUtils.getString(getActivity(),"brarefen_project_id",""));
                    FragmentManager.addStackFragment(context, BaseFragment.getInstance(context,
                            CardProjectFragment.class.getName(),
                            bun));
                }
                // Logging comes after the navigation call, with the same label for all three group
                // types.
                requestForLog("排卡管理");
                break;
            //电商管理
            case 1:
                bun.putInt("key_id", 7);
                FragmentManager.addStackFragment(context,
                        BaseFragment.getInstance(context, SampleFragment.class.getName(), bun));
                requestForLog("电商管理");
                break;

//认购管理
            case 2:
                // key_id 8 sits in the numbering used by the SampleFragment cases, but here it
                // goes to SubscriptionManagerFragment.
                bun.putInt("key_id", 8);
                FragmentManager.addStackFragment(context,
                        BaseFragment.getInstance(context, SubscriptionManagerFragment.class.getName(), bun));
                requestForLog("认购管理");
                break;
//签约管理
            case 3:
                bun.putInt("key_id", 9);
                FragmentManager.addStackFragment(context,
                        BaseFragment.getInstance(context, SampleFragment.class.getName(), bun));
                requestForLog("签约管理");
                break;
//开盘管理
            case 4:
                // Positions 4 and 5 push their fragments without arguments, so the Bundle made at
                // the top goes unused for them.
                FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, OpeningSummaryManagerFragment.class.getName()));
                requestForLog("开盘管理");
                break;
//流程监控
            case 5:
                FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, ProcessMainFragment.class.getName()));
                requestForLog("流程监控");
                break;
//在途资金
                case  6:
                // This uses the same key_id as the matching entry in the achievement menu, so both
                // menus open the same SampleFragment content.
                bun.putInt("key_id", 11);
                FragmentManager.addStackFragment(context,
                        BaseFragment.getInstance(context, SampleFragment.class.getName(), bun));
                    requestForLog("在途资金");
            break;
              //成交比
                case  7:
                bun.putInt("key_id", 12);
                FragmentManager.addStackFragment(context,
                        BaseFragment.getInstance(context, SampleFragment.class.getName(), bun));
                    requestForLog("成交比");
            break;
        }
    }
}
