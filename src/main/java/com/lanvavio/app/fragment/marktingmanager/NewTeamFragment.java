/*
 * Team-management menu screen. initViews fills TeamNewAdapter with one row per entry in the
 * new_team_title array, pairing it with the intro string and icon at the same index. Each handled
 * tap pushes the matching screen and logs its label through requestForLog. The organisation row
 * picks its destination from the group type stored in preferences.
 */
package com.lanvavio.app.fragment.marktingmanager;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.TeamNewAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.fragment.SampleFragment;
import com.lanvavio.app.mode.bean.NewTeamBean;
import com.lanvavio.app.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class NewTeamFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    TeamNewAdapter adapter;
    private ListView lv_main;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_team;
    }

    @Override
    public void initViews(ViewGroup mainView) {
        initView();
        setTitle("团队管理");
        lv_main = (ListView) rootView.findViewById(R.id.lv_main);
        adapter = new TeamNewAdapter(getActivity());
        lv_main.setAdapter(adapter);

        List<NewTeamBean> list = new ArrayList<>();
        String[] sName = getActivity().getResources().getStringArray(R.array.new_team_title);
        String[] sInfo = getActivity().getResources().getStringArray(R.array.new_team_intro);
        int[] sIcon = {R.drawable.ic_team_01, R.drawable.ic_team_02, R.drawable.ic_team_03 , R.drawable.ic_team_05};
        // Entries are matched by index across sName, sInfo and sIcon, so the three must line up;
        // rows at index 3 or 4 get true as their last flag and the rest get false.
        for (int i = 0; i < sName.length; i++) {
            if (i == 3 || i == 4 ) {
                list.add(new NewTeamBean(sIcon[i], sName[i], sInfo[i], true));
            } else {
                list.add(new NewTeamBean(sIcon[i], sName[i], sInfo[i], false));
            }
        }
        adapter.setList(list);

        lv_main.setOnItemClickListener(this);

    }

    @Override
    public void setViews(ViewGroup mainView) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        switch (position) {
            case 0:
                // Both values default to "" when not stored, so a missing or unknown type matches
                // no branch and opens nothing, yet the visit is still logged.
                String orgID = PreferencesUtils.getString(getActivity(),"brarefen_group_id","");
                String orgType = PreferencesUtils.getString(getActivity(),"brarefen_group_type","");
                // Type "1" opens the whole-group view with no arguments, "2" opens this group's
                // company screen keyed by key_id, and "3" opens a project detail that uses the
                // group id as project id with an empty company id.
                if(orgType.equals("1")){
                    FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, NewTeamOrgFragment.class.getName()));
                }else if(orgType.equals("2")){
                    Bundle companyBundle = new Bundle();
                    companyBundle.putString("key_id",orgID);
                    FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, NewTeamCompanyFragment.class.getName(), companyBundle));
                }else if(orgType.equals("3")){
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("key_company_id","" );
                    bundle1.putString("key_project_id",orgID);
                    FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, TeamCompanyDetailFragment.class.getName(), bundle1));
                }
                requestForLog("组织结构");
                break;
            case 1:
                FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, PersonsAmountFragment.class.getName()));
                requestForLog("人员数量");
                break;
            case 2:
                FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, AchievementForTeamFragment.class.getName()));
                requestForLog("团队业绩");
                break;
            case 3:
                // SampleFragment receives 5 under key_id; position 3 is the last case handled, so
                // a tap on any later row does nothing.
                bundle.putInt("key_id", 5);
                FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, SampleFragment.class.getName(), bundle));
                requestForLog("培训学习");
                break;
        }
    }
}
