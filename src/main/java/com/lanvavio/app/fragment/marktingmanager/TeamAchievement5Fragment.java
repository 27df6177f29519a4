/*
 * Shows team achievement figures in two ViewPager pages, a money page at index 0 and a house page
 * at index 1, filtered by a week code, a date, an organisation and two ID selection lists.
 * initViews reads the arguments into fields, builds the views and sends a money-type request. The
 * handler then fills whichever child page matches the response type and, once per refresh, sends
 * the house-type request. Picker, organisation and calendar results either reload this page
 * through getDatas or push a deeper achievement page with a Bundle of the same keys this class
 * reads. onDestroyView returns the selection lists it received to its target fragment.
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
import com.lanvavio.app.activity.CalendarActivity;
import com.lanvavio.app.activity.OrgNewStyleActivity;
import com.lanvavio.app.activity.YeTaiNewStytleActivity;
import com.lanvavio.app.adapter.comm.HXFragmentAdapter;
import com.lanvavio.app.adapter.fragment.NTeamAchievementAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.OrgNewStyleBean;
import com.lanvavio.app.mode.bean.AchieveDataBeanNewStyle;
import com.lanvavio.app.mode.bean.AchieveStatusBean;
import com.lanvavio.app.mode.bean.AchieveWheelBean;
import com.lanvavio.app.mode.bean.DateBean;
import com.lanvavio.app.mode.bean.ParentTitleBean;
import com.lanvavio.app.mode.bean.PostHelper;
import com.lanvavio.app.mode.bean.YeTaiBean;
import com.lanvavio.app.mode.entity.AchieveWheel;
import com.lanvavio.app.mode.entity.ProListBean;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.DateUtils;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.TabLayoutUtils;
import com.lanvavio.app.util.ToastUtil;
import com.lanvavio.app.view.SearchView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 业绩
 */

public class TeamAchievement5Fragment extends BaseFragment implements View.OnClickListener, NTeamAchievementAdapter.OnNameClilistener, SearchView.SearchListener {
    private String newtype;
    private String pid;
    private String pType;
    private LinearLayout ll_sw_main;
    private LinearLayout ll_switch;
    private TextView tv_orginfo;
    private SearchView searchview;
    private RecyclerView rv_title;
    private LinearLayout ll_orginfo;
    private RelativeLayout rl_filter;
    private LinearLayout ll_time;
    private RelativeLayout rl_time_newstyle;
    private RelativeLayout rl_yt;
    private TextView tv_time;
    private TextView tv_left;
    private TextView tv_right;
    private ViewPager vp_mian;
    private TeamAchievementChildFragment houseFragment;
    private TeamAchievementChildFragment moneyFragment;
    private TabLayout tablayout;
    /**
     * Page index read from "key_show_current_page"; applied in initViewpager, so it must be set
     * before that runs.
     */
    private int currentPage;
    private TextView tv_orginfo_title;
    /**
     * Tags stored in Message.arg1 so that mHandler can tell which request a response belongs to;
     * each request method sets one of them before calling API.
     */
    private int INITORG = 304;
    private int INITOYT = 308;
    private int INITWHEEL = 306;
    private int GETHOUSEDATA = 307;

    private Date time;
    /**
     * Defaults to "1", the code of the first item in the title grid, whose codes run from "1"
     * upward.
     */
    private String weekInfo = "1";
    /**
     * Date string sent with every data request; filled from the "DAY_RESULT" argument, the
     * calendar result, or lazily from time in requestDatas.
     */
    private String dayresultforyyMMdd = null;
    private DateBean resultDateDay;
    /**
     * Set once the group entry is chosen in requestYjData; lets the organisation picker label an
     * empty selection as "集团" rather than "首次未选".
     */
    private Boolean secledOrgisJt = false;
    /**
     * Kept from the last wheel response so the selection listener in initWheel can look up IDs by
     * index.
     */
    private List<AchieveWheel> wheelList;
    private TimePickerView pvTime;

    /**
     * Builds a two-level picker: first level company names, second level one list of project names
     * per company, so the index pairs line up with wheelList.
     */
    private void initWheel(final List<AchieveWheel> wheelList) {
        ArrayList<String> firstDatas = new ArrayList<>();
        for (int i = 0; i < wheelList.size(); i++) {
            firstDatas.add(wheelList.get(i).getComName());
        }

        // A company without projects still gets an empty sublist; without it the second-level
        // lists would shift against the companies.
        ArrayList<ArrayList<String>> secondDatas = new ArrayList<>();
        for (int i = 0; i < wheelList.size(); i++) {
            ArrayList<String> subDatas = new ArrayList<>();
            if (!ListUtils.isEmpty(wheelList.get(i).getProList())) {
                for (int j = 0; j < (wheelList.get(i).getProList()).size(); j++) {
                    subDatas.add(((ProListBean) wheelList.get(i).getProList().get(j)).getPName());
                }
            }
            secondDatas.add(subDatas);
        }
        // A new picker is created on each call and kept in ovPicker only so onDestroyView can
        // dismiss it.
        ovPicker = new OptionsPickerView(getActivity());
        ovPicker.setPicker(firstDatas, secondDatas, true);
        ovPicker.setCyclic(false);
        ovPicker.setCancelable(true);
        ovPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Relies on time being non-null, which requestDatas guarantees during initViews.
                String secledComID = wheelList.get(options1).getComID();
                // With no project list, option2 is ignored and secledPro stays null, so routing
                // falls back to the company ID.
                ProListBean secledPro = ListUtils.isEmpty(wheelList.get(options1).getProList()) ? null : (ProListBean) wheelList.get(options1).getProList().get(option2);
                String secledProID = secledPro == null ? null : secledPro.getPID();
                String secledName;
                // The title is "company-project". Only a project named exactly "全部", or no
                // project at all, leaves the company name alone. An empty project name still gets the hyphen.
                if (secledPro != null && (TextUtils.isEmpty(secledPro.getPName()) || !(secledPro.getPName()).equals("全部"))) {
                    secledName = wheelList.get(options1).getComName() + "-" + secledPro.getPName();
                } else {
                    secledName = wheelList.get(options1).getComName();
                }
                // Routing takes the first match: a project ID that is neither empty nor "0" opens
                // TeamAchievement3Fragment with that ID; otherwise a company ID other than "0"
                // opens TeamAchievement2Fragment; a company ID of "0" opens
                // TeamAchievementFragment with no pid. An empty company ID opens nothing.
                if (!TextUtils.isEmpty(secledProID) && !secledProID.equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_yetai_idslist_money", (Serializable) getSeclecdResultArrayForMoney());
                    bundle.putSerializable("key_yetai_idslist_house", (Serializable) getSeclecdResultArrayForHouse());
                    bundle.putString("key_show_pid", secledProID);
                    bundle.putString("key_title_intro", secledName);
                    bundle.putString("key_show_weekinfo", weekInfo);
                    bundle.putString("KEY_SHOW_TIME", time.getTime() + "");
                    bundle.putInt("key_show_current_page", vp_mian.getCurrentItem());
                    FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, TeamAchievement3Fragment.class.getName(), bundle));
                } else if (!TextUtils.isEmpty(secledComID) && !secledComID.equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_yetai_idslist_money", (Serializable) getSeclecdResultArrayForMoney());
                    bundle.putSerializable("key_yetai_idslist_house", (Serializable) getSeclecdResultArrayForHouse());
                    bundle.putString("key_show_pid", secledComID);
                    PostHelper.setProjectId(secledComID);
                    bundle.putString("key_title_intro", secledName);
                    bundle.putString("key_show_weekinfo", weekInfo);
                    bundle.putString("KEY_SHOW_TIME", time.getTime() + "");
                    bundle.putInt("key_show_current_page", vp_mian.getCurrentItem());
                    FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, TeamAchievement2Fragment.class.getName(), bundle));
                } else if (!TextUtils.isEmpty(secledComID) && secledComID.equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_yetai_idslist_money", (Serializable) getSeclecdResultArrayForMoney());
                    bundle.putSerializable("key_yetai_idslist_house", (Serializable) getSeclecdResultArrayForHouse());
                    bundle.putString("key_title_intro", secledName);
                    bundle.putString("key_show_weekinfo", weekInfo);
                    bundle.putString("KEY_SHOW_TIME", time.getTime() + "");
                    bundle.putInt("key_show_current_page", vp_mian.getCurrentItem());
                    FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, TeamAchievementFragment.class.getName(), bundle));

                }

            }
        });
        ovPicker.show();
    }

    private OptionsPickerView ovPicker;
    /**
     * message.what selects the outcome: 1 carries a response routed by arg1, 2 a failure, 3 shows
     * and 4 hides the waiting indicator. Every outcome except 3 clears the indicator first.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    clearWaiting();
                    // A null response object is dropped silently after the indicator is cleared.
                    if (message.obj != null) {
                        if (message.arg1 == INITWHEEL) {
                            AchieveWheelBean result = (AchieveWheelBean) message.obj;
                            if (result.ret.equals("1") && !ListUtils.isEmpty(result.Data)) {
                                wheelList = result.Data;
                                initWheel(result.Data);
                            } else {
                                ToastUtil.makeShortText(context, result.msg);
                            }
                        } else if (message.arg1 == INITORG) {
                            // The current label is handed to the organisation picker; an empty
                            // label becomes "集团" after a group selection and "首次未选" before any
                            // selection.
                            String secledOrgName = tv_orginfo.getText().toString();
                            if (TextUtils.isEmpty(secledOrgName) && !secledOrgisJt) {
                                secledOrgName = "首次未选";
                            } else if (TextUtils.isEmpty(secledOrgName) && secledOrgisJt) {
                                secledOrgName = "集团";
                            }
                            OrgNewStyleBean bean = (OrgNewStyleBean) message.obj;
                            OrgNewStyleActivity.startForResult(TeamAchievement5Fragment.this, OrgNewStyleActivity.MODE.SINGLE.toNumber(), 0, secledOrgName, bean, 10087);
                        } else if (message.arg1 == INITOYT) {
                            YeTaiBean bean = (YeTaiBean) message.obj;
                            // The current selection list and whether the money page is visible go
                            // to the picker; its answer comes back as request code 10088.
                            YeTaiNewStytleActivity.startForResult(TeamAchievement5Fragment.this, YeTaiNewStytleActivity.MODE.SINGLE.toNumber(), 0, bean, 10088, getCurrentSeclecdResultArray(), moneyFragment.getUserVisibleHint());
                        } else if (message.arg1 == GETHOUSEDATA) {
                            // Only ret "1" counts as success; otherwise the server message is
                            // shown, if it has one.
                            AchieveDataBeanNewStyle result = (AchieveDataBeanNewStyle) message.obj;
                            if (result.ret.equals("1")) {
                                if (time == null) {
                                    time = new Date();
                                }
                                // A response updates only the child whose type matches, "0" for
                                // money or "1" for house. An empty data list leaves that page as
                                // getDatas cleared it.
                                if (moneyFragment != null && !ListUtils.isEmpty(result.getData()) && result.getType().equals(TYPE_MONEY)) {
                                    moneyFragment.clearDatasForce();
                                    moneyFragment.setDatas(result.getData(), -1, weekInfo, time, tv_orginfo.getText().toString(), getCurrentSeclecdResultArray());
                                }
                                if (houseFragment != null && !ListUtils.isEmpty(result.getData()) && result.getType().equals(TYPE_HOUSE)) {
                                    houseFragment.clearDatasForce();
                                    houseFragment.setDatas(result.getData(), -1, weekInfo, time, tv_orginfo.getText().toString(), getCurrentSeclecdResultArray());
                                }
                                //必须在成功里面，要不然会第一次还没有请求，就加载了
                                if (needSecondRequest) {
                                    // This is the house-type follow-up to the money request: it
                                    // uses sbHouse and type "1", and its reply lands in this same
                                    // branch with the flag already false, so the chain stops after
                                    // two requests.
                                    Message msg = new Message();
                                    msg.arg1 = GETHOUSEDATA;
                                    msg.setTarget(mHandler);
                                    if (time == null) {
                                        time = new Date();
                                    }
                                    if (newtype == null) {
                                        newtype = "";
                                    }
                                    API.getYJDataNewReportByID(msg, PreferencesUtils.getString("brarefenUserid"), pid, pType, weekInfo, dayresultforyyMMdd, "分期", sbHouse.toString(), "1");
                                    needSecondRequest = false;
                                }
                            } else if (!TextUtils.isEmpty(result.msg)) {
                                ToastUtil.makeShortText(context, result.msg);
                            }
                        }
                    }

                    break;
                // Prefers the entity's error text, then its msg, and otherwise keeps the generic
                // message.
                case 2:
                    clearWaiting();
                    String msg = "网络请求失败，请重试";
                    if (message.obj != null && message.obj instanceof BaseEntity) {
                        BaseEntity baseEntity = (BaseEntity) message.obj;
                        msg = !TextUtils.isEmpty(baseEntity.error) ? baseEntity.error : baseEntity.msg;
                    }
                    CommonUtils.showToast(msg);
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
     * Read from the "IS_SHOW_MONEY_FRAGMENT" argument; only getCurrentSb and getCurrentType use
     * it, while the other selection logic checks the money page's visibility instead.
     */
    boolean isShowMoneyFragment;


    @Override
    public void initViews(ViewGroup viewGroup) {
        // Order matters: the views must be found before getPostData sets their text and
        // visibility, getPostData must set currentPage before initViewpager, and the children must
        // exist before getDatas clears them.
        initView();
        findViews();

        setTitle("业绩");
        initListener();
        getPostData();
        initTitleRecyclerView();
        initViewpager();
        // Called after the adapter is set, so the tabs take their count and titles from the two
        // pages.
        tablayout.setupWithViewPager(vp_mian);
        TabLayoutUtils.setIndicatorPadding(getContext(), tablayout, 10, 10);
        getDatas();


    }

    /**
     * Updated from the 10088 result; decides whether that result replaces the money or the house
     * selection.
     */
    private boolean isShowJinE = true;
    /**
     * Selections as lists of ParentTitleBean; the matching sbMoney and sbHouse strings must be
     * rebuilt whenever these are replaced.
     */
    List<ParentTitleBean> seclecdResultArrayForMoney = new ArrayList<>();
    List<ParentTitleBean> seclecdResultArrayForHouse = new ArrayList<>();
    /**
     * Independent copies of the lists received as arguments, made with new ArrayList, so clearing
     * the working lists after a 10088 result does not change what onDestroyView hands back.
     */
    List<ParentTitleBean> seclecdResultArrayForMoneyPre = new ArrayList<>();
    List<ParentTitleBean> seclecdResultArrayForHousePre = new ArrayList<>();
    /**
     * Type codes sent with each request and compared with the response type in the handler.
     */
    private String TYPE_MONEY = "0";
    private String TYPE_HOUSE = "1";
    /**
     * Pipe-joined IDs of the current selections; for example IDs 3, 7 and 9 give "3|7|9", and an
     * empty or null list gives "".
     */
    private StringBuilder sbMoney = new StringBuilder();
    private StringBuilder sbHouse = new StringBuilder();

    /**
     * Requires getArguments() to be non-null; every value read here has a default, either null or
     * the field's initial value.
     */
    private void getPostData() {
        isShowMoneyFragment = getArguments().getBoolean("IS_SHOW_MONEY_FRAGMENT");
        dayresultforyyMMdd = getArguments().getString("DAY_RESULT");
        seclecdResultArrayForMoney = (List<ParentTitleBean>) getArguments().getSerializable("key_yetai_idslist_money");
        seclecdResultArrayForHouse = (List<ParentTitleBean>) getArguments().getSerializable("key_yetai_idslist_house");
        // Copies are made only when a list was passed; otherwise the Pre lists stay empty and are
        // returned empty.
        if (seclecdResultArrayForMoney != null) {
            seclecdResultArrayForMoneyPre = new ArrayList<>(seclecdResultArrayForMoney);
        }
        if (seclecdResultArrayForHouse != null) {
            seclecdResultArrayForHousePre = new ArrayList<>(seclecdResultArrayForHouse);
        }
        // The last ID gets no trailing separator, so one ID gives just that ID.
        if (seclecdResultArrayForMoney != null) {
            for (int i = 0; i < seclecdResultArrayForMoney.size(); i++) {
                if (i == seclecdResultArrayForMoney.size() - 1) {
                    sbMoney.append(seclecdResultArrayForMoney.get(i).getID());
                } else {
                    sbMoney.append(seclecdResultArrayForMoney.get(i).getID() + "|");
                }
            }
        }
        if (seclecdResultArrayForHouse != null) {
            for (int i = 0; i < seclecdResultArrayForHouse.size(); i++) {
                if (i == seclecdResultArrayForHouse.size() - 1) {
                    sbHouse.append(seclecdResultArrayForHouse.get(i).getID());
                } else {
                    sbHouse.append(seclecdResultArrayForHouse.get(i).getID() + "|");
                }
            }
        }

        // Only the exact value "noshow" hides the organisation title; a missing key shows it.
        String ORGTITLE_SHOW = getPostString("key_show_orgtitle");
        if (!TextUtils.isEmpty(ORGTITLE_SHOW) && ORGTITLE_SHOW.equals("noshow")) {
            tv_orginfo_title.setVisibility(View.GONE);
        } else {
            tv_orginfo_title.setVisibility(View.VISIBLE);
        }
        pType = getPostString("key_p_type");

        // Expects epoch milliseconds as text, as the pushing pages write with time.getTime();
        // non-numeric text makes Long.parseLong throw.
        String time_show = getPostString("KEY_SHOW_TIME");
        if (!TextUtils.isEmpty(time_show)) {
            time = new Date(Long.parseLong(time_show));
            tv_time.setText(DateUtils.FormatSimpleDate(time));
        }
        String weekinfo_show = getPostString("key_show_weekinfo");
        if (!TextUtils.isEmpty(weekinfo_show)) {
            weekInfo = weekinfo_show;
        }
        pid = getPostString("key_show_pid");
        newtype = getPostString("key_type");
        // A "项目" type hides the money/house switch with INVISIBLE, which keeps its layout space.
        if (!TextUtils.isEmpty(newtype) && newtype.equals("项目")) {
            ll_switch.setVisibility(View.INVISIBLE);
        } else {
            ll_switch.setVisibility(View.VISIBLE);
        }
        // The organisation label prefers "key_yeji_list_id" and falls back to "key_title_intro";
        // if both are empty, the label keeps its layout text.
        currentPage = getPostInt("key_show_current_page");
        String secledOrgName = getPostString("key_yeji_list_id");
        if (!TextUtils.isEmpty(secledOrgName)) {
            tv_orginfo.setText(secledOrgName);
        } else {
            secledOrgName = getPostString("key_title_intro");
            if (!TextUtils.isEmpty(secledOrgName)) {
                tv_orginfo.setText(secledOrgName);
            }
        }


    }


    /**
     * Each child gets a "child_type" argument; the fields keep direct references so the handler
     * and search can call them without looking them up.
     */
    private void initViewpager() {
        List<Fragment> fragments = new ArrayList<>();
        Bundle bundle = new Bundle();
        Bundle bundle1 = new Bundle();
        bundle.putString("child_type", "house");
        houseFragment = new TeamAchievementChildFragment();
        houseFragment.setArguments(bundle);
        bundle1.putString("child_type", "money");
        moneyFragment = new TeamAchievementChildFragment();
        moneyFragment.setArguments(bundle1);
        // Add order fixes the page indices: money is 0 and house is 1, which setSwitch and the
        // stored current page rely on.
        fragments.add(moneyFragment);
        fragments.add(houseFragment);
        vp_mian.setAdapter(new HXFragmentAdapter(getChildFragmentManager(), fragments));
        // Keeps both pages' fragments attached, so either child can take data while the other page
        // is shown.
        vp_mian.setOffscreenPageLimit(2);
        vp_mian.setCurrentItem(currentPage);
    }


    /**
     * tv_orginfo and rl_yt are looked up twice; the second lookup returns the same view.
     * ll_sw_main is hidden straight away.
     */
    private void findViews() {
        ll_orginfo = (LinearLayout) rootView.findViewById(R.id.ll_orginfo);
        rl_filter = (RelativeLayout) rootView.findViewById(R.id.rl_filter);
        rl_time_newstyle = (RelativeLayout) rootView.findViewById(R.id.rl_time);
        tv_orginfo = (TextView) rootView.findViewById(R.id.tv_orginfo);
        tv_orginfo_title = (TextView) rootView.findViewById(R.id.tv_orginfo_title);
        ll_switch = (LinearLayout) rootView.findViewById(R.id.ll_switch);
        tv_time = (TextView) rootView.findViewById(R.id.tv_time);
        tv_orginfo = (TextView) rootView.findViewById(R.id.tv_orginfo);
        rv_title = (RecyclerView) rootView.findViewById(R.id.rv_title);
        tv_left = (TextView) rootView.findViewById(R.id.tv_left);
        tv_right = (TextView) rootView.findViewById(R.id.tv_right);
        vp_mian = (ViewPager) rootView.findViewById(R.id.id_stick_viewpager);
        tablayout = (TabLayout) rootView.findViewById(R.id.tablayout);
        searchview = (SearchView) rootView.findViewById(R.id.searchview);
        ll_sw_main = (LinearLayout) rootView.findViewById(R.id.ll_sw_main);
        ll_sw_main.setVisibility(View.GONE);
        rl_yt = (RelativeLayout) rootView.findViewById(R.id.rl_yt);
        rl_yt = (RelativeLayout) rootView.findViewById(R.id.rl_yt);

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_team_achievement;
    }

    @Override
    public void setViews(ViewGroup viewGroup) {
    }

    /**
     * ll_switch is registered here, but onClick has no case for its ID, so its clicks do nothing.
     */
    private void initListener() {
        ll_orginfo.setOnClickListener(this);
        rl_time_newstyle.setOnClickListener(this);
        searchview.setOnSearchListener(this);
        rl_filter.setOnClickListener(this);
        ll_switch.setOnClickListener(this);
        rl_yt.setOnClickListener(this);
    }


    /**
     * 周期标题栏
     */

    private void initTitleRecyclerView() {
        // Five columns per row in the week-code grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        rv_title.setLayoutManager(gridLayoutManager);
        String[] weeks = getActivity().getResources().getStringArray(R.array.week_datas);
        List<AchieveStatusBean> mDatas = new ArrayList<>();
        for (int i = 0; i < weeks.length; i++) {
            // Item codes are 1-based strings; the adapter reports the chosen code back through
            // OnNameClick.
            mDatas.add(new AchieveStatusBean(weeks[i], (i + 1) + ""));
        }
        rv_title.setAdapter(new NTeamAchievementAdapter(getActivity(), mDatas, weekInfo, this));
    }

    /**
     * The time row passes the shown date text to CalendarActivity and waits for request code
     * 10001; the organisation and category rows first fetch their picker data through the handler.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_filter:
                FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, NewTodoFilterFragment.class.getName()));
                break;
            case R.id.rl_time:
                String orginalDate = tv_time.getText().toString();
                CalendarActivity.startForResult(TeamAchievement5Fragment.this, CalendarActivity.MODE.SINGLE.toNumber(), orginalDate, null, 10001);
                break;
            case R.id.rl_yt:
                requestYtData();
                break;
            case R.id.ll_orginfo:
                requestOrgData();
                break;

        }
    }

    /**
     * The org list arrives in mHandler under INITORG and then opens OrgNewStyleActivity.
     */
    private void requestOrgData() {
        Message msg = new Message();
        msg.arg1 = INITORG;
        msg.setTarget(mHandler);
        API.getYJComProTDetailListByUID(msg);
    }

    /**
     * The category list arrives in mHandler under INITOYT and then opens YeTaiNewStytleActivity.
     */
    private void requestYtData() {
        Message msg = new Message();
        msg.arg1 = INITOYT;
        msg.setTarget(mHandler);
        API.getBProductTypeList(msg);
    }

    /**
     * Clears both pages before the new request, so stale figures are not shown while it runs; an
     * empty response leaves them cleared.
     */
    private void getDatas() {

        if (houseFragment != null) {
            houseFragment.clearDatas();
        }
        if (moneyFragment != null) {
            moneyFragment.clearDatas();
        }
        requestDatas();
    }


    /**
     * Always starts with the money type; the house request follows from the handler once this one
     * succeeds.
     */
    private void requestDatas() {
        Message msg = new Message();
        msg.arg1 = GETHOUSEDATA;
        msg.setTarget(mHandler);
        if (time == null) {
            time = new Date();
        }
        // Set before the call, so the success branch of the first response knows to send the house
        // request.
        needSecondRequest = true;
        // Both branches make the same call; the second first derives the date string from time, so
        // later requests reuse it.
        if (dayresultforyyMMdd != null) {
            API.getYJDataNewReportByID(msg, PreferencesUtils.getString("brarefenUserid"), pid, pType, weekInfo, dayresultforyyMMdd, "分期", sbMoney.toString(),TYPE_MONEY);
        } else {
            dayresultforyyMMdd = DateUtils.FormatSimpleDate(time);
            API.getYJDataNewReportByID(msg, PreferencesUtils.getString("brarefenUserid"), pid, pType, weekInfo, dayresultforyyMMdd, "分期", sbMoney.toString(), TYPE_MONEY);
        }


    }

    /**
     * Marks tv_left as selected when page 0 (money) is current and tv_right otherwise, swapping
     * backgrounds and text colours.
     */
    private void setSwitch() {
        if (vp_mian.getCurrentItem() == 0) {
            tv_left.setBackground(getResources().getDrawable(R.drawable.shape_circle_blue_left));
            tv_left.setTextColor(getResources().getColor(R.color.white));
            tv_right.setBackground(getResources().getDrawable(R.drawable.shape_circle_white_right));
            tv_right.setTextColor(getResources().getColor(R.color.blue));
        } else {
            tv_right.setBackground(getResources().getDrawable(R.drawable.shape_circle_blue_right));
            tv_right.setTextColor(getResources().getColor(R.color.white));
            tv_left.setBackground(getResources().getDrawable(R.drawable.shape_circle_white_left));
            tv_left.setTextColor(getResources().getColor(R.color.blue));
        }
    }

    /**
     * A new week code from the title grid replaces weekInfo and reloads both pages with the other
     * filters unchanged.
     */
    @Override
    public void OnNameClick(String weekinfo) {
        weekInfo = weekinfo;
        getDatas();
    }

    /**
     * Dismisses any open picker, because its window would outlive the view.
     */
    @Override
    public void onDestroyView() {
        if (ovPicker != null && ovPicker.isShowing()) {
            ovPicker.dismiss();
        }
        if (pvTime != null && pvTime.isShowing()) {
            pvTime.dismiss();
        }
        // Requires a target fragment to be set on this instance; getTargetFragment() returning
        // null would throw here. Result code 10070 is the one onActivityResult accepts for this
        // payload.
        Intent intent = new Intent();
        intent.putExtra("seclecdResultArrayForMoneyPre", (Serializable) seclecdResultArrayForMoneyPre);
        intent.putExtra("seclecdResultArrayForHousePre", (Serializable) seclecdResultArrayForHousePre);
        getTargetFragment().onActivityResult(getTargetRequestCode(), 10070, intent);


        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The search text goes to both children, so both pages stay filtered alike whichever is shown.
     */
    @Override
    public void OnSearch(String content) {
        if (houseFragment != null) {
            houseFragment.sortList(content);
        }
        if (moneyFragment != null) {
            moneyFragment.sortList(content);
        }

    }

    /**
     * Requests reach this fragment through startForResult with the fragment passed in and through
     * the target-fragment call in onDestroyView. Each block checks its own code, and for 10070
     * only the result code is checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //下级业绩页面关闭时回传的选择结果
        if (resultCode == 10070) {
            // Takes the lists from the same extras this class writes in onDestroyView; sbMoney and
            // sbHouse are left unchanged.
            seclecdResultArrayForMoney = (List<ParentTitleBean>) data.getSerializableExtra("seclecdResultArrayForMoneyPre");
            seclecdResultArrayForHouse = (List<ParentTitleBean>) data.getSerializableExtra("seclecdResultArrayForHousePre");
        }
        // Zero-pads month and day, so year Y, month 3, day 5 gives "Y-03-05". The same string is
        // shown, sent as the query date and parsed back into time.
        if (resultCode == 10001 && requestCode == 10001) {
            resultDateDay = (DateBean) data.getSerializableExtra("resultDate");
            String month;
            if (resultDateDay.getMonth() < 10) {
                month = "0" + resultDateDay.getMonth();
            } else {
                month = String.valueOf(resultDateDay.getMonth());
            }
            String day;
            if (resultDateDay.getDay() < 10) {
                day = "0" + resultDateDay.getDay();
            } else {
                day = String.valueOf(resultDateDay.getDay());
            }

            int resultDateForYear = resultDateDay.getYear();
            int resultDateForMonth = resultDateDay.getMonth();
            int resultDateForDay = resultDateDay.getDay();
            // The year, month and day ints above are not used after being read.
            dayresultforyyMMdd = resultDateDay.getYear() + "-" + month + "-" + day;
            tv_time.setText(dayresultforyyMMdd);


            // Keeps time in step with the chosen day, since time is what the pushed pages receive
            // as "KEY_SHOW_TIME".
            long time11 = DateUtils.stringTimeToDate(dayresultforyyMMdd, "yyyy-MM-dd");
            time = new Date(time11);
            getDatas();
        }

        // The picker returns ID, name and type; only the name "集团" marks the title to show, and
        // requestYjData decides whether to navigate or reload.
        if (resultCode == 10087 && requestCode == 10087) {
            String id_org = data.getStringExtra("resultDateforId");
            String name_org = data.getStringExtra("resultDateforName");
            String changeOrgInfoBack;
            String type_org = data.getStringExtra("resultDateforType");
            if (name_org.equals("集团")) {
                tv_orginfo_title.setVisibility(View.VISIBLE);
                changeOrgInfoBack = "show";

            } else {
                changeOrgInfoBack = "noshow";
            }

            requestYjData(changeOrgInfoBack, id_org, name_org, type_org);

        }
        if (resultCode == 10088 && requestCode == 10088) {
            // With no flag in the result, the choice follows whichever page is visible.
            isShowJinE = data.getBooleanExtra("isShowJinE", moneyFragment.getUserVisibleHint());
            if (isShowJinE) { //默认
                if (sbMoney.length() > 0) {
                    sbMoney.delete(0, sbMoney.length());
                }
                // The old list is cleared before it is replaced; the Pre copies are separate lists
                // and stay intact.
                if (seclecdResultArrayForMoney != null) {
                    seclecdResultArrayForMoney.clear();
                }

                // Rebuilds the pipe-joined string from the new list the same way getPostData does,
                // so the next request uses the new IDs.
                seclecdResultArrayForMoney = (List<ParentTitleBean>) data.getSerializableExtra("selectedYeTaiIdArray");
                for (int i = 0; i < seclecdResultArrayForMoney.size(); i++) {
                    if (i == seclecdResultArrayForMoney.size() - 1) {
                        sbMoney.append(seclecdResultArrayForMoney.get(i).getID());
                    } else {
                        sbMoney.append(seclecdResultArrayForMoney.get(i).getID() + "|");
                    }
                }
            } else {
                if (sbHouse.length() > 0) {
                    sbHouse.delete(0, sbHouse.length());
                }
                if (seclecdResultArrayForHouse != null) {
                    seclecdResultArrayForHouse.clear();
                }
                seclecdResultArrayForHouse = (List<ParentTitleBean>) data.getSerializableExtra("selectedYeTaiIdArray");
                for (int i = 0; i < seclecdResultArrayForHouse.size(); i++) {
                    if (i == seclecdResultArrayForHouse.size() - 1) {
                        sbHouse.append(seclecdResultArrayForHouse.get(i).getID());
                    } else {
                        sbHouse.append(seclecdResultArrayForHouse.get(i).getID() + "|");
                    }
                }
            }

            getDatas();

        }


    }

    /**
     * 按所选组织的类型进入对应的业绩页面，选择集团时刷新本页
     */

    private void requestYjData(String orgInfoshow, String proID, String name, String type) {
        // Routing takes the first match: "项目" or "区域" with an ID opens TeamAchievement3Fragment,
        // and "分公司" with an ID opens TeamAchievement2Fragment after storing the ID in PostHelper.
        // A name or type of "集团" reloads this page in place; any other combination does nothing.
        if (!TextUtils.isEmpty(proID) && !proID.equals("") && !TextUtils.isEmpty(type) && (type.equals("项目") || type.equals("区域"))) {

            Bundle bundle = new Bundle();
            bundle.putSerializable("key_yetai_idslist", (Serializable) getCurrentSeclecdResultArray());
            bundle.putSerializable("key_yetai_idslist_money", (Serializable) getSeclecdResultArrayForMoney());
            bundle.putSerializable("key_yetai_idslist_house", (Serializable) getSeclecdResultArrayForHouse());

            bundle.putString("key_show_orgtitle", orgInfoshow);
            bundle.putString("key_show_pid", proID);
            bundle.putString("key_type", type);
            bundle.putString("key_title_intro", name);

            bundle.putString("key_show_weekinfo", weekInfo);
            bundle.putString("KEY_SHOW_TIME", time.getTime() + "");
            bundle.putInt("key_show_current_page", vp_mian.getCurrentItem());
            FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, TeamAchievement3Fragment.class.getName(), bundle));
        } else if (!TextUtils.isEmpty(proID) && !proID.equals("") && !TextUtils.isEmpty(type) && type.equals("分公司")) {

            // Same Bundle keys as the branch above, so both deeper pages can read the same
            // arguments.
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_yetai_idslist", (Serializable) getCurrentSeclecdResultArray());
            bundle.putSerializable("key_yetai_idslist_money", (Serializable) getSeclecdResultArrayForMoney());
            bundle.putSerializable("key_yetai_idslist_house", (Serializable) getSeclecdResultArrayForHouse());

            bundle.putString("key_show_orgtitle", orgInfoshow);
            bundle.putString("key_show_pid", proID);
            bundle.putString("key_type", type);
            PostHelper.setProjectId(proID);
            bundle.putString("key_title_intro", name);

            bundle.putString("key_show_weekinfo", weekInfo);
            bundle.putString("KEY_SHOW_TIME", time.getTime() + "");
            bundle.putInt("key_show_current_page", vp_mian.getCurrentItem());
            FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, TeamAchievement2Fragment.class.getName(), bundle));
        } else if (!TextUtils.isEmpty(proID) && proID.equals("") || !TextUtils.isEmpty(name) && name.equals("集团") || !TextUtils.isEmpty(type) && type.equals("集团")) {

            // The group view shows the title, hides and empties the organisation label, and flags
            // the group so a later org picker labels the empty text "集团".
            tv_orginfo_title.setVisibility(View.VISIBLE);
            tv_orginfo.setVisibility(View.GONE);
            tv_orginfo.setText("");
            secledOrgisJt = true;
            newtype = type;
            getDatas();

        }


    }

    /**
     * Returns the live list, not a copy; the Bundles in this class put it as it is.
     */
    public List<ParentTitleBean> getSeclecdResultArrayForMoney() {
        return seclecdResultArrayForMoney;
    }

    public List<ParentTitleBean> getSeclecdResultArrayForHouse() {
        return seclecdResultArrayForHouse;
    }

    /**
     * Picks the list for the page the user is looking at, judged by the money child's visibility
     * hint.
     */
    private List<ParentTitleBean> getCurrentSeclecdResultArray() {
        return moneyFragment.getUserVisibleHint() ? seclecdResultArrayForMoney : seclecdResultArrayForHouse;
    }

    //金额数据请求成功后，再请求一次套数数据
    boolean needSecondRequest = false;

    /**
     * Exposes the date string last sent, or null until the first request or a "DAY_RESULT"
     * argument sets it.
     */
    public String getDayresultforyyMMdd() {
        return dayresultforyyMMdd;
    }




    /**
     * Requires the money child to exist, which holds once initViewpager has run.
     */
    public boolean getIsShowMoney() {
        return moneyFragment.getUserVisibleHint();
    }

    /**
     * Follows the argument flag rather than the visible page, so the result can differ from
     * getCurrentSeclecdResultArray after the user swipes.
     */
    public String getCurrentSb() {
        return (isShowMoneyFragment ? sbMoney : sbHouse).toString();
    }

    public String getCurrentType() {
        return isShowMoneyFragment ? TYPE_MONEY : TYPE_HOUSE;
    }
}
