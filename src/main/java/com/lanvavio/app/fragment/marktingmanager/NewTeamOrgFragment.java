/*
 * Shows a team organization structure screen. On view setup it displays the name passed in under
 * key_name, requests the organization list, and on success builds up to three groups for an
 * expandable list and expands the first. Tapping a child item pushes a department or company
 * fragment, chosen by the position value the adapter reports. Tapping the title bar loads a
 * company/project list when none is held yet and shows a two-level picker; the chosen pair decides
 * which fragment is pushed. Every network reply comes back through mHandler, where arg1 names the
 * request and what names success, failure or a waiting-state change.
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
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.bean.AchieveWheelBean;
import com.lanvavio.app.mode.bean.TeamOrgBean;
import com.lanvavio.app.mode.entity.AchieveWheel;
import com.lanvavio.app.mode.entity.OrgItemData;
import com.lanvavio.app.mode.entity.TeamOrgChildData;
import com.lanvavio.app.mode.entity.TeamOrgData;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.ToastUtil;
import com.lanvavio.app.view.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队组织架构
 */
public class NewTeamOrgFragment extends BaseFragment implements TeamOrgAdapter.OnChildItemCLickListener, View.OnClickListener {

    private AnimatedExpandableListView el_mian;
    private TextView tv_orginfo;
    private LinearLayout ll_title;
    private TextView tv_title;

    /**
     * These request codes are stored in arg1 of each outgoing Message so the one shared handler
     * can tell which reply it is parsing; the two values must differ.
     */
    private int ORGLIST = 101;
    private int INITWHEEL = 306;

    /**
     * Company list from the last successful picker load; the selection listener indexes into it
     * with the picker positions, so it must stay in step with the data the picker was built from
     * (both come from the same bean.Data).
     */
    private List<AchieveWheel> wheelList;

    private TeamOrgAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_team_org;
    }

    @Override
    public void initViews(ViewGroup viewGroup) {
        initView();
        setTitle("组织架构");
        findViews();
        // findViews must have run before this line, since it is what assigns tv_orginfo.
        tv_orginfo.setText(getPostString("key_name"));
        requestOrgList();
    }

    @Override
    public void setViews(ViewGroup viewGroup) {

    }

    private void requestOrgList() {
        // The Message is bound to mHandler and tagged ORGLIST so the reply is routed to
        // setTeamOrgData.
        Message message = new Message();
        message.arg1 = ORGLIST;
        message.setTarget(mHandler);
        API.getOrganizationList(message);
    }

    private void findViews() {
        el_mian = (AnimatedExpandableListView) rootView.findViewById(R.id.el_mian);
        tv_orginfo = (TextView) rootView.findViewById(R.id.tv_content);
        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        ll_title = (LinearLayout) rootView.findViewById(R.id.ll_title);
        ll_title.setOnClickListener(this);
        tv_title.setText("组织信息");
        // A null indicator removes the default expand/collapse arrow from the group rows.
        el_mian.setGroupIndicator(null);
    }

    /**
     * Built lazily by initWheel, reused by later title taps, and dismissed in onDestroyView.
     */
    private OptionsPickerView ovPicker;

    private void requestWheelData() {
        Message message = new Message();
        message.arg1 = INITWHEEL;
        message.setTarget(mHandler);
        API.getComProTList(message);
    }

    Handler mHandler = new Handler() {

        // what: 1 success, 2 failure, 3 start waiting, 4 stop waiting
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 3:
                    showWaiting();
                    break;
                case 1:
                    clearWaiting();
                    // A success message with a null obj only hides the waiting indicator.
                    if (message.obj != null) {
                        if (message.arg1 == ORGLIST) {
                            TeamOrgBean bean = (TeamOrgBean) message.obj;
                            TeamOrgData data = bean.Data;
                            // Only ret "1" with a non-null Data counts as success; anything else
                            // shows the server's msg.
                            if (bean.ret.equals("1") && data != null) {
                                setTeamOrgData(data);
                            } else {
                                ToastUtil.makeShortText(context, bean.msg);
                            }
                        } else if (message.arg1 == INITWHEEL) {
                            AchieveWheelBean bean = (AchieveWheelBean) message.obj;
                            // An empty company list is treated like a failure, so the picker is
                            // never built without columns.
                            if (bean.ret.equals("1") && !ListUtils.isEmpty(bean.Data)) {
                                wheelList = bean.Data;
                                initWheel(bean.Data);
                            } else {
                                ToastUtil.makeShortText(context, bean.msg);
                            }
                        }
                    }
                    break;
                case 2:
                    clearWaiting();
                    BaseEntity baseEntity = null;
                    String fail = "网络请求失败，请重试";
                    // The failure text falls back in order: the entity's error, else its msg, else
                    // the default text when obj is not a BaseEntity.
                    if (message.obj != null && message.obj instanceof BaseEntity) {
                        baseEntity = (BaseEntity) message.obj;
                        if (!TextUtils.isEmpty(baseEntity.error)) {
                            fail = baseEntity.error;
                        } else {
                            fail = baseEntity.msg;
                        }

                    }
                    CommonUtils.showToast(fail);
                    break;
                case 4:
                    clearWaiting();
                    break;
            }

        }
    };

    /**
     * Builds the groups in a fixed order (brand/marketing, branch company, other), skipping absent
     * ones; the branch company group gets sType 2 and the other two get sType 1.
     */
    private void setTeamOrgData(TeamOrgData data) {
        List<TeamOrgChildData> childDatas = new ArrayList<TeamOrgChildData>();
        if (data.getBrandAndMarketing() != null) {
            // An item made from the brand group's own job name, employee name and count (flag
            // true) is inserted at index 0 of its item array, so the group's own entry is listed
            // first; this is skipped when the array is null.
            OrgItemData d = new OrgItemData(data.getBrandAndMarketing().getJobName(), data.getBrandAndMarketing().getEmployeeName(), data.getBrandAndMarketing().getO_count(), true);
            if (data.getBrandAndMarketing().getItemArray() != null)
                data.getBrandAndMarketing().getItemArray().add(0, d);
            data.getBrandAndMarketing().setsType(1);
            childDatas.add(data.getBrandAndMarketing());
        }
        if (data.getBranchCompany() != null) {
            data.getBranchCompany().setsType(2);
            childDatas.add(data.getBranchCompany());
        }
        if (data.getOther() != null) {
            data.getOther().setsType(1);
            childDatas.add(data.getOther());
        }
        // The first call creates the adapter and registers this fragment for child clicks; later
        // calls only swap the data.
        if (adapter == null) {
            adapter = new TeamOrgAdapter(getActivity(), childDatas);
            el_mian.setAdapter(adapter);
            adapter.setListener(this);
        } else {
            adapter.setData(childDatas);
        }

        // Only the first group is expanded, and only when at least one group exists, since there
        // is no group 0 to expand otherwise.
        if (childDatas.size() > 0) {
            el_mian.expandGroup(0);
        }
    }


    @Override
    public void onChildItemClick(int position, OrgItemData itemData) {
        // Position 1 opens ApartmentDetailFragment and 2 opens NewTeamCompanyFragment, both given
        // the item's ID and org name; any other value does nothing.
        if (position == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("key_id", itemData.getID());
            bundle.putString("key_name", itemData.getOrgName());
            FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, ApartmentDetailFragment.class.getName(), bundle));

        } else if (position == 2) {
            Bundle bundle = new Bundle();
            bundle.putString("key_id", itemData.getID());
            bundle.putString("key_name", itemData.getOrgName());
            FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, NewTeamCompanyFragment.class.getName(), bundle));
        }


    }

    /**
     * Builds two parallel picker columns: company names, and for each company its project names
     * (an empty list when it has none), so index i in both refers to list.get(i). Example: A with
     * projects P1, P2 and B with none gives [A, B] and [[P1, P2], []].
     */
    private void initWheel(List<AchieveWheel> list) {


        ArrayList<String> options1Items = new ArrayList<String>();

        for (int i = 0; i < list.size(); i++) {
            options1Items.add(list.get(i).getComName());
        }

        ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            ArrayList<String> tempList = new ArrayList<>();
            if (!ListUtils.isEmpty(list.get(i).getProList())) {
                for (int j = 0; j < list.get(i).getProList().size(); j++) {
                    tempList.add(list.get(i).getProList().get(j).getPName());
                }
            }
            options2Items.add(tempList);
        }

        ovPicker = new OptionsPickerView<String>(getActivity());
        ovPicker.setPicker(options1Items, options2Items, true);
        ovPicker.setCyclic(false);
        ovPicker.setCancelable(true);

        ovPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // PID is empty when the company has no projects. The label is the company name
                // alone when there are no projects or the project is named "全部"; otherwise it is
                // company-project, for example A and P1 give "A-P1".
                String ID = wheelList.get(options1).getComID();
                boolean noPro = ListUtils.isEmpty(wheelList.get(options1).getProList());
                String PID = noPro ? "" : wheelList.get(options1).getProList().get(option2).getPID();
                String name = "";
                if (noPro || (!TextUtils.isEmpty(wheelList.get(options1).getProList().get(option2).getPName()) && wheelList.get(options1).getProList().get(option2).getPName().equals("全部"))) {
                    name = wheelList.get(options1).getComName();
                } else {
                    name = wheelList.get(options1).getComName() + "-" + wheelList.get(options1).getProList().get(option2).getPName();
                }


                // Routing priority: a project ID other than "0" opens TeamCompanyDetailFragment
                // with both IDs; otherwise a company ID other than "0" opens
                // NewTeamCompanyFragment; a company ID of exactly "0" opens a new
                // NewTeamOrgFragment titled "全部"; an empty company ID does nothing.
                if (!TextUtils.isEmpty(PID) && !PID.equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_company_id", ID);
                    bundle.putString("key_project_id", PID);
                    bundle.putString("key_name", name);
                    FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, TeamCompanyDetailFragment.class.getName(), bundle));
                } else if (!TextUtils.isEmpty(ID) && !ID.equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_id", ID);
                    bundle.putString("key_name", name);
                    FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, NewTeamCompanyFragment.class.getName(), bundle));
                } else if (!TextUtils.isEmpty(ID) && ID.equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_name", "全部");
                    FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, NewTeamOrgFragment.class.getName(), bundle));
                }
            }

        });

        ovPicker.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title:
                // With no list or no picker yet, data is requested and the success path builds and
                // shows the picker; later taps reuse the existing picker.
                if (ListUtils.isEmpty(wheelList) || ovPicker == null) {
                    requestWheelData();
                } else {
                    ovPicker.show();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // The picker is dismissed before the view is torn down so it is not left showing over a
        // destroyed view.
        if (ovPicker != null && ovPicker.isShowing()) {
            ovPicker.dismiss();
        }
        super.onDestroyView();
    }
}
