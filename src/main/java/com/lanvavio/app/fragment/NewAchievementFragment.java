/*
 * Builds the performance menu. initViews fills a ListView, backed by TeamNewAdapter, with one
 * NewTeamBean per title resource entry, paired by index with an intro and an icon. It then
 * registers this fragment as the click listener. onItemClick maps each position to a fragment
 * pushed with FragmentManager.addStackFragment, so the title resource, the icon array and the
 * switch cases must stay in the same order. Position 0 chooses its target from the group type
 * saved in preferences. Positions 1 to 3 all open SampleFragment, each with its own key_id.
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
import com.lanvavio.app.fragment.marktingmanager.TeamAchievement2Fragment;
import com.lanvavio.app.fragment.marktingmanager.TeamAchievement3Fragment;
import com.lanvavio.app.fragment.marktingmanager.TeamAchievementFragment;
import com.lanvavio.app.mode.bean.NewTeamBean;
import com.lanvavio.app.mode.bean.PostHelper;
import com.lanvavio.app.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewAchievementFragment extends BaseFragment implements AdapterView.OnItemClickListener{

    private ListView lv_main;
    private TeamNewAdapter adapter;

    @Override
    public void initViews(ViewGroup container) {

        initView();
        setTitle("业绩管理");

        lv_main = (ListView) rootView.findViewById(R.id.lv_main);
        adapter = new TeamNewAdapter(getActivity());
        lv_main.setAdapter(adapter);
        List<NewTeamBean> list = new ArrayList<>();

        // Titles and intros are parallel arrays. The loop is bounded by the title count, so the
        // intro array and the four-entry icon array need at least that many entries.
        String toshow_achieve[] = getActivity().getResources().getStringArray(R.array.new_achieve_title);
        String toshow_achieve_intron[] = getActivity().getResources().getStringArray(R.array.new_achieve_intro);
        int new_achieve_icon[] = {R.drawable.yj_yjcx,R.drawable.yj_jhwc,R.drawable.yj_ztzj,R.drawable.yj_cjb};
        for (int i =0 ;i < toshow_achieve.length;i ++){
            // Positions 1, 2 and 3 get true as the last NewTeamBean argument, and position 0 gets
            // false. The flagged positions are exactly the ones onItemClick sends to
            // SampleFragment.
            if (i ==1||i ==2||i ==3){
                list.add(new NewTeamBean(new_achieve_icon[i],toshow_achieve[i],toshow_achieve_intron[i],true));
            }else {
                list.add(new NewTeamBean(new_achieve_icon[i],toshow_achieve[i],toshow_achieve_intron[i],false));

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
            //业绩查询
            case 0:
                String eType = PreferencesUtils.getString(getActivity(),"brarefen_group_type","");
                // The current time in epoch milliseconds is stored as a string before the type
                // check. Only the type 2 and type 3 branches pass the bundle on, so the last
                // branch drops it.
                bun.putString("KEY_SHOW_TIME",""+new Date().getTime());
                // Type "3" opens the project-level view with the stored project id. Type "2" opens
                // the group-level view with the stored group id. Any other value, including the
                // empty default when nothing is saved, opens TeamAchievementFragment with no
                // arguments.
                if (eType.equals("3")){
                    bun.putString("key_show_pid",PreferencesUtils.getString(getActivity(),"brarefen_project_id",""));
                    FragmentManager.addStackFragment(context, BaseFragment.getInstance(context,
                            TeamAchievement3Fragment.class.getName(),
                            bun));
                }else  if (eType.equals("2")){
                    bun.putString("key_show_pid",PreferencesUtils.getString(getActivity(),"brarefen_group_id",""));
                    // The same group id goes both into the bundle and to the static
                    // PostHelper.setProjectId. It is set before TeamAchievement2Fragment is
                    // created.
                    PostHelper.setProjectId(PreferencesUtils.getString(getActivity(),"brarefen_group_id",""));
                    FragmentManager.addStackFragment(context, BaseFragment.getInstance(context,
                            TeamAchievement2Fragment.class.getName(),
                            bun));
                }else {
                FragmentManager.addStackFragment(context,
                        BaseFragment.getInstance(context, TeamAchievementFragment.class.getName()));
            }
            break;
            //计划完成
            case 1:
                bun.putInt("key_id", 10);
                FragmentManager.addStackFragment(context,
                        BaseFragment.getInstance(context, SampleFragment.class.getName(), bun));
                break;

//在途资金
            case 2:
                bun.putInt("key_id", 11);
                FragmentManager.addStackFragment(context,
                        BaseFragment.getInstance(context, SampleFragment.class.getName(), bun));

                break;
//成交比
            case 3:
                bun.putInt("key_id", 12);
                FragmentManager.addStackFragment(context,
                        BaseFragment.getInstance(context, SampleFragment.class.getName(), bun));
                break;
        }
    }
}
