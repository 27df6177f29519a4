/*
 * Shows team achievement figures for one date, one period code (weekInfo) and one organisation or
 * project, split across a money page and a house page in a ViewPager. initViews reads the opening
 * arguments, wires the views, builds the period grid and both pages, then sends the data request.
 * Every API call carries its own tag in msg.arg1 and reports back to the shared mHandler, which
 * routes each reply by that tag. A date pick, a period tap or a pick in the company/project picker
 * either reloads both pages or opens another achievement screen. Search text is passed to both
 * pages.
 */
package com.lanvavio.app.fragment.marktingmanager;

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
import com.lanvavio.app.activity.OrgNewStyleActivity;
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
import com.lanvavio.app.mode.bean.PostHelper;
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TeamAchievement4Fragment extends BaseFragment implements View.OnClickListener, NTeamAchievementAdapter.OnNameClilistener, SearchView.SearchListener {
    private TextView tv_time;
    private TextView tv_orginfo;


    private LinearLayout ll_orginfo;
    private LinearLayout ll_time;
    private RelativeLayout rl_filter;

    private RecyclerView rv_title;

    private SearchView searchview;

    private LinearLayout ll_switch;
    private TextView tv_left;
    private TextView tv_right;
    private ViewPager vp_mian;
    private TabLayout tablayout;

    //房产数据Fragment
    private TeamAchievementChildFragment houseFragment;
    //钱款数据Fragment
    private TeamAchievementChildFragment moneyFragment;

    private LinearLayout ll_sw_main;

    /**
     * Period code sent with each data request. The grid gives its cells the codes "1", "2", … in
     * order, so this default matches the first cell.
     */
    private String weekInfo = "1";
    //页面进入时，根据不同的跳转方式，选择vp展示页面
    private int currentPage;
    private String pid;

    /**
     * The values 304, 306 and 307 are tags set in msg.arg1. All replies reach the same mHandler,
     * and these tags are how it tells them apart.
     */
    private int INITORG = 304;
    private int INITWHEEL = 306;
    private int GETHOUSEDATA = 307;

    private OptionsPickerView ovPicker; // 公司/项目选择器
    private TimePickerView pvTime; // 时间选择器

    /**
     * Stays null until an argument or the date picker sets it. requestDatas and a successful data
     * reply fill it with the current moment when it is still null.
     */
    private Date time;

    //选场需要的对象
    private List<AchieveWheel> wheelList;


    @Override
    public void setViews(ViewGroup container) {
    }


    @Override
    public int getLayoutId(){
        return R.layout.fragment_team_achievement;
    }
    @Override
    public void initViews(ViewGroup container) {
        // Order matters. findViews has to run before initListener and getPostData, which use its
        // views. getPostData has to run before the grid and the pager are built, because they read
        // weekInfo and currentPage. The pages must exist before getDatas clears them.
        initView();
        findViews();
        setTitle("业绩");
        initListener();
        getPostData();
        initTitleRecyclerView();
        initViewpager();
        tablayout.setupWithViewPager(vp_mian);
        TabLayoutUtils.setIndicatorPadding(getContext(), tablayout, 10, 10);
        getDatas();
    }

    private void getPostData() {

        // The time argument is a millisecond count sent as a string. For example, "1500000000000"
        // becomes that Date, and its formatted day is shown. Text that is not a number makes
        // Long.parseLong throw.
        String aStr = getPostString("KEY_SHOW_TIME");
        if (!TextUtils.isEmpty(aStr)) {
            time = new Date(Long.parseLong(aStr));
            tv_time.setText(DateUtils.FormatSimpleDate(time));
        }

        String bStr = getPostString("key_show_weekinfo");
        if (!TextUtils.isEmpty(bStr)) {
            weekInfo = bStr;
        }
        pid = getPostString("key_show_pid");
        currentPage = getPostInt("key_show_current_page");
        // For the title, key_yeji_list_id wins over key_title_intro. If neither is set, the
        // layout's own text stays.
        String orgidStr = getPostString("key_yeji_list_id");
        if (!TextUtils.isEmpty(orgidStr)) {
            tv_orginfo.setText(orgidStr);
        } else {
            String cStr = getPostString("key_title_intro");
            if (!TextUtils.isEmpty(cStr)) {
                tv_orginfo.setText(cStr);
            }
        }
    }

    /**
     * 初始化viewpageer
     */
    private void initViewpager() {
        List<Fragment> fragments = new ArrayList<>();
        Bundle oneBundle = new Bundle();
        Bundle twoBundle = new Bundle();

        // Both pages are the same child class. The "child_type" argument is the only thing that
        // tells them apart.
        oneBundle.putString("child_type", "house");
        houseFragment = new TeamAchievementChildFragment();
        houseFragment.setArguments(oneBundle);
        twoBundle.putString("child_type", "money");
        moneyFragment = new TeamAchievementChildFragment();
        moneyFragment.setArguments(twoBundle);

        // The money page is added first, so index 0 means money and index 1 means house. The
        // currentPage argument and the saved getCurrentItem follow this order.
        fragments.add(moneyFragment);
        fragments.add(houseFragment);

        vp_mian.setAdapter(new HXFragmentAdapter(getChildFragmentManager(), fragments));
        // A limit of 2 keeps both pages alive while swiping, so both can receive data from one
        // reply.
        vp_mian.setOffscreenPageLimit(2);
        vp_mian.setCurrentItem(currentPage);
    }

    private void findViews() {
        ll_orginfo = (LinearLayout) rootView.findViewById(R.id.ll_orginfo);
        rl_filter = (RelativeLayout) rootView.findViewById(R.id.rl_filter);
        ll_time = (LinearLayout) rootView.findViewById(R.id.ll_time);
        tv_orginfo = (TextView) rootView.findViewById(R.id.tv_orginfo);
        tv_time = (TextView) rootView.findViewById(R.id.tv_time);

        tv_orginfo = (TextView) rootView.findViewById(R.id.tv_orginfo);

        rv_title = (RecyclerView) rootView.findViewById(R.id.rv_title);
        tv_left = (TextView) rootView.findViewById(R.id.tv_left);
        tv_right = (TextView) rootView.findViewById(R.id.tv_right);
        vp_mian = (ViewPager) rootView.findViewById(R.id.id_stick_viewpager);
        tablayout = (TabLayout) rootView.findViewById(R.id.tablayout);
        searchview = (SearchView) rootView.findViewById(R.id.searchview);
        ll_sw_main = (LinearLayout) rootView.findViewById(R.id.ll_sw_main);

        // The money/house toggle row stays hidden. Pages change only by tab or swipe.
        ll_sw_main.setVisibility(View.GONE);
    }

    private void initListener() {
        ll_orginfo.setOnClickListener(this);
        ll_time.setOnClickListener(this);
        searchview.setOnSearchListener(this);
        rl_filter.setOnClickListener(this);
    }

    private void initTitleRecyclerView() {
        // The grid has five columns, so the period strings wrap onto a new row after every fifth
        // entry.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        rv_title.setLayoutManager(gridLayoutManager);
        String[] weekDatas = getActivity().getResources().getStringArray(R.array.week_datas);
        List<AchieveStatusBean> statusBeanList = new ArrayList<>();
        for (int i = 0; i < weekDatas.length; i++) {
            // Each cell's code is its 1-based position. The fourth string, for example, gets "4",
            // and that code comes back through OnNameClick.
            statusBeanList.add(new AchieveStatusBean(weekDatas[i], "" + (i + 1)));
        }
        // The adapter gets the current weekInfo and this fragment as its tap listener.
        NTeamAchievementAdapter staffTitleAdapter = new NTeamAchievementAdapter(getActivity(), statusBeanList, weekInfo, this);
        rv_title.setAdapter(staffTitleAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_orginfo:
                // This only requests the organisation list. The picker activity opens once the
                // reply reaches mHandler.
                requestOrgData();
                break;
            case R.id.ll_time:
                // The time picker is built once and reused. Each opening only resets its shown
                // date.
                if (pvTime == null) {
                    pvTime = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
                    Calendar calendar = Calendar.getInstance();
                    // Years are limited to 2016 through the current year. Future days in the
                    // current year can still be picked, so the listener checks them.
                    pvTime.setRange(2016, calendar.get(Calendar.YEAR));
                    pvTime.setCyclic(false);
                    pvTime.setCancelable(true);
                    pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date) {
                            // A date later than now only shows a toast, and the previous date and
                            // data stay. An accepted date replaces time and reloads both pages.
                            if (date.getTime() > System.currentTimeMillis()) {
                                toast("日期不可选");
                            } else {
                                time = date;
                                tv_time.setText(DateUtils.FormatSimpleDate(date));
                                getDatas();
                            }
                        }
                    });
                }
                if (time != null) {
                    pvTime.setTime(time);
                } else {
                    pvTime.setTime(new Date());
                }
                pvTime.show();
                break;
            case R.id.rl_filter:
                // Opens the filter screen on the fragment back stack.
                FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, NewTodoFilterFragment.class.getName()));
                break;
            default:
                break;
        }
    }

    /**
     * Its reply, tagged INITWHEEL, is what builds and shows the company/project picker.
     */
    private void requestWheelData() {
        Message msg = new Message();
        msg.arg1 = INITWHEEL;
        msg.setTarget(mHandler);
        API.getYJComProTListByUID(msg);
    }

    private void requestOrgData() {
        Message msg = new Message();
        msg.arg1 = INITORG;
        msg.setTarget(mHandler);
        API.getYJComProTDetailListByUID(msg);
    }

    /**
     * Builds two parallel lists for a two-level picker. comNames.get(i) is company i, and
     * proNames.get(i) holds that company's project names. A company without projects gets an empty
     * inner list, so the indexes stay aligned with wheelList.
     */
    private void initWheel(List<AchieveWheel> list) {
        ArrayList<String> comNames = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            comNames.add(list.get(i).getComName());
        }
        ArrayList<ArrayList<String>> proNames = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ArrayList<String> proName = new ArrayList<>();
            if (!ListUtils.isEmpty(list.get(i).getProList())) {
                for (int j = 0; j < list.get(i).getProList().size(); j++) {
                    proName.add(list.get(i).getProList().get(j).getPName());
                }
            }
            proNames.add(proName);
        }

        // A new picker is made on each reply, replacing any earlier one. onDestroyView dismisses
        // the one held here.
        ovPicker = new OptionsPickerView(getActivity());

        //选项选择器初始化
        ovPicker.setPicker(comNames, proNames, true);
        ovPicker.setCyclic(false);
        ovPicker.setCancelable(true);
        //监听确定选择按钮
        ovPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String comID = wheelList.get(options1).getComID();
                // This local pid hides the field of the same name. It holds only the project
                // chosen in the picker.
                String pid = "";
                String title = "";
                // The second index is checked against the project list, so an empty list or an
                // out-of-range index falls back to company-only routing.
                if (ListUtils.isEmpty(wheelList.get(options1).getProList())
                        || option2 < 0 || option2 >= wheelList.get(options1).getProList().size()) {
                    // A company without projects titles the screen with its name and routes by
                    // company id.
                    title = wheelList.get(options1).getComName();
                } else {
                    pid = wheelList.get(options1).getProList().get(option2).getPID();
                    // A project named "全部" keeps the plain company name as the title. Any other
                    // project gives "Company-Project", for example "A-B".
                    if (!TextUtils.isEmpty(wheelList.get(options1).getProList().get(option2).getPName())
                            && wheelList.get(options1).getProList().get(option2).getPName().equals("全部")) {
                        title = wheelList.get(options1).getComName();
                    } else {
                        title = wheelList.get(options1).getComName() + "-" + wheelList.get(options1).getProList().get(option2).getPName();
                    }
                }
                // The route is chosen in order. A real project id (not empty, not "0") opens
                // TeamAchievement3Fragment. Otherwise a company id other than "0" opens
                // TeamAchievement2Fragment. A company id of "0" opens TeamAchievementFragment. If
                // both ids are empty, nothing opens.
                if (!TextUtils.isEmpty(pid) && !pid.equals("0")) {
                    Bundle bundle = new Bundle();
                    // Every route passes the same argument keys that getPostData reads: title,
                    // period, time in milliseconds and current page. The new screen therefore
                    // opens with this screen's state.
                    bundle.putString("key_show_pid", pid);
                    bundle.putString("key_title_intro", title);
                    bundle.putString("key_show_weekinfo", weekInfo);
                    bundle.putString("KEY_SHOW_TIME", time.getTime() + "");
                    bundle.putInt("key_show_current_page", vp_mian.getCurrentItem());
                    FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, TeamAchievement3Fragment.class.getName(), bundle));
                } else if (!TextUtils.isEmpty(comID) && !comID.equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_show_pid", comID);
                    // Stores the company id in PostHelper. requestDatas later puts that stored id
                    // before the "*" in its id argument.
                    PostHelper.setProjectId(comID);
                    bundle.putString("key_title_intro", title);
                    bundle.putString("key_show_weekinfo", weekInfo);
                    bundle.putString("KEY_SHOW_TIME", time.getTime() + "");
                    bundle.putInt("key_show_current_page", vp_mian.getCurrentItem());
                    FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, TeamAchievement2Fragment.class.getName(), bundle));
                } else if (!TextUtils.isEmpty(comID) && comID.equals("0")) {
                    Bundle bundle = new Bundle();
                    // The "0" company route sends no pid, so that screen requests data with its
                    // own default.
                    bundle.putString("key_title_intro", title);
                    bundle.putString("key_show_weekinfo", weekInfo);
                    bundle.putString("KEY_SHOW_TIME", time.getTime() + "");
                    bundle.putInt("key_show_current_page", vp_mian.getCurrentItem());
                    FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, TeamAchievementFragment.class.getName(), bundle));
                }
            }
        });
        ovPicker.show();
    }


    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what carries the request stage: 1 success, 2 failure, 3 loading started, 4
            // loading ended. msg.arg1 tells which request the reply belongs to.
            switch (msg.what) {
                case 1:
                    //成功
                    clearWaiting();
                    if (msg.obj != null) {
                        if (msg.arg1 == INITWHEEL) {
                            AchieveWheelBean achieveSite = (AchieveWheelBean) msg.obj;
                            if (achieveSite.ret.equals("1") && !ListUtils.isEmpty(achieveSite.Data)) {
                                // The list is saved before the picker is built, because the
                                // selection listener reads wheelList later and not the reply.
                                wheelList = achieveSite.Data;
                                initWheel(achieveSite.Data);
                            } else {
                                ToastUtil.makeShortText(context, achieveSite.msg);
                            }
                        } else if (msg.arg1 == INITORG) {
                            OrgNewStyleBean orgNewStyleBean = (OrgNewStyleBean) msg.obj;
                            // The current title is passed as the preselection. The org picker
                            // opens in single mode and returns its result under request code
                            // 10087.
                            OrgNewStyleActivity.startForResult(getActivity(), OrgNewStyleActivity.MODE.SINGLE.toNumber(), 0, tv_orginfo.getText().toString(), orgNewStyleBean, 10087);
                        } else if (msg.arg1 == GETHOUSEDATA) {
                            AchieveDataBeanNewStyle achieveDataBean = (AchieveDataBeanNewStyle) msg.obj;
                            if (achieveDataBean.ret.equals("1")) {
                                if (time == null) {
                                    time = new Date();
                                }
                                // Both pages get the same list, with -1 and null for the last
                                // argument. An empty list sets nothing, so the pages stay as
                                // getDatas cleared them.
                                if (moneyFragment != null && !ListUtils.isEmpty(achieveDataBean.getData())) {
                                    moneyFragment.setDatas(achieveDataBean.getData(), -1, weekInfo, time, tv_orginfo.getText().toString(), null);
                                }
                                if (houseFragment != null && !ListUtils.isEmpty(achieveDataBean.getData())) {
                                    houseFragment.setDatas(achieveDataBean.getData(), -1, weekInfo, time, tv_orginfo.getText().toString(), null);
                                }
                            } else {
                                // A non-success reply shows its message only when the message is
                                // non-empty.
                                if (!TextUtils.isEmpty(achieveDataBean.msg)) {
                                    ToastUtil.makeShortText(context, achieveDataBean.msg);
                                }
                            }
                        }
                    }
                    break;
                case 2:
                    //失败
                    clearWaiting();
                    // The default text is used unless obj is a BaseEntity. In that case its error
                    // text is preferred and its msg is used otherwise.
                    String error = "网络请求失败，请重试";
                    if (msg.obj != null && msg.obj instanceof BaseEntity) {
                        if (!TextUtils.isEmpty(((BaseEntity) msg.obj).error)) {
                            error = ((BaseEntity) msg.obj).error;
                        } else {
                            error = ((BaseEntity) msg.obj).msg;
                        }
                    }
                    CommonUtils.showToast(error);
                    break;
                case 3:
                    //loading...
                    showWaiting();
                    break;
                case 4:
                    //clearAll
                    clearWaiting();
                    break;
            }
        }
    };

    /**
     * Both pages are cleared before the request, so stale figures are not shown while the new
     * reply is pending.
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

    private void requestDatas() {
        Message msg = new Message();
        msg.arg1 = GETHOUSEDATA;
        msg.setTarget(mHandler);
        if (time == null) {
            time = new Date();
        }
        // The second id argument joins the stored project id and pid with "*". For example, "5"
        // and "12" give "5*12". The date is sent in DateUtils' simple format.
        API.getYJDataNewReportByID(msg, PreferencesUtils.getString("brarefenUserid"), PostHelper.getProjectId() + "*" + pid, "团队", weekInfo, DateUtils.FormatSimpleDate(time), "小组");
    }

    private void setSwitch() {
        // Page 0, the money page, highlights the left toggle. Any other page highlights the right
        // one.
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

    @Override
    public void OnNameClick(String weekinfo) {
        // Receives the code of the tapped grid cell, stores it as the new period and reloads both
        // pages.
        weekInfo = weekinfo;
        getDatas();
    }

    @Override
    public void onDestroyView() {
        // Open pickers are dismissed before super runs, so their windows are not left showing once
        // the view is gone.
        if (ovPicker != null && ovPicker.isShowing()) {
            ovPicker.dismiss();
        }
        if (pvTime != null && pvTime.isShowing()) {
            pvTime.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void OnSearch(String content) {
        // Passes the same search text to both pages, so each one orders its own list by it.
        if (houseFragment != null) {
            houseFragment.sortList(content);
        }
        if (moneyFragment != null) {
            moneyFragment.sortList(content);
        }
    }
}
