/*
 * Shows two team sections for a chosen company and project: a developer list whose nested groups
 * are flattened into one list, and a sales team list whose items expand to show members fetched on
 * demand. Each request method builds a Message with an arg1 code and mHandler as target, and the
 * replies are handled there. In the handler, what separates waiting and network states from data,
 * and arg1 picks the data branch. Two wheels pick a company and a project by 1-based indexes.
 * Confirming turns the picks into selectCompany and selectProject and reloads both sections;
 * cancelling restores the last confirmed picks.
 */
package com.lanvavio.app.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.TeamListViewAdapter;
import com.lanvavio.app.adapter.TeamXiaoshouAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseKFSEntity;
import com.lanvavio.app.mode.BaseNetDataEntity;
import com.lanvavio.app.mode.DtTeamListEntity;
import com.lanvavio.app.mode.TeamDataEntity;
import com.lanvavio.app.mode.TeamKaifashangEntity;
import com.lanvavio.app.mode.TeamSelectDataEntity;
import com.lanvavio.app.mode.TeamSelectItem;
import com.lanvavio.app.mode.XiaoshouBaseEntity;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.widget.WheelView;
import com.lanvavio.app.widget.WheelView2;
import com.lanvavio.app.widget.XYmyListView;

import java.util.ArrayList;
import java.util.List;

public class TeamWorkFragment extends BaseFragment implements  View.OnClickListener{
    public static Bitmap bmp;
    private XYmyListView listView_kfs,listview_xiaoshou;
    private TeamListViewAdapter teamAdapter;
    private ArrayList<TeamKaifashangEntity> teamDataList;
    private List<TeamKaifashangEntity> newList;
    private TextView textview_number,textview_xiaoshou_team,textview_team_number;
    private RelativeLayout lin_all;
    private ScrollView scrollview;

    private RelativeLayout title_select;

    private PopupWindow pw;
    private TeamDataEntity teamList;
    private WheelView wheelView;
    private WheelView2 wheelView2;
    private TextView tv_cancel, tv_ok;

    /**
     * Request codes that the request methods put in arg1; the handler compares arg1 against them
     * to know which reply arrived.
     */
    private int GETDATA = 0x121;
    private int GETSELECT = 0x122;
    private int GETTeam = 0x123;
    private int GETTeamUSERLIST = 0x1211;
    /**
     * Current wheel picks, 1-based: index 1 is the first entry, so the lists are read at index -
     * 1.
     */
    private int index_select = 1;
    private int index_select2 = 1;

    /**
     * Picks last confirmed with OK; cancel copies them back into index_select and index_select2.
     */
    private int indexLastSelect1 = 1;
    private int indexLastSelect2 = 1;
    private TextView tv_company_pro;
    private LinearLayout lila_team,lin_wheelView;

    public TeamXiaoshouAdapter xiaoshouAdapter;
    public ArrayList<DtTeamListEntity> dtList;
    public ArrayList<TeamSelectDataEntity> teamSelectList;
    /**
     * Company and project IDs sent with every section load; "0" is what the first load in
     * initViews sends.
     */
    public String selectCompany = "0";
    public String selectProject = "0";
    private ArrayList<DtTeamListEntity> dtNewList;

    TeamXiaoshouAdapter.OnItemClickListener onItemClicklin = new TeamXiaoshouAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position, int postion, String strUserID) {
            // Toggles the tapped item's isShowView. If its member list tList is already loaded,
            // the adapter is only refreshed. Otherwise members are requested with the user ID, the
            // selected project, the group's TPID and the stored user ID, and the reply fills tList
            // later.
            positionT = position;
            positionX = postion;
            dtList.get(positionT).TeamList.get(positionX).isShowView = !dtList.get(positionT).TeamList.get(positionX).isShowView;
            if (dtList.get(positionT).TeamList.get(positionX).tList != null)
                xiaoshouAdapter.setNewData(dtList);
            else
            getTeamJobsUserList(strUserID,selectProject,dtList.get(positionT).TPID,PreferencesUtils.getString("brarefenUserid"));
        }
    };

    /**
     * Group and item position of the last tap. Each member request carries them, and its reply is
     * stored there.
     */
    public int positionT = 0;
    public int positionX = 0;

    @Override
    public int getLayoutId() {
        return R.layout.teamworkfragment;
    }

    @Override
    public void initViews(ViewGroup rootView) {
        initView();
        setTitle(getResources().getString(R.string.text_team));
        listView_kfs = (XYmyListView) rootView.findViewById(R.id.listview_kfs_team);
        listview_xiaoshou = (XYmyListView) rootView.findViewById(R.id.listview_xiaoshou);
        textview_number = (TextView) rootView.findViewById(R.id.textview_number);
        textview_xiaoshou_team=(TextView) rootView.findViewById(R.id.textview_xiaoshou_team);
        textview_team_number=(TextView) rootView.findViewById(R.id.textview_team_num);
        scrollview=(ScrollView)rootView.findViewById(R.id.scrollview);
        title_select = (RelativeLayout) rootView.findViewById(R.id.title_zuzhi);
        lila_team=(LinearLayout)rootView.findViewById(R.id.lila_team);
        lin_all = (RelativeLayout) rootView.findViewById(R.id.lin_all);
        lin_wheelView = (LinearLayout) rootView.findViewById(R.id.lin_wheelView);
        tv_cancel = (TextView) rootView.findViewById(R.id.button_quxiao);
        tv_ok = (TextView) rootView.findViewById(R.id.button_queding);
        tv_company_pro=(TextView)rootView.findViewById(R.id.tv_company_pro);

        tv_cancel.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        title_select.setOnClickListener(this);

        tv_cancel = (TextView) rootView.findViewById(R.id.button_quxiao);

        wheelView = (WheelView) rootView.findViewById(R.id.wheelView1);
        wheelView2 = (WheelView2) rootView.findViewById(R.id.wheelView2);
        teamDataList=new ArrayList<TeamKaifashangEntity>();
        newList=new ArrayList<TeamKaifashangEntity>();
        // The adapters keep these list objects, so later replies change their contents in place
        // rather than replacing them.
        teamAdapter=new TeamListViewAdapter(context,teamDataList);
        listView_kfs.setAdapter(teamAdapter);
        
        dtNewList= new ArrayList<DtTeamListEntity>();
        dtList = new ArrayList<DtTeamListEntity>();
        xiaoshouAdapter = new TeamXiaoshouAdapter(context,dtList);
        listview_xiaoshou.setAdapter(xiaoshouAdapter);
        scrollview.fullScroll(ScrollView.FOCUS_UP);

        xiaoshouAdapter.setOnRoomClickListener(onItemClicklin);
        // The first load runs with the initial "0" company and project, before any wheel choice.
        getManageGroupInfo(selectCompany,selectProject);
        getTeamGroupInfo(selectCompany,selectProject);
    }

    @Override
    public void setViews(ViewGroup rootView) {

    }
    /*平铺显示数据*/
    public List<TeamKaifashangEntity> teamDataLists(ArrayList<TeamKaifashangEntity> teamSelectList){
        // Flattens the tree depth-first into the newList field, adding each entry before its
        // GroupList children. Example: A with children B and C, where C holds D, gives A, B, C, D.
        // It appends to whatever newList already holds, so callers clear newList first, and it
        // returns that same field.
        if (teamSelectList!=null){
            for (int i=0; i<teamSelectList.size();i++){
                newList.add(teamSelectList.get(i));
                if (teamSelectList.get(i).GroupList!=null){
                    teamDataLists(teamSelectList.get(i).GroupList);
                }
            }
        }
        return newList;
    }

    //开发商获取当前所属项目每个开发商名下所有团队
    public void getManageGroupInfo(String ComID,String ProID) {
        Message msg = new Message();
        msg.arg1 = GETDATA;
        msg.setTarget(mHandler);
        API.getManageGroupInfo(msg, ComID, ProID);
    }

    //公司项目选择列表
    public void getComProTListByUID() {
        Message msg = new Message();
        msg.arg1 = GETSELECT;
        msg.setTarget(mHandler);
        API.getComProTListByUID(msg);
    }

    //获取团队信息
    public void getTeamGroupInfo(String ComID,String ProID){
        Message msg = new Message();
        msg.arg1 = GETTeam;
        msg.setTarget(mHandler);
        API.getTeamGroupInfo(msg, ComID, ProID);
    }

    //获取团队成员信息
    public void getTeamJobsUserList(String... str){
        // str goes to the API as given; onItemClick passes the user ID, project, group TPID and
        // stored user ID, in that order.
        Message msg = new Message();
        msg.arg1 = GETTeamUSERLIST;
        msg.setTarget(mHandler);
        // The tapped item's place goes with the request, so each reply fills its own item.
        Bundle place = new Bundle();
        place.putInt("positionT", positionT);
        place.putInt("positionX", positionX);
        msg.setData(place);
        API.getTeamJobsUserList(msg, str);
    }

    public void showWheelView2(ArrayList<TeamSelectItem> select) {

        // Fills the project wheel with one company's ProList and keeps index_select2 in step with
        // scrolling; callers set the shown position afterwards.
        wheelView2.setOffset(1);
        wheelView2.setItemss(select);
        wheelView2.setOnWheelViewListener(new WheelView2.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                index_select2 = selectedIndex;
                Log.d(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);
            }
        });
    }


    /**
     * 点击事件*/
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.title_zuzhi:
                // With the company list loaded, reopens the picker at the current company and its
                // first project. Otherwise it fetches the list, and the GETSELECT reply opens the
                // picker.
                if (teamSelectList!=null){
                    wheelView.setSeletion(index_select-1);
                    showWheelView2(teamSelectList.get(index_select-1).ProList);
                    index_select2 = 1;
                    wheelView2.setSeletion(index_select2-1);
                    lin_wheelView.setVisibility(View.VISIBLE );
                }else {
                    getComProTListByUID();
                }
                break;
            case R.id.button_queding:
                // Saved first so that a later cancel returns to this choice.
                indexLastSelect1 = index_select;
                indexLastSelect2 = index_select2;
                lin_wheelView.setVisibility(View.GONE );

                selectCompany = teamSelectList.get(index_select-1).ComID;
                selectProject = teamSelectList.get(index_select-1).ProList.get(index_select2-1).PID;
                getManageGroupInfo(selectCompany,selectProject);
                getTeamGroupInfo(selectCompany,selectProject);

                tv_company_pro.setText(teamSelectList.get(index_select-1).ComName+" - "+
                        teamSelectList.get(index_select-1).ProList.get(index_select2-1).PName);
                // The label is built as "company - project". When index 1 is picked on the company
                // wheel, the "全部 -" part is stripped; otherwise, when index 1 is picked on the
                // project wheel, the "- 全部" part is stripped. Any "全部" left is then removed.
                // Example: if company 1 is named 全部 and the project is P, "全部 - P" becomes " P".
                if (index_select == 1){
                    tv_company_pro.setText(tv_company_pro.getText().toString().replace("全部 -", ""));
                }else if (index_select2 == 1){
                    tv_company_pro.setText(tv_company_pro.getText().toString().replace("- 全部", ""));
                }
                tv_company_pro.setText(tv_company_pro.getText().toString().replace("全部", ""));
                break;
            case R.id.button_quxiao:
                lin_wheelView.setVisibility(View.GONE);
                // Returns the wheels' indexes to the last confirmed picks, so reopening starts
                // from them.
                index_select = indexLastSelect1;
                index_select2 = indexLastSelect2;
                break;
        }

    }

    /*返回数据*/
    public ArrayList<TeamKaifashangEntity> teamDataList(ArrayList<TeamKaifashangEntity> teamSelectList){
            // Uses the same depth-first order as teamDataLists, but builds a fresh list on each
            // call and appends each child's result. It shares no state, so member replies do not
            // touch newList.
            ArrayList<TeamKaifashangEntity> newList = new ArrayList<TeamKaifashangEntity>();
            if (teamSelectList!=null){
                for (int i=0; i<teamSelectList.size();i++){
                    newList.add(teamSelectList.get(i));
                    if (teamSelectList.get(i).GroupList!=null){
                        newList.addAll(teamDataList(teamSelectList.get(i).GroupList));
                    }
                }
            }
        return newList;
    }

    //处理列表数据
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what gives the request state: 3 and 4 show and clear the waiting indicator, 2 is the
            // network case, and 1 carries data whose arg1 names the request.
            switch (msg.what) {
                case 3:
                    showWaiting();
                    break;
                case 4:
                    clearWaiting();
                    break;
                case 2://网络
                    clearWaiting();
                    clearWaiting();
                    break;
                case 1://数据
                    clearWaiting();

                    if (null != msg.obj) {
                        if (msg.arg1 == GETDATA) {//查询项目和人数 根据项目id
                            TeamDataEntity en = (TeamDataEntity) msg.obj;
                            if (!TextUtils.isEmpty(en.ret)) {
                                textview_number.setText("(总人数："+en.UNum+")");//人数
                                // Cleared and invalidated before refilling. newList is emptied
                                // too, because teamDataLists appends to it and old entries would
                                // otherwise repeat.
                                teamDataList.clear();
                                teamAdapter.notifyDataSetInvalidated();
                                newList.clear();
                                teamDataList.addAll(teamDataLists(en.Data));
                                teamAdapter.setNewData(teamDataList);
                            }

                        } else if (msg.arg1 == GETSELECT) {//公司项目选择列表
                            BaseNetDataEntity<ArrayList<TeamSelectDataEntity>> mJsonEntity = (BaseNetDataEntity<ArrayList<TeamSelectDataEntity>>) msg.obj;
                            if (mJsonEntity.ret.equals("1")) {
                                // Kept so that later taps on the title reopen the picker without a
                                // new request.
                                teamSelectList = mJsonEntity.Data;
                                wheelView.setOffset(1);
                                wheelView.setItemss(mJsonEntity.Data);
                                // Picking a new company resets the project pick to 1 and reloads
                                // the project wheel from entry selectedIndex - 1. For example,
                                // picking the third company reads entry 2.
                                wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                                    @Override
                                    public void onSelected(int selectedIndex, String item) {
                                        index_select = selectedIndex;
                                        Log.d(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);
                                        index_select2 = 1;
                                        showWheelView2(teamSelectList.get(selectedIndex-1).ProList);
                                    }
                                });
                                // Before any scrolling, the project wheel shows the first
                                // company's projects.
                                showWheelView2(teamSelectList.get(0).ProList);
                                lin_wheelView.setVisibility(View.VISIBLE );

                            }

                        } else if (msg.arg1 == GETTeam) {//获取团队信息;
                            XiaoshouBaseEntity mJsonEntity = (XiaoshouBaseEntity) msg.obj;
                            if (mJsonEntity.ret.equals("1")) {
                                // The header uses only the first DtTeamInfo entry, and only when
                                // its ZZUserNum is non-empty; without team info the section is
                                // hidden.
                                if (mJsonEntity.DtTeamInfo!=null &&mJsonEntity.DtTeamInfo.size()>0){
                                    lila_team.setVisibility(View.VISIBLE);
                                    if (!TextUtils.isEmpty(mJsonEntity.DtTeamInfo.get(0).ZZUserNum)){
                                        textview_team_number.setText("("+mJsonEntity.DtTeamInfo.get(0).SMName+",专职"+mJsonEntity.DtTeamInfo.get(0).ZZUserNum+"人,兼职"+mJsonEntity.DtTeamInfo.get(0).JZUserNum+"人)");
                                    }
                                }else {
                                    lila_team.setVisibility(View.GONE);
                                }
                                // dtList is the adapter's list, so it is emptied and refilled
                                // rather than reassigned.
                                dtList.clear();
                                xiaoshouAdapter.notifyDataSetInvalidated();
                                dtList.addAll(mJsonEntity.DtTeamList);

                                xiaoshouAdapter.setNewData(dtList);
                            }
                        }else if (msg.arg1 == GETTeamUSERLIST) {//获取团队成员信息;

                            BaseKFSEntity mJsonEntity = (BaseKFSEntity) msg.obj;
                            // Stored at the item that was tapped for this request. The item's
                            // next tap then skips the request.
                            dtList.get(msg.getData().getInt("positionT")).TeamList.get(msg.getData().getInt("positionX")).settList(teamDataList(mJsonEntity.Data));

                            xiaoshouAdapter.setNewData(dtList);
                        }
                    }
                    break;
            }
        }
    };
}
