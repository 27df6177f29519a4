/*
 * Shows a house price query screen whose results are split across two child pages, sold and
 * unsold, below a sticky header. Filter taps fetch company, project or sale-project lists, and a
 * successful list result opens a wheel picker; a choice in that picker, a week tab tap or a
 * completed date range then calls requestData. Every network call carries a request code in
 * Message.arg1 and comes back through onRequestSuccess, which routes on that code. The chosen ids,
 * weekInfo and start and end dates are kept in shared fields that requestData reads when it builds
 * the query.
 */
package com.lanvavio.app.fragment.housesource;

import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.pickviewlib.OptionsPickerView;
import com.brarefen.pickviewlib.TimePickerView;
import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.fragment.HousePriceFragmentAdapter;
import com.lanvavio.app.adapter.fragment.NTeamAchievementAdapter;
import com.lanvavio.app.base.HxBaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.bean.AchieveStatusBean;
import com.lanvavio.app.mode.bean.DataXYsBean;
import com.lanvavio.app.mode.bean.FilterBean;
import com.lanvavio.app.mode.bean.HousePriceBean;
import com.lanvavio.app.mode.bean.ProcessFilterBean;
import com.lanvavio.app.util.DateUtils;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PageChangeHelper;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.TabLayoutUtils;
import com.lanvavio.app.util.ToastUtil;
import com.lanvavio.app.view.StickyNavLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HousePriceMainFragment extends HxBaseFragment implements NTeamAchievementAdapter.OnNameClilistener, View.OnClickListener {
    private RecyclerView rv_title;
    private TabLayout tab_layout;
    private ViewPager vp_main;
    private HousePriceChildFragment isSaledFragment, notSaledFragment;//已售和未售
    private NTeamAchievementAdapter titAdapter;
    private LinearLayout ll_selector;
    private OptionsPickerView optionPicker;
    private TextView tv_start_time, tv_end_time;
    private StickyNavLayout stick_layout;
    private LinearLayout id_stick_top_view;
    private LinearLayout ll_title, ll_top_title;
    /**
     * Natural heights measured in initViews: the first is used as the sticky top height on page 0,
     * the second on every other page.
     */
    private int top_title_Height;
    private int title_Height;
    /**
     * Kept current by the StickyNavLayout listener; changeStickStatus reads it to decide whether
     * the header stays collapsed after a page change.
     */
    private boolean isSticked;

    /**
     * Request codes placed in Message.arg1 so onRequestSuccess can tell responses apart; the first
     * three also become wheelFlag values.
     */
    private final int REQUESTCOMPANY = 101;
    private final int REQUESTPROJECT = 102;
    private final int REQUESTSALEPROJECT = 103;
    private final int REQUESTDATA = 104;

    /**
     * An empty string means no filter at that level; the request methods replace null with "" and
     * store it back in these fields.
     */
    private String companyId, saleProjectId, projectId;
    private int timeFlag = 0;//0开始时间,1结束时间
    private Date startTime, endTime;
    private TimePickerView pvTime;
    /**
     * Week status sent with the price query; initTitleRecyclerView numbers the tabs from "1", and
     * "0" is sent once a custom date range has replaced the tab choice.
     */
    private String weekInfo = "1";
    /**
     * Tells initWheel and its listener which id the picker currently edits; it is set from arg1
     * just before initWheel is called.
     */
    private int wheelFlag = REQUESTCOMPANY;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_house_price_main;
    }

    @Override
    public void setViews(ViewGroup viewGroup) {

    }

    @Override
    public void onRequestSuccess(Message msg) {
        // The three filter list codes share one response shape and one picker; only the price
        // query returns HousePriceBean.
        if (msg.arg1 == REQUESTCOMPANY || msg.arg1 == REQUESTPROJECT || msg.arg1 == REQUESTSALEPROJECT) {
            FilterBean bean = (FilterBean) msg.obj;
            if (bean.ret.equals("1") && !ListUtils.isEmpty(bean.Data)) {
                // Must be set before initWheel, which uses it both for preselection and inside the
                // selection callback.
                wheelFlag = msg.arg1;
                initWheel(bean.Data);
            } else {
                ToastUtil.makeShortText(context, bean.msg);
            }
        } else if (msg.arg1 == REQUESTDATA) {
            HousePriceBean bean = (HousePriceBean) msg.obj;
            if (bean.ret.equals("1") && bean != null) {
                List<DataXYsBean> ysList = bean.getData_ys();
                List<DataXYsBean> wsList = bean.getData_ws();
                // The children are created in initViewPager, so a response that arrives before
                // that point is ignored for them.
                if (isSaledFragment != null) isSaledFragment.setDatas(ysList);
                if (notSaledFragment != null) notSaledFragment.setDatas(wsList);
            } else {
                ToastUtil.makeShortText(context, bean.msg);
            }
        }
    }

    private void initWheel(final List<ProcessFilterBean> data) {
        //条件选择器
        List<String> list = new ArrayList<>();
        int selectPosition = 0;
        for (int i = 0; i < data.size(); i++) {
            String dicValue = data.get(i).getName();
            list.add(dicValue);
            // Preselects the entry whose ID matches the current filter; if several match, the last
            // one wins, and with no match the wheel starts at index 0.
            if ((wheelFlag == REQUESTCOMPANY && companyId != null && companyId.equals(data.get(i).getID())) ||
                    (wheelFlag == REQUESTPROJECT && projectId != null && projectId.equals(data.get(i).getID())) ||
                    (wheelFlag == REQUESTSALEPROJECT && saleProjectId != null && saleProjectId.equals(data.get(i).getID()))) {
                selectPosition = i;
            }
        }
        // A fresh picker is built for each list, so the callback below always indexes the data it
        // was shown with.
        optionPicker = new OptionsPickerView(getActivity());

        optionPicker.setPicker(list);

        optionPicker.setCancelable(true);

        optionPicker.setCyclic(false);
        optionPicker.setSelectOptions(selectPosition);
        optionPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                // Choices cascade: picking a company clears project and sale project, and picking
                // a project clears sale project, so requestData never sends a child id left over
                // from an earlier parent.
                if (wheelFlag == REQUESTCOMPANY) {
                    companyId = data.get(option1).getID();
                    projectId = "";
                    saleProjectId = "";
                } else if (wheelFlag == REQUESTPROJECT) {
                    projectId = data.get(option1).getID();
                    saleProjectId = "";
                } else if (wheelFlag == REQUESTSALEPROJECT) {
                    saleProjectId = data.get(option1).getID();
                }
                requestData();
            }
        });
        optionPicker.show();
    }

    @Override
    public void initViews(ViewGroup mContainer) {
        this.initView();
        this.setTitle("房源价格查询");
        findViews();
        // Measuring with UNSPECIFIED yields each header's natural height before the first layout
        // pass, when the views still report a height of 0.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        //获得view的宽高，宽高默认是0
        ll_top_title.measure(w, h);
        ll_title.measure(w, h);
        top_title_Height = ll_top_title.getMeasuredHeight();
        title_Height = ll_title.getMeasuredHeight();
        initTitleRecyclerView();
        initViewPager();
        // First load uses the default weekInfo "1", empty filters and no dates.
        requestData();
    }

    private void initViewPager() {
        List<Fragment> mainFragmentList = new ArrayList<>();
        isSaledFragment = new HousePriceChildFragment();
        notSaledFragment = new HousePriceChildFragment();
        mainFragmentList.add(isSaledFragment);
        mainFragmentList.add(notSaledFragment);
        // Page 0 is the sold list and page 1 the unsold list, which matches how onRequestSuccess
        // hands out ys and ws data.
        vp_main.setAdapter(new HousePriceFragmentAdapter(getChildFragmentManager(), mainFragmentList));
        tab_layout.setupWithViewPager(vp_main);
        TabLayoutUtils.setIndicatorPadding(getContext(), tab_layout, 10, 10);
        stick_layout.setOnStickStateChangeListener(new StickyNavLayout.onStickStateChangeListener() {
            @Override
            public void scrollPercent(float percent) {

            }

            @Override
            public void isStick(boolean stick) {
                isSticked = stick;
            }
        });
        vp_main.addOnPageChangeListener(new PageChangeHelper() {
            @Override
            public void onPageSelected(int position) {
                // Page 0 has the taller top header; every other page collapses only the shorter
                // title block.
                if (position == 0) {
                    changeStickStatus(top_title_Height);
                } else {
                    changeStickStatus(title_Height);
                }
            }//Viewpager滑动监听
        });
    }


    /*修改粘滞状态*/
    private void changeStickStatus(int height) {
        // The sticky layout's scroll limit and the placeholder view are set to the same height so
        // the tabs pin at the new offset.
        stick_layout.setTopViewHeight(height);
        ViewGroup.LayoutParams params = id_stick_top_view.getLayoutParams();
        params.height = height;
        id_stick_top_view.setLayoutParams(params);
        //根据当前的滑动状态，刷新状态
        if (isSticked) {
            stick_layout.scrollTo(0, height);//恰好滚动到tab
        } else {
            stick_layout.scrollTo(0, 0);
            if (isSaledFragment == null || notSaledFragment == null) return;
            isSaledFragment.ScrollToTop();//手动滚动到顶部
            notSaledFragment.ScrollToTop();//手动滚动到顶部
        }

    }

    private void findViews() {
        rv_title = rootView.findViewById(R.id.rv_title);
        tab_layout = rootView.findViewById(R.id.tab_layout);
        vp_main = rootView.findViewById(R.id.id_stick_viewpager);
        ll_selector = rootView.findViewById(R.id.ll_selector);
        tv_start_time = rootView.findViewById(R.id.tv_start_time);
        tv_end_time = rootView.findViewById(R.id.tv_end_time);
        stick_layout = rootView.findViewById(R.id.stick_layout);
        ll_title = rootView.findViewById(R.id.ll_tit);
        ll_top_title = rootView.findViewById(R.id.ll_top_tit);
        rootView.findViewById(R.id.ll_01).setOnClickListener(this);
        rootView.findViewById(R.id.ll_02).setOnClickListener(this);
        rootView.findViewById(R.id.ll_03).setOnClickListener(this);
        rootView.findViewById(R.id.ll_04).setOnClickListener(this);
        rootView.findViewById(R.id.ll_05).setOnClickListener(this);
        id_stick_top_view = rootView.findViewById(R.id.id_stick_top_view);
    }

    /*vp_main标题*/
    private void initTitleRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        rv_title.setLayoutManager(gridLayoutManager);
        String[] weekDatas = getActivity().getResources().getStringArray(R.array.week_datas);
        List<AchieveStatusBean> dataList = new ArrayList<>();
        // Each tab's status is its 1-based position, so a five-entry array gives statuses "1" to
        // "5" in a five-column grid.
        for (int i = 0; i < weekDatas.length; i++)
            dataList.add(new AchieveStatusBean(weekDatas[i], (i + 1) + ""));

        titAdapter = new NTeamAchievementAdapter(getActivity(), dataList, weekInfo, this);
        rv_title.setAdapter(titAdapter);
    }

    @Override
    public void OnNameClick(String status) {
        // Choosing a week tab drops any custom date range, so requestData sends empty date strings
        // instead of rejecting a half-filled range.
        weekInfo = status;
        tv_start_time.setText("开始时间");
        tv_end_time.setText("结束时间");
        startTime = null;
        endTime = null;
        requestData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_01:
                requestComPany();
                break;
            case R.id.ll_02:
                requestProject();
                break;
            case R.id.ll_03:
                requestSaleProject();
                break;
            case R.id.ll_04:
                // The shared time listener reads timeFlag when a date is picked to know which end
                // of the range it sets.
                timeFlag = 0;
                selectTime(startTime);
                break;
            case R.id.ll_05:
                timeFlag = 1;
                selectTime(endTime);
                break;
        }
    }

    private void selectTime(Date time) {
        // The picker and its listener are made once and reused for both start and end selection.
        if (pvTime == null) {
            pvTime = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
            Calendar calendar = Calendar.getInstance();
            // Selectable years run from 2016 through the current calendar year.
            pvTime.setRange(2016, calendar.get(Calendar.YEAR));
            pvTime.setCyclic(false);
            pvTime.setCancelable(true);
            pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    // Checks run in order: future dates, then an end date without a start, then an
                    // inverted range; any failure leaves both dates unchanged.
                    if (date.getTime() > System.currentTimeMillis()) {
                        toast("日期不可选");
                        return;
                    } else if (timeFlag == 1 && startTime == null) {
                        toast("请先选择开始时间");
                        return;
                    } else if ((timeFlag == 1 && startTime.getTime() > date.getTime())
                            || (timeFlag == 0 && endTime != null && date.getTime() > endTime.getTime())) {
                        toast("开始时间不能大于结束时间");
                        return;
                    } else {
                        if (timeFlag == 0) {
                            startTime = date;
                            tv_start_time.setText(DateUtils.FormatSimpleDate(date));
                        } else if (timeFlag == 1) {
                            endTime = date;
                            tv_end_time.setText(DateUtils.FormatSimpleDate(date));
                        }
                        // A query is sent only once both ends exist; the tab highlight is cleared
                        // and weekInfo becomes "0" so the server uses the date range.
                        if (startTime != null && endTime != null) {
                            if (titAdapter != null) titAdapter.clearStatus();
                            weekInfo = "0";
                            requestData();
                        }
                    }
                }
            });
        }
        // Opens on the stored date for that end of the range, or on today when none is set yet.
        if (time != null) pvTime.setTime(time);
        else pvTime.setTime(new Date());
        pvTime.show();
    }

    private void requestComPany() {
        Message msg = new Message();
        msg.arg1 = REQUESTCOMPANY;
        msg.setTarget(mHandler);
        API.getFgsOrgListByUID(msg);
    }

    private void requestProject() {
        Message msg = new Message();
        msg.arg1 = REQUESTPROJECT;
        msg.setTarget(mHandler);
        // The project list is scoped by the chosen company; an empty id is sent when no company
        // has been picked.
        if (companyId == null) companyId = "";
        API.getProListByUID(msg, PreferencesUtils.getString("brarefenUserid"), companyId);
    }

    private void requestSaleProject() {
        Message msg = new Message();
        msg.arg1 = REQUESTSALEPROJECT;
        msg.setTarget(mHandler);
        if (companyId == null) companyId = "";
        if (projectId == null) projectId = "";
        API.getSaleProListByUID(msg, PreferencesUtils.getString("brarefenUserid"), companyId, projectId);
    }

    private void requestData() {
        Message msg = new Message();
        msg.arg1 = REQUESTDATA;
        msg.setTarget(mHandler);
        // These assignments change the fields themselves, so later list requests also see ""
        // instead of null.
        if (companyId == null) companyId = "";
        if (projectId == null) projectId = "";
        if (saleProjectId == null) saleProjectId = "";
        // A one-sided range sends no request; the user is told which end is missing.
        if (startTime == null && endTime != null) {
            toast("请选择开始时间");
            return;
        } else if (startTime != null && endTime == null) {
            toast("请选择结束时间");
            return;
        }
        String startTimeStr = "", endTimeStr = "";
        if (startTime != null) {
            startTimeStr = DateUtils.FormatSimpleDate(startTime);
        }
        if (endTime != null) {
            endTimeStr = DateUtils.FormatSimpleDate(endTime);
        }
        API.getRoomPriceInfo(msg, PreferencesUtils.getString("brarefenUserid"), companyId, projectId, saleProjectId, weekInfo, startTimeStr, endTimeStr);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Open pickers are dismissed with the view so they don't stay on screen after it is
        // destroyed.
        if (optionPicker != null && optionPicker.isShowing()) optionPicker.dismiss();
        if (pvTime != null && pvTime.isShowing()) pvTime.dismiss();
    }
}
