/*
 * Shows a team's members and sub-organisations as a collapsible RecyclerView list. initViews gets
 * the project, team and org ids either from the server through getTeamInfo (when getUserType
 * returns 2) or from the fragment arguments, then requestOrgList fetches the team tree. Responses
 * arrive on mHandler and are routed by msg.arg1. setListDatas flattens the tree into cacheList
 * (every entry) and items (only the entries not hidden), and the adapter is bound to items.
 * shouleToggle relies on that state: it flips hidden on one group's entries in cacheList and
 * rebuilds items, so it only works after setListDatas has filled both lists and created the
 * adapter.
 */
package com.lanvavio.app.fragment.marktingmanager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.multitype.BaseToggle;
import com.lanvavio.app.adapter.multitype.ChildTitle;
import com.lanvavio.app.adapter.multitype.ChildTitleProvider;
import com.lanvavio.app.adapter.multitype.CompanyTeamHeader;
import com.lanvavio.app.adapter.multitype.CompanyTeamHeaderProvider;
import com.lanvavio.app.adapter.multitype.EmptyView;
import com.lanvavio.app.adapter.multitype.EmptyViewProvider;
import com.lanvavio.app.adapter.multitype.OnToggleClickListener;
import com.lanvavio.app.adapter.multitype.TeamItemChildProvider;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.fragment.main.PersonInfoDetailFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.bean.DQTeamInfoBean;
import com.lanvavio.app.mode.bean.ManagerUserInfoBean;
import com.lanvavio.app.mode.bean.TeamTeamBean;
import com.lanvavio.app.mode.entity.DQTeamInfo;
import com.lanvavio.app.mode.entity.ManagerUserInfo;
import com.lanvavio.app.mode.entity.TeamItemChild;
import com.lanvavio.app.mode.entity.TeamTeam;
import com.lanvavio.app.mode.entity.TeamTeamChild;
import com.lanvavio.app.mode.entity.TeamTeamChild02;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.BrarefenUtil;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.ToastUtil;
import com.lanvavio.app.widget.dialog.PersonAllInfoDialog;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.MultiTypeAsserts;

/**
 * 团队-团队 fragment
 */
public class TeamTeamFragment extends BaseFragment implements TeamItemChildProvider.OnTabNameClickListener, OnToggleClickListener {
    /**
     * arg1 tags set on each outgoing Message so the shared handler can tell which request a
     * response belongs to.
     */
    private final int GETDATA = 121;
    private int GETPERSONDATA =122;
    private final int GET_TEAM_INFO = 123;     //根据登录用户的uid获取团队信息。
    private RecyclerView rv_main;
    private MultiTypeAdapter adapter;

    private String projectId;
    private String teamId;
    private String org_id;

    PersonAllInfoDialog dialog;

    /**
     * msg.what selects the outcome. 1 carries a parsed response, 2 a failure whose text is toasted
     * (error preferred over msg), and 3 and 4 show and clear the waiting indicator.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    clearWaiting();
                    // A null response object stops handling once the waiting indicator is cleared,
                    // so no cast is attempted.
                    if (msg.obj == null) break;
                    if (msg.arg1 == GETDATA) {
                        TeamTeamBean teamBean = (TeamTeamBean) msg.obj;
                        // ret "1" with non-null Data counts as success; any other case shows the
                        // server's message only when one is present.
                        if (teamBean.ret.equals("1") && teamBean.Data != null) {
                            setListDatas(teamBean.Data);
                        } else {
                            if (!TextUtils.isEmpty(teamBean.msg)) {
                                ToastUtil.makeShortText(context, teamBean.msg);
                            }
                        }
                    }else if(msg.arg1 == GETPERSONDATA){
                        ManagerUserInfoBean infoBean = (ManagerUserInfoBean) msg.obj;
                        if (infoBean.ret.equals("1") && !ListUtils.isEmpty(infoBean.Data)) {
                            // Only the first record of the returned list is shown.
                            showUserInfoDialog(infoBean.Data.get(0));
                        } else {
                            if (!TextUtils.isEmpty(infoBean.msg)) {
                                ToastUtil.makeShortText(context, infoBean.msg);
                            }
                        }
                    }else if(msg.arg1 == GET_TEAM_INFO){      //知道了代理id和团队id,可以请求下面的数据了。
                        DQTeamInfoBean teamInfoBean = (DQTeamInfoBean)msg.obj;
                        if(teamInfoBean.ret.equals("1") && !ListUtils.isEmpty(teamInfoBean.Data)){   //请求成功
                            DQTeamInfo teamInfo = teamInfoBean.Data.get(0);
                            if( TextUtils.isEmpty(teamInfo.getAgentName()) ){
                                setTitle("团队");
                            }else{
                                setTitle(teamInfo.getAgentName());
                            }
                            // The ids are stored before requestOrgList runs, because that request
                            // reads these fields.
                            projectId = teamInfo.getFID();
                            teamId = teamInfo.getAgentID();
                            org_id = teamInfo.getTeamOrgID();

                            requestOrgList();
                        }else{      //请求失败
                            if(!TextUtils.isEmpty(teamInfoBean.msg)){
                                ToastUtil.makeShortText(context,teamInfoBean.msg);
                            }
                        }
                    }
                    break;
                case 2:
                    clearWaiting();
                    if (msg.obj != null && msg.obj instanceof BaseEntity) {
                        BaseEntity res = (BaseEntity) msg.obj;
                        CommonUtils.showToast(!TextUtils.isEmpty(res.error) ? res.error : res.msg);
                    } else {
                        CommonUtils.showToast("网络请求失败，请重试");
                    }
                    break;
                case 3:
                    showWaiting();
                    break;
                case 4:
                    clearWaiting();
                    break;
            }
        }
    };

    /**
     * items is the adapter's backing list and is only changed in place, so notifyDataSetChanged
     * sees the changes; cacheList keeps the full flattened list, including hidden entries.
     */
    List<Object> items = new ArrayList<>();
    List<Object> cacheList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_team_company_org;
    }

    @Override
    public void setViews(ViewGroup viewGroup) {

    }

    private void showUserInfoDialog(ManagerUserInfo bean) {
        // The dialog is created on first use and reused for later lookups.
        if (dialog == null) {
            dialog = new PersonAllInfoDialog(getActivity());
        }
        dialog.setData(bean);
    }

    private void setListDatas(TeamTeam teamTeam) {
        final List<TeamItemChild> listend = new ArrayList<>();
        List<TeamItemChild> childs = teamTeam.getItemArray();
        List<TeamTeamChild> listOrg = teamTeam.getChildArray();
        if (!ListUtils.isEmpty(childs)) {

            // Members flagged "99" are held back in listend so they can be appended after every
            // organisation.
            for (TeamItemChild vaule : childs) {
                String flag = vaule.getFlag();
                if (!TextUtils.isEmpty(flag) && flag.equals("99")) {    //放到列表末尾
                    listend.add(vaule);
                    continue;
                }
                items.add(vaule);
            }
        }

        if (!ListUtils.isEmpty(listOrg)) {
            for (int i = 0; i < listOrg.size(); i++) {
                TeamTeamChild child = listOrg.get(i);
                CompanyTeamHeader header = new CompanyTeamHeader(child.getOrgName(), child.getZUserNum(), true);
                // The header's index is the organisation's position in listOrg. Every member and
                // sub-title under it gets the same index, and shouleToggle matches on that index.
                header.setIndex(i);
                items.add(header);
                List<TeamItemChild> childlists = child.getItemArray();
                List<TeamTeamChild02> childlists02 = child.getChildArray();
                if (!ListUtils.isEmpty(childlists)) {
                    for (TeamItemChild team : childlists) {
                        // Members start hidden, so each organisation is shown collapsed with only
                        // its header.
                        team.setInner(true);
                        team.setIndex(i);
                        team.setHidden(true);
                        items.add(team);
                    }
                }
                if (!ListUtils.isEmpty(childlists02)) {
                    for (TeamTeamChild02 teamChild02 : childlists02) {
                        // Sub-organisation titles and their members reuse the outer index i, so a
                        // single toggle opens or closes the whole second level together with the
                        // first.
                        ChildTitle childTitle = new ChildTitle(teamChild02.getOrgName());
                        childTitle.setIndex(i);
                        childTitle.setHidden(true);
                        items.add(childTitle);
                        List<TeamItemChild> child02lists = teamChild02.getItemArray();
                        if (!ListUtils.isEmpty(child02lists)) {
                            for (TeamItemChild team : child02lists) {
                                team.setIndex(i);
                                team.setInner(true);
                                team.setHidden(true);
                                items.add(team);
                            }
                        }

                    }
                }
            }

        }
        if (listend.size() > 0) {
            // An EmptyView spacer separates the held-back "99" members from the organisation
            // groups.
            items.add(new EmptyView());
            for (TeamItemChild vaule : listend) {
                items.add(vaule);
            }
        }

        //标记为 4、5、6 的成员设为关闭状态
        if (!ListUtils.isEmpty(items)) {
            for (Object object : items) {
                if (object instanceof TeamItemChild) {
                    TeamItemChild bean = (TeamItemChild) object;
                    String flag = bean.getFlag();
                    if (flag == null) flag = "";
                    // A null flag is treated as an empty string, so only the exact values "4", "5"
                    // and "6" mark a member closed.
                    if (flag.equals("4") || flag.equals("5") || flag.equals("6")) {
                        bean.setClosed(true);
                    }
                }
            }
        }
        //处理数据
        if (items.size() == 0) return;
        cacheList.clear();
        cacheList.addAll(items);
        items.clear();
        // items is rebuilt from the full copy, keeping non-BaseToggle entries and only the
        // BaseToggle entries not marked hidden. For example, one organisation with three members
        // puts the header and three hidden members in cacheList, and items receives none of those
        // three members.
        for (Object object : cacheList) {
            if (object instanceof BaseToggle) {
                if (!((BaseToggle) object).isHidden()) {
                    items.add(object);
                }
            } else {
                items.add(object);
            }
        }
        // On the first call, one provider is registered per item class, and assertAllRegistered
        // checks that every class in items has a provider before the adapter is attached. Later
        // calls only notify, because the adapter already holds the items list.
        if (adapter == null) {
            adapter = new MultiTypeAdapter(items);
            adapter.applyGlobalMultiTypePool();
            adapter.register(TeamItemChild.class, new TeamItemChildProvider(getActivity(), this));
            adapter.register(CompanyTeamHeader.class, new CompanyTeamHeaderProvider(this));
            adapter.register(EmptyView.class, new EmptyViewProvider());
            adapter.register(ChildTitle.class, new ChildTitleProvider());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            rv_main.setLayoutManager(layoutManager);
            MultiTypeAsserts.assertAllRegistered(adapter, items);
            rv_main.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initViews(ViewGroup viewGroup) {
        initView();
        rv_main = (RecyclerView) rootView.findViewById(R.id.rv_mian);
        rootView.findViewById(R.id.ll_title).setVisibility(View.GONE);
        // With user type 2 the ids are fetched from the server. Otherwise they and the title come
        // from the fragment arguments, and the list is requested right away.
        if(BrarefenUtil.getUserType() == 2){

            getTeamInfo();
        }else{
            String name = getPostString("key_name");
            if (TextUtils.isEmpty(name)) {
                setTitle("团队");
            } else {
                setTitle(name);
            }
            projectId = getPostString("key_project_id");
            teamId = getPostString("key_team_id");
            org_id = getPostString("key_id");

            requestOrgList();
        }


    }

    private void requestOrgList() {
        Message message = new Message();
        message.obj = null;
        message.arg1 = GETDATA;
        message.setTarget(mHandler);
        // The response is delivered to mHandler with arg1 GETDATA, which passes the data to
        // setListDatas.
        API.getTeaminfoList(message, PreferencesUtils.getString("brarefenUserid"), projectId, teamId, org_id);
    }

    /*** 获取员工所在代理和团队的id和名称，主要用于请求下面的数据*/
    private void getTeamInfo(){
        Message message = new Message();
        message.arg1 = GET_TEAM_INFO;
        message.setTarget(mHandler);
        API.getTeamInfoByUID(message);
    }

    @Override
    public void onNameClick(String url) {
        // An empty id shows a toast instead of opening a detail page. Otherwise the value is
        // passed to PersonInfoDetailFragment as "key_id".
        if (TextUtils.isEmpty(url)) {
            toast("无法查询该人员信息");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_id", url);
        FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, PersonInfoDetailFragment.class.getName(), bundle));
    }

    @Override
    public void shouleToggle(int index, boolean hidden) {
        // Every BaseToggle whose index equals the clicked group gets the new hidden value. For
        // example, index 1 with hidden false reveals all members and sub-titles of the second
        // organisation.
        if (!ListUtils.isEmpty(cacheList)) {
            for (Object object : cacheList) {
                if (object instanceof BaseToggle) {
                    BaseToggle baseToggle = (BaseToggle) object;
                    if (baseToggle.getIndex() == index) {
                        baseToggle.setHidden(hidden);
                    }
                }
            }
        }
        // items is then rebuilt from cacheList with the same visibility filter that setListDatas
        // uses.
        if (!ListUtils.isEmpty(items)) {
            items.clear();
            for (Object object : cacheList) {
                if (object instanceof BaseToggle) {
                    if (!((BaseToggle) object).isHidden()) {
                        items.add(object);
                    }
                } else {
                    items.add(object);
                }
            }
        }
        adapter.notifyDataSetChanged();

    }
}
