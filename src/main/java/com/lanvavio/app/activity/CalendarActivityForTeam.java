/*
 * Builds a scrollable month-by-month day picker and hands the tapped day back to the caller.
 * onCreate reads the intent extras. CalendarAsync then builds every month grid in initData off the
 * UI thread. When that finishes, initView reverses the month list so the newest month comes first
 * and attaches a RecyclerAdapter whose rows each hold a seven-column SubRecyclerAdapter, and
 * initPrice labels today and scrolls to the month of the preselected day. Taps on selectable cells
 * reach onDaySelect through CalendarListener: single mode returns the day with result code 10000,
 * other modes disable the days before it.
 */
package com.lanvavio.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.listener.CalendarListener;
import com.lanvavio.app.mode.bean.CalendarBean;
import com.lanvavio.app.mode.bean.DateBean;
import com.lanvavio.app.util.MonthsUtils;
import com.lanvavio.app.util.MyDateUtilsl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 团队用的日历选择页面
 */
public class CalendarActivityForTeam extends AppCompatActivity implements CalendarListener {

    /**
     * Static so the static nested adapters can inflate layouts and build their grid managers;
     * onCreate sets it, and onDestroy clears it only while it still points at the instance being
     * destroyed.
     */
    private static Context mContext;
    private TabLayout roundTripTop;
    /**
     * Weekday header labels with Sunday at index 0, matching the grid, whose first column is
     * Sunday because initData uses DAY_OF_WEEK minus 1 as the count of leading blank cells.
     */
    private static String[] weeks = new String[]{"日", "一", "二", "三", "四", "五", "六"};
    LinearLayout weekLayout;
    /**
     * Holds 1 for MODE.SINGLE or 2 for MODE.ROUND, read from the "pickerMode" extra; onDaySelect
     * branches on it.
     */
    private int pickerMode;
    private DateBean roundModeDepDate;
    private DateBean roundModeBackDate;
    /**
     * Previously chosen day from the "secledDate" extra; initBundle and initData parse it by
     * position as yyyy-MM-dd, with the year at 0-4, the month at 5-7 and the day from 8 on.
     */
    private String secledDate;
    /**
     * Today as yyyy-MM-dd, written by initData and used by initPrice as the priceMap key for the
     * "今天" label.
     */
    private String dateforodaybottom;

    /**
     * Values carried in the "pickerMode" extra: SINGLE is 1, ROUND is 2.
     */
    public enum MODE{
        SINGLE(1),
        ROUND(2);

        private int iNum=0;

        private MODE(int iNum){
            this.iNum = iNum;
        }

        public int toNumber(){
            return iNum;
        }
    }

    /**
     * 从 Fragment 打开日期选择页面
     * @param fragment
     */
    public static void startForResult(Fragment fragment, int pickerMode, String secledDate, DateBean depDate, int requestCode){
        // A null depDate and an empty or null secledDate are left out of the intent entirely; the
        // result comes back to the fragment's onActivityResult under requestCode.
        Intent mIntent = new Intent(fragment.getContext(), CalendarActivityForTeam.class);
        mIntent.putExtra("pickerMode", pickerMode);
        if(depDate != null){
            mIntent.putExtra("depDate", depDate);
        }
        if(!TextUtils.isEmpty(secledDate)){
            mIntent.putExtra("secledDate", secledDate);
        }

        fragment.startActivityForResult(mIntent, requestCode);
    }


    /**
     * Puts the same extras as the Fragment overload, but the result goes to the activity's
     * onActivityResult.
     */
    public static void startForResult(Activity activity, int pickerMode, String secledDate, DateBean depDate, int requestCode){
        Intent mIntent = new Intent(activity, CalendarActivityForTeam.class);
        mIntent.putExtra("pickerMode", pickerMode);
        if(depDate != null){
            mIntent.putExtra("depDate", depDate);
        }
        if(!TextUtils.isEmpty(secledDate)){
            mIntent.putExtra("secledDate", secledDate);
        }

        activity.startActivityForResult(mIntent, requestCode);
    }

    LinearLayout containerLayout;
    RelativeLayout progressLayout;
    RecyclerView recyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * One CalendarBean per month. initData fills it in month order on the worker thread, and
     * initView later reverses it in place, so index 0 becomes the newest month while each DateBean
     * keeps its pre-reverse groupIndex.
     */
    private List<CalendarBean> calendars = new ArrayList<CalendarBean>();
    private int[] startToEndMonth = new int[]{0, 7};
    /**
     * Maps a day key to the small label under the day number; initPrice adds today's entry and
     * hands this same map object to the adapters.
     */
    private HashMap<String, String> priceMap = new HashMap<String, String>();

    RecyclerAdapter groupAdatper;

    protected Toolbar toolbar;
    protected TextView barTitle;
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.calendar_activity_layout);
        // Order matters: initBundle must run first because initData parses secledDate, and
        // containerLayout must be looked up before CalendarAsync.onPreExecute hides it.
        initBundle();
        initActionBar();
        initProgressView();
        CalendarAsync calendarAsync = new CalendarAsync();
        calendarAsync.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced the static reference, so only this instance's
        // own value is cleared.
        if (mContext == this) {
            mContext = null;
        }
    }


    private void initBundle(){
        // Falls back to single mode when the caller passed no mode.
        pickerMode = getIntent().getIntExtra("pickerMode", MODE.SINGLE.toNumber());
        roundModeDepDate = (DateBean) getIntent().getSerializableExtra("depDate");
        secledDate = getIntent().getStringExtra("secledDate");

        // 列表倒序排列，选中日期所在月份距当前月的月数即为要滚动到的位置
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(calendar.YEAR);
        int month = calendar.get(calendar.MONTH) + 1;
        // Gives the list position of the preselected month, counting back from the current month.
        // Example: with the current month at 3 in year Y and secledDate in month 11 of year Y-1,
        // the result is 1*12 + 3 - 11 = 4; positions 0 to 4 of the reversed list are months 3, 2
        // and 1 of Y, then 12 and 11 of Y-1.
        nScoll = (year - Integer.valueOf(secledDate.substring(0,4))) * 12 + month
                -Integer.valueOf(secledDate.substring(5,7));
    }
    /**
     * Repeats the scroll to the preselected month that initPrice performs once loading ends.
     */
    public void go(View view) {
        move(nScoll);
    }
    /**
     * Target adapter position, kept so RecyclerViewListener can finish a scroll that needs two
     * steps.
     */
    private int mIndex = 0;
    private int nScoll =0;

    /**
     * 将列表定位到指定的的位置
     *
     * @param position
     */
    private void move(int position) {
        // Stops any fling in progress, so the visible positions read next are not still moving.
        mIndex = position;
        recyclerView.stopScroll();
        moveToPosition(mIndex);
    }

    /**
     * 将列表定位到指定的位置
     *
     * @param n
     */
    private void moveToPosition(int n) {
        // 先从RecyclerView的LayoutManager中获取第一项和最后一项的Position
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        // scrollToPosition scrolls only as far as needed to make an item visible. A target above
        // the screen therefore lands at the top edge, but a target below lands at the bottom edge;
        // that last case sets move so RecyclerViewListener can lift the item to the top on the
        // next scroll callback.
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        // 然后区分情况
        if (n <= firstItem) {
            // 当要置顶的项在当前显示的第一个项的前面时
            recyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = recyclerView.getChildAt(n - firstItem).getTop();
            // Child views are indexed from the first visible item, so the child index is n -
            // firstItem. For example, first visible 2 and target 4 gives child 2, and scrolling by
            // its top offset brings it to the top edge.
            recyclerView.scrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            recyclerView.scrollToPosition(n);
            // 滚动监听里再把该项移到顶部
            move = true;
        }
    }

    /**
     * Second step of moveToPosition: after scrollToPosition brings the target onto screen, this
     * scrolls it to the top.
     */
    class RecyclerViewListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (move) {
                // The flag is cleared before scrollBy, because scrollBy fires onScrolled again and
                // would otherwise repeat this step.
                move = false;
                int n = mIndex - mLinearLayoutManager.findFirstVisibleItemPosition();
                // If the target is not yet laid out among the children, nothing is scrolled, and
                // since the flag is already cleared, the step is not retried.
                if (0 <= n && n < recyclerView.getChildCount()) {
                    int top = recyclerView.getChildAt(n).getTop();
                    recyclerView.scrollBy(0, top);
                }
            }
        }
    }

    /**
     * The support action bar's own title is blanked and the text goes into the custom bar_title
     * view; the up arrow enabled here is handled in onOptionsItemSelected.
     */
    public void initActionBar() {
        toolbar = (Toolbar) findViewById(R.id.base_toolbar);
        barTitle = (TextView) findViewById(R.id.bar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        setBarTitle("选择日期");
        setBarBack(true);
    }





    private void initProgressView() {
        containerLayout = (LinearLayout) findViewById(R.id.container_ll);
    }

    private Boolean isShowToday;
    /**
     * The chained assignment starts both flags at false. moveToPosition sets move and
     * RecyclerViewListener consumes it; initData sets isShowToday when it builds today's cell, and
     * initPrice runs only if it is set.
     */
    private Boolean move = isShowToday = false;




    /**
     * Runs on the CalendarAsync worker thread and touches no views; it only fills calendars,
     * dateforodaybottom and isShowToday. instance holds the current time and is the cutoff for
     * selectable days, while today is moved to the first month of the range and cloned once for
     * each month.
     */
    private void initData() {
        Calendar instance = Calendar.getInstance();
        Date date = new Date();
        instance.setTime(date);

        Calendar instanceForRan = Calendar.getInstance();
        final Calendar today = instanceForRan;

        SimpleDateFormat formattodaytop = new SimpleDateFormat("yyyy-MM");
        // The current month as yyyy-MM, passed to MonthsUtils together with the first month of the
        // range to get how many month grids to build.
        String dateforodaytop = formattodaytop.format(today.getTime());

        SimpleDateFormat formattodaybottom = new SimpleDateFormat("yyyy-MM-dd");
         dateforodaybottom = formattodaybottom.format(today.getTime());

        // 日历从 2016 年 1 月开始
        today.setTime(MyDateUtilsl.str2Date("2016-01-01 00:02:26.111"));
        int months = MonthsUtils.dispersionMonths2(dateforodaytop, "2016-01");
        
        // Each pass builds grid i, offset by i months from the start month, so calendars ends up
        // in ascending month order.
        for (int i = 0; i < months; i++) {
            CalendarBean calendarBean = new CalendarBean();
            Calendar currentCalendar;

            {
                // Cloned so the start calendar never moves, and each month is offset from the same
                // base.
                currentCalendar = (Calendar) today.clone();
                // 获取当前年份、月份、日期
                int currentYear = currentCalendar.get(Calendar.YEAR);
                int currentMonth = currentCalendar.get(Calendar.MONTH);
                int currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH);
                // 往后推 i 个月
                currentCalendar.add(Calendar.MONTH, i);
                // 设置时间为一个月的第一天
                currentCalendar.set(Calendar.DAY_OF_MONTH, 1);

                // The title is the year, "年", the 1-based month and "月", because Calendar.MONTH
                // counts from 0.
                calendarBean.setYear(currentCalendar.get(Calendar.YEAR));
                calendarBean.setMonth(currentCalendar.get(Calendar.MONTH) + 1);
                calendarBean.setShownTitle(calendarBean.getYear() + "年" + (calendarBean.getMonth()) + "月");

                int days = 0;
                // 获取第一天是星期几(星期天为一周开头，值为0)
                int week = currentCalendar.get(Calendar.DAY_OF_WEEK) - 1;
                // 回滚到本月最后一天
                currentCalendar.roll(Calendar.DATE, -1);
                // 得到一共多少天
                days = currentCalendar.get(Calendar.DAY_OF_MONTH);
                // Rolling DATE wraps within the month, so rolling day 1 back by one lands on the
                // month's last day without changing the month. days is therefore the month length,
                // and currentCalendar now sits on that last day.
                List<DateBean> dateBeans = new ArrayList<DateBean>();
                int row = 0;  //行数
                // A month needs week leading blanks plus days cells. More than 35 cells needs a
                // sixth row; otherwise 5 rows are used, even when 4 would fit. Example: a 31-day
                // month starting on Friday has week 5 and needs 36 cells, so 42 are built; a
                // 28-day month starting on Sunday still gets 35.
                if(days + week > 35){
                    row = 6;
                }else{
                    row = 5;
                }
                for (int j = 0; j < row * 7; j++) {
                    DateBean dateBean = new DateBean();
                    dateBean.setGroupIndex(i);
                    dateBean.setChildIndex(j);
                    // Each cell clones the last-day calendar, so changes stay within that cell.
                    Calendar tempCalendar = (Calendar) currentCalendar.clone();

                    if (j < week) {
                        // 不可选 前面空出来的天数显示上月的日期
                        dateBean.setCanSelect(false);
                        // Both padding branches step into the next month and set the day to 1 -
                        // (days + week) + j, which puts the next month's day 1 at cell days +
                        // week. Lenient Calendar carries non-positive days back into earlier
                        // months. Example: days 31 and week 5 give day -35 for cell 0, which is
                        // five days before this month's day 1.
                        tempCalendar.add(Calendar.MONTH, 1);
                        tempCalendar.set(Calendar.DATE, 1 - (days + week) + j);

                        dateBean.setShownDay(String.valueOf(tempCalendar.get(Calendar.DAY_OF_MONTH)));
                        dateBean.setNongliDay("");

                        // Padding cells get no year, month, day or saver calendar;
                        // setCalendarEnableRange uses that missing calendar to keep them
                        // unselectable.
                        dateBeans.add(dateBean);
                    } else if (j >= days + week) {
                        // 不可选 后面空出来的天数显示下月的日期
                        dateBean.setCanSelect(false);
                        tempCalendar.add(Calendar.MONTH, 1);
                        tempCalendar.set(Calendar.DATE, 1 - (days + week) + j);

                        dateBean.setShownDay(String.valueOf(tempCalendar.get(Calendar.DAY_OF_MONTH)));
                        dateBean.setNongliDay("");

                        dateBeans.add(dateBean);
                    } else {
                        // Cell week holds day 1, so cell j holds day j - week + 1.
                        int nDay = 1 - week + j;
                        tempCalendar.set(Calendar.DATE, nDay);

                        dateBean.setShownDay(String.valueOf(tempCalendar.get(Calendar.DAY_OF_MONTH)));
                        dateBean.setYear(tempCalendar.get(Calendar.YEAR));
                        dateBean.setMonth(tempCalendar.get(Calendar.MONTH) + 1);
                        dateBean.setDay(tempCalendar.get(Calendar.DAY_OF_MONTH));
                        dateBean.setDayOfWeek(tempCalendar.get(Calendar.DAY_OF_WEEK));
                        int year = tempCalendar.get(Calendar.YEAR);
                        int month = tempCalendar.get(Calendar.MONTH) + 1;
                        int day = tempCalendar.get(Calendar.DAY_OF_MONTH);

                        // The cell whose year, month and day match secledDate gets the
                        // before-checked mark, which SubRecyclerAdapter draws as a circle behind
                        // the day number.
                        int pstyear = Integer.parseInt(secledDate.substring(0,4));
                        int pstmonth = Integer.valueOf(secledDate.substring(5,7));
                        int pstday = Integer.valueOf(secledDate.substring(8));
                        if(year ==pstyear && month == pstmonth  &&  day==pstday ){
                            dateBean.setBeforeCheckde(true);
                        }else{
                            dateBean.setBeforeCheckde(false);
                        }

                        // Today is matched by year, month and day first, so its selectability does
                        // not depend on the time-of-day fields that before() compares. Earlier
                        // days are selectable; later days are not.
                        if (tempCalendar.get(Calendar.YEAR) == instance.get(Calendar.YEAR)
                                && tempCalendar.get(Calendar.MONTH) + 1 == instance.get(Calendar.MONTH) + 1
                                && tempCalendar.get(Calendar.DAY_OF_MONTH) == instance.get(Calendar.DAY_OF_MONTH)) {
                            dateBean.setCanSelect(true);
                            isShowToday = true;
                        } else if(tempCalendar.before(instance)) {
                            dateBean.setCanSelect(true);
                        }else{
                            dateBean.setCanSelect(false);
                        }

                        // Kept for setCalendarEnableRange, which compares cells by this calendar.
                        dateBean.setSaverCalendar(tempCalendar);
                        dateBeans.add(dateBean);
                    }
                }
                calendarBean.setDateBeans(dateBeans);
                calendars.add(calendarBean);
            }


        }

    }

    private void initView() {
        weekLayout = (LinearLayout) findViewById(R.id.week_layout);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_calendar);
        mLinearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        // Puts the newest month first. groupIndex is not updated, so a day's list position is size
        // - 1 - groupIndex.
        Collections.reverse(calendars);
        groupAdatper = new RecyclerAdapter(calendars, this);
        recyclerView.setAdapter(groupAdatper);

        recyclerView.addOnScrollListener(new RecyclerViewListener());
        // Rebuilds the header as seven equal-weight labels, with Sunday (0) and Saturday (6) in
        // red, the same red used for weekend day numbers.
        weekLayout.removeAllViews();
        for (int week = 0; week < weeks.length; week++) {
            TextView text = new TextView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            text.setLayoutParams(params);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setText(weeks[week]);
            if (week == 0 || week == weeks.length - 1) {
                text.setTextColor(Color.parseColor("#D83939"));
            } else {
                text.setTextColor(Color.parseColor("#111111"));
            }
            weekLayout.addView(text);
        }

    }

    public void setBarTitle(String title) {
        barTitle.setText(title);
    }

    public void setBarBack(boolean isShow) {
        if (isShow) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    /**
     * Acts only when initData built today's cell, so the automatic scroll to nScoll happens only
     * in that case. The 50 ms wait runs on a new thread, and the adapter update and scroll are
     * posted back to the UI thread.
     */
    private void initPrice(){
        if(isShowToday == true) {
            priceMap.put(dateforodaybottom, "今天");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(50);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Every month row is rebound with the new labels before the list
                                // scrolls.
                                groupAdatper.updateForPrice(priceMap);
                                move(nScoll);
                            }
                        });

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * One row per month; each row binds its month's DateBeans into its own day grid.
     */
    public static class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int TYPE_CONTENT = 1;

        /**
         * The constructor stores the activity's calendars list itself, so edits made by
         * setCalendarEnableRange appear after notifyDataSetChanged.
         */
        private List<CalendarBean> results = new ArrayList<CalendarBean>();
        private HashMap<String, String> priceMap = new HashMap<String, String>();
        private CalendarListener calendarListener;

        public RecyclerAdapter(List<CalendarBean> resultItems, CalendarListener calendarListener) {
            results = resultItems;
            this.calendarListener = calendarListener;
        }
        /**
         * Replaces the map reference and rebinds every row, which passes the map on to each
         * month's SubRecyclerAdapter.
         */
        public void updateForPrice(HashMap<String, String> priceMap){
            this.priceMap = priceMap;
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return TYPE_CONTENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(mContext).inflate(R.layout.calendar_group_item, parent, false);
            return new CalendarViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            initItemView(holder, position, results.get(position));
        }

        @Override
        public int getItemCount() {

            return results != null ? results.size() : 0;
        }

        /**
         * A recycled row keeps its grid adapter; binding just swaps in the new month's day list
         * and the current label map.
         */
        private void initItemView(RecyclerView.ViewHolder holder, int position, CalendarBean calendarBean) {
            CalendarViewHolder viewHolder = (CalendarViewHolder) holder;
            viewHolder.mTitle.setText(calendarBean.getShownTitle());
            viewHolder.subAdapter.showResult(calendarBean.getDateBeans(),priceMap);
        }

        /**
         * Each holder builds its seven-column grid and SubRecyclerAdapter once; subResults is only
         * the empty starting list and is replaced on the first bind.
         */
        class CalendarViewHolder extends RecyclerView.ViewHolder {
            TextView mTitle;
            RecyclerView recyclerView;
            List<DateBean> subResults = new ArrayList<DateBean>();
            SubRecyclerAdapter subAdapter;

            public CalendarViewHolder(View itemView) {
                super(itemView);
                mTitle = (TextView) itemView.findViewById(R.id.month_title);
                recyclerView = (RecyclerView) itemView.findViewById(R.id.month_recycler);

                GridLayoutManager manager = new GridLayoutManager(mContext, 7);
                recyclerView.setLayoutManager(manager);
                subAdapter = new SubRecyclerAdapter(subResults,calendarListener);
                recyclerView.setAdapter(subAdapter);
            }
        }


    }

    /**
     * One cell per DateBean: 35 or 42 per month, including the padding days.
     */
    public static class SubRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<DateBean> results = new ArrayList<DateBean>();
        private HashMap<String, String> priceMap = new HashMap<String, String>();
        private CalendarListener calendarListener;

        public SubRecyclerAdapter(List<DateBean> resultItems, CalendarListener calendarListener) {
            results = resultItems;
            this.calendarListener = calendarListener;
        }


        /**
         * Replaces both references and redraws every cell of the grid.
         */
        public void showResult(List<DateBean> dateBeans, HashMap<String, String> priceMap) {
            results = dateBeans;
            this.priceMap = priceMap;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(mContext).inflate(R.layout.calendar_child_item, parent, false);
            return new SubCalendarViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            initItemView(holder, position, results.get(position));
        }

        @Override
        public int getItemCount() {

            return results != null ? results.size() : 0;
        }

        private void initItemView(RecyclerView.ViewHolder holder, int position, final DateBean bean) {
            SubCalendarViewHolder viewHolder = (SubCalendarViewHolder) holder;
            viewHolder.mDay.setText(bean.getShownDay());
            // Label priority: a priceMap entry keyed by the bean's format tag comes first, then
            // the special-day tag, then the lunar day, which is empty for padding cells.
            if(priceMap != null && !TextUtils.isEmpty(priceMap.get(bean.getFomartTag()))){
                viewHolder.mSubDay.setText(priceMap.get(bean.getFomartTag()));

            }else if(!TextUtils.isEmpty(bean.getSpecialDayTag())){
                viewHolder.mSubDay.setText(bean.getSpecialDayTag());
            }else{
                viewHolder.mSubDay.setText(bean.getNongliDay());
            }
            // Reset on every bind because cell views are reused across days and months.
            viewHolder.mGovHolidayHint.setVisibility(View.INVISIBLE);
            // Unselectable days are grey. Selectable days show a rest or work-day hint first;
            // failing that, Sunday (1) and Saturday (7) are red.
            if (!bean.isCanSelect()) {
                viewHolder.mDay.setTextColor(Color.parseColor("#D5D5D5"));
            } else {
                if (bean.isGovHoliday()) {
                    viewHolder.mGovHolidayHint.setVisibility(View.VISIBLE);
                    viewHolder.mGovHolidayHint.setText("休");
                    viewHolder.mGovHolidayHint.setTextColor(Color.parseColor("#D83939"));
                    viewHolder.mDay.setTextColor(Color.parseColor("#D83939"));
                } else if (bean.isGovHolidayWork()) {
                    viewHolder.mGovHolidayHint.setVisibility(View.VISIBLE);
                    viewHolder.mGovHolidayHint.setText("班");
                    viewHolder.mGovHolidayHint.setTextColor(Color.parseColor("#111111"));
                    viewHolder.mDay.setTextColor(Color.parseColor("#111111"));
                } else {
                    if (bean.getDayOfWeek() == 1 || bean.getDayOfWeek() == 7) {
                        viewHolder.mDay.setTextColor(Color.parseColor("#D83939"));
                    } else {
                        viewHolder.mDay.setTextColor(Color.parseColor("#111111"));
                    }
                }

            }
            // The check state styles the whole cell, while the before-checked state styles only
            // the day number.
            if (bean.isCheck()) {
                viewHolder.itemView.setBackgroundResource(R.drawable.calendar_check_bg);
            } else {
                viewHolder.itemView.setBackgroundColor(Color.parseColor("#00000000"));
            }
            if(bean.isBeforeCheckde() == true){
                viewHolder.mDay.setBackgroundResource(R.drawable.btn_yuan_bg_forsecledday);
            }else{
                viewHolder.mDay.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            // The listener is replaced on every bind and reads isCanSelect at tap time, so
            // disabled cells ignore taps.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.isCanSelect()) {
                        calendarListener.onDaySelect(bean);
                    }
                }
            });
        }

        static class SubCalendarViewHolder extends RecyclerView.ViewHolder {
            TextView mDay;
            TextView mGovHolidayHint;
            TextView mSubDay;

            public SubCalendarViewHolder(View itemView) {
                super(itemView);
                mDay = (TextView) itemView.findViewById(R.id.day);
                mSubDay = (TextView) itemView.findViewById(R.id.subday);
                mGovHolidayHint = (TextView) itemView.findViewById(R.id.gov_holiday_hint);
            }
        }


    }

    /**
     * Single mode returns the bean under "resultDate" with result code 10000 and closes. Any other
     * mode value narrows the range and keeps the picker open.
     */
    @Override
    public void onDaySelect(DateBean dateBean) {

        if (pickerMode == MODE.SINGLE.toNumber()) {
            Intent data = new Intent();
            data.putExtra("resultDate", dateBean);
            setResult(10000, data);
            finish();
        }else{
            setCalendarEnableRange(dateBean);
        }
    }

    /**
     * 所选日期之前的日期都设为不可选，并滚动到所选日期所在的月份
     */
    private void setCalendarEnableRange(DateBean beforeDateBean) {
        // A day before the chosen one becomes unselectable; every day on or after it becomes
        // selectable, whatever its earlier state. The chosen day is not before itself, so it stays
        // selectable, and padding cells without a calendar are always disabled.
        Iterator<CalendarBean> it = calendars.iterator();
        while (it.hasNext()) {
            CalendarBean calendarBeanIt = it.next();
            for (DateBean dateBean : calendarBeanIt.getDateBeans()) {
                 if(dateBean.getSaverCalendar() != null){
                    if(dateBean.getSaverCalendar().before(beforeDateBean.getSaverCalendar())){
                        dateBean.setCanSelect(false);
                    }else{
                        dateBean.setCanSelect(true);
                    }
                }else{
                    dateBean.setCanSelect(false);
                }
            }
        }
        groupAdatper.notifyDataSetChanged();
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Converts the pre-reverse groupIndex into a list position. Example: with 10 months and
        // groupIndex 2, the month sits at position 10 - 1 - 2 = 7 and is scrolled to the top edge.
        layoutManager.scrollToPositionWithOffset(calendars.size() - 1 - beforeDateBean.getGroupIndex(), 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Finishing without setResult gives the caller RESULT_CANCELED.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the container while initData runs on the worker thread, then builds the views on the
     * UI thread.
     */
    class CalendarAsync extends AsyncTask<Void, Integer, Boolean> {
        @Override
        protected void onPreExecute() {
            containerLayout.setVisibility(View.GONE);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean isSuccess = true;
            // Any exception from initData becomes false instead of crashing the worker; months
            // added before the failure stay in calendars.
            try {
                initData();
            } catch (Exception e) {
                isSuccess = false;
            }
            return isSuccess;
        }


        @Override
        protected void onPostExecute(Boolean result) {
            // initView must run before initPrice, which uses groupAdatper and, through move,
            // recyclerView and the layout manager.
            containerLayout.setVisibility(View.VISIBLE);
            initView();
            initPrice();
        }
    }
}
