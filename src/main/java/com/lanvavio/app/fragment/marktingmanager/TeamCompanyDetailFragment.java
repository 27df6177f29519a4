/*
 * Shows a company's or project's organization chart as one flat RecyclerView list, lets the user
 * drill into other companies or projects, and shows a person's details on request. initViews reads
 * the company and project ids from the fragment arguments and sends the org-list request. Every
 * request puts a tag in Message.arg1 and is answered on mHandler, which routes the reply by that
 * tag to setListDatas, showUserInfoDialog or initWheel. setListDatas flattens the response into
 * items and keeps a full copy in cacheList. The two shouleToggle callbacks change hidden flags on
 * cacheList entries and rebuild items from the entries still visible.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.pickviewlib.OptionsPickerView;
import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.multitype.BaseToggle;
import com.lanvavio.app.adapter.multitype.CompanyHeaderProvider;
import com.lanvavio.app.adapter.multitype.CompanyTeamHeader;
import com.lanvavio.app.adapter.multitype.CompanyTeamHeaderProvider;
import com.lanvavio.app.adapter.multitype.ManagerGroupProvider;
import com.lanvavio.app.adapter.multitype.ManagerHeader;
import com.lanvavio.app.adapter.multitype.ManagerHeaderProvider;
import com.lanvavio.app.adapter.multitype.OnToggleClickListener;
import com.lanvavio.app.adapter.multitype.OnToggleClickListener2;
import com.lanvavio.app.adapter.multitype.TeamInfoChildProvider;
import com.lanvavio.app.adapter.multitype.TeamListHeader;
import com.lanvavio.app.adapter.multitype.TeamListHeaderProvider;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.bean.AchieveWheelBean;
import com.lanvavio.app.mode.bean.CompanyDetailBean;
import com.lanvavio.app.mode.bean.ManagerUserInfoBean;
import com.lanvavio.app.mode.entity.AchieveWheel;
import com.lanvavio.app.mode.entity.CompanyHeaderInfo;
import com.lanvavio.app.mode.entity.ManagerGroupInfo;
import com.lanvavio.app.mode.entity.ManagerUserInfo;
import com.lanvavio.app.mode.entity.ProListBean;
import com.lanvavio.app.mode.entity.TeamChildBean;
import com.lanvavio.app.mode.entity.TeamInfo;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.ToastUtil;
import com.lanvavio.app.widget.dialog.PersonInfoDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.MultiTypeAsserts;

/**
 * desc:组织架构
 */

public class TeamCompanyDetailFragment extends BaseFragment implements ManagerGroupProvider.OnTabNameClickListener, View.OnClickListener, OnToggleClickListener, OnToggleClickListener2 {

    /**
     * Read from the "key_company_id" and "key_project_id" arguments in initViews and sent with the
     * org-list request; projectId is also handed to the team-member row provider.
     */
    private String companyId;
    private String projectId;

    /**
     * Request tags put in Message.arg1 so the shared handler can tell which reply arrived; each
     * must differ from the others.
     */
    private final int GETDATA = 121;
    private int GETPERSONDATA = 122;
    private int INITWHEEL = 306;
    private RecyclerView rv_mian;
    private MultiTypeAdapter adapter;
    private OptionsPickerView ovPicker;

    private TextView tv_orginfo;
    private LinearLayout ll_title;

    private PersonInfoDialog dialog;

    /**
     * Picker source kept from the last successful wheel request; the picker's select listener
     * indexes into it, so it has to be the same list the picker was built from.
     */
    private List<AchieveWheel> wheelList;

    /**
     * Running total filled by getPersonNum; nothing resets it, so repeated calls keep adding to
     * the earlier sum.
     */
    int num;

    /**
     * Handles both progress and results: msg.what gives the request phase and, for a success,
     * msg.arg1 gives the tag set by the request method, which decides how msg.obj is cast. A reply
     * counts as successful only when its ret field equals "1"; otherwise the server message is
     * shown as a toast.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // request started
                case 3:

                    showWaiting();
                    break;
                // request succeeded
                case 1:

                    clearWaiting();
                    if (msg.obj != null) {
                        if (msg.arg1 == GETDATA) {
                            CompanyDetailBean bean = (CompanyDetailBean) msg.obj;
                            if (bean.ret.equals("1")) {
                                setListDatas(bean);
                            } else {
                                if (!TextUtils.isEmpty(bean.msg)) {
                                    ToastUtil.makeShortText(context, bean.msg);
                                }
                            }
                        } else if (msg.arg1 == GETPERSONDATA) {
                            ManagerUserInfoBean bean = (ManagerUserInfoBean) msg.obj;
                            if (bean.ret.equals("1") && !ListUtils.isEmpty(bean.Data)) {
                                // Only the first user record of the reply is shown.
                                showUserInfoDialog(bean.Data.get(0));
                            } else {
                                if (!TextUtils.isEmpty(bean.msg)) {
                                    ToastUtil.makeShortText(context, bean.msg);
                                }
                            }
                        } else if (msg.arg1 == INITWHEEL) {
                            AchieveWheelBean bean = (AchieveWheelBean) msg.obj;
                            if (bean.ret.equals("1") && !ListUtils.isEmpty(bean.Data)) {
                                // Stored before initWheel runs because the select listener reads
                                // wheelList, not the list passed in.
                                wheelList = bean.Data;
                                initWheel(bean.Data);
                            } else {
                                ToastUtil.makeShortText(context, bean.msg);
                            }
                        }
                    }
                    break;
                // request failed
                case 2:
                    clearWaiting();
                    toast("网络请求失败，请重试");
                    break;
                // request finished
                case 4:

                    clearWaiting();
                    break;
            }
        }
    };

    /**
     * The dialog is created once and reused for every later name tap, receiving the new record
     * through setData.
     */
    private void showUserInfoDialog(ManagerUserInfo userInfo) {
        if (dialog == null) {
            dialog = new PersonInfoDialog(getActivity());
        }
        dialog.setData(userInfo);
    }

    /**
     * Builds a two-level picker: column one holds every company name and column two, at the same
     * position, that company's project names or an empty list when it has none, so the picker's
     * index pairs line up with wheelList.
     */
    private void initWheel(List<AchieveWheel> data) {
        ArrayList<String> options1Items = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            options1Items.add(data.get(i).getComName());
        }
        ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ArrayList<String> itemList = new ArrayList<>();
            if (!ListUtils.isEmpty(data.get(i).getProList())) {
                for (int j = 0; j < data.get(i).getProList().size(); j++) {
                    itemList.add(data.get(i).getProList().get(j).getPName());
                }
            }
            options2Items.add(itemList);
        }
        ovPicker = new OptionsPickerView(getActivity());
        ovPicker.setPicker(options1Items, options2Items, true);
        ovPicker.setCyclic(false);
        ovPicker.setCancelable(true);
        ovPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Picks the destination from the selection: a project id other than empty or "0"
                // opens another instance of this fragment for that project; otherwise a company id
                // other than "0" opens the company screen, and company id "0" opens the
                // all-organizations screen titled "全部". For example, for company "A" with projects
                // "全部" and "P1", choosing "P1" gives the title "A-P1", while choosing "全部" gives
                // just "A" and, if its project id is empty or "0", goes to the company screen.
                String companyId = wheelList.get(options1).getComID();
                boolean hasPro = !ListUtils.isEmpty(wheelList.get(options1).getProList());
                String projectId = hasPro ? wheelList.get(options1).getProList().get(option2).getPID() : null;
                String name;
                // The title drops the project part when the company has no projects or the chosen
                // project is named "全部".
                if (!hasPro || (!TextUtils.isEmpty(wheelList.get(options1).getProList().get(option2).getPName()) && wheelList.get(options1).getProList().get(option2).getPName().equals("全部"))) {
                    name = wheelList.get(options1).getComName();
                } else {
                    name = wheelList.get(options1).getComName() + "-" + wheelList.get(options1).getProList().get(option2).getPName();
                }
                if (!TextUtils.isEmpty(projectId) && !projectId.equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_company_id", companyId);
                    bundle.putString("key_project_id", projectId);
                    bundle.putString("key_name", name);
                    FragmentManager.addStackFragment(context, getInstance(context, TeamCompanyDetailFragment.class.getName(), bundle));
                } else if (!TextUtils.isEmpty(companyId) && !companyId.equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_id", companyId);
                    bundle.putString("key_name", name);
                    FragmentManager.addStackFragment(context, getInstance(context, NewTeamCompanyFragment.class.getName(), bundle));
                } else if (!TextUtils.isEmpty(companyId) && companyId.equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_name", "全部");
                    FragmentManager.addStackFragment(context, getInstance(context, NewTeamOrgFragment.class.getName(), bundle));
                }
            }
        });
        ovPicker.show();
    }

    /**
     * List the adapter renders; after setListDatas and each toggle it holds only the visible
     * entries.
     */
    List<Object> items = new ArrayList<>();

    /**
     * Full flattened list, including hidden nested groups; the toggle handlers rebuild items from
     * it, so it must contain every row that can ever be shown.
     */
    List<Object> cacheList = new ArrayList<>();

    /**
     * Appends groups depth-first, so each nested group sits directly after its parent. Top-level
     * groups (empty groupId) are marked closed and stay visible, and nested ones start hidden.
     * Every group records its parent's job id in upJobId, which the job-id toggle and the removal
     * step in setListDatas rely on. All groups get index 0, which ties them to the developer-team
     * section toggle.
     */
    private void addGroupData(List<ManagerGroupInfo> data, String groupId) {
        if (!ListUtils.isEmpty(data)) {
            for (ManagerGroupInfo groupInfo : data) {
                groupInfo.setIndex(0);
                if (TextUtils.isEmpty(groupId)) {
                    groupInfo.setClose(true);
                } else {
                    groupInfo.setHidden(true);
                }
                groupInfo.setUpJobId(groupId);
                items.add(groupInfo);

                List<ManagerGroupInfo> groupList = groupInfo.getGroupList();
                if (!ListUtils.isEmpty(groupList)) {
                    addGroupData(groupList, groupInfo.getJobID());
                }
            }
        }
    }

    /**
     * Adds the user count of every group at every depth into num and returns the running total.
     */
    private int getPersonNum(List<ManagerGroupInfo> data) {
        if (!ListUtils.isEmpty(data)) {
            for (ManagerGroupInfo groupInfo : data) {
                num += ListUtils.getListSize(groupInfo.getUserList());
                if (!ListUtils.isEmpty(groupInfo.getGroupList())) {
                    getPersonNum(groupInfo.getGroupList());
                }
            }
        }
        return num;
    }

    /**
     * Builds rows in a fixed order: company header rows, the developer-team section header (index
     * 0), the manager header and the management groups, then the agent-team section header (index
     * 1) followed by each team's header and member rows. The index values are what
     * shouleToggle(int, boolean) matches to collapse or expand a section.
     */
    private void setListDatas(CompanyDetailBean bean) {
        List<CompanyHeaderInfo> dt1 = bean.getDtTeamInfo();
        List<ManagerGroupInfo> groupList = bean.getManageGroupInfo();
        List<TeamInfo> teamInfoList = bean.getDtTeamList();

        if (!ListUtils.isEmpty(dt1)) {
            for (CompanyHeaderInfo headerInfo : dt1) {
                items.add(headerInfo);
            }
        }

        items.add(new CompanyTeamHeader("开发商团队", bean.getManageUserNums(), 0));

        ManagerHeader header = new ManagerHeader(bean.getManageName(), bean.getManageJobName());
        header.setIndex(0);
        items.add(header);

        addGroupData(groupList, "");


        items.add(new CompanyTeamHeader("代理公司团队", bean.getTeamUserNums(), 1));

        if (!ListUtils.isEmpty(teamInfoList)) {
            for (TeamInfo dt : teamInfoList) {
                TeamListHeader teamListHeader;
                // Team "TY0001" shows only its DSM name; any other team shows DSM name, TP name
                // and head count, e.g. DSM "X", TP "Y" and 12 users give "X-Y (12人)".
                if ("TY0001".equals(dt.getID())) {
                    teamListHeader = new TeamListHeader(dt.getDSMName(), dt.getID());
                } else {
                    teamListHeader = new TeamListHeader(dt.getDSMName() + "-" + dt.getTPName() + " (" + dt.getZUserNum() + "人)", dt.getID());
                }
                teamListHeader.setIndex(1);
                items.add(teamListHeader);
                for (TeamChildBean child : dt.getTeamList()) {
                    child.setIndex(1);
                    // Each member row carries its team's DSM name so the member row provider can
                    // use it.
                    child.setDSMName(dt.getDSMName());
                    items.add(child);
                }
            }
        }

        if (items.size() == 0) {
            toast("无数据");
            return;
        }
        // The snapshot is taken before nested groups are removed, so cacheList still holds them
        // for later expansion.
        cacheList.clear();
        cacheList.addAll(items);
        //移除掉下级数组的管理层人员信息
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (item instanceof ManagerGroupInfo) {
                ManagerGroupInfo infoTemp = (ManagerGroupInfo) item;
                // Groups with a parent job id are nested; only top-level groups remain visible at
                // first.
                if (!TextUtils.isEmpty(infoTemp.getUpJobId())) {
                    iterator.remove();
                }
            }
        }

        // The adapter is set up only on the first load. The toggles later rebuild this same items
        // list object in place and then notify the adapter, so the list must not be replaced by a
        // new one.
        if (adapter == null) {
            adapter = new MultiTypeAdapter(items);
            adapter.applyGlobalMultiTypePool();
            adapter.register(CompanyHeaderInfo.class, new CompanyHeaderProvider());
            adapter.register(ManagerHeader.class, new ManagerHeaderProvider());
            adapter.register(CompanyTeamHeader.class, new CompanyTeamHeaderProvider(this));
            adapter.register(ManagerGroupInfo.class, new ManagerGroupProvider(getActivity(), this, this));

            adapter.register(TeamListHeader.class, new TeamListHeaderProvider(getActivity()));
            adapter.register(TeamChildBean.class, new TeamInfoChildProvider(getActivity(), projectId));

            //创建默认的线性LayoutManager
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            rv_mian.setLayoutManager(mLayoutManager);

            //断言类型是否都注册过
            MultiTypeAsserts.assertAllRegistered(adapter, items);
            rv_mian.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void initViews(ViewGroup group) {
        initView();
        setTitle("组织架构");
        rv_mian = (RecyclerView) rootView.findViewById(R.id.rv_mian);
        tv_orginfo = (TextView) rootView.findViewById(R.id.tv_content);
        TextView tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        ll_title = (LinearLayout) rootView.findViewById(R.id.ll_title);
        ll_title.setOnClickListener(this);
        tv_title.setText("组织信息");
        // Arguments are read before requestOrgList because the request sends companyId and
        // projectId.
        companyId = getPostString("key_company_id");
        projectId = getPostString("key_project_id");
        tv_orginfo.setText(getPostString("key_name"));
        requestOrgList();
    }

    private void requestOrgList() {
        Message message = new Message();
        message.arg1 = GETDATA;
        message.setTarget(mHandler);
        // The user id comes from the stored "brarefenUserid" preference.
        API.getGroupInfoWithManager(message, PreferencesUtils.getString("brarefenUserid"), companyId, projectId);
    }

    @Override
    public void setViews(ViewGroup group) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_team_company_org;
    }

    @Override
    public void onNameClick(String workerId) {
        // An empty worker id is rejected with a toast and no request is sent.
        if (TextUtils.isEmpty(workerId)) {
            toast("无法查询该人员信息");
            return;
        }
        Message message = new Message();
        message.arg1 = GETPERSONDATA;
        message.setTarget(mHandler);
        API.getUserInfoByID(message, workerId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title:
                // The picker data is fetched on the first tap or after an empty result; the reply
                // builds and shows the picker through initWheel, and later taps just show it
                // again.
                if (ListUtils.isEmpty(wheelList) || ovPicker == null) {
                    requestWheelData();
                } else {
                    ovPicker.show();
                }
                break;

        }
    }

    private void requestWheelData() {
        Message message = new Message();
        message.arg1 = INITWHEEL;
        message.setTarget(mHandler);
        API.getComProTList(message);
    }

    /**
     * Collapses or expands a section by index. When expanding (hidden false), management groups
     * are handled apart: nested groups stay hidden and top-level groups become visible but marked
     * closed, so the section reopens with its subgroups folded. Every other matching row simply
     * takes the new hidden flag. items is then rebuilt from cacheList, keeping rows that are not
     * toggles or are not hidden.
     */
    @Override
    public void shouleToggle(int index, boolean hidden) {
        if (!ListUtils.isEmpty(cacheList)) {
            for (Object o : cacheList) {
                if (o instanceof BaseToggle) {
                    BaseToggle temp = (BaseToggle) o;
                    if (temp.getIndex() == index) {
                        if (o instanceof ManagerGroupInfo && !hidden) {
                            ManagerGroupInfo temp1 = (ManagerGroupInfo) o;
                            if (!TextUtils.isEmpty(temp1.getUpJobId())) {
                                temp1.setHidden(true);
                                continue;
                            }
                        }
                        if (o instanceof ManagerGroupInfo && !hidden) {
                            ManagerGroupInfo temp1 = (ManagerGroupInfo) o;
                            if (TextUtils.isEmpty(temp1.getUpJobId())) {
                                temp1.setClose(true);
                                temp1.setHidden(hidden);
                                continue;
                            }
                        }
                        temp.setHidden(hidden);
                    }
                }
            }
        }
        // The rebuild only runs when items currently has rows.
        if (!ListUtils.isEmpty(items)) {
            items.clear();
            for (Object o : cacheList) {
                if (o instanceof BaseToggle) {
                    BaseToggle temp = (BaseToggle) o;
                    if (!temp.isHidden()) {
                        items.add(o);
                    }
                } else {
                    items.add(o);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows or hides the direct children of one group: only groups whose upJobId equals jobId
     * change, and deeper descendants keep their own flags.
     */
    @Override
    public void shouleToggle(String jobId, boolean hidden) {
        if (!ListUtils.isEmpty(cacheList)) {
            for (Object o : cacheList) {
                if (o instanceof ManagerGroupInfo) {
                    ManagerGroupInfo temp = (ManagerGroupInfo) o;
                    // addGroupData sets upJobId on every group, to an empty string at top level.
                    if (temp.getUpJobId().equals(jobId)) {
                        temp.setHidden(hidden);
                    }
                }
            }
        }
        if (!ListUtils.isEmpty(items)) {
            items.clear();
            for (Object o : cacheList) {
                if (o instanceof BaseToggle) {
                    BaseToggle temp = (BaseToggle) o;
                    if (!temp.isHidden()) {
                        items.add(o);
                    }
                } else {
                    items.add(o);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // The picker is dismissed before the view goes away so it does not outlive this fragment's
        // view.
        if (ovPicker != null && ovPicker.isShowing()) {
            ovPicker.dismiss();
        }
        super.onDestroyView();
    }
}
