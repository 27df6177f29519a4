/*
 * Shows team performance figures for a chosen organisation, date and week option, in two child
 * pages (money and house) inside a ViewPager. Setup reads the arguments (date, week option, pid,
 * page, and the two category selections), joins the selected category IDs into '|' strings, and
 * requests the report through mHandler. The money report is requested first; its successful reply
 * then triggers the house report, and needSecondRequest ensures that happens only once. Taps on
 * the organisation, date, category, week cells, the 项目/区域 switch and the search box either refetch
 * or push a new fragment whose Bundle carries the current state. Results return through
 * onActivityResult by request code, and on back or view teardown the initial selections go back to
 * the target fragment with result code 10070.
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
 * 团队业绩
 */
public class TeamAchievement2Fragment extends BaseFragment implements View.OnClickListener, NTeamAchievementAdapter.OnNameClilistener, SearchView.SearchListener {

    /**
     * View references set by findViews. getPostData, initListener and initViewpager all touch
     * them, so findViews has to run before those.
     */
    private LinearLayout ll_orginfo, ll_switch, ll_sw_main, ll_time;
    private RelativeLayout rl_filter, rl_time_newstyle, rl_yt;
    private TextView tv_orginfo, tv_time, tv_left, tv_right, tv_orginfo_title;
    private RecyclerView rv_title;
    private ViewPager vp_mian;
    private TabLayout tablayout;
    private SearchView searchview;
    /**
     * Two-level company/project picker built by initWheel. It is kept in a field so onDestroyView
     * can dismiss it if it is still showing.
     */
    private OptionsPickerView ovPicker;
    /**
     * 日期选择器
     */
    private TimePickerView pvTime;
    /**
     * Tags written into Message.arg1 by each request. The handler's success branch compares
     * against them to decide how to cast msg.obj, so every tag must differ from the others and
     * from GETHOUSEDATA.
     */
    private int INITORG = 304, INITOYT = 308;
    private int INITWHEEL = 306;
    private int GETHOUSEDATA = 307;
    /**
     * Last company/project list given to initWheel. The picker callback maps its selected indices
     * back into this list to read IDs.
     */
    private List<AchieveWheel> wheelList;

    /**
     * Date picked in CalendarActivity, kept after the 10001 result has been handled.
     */
    private DateBean resultDateDay;
    /**
     * Date string sent to the report API. It comes from the arguments or the calendar result, or
     * requestDatas derives it from time the first time it is still null.
     */
    private String dayresultforyyMMdd;
    /**
     * Selected week-cell id, starting at "1". It is sent with each report request and handed to
     * the title adapter as the current selection.
     */
    private String weekInfo = "1";
    /**
     * Organisation/project id sent with each report request, taken from the key_show_pid argument.
     */
    private String pid;
    private int currentPage;
    private Date time;
    /**
     * Organisation level sent with the report request. The group branch of requestYjData replaces
     * it, and the handler resets it to "分公司" once the second request has gone out.
     */
    private String showOrg = "分公司";
    /**
     * Grouping of the report: "项目" or "区域". It is also set to "" when the group is chosen. The
     * handler passes 3 to the child for "区域" and 1 for anything else.
     */
    private String showtype = "项目";

    /**
     * 业务一级处数据：0：金额；1：数量
     */
    private String TYPE_MONEY = "0";
    /**
     * Type values sent with each report request. The reply echoes them back, and that tells the
     * handler which child page should receive the data.
     */
    private String TYPE_HOUSE = "1";
    /**
     * Selected category IDs joined with '|' (IDs a, b, c give "a|b|c"). An empty selection gives
     * "". Each string is rebuilt whenever its list is replaced by a 10088 result.
     */
    private StringBuilder sbMoney = new StringBuilder(), sbHouse = new StringBuilder();

    /**
     * Children of the ViewPager: money is page 0 and house is page 1. Both are created in
     * initViewpager, and the getters below need them to exist.
     */
    private TeamAchievementChildFragment moneyFragment;
    private TeamAchievementChildFragment houseFragment;
    /**
     * Copies of the selections this fragment was opened with. They are separate ArrayLists, so
     * clearing the live lists in onActivityResult leaves them intact, and they are what goes back
     * to the target fragment.
     */
    List<ParentTitleBean> seclecdResultArrayForMoneyPre = new ArrayList<>();
    List<ParentTitleBean> seclecdResultArrayForHousePre = new ArrayList<>();
    /**
     * Live category selections for each page. They may be null when the arguments lack them, and
     * onActivityResult replaces them.
     */
    List<ParentTitleBean> seclecdResultArrayForMoney = new ArrayList<>();
    List<ParentTitleBean> seclecdResultArrayForHouse = new ArrayList<>();
    /**
     * Page flag from the arguments. getCurrentSb and getNoCurrentSb use it instead of the page
     * actually visible.
     */
    boolean isShowMoneyFragment;
    /**
     * Which page the 10088 selection belongs to. It falls back to whether the money page is
     * visible when the result lacks the extra.
     */
    private boolean isShowJinE = true;

    /**
     * Picks the selection of whichever child currently has the user-visible hint. moneyFragment
     * must already exist, so this works only after initViewpager.
     */
    private List<ParentTitleBean> getCurrentSeclecdResultArray() {
        return moneyFragment.getUserVisibleHint() ? seclecdResultArrayForMoney : seclecdResultArrayForHouse;
    }

    /**
     * Returns the selection opposite to getCurrentSeclecdResultArray, using the same visibility
     * test.
     */
    private List<ParentTitleBean> getNoCurrentSeclecdResultArray() {
        return moneyFragment.getUserVisibleHint() ? seclecdResultArrayForHouse : seclecdResultArrayForMoney;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_team_achievement;
    }

    String reqOrg;
    /**
     * Set once the group entry has been chosen in the organisation picker. With an empty org
     * label, it makes the picker open on "集团" instead of "首次未选".
     */
    private Boolean secledOrgisJt = false;

    @Override
    public void initViews(ViewGroup viewGroup) {
        // Order matters here. Views are found before getPostData writes into them. The pager is
        // built after getPostData because it needs currentPage. Data is fetched last so both
        // children exist to be cleared and filled.
        initView();
        findViews();
        getPostData();
        initViewpager();
        setTitle("业绩");
        initListener();
        initTitleRecyclerView();
        // Binds the tabs to the pager. The adapter is already set, so the tabs take their titles
        // from it.
        tablayout.setupWithViewPager(vp_mian);
        TabLayoutUtils.setIndicatorPadding(getContext(), tablayout, 10, 10);
        getDatas();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void getPostData() {
        // Reads the arguments. The two selection lists come back null when their keys are absent,
        // which is why every later use checks for null.
        dayresultforyyMMdd = getArguments().getString("DAY_RESULT");
        isShowMoneyFragment = getArguments().getBoolean("IS_SHOW_MONEY_FRAGMENT");
        seclecdResultArrayForMoney = (List<ParentTitleBean>) getArguments().getSerializable("key_yetai_idslist_money");
        seclecdResultArrayForHouse = (List<ParentTitleBean>) getArguments().getSerializable("key_yetai_idslist_house");
        // Snapshots the incoming selections before any result can clear the live lists.
        if (seclecdResultArrayForMoney != null) {
            seclecdResultArrayForMoneyPre = new ArrayList<>(seclecdResultArrayForMoney);
        }
        if (seclecdResultArrayForHouse != null) {
            seclecdResultArrayForHousePre = new ArrayList<>(seclecdResultArrayForHouse);
        }
        // Builds the '|' joined ID strings. The last ID gets no trailing separator, so a single ID
        // is sent bare.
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

        String extra = getPostString("key_show_orgtitle");
        // The group title stays visible unless the caller passed exactly "noshow".
        if (!TextUtils.isEmpty(extra) && extra.equals("noshow")) {
            tv_orginfo_title.setVisibility(View.GONE);
        } else {
            tv_orginfo_title.setVisibility(View.VISIBLE);
        }
        String time = getPostString("KEY_SHOW_TIME");
        if (!TextUtils.isEmpty(time)) {

            // KEY_SHOW_TIME holds epoch milliseconds as a string. It is parsed back into time and
            // shown as a formatted date.
            this.time = new Date(Long.parseLong(time));
            tv_time.setText(DateUtils.FormatSimpleDate(this.time));
        }
        String weekinfo = getPostString("key_show_weekinfo");
        if (!TextUtils.isEmpty(weekinfo)) {
            this.weekInfo = weekinfo;
        }
        // pid and the start page come straight from the arguments. The Bundles pushed by this
        // class set key_show_pid to a company or project id.
        this.pid = getPostString("key_show_pid");
        currentPage = getPostInt("key_show_current_page");
        // The org label prefers key_yeji_list_id and falls back to key_title_intro. The label is
        // left as laid out when neither is set.
        String title = getPostString("key_yeji_list_id");
        if (!TextUtils.isEmpty(title)) {
            tv_orginfo.setText(title);
        } else {
            title = getPostString("key_title_intro");
            if (!TextUtils.isEmpty(title)) {
                tv_orginfo.setText(title);
            }
        }


    }

    private void initViewpager() {
        // Only child_type distinguishes the two children, and the list order fixes money at index
        // 0 and house at index 1.
        List<Fragment> list = new ArrayList<>();
        Bundle u1 = new Bundle();
        Bundle u2 = new Bundle();
        u1.putString("child_type", "house");
        houseFragment = new TeamAchievementChildFragment();
        houseFragment.setArguments(u1);
        u2.putString("child_type", "money");
        moneyFragment = new TeamAchievementChildFragment();
        moneyFragment.setArguments(u2);
        list.add(moneyFragment);
        list.add(houseFragment);
        vp_mian.setAdapter(new HXFragmentAdapter(getChildFragmentManager(), list));
        // A limit of 8 keeps both pages alive, so data set on the hidden page is not lost when the
        // user swipes.
        vp_mian.setOffscreenPageLimit(8);
        // Opens on the page the caller was showing, so a drill-down keeps the money/house choice.
        vp_mian.setCurrentItem(currentPage);
    }

    private void findViews() {
        ll_orginfo = (LinearLayout) rootView.findViewById(R.id.ll_orginfo);
        rl_filter = (RelativeLayout) rootView.findViewById(R.id.rl_filter);
        // The layout id rl_time is stored as rl_time_newstyle. onClick still matches R.id.rl_time.
        rl_time_newstyle = (RelativeLayout) rootView.findViewById(R.id.rl_time);
        ll_switch = (LinearLayout) rootView.findViewById(R.id.ll_switch);
        ll_sw_main = (LinearLayout) rootView.findViewById(R.id.ll_sw_main);
        tv_time = (TextView) rootView.findViewById(R.id.tv_time);
        tv_orginfo = (TextView) rootView.findViewById(R.id.tv_orginfo);
        tv_orginfo_title = (TextView) rootView.findViewById(R.id.tv_orginfo_title);
        rv_title = (RecyclerView) rootView.findViewById(R.id.rv_title);
        tv_left = (TextView) rootView.findViewById(R.id.tv_left);
        tv_right = (TextView) rootView.findViewById(R.id.tv_right);
        vp_mian = (ViewPager) rootView.findViewById(R.id.id_stick_viewpager);
        tablayout = (TabLayout) rootView.findViewById(R.id.tablayout);
        searchview = (SearchView) rootView.findViewById(R.id.searchview);
        rl_yt = (RelativeLayout) rootView.findViewById(R.id.rl_yt);
        // Switch labels. setSwitch colours them according to showtype.
        tv_left.setText("项目");
        tv_right.setText("区域");
    }

    private void initListener() {
        ll_orginfo.setOnClickListener(this);
        rl_time_newstyle.setOnClickListener(this);
        searchview.setOnSearchListener(this);
        rl_filter.setOnClickListener(this);
        ll_switch.setOnClickListener(this);
        rl_yt.setOnClickListener(this);
    }

    private void initTitleRecyclerView() {
        // Lays out the week options five to a row.
        GridLayoutManager lm = new GridLayoutManager(getActivity(), 5);
        rv_title.setLayoutManager(lm);
        String[] weeksArr = getActivity().getResources().getStringArray(R.array.week_datas);
        List<AchieveStatusBean> achieveStatusBeanList = new ArrayList<>();
        // Each option gets an id counting from "1" in array order. OnNameClick later receives one
        // of these ids as weekInfo.
        int pid = 1;
        for (String w : weeksArr) {
            achieveStatusBeanList.add(new AchieveStatusBean(w, pid++ + ""));
        }
        rv_title.setAdapter(new NTeamAchievementAdapter(getActivity(), achieveStatusBeanList, weekInfo, this));
    }

    @Override
    public void onClick(View v) {
        // The org and category cells first fetch their option list from the API. The dialog
        // screens open only once mHandler receives it.
        switch (v.getId()) {

            case R.id.ll_orginfo:
                requestOrgData();
                break;
            case R.id.rl_filter:
                //筛选
                FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, NewTodoFilterFragment.class.getName()));
                break;
            case R.id.ll_switch:
                // setSwitch runs before showtype flips. It reads the old value, so the button
                // being switched to is the one painted blue, and the refetch then uses the new
                // value.
                setSwitch();
                if (showtype.equals("项目")) {
                    showtype = "区域";
                } else {
                    showtype = "项目";
                }
                getDatas();
                break;
            case R.id.rl_time:
                //切换日期
                String day = tv_time.getText().toString();
                // Opens the calendar on the date currently shown. Request code 10001 is handled in
                // onActivityResult.
                CalendarActivity.startForResult(this, CalendarActivity.MODE.SINGLE.toNumber(), day, null, 10001);
                break;
            case R.id.rl_yt:
                requestYtData();
                break;
        }
    }

    private void requestOrgData() {
        // The INITORG tag routes the reply to the branch that opens OrgNewStyleActivity with code
        // 10087.
        Message msg = new Message();
        msg.arg1 = INITORG;
        msg.setTarget(mHandler);
        API.getYJComProTDetailListByUID(msg);
    }

    private void requestYtData() {
        // The INITOYT tag routes the reply to the branch that opens YeTaiNewStytleActivity with
        // code 10088.
        Message msg = new Message();
        msg.arg1 = INITOYT;
        msg.setTarget(mHandler);
        API.getBProductTypeList(msg);

    }

    private void getDatas() {
        // Both children are emptied before the request, so stale figures do not remain while the
        // new ones load.
        if (houseFragment != null) {
            houseFragment.clearDatas();
        }
        if (moneyFragment != null) {
            moneyFragment.clearDatas();
        }

        requestDatas();
    }

    private void requestDatas() {
        Message msg = new Message();
        msg.arg1 = GETHOUSEDATA;
        msg.setTarget(mHandler);
        // Defaults to today when neither the arguments nor the calendar supplied a date.
        if (time == null) {
            time = new Date();
        }
        // Arms the second (house) request, which the handler sends after this first reply
        // succeeds.
        needSecondRequest = true;
        // Only the money report is requested here. When the date was unset, it is derived from
        // time, and "分公司" is sent in place of showOrg. Because the string is then non-null, every
        // later call takes the first branch.
        if (dayresultforyyMMdd != null) {
            API.getYJDataNewReportByID(msg, PreferencesUtils.getString("brarefenUserid"), pid, showOrg, weekInfo, dayresultforyyMMdd, showtype, sbMoney.toString(), TYPE_MONEY);
        } else {
            dayresultforyyMMdd = DateUtils.FormatSimpleDate(time);
            API.getYJDataNewReportByID(msg, PreferencesUtils.getString("brarefenUserid"), pid, "分公司", weekInfo, dayresultforyyMMdd, showtype, sbMoney.toString(), TYPE_MONEY);
        }
    }

    private void setSwitch() {
        // For "区域" the left (项目) button is highlighted, and otherwise the right one is. The new
        // showtype is the opposite of the value read here.
        if (showtype.equals("区域")) {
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

    @Override
    public void OnNameClick(String date) {
        // Receives the id of the tapped week cell (see initTitleRecyclerView) and refetches both
        // pages for it.
        this.weekInfo = date;
        getDatas();
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Case 1 carries a reply whose arg1 tag selects the branch. Case 2 reports an error.
            // Cases 3 and 4 show and hide the waiting indicator.
            switch (msg.what) {
                case 1:
                    clearWaiting();
                    if (msg.obj != null) {
                        if (msg.arg1 == INITWHEEL) {
                            AchieveWheelBean achieveWheelBean = (AchieveWheelBean) msg.obj;
                            // The wheel is built only when ret is "1" and the list is non-empty.
                            // Otherwise the server message is shown.
                            if (achieveWheelBean.ret.equals("1") && !ListUtils.isEmpty(achieveWheelBean.Data)) {
                                wheelList = achieveWheelBean.Data;
                                initWheel(achieveWheelBean.Data);
                            } else {
                                ToastUtil.makeShortText(context, achieveWheelBean.msg);
                            }
                        } else if (msg.arg1 == INITORG) {
                            String tmpReqOrg = tv_orginfo.getText().toString();
                            String orgReqname = null;
                            // The picker gets the current org label. When the label is empty, it
                            // gets "集团" after a group choice and "首次未选" before one.
                            if (TextUtils.isEmpty(tmpReqOrg) && !secledOrgisJt) {
                                orgReqname = "首次未选";
                            } else if (TextUtils.isEmpty(tmpReqOrg) && secledOrgisJt) {
                                orgReqname = "集团";
                            } else {
                                orgReqname = tmpReqOrg;
                            }
                            OrgNewStyleBean orgNewStyleBean = (OrgNewStyleBean) msg.obj;
                            OrgNewStyleActivity.startForResult(TeamAchievement2Fragment.this, OrgNewStyleActivity.MODE.SINGLE.toNumber(), 0, orgReqname
                                    , orgNewStyleBean, 10087);
                        } else if (msg.arg1 == INITOYT) {
                            YeTaiBean yeTaiBean = (YeTaiBean) msg.obj;
                            // Passes the selection of the visible page and which page that is. The
                            // activity echoes the page back as isShowJinE with code 10088.
                            YeTaiNewStytleActivity.startForResult(TeamAchievement2Fragment.this, YeTaiNewStytleActivity.MODE.SINGLE.toNumber(), 0, yeTaiBean
                                    , 10088, getCurrentSeclecdResultArray(), moneyFragment.getUserVisibleHint());
                        } else if (msg.arg1 == GETHOUSEDATA) {
                            AchieveDataBeanNewStyle baseEntity = (AchieveDataBeanNewStyle) msg.obj;


                            // Only a ret of "1" fills the pages. Any other value shows
                            // baseEntity.msg when present, and no second request is sent.
                            if (baseEntity.ret.equals("1")) {

                                if (time == null) {
                                    time = new Date();
                                }
                                // The reply's type decides its page. A money reply fills only
                                // moneyFragment and a house reply fills only houseFragment. An
                                // empty data list leaves that page as it was.
                                if (moneyFragment != null && !ListUtils.isEmpty(baseEntity.getData()) && baseEntity.getType().equals(TYPE_MONEY)) {
                                    moneyFragment.clearDatasForce();
                                    // Mode 3 is passed for "区域" and 1 otherwise, together with the
                                    // week, date, org label and that page's selection.
                                    if (showtype.equals("区域"))
                                        moneyFragment.setDatas(baseEntity.getData(), 3, weekInfo, time, tv_orginfo.getText().toString(), seclecdResultArrayForMoney);
                                    else
                                        moneyFragment.setDatas(baseEntity.getData(), 1, weekInfo, time, tv_orginfo.getText().toString(), seclecdResultArrayForMoney);

                                }
                                if (houseFragment != null && !ListUtils.isEmpty(baseEntity.getData()) && baseEntity.getType().equals(TYPE_HOUSE)) {
                                    houseFragment.clearDatasForce();
                                    if (showtype.equals("区域"))
                                        houseFragment.setDatas(baseEntity.getData(), 3, weekInfo, time, tv_orginfo.getText().toString(), seclecdResultArrayForHouse);
                                    else
                                        houseFragment.setDatas(baseEntity.getData(), 1, weekInfo, time, tv_orginfo.getText().toString(), seclecdResultArrayForHouse);
                                }
                                // The first successful reply sends the house request and clears
                                // the flag. The house reply therefore arrives with the flag false
                                // and does not trigger another request.
                                if (needSecondRequest) {
                                    //再次获取数据
                                    Message mess = new Message();
                                    mess.arg1 = GETHOUSEDATA;
                                    mess.setTarget(mHandler);
                                    if (time == null) {
                                        time = new Date();
                                    }
                                    // Reuses the date and org level of the first request but sends
                                    // the house IDs and TYPE_HOUSE.
                                    API.getYJDataNewReportByID(mess, PreferencesUtils.getString("brarefenUserid"), pid, showOrg, weekInfo, dayresultforyyMMdd, showtype, sbHouse.toString(), TYPE_HOUSE);
                                    needSecondRequest = false;
                                    // After both requests, the org level falls back to "分公司". An
                                    // empty or "集团" grouping falls back to "项目", so later fetches
                                    // use a normal grouping.
                                    showOrg = "分公司";
                                    if (showtype.equals("集团") || TextUtils.isEmpty(showtype))
                                        showtype = "项目";
                                }
                            } else {
                                if (!TextUtils.isEmpty(baseEntity.msg)) {
                                    ToastUtil.makeShortText(context, baseEntity.msg);
                                }
                            }

                        }
                    }
                    break;
                case 2:
                    clearWaiting();
                    // Prefers the entity's error text and falls back to its msg. A generic failure
                    // toast is shown when there is no entity.
                    if (msg.obj != null && msg.obj instanceof BaseEntity) {
                        BaseEntity baseEntity = (BaseEntity) msg.obj;
                        CommonUtils.showToast(!TextUtils.isEmpty(baseEntity.error) ? baseEntity.error : baseEntity.msg);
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

    private void initWheel(List<AchieveWheel> achieveWheels) {
        // Column one lists company names. Column two holds, per company, its project names in the
        // same order, or an empty list when it has none.
        ArrayList<String> comStrList = new ArrayList<>();
        for (int i = 0; i < achieveWheels.size(); i++) {
            comStrList.add(achieveWheels.get(i).getComName());
        }
        ArrayList<List<String>> pList = new ArrayList<>();
        for (int i = 0; i < achieveWheels.size(); i++) {
            List<String> proList = new ArrayList<>();
            if (!ListUtils.isEmpty(achieveWheels.get(i).getProList())) {
                for (int j = 0; j < achieveWheels.get(i).getProList().size(); j++) {
                    proList.add(achieveWheels.get(i).getProList().get(j).getPName());
                }
            }
            pList.add(proList);
        }
        ovPicker = new OptionsPickerView(getActivity());
        // The final true links the columns, so the project column follows the chosen company.
        ovPicker.setPicker(comStrList, pList, true);
        ovPicker.setCyclic(false);//循环
        ovPicker.setCancelable(true);
        ovPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String comID = wheelList.get(options1).getComID();
                String proID = wheelList.get(options1).getProList().get(option2).getPID();
                String showStr;
                // A project named "全部" shows just the company name. Otherwise the label is company
                // and project joined by '-', for example company A and project B1 give "A-B1".
                if (TextUtils.isEmpty(wheelList.get(options1).getProList().get(option2).getPName()) || !wheelList.get(options1).getProList().get(option2).getPName().equals("全部")) {
                    showStr = wheelList.get(options1).getComName() + "-" + wheelList.get(options1).getProList().get(option2).getPName();
                } else {
                    showStr = wheelList.get(options1).getComName();
                }


                // With no project id (empty or "0"), comID "0" opens TeamAchievementFragment, a
                // non-empty non-zero comID opens another TeamAchievement2Fragment for that
                // company, and an empty comID opens nothing.
                if (TextUtils.isEmpty(proID) || proID.equals("0")) {
                    if (TextUtils.isEmpty(comID) || comID.equals("0")) {
                        if (!TextUtils.isEmpty(comID) && comID.equals("0")) {
//                            （comid是0）
                            Bundle bun = new Bundle();
                            // Carries the selections, label, week, date in milliseconds and
                            // current page, so the next screen starts in the same state.
                            bun.putSerializable("key_yetai_idslist_money", (Serializable) getSeclecdResultArrayForMoney());
                            bun.putSerializable("key_yetai_idslist_house", (Serializable) getSeclecdResultArrayForHouse());
                            bun.putString("key_title_intro", showStr);
                            bun.putString("key_show_weekinfo", weekInfo);
                            bun.putString("KEY_SHOW_TIME", time.getTime() + "");
                            bun.putInt("key_show_current_page", vp_mian.getCurrentItem());
                            FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, TeamAchievementFragment.class.getName(), bun));
                        }
                    } else {
//                        （comid不是0,pid是空）
                        Bundle bun = new Bundle();
                        bun.putSerializable("key_yetai_idslist_money", (Serializable) getSeclecdResultArrayForMoney());
                        bun.putSerializable("key_yetai_idslist_house", (Serializable) getSeclecdResultArrayForHouse());
                        bun.putString("key_show_pid", comID);
                        // Records the chosen company id in PostHelper as well as in the Bundle.
                        PostHelper.setProjectId(comID);
                        bun.putString("key_title_intro", showStr);
                        bun.putString("key_show_weekinfo", weekInfo);
                        bun.putString("KEY_SHOW_TIME", time.getTime() + "");
                        bun.putInt("key_show_current_page", vp_mian.getCurrentItem());
                        FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, TeamAchievement2Fragment.class.getName(), bun));
                    }


                } else {
                    // A real project id opens TeamAchievement3Fragment for that project.
                    Bundle bun = new Bundle();
                    bun.putSerializable("key_yetai_idslist_money", (Serializable) getSeclecdResultArrayForMoney());
                    bun.putSerializable("key_yetai_idslist_house", (Serializable) getSeclecdResultArrayForHouse());
                    bun.putString("key_show_pid", proID);
                    bun.putString("key_title_intro", showStr);
                    bun.putString("key_show_weekinfo", weekInfo);
                    bun.putString("KEY_SHOW_TIME", time.getTime() + "");
                    bun.putInt("key_show_current_page", vp_mian.getCurrentItem());
                    FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, TeamAchievement3Fragment.class.getName(), bun));
                }
            }
        });
        ovPicker.show();
    }


    @Override
    public void setViews(ViewGroup viewGroup) {


    }

    @Override
    public boolean onBackPressed() {
        // Hands the untouched initial selections back to the target fragment with result code
        // 10070. A target fragment must have been set by whoever opened this one.
        Intent intent = new Intent();
        intent.putExtra("seclecdResultArrayForMoneyPre", (Serializable) seclecdResultArrayForMoneyPre);
        intent.putExtra("seclecdResultArrayForHousePre", (Serializable) seclecdResultArrayForHousePre);
        this.
                getTargetFragment().onActivityResult(getTargetRequestCode(), 10070, intent);
        return super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        // Dismisses any picker still on screen before the view goes.
        if (ovPicker != null && ovPicker.isShowing()) {
            ovPicker.dismiss();
        }
        if (pvTime != null && pvTime.isShowing()) {
            pvTime.dismiss();
        }

        // Sends the same 10070 result as onBackPressed, so the target also gets the initial
        // selections when the view is torn down without a back press.
        Intent intent = new Intent();
        intent.putExtra("seclecdResultArrayForMoneyPre", (Serializable) seclecdResultArrayForMoneyPre);
        intent.putExtra("seclecdResultArrayForHousePre", (Serializable) seclecdResultArrayForHousePre);
        this.
                getTargetFragment().onActivityResult(getTargetRequestCode(), 10070, intent);
        super.onDestroyView();
    }

    @Override
    public void OnSearch(String sting) {
        // Applies the search text to both pages, so switching tabs shows the same filter.
        if (houseFragment != null) {
            houseFragment.sortList(sting);
        }
        if (moneyFragment != null) {
            moneyFragment.sortList(sting);
        }
    }

    /**
     * Set by requestDatas and cleared by the handler once the house request has been sent.
     */
    boolean needSecondRequest = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 10070 comes from a child screen opened by this one, whatever the request code.
        // Only the lists are replaced; sbMoney and sbHouse keep their contents until the next
        // 10088 result.
        if (resultCode == 10070) {//业务板块返回
            seclecdResultArrayForMoney = (List<ParentTitleBean>) data.getSerializableExtra("seclecdResultArrayForMoneyPre");
            seclecdResultArrayForHouse = (List<ParentTitleBean>) data.getSerializableExtra("seclecdResultArrayForHousePre");
        }
        if (resultCode == 10001 && requestCode == 10001) {
            resultDateDay = (DateBean) data.getSerializableExtra("resultDate");
            // Month and day are padded to two digits, so month 3 and day 7 become "03" and "07",
            // while day 12 stays "12". The string is then in yyyy-MM-dd form.
            String month = resultDateDay.getMonth() < 10 ? "0" + resultDateDay.getMonth() : resultDateDay.getMonth() + "";
            String day = resultDateDay.getDay() < 10 ? "0" + resultDateDay.getDay() : resultDateDay.getDay() + "";
            dayresultforyyMMdd = resultDateDay.getYear() + "-" + month + "-" + day;
            tv_time.setText(dayresultforyyMMdd);
            // Parses the same string back to milliseconds, so time and the shown date agree before
            // the refetch.
            long time = DateUtils.stringTimeToDate(dayresultforyyMMdd, "yyyy-MM-dd");
            this.time = new Date(time);
            getDatas();
        }
        if (resultCode == 10087 && requestCode == 10087) {
            String selectedOrgIdInt = data.getStringExtra("resultDateforId");
            String selectedOrgNameInt = data.getStringExtra("resultDateforName");
            String selectedType = data.getStringExtra("resultDateforType");
            // The group title is hidden in the next screen unless the chosen name is "集团". In that
            // case it is also made visible here.
            String showFlag = "noshow";
            if (selectedOrgNameInt.equals("集团")) {
                tv_orginfo_title.setVisibility(View.VISIBLE);
                showFlag = "show";
            }

            requestYjData(showFlag, selectedOrgIdInt, selectedOrgNameInt, selectedType);
        }
        if (resultCode == 10088 && requestCode == 10088) {
            // Only the list belonging to the page the picker was opened for is replaced.
            isShowJinE = data.getBooleanExtra("isShowJinE", moneyFragment.getUserVisibleHint());
            if (isShowJinE) {
                //资金池
                if (sbMoney.length() > 0) {
                    // The old string is emptied first, so the new IDs are not appended to the
                    // previous ones.
                    sbMoney.delete(0, sbMoney.length());
                }
                // Clearing the old list does not touch the Pre snapshots, because those are
                // separate copies.
                if (seclecdResultArrayForMoney != null) {
                    seclecdResultArrayForMoney.clear();
                }
                // The new list from the extra is joined the same way as in getPostData, for
                // example a and b give "a|b".
                seclecdResultArrayForMoney = (List<ParentTitleBean>) data.getSerializableExtra("selectedYeTaiIdArray");
                for (int i = 0; i < seclecdResultArrayForMoney.size(); i++) {
                    if (i == seclecdResultArrayForMoney.size() - 1) {
                        sbMoney.append(seclecdResultArrayForMoney.get(i).getID());
                    } else {
                        sbMoney.append(seclecdResultArrayForMoney.get(i).getID() + "|");
                    }
                }
            } else {
                //选房子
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
            // The return value is not used. getDatas then refetches both pages with the updated
            // IDs.
            getCurrentSeclecdResultArray();
            getDatas();
        }

    }


    private void requestYjData(String showFlag, String selectedOrgIdInt, String selectedOrgNameInt, String selectedType) {
        // A non-empty id with type "项目" or "区域" drills down into TeamAchievement3Fragment, passing
        // the selection of the visible page as well as both lists.
        if (!TextUtils.isEmpty(selectedOrgIdInt) && !selectedOrgIdInt.equals("") && !TextUtils.isEmpty(selectedType) && (selectedType.equals("项目") || selectedType.equals("区域"))) {
            //打开项目业绩界面
            Bundle bun = new Bundle();
            bun.putSerializable("key_yetai_idslist", (Serializable) getCurrentSeclecdResultArray());
            bun.putSerializable("key_yetai_idslist_money", (Serializable) getSeclecdResultArrayForMoney());
            bun.putSerializable("key_yetai_idslist_house", (Serializable) getSeclecdResultArrayForHouse());
            bun.putString("key_show_orgtitle", showFlag);//是否显示第一个“集团的标题”
            bun.putString("key_show_pid", selectedOrgIdInt);
            bun.putString("key_type", selectedType);
            bun.putString("key_title_intro", selectedOrgNameInt);
            bun.putString("key_show_weekinfo", weekInfo);
            bun.putString("KEY_SHOW_TIME", time.getTime() + "");
            bun.putInt("key_show_current_page", vp_mian.getCurrentItem());
            FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, TeamAchievement3Fragment.class.getName(), bun));
        } else if (!TextUtils.isEmpty(selectedOrgIdInt) && !selectedOrgIdInt.equals("") && !TextUtils.isEmpty(selectedType) && selectedType.equals("分公司")) {
            //打开 TeamAchievement2Fragment 界面
            Bundle bun = new Bundle();
            // Type "分公司" opens another instance of this fragment for that branch and records the
            // id in PostHelper.
            bun.putSerializable("key_yetai_idslist", (Serializable) getCurrentSeclecdResultArray());
            bun.putSerializable("key_yetai_idslist_money", (Serializable) getSeclecdResultArrayForMoney());
            bun.putSerializable("key_yetai_idslist_house", (Serializable) getSeclecdResultArrayForHouse());
            bun.putString("key_show_orgtitle", showFlag);//是否显示第一个“集团的标题”
            bun.putString("key_show_pid", selectedOrgIdInt);
            bun.putString("key_type", selectedType);
            PostHelper.setProjectId(selectedOrgIdInt);
            bun.putString("key_title_intro", selectedOrgNameInt);
            bun.putString("key_show_weekinfo", weekInfo);
            bun.putString("KEY_SHOW_TIME", time.getTime() + "");
            bun.putInt("key_show_current_page", vp_mian.getCurrentItem());
            FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, TeamAchievement2Fragment.class.getName(), bun));
        } else if ((!TextUtils.isEmpty(selectedOrgIdInt) && selectedOrgIdInt.equals("")) || (!TextUtils.isEmpty(selectedOrgNameInt) && selectedOrgNameInt.equals("集团")) || (!TextUtils.isEmpty(selectedType) && selectedType.equals("集团"))) {
            //选到了集团,重新展示公司结构界面
            getFragmentManager().popBackStack();
            // Otherwise, a group choice pops the back stack, uses the chosen name as the org
            // level, clears and hides the org label, and marks the group as chosen. It sets
            // showtype to "", which the handler later turns back into "项目", and then refetches.
            showOrg = selectedOrgNameInt;
            tv_orginfo_title.setVisibility(View.VISIBLE);
            tv_orginfo.setVisibility(View.GONE);
            tv_orginfo.setText("");
            secledOrgisJt = true;
            showtype = "";
            getDatas();
        }
    }


    /**
     * Returns the live list itself, so callers see and share any later changes.
     */
    public List<ParentTitleBean> getSeclecdResultArrayForMoney() {
        return seclecdResultArrayForMoney;
    }

    public List<ParentTitleBean> getSeclecdResultArrayForHouse() {
        return seclecdResultArrayForHouse;
    }

    /**
     * Is null until the arguments, the calendar or the first fetch sets it.
     */
    public String getDayresultforyyMMdd() {
        return dayresultforyyMMdd;
    }

    /**
     * Chooses by the isShowMoneyFragment argument, not by the page currently visible.
     */
    public String getCurrentSb() {
        return isShowMoneyFragment ? sbMoney.toString() : sbHouse.toString();
    }

    /**
     * Returns the joined string for the page opposite to getCurrentSb.
     */
    public String getNoCurrentSb() {
        return isShowMoneyFragment ? sbHouse.toString() : sbMoney.toString();
    }

    /**
     * Reports the money/house flag received in the arguments.
     */
    public boolean getIsShowMoney() {
        return isShowMoneyFragment;
    }
}
