/*
 * Shows a team's performance figures on two pages, money and property, each a
 * TeamAchievementChildFragment, with controls for the period, the day, the organization and a
 * business-type filter. Each reload goes through getDatas, which empties both pages and sends a
 * money request. When that succeeds, mHandler routes the result by its type field and then sends
 * one property request with the same parameters, guarded by needSecondRequest. Picker activities
 * report back through onActivityResult, which updates the shared state (time, day string, filter
 * id strings, selection lists) and reloads. Choosing a branch, project or region opens a deeper
 * achievement fragment with that state packed into a Bundle, using the keys getPostData reads
 * here.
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
import android.util.Log;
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
 * Acts as the click listener for its filter bar, as the period-name callback of
 * NTeamAchievementAdapter and as the search listener, so every user action lands in one of the
 * methods below and ends in getDatas or a navigation.
 */
public class TeamAchievementFragment extends BaseFragment implements View.OnClickListener, NTeamAchievementAdapter.OnNameClilistener, SearchView.SearchListener {
    private TabLayout tablayout;
    private ViewPager vp_mian;
    private LinearLayout ll_orginfo, ll_time, ll_sw_main;
    private TeamAchievementChildFragment houseFragment, moneyFragment;
    private TextView tv_orginfo, tv_time;
    private List<AchieveWheel> wheelList;
    private RecyclerView rv_title;
    private SearchView searchview;
    private OptionsPickerView ovPicker;
    private TimePickerView pvTime;
    private Date time;
    /**
     * Tags put in Message.arg1 so that responses sharing mHandler can be told apart; msg.what
     * carries the request phase instead.
     */
    private int INITORG = 304,
            INITOYT = 308,
            INITWHEEL = 306,
            GETHOUSEDATA = 307;
    /**
     * Period code sent with every data request, a 1-based index into the week_datas array; "1"
     * selects the first entry until the adapter or the arguments change it.
     */
    private String weekInfo = "1";
    private String pid;
    private String newtype;
    //获取到的所选时间
    private DateBean resultDateDay;
    /**
     * Stays null until a day is picked in the calendar; once set, it is sent instead of the
     * formatted value of time in both data requests.
     */
    private String dayresultforyyMMdd = null;

    private RelativeLayout rl_filter;
    private RelativeLayout rl_time_newstyle;
    private LinearLayout ll_switch;

    /**
     * Exposes the property page so other code can reach it; null until initViewpager has run.
     */
    public TeamAchievementChildFragment getHouseFragment() {
        return houseFragment;
    }

    public TeamAchievementChildFragment getMoneyFragment() {
        return moneyFragment;
    }

    //金额和房产分别请求
    private String TYPE_MONEY = "0";
    /**
     * Sent as the last request argument and compared with the response's getType() to decide which
     * page receives the rows, money "0" or property "1".
     */
    private String TYPE_HOUSE = "1";
    private RelativeLayout rl_yt;
    /**
     * Holds which page the last business-type result applied to; defaults to whether the money
     * page was visible when the result arrived.
     */
    private boolean isShowJinE = true;

    /**
     * Picks the filter list of the page the user sees, judged by the money page's user-visible
     * hint, so it needs initViewpager to have run first.
     */
    private List<ParentTitleBean> getCurrentSeclecdResultArray() {
        if (moneyFragment.getUserVisibleHint()) {
            //显示金额
            return seclecdResultArrayForMoney;
        } else {
            //显示房产
            return seclecdResultArrayForHouse;
        }
    }

    /**
     * Builds a two-level picker from the company list: the first column holds company names and
     * the second, at the same index, holds that company's project names, with an empty column for
     * a company without projects. The selection handler reads wheelList, so that field must hold
     * the same list passed here, as mHandler ensures.
     */
    private void initWheel(List<AchieveWheel> Data) {
        List<String> dataPTop = new ArrayList<>();
        for (int i = 0; i < Data.size(); i++) {
            dataPTop.add(Data.get(i).getComName());
        }


        // Index i of dataCTop must line up with index i of dataPTop, so an empty list is still
        // added for a company with no projects.
        List<List<String>> dataCTop = new ArrayList<>();
        for (int i = 0; i < Data.size(); i++) {
            List<String> childs = new ArrayList<>();
            if (!ListUtils.isEmpty(Data.get(i).getProList())) {
                for (int j = 0; j < Data.get(i).getProList().size(); j++) {
                    childs.add(Data.get(i).getProList().get(j).getPName());
                }
            }
            dataCTop.add(childs);
        }
        ovPicker = new OptionsPickerView<>(getActivity());

        // The third argument ties the second column to the first, so moving the company wheel
        // shows that company's projects.
        ovPicker.setPicker(dataPTop, dataCTop, true);
        ovPicker.setCyclic(false);
        ovPicker.setCancelable(true);
        ovPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int option3) {
                //返回的分别是三个级别的选中位置
                String comID = wheelList.get(options1).getComID();
                // A project choice wins over the company: a pid other than empty or "0" opens the
                // third level, otherwise a comID other than "0" opens the second, and comID "0"
                // stays here.
                String pid = wheelList.get(options1).getProList().get(options2).getPID();
                String titleIntro = "";
                // Choosing the "全部" project titles the next screen with the company name alone;
                // any other choice titles it as company-project, for example a company A with
                // project B gives "A-B".
                if (!TextUtils.isEmpty(wheelList.get(options1).getProList().get(options2).getPName())
                        && wheelList.get(options1).getProList().get(options2).getPName().equals("全部")) {
                    //选中啦全部
                    titleIntro = wheelList.get(options1).getComName();
                } else {
                    titleIntro = wheelList.get(options1).getComName() + "-" + wheelList.get(options1).getProList().get(options2).getPName();
                }

                if (!TextUtils.isEmpty(pid) && !pid.equals("0")) {
                    //第三个界面
                    Bundle bundle = new Bundle();
                    bundle.putString("key_show_pid", pid);
                    bundle.putSerializable("key_yetai_idslist_money", (Serializable) getSeclecdResultArrayForMoney());
                    bundle.putSerializable("key_yetai_idslist_house", (Serializable) getSeclecdResultArrayForHouse());
                    bundle.putString("key_title_intro", titleIntro);
                    bundle.putString("key_show_weekinfo", weekInfo);
                    // The time travels as milliseconds in a string, which getPostData turns back
                    // into a Date with Long.parseLong.
                    bundle.putString("KEY_SHOW_TIME", time.getTime() + "");
                    // Passing the current page index lets the next screen open on the same money
                    // or property tab.
                    bundle.putInt("key_show_current_page", vp_mian.getCurrentItem());
                    FragmentManager.addStackFragment(context, getInstance(context, TeamAchievement3Fragment.class.getName(), bundle));
                } else if (!TextUtils.isEmpty(comID) && !comID.equals("0")) {
                    //第二个界面
                    Bundle bundle = new Bundle();
                    bundle.putString("key_show_pid", comID);
                    bundle.putSerializable("key_yetai_idslist_money", (Serializable) getSeclecdResultArrayForMoney());
                    bundle.putSerializable("key_yetai_idslist_house", (Serializable) getSeclecdResultArrayForHouse());
                    // The second level also records the company id in PostHelper, which the
                    // third-level branch does not do.
                    PostHelper.setProjectId(comID);
                    bundle.putString("key_title_intro", titleIntro);
                    bundle.putString("key_show_weekinfo", weekInfo);
                    bundle.putString("KEY_SHOW_TIME", time.getTime() + "");
                    bundle.putInt("key_show_current_page", vp_mian.getCurrentItem());
                    FragmentManager.addStackFragment(context, getInstance(context, TeamAchievement2Fragment.class.getName(), bundle));
                } else if (!TextUtils.isEmpty(comID) && comID.equals("0")) {
                    //第一个界面
                    tv_orginfo.setText(titleIntro);
                    getDatas();
                }
            }
        });
        ovPicker.show();
    }

    /**
     * Selected business types for each page; they are passed to the picker, to the pages with
     * their data and to deeper screens, and are replaced when a picker result arrives.
     */
    List<ParentTitleBean> seclecdResultArrayForMoney;
    List<ParentTitleBean> seclecdResultArrayForHouse;

    private TextView tv_left, tv_right;

    /**
     * The order matters: views are found before getPostData writes into them, weekInfo and
     * currentPage are read from the arguments before the tab grid and the pager use them, and the
     * first load starts only after both pages exist.
     */
    @Override
    public void initViews(ViewGroup rootView) {
        // Both lists are created here, before anything can read them, so the first picker or
        // navigation gets empty lists rather than null.
        seclecdResultArrayForMoney = new ArrayList<>();
        seclecdResultArrayForHouse = new ArrayList<>();
        initView();
        findViews();
        setTitle("业绩");
        initListener();
        getPostData();
        initTitleRecyclerView();
        initViewpager();
        // The tabs are bound after the pager has its adapter so that they take their titles and
        // count from it.
        tablayout.setupWithViewPager(vp_mian);
        TabLayoutUtils.setIndicatorPadding(getContext(), tablayout, 10, 10);
        getDatas();

    }

    @Override
    public void setViews(ViewGroup rootView) {

    }

    /**
     * Page index read from the arguments and applied once in initViewpager.
     */
    private int currentPage;

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Restores the state a parent screen passed in; each value is applied only when present, so a
     * first open keeps the defaults and requestDatas later fills in time as now.
     */
    private void getPostData() {
        tv_orginfo_title.setVisibility(View.VISIBLE);
        String key_show_time = getPostString("KEY_SHOW_TIME");
        if (!TextUtils.isEmpty(key_show_time)) {
            //获取到上一级的时间
            time = new Date(Long.parseLong(key_show_time));
            String dateTime = DateUtils.FormatSimpleDate(time);
            tv_time.setText(dateTime);
        }
        String key_show_weekinfo = getPostString("key_show_weekinfo");
        if (!TextUtils.isEmpty(key_show_weekinfo)) {
            weekInfo = key_show_weekinfo;
        }
        pid = getPostString("key_show_pid");
        // pid and newtype may be null here; requestDatas replaces null with an empty string before
        // sending.
        newtype = getPostString("key_type");
        currentPage = getPostInt("key_show_current_page");
        String key_title_intro = getPostString("key_title_intro");
        if (!TextUtils.isEmpty(key_title_intro)) {
            tv_orginfo.setText(key_title_intro);
        }
    }

    /**
     * Money is added first and property second, which fixes tab 0 as money and tab 1 as property;
     * every getCurrentItem passed onward relies on this order.
     */
    private void initViewpager() {
        List<Fragment> fragments = new ArrayList<>();
        Bundle bundle = new Bundle();
        Bundle bundle2 = new Bundle();
        bundle.putString("child_type", "house");
        houseFragment = new TeamAchievementChildFragment();
        houseFragment.setArguments(bundle);
        bundle2.putString("child_type", "money");
        moneyFragment = new TeamAchievementChildFragment();
        moneyFragment.setArguments(bundle2);
        fragments.add(moneyFragment);
        fragments.add(houseFragment);
        HXFragmentAdapter fragmentAdapter = new HXFragmentAdapter(getChildFragmentManager(), fragments);
        vp_mian.setAdapter(fragmentAdapter);
        // A limit of 2 keeps both pages alive, so each can receive its data even while it is not
        // shown.
        vp_mian.setOffscreenPageLimit(2);
        vp_mian.setCurrentItem(currentPage);
    }

    private TextView tv_orginfo_title;

    private void findViews() {
        ll_orginfo = rootView.findViewById(R.id.ll_orginfo);
        rl_filter = rootView.findViewById(R.id.rl_filter);
        rl_time_newstyle = rootView.findViewById(R.id.rl_time);
        rl_yt = rootView.findViewById(R.id.rl_yt);
        tv_orginfo_title = rootView.findViewById(R.id.tv_orginfo_title);
        tv_orginfo = rootView.findViewById(R.id.tv_orginfo);
        tv_time = rootView.findViewById(R.id.tv_time);
        rv_title = rootView.findViewById(R.id.rv_title);
        tv_left = rootView.findViewById(R.id.tv_left);
        tv_right = rootView.findViewById(R.id.tv_right);
        vp_mian = rootView.findViewById(R.id.id_stick_viewpager);
        tablayout = rootView.findViewById(R.id.tablayout);
        searchview = rootView.findViewById(R.id.searchview);
        ll_sw_main = rootView.findViewById(R.id.ll_sw_main);
        // This section starts hidden.
        ll_sw_main.setVisibility(View.GONE);
    }

    private void initListener() {
        ll_orginfo.setOnClickListener(this);
        rl_time_newstyle.setOnClickListener(this);
        searchview.setOnSearchListener(this);
        rl_filter.setOnClickListener(this);
        rl_yt.setOnClickListener(this);
    }

    /**
     * Fills a five-column grid with one entry per week_datas string, each coded by its 1-based
     * position as a string; the third entry, for example, gets "3", and that code comes back
     * through OnNameClick.
     */
    private void initTitleRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        rv_title.setLayoutManager(gridLayoutManager);
        String[] arrays = getActivity().getResources().getStringArray(R.array.week_datas);
        List<AchieveStatusBean> datas = new ArrayList<>();
        for (int i = 0; i < arrays.length; i++) {
            AchieveStatusBean bean = new AchieveStatusBean(arrays[i], (i + 1) + "");
            datas.add(bean);
        }
        // The current weekInfo is passed so the adapter can start on the period restored from the
        // arguments.
        rv_title.setAdapter(new NTeamAchievementAdapter(getActivity(), datas, weekInfo, this));
    }


    @Override
    public void onClick(View v) {
        // Organization and business-type taps first fetch their lists through mHandler, which then
        // opens the picker activity; the calendar opens directly.
        switch (v.getId()) {
            case R.id.ll_orginfo:
                requestOrgData();
                break;
            case R.id.rl_time:
                // The shown date is handed to the calendar as its starting value; its answer comes
                // back as request code 10001.
                String time1 = tv_time.getText().toString();
                CalendarActivity.startForResult(this, CalendarActivity.MODE.SINGLE.toNumber(), time1, null, 10001);
                break;
            case R.id.rl_filter:
                //打开筛选界面
                FragmentManager.addStackFragment(context, getInstance(context, NewTodoFilterFragment.class.getName()));
                break;
            case R.id.rl_yt:
                requestYtData();
                break;
        }
    }

    /**
     * The response arrives in mHandler tagged INITORG, which opens the organization picker with
     * it.
     */
    private void requestOrgData() {
        Message message = new Message();
        message.arg1 = INITORG;
        message.setTarget(mHandler);
        API.getYJComProTDetailListByUID(message);
    }

    /**
     * The response arrives tagged INITOYT, which opens the business-type picker for the visible
     * page.
     */
    private void requestYtData() {
        Message message = new Message();
        message.arg1 = INITOYT;
        message.setTarget(mHandler);
        API.getBProductTypeList(message);
    }

    /**
     * Set once the group is chosen; it decides which placeholder name the organization picker
     * receives when the title is empty.
     */
    private Boolean secledOrgisJt = false;
    /**
     * Filter ids for each page joined with "|", for example ids 3, 7 and 9 give "3|7|9"; an empty
     * selection sends an empty string.
     */
    private StringBuilder sbMoney = new StringBuilder();
    private StringBuilder sbHouse = new StringBuilder();

    /**
     * Both pages are emptied before the request so old rows are not left showing while new ones
     * load or if the request fails.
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
     * Sends only the money request; the property request is chained from mHandler after the money
     * result arrives, using the flag set here.
     */
    private void requestDatas() {
        Message message = new Message();
        message.arg1 = GETHOUSEDATA;
        message.setTarget(mHandler);
        // The first load with no time from the arguments uses the current moment and shows it.
        if (time == null) {
            time = new Date();
            String dateTime = DateUtils.FormatSimpleDate(time);
            tv_time.setText(dateTime);
        }
        if (pid == null) {
            pid = "";
        }
        if (newtype == null) {
            newtype = "";
        }
        // Armed before every money request so that exactly one property request follows its
        // successful response.
        needSecondRequest = true;
        // A picked calendar day is sent as is; otherwise time is formatted the same way it is
        // shown.
        if (dayresultforyyMMdd != null) {
            API.getYJDataNewReportByID(message,
                    PreferencesUtils.getString("brarefenUserid"),
                    pid,
                    newtype,
                    weekInfo,
                    dayresultforyyMMdd,
                    "",
                    sbMoney.toString(),
                    TYPE_MONEY);
        } else {
            API.getYJDataNewReportByID(message,
                    PreferencesUtils.getString("brarefenUserid"),
                    pid,
                    newtype,
                    weekInfo,
                    DateUtils.FormatSimpleDate(time),
                    "",
                    sbMoney.toString(),
                    TYPE_MONEY);
        }
    }

    //网络请求回调进行解析
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what gives the request phase, following the existing comments (3 start, 1
            // success, 2 failure, 4 end), and msg.arg1 identifies which request replied; the
            // spinner is cleared on each outcome.
            switch (msg.what) {
                case 3:
                    //开始请求
                    showWaiting();
                    break;
                case 1:
                    //请求成功
                    clearWaiting();
                    if (msg.obj != null) {
                        if (msg.arg1 == INITWHEEL) {
                            AchieveWheelBean achieveWheelBean = (AchieveWheelBean) msg.obj;
                            // Only ret "1" with a non-empty list opens the picker; any other
                            // outcome shows the server message instead.
                            if (achieveWheelBean.ret.equals("1")) {
                                if (!ListUtils.isEmpty(achieveWheelBean.Data)) {
                                    // wheelList must be set before initWheel, because its
                                    // selection handler reads this field and not the list it was
                                    // built from.
                                    wheelList = achieveWheelBean.Data;
                                    initWheel(achieveWheelBean.Data);
                                } else {
                                    ToastUtil.makeShortText(context, achieveWheelBean.msg);
                                }
                            } else {
                                ToastUtil.makeShortText(context, achieveWheelBean.msg);
                            }
                        } else if (msg.arg1 == INITORG) {
                            // An empty title is replaced by a placeholder for the picker: "集团"
                            // after the group was chosen, "首次未选" before any choice.
                            String currentOrgName = tv_orginfo.getText().toString();
                            if (TextUtils.isEmpty(currentOrgName) && !secledOrgisJt) {
                                currentOrgName = "首次未选";
                            } else if (TextUtils.isEmpty(currentOrgName) && secledOrgisJt) {
                                currentOrgName = "集团";
                            }
                            OrgNewStyleBean orgBean = (OrgNewStyleBean) msg.obj;
                            // The picker's answer comes back through onActivityResult with 10087
                            // as both request and result code.
                            OrgNewStyleActivity.startForResult(TeamAchievementFragment.this,
                                    OrgNewStyleActivity.MODE.SINGLE.toNumber(),
                                    0,
                                    currentOrgName,
                                    orgBean,
                                    10087);
                        } else if (msg.arg1 == INITOYT) {
                            YeTaiBean bean = (YeTaiBean) msg.obj;
                            // The picker gets the filter list and the money-or-property flag of
                            // the page shown now, and answers with request code 10088.
                            YeTaiNewStytleActivity.startForResult(TeamAchievementFragment.this,
                                    YeTaiNewStytleActivity.MODE.SINGLE.toNumber(),
                                    0,
                                    bean,
                                    10088,
                                    getCurrentSeclecdResultArray(),
                                    moneyFragment.getUserVisibleHint()
                            );
                        } else if (msg.arg1 == GETHOUSEDATA) {
                            AchieveDataBeanNewStyle achieveDataBean = (AchieveDataBeanNewStyle) msg.obj;
                            if (achieveDataBean.ret.equals("1")) {
                                // A response can arrive before time is set, for example after a
                                // restore, and setDatas needs a non-null time.
                                if (time == null) {
                                    time = new Date();
                                }
                                if (moneyFragment != null) {
                                    if (!ListUtils.isEmpty(achieveDataBean.getData())) {
                                        // Rows go only to the page whose type matches the response
                                        // type, after a forced clear, so the money and property
                                        // replies of one reload never overwrite each other.
                                        if (achieveDataBean.getType().equals(TYPE_MONEY)) {
                                            //金额类型
                                            moneyFragment.clearDatasForce();
                                            if (moneyFragment != null) {
                                                if (!ListUtils.isEmpty(achieveDataBean.getData())) {
                                                    moneyFragment.setDatas(achieveDataBean.getData(),
                                                            0,
                                                            weekInfo,
                                                            time,
                                                            tv_orginfo.getText().toString(),
                                                            seclecdResultArrayForMoney);
                                                }
                                            }
                                        }
                                    }
                                }
                                if (houseFragment != null) {
                                    if (!ListUtils.isEmpty(achieveDataBean.getData())) {
                                        if (achieveDataBean.getType().equals(TYPE_HOUSE)) {
                                            //房产类型
                                            houseFragment.clearDatasForce();
                                            if (houseFragment != null) {
                                                if (!ListUtils.isEmpty(achieveDataBean.getData())) {
                                                    houseFragment.setDatas(achieveDataBean.getData(),
                                                            0,
                                                            weekInfo,
                                                            time,
                                                            tv_orginfo.getText().toString(),
                                                            seclecdResultArrayForHouse);
                                                }
                                            }
                                        }
                                    }
                                }
                                //金额数据返回后再请求房产数据
                                if (needSecondRequest) {
                                    Message message = new Message();
                                    message.arg1 = GETHOUSEDATA;
                                    message.setTarget(mHandler);
                                    if (time == null) {
                                        time = new Date();
                                    }
                                    if (newtype == null) {
                                        newtype = "";
                                    }
                                    // Same day choice as in requestDatas, so both pages use the
                                    // same date.
                                    if (dayresultforyyMMdd != null) {
                                        API.getYJDataNewReportByID(message,
                                                PreferencesUtils.getString("brarefenUserid"),
                                                pid,
                                                newtype,
                                                weekInfo,
                                                dayresultforyyMMdd,
                                                "",
                                                sbHouse.toString(),
                                                TYPE_HOUSE);
                                    } else {
                                        API.getYJDataNewReportByID(message,
                                                PreferencesUtils.getString("brarefenUserid"),
                                                pid,
                                                newtype,
                                                weekInfo,
                                                DateUtils.FormatSimpleDate(time),
                                                "",
                                                sbHouse.toString(),
                                                TYPE_HOUSE);
                                    }
                                    needSecondRequest = false;
                                }
                            } else {
                                if (!TextUtils.isEmpty(achieveDataBean.msg)) {
                                    ToastUtil.makeShortText(context, achieveDataBean.msg);
                                }
                            }
                        }
                    }
                    break;
                case 2:
                    //请求失败
                    clearWaiting();
                    // The fallback text is used unless the response is a BaseEntity, whose error
                    // field wins over its msg field.
                    String errorStr = "网络请求失败，请重试";
                    if (msg.obj != null) {
                        if (msg.obj instanceof BaseEntity) {
                            BaseEntity baseEntity = (BaseEntity) msg.obj;
                            if (!TextUtils.isEmpty(baseEntity.error)) {
                                errorStr = baseEntity.error;
                            } else {
                                errorStr = baseEntity.msg;
                            }
                        }
                    }
                    CommonUtils.showToast(errorStr);
                    break;
                case 4:
                    //请求结束
                    clearWaiting();
                    break;
            }
        }
    };
    /**
     * True only between a money request and the handling of its successful reply.
     */
    boolean needSecondRequest = false;

    /**
     * Receives the period code of the tapped grid entry and reloads both pages with it.
     */
    @Override
    public void OnNameClick(String weekinfo) {
        weekInfo = weekinfo;
        getDatas();
    }

    /**
     * Any picker still showing is dismissed before the view goes away so that it does not outlive
     * the fragment's view.
     */
    @Override
    public void onDestroyView() {
        if (ovPicker != null) {
            if (ovPicker.isShowing()) {
                ovPicker.dismiss();
            }
        }
        if (pvTime != null) {
            if (pvTime.isShowing()) {
                pvTime.dismiss();
            }
        }
        super.onDestroyView();
    }

    /**
     * The same text is passed to both pages so the hidden page is already sorted when the user
     * switches to it.
     */
    @Override
    public void OnSearch(String edit) {
        if (houseFragment != null) {
            houseFragment.sortList(edit);
        }
        if (moneyFragment != null) {
            moneyFragment.sortList(edit);
        }
    }

    /**
     * Dispatches on the codes used when the pickers were started; a result without data is
     * ignored, which also leaves every selection unchanged on cancel.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Checks only the result code, so any screen returning 10070 with both extras restores the
        // two filter lists without a reload.
        if (resultCode == 10070) {
            //上一个界面传回了原来的数据，可以重新赋值了
            seclecdResultArrayForMoney = (List<ParentTitleBean>) data.getSerializableExtra("seclecdResultArrayForMoneyPre");
            seclecdResultArrayForHouse = (List<ParentTitleBean>) data.getSerializableExtra("seclecdResultArrayForHousePre");
        }
        //日历选择返回
        if (resultCode == 10001 && requestCode == 10001) {
            resultDateDay = (DateBean) data.getSerializableExtra("resultDate");
            String dayMonth = "";
            String dayDay = "";
            // Month and day are padded to two digits for the yyyy-MM-dd form, so month 4 and day 9
            // become 04 and 09.
            if (resultDateDay.getMonth() < 10) {
                dayMonth = "0" + resultDateDay.getMonth();
            } else {
                dayMonth = String.valueOf(resultDateDay.getMonth());
            }
            if (resultDateDay.getDay() < 10) {
                dayDay = "0" + resultDateDay.getDay();
            } else {
                dayDay = String.valueOf(resultDateDay.getDay());
            }
            resultDateDay.getYear();
            resultDateDay.getMonth();
            resultDateDay.getDay();
            dayresultforyyMMdd = resultDateDay.getYear() + "-" + dayMonth + "-" + dayDay;
            tv_time.setText(dayresultforyyMMdd);
            // time is rebuilt from the same string, so navigation that passes time agrees with the
            // day just picked.
            long dateInt = DateUtils.stringTimeToDate(dayresultforyyMMdd, "yyyy-MM-dd");
            time = new Date(dateInt);
            getDatas();
        }
        //组织选择返回
        if (resultCode == 10087 && requestCode == 10087) {
            String resultDateforId = data.getStringExtra("resultDateforId");
            String resultDateforName = data.getStringExtra("resultDateforName");
            // Only the group name shows the org title line; every other choice passes "noshow" to
            // the next screen.
            String showTitleType = "noshow";
            if (resultDateforName.equals("集团")) {
                tv_orginfo_title.setVisibility(View.VISIBLE);
                showTitleType = "show";
            }
            String resultDateforType = data.getStringExtra("resultDateforType");
            // Navigation or a reload is decided by requestYjData from the returned id, name and
            // type.
            requestYjData(showTitleType, resultDateforId, resultDateforName, resultDateforType);
            Log.d("resultDayDate", "id:" + resultDateforId + "\nname is:" + resultDateforName + "\ntype is:" + resultDateforType);
        }
        //业态选择返回
        if (resultCode == 10088 && requestCode == 10088) {
            // Without the extra, the result applies to whichever page is shown now.
            isShowJinE = data.getBooleanExtra("isShowJinE", moneyFragment.getUserVisibleHint());
            if (isShowJinE) {
                // Only the chosen page's id string and list are replaced; the other page keeps its
                // filter.
                if (sbMoney.length() > 0) {
                    sbMoney.delete(0, sbMoney.length());
                }
                seclecdResultArrayForMoney.clear();
                seclecdResultArrayForMoney = (List<ParentTitleBean>) data.getSerializableExtra("selectedYeTaiIdArray");
                // Each id is followed by "|" except the last one, so a single id is sent alone and
                // an empty list leaves the string empty.
                for (int i = 0; i < seclecdResultArrayForMoney.size(); i++) {
                    //需要分割的结果
                    if (i == seclecdResultArrayForMoney.size() - 1) {
                        //最后一个数据不需要分割
                        sbMoney.append(seclecdResultArrayForMoney.get(i).getID());
                    } else {
                        sbMoney.append(seclecdResultArrayForMoney.get(i).getID() + "|");
                    }
                }
            } else {
                if (sbHouse.length() > 0) {
                    sbHouse.delete(0, sbHouse.length());
                }
                seclecdResultArrayForHouse.clear();
                seclecdResultArrayForHouse = (List<ParentTitleBean>) data.getSerializableExtra("selectedYeTaiIdArray");
                for (int i = 0; i < seclecdResultArrayForHouse.size(); i++) {
                    //需要分割的结果
                    if (i == seclecdResultArrayForHouse.size() - 1) {
                        //最后一个数据不需要分割
                        sbHouse.append(seclecdResultArrayForHouse.get(i).getID());
                    } else {
                        sbHouse.append(seclecdResultArrayForHouse.get(i).getID() + "|");
                    }
                }
            }
            // Both pages reload even though only one filter changed, because getDatas always
            // chains both requests.
            getDatas();
        }
    }


    /**
     * Returns the live money filter list held here.
     */
    public List<ParentTitleBean> getSeclecdResultArrayForMoney() {
        return seclecdResultArrayForMoney;
    }


    public List<ParentTitleBean> getSeclecdResultArrayForHouse() {
        return seclecdResultArrayForHouse;
    }

    /**
     * Null until a day has been picked in the calendar.
     */
    public String getDayresultforyyMMdd() {
        return dayresultforyyMMdd;
    }

    /**
     * Tells whether the money page is the one shown, judged by its user-visible hint.
     */
    public boolean getIsShowMoney() {
        return moneyFragment.getUserVisibleHint();
    }

    /**
     * Returns the "|"-joined filter ids of the page shown now.
     */
    public String getCurrentSb() {
        if (moneyFragment.getUserVisibleHint()) {
            return sbMoney.toString();
        } else {
            return sbHouse.toString();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_team_achievement;
    }

    /**
     * Routes an org-picker result. Project or region goes to the third level, and branch goes to
     * the second. An empty id or the group stays here.
     */
    private void requestYjData(String showTitleType, String id, String name, String type) {
        // The first two branches need a non-empty id and type; both put the visible page's list
        // under key_yetai_idslist and both pages' lists under their own keys, so the next screen
        // can restore either.
        if (!TextUtils.isEmpty(id) && !id.equals("") && !TextUtils.isEmpty(type) && (type.equals("项目") || type.equals("区域"))) {
            //第三个界面
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_yetai_idslist", (Serializable) getCurrentSeclecdResultArray());
            bundle.putSerializable("key_yetai_idslist_money", (Serializable) getSeclecdResultArrayForMoney());
            bundle.putSerializable("key_yetai_idslist_house", (Serializable) getSeclecdResultArrayForHouse());
            bundle.putString("key_show_orgtitle", showTitleType);
            bundle.putString("key_show_pid", id);
            bundle.putString("key_type", type);
            bundle.putString("key_title_intro", name);
            bundle.putString("key_show_weekinfo", weekInfo);
            bundle.putString("KEY_SHOW_TIME", time.getTime() + "");
            bundle.putInt("key_show_current_page", vp_mian.getCurrentItem());
            FragmentManager.addStackFragment(context, getInstance(context, TeamAchievement3Fragment.class.getName(), bundle));

        } else if (!TextUtils.isEmpty(id) && !id.equals("") && !TextUtils.isEmpty(type) && type.equals("分公司")) {
            //第二个界面
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_yetai_idslist", (Serializable) getCurrentSeclecdResultArray());
            bundle.putSerializable("key_yetai_idslist_money", (Serializable) getSeclecdResultArrayForMoney());
            bundle.putSerializable("key_yetai_idslist_house", (Serializable) getSeclecdResultArrayForHouse());
            bundle.putString("key_show_orgtitle", showTitleType);
            bundle.putString("key_show_pid", id);
            bundle.putString("key_type", type);
            // As in the picker path, only the branch level records the id in PostHelper.
            PostHelper.setProjectId(id);
            bundle.putString("key_title_intro", name);
            bundle.putString("key_show_weekinfo", weekInfo);
            bundle.putString("KEY_SHOW_TIME", time.getTime() + "");
            bundle.putInt("key_show_current_page", vp_mian.getCurrentItem());
            FragmentManager.addStackFragment(context, getInstance(context, TeamAchievement2Fragment.class.getName(), bundle));
        } else if ((id.equals("") || (!TextUtils.isEmpty(name) && name.equals("集团")) || (!TextUtils.isEmpty(type) && type.equals("集团")))) {
            //第一个界面
            tv_orginfo_title.setVisibility(View.VISIBLE);
            tv_orginfo.setText("");
            secledOrgisJt = true;
            getDatas();
        }
    }
}
