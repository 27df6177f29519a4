/*
 * Shows a picker of projects and two tree lists for the chosen project. setViews asks for the
 * project list (GETTUANDUI). On success the handler fills the picker, puts the first project's
 * name in zuzhi_tv, and then asks for that project's groups (GETKF). That reply refills mGNewlist
 * and mGNewlist2 from GList and TList. Tapping the header opens or closes the picker, and choosing
 * a project sends the group request again. Each tree is a flat list in which a row's tag is its
 * depth as a decimal string. Expanding a row inserts rows after it; collapsing removes the deeper
 * rows that follow it.
 */
package com.lanvavio.app.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.DaiLiTuanduiAdapter;
import com.lanvavio.app.adapter.ListViewAdapter;
import com.lanvavio.app.adapter.ListViewAdapter2;
import com.lanvavio.app.adapter.MyConfirmAdapter;
import com.lanvavio.app.adapter.XiangmuxinxiAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.BaseNetDataEntity2;
import com.lanvavio.app.mode.GlistBean;
import com.lanvavio.app.mode.JsonBean;
import com.lanvavio.app.mode.ProjectEntity;
import com.lanvavio.app.mode.TeamThree;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.widget.XYmyListView;

import java.util.ArrayList;

/**
 * 组织架构
 */
public class ZuzhijiagouFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener{
    /**
     * arg1 tag for the project-list request; its success branch fills the picker and starts the
     * group request.
     */
    private static final int GETTUANDUI = 291;
    /**
     * arg1 tag for the group request; its success branch replaces both trees.
     */
    private static final int GETKF = 292;
    private View tuiduilayout;
    private XYmyListView expandableListView;
    private XYmyListView expandableListView2;
    private BaseNetDataEntity2<ArrayList<ProjectEntity>> project;
    private ArrayList<ProjectEntity> projectList;
    private DaiLiTuanduiAdapter adapter2;
    private MyConfirmAdapter adapter;
    private View zhanshiLayout;
    private ImageView mXiala;
    private View listViewLayout;
    private ListView mListView;
    /**
     * ProjectEntity copies shown in mListView; position i here is row i of the picker, which
     * onItemClick relies on.
     */
    private ArrayList<Object> list = new ArrayList<Object>();
    private ProjectEntity item;
    private JsonBean teamOne;
    /**
     * Visible rows of the first tree in display order. Expanding a row inserts its children
     * directly after it, so a row's index shifts whenever a row above it is expanded or collapsed.
     */
    private ArrayList<GlistBean> mGNewlist;
    /**
     * Visible rows of the second tree, kept in the same way as mGNewlist.
     */
    private ArrayList<TeamThree> mGNewlist2;
    private ListViewAdapter mAdapter;
    private ListViewAdapter2 mAdapter2;
    /**
     * Rows to remove on a collapse of the first tree; it is cleared at the start of each collapse.
     */
    private ArrayList<GlistBean> mDeleteList;
    /**
     * Rows to remove on a collapse of the second tree.
     */
    private ArrayList<TeamThree> mDeleteList2;
    private ArrayList<GlistBean> mOldData;
    /**
     * Shared by both tree listeners and reset at the start of each expansion. It records whether a
     * user row went in at pos + 1, which moves each group child one slot further down.
     */
    private boolean isAdd = false;
    private TextView zuzhi_tv;
    @Override
    public void initViews(ViewGroup rootview) {
        tuiduilayout = rootview.findViewById(R.id.tuiduilayout);
        zhanshiLayout = rootview.findViewById(R.id.zhanshiLayout);
        mListView = (ListView)rootview.findViewById(R.id.mListView);
        mXiala =(ImageView)rootview.findViewById(R.id.mxiala);
        listViewLayout = rootview.findViewById(R.id.listViewLayout);
        zuzhi_tv =(TextView)rootview.findViewById(R.id.zuzhi_tv);
        zhanshiLayout.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        expandableListView = (XYmyListView) rootview.findViewById(R.id.expandableListView);
        // A color of 0 is fully transparent, so tapping a row shows no selector highlight.
        expandableListView.setSelector(new ColorDrawable(0));
        expandableListView2 = (XYmyListView) rootview.findViewById(R.id.expandableListView2);
        expandableListView2.setSelector(new ColorDrawable(0));
        mGNewlist = new ArrayList<>();
        mGNewlist2 = new ArrayList<>();
        mDeleteList = new ArrayList<>();
        mDeleteList2 = new ArrayList<>();
        // The adapters are built over the same list objects that the click listeners change in
        // place and then hand back through setNewData.
        mAdapter = new ListViewAdapter(getActivity(), mGNewlist);
        mAdapter2 = new ListViewAdapter2(getActivity(), mGNewlist2);
        expandableListView.setAdapter(mAdapter);
        expandableListView2.setAdapter(mAdapter2);
        expandableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int pos, long id) {
                // The row's expanded flag is flipped first; the two blocks below then act on the
                // new state, so exactly one of them runs.
                GlistBean listBean = mGNewlist.get(pos);
                String parentName = listBean.getJobID();
                if (listBean.isExpand()) {
                    listBean.setExpand(false);
                } else {
                    listBean.setExpand(true);
                }
                // tag1 is one level deeper than the clicked row; getTag must hold a decimal
                // integer, or parseInt throws NumberFormatException. Example: a tag of "0" gives
                // tag1 "1".
                String tag1 = (Integer.parseInt(listBean.getTag()) + 1) + "";
                if(listBean.isExpand()) {
                    isAdd = false;
                    if (listBean.getUserList() != null && listBean.getUserList().size() > 0) {
                        // A synthetic row holding the clicked row's users. It gets tag1 as its
                        // depth and the clicked JobID as its parentName, which is how a later
                        // collapse finds it.
                        GlistBean bean = new GlistBean();
                        bean.setTag(tag1);
                        bean.setParentName(parentName);
                        bean.setUserList(listBean.getUserList());
                        mGNewlist.add(pos + 1, bean);
                        isAdd = true;
                    }
                    // Example: the row at pos 2 has users and two groups, so the user row goes to
                    // 3 and the groups to 4 and 5; without users the groups go to 3 and 4. Group
                    // children keep their own tag; only parentName is set here.
                    if (listBean.getGroupList() != null && listBean.getGroupList().size() > 0) {
                        for (int i = 0; i < listBean.getGroupList().size(); i++) {
                            GlistBean childBean = (GlistBean) listBean.getGroupList().get(i);
                            childBean.setParentName(parentName);
                            if(isAdd){
                                mGNewlist.add(i + pos + 2, childBean);
                            }else {
                                mGNewlist.add(i + pos + 1, childBean);
                            }
                        }
                    }
                    mAdapter.setNewData(mGNewlist);
                }
                if(!listBean.isExpand()){
                    mDeleteList.clear();
                    // Scans the rows after the clicked one, up to the first row that is not deeper
                    // than the clicked row. A row is
                    // removed if its parentName is not empty and matches the clicked JobID, or if
                    // its depth is greater than tag1. Removed rows are marked collapsed so they
                    // start closed when expanded again. A row that passes both tests is listed
                    // twice, which removeAll tolerates.
                    for(int i = pos + 1; i < mGNewlist.size(); i++){
                        int tag2 = Integer.parseInt(mGNewlist.get(i).getTag());
                        if(tag2 < Integer.parseInt(tag1)){
                            break;
                        }
                        //如果一级已经展开
                        if(parentName.equals(mGNewlist.get(i).getParentName())&&!"".equals(mGNewlist.get(i).getParentName())){
                            mGNewlist.get(i).setExpand(false);
                            mDeleteList.add(mGNewlist.get(i));
                        }
                        if( Integer.parseInt(tag1)<tag2){
                            mGNewlist.get(i).setExpand(false);
                            mDeleteList.add(mGNewlist.get(i));
                        }
                    }
                    // Example: pos 1 with tag "0" and JobID J, followed by rows at depth 1 (parent
                    // J), 2, 1 (parent J) and 0. The first three are removed, and the scan stops
                    // at the depth-0 row.
                    mGNewlist.removeAll(mDeleteList);
                    mAdapter.setNewData(mGNewlist);
                }
            }
        });
        expandableListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int pos, long id) {
                // Same expand and collapse scheme as the first tree, with CName as the parent key
                // and getTeamList supplying the child rows.
                TeamThree threeBean = mGNewlist2.get(pos);
                String parentName = threeBean.getCName();
                if (threeBean.isExpand()) {
                    threeBean.setExpand(false);
                } else {
                    threeBean.setExpand(true);
                }

                String tag1 = (Integer.parseInt(threeBean.getTag()) + 1) + "";
                if(threeBean.isExpand()){
                    isAdd = false;
                    if (threeBean.getUserList() != null && threeBean.getUserList().size() > 0) {
                        TeamThree bean = new TeamThree();
                        bean.setTag(tag1);
                        bean.setParentName(parentName);
                        bean.setUserList(threeBean.getUserList());
                        mGNewlist2.add(pos + 1, bean);
                        isAdd = true;
                    }
                    if (threeBean.getTeamList() != null && threeBean.getTeamList().size() > 0) {
                        for (int i = 0; i < threeBean.getTeamList().size(); i++) {
                            TeamThree childBean = (TeamThree) threeBean.getTeamList().get(i);
                            childBean.setParentName(parentName);
                            if(isAdd){
                                mGNewlist2.add(i + pos + 2, childBean);
                            }else {
                                mGNewlist2.add(i + pos + 1, childBean);
                            }
                        }
                    }
                    // Logs the row count after an expansion.
                    Log.e("Cheers", mGNewlist2.size() + "==");
                    mAdapter2.setNewData(mGNewlist2);
                }
                if(!threeBean.isExpand()){
                    mDeleteList2.clear();
                    // Scans forward like the first tree's collapse and stops at the first row no
                    // deeper than the clicked one; rows with a matching parentName or a greater
                    // depth are removed.
                    for(int i = pos + 1; i < mGNewlist2.size(); i++){
                        int tag2 = Integer.parseInt(mGNewlist2.get(i).getTag());
                        if(tag2 < Integer.parseInt(tag1)){
                            break;
                        }
                        //如果一级已经展开
                        if(parentName.equals(mGNewlist2.get(i).getParentName())&&!"".equals(mGNewlist2.get(i).getParentName())){
                            mGNewlist2.get(i).setExpand(false);
                            mDeleteList2.add(mGNewlist2.get(i));
                        }
                        if( Integer.parseInt(tag1)<tag2){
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
    public void setViews(ViewGroup rootview) {
        getProjectInfo2();
    }
    /**
     * 获取信息
     */
    private void getProjectInfo2() {
        Message msg = new Message();
        msg.arg1 = GETTUANDUI;
        msg.setTarget(mHandler);
        API.getProjectInfo(msg);
    }
    /**
     * The reply comes back tagged GETKF and replaces both trees.
     */
    private void getProjectInfo3(String projectId,String UserID) {
        Message msg = new Message();
        msg.arg1 = GETKF;
        msg.setTarget(mHandler);
        API.getGroupInfo(msg, projectId,"");
    }

    @Override
    public int getLayoutId() {
        return R.layout.zuzhijiagou_fragment;
    }

    /**
     * A Handler built without a Looper uses the Looper of the thread that constructs the fragment,
     * so the view updates below run on that thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3: // request started
                    showWaiting();
                    break;
                case 4: // request finished
                    clearWaiting();
                    break;
                case 2: // request failed
                    clearWaiting();
                    String errorMsg = "网络请求失败，请重试";
                    if (msg.obj != null && msg.obj instanceof BaseEntity){
                        errorMsg = !TextUtils.isEmpty(((BaseEntity) msg.obj).error) ? ((BaseEntity) msg.obj).error : ((BaseEntity) msg.obj).msg;
                    }
                    CommonUtils.showToast(errorMsg);
                    break;
                case 1: // request succeeded
                    clearWaiting();
                    if (msg.obj != null) {
                        if (msg.arg1 == GETTUANDUI) {
                            project = (BaseNetDataEntity2<ArrayList<ProjectEntity>>) msg.obj;
                            // An empty project list only shows a toast; the picker, the title and
                            // both trees keep their current content.
                            if (project.data.size() == 0) {
                                Toast.makeText(context, "没有项目信息", Toast.LENGTH_SHORT).show();
                            } else {
                                projectList = project.data;
                                // The first project becomes the current selection: its name goes
                                // in the title and its groups are requested below.
                                String zuzhiname = projectList.get(0).Projectname;
                                zuzhi_tv.setText(zuzhiname);
                                if (project != null && project.data != null) {
                                    list.clear();
                                    for (int i = 0; i < project.data.size(); i++) {
                                        // Only projects with a name are added to list. onItemClick
                                        // reads the name and the id from list at the clicked
                                        // position.
                                        if(project.data.get(i).Projectname!= null ){
                                            item = new ProjectEntity();
                                            item.Projectname = project.data.get(i).Projectname;
                                            item.Projectid = project.data.get(i).Projectid;
                                            list.add(item);
                                        }
                                    }
                                    // A new picker adapter is built from list on each reply, so
                                    // picker rows and list indexes stay aligned.
                                    XiangmuxinxiAdapter clashesAdapter = new XiangmuxinxiAdapter(context,list);
                                    mListView.setAdapter(clashesAdapter);
                                    // The group request starts only after the project list
                                    // arrives, so the GETKF reply always follows a GETTUANDUI
                                    // reply here.
                                    getProjectInfo3(projectList.get(0).Projectid,"");
                                }
                            }
                        }
                        if(msg.arg1 == GETKF){
                            teamOne = (JsonBean) msg.obj;
                            if(!teamOne.equals("")){
                                    // Both trees are replaced as a whole, so rows that earlier
                                    // expansions inserted for the previous project are dropped.
                                    mGNewlist.clear();
                                    mAdapter.notifyDataSetInvalidated();
                                    mGNewlist.addAll(teamOne.GList);
                                    mAdapter.setNewData(mGNewlist);
                                    mGNewlist2.clear();
                                    mAdapter2.notifyDataSetInvalidated();
                                    mGNewlist2.addAll(teamOne.TList);
                                    mAdapter2.setNewData(mGNewlist2);
                            }
                        }
                    }
                    break;
            }
        }


    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.zhanshiLayout:
                // Toggles the picker between GONE and VISIBLE, and the arrow image follows; a
                // picker that is INVISIBLE is left unchanged.
                if (listViewLayout.getVisibility() == View.GONE) {
                    mXiala.setBackgroundResource(R.drawable.xd_shang);
                    listViewLayout.setVisibility(View.VISIBLE);
                } else if (listViewLayout.getVisibility() == View.VISIBLE) {
                    mXiala.setBackgroundResource(R.drawable.xd_xia);
                    listViewLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position indexes list directly, since the picker adapter was built from it.
        ProjectEntity iterm = (ProjectEntity) list.get(position);
        zuzhi_tv.setText(iterm.Projectname);
        listViewLayout.setVisibility(View.GONE);
        mXiala.setBackgroundResource(R.drawable.xd_xia);
        // The group request for the chosen project goes back through mHandler's GETKF branch,
        // which replaces both trees.
        if(teamOne == null || !(teamOne.GList).equals("")){
            getProjectInfo3(iterm.Projectid,"");
        }
    }
}
