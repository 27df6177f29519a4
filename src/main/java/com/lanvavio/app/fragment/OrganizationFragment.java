/*
 * Shows an organisation picker and two indented tree lists, fed by a chain of three requests. Each
 * request is a Message tagged in arg1 and targeted at mHandler. The handler stores the companies
 * and selects the first one, asks for its projects, then selects the first project and asks for
 * its groups. The groups' GList and TList replace the rows of the two tree lists. Picking a
 * company or project in the drop-down lists restarts the chain from that point. The tree lists are
 * flat lists where tapping a row inserts or removes the rows under it, and each row's numeric tag
 * gives its depth.
 */
package com.lanvavio.app.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.FengongsiAdapter;
import com.lanvavio.app.adapter.ListViewAdapter;
import com.lanvavio.app.adapter.ListViewAdapter2;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.BaseNetDataEntity;
import com.lanvavio.app.mode.BaseNetDataEntity2;
import com.lanvavio.app.mode.FengngsiEntity;
import com.lanvavio.app.mode.GlistBean;
import com.lanvavio.app.mode.JsonBean;
import com.lanvavio.app.mode.TeamThree;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.widget.XYmyListView;

import java.util.ArrayList;

public class OrganizationFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView corporateinfo, zuzhi_tv;
    /**
     * Layouts whose visibility is toggled: the two drop-down panels and their header rows, plus
     * one layout shown only when a project other than the first is chosen.
     */
    private View corporateinfoLayout, zhanshiLayout, listViewlayout2, listViewLayout, dailihidelayout;
    private ImageView mxiala2,mxiala;
    private ListView mListView, mListView2;
    private FengongsiAdapter projectadapter, filialeListadapter;
    /**
     * Rows for the project drop-down. They are appended from each project reply and cleared only
     * when a new company is picked, and the copies hold a Name but no ID.
     */
    private ArrayList<Object> list2=new ArrayList<>();
    /**
     * Rows for the company drop-down, each a copy holding only Name and ID; companies with a null
     * name are skipped.
     */
    private ArrayList<Object> list=new ArrayList<>();
    private ArrayList<FengngsiEntity> filialeList;
    /**
     * Raw project list from the last project reply; a tapped project row is looked up here by
     * position to get its ID.
     */
    private ArrayList<FengngsiEntity> projectList;
    private BaseNetDataEntity<ArrayList<FengngsiEntity>> project;
    private BaseNetDataEntity2<ArrayList<FengngsiEntity>> project2;
    private FengngsiEntity item;
    /**
     * ID of the currently selected company, taken from the first company of the reply or from the
     * picked row, and sent with every project and group request.
     */
    private String filiaid;
    /**
     * Request kinds stored in arg1, so the shared handler can tell which reply it is processing.
     */
    private static final int GETINFO = 291;
    private static final int GETINFOXM = 292;
    private static final int GETGROUPS = 293;

    private XYmyListView expandableListView;
    private XYmyListView expandableListView2;

    /**
     * Flat row lists behind the two tree views: expanding a row splices its children in after it,
     * and collapsing removes them again.
     */
    private ArrayList<GlistBean> mGNewlist;
    private ArrayList<TeamThree> mGNewlist2;
    private ListViewAdapter mAdapter;
    private ListViewAdapter2 mAdapter2;
    /**
     * Scratch lists that collect the rows to drop during one collapse; they are cleared before
     * each use.
     */
    private ArrayList<GlistBean> mDeleteList, mOldData;
    private ArrayList<TeamThree> mDeleteList2;
    /**
     * Set during an expansion when a user-list row was inserted, which pushes the child rows one
     * place further down. Both tree listeners share it, and it is reset at the start of each
     * expansion.
     */
    private boolean isAdd = false;


    @Override
    public void initViews(ViewGroup parent) {
        initView();
        setTitle("组织架构");
        corporateinfo = (TextView) parent.findViewById(R.id.corporateinfo);
        zuzhi_tv = (TextView) parent.findViewById(R.id.zuzhi_tv);
        corporateinfoLayout = parent.findViewById(R.id.corporateinfoLayout);
        zhanshiLayout = parent.findViewById(R.id.zhanshiLayout);
        listViewlayout2 = parent.findViewById(R.id.listViewlayout2);
        listViewLayout = parent.findViewById(R.id.listViewLayout);
        mxiala2 = (ImageView) parent.findViewById(R.id.mxiala2);
        mxiala = (ImageView) parent.findViewById(R.id.mxiala);
        dailihidelayout = parent.findViewById(R.id.dailihidelayout);
        mListView2 = (ListView) parent.findViewById(R.id.mListView2);
        mListView = (ListView) parent.findViewById(R.id.mListView);

        corporateinfoLayout.setOnClickListener(this);
        zhanshiLayout.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        mListView2.setOnItemClickListener(this);
        expandableListView = (XYmyListView) parent.findViewById(R.id.expandableListView);
        expandableListView.setSelector(new ColorDrawable(0));   //设置点击时背景颜色为透明色
        expandableListView2 = (XYmyListView) parent.findViewById(R.id.expandableListView2);
        expandableListView2.setSelector(new ColorDrawable(0));   //设置点击时背景颜色为透明色

        mGNewlist = new ArrayList<>();
        mGNewlist2 = new ArrayList<>();
        mDeleteList = new ArrayList<>();
        mDeleteList2 = new ArrayList<>();
        mAdapter = new ListViewAdapter(getActivity(), mGNewlist);
        mAdapter2 = new ListViewAdapter2(getActivity(), mGNewlist2);
        expandableListView.setAdapter(mAdapter);
        expandableListView2.setAdapter(mAdapter2);

        expandableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                GlistBean apply = mGNewlist.get(position);
                String parentName = apply.getJobID();
                // The expand flag is flipped first, so the branches below act on the new state:
                // true inserts the children and false removes them.
                if (apply.isExpand()) {
                    apply.setExpand(false);
                } else {
                    apply.setExpand(true);
                }
                // Child depth is the tapped row's tag plus one, so tag "1" gives tagss "2". The
                // tag must parse as an integer, or the tap throws.
                String tagss=(Integer.parseInt(apply.getTag())+1+"");
                if (apply.isExpand()) {
                    isAdd = false;
                    // the user list goes in as one extra row directly below the expanded item
                    if (apply.getUserList()!=null&&apply.getUserList().size()>0) {
                        GlistBean nApply = new GlistBean();
                        nApply.setTag(tagss);
                        nApply.setParentName(parentName);
                        nApply.setUserList(apply.getUserList());
                        mGNewlist.add(position+1,nApply);
                        isAdd = true;
                    }
                    if (apply.getGroupList()!=null&&apply.getGroupList().size()>0) {
                        // Child groups keep their order and follow the user row if one was
                        // inserted. Tapping row 3 with users and two groups puts the user row at 4
                        // and the groups at 5 and 6; with no users the groups land at 4 and 5.
                        int groupCount = 0;
                        for (int j = 0; j < apply.getGroupList().size(); j++) {
                            GlistBean gApply = apply.getGroupList().get(j);
                            // Each group records the tapped row's JobID as its parent name, which
                            // the collapse branch later matches against.
                            gApply.setParentName(parentName);
                            if (isAdd) {
                                mGNewlist.add(position + groupCount + 2, gApply);
                            } else {
                                mGNewlist.add(position + groupCount + 1, gApply);
                            }
                            groupCount++;
                        }
                    }
                    mAdapter.setNewData(mGNewlist);
                }

                if (!apply.isExpand()) {
                    mDeleteList.clear();
                    // collapse: drop direct children and every deeper level below this item
                    for (int i = position + 1; i < mGNewlist.size(); i++) {

                        // Rows after the tapped one are checked until the scan leaves its subtree,
                        // so each of their tags must parse as an integer.
                        int ccount=Integer.parseInt(mGNewlist.get(i).getTag());
                        // A row shallower than the child depth means the scan has left this
                        // subtree: collapsing a tag 1 row stops at the next row tagged 1 or 0.
                        if (ccount<Integer.parseInt(tagss)){
                            break;
                        }


                        // Direct children are found by parent name, and an empty parent name never
                        // matches.
                        if (parentName.equals(mGNewlist.get(i).getParentName()) && !"".equals(mGNewlist.get(i).getParentName())) {
                            mGNewlist.get(i).setExpand(false);
                            mDeleteList.add(mGNewlist.get(i));
                        }
                        // With tagss "2", any later row tagged 3 or deeper inside this subtree is
                        // removed, even where its parent name differs.
                        if ((Integer.parseInt(tagss))<ccount){
                            mGNewlist.get(i).setExpand(false);
                            mDeleteList.add(mGNewlist.get(i));
                        }
                    }
                    // Rows are removed only after the scan, so the loop index stays valid. Removed
                    // descendants keep expand false, so re-expanding the parent shows them folded.
                    mGNewlist.removeAll(mDeleteList);
                    mAdapter.setNewData(mGNewlist);
                }

            }
        });

        expandableListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Same splice-and-remove scheme as the first tree, with CName as the parent key
                // and the team list as the children.
                TeamThree apply = mGNewlist2.get(position);
                String parentName = apply.getCName();
                if (apply.isExpand()) {
                    apply.setExpand(false);
                } else {
                    apply.setExpand(true);
                }
                // As in the first tree, child depth is the tapped tag plus one and must parse as
                // an integer.
                String tagss=(Integer.parseInt(apply.getTag())+1+"");
                if (apply.isExpand()) {
                    isAdd = false;

                    if (apply.getUserList()!=null&&apply.getUserList().size()>0) {
                        TeamThree nApply = new TeamThree();
                        nApply.setTag(tagss);
                        nApply.setParentName(parentName);
                        nApply.setUserList(apply.getUserList());
                        mGNewlist2.add(position+1,nApply);
                        isAdd = true;
                    }
                    // Teams follow the inserted user row when there is one, otherwise they start
                    // directly below the tapped row.
                    if (apply.getTeamList()!=null&&apply.getTeamList().size()>0) {
                        int teamCount = 0;
                        for (int j = 0; j < apply.getTeamList().size(); j++) {
                            TeamThree tApply = apply.getTeamList().get(j);
                            tApply.setParentName(parentName);
                            if (isAdd) {
                                mGNewlist2.add(position + teamCount + 2, tApply);
                            } else {
                                mGNewlist2.add(position + teamCount + 1, tApply);
                            }
                            teamCount++;
                        }
                    }
                    mAdapter2.setNewData(mGNewlist2);
                }

                if (!apply.isExpand()) {
                    mDeleteList2.clear();
                    // The scan stops at the first row shallower than the child depth. Children
                    // matching by parent name and all deeper rows are collected, then removed
                    // together.
                    for (int i = position+1; i < mGNewlist2.size(); i++) {
                        int childcount=Integer.parseInt(mGNewlist2.get(i).getTag());
                        if (childcount<Integer.parseInt(tagss)){
                            break;
                        }

                        if (parentName.equals(mGNewlist2.get(i).getParentName()) && !"".equals(mGNewlist2.get(i).getParentName())) {
                            mGNewlist2.get(i).setExpand(false);
                            mDeleteList2.add(mGNewlist2.get(i));
                        }

                        if (Integer.parseInt(tagss)<childcount) {
                            mGNewlist2.get(i).setExpand(false);
                            mDeleteList2.add(mGNewlist2.get(i));
                        }
                    }
                    mGNewlist2.removeAll(mDeleteList2);
                    mAdapter2.setNewData(mGNewlist2);
                }
            }
        });

    }

    @Override
    public void setViews(ViewGroup parent) {
        // Starts the request chain, since the company reply triggers the project and group
        // requests.
        getCompanylist();
    }

    private void getCompanylist() {
        // The reply comes back through mHandler with this tag still in arg1.
        Message msg2 = new Message();
        msg2.arg1 = GETINFO;
        msg2.setTarget(mHandler);
        API.getJTCompanylist(msg2);
    }

    private void getProlistByCom(String fID) {
        Message msg2 = new Message();
        msg2.arg1 = GETINFOXM;
        msg2.setTarget(mHandler);
        API.getProlistByCom(msg2, fID);
    }

    /**
     * Requests the groups for one project of one company; onItemClick passes "0" as the project ID
     * when a new company is picked.
     */
    private void getProjectInfo(String pID, String fID) {
        Message msg2 = new Message();
        msg2.arg1 = GETGROUPS;
        msg2.setTarget(mHandler);
        API.getGroupInfo(msg2, pID,fID);
    }

    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // msg.what carries the outcome: 1 is a reply whose kind is in arg1, 2 is a failure,
            // and 3 and 4 show and hide the waiting indicator.
            switch (msg.what) {
                case 1:
                    clearWaiting();
                    if (msg.obj != null) {
                        // Company reply: the first company's name becomes the header text, every
                        // named company is appended to list, and the first company's projects are
                        // requested.
                        if (msg.arg1 == GETINFO) {
                            project = (BaseNetDataEntity<ArrayList<FengngsiEntity>>) msg.obj;
                            filialeList = project.Data;
                            if (filialeList != null && filialeList.size() > 0 && !TextUtils.isEmpty(filialeList.get(0).Name)) {
                                String pname = filialeList.get(0).Name;
                                corporateinfo.setText(pname);
                            }
                            if (project != null && project.Data != null) {
                                for (int i = 0; i < project.Data.size(); i++) {
                                    if (project.Data.get(i).Name != null) {
                                        item = new FengngsiEntity();
                                        item.Name = project.Data.get(i).Name;
                                        item.ID = project.Data.get(i).ID;
                                        // list is not cleared in this branch, so a second company
                                        // reply appends to the rows already there.
                                        list.add(item);
                                    }
                                }
                                filialeListadapter = new FengongsiAdapter(context, list);
                                mListView2.setAdapter(filialeListadapter);
                                if (filialeList.size() > 0) {
                                    // The first company's ID becomes the current company for the
                                    // following requests.
                                    filiaid = filialeList.get(0).ID;
                                    getProlistByCom(filiaid);
                                }
                            }
                        }
                        // Project reply: the drop-down rows carry names only, and the first
                        // project's groups are requested.
                        if (msg.arg1 == GETINFOXM) {
                            project2 = (BaseNetDataEntity2<ArrayList<FengngsiEntity>>) msg.obj;
                            projectList = project2.data;
                            // The first project's name is shown when the reply has any projects.
                            if (projectList != null && projectList.size() > 0) {
                                zuzhi_tv.setText(projectList.get(0).Name);
                            }
                            if (project2 != null && project2.data != null) {
                                for (int i = 0; i < project2.data.size(); i++) {
                                    if (project2.data.get(i).Name != null) {
                                        item = new FengngsiEntity();
                                        item.Name = project2.data.get(i).Name;
                                        list2.add(item);
                                    }
                                }
                                projectadapter = new FengongsiAdapter(context, list2);
                                mListView.setAdapter(projectadapter);
                                // The groups are requested with the first project and the current
                                // company.
                                if (projectList.size() > 0) {
                                    getProjectInfo(projectList.get(0).ID,filiaid);
                                }
                            }
                        }
                        // Group reply replaces both tree lists wholesale, discarding any rows
                        // inserted by earlier expansions.
                        if (msg.arg1 == GETGROUPS) {
                            JsonBean bean = (JsonBean) msg.obj;

                            mGNewlist.clear();
                            mAdapter.notifyDataSetInvalidated();
                            mGNewlist.addAll(bean.GList);
                            mAdapter.setNewData(mGNewlist);

                            mGNewlist2.clear();
                            mAdapter2.notifyDataSetInvalidated();
                            mGNewlist2.addAll(bean.TList);
                            mAdapter2.setNewData(mGNewlist2);

                        }
                    }
                    break;
                case 2:
                    clearWaiting();
                    if (msg.obj != null && msg.obj instanceof BaseEntity) {
                        String mgs = "";
                        // A non-empty error text is shown in preference to msg; without a
                        // BaseEntity a generic retry message is shown.
                        if (!TextUtils.isEmpty(((BaseEntity) msg.obj).error)) {
                            mgs = ((BaseEntity) msg.obj).error;
                        } else {
                            mgs = ((BaseEntity) msg.obj).msg;
                        }
                        CommonUtils.showToast(mgs);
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

        ;
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.corporateinfoLayout:
                // Tapping a header opens its drop-down and swaps the arrow icon, or closes it if
                // it is open; any other visibility state is left alone.
                if (listViewlayout2.getVisibility() == View.GONE) {
                    mxiala2.setBackgroundResource(R.drawable.xd_shang);
                    listViewlayout2.setVisibility(View.VISIBLE);
                } else if (listViewlayout2.getVisibility() == View.VISIBLE) {
                    mxiala2.setBackgroundResource(R.drawable.xd_xia);
                    listViewlayout2.setVisibility(View.GONE);
                }
                break;
            case R.id.zhanshiLayout:
                if (listViewLayout.getVisibility() == View.GONE) {
                    mxiala.setBackgroundResource(R.drawable.xd_shang);
                    listViewLayout.setVisibility(View.VISIBLE);
                } else if (listViewLayout.getVisibility() == View.VISIBLE) {
                    mxiala.setBackgroundResource(R.drawable.xd_xia);
                    listViewLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_organization;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The company entry at this position carries its own ID.
        if (parent.getId() == R.id.mListView2) {
            FengngsiEntity item = (FengngsiEntity) list.get(position);
            corporateinfo.setText(item.Name);
            listViewlayout2.setVisibility(View.GONE);
            mxiala2.setBackgroundResource(R.drawable.xd_xia);
            // The project rows are emptied before the new company's projects arrive, and the
            // groups are reloaded with project ID "0" while the project request is sent.
            list2.clear();
            if (projectadapter != null) {
                projectadapter.notifyDataSetInvalidated();
            }
            filiaid=item.ID;
            getProlistByCom(filiaid);
            getProjectInfo("0",filiaid);
        } else if (parent.getId() == R.id.mListView) {
            FengngsiEntity item2 = (FengngsiEntity) list2.get(position);
            zuzhi_tv.setText(item2.Name);
            listViewLayout.setVisibility(View.GONE);
            mxiala.setBackgroundResource(R.drawable.xd_xia);
            // This layout is hidden for the first project and shown for any other.
            if (position==0) {
                dailihidelayout.setVisibility(View.GONE);
            } else {
                dailihidelayout.setVisibility(View.VISIBLE);
            }
            // filiaid holds the current company, set when the company list arrives or one is picked.
            getProjectInfo(projectList.get(position).ID,filiaid);

        }
    }
}
