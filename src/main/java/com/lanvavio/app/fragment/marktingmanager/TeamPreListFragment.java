/*
 * Lists the organizations returned for a project and team, and opens a detail screen for the one
 * tapped. initViews reads the project id, team id, title and DSM name from the arguments and sends
 * the request. The reply arrives in onRequestSuccess, which checks for the REQUEST_DATA tag in
 * arg1. Tapping a row pushes TeamTeamFragment with the same project and team ids plus the row's
 * name and id.
 */
package com.lanvavio.app.fragment.marktingmanager;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.multitype.TeamPreListAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.base.HxBaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.bean.OrgListByAgent;
import com.lanvavio.app.mode.entity.OrgListByAgentBean;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.ToastUtil;

import java.util.List;

/**
 * desc:代理公司人员机构
 */

public class TeamPreListFragment extends HxBaseFragment {

    /**
     * Kept as a field because the row click passes it on to the next screen.
     */
    private String projectId;

    private final int REQUEST_DATA = 102;

    private RecyclerView rv_main;
    private String teamId;
    private String dstName;


    @Override
    public void onRequestSuccess(Message msg) {
        // Only a reply with ret "1" and at least one organization builds the list, with a new
        // layout manager and adapter for each such reply; any other reply shows the server message
        // as a toast.
        if (msg.arg1 == REQUEST_DATA) {
            OrgListByAgent data = (OrgListByAgent) msg.obj;
            if (data.ret.equals("1") && !ListUtils.isEmpty(data.Data)) {
                //创建默认的线性LayoutManager
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                rv_main.setLayoutManager(mLayoutManager);
                TeamPreListAdapter adapter = new TeamPreListAdapter(data.Data);
                rv_main.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The tapped row's bean supplies the title and key_id for the next screen.
                        OrgListByAgentBean listByAgentBean = (OrgListByAgentBean) adapter.getItem(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("key_project_id", projectId);
                        bundle.putString("key_team_id", teamId);
                        bundle.putString("key_name", listByAgentBean.getOrgName());
                        bundle.putString("key_id", listByAgentBean.getID());
                        FragmentManager.addStackFragment(context, getInstance(context, TeamTeamFragment.class.getName(), bundle));
                    }
                });
            } else {
                ToastUtil.makeShortText(context, data.msg);
            }
        }
    }

    @Override
    public void initViews(ViewGroup group) {
        initView();
        projectId = getPostString("key_project_id");
        teamId = getPostString("key_team_id");
        String name = getPostString("key_name");
        dstName = getPostString("key_dsm_name");
        // Falls back to the title "团队" when no name was passed.
        if (TextUtils.isEmpty(name)) {
            setTitle("团队");
        } else {
            setTitle(name);
        }
        rv_main = (RecyclerView) rootView.findViewById(R.id.rv_main);
        requestData();
    }

    private void requestData() {
        Message message = new Message();
        message.arg1 = REQUEST_DATA;
        message.setTarget(mHandler);
        // The request combines the stored "brarefenUserid" preference with the project id, team id
        // and DSM name from the arguments.
        API.getOrgListByAgentID(message, PreferencesUtils.getString("brarefenUserid"), projectId, teamId, dstName);
    }

    @Override
    public void setViews(ViewGroup group) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_team_pre_list;
    }

}
