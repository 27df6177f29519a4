/*
 * Shows one company's organisation tree and lets the user drill into departments, projects or
 * other companies. Startup reads the company id and display name from the fragment arguments, then
 * sends a branch-company request whose reply comes back through mHandler, which turns it into
 * expandable groups in TeamOrgAdapter. Tapping the title bar fetches the company and project list,
 * caches it in wheelList and builds a two-level picker; later taps reuse that picker. Child clicks
 * and picker selections each push a new fragment onto the stack, passing ids and a display name in
 * a Bundle.
 */
package com.lanvavio.app.fragment.marktingmanager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.pickviewlib.OptionsPickerView;
import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.markting.TeamOrgAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.bean.AchieveWheelBean;
import com.lanvavio.app.mode.bean.TeamOrgBean;
import com.lanvavio.app.mode.entity.AchieveWheel;
import com.lanvavio.app.mode.entity.OrgItemData;
import com.lanvavio.app.mode.entity.ProListBean;
import com.lanvavio.app.mode.entity.TeamOrgChildData;
import com.lanvavio.app.mode.entity.TeamOrgData;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.ToastUtil;
import com.lanvavio.app.view.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class NewTeamCompanyFragment extends BaseFragment implements TeamOrgAdapter.OnChildItemCLickListener, View.OnClickListener{

    private AnimatedExpandableListView el_mian;
    private TextView tv_orginfo;
    private TextView tv_title;
    private LinearLayout ll_title;
    /** 顶部下拉框 */
    private OptionsPickerView ovPicker;
    /** 服务器查询标识 */
    private int ORGLIST = 101;
    /**
     * Both this and ORGLIST are copied into arg1 of each request Message, so the shared handler
     * can tell an org-list reply from a picker-data reply.
     */
    private int INITWHEEL = 306;
    /** 子公司ID */
    private String companyId ;
    /** 项目名称 */
    private String projectName;
    TeamOrgAdapter adapter;

    /**
     * Company list from the last successful picker request; onClick refetches only while this is
     * empty or the picker has not been built.
     */
    List<AchieveWheel> wheelList;

    /**
     * Receives API replies and progress signals: what 1 carries a response object routed by arg1,
     * 3 shows the waiting indicator, and 2 or 4 only clear it.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    clearWaiting();
                    // A reply without a payload is dropped after the indicator is cleared, so the
                    // screen keeps its current content.
                    if (msg.obj == null)
                        return;
                    if (msg.arg1 == ORGLIST) {
                        TeamOrgBean data = (TeamOrgBean) msg.obj;
                        TeamOrgData orgList = data.Data;
                        // Only ret "1" counts as success; any other value shows the server message
                        // when it is non-empty.
                        if (data.ret.equals("1")) {
                            if (orgList != null)
                                setTeamOrgData(orgList);
                        } else {
                            if (!TextUtils.isEmpty(data.msg))
                                ToastUtil.makeShortText(context, data.msg);
                        }
                    } else if (msg.arg1 == INITWHEEL) {
                        AchieveWheelBean achieveWhell = (AchieveWheelBean) msg.obj;
                        // Success also needs a non-empty list, so a picker with no rows is never
                        // built; on failure the server message is shown as is.
                        if (achieveWhell.ret.equals("1") && !ListUtils.isEmpty(achieveWhell.Data)) {
                            // Stored before the picker is built, so the next title-bar tap can
                            // reuse it instead of refetching.
                            wheelList = achieveWhell.Data;
                            initWheel(achieveWhell.Data);
                        } else {
                            ToastUtil.makeShortText(context,achieveWhell.msg );
                        }
                    }
                    break;
                case 2:
                    clearWaiting();
                    break;
                case 4:
                    clearWaiting();
                    break;
                case 3:
                    showWaiting();
                    break;
            }
        }
    };


    /**
     * Builds at most two groups, the department first with sType 1, then the item group with sType
     * 2. The adapter is created and wired to this listener once; later replies only replace its
     * data.
     */
    private void setTeamOrgData(TeamOrgData data) {
        List<TeamOrgChildData> orgList = new ArrayList<>();
        if (data.getDepartment() != null) {
            // The department's own manager becomes an extra row placed first among its children,
            // but only when the child list exists.
            OrgItemData master = new OrgItemData(data.getDepartment().getJobName(), data.getDepartment().getEmployeeName(), data.getDepartment().getO_count(), true);
            if (data.getDepartment().getItemArray() != null)
                data.getDepartment().getItemArray().add(0, master);//添加管理人员
            data.getDepartment().setsType(1);
            orgList.add(data.getDepartment());
        }
        if (data.getItem() != null) {
            data.getItem().setsType(2);
            orgList.add(data.getItem());
        }
        if (adapter == null) {
            adapter = new TeamOrgAdapter(getActivity(), orgList);
            el_mian.setAdapter(adapter);
            adapter.setListener(this);
        } else {
            adapter.setData(orgList);
        }
        // Index 0 is the department group when present, otherwise the item group, so the first
        // available group opens by default.
        if (orgList.size() > 0)
            el_mian.expandGroup(0);
    }

    /**
     * Converts the reply into parallel lists for the picker: index i in companyList and
     * projectList refers to the same company, and the selection callback maps the chosen indices
     * back into achieveWheel.
     */
    private void initWheel(final List<AchieveWheel> achieveWheel) {
        //格式化数据
        final ArrayList<String> companyList = new ArrayList<>();
        for (int i = 0; i < achieveWheel.size(); i++) {
            companyList.add(achieveWheel.get(i).getComName());
        }
        final ArrayList<ArrayList<String>> projectList = new ArrayList<>();
        for (int i = 0; i < achieveWheel.size(); i++) {
            ArrayList<String> projects = new ArrayList<>();
            // A company with no projects still gets an empty inner list, keeping both lists the
            // same length.
            if(!ListUtils.isEmpty(achieveWheel.get(i).getProList())){
                for (int j = 0; j < achieveWheel.get(i).getProList().size(); j++) {
                    projects.add(achieveWheel.get(i).getProList().get(j).getPName());
                }
            }
            projectList.add(projects);
        }
        ovPicker = new OptionsPickerView<>(getActivity());
        ovPicker.setPicker(companyList, projectList, true);
        ovPicker.setCyclic(false);
        ovPicker.setCancelable(true);
        ovPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                Bundle bundle = new Bundle();
                // This local shadows the field, so choosing another company does not change the
                // company this screen shows.
                String companyId = achieveWheel.get(options1).getComID();
                // Guards options2 against an empty or short project list before any project
                // lookup.
                boolean hasProject = !ListUtils.isEmpty(achieveWheel.get(options1).getProList()) && options2 >= 0 && options2 < achieveWheel.get(options1).getProList().size();
                String projectId = hasProject ? achieveWheel.get(options1).getProList().get(options2).getPID() : "";
                String companyName ;
                // The name is the company alone when no project applies or the project is "全部";
                // otherwise, for example, company "East" and project "Park" give "East-Park".
                if(!hasProject || (!TextUtils.isEmpty(achieveWheel.get(options1).getProList().get(options2).getPName()) && achieveWheel.get(options1).getProList().get(options2).getPName().equals("全部")) ){
                    companyName = achieveWheel.get(options1).getComName();
                }else{
                    companyName = achieveWheel.get(options1).getComName()+"-"+achieveWheel.get(options1).getProList().get(options2).getPName();
                }
                // A real project id (non-empty, not "0") opens its detail; otherwise a real
                // company id opens another instance of this screen; otherwise id "0" opens the
                // whole-group view. An empty company id opens nothing.
                if(!TextUtils.isEmpty(projectId) && !projectId.equals("0")){
                    bundle.putString("key_company_id", companyId);
                    bundle.putString("key_project_id", projectId);
                    bundle.putString("key_name", companyName);
                    FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, TeamCompanyDetailFragment.class.getName(), bundle));
                }else if(!TextUtils.isEmpty(companyId) && !companyId.equals("0")){
                    bundle.putString("key_id", companyId);
                    bundle.putString("key_name", companyName);
                    FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, NewTeamCompanyFragment.class.getName(), bundle));
                }else if(!TextUtils.isEmpty(companyId) && companyId.equals("0")){
                    bundle.putString("key_name", "全部");
                    FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, NewTeamOrgFragment.class.getName(), bundle));
                }

            }
        });
        ovPicker.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_team_org;
    }

    @Override
    public void initViews(ViewGroup mainView) {
        // findViews must run before getPostData, which writes into tv_orginfo, and getPostData
        // must run before requestOrgList, which sends companyId.
        initView();
        setTitle("组织架构");
        findViews();
        getPostData();
        requestOrgList();
    }

    @Override
    public void setViews(ViewGroup mainView) {

    }

    private void getPostData() {
        this.companyId = getPostString("key_id");
        this.projectName = getPostString("key_name");
        tv_orginfo.setText(projectName);
    }

    private void requestOrgList() {
        // A missing argument is sent as an empty id rather than null.
        if (companyId == null)
            companyId = "";
        Message msg = new Message();
        msg.arg1 = ORGLIST;
        msg.setTarget(mHandler);
        API.getBranchCompanyList(msg, companyId);
    }

    private void findViews() {
        el_mian = (AnimatedExpandableListView) rootView.findViewById(R.id.el_mian);
        tv_orginfo = (TextView) rootView.findViewById(R.id.tv_content);
        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        ll_title = (LinearLayout) rootView.findViewById(R.id.ll_title);
        ll_title.setOnClickListener(this);
        tv_title.setText("组织信息");
        el_mian.setGroupIndicator(null);//取消分组左侧的指示图标
    }

    @Override
    public void onChildItemClick(int type, OrgItemData bean) {
        if (type == 1) {//部门
            Bundle bundle = new Bundle();
            bundle.putString("key_id", bean.getID());
            bundle.putString("key_name",bean.getOrgName());
            FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, ApartmentDetailFragment.class.getName(), bundle));
        } else if (type == 2) {
            Bundle bundle = new Bundle();
            bundle.putString("key_company_id", companyId);
            bundle.putString("key_project_id", bean.getID());
            if(TextUtils.isEmpty(projectName)){
                bundle.putString("key_name", bean.getOrgName());
            }else{
                bundle.putString("key_name",projectName+"-"+bean.getOrgName());
            }

            FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, TeamCompanyDetailFragment.class.getName(), bundle));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title:
                // Fetches when nothing is cached, and the reply handler then builds and shows the
                // picker, so a single tap opens it either way.
                if (ListUtils.isEmpty(wheelList) || ovPicker == null) {
                    requestWheelData();
                } else {
                    ovPicker.show();
                }
                break;
        }
    }


    private void requestWheelData() {
        Message msg = new Message();
        msg.arg1 = INITWHEEL;
        msg.setTarget(mHandler);
        API.getComProTList(msg);
    }

    @Override
    public void onDestroyView() {
         // Dismisses a still-open picker before the view is torn down.
         if (ovPicker != null && ovPicker.isShowing()) {
            ovPicker.dismiss();
        }
        super.onDestroyView();
    }
}
