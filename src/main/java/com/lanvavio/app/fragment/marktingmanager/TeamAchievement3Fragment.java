/*
 * Shows team sales results (the "团队" view) for one organisation, split into an amount tab and a
 * housing-unit tab, each held by a TeamAchievementChildFragment in a ViewPager. initViews reads
 * the launch arguments, builds the views, and calls getDatas. getDatas asks for the amount figures
 * first; when that reply reaches mHandler, the handler sends a second request for the housing
 * figures. Organisation, product-type and date pickers return through onActivityResult, which
 * either reloads this screen or pushes a new achievement fragment with the current selections
 * copied into its arguments. The product-type selections of each tab are kept both as
 * ParentTitleBean lists and as "|"-joined ID strings, and the two forms must be updated together.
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
 * 案场-团队业绩
 */

public class TeamAchievement3Fragment extends BaseFragment implements View.OnClickListener, NTeamAchievementAdapter.OnNameClilistener, SearchView.SearchListener {
    /**
     * View references, looked up in findViews; initListener and getPostData both need them, so
     * findViews must run before either.
     */
    private LinearLayout ll_orginfo, ll_switch, ll_time;
    private TextView tv_orginfo_title, tv_orginfo, tv_time, tv_left, tv_right;
    private RecyclerView rv_title;
    private LinearLayout ll_sw_main;
    private TeamAchievementChildFragment houseFragment;
    private TeamAchievementChildFragment moneyFragment;
    private ViewPager vp_mian;
    private TabLayout tablayout;
    private RelativeLayout rl_filter, rl_yt, rl_time_newstyle;
    private SearchView searchview;
    /**
     * Values put in Message.arg1 so that mHandler can tell which request a reply belongs to; each
     * request method sets one of these before handing the message to API.
     */
    private int INITORG = 304, INITOYT = 308, INITWHEEL = 306, GETHOUSEDATA = 307;
    /**
     * Last date returned by the calendar screen under request code 10001.
     */
    private DateBean resultDateDay;

    /**
     * Either "团队" or "分期", switched by ll_switch and sent with each data request; replies reach
     * the child fragments only while it is "团队".
     */
    private String showType = "团队";
    private String weekInfo = "1";//星期
    /**
     * Selected day as a "yyyy-MM-dd" style string; it comes from the "DAY_RESULT" argument or the
     * calendar, or is formatted from time on the first request.
     */
    private String dayresultforyyMMdd = null;//日期
    /**
     * Tab index restored from "key_show_current_page", so a fragment pushed from here opens on the
     * same tab.
     */
    private int currentPage;//ViewPager的当前位置

    /**
     * Company/project tree from the last wheel reply; the picker listener indexes into it with the
     * picked positions.
     */
    private List<AchieveWheel> wheelList;//滚轮数据
    private OptionsPickerView ovPicker;
    private TimePickerView pvTime;
    private String pid;//项目ID
    private String newtype;//类型 ，项目 项目 分公司 集团
    private Boolean secledOrgisJt = false;//判断是否是集团
    /**
     * Reference date for the report; it is set from "KEY_SHOW_TIME" or the calendar, or set to now
     * the first time it is needed.
     */
    private Date time;
    /**
     * Read from "IS_SHOW_MONEY_FRAGMENT"; getCurrentSb and getCurrentType choose by this flag, not
     * by the visible tab.
     */
    boolean isShowMoneyFragment;
    /**
     * Selected product-type IDs joined with "|", sent with the amount request (sbMoney) and the
     * housing request (sbHouse).
     */
    private StringBuilder sbMoney = new StringBuilder();
    private StringBuilder sbHouse = new StringBuilder();
    /**
     * Report type codes: "0" is sent with the amount request and "1" with the housing request, and
     * the reply's getType() is matched against the same values.
     */
    private String TYPE_MONEY = "0", TYPE_HOUSE = "1";

    /**
     * Which tab the product-type result applies to; it is read back from the 10088 result and
     * defaults to whether the amount tab is visible.
     */
    private boolean isShowJinE = true;//在子fragment控制

    /**
     * Product-type selections per tab, replaced from arguments in getPostData and by the 10088 and
     * 10070 results.
     */
    List<ParentTitleBean> seclecdResultArrayForMoney = new ArrayList<ParentTitleBean>();
    List<ParentTitleBean> seclecdResultArrayForHouse = new ArrayList<ParentTitleBean>();

    /**
     * Copies of the selections this fragment was opened with, sent back to the target fragment
     * under result code 10070 when this one closes, so the caller gets its own earlier choice
     * back.
     */
    List<ParentTitleBean> seclecdResultArrayForMoneyPre = new ArrayList<ParentTitleBean>();
    List<ParentTitleBean> seclecdResultArrayForHousePre = new ArrayList<ParentTitleBean>();

    /**
     * Picks the amount list while the amount tab is the visible child and the housing list
     * otherwise; moneyFragment must already exist, so this only works after initViewpager.
     */
    private List<ParentTitleBean> getCurrentSeclecdResultArray() {
        return moneyFragment.getUserVisibleHint() ? seclecdResultArrayForMoney : seclecdResultArrayForHouse;
    }

    /**
     * Gets every API reply. msg.what 3 and 4 show and hide the waiting indicator, 1 carries a
     * reply object routed by arg1, and 2 is a failed request.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    showWaiting();
                    break;
                case 4:
                    clearWaiting();
                    break;
                case 1: {
                    clearWaiting();
                    if (msg.obj != null) {
                        // A wheel reply with ret "1" and a non-empty list is kept in wheelList and
                        // opens the picker; otherwise the server message is shown as a toast.
                        if (msg.arg1 == INITWHEEL) {
                            AchieveWheelBean achieveWheelBean = (AchieveWheelBean) msg.obj;
                            if (achieveWheelBean.ret.equals("1") && !ListUtils.isEmpty(achieveWheelBean.Data)) {
                                wheelList = achieveWheelBean.Data;
                                initWheel(achieveWheelBean.Data);
                            } else {
                                ToastUtil.makeShortText(context, achieveWheelBean.msg);
                            }

                        } else if (msg.arg1 == INITORG) {
                            // Title passed to the organisation screen: the current label, or
                            // "首次未选" when nothing has been picked yet, or "集团" after the group was
                            // picked (that branch clears the label).
                            String title = tv_orginfo.getText().toString();
                            if (TextUtils.isEmpty(title) && !secledOrgisJt) {
                                title = "首次未选";
                            } else if (TextUtils.isEmpty(title) && secledOrgisJt) {
                                title = "集团";
                            }
                            OrgNewStyleBean orgBean = (OrgNewStyleBean) msg.obj;
                            OrgNewStyleActivity.startForResult(TeamAchievement3Fragment.this, OrgNewStyleActivity.MODE.SINGLE.toNumber(), 0, title, orgBean, 10087);
                        } else if (msg.arg1 == INITOYT) {
                            YeTaiBean yeTaiBean = (YeTaiBean) msg.obj;
                            // Opens the product-type screen with request code 10088, giving it the
                            // visible tab's selections and whether the amount tab is showing.
                            YeTaiNewStytleActivity.startForResult(TeamAchievement3Fragment.this, YeTaiNewStytleActivity.MODE.SINGLE.toNumber(), 0, yeTaiBean, 10088, getCurrentSeclecdResultArray(), moneyFragment.getUserVisibleHint());
                        } else if (msg.arg1 == GETHOUSEDATA) {
                            AchieveDataBeanNewStyle achieveDataBean = (AchieveDataBeanNewStyle) msg.obj;

                            // Only ret "1" counts as success. A reply with a non-empty list goes
                            // to the child whose type matches ("0" amount, "1" housing). That
                            // child is force-cleared first, so old rows never mix with new ones.
                            if (achieveDataBean.ret.equals("1")) {
                                if (time == null) {
                                    time = new Date();
                                }
                                if (null != moneyFragment) {
                                    if (!ListUtils.isEmpty(achieveDataBean.getData())) {
                                        if (achieveDataBean.getType().equals("0")) {
                                            moneyFragment.clearDatasForce();
                                            if (showType.equals("团队")) {
                                                moneyFragment.setDatas(achieveDataBean.getData(), -1, weekInfo, time, tv_orginfo.getText().toString(), seclecdResultArrayForMoney);
                                            }
                                        }
                                    }
                                }
                                if (null != houseFragment) {
                                    if (!ListUtils.isEmpty(achieveDataBean.getData())) {
                                        if (achieveDataBean.getType().equals("1")) {
                                            houseFragment.clearDatasForce();
                                            if (showType.equals("团队")) {
                                                houseFragment.setDatas(achieveDataBean.getData(), -1, weekInfo, time, tv_orginfo.getText().toString(), seclecdResultArrayForHouse);
                                            }
                                        }
                                    }
                                }
                                // Chains the housing request after the amount reply. requestDatas
                                // sets the flag to true and it is cleared here, so the housing
                                // reply finds it false and no third request goes out. Example:
                                // getDatas sends type "0", the reply fills moneyFragment, type "1"
                                // is sent with sbHouse, and its reply fills houseFragment.
                                if (needSecondRequest) {
                                    //获取二次请求
                                    Message message = new Message();
                                    message.arg1 = GETHOUSEDATA;
                                    message.setTarget(mHandler);
                                    if (time == null) {
                                        time = new Date();
                                    }
                                    // A null type is sent as an empty string; requestDatas passes
                                    // newtype through unchanged.
                                    if (newtype == null) {
                                        newtype = "";

                                    }
                                    API.getYJDataNewReportByID(message, PreferencesUtils.getString("brarefenUserid"), pid,newtype, weekInfo, dayresultforyyMMdd, showType, sbHouse.toString(), "1");
                                    needSecondRequest = false;
                                }
                            } else {
                                if (!TextUtils.isEmpty(achieveDataBean.msg)) {
                                    ToastUtil.makeShortText(context, achieveDataBean.msg);
                                }
                            }
                        }
                    }
                }
                break;
                case 2: {
                    clearWaiting();
                    // Default text, replaced by the entity's error field when it is non-empty, or
                    // else by its msg field.
                    String msgInfo = "网络请求失败，请重试";
                    if (null != msg.obj && msg.obj instanceof BaseEntity) {
                        if (!TextUtils.isEmpty(((BaseEntity) msg.obj).error)) {
                            msgInfo = ((BaseEntity) msg.obj).error;
                        } else {
                            msgInfo = ((BaseEntity) msg.obj).msg;
                        }
                    }
                    CommonUtils.showToast(msgInfo);
                }
                break;
            }
        }
    };
    /**
     * True between requestDatas and the first data reply that follows it.
     */
    boolean needSecondRequest = false;

    /**
     * Builds a two-level picker from the wheel data: level one lists company names, and level two
     * lists each company's project names in the same index order. A company with no projects gets
     * an empty inner list, so the indices of the two levels stay aligned.
     */
    private void initWheel(List<AchieveWheel> wheelDatas) {
        ArrayList<String> options1Items = new ArrayList<>();
        for (int i = 0; i < wheelDatas.size(); i++) {
            options1Items.add(wheelDatas.get(i).getComName());
        }

        ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
        for (int i = 0; i < wheelDatas.size(); i++) {
            ArrayList<String> options2Items_01 = new ArrayList<>();
            if (!ListUtils.isEmpty(wheelDatas.get(i).getProList())) {
                for (int c = 0; c < wheelDatas.get(i).getProList().size(); c++) {
                    options2Items_01.add(wheelDatas.get(i).getProList().get(c).getPName());
                }
            }
            options2Items.add(options2Items_01);
        }

        ovPicker = new OptionsPickerView(getActivity());
        ovPicker.setPicker(options1Items, options2Items, true);
        ovPicker.setCyclic(false);
        ovPicker.setCancelable(true);
        ovPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String comId = wheelList.get(options1).getComID();
                boolean noPro = ListUtils.isEmpty(wheelList.get(options1).getProList());
                // With no projects there is no project ID, so the company branch below decides.
                // Example: a company whose projects list "全部" first gets the title "Company";
                // picking the second project gives "Company-ProjectName".
                String proId = noPro ? "" : wheelList.get(options1).getProList().get(option2).getPID();
                String timeIntor = "";
                if (noPro || !TextUtils.isEmpty(wheelList.get(options1).getProList().get(option2).getPName()) && wheelList.get(options1).getProList().get(option2).getPName().equals("全部")) {
                    timeIntor = wheelList.get(options1).getComName();
                } else {
                    timeIntor = wheelList.get(options1).getComName() + "-" + wheelList.get(options1).getProList().get(option2).getPName();
                }

                // Order matters. A non-empty project ID other than "0" opens another copy of this
                // fragment for that project; otherwise a company ID other than "0" opens the
                // company-level fragment; and company ID "0" opens the group-level fragment.
                if (!TextUtils.isEmpty(proId) && !proId.equals("0")) {
                    //说明选择的项目
                    Bundle args = new Bundle();
                    args.putSerializable("key_yetai_idslist_money", (Serializable) getSeclecdResultArrayForMoney());
                    args.putSerializable("key_yetai_idslist_house", (Serializable) getSeclecdResultArrayForHouse());
                    args.putString("key_show_pid", proId);
                    args.putString("key_title_intro", timeIntor);
                    args.putString("key_show_weekinfo", weekInfo);
                    // time is read here without a null check; after initViews it has been set by
                    // getPostData or requestDatas.
                    args.putString("KEY_SHOW_TIME", time.getTime() + "");
                    args.putInt("key_show_current_page", vp_mian.getCurrentItem());
                    FragmentManager.addStackFragment(context, getInstance(context, TeamAchievement3Fragment.class.getName(), args));
                } else if (!TextUtils.isEmpty(comId) && !comId.equals("0")) {
                    //说明选择的分公司
                    Bundle args = new Bundle();
                    args.putSerializable("key_yetai_idslist_money", (Serializable) getSeclecdResultArrayForMoney());
                    args.putSerializable("key_yetai_idslist_house", (Serializable) getSeclecdResultArrayForHouse());
                    args.putString("key_show_pid", comId);
                    // The company-level path also records the company ID in PostHelper before
                    // opening TeamAchievement2Fragment.
                    PostHelper.setProjectId(comId);
                    args.putString("key_title_intro", timeIntor);
                    args.putString("key_show_weekinfo", weekInfo);
                    args.putString("KEY_SHOW_TIME", time.getTime() + "");
                    args.putInt("key_show_current_page", vp_mian.getCurrentItem());
                    FragmentManager.addStackFragment(context, getInstance(context, TeamAchievement2Fragment.class.getName(), args));
                } else if (!TextUtils.isEmpty(comId) && comId.equals("0")) {
                    //说明选择的集团
                    Bundle args = new Bundle();
                    args.putSerializable("key_yetai_idslist_money", (Serializable) getSeclecdResultArrayForMoney());
                    args.putSerializable("key_yetai_idslist_house", (Serializable) getSeclecdResultArrayForHouse());
                    args.putString("key_title_intro", timeIntor);
                    args.putString("key_show_weekinfo", weekInfo);
                    args.putString("KEY_SHOW_TIME", time.getTime() + "");
                    args.putInt("key_show_current_page", vp_mian.getCurrentItem());
                    FragmentManager.addStackFragment(context, getInstance(context, TeamAchievementFragment.class.getName(), args));
                }

            }
        });
        ovPicker.show();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_team_achievement;
    }

    @Override
    public void initViews(ViewGroup container) {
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

    @Override
    public void setViews(ViewGroup container) {

    }

    /**
     * Restores this fragment's state from the arguments set by whoever pushed it. It copies the
     * incoming selections into the Pre lists and joins their IDs, for example IDs a, b, c become
     * "a|b|c" and an empty list gives "". It also applies the optional time, week, project ID,
     * type, tab and title.
     */
    private void getPostData() {
        isShowMoneyFragment = getArguments().getBoolean("IS_SHOW_MONEY_FRAGMENT");
        dayresultforyyMMdd = getArguments().getString("DAY_RESULT");
        seclecdResultArrayForMoney = (List<ParentTitleBean>) getArguments().getSerializable("key_yetai_idslist_money");
        seclecdResultArrayForHouse = (List<ParentTitleBean>) getArguments().getSerializable("key_yetai_idslist_house");

        if (seclecdResultArrayForMoney != null) {
            seclecdResultArrayForMoneyPre = new ArrayList<>(seclecdResultArrayForMoney);
        }

        if (seclecdResultArrayForHouse != null) {
            seclecdResultArrayForHousePre = new ArrayList<>(seclecdResultArrayForHouse);
        }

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

        String showCurrentOrg = getPostString("key_show_orgtitle");
        // "noshow" hides the group label; any other value, including none, shows it.
        if (!TextUtils.isEmpty(showCurrentOrg) && showCurrentOrg.equals("noshow")) {
            tv_orginfo_title.setVisibility(View.GONE);
        } else {
            tv_orginfo_title.setVisibility(View.VISIBLE);
        }
        String timeInfo = getPostString("KEY_SHOW_TIME");
        if (!TextUtils.isEmpty(timeInfo)) {
            // The time argument is epoch milliseconds as a string, the same form time.getTime() +
            // "" writes when pushing a fragment.
            Date post = new Date(Long.parseLong(timeInfo));
            time = post;
            tv_time.setText(DateUtils.FormatSimpleDate(post));
        }
        String weekinfo = getPostString("key_show_weekinfo");
        if (!TextUtils.isEmpty(weekinfo)) {
            weekInfo = weekinfo;
        }
        pid = getPostString("key_show_pid");
        newtype=getPostString("key_type");
        currentPage = getPostInt("key_show_current_page");
        // The title comes from "key_yeji_list_id" when present, and from "key_title_intro"
        // otherwise.
        String showOrgTitle = getPostString("key_yeji_list_id");
        if (!TextUtils.isEmpty(showOrgTitle)) {
            tv_orginfo.setText(showOrgTitle);
        } else {
            showOrgTitle = getPostString("key_title_intro");
            if (!TextUtils.isEmpty(showOrgTitle)) {
                tv_orginfo.setText(showOrgTitle);
            }
        }
    }

    /**
     * The amount child is page 0 and the housing child is page 1. Each knows its role from
     * "child_type". With an offscreen limit of 2 both pages stay alive, so replies for the hidden
     * tab can still be delivered.
     */
    private void initViewpager() {
        List<Fragment> listFragments = new ArrayList<>();
        Bundle args = new Bundle();
        Bundle args2 = new Bundle();
        args.putString("child_type", "house");
        houseFragment = new TeamAchievementChildFragment();
        houseFragment.setArguments(args);
        args2.putString("child_type", "money");
        moneyFragment = new TeamAchievementChildFragment();
        moneyFragment.setArguments(args2);
        listFragments.add(moneyFragment);
        listFragments.add(houseFragment);
        HXFragmentAdapter orderFragmentAdapter = new HXFragmentAdapter(getChildFragmentManager(),
                listFragments);
        vp_mian.setAdapter(orderFragmentAdapter);
        vp_mian.setOffscreenPageLimit(2);
        vp_mian.setCurrentItem(currentPage);
    }

    private void findViews() {
        ll_orginfo = (LinearLayout) rootView.findViewById(R.id.ll_orginfo);
        rl_filter = (RelativeLayout) rootView.findViewById(R.id.rl_filter);
        rl_time_newstyle = (RelativeLayout) rootView.findViewById(R.id.rl_time);
        ll_switch = (LinearLayout) rootView.findViewById(R.id.ll_switch);
        tv_orginfo = (TextView) rootView.findViewById(R.id.tv_orginfo);
        tv_orginfo_title = (TextView) rootView.findViewById(R.id.tv_orginfo_title);
        tv_time = (TextView) rootView.findViewById(R.id.tv_time);
        tv_orginfo = (TextView) rootView.findViewById(R.id.tv_orginfo);
        rv_title = (RecyclerView) rootView.findViewById(R.id.rv_title);
        tv_left = (TextView) rootView.findViewById(R.id.tv_left);
        tv_right = (TextView) rootView.findViewById(R.id.tv_right);
        vp_mian = (ViewPager) rootView.findViewById(R.id.id_stick_viewpager);
        tablayout = (TabLayout) rootView.findViewById(R.id.tablayout);
        searchview = (SearchView) rootView.findViewById(R.id.searchview);
        // The team/phase switch labels are set, but the whole switch block is hidden right after.
        tv_left.setText("团队");
        tv_right.setText("分期");
        ll_sw_main = (LinearLayout) rootView.findViewById(R.id.ll_sw_main);
        ll_sw_main.setVisibility(View.GONE);//隐藏业绩部分团队、分期显示
        rl_yt = (RelativeLayout) rootView.findViewById(R.id.rl_yt);

    }

    private void initListener() {
        ll_orginfo.setOnClickListener(this);
        rl_time_newstyle.setOnClickListener(this);
        searchview.setOnSearchListener(this);
        rl_filter.setOnClickListener(this);
        ll_switch.setOnClickListener(this);
        rl_yt.setOnClickListener(this);
    }

    /**
     * Lays the week_datas entries out five per row, giving entry i the ID i+1 as a string. The
     * first entry's ID is "1", the same as the weekInfo default; a tap comes back through
     * OnNameClick.
     */
    private void initTitleRecyclerView() {
        GridLayoutManager layout = new GridLayoutManager(getActivity(), 5);
        rv_title.setLayoutManager(layout);
        String[] stringArray = getActivity().getResources().getStringArray(R.array.week_datas);
        List<AchieveStatusBean> list = new ArrayList<>();
        for (int i = 0; i < stringArray.length; i++) {
            list.add(new AchieveStatusBean(stringArray[i], (i + 1) + ""));
        }
        NTeamAchievementAdapter ta = new NTeamAchievementAdapter(getActivity(), list, weekInfo, this);
        rv_title.setAdapter(ta);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Organisation: fetch the tree, then mHandler opens the chooser, whose result comes
            // back under 10087.
            case R.id.ll_orginfo: {
                requestOrgData();
            }
            break;
            case R.id.ll_switch: {
                // setSwitch runs before showType flips, so it colours the tab that is about to
                // become active; the data is then reloaded with the new type.
                setSwitch();
                if (showType.equals("团队")) {
                    showType = "分期";
                } else {
                    showType = "团队";
                }
                getDatas();
            }
            break;
            case R.id.rl_filter: {
                //筛选
                FragmentManager.addStackFragment(context, getInstance(context, NewTodoFilterFragment.class.getName()));
            }
            break;
            case R.id.rl_time: {
                //时间
                String title = tv_time.getText().toString();
                CalendarActivity.startForResult(TeamAchievement3Fragment.this,
                        CalendarActivity.MODE.SINGLE.toNumber(), title, null, 10001);
            }
            break;
            case R.id.rl_yt: {
                requestYtData();
            }
            break;
        }
    }

    private void requestOrgData() {
        Message message = new Message();
        message.arg1 = INITORG;
        message.setTarget(mHandler);
        API.getYJComProTDetailListByUID(message);
    }

    private void requestYtData() {
        Message message = new Message();
        message.arg1 = INITOYT;
        message.setTarget(mHandler);
        API.getBProductTypeList(message);
    }

    /**
     * Clears both children and starts a new amount-then-housing request chain.
     */
    private void getDatas() {
        if (null != houseFragment) {
            houseFragment.clearDatas();
        }
        if (null != moneyFragment) {
            moneyFragment.clearDatas();
        }
        requestDatas();
    }

    private void requestDatas() {
        Message message = new Message();
        message.arg1 = GETHOUSEDATA;
        message.setTarget(mHandler);
        // The first request fixes both time and the day string. Later calls reuse
        // dayresultforyyMMdd until the calendar replaces it.
        if (time == null) {
            time = new Date();
        }
        // Arms the chained housing request in mHandler.
        needSecondRequest = true;
        if (dayresultforyyMMdd != null) {
            API.getYJDataNewReportByID(message, PreferencesUtils.getString("brarefenUserid"), pid,newtype, weekInfo, dayresultforyyMMdd, showType, sbMoney.toString(), TYPE_MONEY);
        } else {
            dayresultforyyMMdd = DateUtils.FormatSimpleDate(time);
            API.getYJDataNewReportByID(message, PreferencesUtils.getString("brarefenUserid"), pid, newtype, weekInfo, dayresultforyyMMdd, showType, sbMoney.toString(), TYPE_MONEY);
        }
    }

    private void setSwitch() {
        // Called while showType still holds the old value: "分期" means "团队" is next, so the left
        // tab is highlighted; otherwise the right one is.
        if (showType.equals("分期")) {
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
    public void OnNameClick(String weekInfo) {
        this.weekInfo = weekInfo;
        getDatas();
    }

    @Override
    public void onDestroyView() {
        // Closes any open picker so it does not outlive the view.
        if (null != ovPicker && ovPicker.isShowing()) {
            ovPicker.dismiss();
        }
        if (null != pvTime && pvTime.isShowing()) {
            pvTime.dismiss();
        }
        // Hands the starting selections back to the target fragment under result code 10070;
        // onBackPressed sends the same result.
        Intent intent = new Intent();
        intent.putExtra("seclecdResultArrayForMoneyPre", (Serializable) seclecdResultArrayForMoneyPre);
        intent.putExtra("seclecdResultArrayForHousePre", (Serializable) seclecdResultArrayForHousePre);
        getTargetFragment().onActivityResult(getTargetRequestCode(), 10070, intent);
        super.onDestroyView();
    }

    @Override
    public void OnSearch(String notes) {
        if (null != houseFragment) {
            houseFragment.sortList(notes);
        }
        if (null != moneyFragment) {
            moneyFragment.sortList(notes);
        }
    }

    @Override
    public boolean onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("seclecdResultArrayForMoneyPre", (Serializable) seclecdResultArrayForMoneyPre);
        intent.putExtra("seclecdResultArrayForHousePre", (Serializable) seclecdResultArrayForHousePre);
        getTargetFragment().onActivityResult(getTargetRequestCode(), 10070, intent);
        return super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 10070 comes from a fragment pushed from here closing, and restores the selections
        // it was opened with; the joined ID strings are left as they are.
        if (resultCode == 10070) {
            seclecdResultArrayForMoney = (List<ParentTitleBean>) data.getSerializableExtra("seclecdResultArrayForMoneyPre");
            seclecdResultArrayForHouse = (List<ParentTitleBean>) data.getSerializableExtra("seclecdResultArrayForHousePre");
        }
        if (resultCode == 10001 && requestCode == 10001) {
            //新样式时间的选择
            resultDateDay = (DateBean) data.getSerializableExtra("resultDate");
            String monthDay = "";
            String day = "";
            // Month and day are padded to two digits, so year Y, month 3, day 7 gives "Y-03-07".
            // That string is shown, parsed back into time with the same pattern, and the data
            // reloaded.
            if (resultDateDay.getMonth() < 10) {
                monthDay = "0" + resultDateDay.getMonth();
            } else {
                monthDay = String.valueOf(resultDateDay.getMonth());
            }
            if (resultDateDay.getDay() < 10) {
                day = "0" + resultDateDay.getDay();
            } else {
                day = String.valueOf(resultDateDay.getDay());
            }
            resultDateDay.getYear();
            resultDateDay.getMonth();
            resultDateDay.getDay();
            dayresultforyyMMdd = resultDateDay.getYear() + "-" + monthDay + "-" + day;
            tv_time.setText(dayresultforyyMMdd);

            long timeTem = DateUtils.stringTimeToDate(dayresultforyyMMdd, "yyyy-MM-dd");
            Date dateSelect = new Date(timeTem);
            time = dateSelect;
            getDatas();//重新查询数据
        }

        // Organisation result: the name "集团" keeps the group label visible and passes "show"; any
        // other name passes "noshow". requestYjData then chooses where to go.
        if (resultCode == 10087 && requestCode == 10087) {
            String resultDateforType = data.getStringExtra("resultDateforType");
            String resultDateforId = data.getStringExtra("resultDateforId");
            String resultDateforName = data.getStringExtra("resultDateforName");
            String showOrgTitle = "show";
            if (resultDateforName.equals("集团")) {
                tv_orginfo_title.setVisibility(View.VISIBLE);
                showOrgTitle = "show";
            } else {
                showOrgTitle = "noshow";
            }
            requestYjData(showOrgTitle, resultDateforId, resultDateforName, resultDateforType);
        }

        if (resultCode == 10088 && requestCode == 10088) {
            //清空选中
            isShowJinE = data.getBooleanExtra("isShowJinE", moneyFragment.getUserVisibleHint());
            if (isShowJinE) {
                //金额
                if (this.sbMoney.length() > 0) {
                    sbMoney.delete(0, sbMoney.length());
                }
                if (seclecdResultArrayForMoney != null) {
                    seclecdResultArrayForMoney.clear();
                }
            } else {
                if (this.sbHouse.length() > 0) {
                    sbHouse.delete(0, sbHouse.length());
                }
                if (seclecdResultArrayForHouse != null) {
                    seclecdResultArrayForHouse.clear();
                }
            }
            // The returned list replaces the chosen tab's selection and its IDs are joined with
            // "|" again before reloading.
            List<ParentTitleBean> idListResultArray = (List<ParentTitleBean>) data.getSerializableExtra("selectedYeTaiIdArray");
            if (isShowJinE) {
                //金额
                this.seclecdResultArrayForMoney = idListResultArray;
                for (int i = 0; i < seclecdResultArrayForMoney.size(); i++) {
                    if (i == seclecdResultArrayForMoney.size() - 1) {
                        sbMoney.append(seclecdResultArrayForMoney.get(i).getID());
                    } else {
                        sbMoney.append(seclecdResultArrayForMoney.get(i).getID() + "|");
                    }
                }
            } else {
                this.seclecdResultArrayForHouse = idListResultArray;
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
     * Routes an organisation choice. "项目" or "区域" with an ID opens another copy of this fragment;
     * "分公司" with an ID records the ID in PostHelper and opens the company-level fragment.
     * Otherwise a name or type of "集团" keeps this screen, hides the label, marks the group as
     * selected and reloads. Every pushed fragment gets copies of the current selections, week,
     * time and tab.
     */
    private void requestYjData(String showCurrentOrgStatus, String pid, String resultDateforName, String resultDateforType) {
        if (!TextUtils.isEmpty(pid) && !pid.equals("") && !TextUtils.isEmpty(resultDateforType) && (resultDateforType.equals("项目") || resultDateforType.equals("区域"))) {
            Bundle args = new Bundle();
            args.putSerializable("key_yetai_idslist_money", (Serializable) getSeclecdResultArrayForMoney());
            args.putSerializable("key_yetai_idslist_house", (Serializable) getSeclecdResultArrayForHouse());
            args.putSerializable("key_yetai_idslist", (Serializable) getCurrentSeclecdResultArray());
            args.putString("key_show_orgtitle", showCurrentOrgStatus);
            args.putString("key_show_pid", pid);
            args.putString("key_type", resultDateforType);
            args.putString("key_title_intro", resultDateforName);
            args.putString("key_show_weekinfo", weekInfo);
            args.putString("KEY_SHOW_TIME", time.getTime() + "");
            args.putInt("key_show_current_page", vp_mian.getCurrentItem());
            FragmentManager.addStackFragment(context, getInstance(context, TeamAchievement3Fragment.class.getName(), args));
        } else if (!TextUtils.isEmpty(pid) && !pid.equals("") && !TextUtils.isEmpty(resultDateforType) && resultDateforType.equals("分公司")) {
            Bundle args = new Bundle();
            args.putSerializable("key_yetai_idslist_money", (Serializable) getSeclecdResultArrayForMoney());
            args.putSerializable("key_yetai_idslist_house", (Serializable) getSeclecdResultArrayForHouse());
            args.putSerializable("key_yetai_idslist", (Serializable) getCurrentSeclecdResultArray());
            args.putString("key_show_orgtitle", showCurrentOrgStatus);
            args.putString("key_show_pid", pid);
            args.putString("key_type", resultDateforType);
            PostHelper.setProjectId(pid);
            args.putString("key_title_intro", resultDateforName);
            args.putString("key_show_weekinfo", weekInfo);
            args.putString("KEY_SHOW_TIME", time.getTime() + "");
            args.putInt("key_show_current_page", vp_mian.getCurrentItem());
            FragmentManager.addStackFragment(context, getInstance(context, TeamAchievement2Fragment.class.getName(), args));
        } else if (!TextUtils.isEmpty(pid) && pid.equals("") || !TextUtils.isEmpty(resultDateforName) && resultDateforName.equals("集团") || !TextUtils.isEmpty(resultDateforType) && resultDateforType.equals("集团")) {
            //说明选择的集团
            tv_orginfo_title.setVisibility(View.VISIBLE);
            tv_orginfo.setVisibility(View.GONE);
            tv_orginfo.setText("");
            secledOrgisJt = true;
            newtype=resultDateforType;

            getDatas();
        }
    }

    /**
     * The live selection lists, not copies; callers see later changes.
     */
    public List<ParentTitleBean> getSeclecdResultArrayForMoney() {
        return seclecdResultArrayForMoney;
    }

    public List<ParentTitleBean> getSeclecdResultArrayForHouse() {
        return seclecdResultArrayForHouse;
    }

    public String getDayresultforyyMMdd() {
        return dayresultforyyMMdd;
    }

    /**
     * True when the amount child is the visible page.
     */
    public boolean getIsShowMoney() {
        return moneyFragment.getUserVisibleHint();
    }

    /**
     * Joined IDs for the tab named by the launch argument "IS_SHOW_MONEY_FRAGMENT".
     */
    public String getCurrentSb() {

        return isShowMoneyFragment ? sbMoney.toString() : sbHouse.toString();
    }

    /**
     * Type code matching getCurrentSb: "0" for amount, "1" for housing.
     */
    public String getCurrentType() {

        return isShowMoneyFragment ? TYPE_MONEY : TYPE_HOUSE;
    }
}
