/*
 * Builds the customer menu. initViews lists three entries from parallel title and intro resource
 * arrays, each with its icon, in a ListView backed by TeamNewAdapter. onItemClick pushes the
 * fragment for the tapped position and then calls requestForLog with the entry's label. Only
 * position 2 needs arguments: it opens SampleFragment with key_id 4.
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
import com.lanvavio.app.fragment.customerquery.CustomerListQueryFragment;
import com.lanvavio.app.mode.bean.NewTeamBean;

import java.util.ArrayList;
import java.util.List;

public class NewClientFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private ListView lv_main;
    private TeamNewAdapter adapter;

    @Override
    public void initViews(ViewGroup container) {

        initView();
        setTitle("客户管理");
        lv_main = (ListView) rootView.findViewById(R.id.lv_main);
        adapter = new TeamNewAdapter(getActivity());
        lv_main.setAdapter(adapter);
        List<NewTeamBean> list = new ArrayList<>();

        String toshow_client[] = getActivity().getResources().getStringArray(R.array.new_client_s_title);
        String toshow_client_intron[] = getActivity().getResources().getStringArray(R.array.new_client_intro);
        // The loop is bounded by the title count. The intro array and this three-element icon
        // array need at least that many entries, in the order used by onItemClick.
        int new_client_icon[] = {R.drawable.kh_khcx, R.drawable.kh_khtz, R.drawable.kh_khfx};
        for (int i = 0; i < toshow_client.length; i++){
            // Only position 2 is flagged true, and it is the one entry opened as SampleFragment.
            if (i==2){
                list.add(new NewTeamBean(new_client_icon[i],toshow_client[i],toshow_client_intron[i],true));
            }else {
                list.add(new NewTeamBean(new_client_icon[i],toshow_client[i],toshow_client_intron[i],false));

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
        // Declared without a value because only case 2 builds a bundle. Cases 0 and 1 push
        // fragments that take no arguments.
        Bundle bun;
        switch (position) {
            //客户查询
            case 0:
                FragmentManager.addStackFragment(context,
                   BaseFragment.getInstance(context, CustomerListQueryFragment.class.getName()));
                requestForLog("客户查询");
                break;

//客户台账
            case 1:
                FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, ClientFragment.class.getName()));
                requestForLog("客户台账");
                break;
//客户分析
                case  2:
                bun = new Bundle();
                bun.putInt("key_id", 4);
                FragmentManager.addStackFragment(context,
                    BaseFragment.getInstance(context, SampleFragment.class.getName(), bun));
                requestForLog("客户分析");
            break;
        }
    }
}
