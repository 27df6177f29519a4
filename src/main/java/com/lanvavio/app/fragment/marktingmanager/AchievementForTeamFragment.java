/*
 * Shows a team performance report on two pages, cash and house, each an
 * AchievementForTeamChildFragment, filtered by organisation, a week option and a date. Start-up
 * arguments set the org id, level, team id, date, week option and page, and requestDatas then
 * sends one report request. mHandler routes the reply by its arg1 tag and hands it to both child
 * pages. Choosing an organisation, from the org screen result or the company/project wheel, does
 * not change this instance: it pushes a new AchievementForTeamFragment onto the stack with a
 * Bundle whose keys getPostData reads back. Picking a date or a week option clears both pages and
 * requests again with the shared fields.
 */
package com.lanvavio.app.fragment.marktingmanager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarefen.pickviewlib.OptionsPickerView;
import com.brarefen.pickviewlib.TimePickerView;
import com.brarefen.websocket.R;
import com.lanvavio.app.activity.CalendarActivityForTeam;
import com.lanvavio.app.activity.OrgNewStyleActivity;
import com.lanvavio.app.adapter.comm.HXFragmentAdapter;
import com.lanvavio.app.adapter.fragment.NTeamAchievementAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.OrgNewStyleBean;
import com.lanvavio.app.mode.bean.AchieveStatusBean;
import com.lanvavio.app.mode.bean.AchieveWheelBean;
import com.lanvavio.app.mode.bean.DateBean;
import com.lanvavio.app.mode.bean.TeamAchiBean;
import com.lanvavio.app.mode.entity.AchieveWheel;
import com.lanvavio.app.mode.entity.ProListBean;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.DateUtils;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.TabLayoutUtils;
import com.lanvavio.app.util.ToastUtil;
import com.lanvavio.app.view.SearchView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AchievementForTeamFragment extends BaseFragment implements View.OnClickListener, NTeamAchievementAdapter.OnNameClilistener,SearchView.SearchListener {
    private TabLayout tablayout;
    private ViewPager vp_mian;
    private RecyclerView rv_title;
    private LinearLayout ll_time,ll_orginfo;
    private TextView tv_orginfo,tv_time;
    private RelativeLayout rl_filter;
    private OptionsPickerView ovPicker;
    private List<AchieveWheel> wheelList;
    private TimePickerView pvTime;
    private Date time;
    private SearchView searchview;
    private String pid,pType,teamId;
    private DateBean resultDateDay;
    private TextView tv_introduce;
    private String tiniText;
    private int currentPage;
    private AchievementForTeamChildFragment fragment1;
    private AchievementForTeamChildFragment fragment2;
    private AchievementForTeamChildFragment fragment3;
    private RelativeLayout rl_time_newstyle;
    /**
     * Tags written into Message.arg1 so mHandler can tell which of the three requests a reply
     * belongs to; the three values must stay distinct.
     */
    private int INITORG=304;
    private int INITWHEEL=306;
    private int GETHOUSEDATA=307;
    /**
     * Indexed by level to give the type string sent with the report request: level 0 gives "", 3
     * gives "分公司", 5 gives "项目"; a level outside 0 to 5 throws in getPostData.
     */
    private String[] typeArrays = {"","团队","分公司","分公司","分公司","项目"};
    /**
     * Week option id sent with each request; "1" matches the first entry of the title grid, whose
     * ids are the 1-based positions of the week strings.
     */
    private String weekInfo="1";
    private int level=0;
    /**
     * Set only after a calendar pick; once set it is sent instead of the formatted time for every
     * later request on this instance.
     */
    private String dayresultforyyMMdd=null;
    /**
     * Set when the org result resolves to the top level; with an empty org label it makes the org
     * screen open with "集团" as the current text instead of "首次未选".
     */
    private Boolean secledOrgisJt=false;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_achievement_for_team;
    }

    @Override
    public void setViews(ViewGroup rootView) {

    }

    @Override
    public void initViews(ViewGroup rootView) {
        // Order matters: views must be found before getPostData writes into tv_time, tv_introduce
        // and tv_orginfo, and the pages must exist before getDatas so their lists get cleared; the
        // tab layout is bound only after the pager has its adapter, since it builds its tabs from
        // that adapter.
        initView();
        findViews();
        setTitle("团队业绩");
        initListener();
        getPostData();
        initTitleRecyclerView();
        initViewpager();
        tablayout.setupWithViewPager(vp_mian);
        TabLayoutUtils.setIndicatorPadding(getContext(), tablayout, 10, 10);
        getDatas();
    }

    /**
     * Reads the arguments written by the drill-down Bundles in this class; an empty string value
     * leaves the field default, so with no KEY_SHOW_TIME time stays null until requestDatas sets
     * it to now.
     */
    private void getPostData() {
        pid = getPostString("key_show_pid");
        level = getPostInt("key_level");
        // level must be read first: a level of 3, for example, maps pType to "分公司".
        pType = typeArrays[level];
        teamId = getPostString("key_team_id");
        currentPage = getPostInt("key_show_current_page");
        String stringTime = getPostString("KEY_SHOW_TIME");
        if(!TextUtils.isEmpty(stringTime)){
            // The time travels as epoch milliseconds in a string, matching the time.getTime()+""
            // written by the drill-down Bundles.
            time = new Date(Long.parseLong(stringTime));
            tv_time.setText(DateUtils.FormatSimpleDate(time));

        }
        String weekStr = getPostString("key_show_weekinfo");
        if(!TextUtils.isEmpty(weekStr)){
            weekInfo = weekStr;
        }

        tiniText = getPostString("key_tini_name");
        if(!TextUtils.isEmpty(tiniText)){
            tv_introduce.setVisibility(View.VISIBLE);
            tv_introduce.setText("当前位置："+tiniText);
        }else{
            tv_introduce.setVisibility(View.GONE);
        }
        String orgName = getPostString("key_title_intro");
        if(!TextUtils.isEmpty(orgName)){
            tv_orginfo.setText(orgName);
        }
    }

    /**
     * Builds the cash page at index 0 and the house page at index 1, keeping references so
     * requests, searches and replies can reach each page directly.
     */
    private void initViewpager() {
        List<Fragment> list = new ArrayList<>();
        for(int i =0;i<2;i++){
            Bundle b = new Bundle();
            if(i==0){
                b.putString("child_type", AchievementForTeamChildFragment.TYPE_CASH);
                fragment1 = new AchievementForTeamChildFragment();
                fragment1.setArguments(b);
                list.add(fragment1);
            }else{
                b.putString("child_type", AchievementForTeamChildFragment.TYPE_HOUSE);
                fragment2 = new AchievementForTeamChildFragment();
                fragment2.setArguments(b);
                list.add(fragment2);
            }
        }
        vp_mian.setAdapter(new HXFragmentAdapter(getChildFragmentManager(),list));
        // A limit of 2 keeps both pages alive, so the one not on screen still receives setDatas
        // and sortList.
        vp_mian.setOffscreenPageLimit(2);
        // Restores the page the parent instance was showing, passed in key_show_current_page.
        vp_mian.setCurrentItem(currentPage);
    }

    private void findViews() {
        ll_orginfo = (LinearLayout) rootView.findViewById(R.id.ll_orginfo);
        rl_filter = (RelativeLayout) rootView.findViewById(R.id.rl_filter);
        rl_time_newstyle = (RelativeLayout) rootView.findViewById(R.id.rl_time);
        tv_orginfo = (TextView) rootView.findViewById(R.id.tv_orginfo);
        tv_time = (TextView) rootView.findViewById(R.id.tv_time);
        tv_orginfo = (TextView) rootView.findViewById(R.id.tv_orginfo);
        rv_title = (RecyclerView) rootView.findViewById(R.id.rv_title);
        vp_mian = (ViewPager) rootView.findViewById(R.id.id_stick_viewpager);
        tablayout = (TabLayout) rootView.findViewById(R.id.tablayout);
        searchview = (SearchView) rootView.findViewById(R.id.searchview);
        tv_introduce = (TextView) rootView.findViewById(R.id.tv_introduce);
    }

    private void initListener() {
        ll_orginfo.setOnClickListener(this);
        rl_time_newstyle.setOnClickListener(this);
        searchview.setOnSearchListener(this);
        rl_filter.setOnClickListener(this);
    }

    private void initTitleRecyclerView() {
        // Five week options per row; each option's id is its position plus one, so the third
        // string gets "3", and the adapter also receives the current weekInfo and this fragment as
        // its click listener.
        GridLayoutManager layout = new GridLayoutManager(getActivity(),5);
        rv_title.setLayoutManager(layout);
        String[] stArray =getActivity().getResources().getStringArray(R.array.week_datas);
        List<AchieveStatusBean> tlist = new ArrayList<>();
        for (int i = 0; i < stArray.length; i++) {
            tlist.add(new AchieveStatusBean(stArray[i],""+(i+1)));
        }
        rv_title.setAdapter(new NTeamAchievementAdapter(getActivity(),tlist,weekInfo,this));
    }

     @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_orginfo:
                requestOrgData();
                break;
            case R.id.rl_time:
                String datas = tv_time.getText().toString();
                // Opens the calendar in single mode seeded with the shown date; the reply arrives
                // in onActivityResult under request code 10000.
                CalendarActivityForTeam.startForResult(this, CalendarActivityForTeam.MODE.SINGLE.toNumber(),datas,null,10000);
                break;
            case R.id.rl_filter:
                // Pushes the filter screen onto the same stack used for drill-downs.
                FragmentManager.addStackFragment(context, getInstance(context, NewTodoFilterFragment.class.getName()));
                break;
        }
    }

    /**
     * Sends the company/project list request tagged INITWHEEL; its reply builds the wheel picker
     * in initWheel.
     */
    private void requestWheelData() {
        Message msg = new Message();
        msg.arg1 = INITWHEEL;
        msg.setTarget(mHandler);
        API.getYJComProTListByUID(msg);

    }

    /**
     * The reply to this request, tagged INITORG, does not update this screen; the handler uses it
     * to open the org picker screen with request code 10010.
     */
    private void requestOrgData() {
        Message msg = new Message();
        msg.arg1 = INITORG;
        msg.setTarget(mHandler);
        API.getYJComProTDetailListByUID(msg);
    }

    /**
     * Clears both pages first, so a failed or empty reply leaves them empty rather than showing
     * rows from the previous filter.
     */
    private void getDatas() {
        if(fragment1!=null){
            fragment1.clearDatas();
        }
        if(fragment2!=null){
            fragment2.clearDatas();
        }
        if(fragment3!=null){
            fragment3.clearDatas();
        }
        requestDatas();
    }

    private void requestDatas() {
        Message msg = new Message();
        msg.arg1 =GETHOUSEDATA;
        msg.setTarget(mHandler);
        // Falls back to now when no date came from the arguments or the calendar, and shows that
        // date in the label.
        if(time==null){
            time = new Date();
            tv_time.setText(DateUtils.FormatSimpleDate(time));
        }
        // An empty pid is sent when no org id was passed, as with the top level drill-down, which
        // passes "".
        if(pid==null){
            pid="";
        }
        if(dayresultforyyMMdd!=null){
            // The user id is read from preferences on every request, so it is whatever is stored
            // at call time.
            API.getTeamYJDataReportByPID(msg,PreferencesUtils.getString("brarefenUserid"),pid,pType,weekInfo,dayresultforyyMMdd,teamId);
        }else{
            API.getTeamYJDataReportByPID(msg, PreferencesUtils.getString("brarefenUserid"), pid,pType, weekInfo, DateUtils.FormatSimpleDate(time), teamId);
        }

    }

    @Override
    public void OnNameClick(String content) {
        weekInfo = content;
        getDatas();
    }
    /**
     * Reads msg.what as the state of a request: 3 shows the waiting view, 4 hides it, 2 reports a
     * failure and 1 carries a result whose request is told apart by arg1; a null result on 1 only
     * hides the waiting view.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    clearWaiting();
                    if (msg.obj == null) {
                        return;
                    }
                    if(msg.arg1==INITWHEEL){
                        AchieveWheelBean ewb = (AchieveWheelBean) msg.obj;
                        // The list is kept in wheelList because the selection listener looks
                        // entries up by the picked indexes rather than by the shown strings.
                        if(ewb.ret.equals("1")&&!ListUtils.isEmpty(ewb.Data)){
                            wheelList = ewb.Data;
                            initWheel(ewb.Data);
                        }else{
                            ToastUtil.makeShortText(context, ewb.msg);
                        }

                    }else if(msg.arg1==INITORG){
                        // The org screen needs a current selection label: the shown org name if
                        // any, else "集团" after a top level pick, else "首次未选".
                        String currentText = tv_orginfo.getText().toString();
                        if(TextUtils.isEmpty(currentText)&&!secledOrgisJt){
                            currentText = "首次未选";
                        }else if(TextUtils.isEmpty(currentText)&&secledOrgisJt){
                            currentText="集团";
                        }
                        OrgNewStyleBean ewb = (OrgNewStyleBean) msg.obj;
                        OrgNewStyleActivity.startForResult(AchievementForTeamFragment.this, OrgNewStyleActivity.MODE.SINGLE.toNumber(),1,  currentText, ewb, 10010);
                    }else if(msg.arg1==GETHOUSEDATA){
                        TeamAchiBean ybeans = (TeamAchiBean) msg.obj;
                        // Both pages get the same data and filters; an empty Data list leaves them
                        // as getDatas cleared them.
                        if(ybeans.ret.equals("1")){
                            //做默认值-最新时间
                            if(time==null){
                                time = new Date();
                            }
                            if(fragment1!=null&&!ListUtils.isEmpty(ybeans.Data)){
                                fragment1.setDatas(ybeans.Data, level, weekInfo, time, tv_orginfo.getText().toString(), tiniText, teamId, pid);
                            }
                            if(fragment2!=null&&!ListUtils.isEmpty(ybeans.Data)){
                                fragment2.setDatas(ybeans.Data, level, weekInfo, time, tv_orginfo.getText().toString(), tiniText, teamId, pid);
                            }
                        }else{
                            if(!TextUtils.isEmpty(ybeans.msg)){
                                ToastUtil.makeShortText(context, ybeans.msg);
                            }
                        }

                    }
                    break;
                case 3:
                    showWaiting();
                    break;
                case 4:
                    clearWaiting();
                    break;
                case 2:
                    clearWaiting();
                    String text = "网络请求失败，请重试";
                    // Prefers the entity's error text, then its msg; any other payload keeps the
                    // default text.
                    if(msg.obj!=null&&msg.obj instanceof BaseEntity){
                        text = !TextUtils.isEmpty(((BaseEntity) msg.obj).error)? ((BaseEntity) msg.obj).error : ((BaseEntity) msg.obj).msg;
                    }
                    CommonUtils.showToast(text);
                    break;
            }
        }
    };
    /**
     * Builds a two-level picker, with company names in the first column and each company's project
     * names in the second; a company with no projects gets an empty second list, so the column
     * positions still line up with wheelList.
     */
    private void initWheel(List<AchieveWheel> it) {
        //选项1
        final ArrayList<String> options1Items = new ArrayList<>();
        for(int i=0;i<it.size();i++){
            options1Items.add(it.get(i).getComName());
        }
        //选项2
        ArrayList<ArrayList<String>> options2Items_01 = new ArrayList<>();
        for(int i=0;i<it.size();i++){
            ArrayList<String> option2Items01 = new ArrayList<String>();
            List<ProListBean> options2Items = it.get(i).getProList();
            if(!ListUtils.isEmpty(options2Items)){
                for(int j=0;j<it.get(i).getProList().size();j++){
                    option2Items01.add(it.get(i).getProList().get(j).getPName());
                }
            }
            options2Items_01.add(option2Items01);
        }
        ovPicker = new OptionsPickerView<String>(getActivity());
        ovPicker.setPicker(options1Items, options2Items_01, true);
        ovPicker.setCyclic(false);
        ovPicker.setCancelable(true);
        ovPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 and option2 index wheelList and its project list in the same order the
                // columns were built.
                String comID = wheelList.get(options1).getComID();
                String nextPid = wheelList.get(options1).getProList().get(option2).getPID();
                String hint= "";
                // A project named "全部" stands for the whole company, so the hint is just the
                // company name; otherwise it joins both, so company "A" and project "B" give
                // "A-B".
                if(!TextUtils.isEmpty(wheelList.get(options1).getProList().get(option2).getPName())&&wheelList.get(options1).getProList().get(option2).getPName().equals("全部")){
                    hint = wheelList.get(options1).getComName();
                }else{
                    hint = wheelList.get(options1).getComName()+"-"+wheelList.get(options1).getProList().get(option2).getPName();
                }
                //一项目二分公司三集团
                if(!TextUtils.isEmpty(nextPid)&&!nextPid.equals("0")){
                    Bundle b = new Bundle();
                    b.putString("key_title_intro",hint);
                    b.putInt("key_show_current_page",vp_mian.getCurrentItem());
                    b.putString("key_tini_name",wheelList.get(options1).getComName()+">"+wheelList.get(options1).getProList().get(option2).getPName());
                    b.putString("key_show_weekinfo",weekInfo);
                    // time.getTime() needs time set; requestDatas, which runs from initViews, sets
                    // it before any reply can arrive.
                    b.putString("KEY_SHOW_TIME",time.getTime()+"");//时间
                    b.putString("key_show_pid",nextPid);
                    b.putString("key_team_id","");
                    b.putInt("key_level", 5);
                    FragmentManager.addStackFragment(context, getInstance(context, AchievementForTeamFragment.class.getName(),b));
                }else{
                    if(!TextUtils.isEmpty(comID)&&!comID.equals("0")){
                        Bundle b = new Bundle();
                        b.putInt("key_show_current_page",vp_mian.getCurrentItem());
                        b.putString("key_title_intro",hint);
                        b.putString("key_tini_name",wheelList.get(options1).getComName());
                        b.putString("key_show_weekinfo",weekInfo);
                        b.putString("KEY_SHOW_TIME",time.getTime()+"");//时间
                        b.putString("key_show_pid",comID);
                        b.putString("key_team_id","");
                        b.putInt("key_level", 3);
                        FragmentManager.addStackFragment(context, getInstance(context, AchievementForTeamFragment.class.getName(),b));
                    }else if(!TextUtils.isEmpty(comID)&&comID.equals("0")){
                        Bundle b = new Bundle();
                        b.putInt("key_show_current_page", vp_mian.getCurrentItem());
                        b.putString("key_title_intro",hint);
                        b.putString("key_tini_name","");
                        b.putString("key_show_weekinfo",weekInfo);
                        b.putString("KEY_SHOW_TIME", time.getTime()+"");//时间
                        b.putString("key_show_pid","");
                        b.putString("key_team_id","");
                        b.putInt("key_level", 0);
                        FragmentManager.addStackFragment(context, getInstance(context, AchievementForTeamFragment.class.getName(),b));
                    }
                }
            }
        });

        ovPicker.show();
    }
    @Override
    public void onDestroyView() {
        // Dismisses open pickers before the view goes away so their windows do not outlive it.
        if (ovPicker != null && ovPicker.isShowing()) {
            ovPicker.dismiss();
        }
        if (pvTime != null && pvTime.isShowing()) {
            pvTime.dismiss();
        }
        super.onDestroyView();
    }


    @Override
    public void OnSearch(String edit) {
        if(fragment1!=null){
            fragment1.sortList(edit);
        }
        if(fragment2!=null){
            fragment2.sortList(edit);
        }
        if(fragment3!=null){
            fragment3.sortList(edit);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen that returns no Intent is ignored.
        if (data == null) {
            return;
        }
        // The calendar reply must carry result code 10000 and match request code 10000.
        if (resultCode == 10000 && requestCode == 10000){
            resultDateDay = (DateBean) data.getSerializableExtra("resultDate");
            String er = "";
            String ri = "";
            String yyyyMMdd = resultDateDay.getYear()+"";
            // Pads month and day to two digits, so month 3 and day 12 become "03" and "12", giving
            // the yyyy-MM-dd form that stringTimeToDate parses back into time.
            if(resultDateDay.getMonth()<10){
                er = "0"+resultDateDay.getMonth();
            }else{
                er =resultDateDay.getMonth()+"";
            }
            if(resultDateDay.getDay()<10){
                ri = "0"+resultDateDay.getDay();
            }else{
                ri = String.valueOf(resultDateDay.getDay());
            }
            int year_current = resultDateDay.getYear();
            int month_current = resultDateDay.getMonth();
            int day_current = resultDateDay.getDay();
            yyyyMMdd = year_current+"-"+ er +"-"+ri;
            // Storing the string makes requestDatas send exactly this text from now on, while time
            // is kept in step for the child pages and the drill-down Bundles.
            dayresultforyyMMdd = yyyyMMdd;
            tv_time.setText(yyyyMMdd);
            long date = DateUtils.stringTimeToDate(yyyyMMdd,"yyyy-MM-dd");
            time = new Date(date);
            getDatas();
        }
        // The org screen replies with result code 10087 and the id, name and type of the chosen
        // org.
        if(resultCode== 10087&&requestCode==10010){
            requestYjData(data.getStringExtra("resultDateforId"), data.getStringExtra("resultDateforName"), data.getStringExtra("resultDateforType"));
        }
    }

    /**
     * Maps the org screen's type to a drill-down: "项目" opens level 5 and "分公司" opens level 3, both
     * with the id as pid; an empty id, or a name or type of "集团", opens level 0 with no pid; any
     * other case pushes nothing.
     */
    private void requestYjData(String idNum,String nameHint,String type) {
        if( !TextUtils.isEmpty(idNum)&&!idNum.equals("")
                &&!TextUtils.isEmpty(type)&&type.equals("项目")){
            Bundle b = new Bundle();
            b.putString("key_title_intro",nameHint);
            b.putInt("key_show_current_page",vp_mian.getCurrentItem());
            b.putString("key_show_weekinfo",weekInfo);
            b.putString("KEY_SHOW_TIME", time.getTime() + "");//时间
            b.putString("key_show_pid",idNum);
            b.putString("key_team_id","");
            b.putInt("key_level", 5);
            FragmentManager.addStackFragment(context, getInstance(context, AchievementForTeamFragment.class.getName(),b));
        }else if(!TextUtils.isEmpty(idNum)&&!idNum.equals("")
                &&!TextUtils.isEmpty(type)&&type.equals("分公司")){
            Bundle b = new Bundle();
            b.putInt("key_show_current_page",vp_mian.getCurrentItem());
            b.putString("key_title_intro",nameHint);
            b.putString("key_show_weekinfo",weekInfo);
            b.putString("KEY_SHOW_TIME", time.getTime() + "");//时间
            b.putString("key_show_pid",idNum);
            b.putString("key_team_id","");
            b.putInt("key_level", 3);
            FragmentManager.addStackFragment(context, getInstance(context, AchievementForTeamFragment.class.getName(),b));
        }else if(idNum.equals("")||!TextUtils.isEmpty(nameHint)&&nameHint.equals("集团")
                ||!TextUtils.isEmpty(type)&&type.equals("集团")){
            // Clearing the label and setting secledOrgisJt makes a later org request on this
            // instance pass "集团" as the current selection.
            tv_orginfo.setText("");
            secledOrgisJt = true;
            Bundle b = new Bundle();
            b.putInt("key_show_current_page",vp_mian.getCurrentItem());
            b.putString("key_title_intro",nameHint);
            b.putString("key_tini_name","");
            b.putString("key_show_weekinfo",weekInfo);
            b.putString("KEY_SHOW_TIME", time.getTime()+"");
            b.putString("key_show_pid","");
            b.putString("key_team_id","");
            b.putInt("key_level", 0);
            FragmentManager.addStackFragment(context, getInstance(context, AchievementForTeamFragment.class.getName(),b));
        }
    }
}
