/*
 * Drives an achievement report screen with a header (organisation picker, date picker, a grid of
 * period choices) and a two-page ViewPager holding a "house" and a "money" AchieveChildFragment.
 * Every filter change goes through getDatas, which empties both child lists and sends one report
 * request built from companyId, projectId, weekInfo and the date. Replies come back through
 * mHandler and are told apart by msg.arg1: INITWHEEL marks the company/project tree and
 * GETHOUSEDATA marks the report. Report rows are handed to the matching child. The organisation
 * picker is built from the first successful tree reply and reused afterwards.
 */
package com.lanvavio.app.fragment.achievement;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.pickviewlib.OptionsPickerView;
import com.brarefen.pickviewlib.TimePickerView;
import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.HXFragmentAdapter;
import com.lanvavio.app.adapter.fragment.AchievementAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.bean.AchieveDataBean;
import com.lanvavio.app.mode.bean.AchieveStatusBean;
import com.lanvavio.app.mode.bean.AchieveWheelBean;
import com.lanvavio.app.mode.entity.AchieveWheel;
import com.lanvavio.app.mode.entity.ProListBean;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.DateUtils;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AchievementFragment extends BaseFragment implements View.OnClickListener, AchievementAdapter.OnNameClilistener {
    private LinearLayout ll_orginfo;
    private TextView tv_intros;
    private ImageView iv_right;
    private LinearLayout ll_right;
    private LinearLayout ll_time;
    private TextView tv_time;
    private RecyclerView rv_title;
    private TextView tv_left;
    private TextView tv_right;
    private LinearLayout ll_switch;
    private LinearLayout ll_head;
    private ViewPager vp_mian;
    private AchieveChildFragment houseFragment;
    private AchieveChildFragment moneyFragment;
    private OptionsPickerView ovPicker;
    private List<AchieveWheel> wheelList;
    /**
     * Request tags carried in Message.arg1 so mHandler can tell which call a reply belongs to;
     * they only need to differ from each other.
     */
    private int INITWHEEL = 306;
    private int GETHOUSEDATA = 307;
    private TimePickerView pvTime;
    /**
     * Report date. It stays null until a date is picked or the first request is sent, and
     * requestDatas fills it with the current time when null.
     */
    private Date time;
    private TextView tv_orginfo;
    /**
     * These three filters plus time go into every report request. companyId and projectId change
     * only through the organisation picker, and weekInfo only through OnNameClick.
     */
    private String companyId = "0";//公司代码，0表示全部
    private String projectId = "0";//项目代码，0表示全部
    private String weekInfo = "1";// 日期选择，默认当天

    @Override
    public int getLayoutId() {
        return R.layout.fragment_achievement;
    }

    @Override
    public void initViews(ViewGroup view) {
        initView();

        findViews();

        setTitle("业绩");

        initListener();

        //进度列表
        initTitleRecyclerView();

        //切换列表
        initViewpager();

        // Page changes, whether swiped or triggered by ll_switch, restyle the two tab labels
        // through setSwitch.
        vp_mian.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setSwitch();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vp_mian.setCurrentItem(0);

        // The first report request uses the defaults: all companies, all projects, period "1" and
        // today.
        getDatas();
    }

    @Override
    public void setViews(ViewGroup view) {
    }

    /**
     * Page 0 is the house list and page 1 the money list, and onClick and setSwitch rely on that
     * order. The fields keep the child references so mHandler and getDatas can reach each page
     * directly.
     */
    private void initViewpager() {
        List<Fragment> list = new ArrayList<>();

        //楼盘
        Bundle houseBundle = new Bundle();
        houseBundle.putString("child_type", "house");
        houseFragment = new AchieveChildFragment();
        houseFragment.setArguments(houseBundle);

        //回款
        Bundle moneyBundle = new Bundle();
        moneyBundle.putString("child_type", "money");
        moneyFragment = new AchieveChildFragment();
        moneyFragment.setArguments(moneyBundle);

        list.add(houseFragment);
        list.add(moneyFragment);
        vp_mian.setAdapter(new HXFragmentAdapter(getChildFragmentManager(), list));
    }


    private void findViews() {
        ll_orginfo = (LinearLayout) rootView.findViewById(R.id.ll_orginfo);
        tv_intros = (TextView) rootView.findViewById(R.id.tv_intros);
        iv_right = (ImageView) rootView.findViewById(R.id.iv_right);
        ll_right = (LinearLayout) rootView.findViewById(R.id.ll_right);
        ll_time = (LinearLayout) rootView.findViewById(R.id.ll_time);
        tv_orginfo = (TextView) rootView.findViewById(R.id.tv_orginfo);
        tv_time = (TextView) rootView.findViewById(R.id.tv_time);
        tv_orginfo = (TextView) rootView.findViewById(R.id.tv_orginfo);
        rv_title = (RecyclerView) rootView.findViewById(R.id.rv_title);
        tv_left = (TextView) rootView.findViewById(R.id.tv_left);
        tv_right = (TextView) rootView.findViewById(R.id.tv_right);
        ll_switch = (LinearLayout) rootView.findViewById(R.id.ll_switch);
        ll_head = (LinearLayout) rootView.findViewById(R.id.ll_head);
        vp_mian = (ViewPager) rootView.findViewById(R.id.vp_mian);

        // The initial label shows today, the same date requestDatas uses while time is null.
        tv_time.setText(DateUtils.FormatSimpleDate(new Date()));
    }

    private void initListener() {
        ll_orginfo.setOnClickListener(this);
        ll_switch.setOnClickListener(this);
        ll_right.setOnClickListener(this);
        ll_time.setOnClickListener(this);
    }

    private void initTitleRecyclerView() {
        // Five columns, so period entries wrap to a new row after every fifth name.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        rv_title.setLayoutManager(gridLayoutManager);

        // The order of the week_datas string array fixes the ids handed out below.
        String[] names = getActivity().getResources().getStringArray(R.array.week_datas);
        List<AchieveStatusBean> datas = new ArrayList<>();

        for (int i = 0; i < names.length; i++) {
            // Ids are 1-based positions as strings; the third name gets "3". The default weekInfo
            // "1" therefore matches the first entry.
            datas.add(new AchieveStatusBean(names[i], (i + 1) + ""));
        }

        AchievementAdapter titleAdapter = new AchievementAdapter(getActivity(), datas, this);
        rv_title.setAdapter(titleAdapter);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_orginfo://组织
                // Without tree data or a built picker, the click only sends the request. The
                // picker appears once mHandler stores the reply and initWheel shows it.
                if (ListUtils.isEmpty(wheelList) || ovPicker == null) {
                    requestWheelData();
                } else {
                    ovPicker.show();
                }
                break;
            case R.id.ll_right://头部打开或关闭
                // Toggles the header block and swaps the arrow icon to match its new state.
                if (ll_head.getVisibility() == View.VISIBLE) {
                    ll_head.setVisibility(View.GONE);
                    iv_right.setImageResource(R.drawable.white_up);
                } else {
                    ll_head.setVisibility(View.VISIBLE);
                    iv_right.setImageResource(R.drawable.white_down);
                }
                break;
            case R.id.ll_switch://切换列表
                // Only the page changes here; the tab restyling follows through onPageSelected.
                if (vp_mian.getCurrentItem() == 0) {
                    vp_mian.setCurrentItem(1);
                } else {
                    vp_mian.setCurrentItem(0);
                }
                break;
            case R.id.ll_time://时间选择
                // The date picker is built once and reused, with a year range from 2016 to the
                // current year.
                if (pvTime == null) {
                    pvTime = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
                    Calendar calendar = Calendar.getInstance();

                    pvTime.setRange(2016, calendar.get(Calendar.YEAR));
                    //不循环
                    pvTime.setCyclic(false);
                    pvTime.setCancelable(true);
                    //时间选择后回调
                    pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date) {
                            // A date later than now is rejected with a toast and leaves time, the
                            // label and the lists unchanged.
                            if (date.getTime() > System.currentTimeMillis()) {
                                toast("日期不可选");
                            } else {
                                time = date;
                                tv_time.setText(DateUtils.FormatSimpleDate(date));

                                //获取数据
                                getDatas();
                            }

                        }
                    });
                }
                // Each opening starts at the last accepted date, or today if none was chosen yet.
                if (time != null) {
                    pvTime.setTime(time);
                } else {
                    pvTime.setTime(new Date());
                }

                pvTime.show();

                break;

            default:
                break;
        }
    }

    //组织框数据

    private void requestWheelData() {
        // The reply reaches mHandler tagged with arg1 INITWHEEL.
        Message msg = new Message();
        msg.arg1 = INITWHEEL;
        msg.setTarget(mHandler);
        API.getYJComProTListByUID(msg);
    }

    /**
     * Builds two parallel lists from the tree. comList[i] is company i's name, and proList[i]
     * holds that company's project names, or an empty list when it has none. Picker indexes
     * therefore map straight back into wheelList, which mHandler sets before calling this.
     */
    private void initWheel(List<AchieveWheel> list) {
        //公司名称
        List<String> comList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            comList.add(list.get(i).getComName());
        }

        //项目
        List<List<String>> proList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            List<String> names = new ArrayList<>();
            if (!ListUtils.isEmpty(list.get(i).getProList())) {
                for (int j = 0; j < list.get(i).getProList().size(); j++) {
                    names.add(list.get(i).getProList().get(j).getPName());
                }
            }
            proList.add(names);
        }

        ovPicker = new OptionsPickerView(getActivity());
        ovPicker.setPicker(comList, proList, true);
        ovPicker.setCyclic(false);
        ovPicker.setCancelable(true);
        ovPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 picks the company and option2 its project, both as indexes into
                // wheelList.
                companyId = wheelList.get(options1).getComID();
                // A company without projects is queried with project "0" (all) and labelled by its
                // name alone.
                if (ListUtils.isEmpty(wheelList.get(options1).getProList())) {
                    projectId = "0";
                    tv_orginfo.setText(wheelList.get(options1).getComName());
                    getDatas();
                    return;
                }
                projectId = wheelList.get(options1).getProList().get(option2).getPID();

                // A project named "全部" (all) keeps the label to the company name. Any other
                // project gives "company-project", for example "CoA-Tower2".
                if (!TextUtils.isEmpty(wheelList.get(options1).getProList().get(option2).getPName())
                        && wheelList.get(options1).getProList().get(option2).getPName().equals("全部")) {
                    tv_orginfo.setText(wheelList.get(options1).getComName());
                } else {
                    tv_orginfo.setText(wheelList.get(options1).getComName() + "-" + wheelList.get(options1).getProList().get(option2).getPName());
                }

                getDatas();
            }
        });

        ovPicker.show();

    }

    //获取数据，刷新ui，页面
    private void getDatas() {
        // Both lists are emptied before the request, so a reply that lacks one list leaves that
        // page empty rather than showing stale rows.
        if (houseFragment != null) {
            houseFragment.clearDatas();
        }
        if (moneyFragment != null) {
            moneyFragment.clearDatas();
        }
        requestDatas(GETHOUSEDATA);
    }

    //请求数据
    private void requestDatas(int arg1_type) {
        // arg1 tags the reply for mHandler. The user id sent along comes from stored preferences
        // under "brarefenUserid".
        Message msg = new Message();
        msg.arg1 = arg1_type;
        msg.setTarget(mHandler);
        if (time == null) {
            time = new Date();
        }
        API.getYJDataReportNew(msg, companyId, projectId, weekInfo, DateUtils.FormatSimpleDate(time), PreferencesUtils.getString("brarefenUserid"));
    }

    //切换到楼盘和回款列表
    private void setSwitch() {
        // Page 0 highlights the left tab and hides tv_intros; page 1 highlights the right tab and
        // shows tv_intros.
        if (vp_mian.getCurrentItem() == 0) {
            tv_left.setBackground(getResources().getDrawable(R.drawable.shape_circle_blue_left));
            tv_left.setTextColor(getResources().getColor(R.color.white));

            tv_right.setBackground(getResources().getDrawable(R.drawable.shape_circle_white_right));
            tv_right.setTextColor(getResources().getColor(R.color.blue));

            tv_intros.setVisibility(View.GONE);
        } else {
            tv_right.setBackground(getResources().getDrawable(R.drawable.shape_circle_blue_right));
            tv_right.setTextColor(getResources().getColor(R.color.white));

            tv_left.setBackground(getResources().getDrawable(R.drawable.shape_circle_white_left));
            tv_left.setTextColor(getResources().getColor(R.color.blue));

            tv_intros.setVisibility(View.VISIBLE);
        }
    }

    //进度选择，刷新
    @Override
    public void OnNameClick(String choice) {
        // The choice replaces the period filter and triggers a full reload with the other filters
        // unchanged.
        weekInfo = choice;
        getDatas();
    }

    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // msg.what carries the request phase, while msg.arg1 names the request. Only phase 1
            // reads arg1 and obj.
            switch (msg.what) {
                case 4: // 结束加载
                    clearWaiting();
                    break;
                case 1: // 请求完成
                    clearWaiting();
                    if (msg.obj != null) {
                        if (msg.arg1 == INITWHEEL) {
                            AchieveWheelBean bean = (AchieveWheelBean) msg.obj;
                            // ret "1" marks success, and the tree must also be non-empty.
                            // Otherwise the server message is shown and no picker is built, so the
                            // next click on ll_orginfo asks again.
                            if (bean.ret.equals("1") && !ListUtils.isEmpty(bean.Data)) {
                                wheelList = bean.Data;
                                initWheel(bean.Data);
                            } else {
                                ToastUtil.makeShortText(context, bean.msg);
                            }
                        } else if (msg.arg1 == GETHOUSEDATA) {
                            AchieveDataBean bean = (AchieveDataBean) msg.obj;
                            // je rows go to the money page and ts rows to the house page. A
                            // missing or empty list leaves that page as getDatas cleared it.
                            if (bean.ret.equals("1")) {
                                if (moneyFragment != null && !ListUtils.isEmpty(bean.getData_je())) {
                                    moneyFragment.setDatas(bean.getData_je());
                                }
                                if (houseFragment != null && !ListUtils.isEmpty(bean.getData_ts())) {
                                    houseFragment.setDatas(bean.getData_ts());
                                }
                            } else {
                                // Failures without a message are not reported to the user.
                                if (!TextUtils.isEmpty(bean.msg)) {
                                    ToastUtil.makeShortText(context, bean.msg);
                                }
                            }
                        }
                    }
                    break;
                case 3: // 开始加载
                    showWaiting();
                    break;
                case 2: // 请求出错
                    clearWaiting();
                    String message = "";
                    // Prefers the entity's error text, then its msg. A generic retry message is
                    // used when obj is absent or not a BaseEntity.
                    if (msg.obj != null && msg.obj instanceof BaseEntity) {
                        if (!TextUtils.isEmpty(((BaseEntity) msg.obj).error)) {
                            message = ((BaseEntity) msg.obj).error;
                        } else {
                            message = ((BaseEntity) msg.obj).msg;
                        }
                    } else {
                        message = "网络请求失败，请重试";
                    }
                    CommonUtils.showToast(message);
                    break;
            }
        }
    };


    @Override
    public void onDestroyView() {
        // Open pickers are closed before the view is torn down, so they do not stay on screen
        // after their fragment's views are gone.
        if (ovPicker != null && ovPicker.isShowing()) {
            ovPicker.dismiss();
        }
        if (pvTime != null && pvTime.isShowing()) {
            pvTime.dismiss();
        }

        super.onDestroyView();
    }
}
