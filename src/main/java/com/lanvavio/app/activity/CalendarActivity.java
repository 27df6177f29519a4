/*
 * A date picker screen that builds one grid of day cells for every month from January 2016 up to
 * the month reported by MonthsUtils, then shows them newest month first as a vertical list of
 * seven-column grids. The caller passes a mode and a "yyyy-MM-dd" style selected date. onCreate
 * reads those extras and then starts CalendarAsync, which fills the calendars list off the main
 * thread. On completion it builds the views, labels today, and scrolls to the selected date's
 * month. A tap either returns the day to the caller or, in the other mode, limits the selectable
 * days to that day and later. The static mContext is shared with the nested adapters, which use it
 * to inflate their rows.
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
import android.widget.Toast;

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
import java.util.List;

public class CalendarActivity extends AppCompatActivity implements CalendarListener {

	/**
	 * Taken from the "pickerMode" extra, defaulting to 1; it is compared with
	 * MODE.SINGLE.toNumber() in onDaySelect.
	 */
	private int pickerMode;

	private DateBean roundModeDepDate;
	private DateBean roundModeBackDate;
	private String secledDate;

	private TabLayout roundTripTop;
	RelativeLayout progressLayout;
	LinearLayout containerLayout;

	private List<CalendarBean> calendars = new ArrayList<>();
	private static String[] weeks = { "日", "一", "二", "三", "四", "五", "六" };
	protected Toolbar toolbar;
	protected TextView barTitle;
	private int[] startToEndMonth = { 0, 7 };
	private HashMap<String, String> priceMap = new HashMap<String, String>();
	private Handler mHandler = new Handler();
	LinearLayout weekLayout;
	private Boolean isShowToday = false;
	RecyclerView recyclerView;
	RecyclerAdapter groupAdatper;
	private LinearLayoutManager mLinearLayoutManager;
	private String dateforodaybottom;
	/**
	 * Static so that the static nested adapters can inflate layouts; it is set in onCreate and
	 * cleared in onDestroy.
	 */
	private static Context mContext;

	/**
	 * Stores extraValue under "depDate" and extraKey under "secledDate", each only when present;
	 * initBundle parses "secledDate" unconditionally, so callers must pass a non-empty date
	 * string.
	 */
	public static void startForResult(Fragment activity, int mode, String extraKey, DateBean extraValue, int request) {
		Intent intent = new Intent(activity.getContext(), CalendarActivity.class);
		intent.putExtra("pickerMode", mode);
		if (extraValue != null) {
			intent.putExtra("depDate", extraValue);
		}
		if (!TextUtils.isEmpty(extraKey)) {
			intent.putExtra("secledDate", extraKey);
		}
		activity.startActivityForResult(intent, request);
	}

	/**
	 * Same as the Fragment overload, but launched from an Activity, which receives the result in
	 * its own onActivityResult.
	 */
	public static void startForResult(Activity activity, int mode, String extraKey, DateBean extraValue, int request) {
		Intent intent = new Intent(activity, CalendarActivity.class);
		intent.putExtra("pickerMode", mode);
		if (extraValue != null) {
			intent.putExtra("depDate", extraValue);
		}
		if (!TextUtils.isEmpty(extraKey)) {
			intent.putExtra("secledDate", extraKey);
		}
		activity.startActivityForResult(intent, request);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.calendar_activity_layout);
		initBundle();
		initActionBar();
		initProgressView();
		// initData runs on the AsyncTask's worker thread; the views it feeds are only built in
		// onPostExecute.
		new CalendarAsync().execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only clears the reference if it still points at this instance, so a newer instance that
		// has already replaced it keeps its context.
		if (mContext == this) {
			mContext = null;
		}
	}

	/**
	 * move marks a pending second alignment for RecyclerViewListener, mIndex is the target list
	 * position, and nScoll is the number of months between now and the selected date.
	 */
	private Boolean move = false;
	private int mIndex = 0;
	private int nScoll=0;

	private void initBundle() {

		pickerMode =	getIntent().getIntExtra("pickerMode", 1);
		roundModeDepDate = (DateBean) getIntent().getSerializableExtra("depDate");
		secledDate = getIntent().getStringExtra("secledDate");

		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month=c.get(Calendar.MONTH)+1;
		// secledDate must hold the year at characters 0-4 and the month at 5-7, as in
		// "yyyy-MM-dd". For example, with the current month 5 and a selected month 3 of the
		// previous year, nScoll = 1*12 + 5 - 3 = 14. In the reversed list that is 14 rows back
		// from the newest month.
		int ysomerang=Integer.valueOf(secledDate.substring(0, 4));
		int ymonthrang=Integer.valueOf(secledDate.substring(5, 7));
		nScoll=(year-ysomerang)*12+month-ymonthrang;

	}
	public void go(View view) {

		move(Integer.valueOf(nScoll));
	}

	/**
	 * stopScroll first, so that an ongoing fling does not carry the list past the target after the
	 * jump.
	 */
	private void move(int n) {
		mIndex = n;
		recyclerView.stopScroll();
		moveToPosition(n);
	}

	private void moveToPosition(int n) {
		int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
		int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
		// scrollToPosition on an item at or above the first visible one places it at the top.
		if (n <= firstItem) {
			recyclerView.scrollToPosition(n);
		} else if (n <= lastItem) {
			int top = recyclerView.getChildAt(n - firstItem).getTop();
			recyclerView.scrollBy(0, top);
		} else {
			// For an item below the viewport, scrollToPosition only brings it into view at the
			// bottom. The move flag lets the scroll listener finish aligning it to the top once it
			// has been laid out.
			recyclerView.scrollToPosition(n);
			move = true;
		}
	}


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

	/**
	 * Runs on the background thread and appends to calendars, so calendars must not be read until
	 * onPostExecute. Group index i counts months upward from the 2016 start, so index 0 is the
	 * oldest month.
	 */
	private void initData() {
		Calendar now = Calendar.getInstance();
		Date now1= new Date();

		now.setTime(now1);

		Calendar nowcal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		String nowFormat = sdf.format(nowcal.getTime());
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
		dateforodaybottom = sdf1.format(nowcal.getTime());
		Calendar start = (Calendar) nowcal.clone();
		start.setTime(MyDateUtilsl.str2Date( "2016-01-01 00:02:26.111"));
		int startMonth = MonthsUtils.dispersionMonths2(nowFormat, "2016-01");

		for (int i = 0; i < startMonth; i++) {
			CalendarBean calendarBean = new CalendarBean();
			Calendar calendar = (Calendar) start.clone();
			int y = calendar.get(Calendar.YEAR);
			int m = calendar.get(Calendar.MONTH);
			int d = calendar.get(Calendar.DAY_OF_MONTH);

			// calendar is a fresh clone each pass, so adding i months moves i months past the
			// start month, and the next line pins it to the 1st.
			calendar.add(Calendar.MONTH, i);
			calendar.set(Calendar.DAY_OF_MONTH, 1);

			calendarBean.setYear(calendar.get(Calendar.YEAR));
			calendarBean.setMonth(calendar.get(Calendar.MONTH) + 1);
			calendarBean.setShownTitle(calendarBean.getYear() + "年" + calendarBean.getMonth() + "月");

			// 当月1号是周几
			int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
			// 获得当月的天数
			calendar.roll(Calendar.DAY_OF_MONTH, -1);
			int maxDays = calendar.get(Calendar.DAY_OF_MONTH);
			List<DateBean> results = new ArrayList<DateBean>();

			int nxRowCount = 5;
			// Five rows of seven hold 35 cells. A 31-day month whose 1st falls on a Friday (week
			// 5) needs 5 + 31 = 36 cells, so it gets six rows.
			if (week + maxDays > 35) {
				nxRowCount = 6;
			}

			for (int j = 0; j < (7 * nxRowCount); j++) {
				DateBean dateBean = new DateBean();

				dateBean.setGroupIndex(i);
				dateBean.setChildIndex(j);

				Calendar calendarDay = (Calendar) calendar.clone();
				// Cells before the 1st are never selectable and get no saved Calendar.
				// setCalendarEnableRange relies on that null to keep them disabled.
				if (j < week) {
					// 月初前的补位（上月日期，不可选）
					dateBean.setCanSelect(false);
					calendarDay.add(Calendar.MONTH, 1);
					int maybeDay = j - maxDays - week + 1;
					calendarDay.set(Calendar.DAY_OF_MONTH, maybeDay);
					dateBean.setShownDay(String.valueOf(calendarDay.get(Calendar.DAY_OF_MONTH)));

					dateBean.setNongliDay("");
					results.add(dateBean);
				} else if (j >= week + maxDays) {
					// 月末后的补位（下月日期，不可选）
					dateBean.setCanSelect(false);
					calendarDay.add(Calendar.MONTH, 1);
					// calendarDay starts on the month's last day and is moved one month on, so
					// maybeDay counts 1, 2, ... of the next month. For example, with week 3 and
					// maxDays 30, cell 33 shows 1.
					int maybeDay = j - maxDays - week + 1;
					calendarDay.set(Calendar.DAY_OF_MONTH, maybeDay);

					dateBean.setShownDay(String.valueOf(calendarDay.get(Calendar.DAY_OF_MONTH)));

					dateBean.setNongliDay("");
					results.add(dateBean);
				} else {
					// 正常状态
					int currentDay = j - week + 1;
					calendarDay.set(Calendar.DAY_OF_MONTH, currentDay);

					dateBean.setShownDay(String.valueOf(calendarDay.get(Calendar.DAY_OF_MONTH)));
					dateBean.setYear(calendarDay.get(Calendar.YEAR));
					dateBean.setMonth(calendarDay.get(Calendar.MONTH) + 1);
					dateBean.setDay(calendarDay.get(Calendar.DAY_OF_MONTH));
					dateBean.setDayOfWeek(calendarDay.get(Calendar.DAY_OF_WEEK));

					int fromY = calendarDay.get(Calendar.YEAR);
					int fromM = calendarDay.get(Calendar.MONTH) + 1;
					int fromD = calendarDay.get(Calendar.DAY_OF_MONTH);

					// The selected date is re-parsed for every in-month cell; the day part is
					// everything from index 8 onward.
					int secoldepY= Integer.parseInt(secledDate.substring(0, 4));
					int secoldepM= Integer.valueOf(secledDate.substring(5, 7));
					int secoldepD= Integer.valueOf(secledDate.substring(8));

					if (fromY == secoldepY && fromM == secoldepM && fromD == secoldepD) {
						dateBean.setBeforeCheckde(true);
					} else {
						dateBean.setBeforeCheckde(false);
					}

					// 当前的日期
					if (calendarDay.get(Calendar.YEAR) == now.get(Calendar.YEAR)
							&& calendarDay.get(Calendar.MONTH) + 1 == now.get(Calendar.MONTH) + 1
							&& calendarDay.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DATE)) {
						dateBean.setCanSelect(true);
						isShowToday = true;
					} else if (calendarDay.before(now)) {
						dateBean.setCanSelect(true);
					} else {
						dateBean.setCanSelect(false);
					}

					dateBean.setSaverCalendar(calendarDay);
					results.add(dateBean);
				}
			}
			calendarBean.setDateBeans(results);
			calendars.add(calendarBean);
		}
	}

	/**
	 * Must run after initData has finished. calendars is reversed in place, so position 0 becomes
	 * the newest month, and the adapter shares this same list object.
	 */
	private void initView() {

		weekLayout = (LinearLayout) findViewById(R.id.week_layout);
		recyclerView = (RecyclerView) findViewById(R.id.recycler_calendar);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
       mLinearLayoutManager = layoutManager;
		recyclerView.setLayoutManager(layoutManager);
		Collections.reverse(calendars);
		groupAdatper = new RecyclerAdapter(calendars, this);
		recyclerView.setAdapter(groupAdatper);

		recyclerView.addOnScrollListener( new RecyclerViewListener());

		weekLayout.removeAllViews();
		for (int i = 0; i < weeks.length; i++) {
			TextView textView = new TextView(this);
			LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,
					1f);
			textView.setLayoutParams(lParams);
			textView.setGravity(Gravity.CENTER);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			textView.setText(weeks[i]);
			// The first and last header columns are Sunday and Saturday, matching the week index
			// computed from DAY_OF_WEEK - 1.
			if (i == 0 || i == weeks.length - 1) {
				textView.setTextColor(Color.parseColor("#D83939"));
			} else {
				textView.setTextColor(Color.parseColor("#111111"));
			}
			weekLayout.addView(textView);
		}
	}

	class RecyclerViewListener extends RecyclerView.OnScrollListener{


		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			// Consumes the flag set by moveToPosition. After scrollToPosition has laid out the
			// target, it scrolls by the target's top offset so the month starts at the top of the
			// list.
			if (move) {
				move = false;
				int n = mIndex - mLinearLayoutManager.findFirstVisibleItemPosition();
				if (0 <= n && n < recyclerView.getChildCount()) {
					int top = recyclerView.getChildAt(n).getTop();
					recyclerView.scrollBy(0, top);
				}
			}
		}
	}

	public void setBarTitle(String title) {
		barTitle.setText(title);
	}

	public void setBarBack(boolean bool) {
		if (bool) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} else {
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		}
	}

	/**
	 * Puts "今天" into the price map under today's "yyyy-MM-dd" key. After roughly 50 ms a
	 * background thread posts the adapter refresh and the scroll to nScoll onto the UI thread. If
	 * today's cell was not built, neither the label nor the initial scroll happens.
	 */
	private void initPrice() {
		if (isShowToday) {
			priceMap.put(dateforodaybottom, "今天");
			new Thread(new Runnable() {
				public void run() {
					try {
						Thread.sleep(50);
						runOnUiThread(new Runnable() {
							public void run() {
								groupAdatper.updateForPrice(priceMap);

								move(nScoll);
							}
						});
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
				}
			}).start();

		}
	}

	@Override
	public void onDaySelect(DateBean dateBean) {
		// In single mode the tapped day is returned as "resultDate" with result code 10001 and the
		// screen closes. Any other mode keeps the screen open and narrows the range instead.
		if (pickerMode == MODE.SINGLE.toNumber() ) {
			Intent intent = new Intent();
			intent.putExtra("resultDate", dateBean);
			setResult(10001, intent);
			finish();
		} else {
			setCalendarEnableRange(dateBean);

		}
	}
	/**
	 * 设置项目内选择范围
	 */
	private void setCalendarEnableRange(DateBean depDate) {
		// Days before the chosen day become unselectable, while the chosen day and every later
		// day, including future ones, become selectable. Filler cells with no saved Calendar are
		// always disabled.
		for (CalendarBean calendarBean : calendars) {
			for (DateBean bean : calendarBean.getDateBeans()) {
				if (bean.getSaverCalendar()!=null) {
					if (bean.getSaverCalendar().before(depDate.getSaverCalendar())) {
						bean.setCanSelect(false);
					} else {
						bean.setCanSelect(true);
					}
				}else {
					bean.setCanSelect(false);
				}
			}
		}
		groupAdatper.notifyDataSetChanged();

		LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
		// Group indexes count from the oldest month, but the list is reversed. With 100 months,
		// for example, group index 99 sits at position 100 - 1 - 99 = 0.
		layoutManager.scrollToPositionWithOffset(calendars.size() - 1 - depDate.getGroupIndex(), 0);

	}


	public static class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		private static final int TYPE_CONTENT = 1;
		private List<CalendarBean> results = new ArrayList<>();
		private CalendarListener calendarListener;
		private HashMap<String, String> priceMap = new HashMap<String, String>();

		public RecyclerAdapter(List<CalendarBean> newResult, CalendarListener calendarListener) {
			results = newResult;
			this.calendarListener = calendarListener;
		}

		/**
		 * The map reference is shared rather than copied. Rebinding every month row passes it on
		 * to each grid's SubRecyclerAdapter.
		 */
		public void updateForPrice(HashMap<String, String> priceMap) {
			this.priceMap = priceMap;
			notifyDataSetChanged();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(mContext).inflate(R.layout.calendar_group_item, parent, false);
			return new CalendarViewHolder(itemView);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			initItemView(holder, position, results.get(position));
		}

		@Override
		public int getItemCount() {
			return results != null ? results.size() : 0;
		}

		private void initItemView(RecyclerView.ViewHolder holder, int position, CalendarBean item) {
			CalendarViewHolder groupHolder = (CalendarViewHolder) holder;

			groupHolder.mTitle.setText(item.getShownTitle());

			// Each month row reuses its own grid adapter and swaps in the bound month's cells, so
			// a recycled row shows the new month.
			groupHolder.subAdapter.showResult(item.getDateBeans(), priceMap);
		}

		@Override
		public int getItemViewType(int position) {
			return RecyclerAdapter.TYPE_CONTENT;
		}

		class CalendarViewHolder extends RecyclerView.ViewHolder {

			TextView mTitle;
			RecyclerView recyclerView;
			/**
			 * Starts empty; the grid gets its data only when onBindViewHolder calls showResult.
			 */
			List<DateBean> subResults = new ArrayList<>();
			SubRecyclerAdapter subAdapter;

			public CalendarViewHolder(View itemView) {
				super(itemView);
				mTitle = (TextView) itemView.findViewById(R.id.month_title);
				recyclerView = (RecyclerView) itemView.findViewById(R.id.month_recycler);
				int spanCount = 7; // 7列
				GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, spanCount);
				recyclerView.setLayoutManager(gridLayoutManager);
				subAdapter = new SubRecyclerAdapter(subResults, calendarListener);
				recyclerView.setAdapter(subAdapter);
			}
		}
	}

	public static class SubRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		private List<DateBean> results = new ArrayList<>();
		private CalendarListener calendarListener;
		private HashMap<String, String> priceMap = new HashMap<String, String>();

		public SubRecyclerAdapter(List<DateBean> newResult, CalendarListener calendarListener) {
			results = newResult;
			this.calendarListener = calendarListener;
		}

		public void showResult(List<DateBean> newResult, HashMap<String, String> priceMap) {
			results = newResult;
			this.priceMap = priceMap;
			notifyDataSetChanged();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(mContext).inflate(R.layout.calendar_child_item, parent, false);
			return new SubCalendarViewHolder(itemView);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			initItemView(holder, position, results.get(position));
		}

		@Override
		public int getItemCount() {
			return results != null ? results.size() : 0;
		}

		private void initItemView(RecyclerView.ViewHolder holder, int position, final DateBean item) {
			SubCalendarViewHolder childHolder = (SubCalendarViewHolder) holder;
			childHolder.mDay.setText(item.getShownDay());
			// The sub-label prefers a priceMap entry for the cell's format tag, then the special
			// day tag, then the getNongliDay text.
			if (priceMap != null && !TextUtils.isEmpty(priceMap.get(item.getFomartTag()))) {
				childHolder.mSubDay.setText(priceMap.get(item.getFomartTag()));
			} else if (!TextUtils.isEmpty(item.getSpecialDayTag())) {
				childHolder.mSubDay.setText(item.getSpecialDayTag());
			} else {
				childHolder.mSubDay.setText(item.getNongliDay());
			}

			// Every branch below sets the hint visibility and the day colour again, because
			// recycled cells would otherwise keep the previous day's styling.
			childHolder.mGovHolidayHint.setVisibility(View.INVISIBLE);
			if (!item.isCanSelect()) {
				// 不在可选范围内
				childHolder.mDay.setTextColor(Color.parseColor("#D5D5D5"));
			} else if (item.isGovHoliday()) {
				// 休
				childHolder.mGovHolidayHint.setVisibility(View.VISIBLE);
				childHolder.mGovHolidayHint.setText("休");
				childHolder.mGovHolidayHint.setTextColor(Color.parseColor("#D83939"));
				childHolder.mDay.setTextColor(Color.parseColor("#D83939"));
			} else if (item.isGovHolidayWork()) {
				// 班
				childHolder.mGovHolidayHint.setVisibility(View.VISIBLE);
				childHolder.mGovHolidayHint.setText("班");
				childHolder.mGovHolidayHint.setTextColor(Color.parseColor("#111111"));
				childHolder.mDay.setTextColor(Color.parseColor("#111111"));
			} else if (item.getDayOfWeek() == 1 || item.getDayOfWeek() == 7) {
				// 周末
				childHolder.mDay.setTextColor(Color.parseColor("#D83939"));
			} else {
				childHolder.mDay.setTextColor(Color.parseColor("#111111"));
			}

			// 被选中
			if (item.isCheck()) {
				childHolder.itemView.setBackgroundResource(R.drawable.calendar_check_bg);
			}else {
				childHolder.itemView.setBackgroundColor(Color.parseColor("#00000000"));
			}

			// Marks the day that was passed in as "secledDate", as flagged by initData.
			if (item.isBeforeCheckde()) {
				childHolder.mDay.setBackgroundResource(R.drawable.btn_yuan_bg_forsecledday);
			}else {
				childHolder.mDay.setBackgroundColor(Color.parseColor("#ffffff"));
			}

			childHolder.itemView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// 不可选
					if (!item.isCanSelect()) {
						return;
					}
					// Unselectable cells ignore taps; the activity, as CalendarListener, handles
					// the rest.
					calendarListener.onDaySelect(item);
				}
			});

		}

		static class SubCalendarViewHolder extends RecyclerView.ViewHolder {
			TextView mDay;
			TextView mSubDay;
			TextView mGovHolidayHint;

			public SubCalendarViewHolder(View itemView) {
				super(itemView);
				mDay = (TextView) itemView.findViewById(R.id.day);
				mSubDay = (TextView) itemView.findViewById(R.id.subday);
				mGovHolidayHint = (TextView) itemView.findViewById(R.id.gov_holiday_hint);
			}
		}
	}

	class CalendarAsync extends AsyncTask<Void, Integer, Boolean> {

		@Override
		protected void onPreExecute() {
			// Hides the calendar container while the month data is being built.
			containerLayout.setVisibility(View.GONE);
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				// Any exception in building the months is turned into a false result instead of
				// crashing the worker thread.
				initData();
			} catch (Exception e) {
				return false;
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (!result) {
				// Even after a failure, the container is shown and the views are built from
				// whatever months were added before the error.
				Toast.makeText(CalendarActivity.this, "日期加载失败", Toast.LENGTH_SHORT).show();
			}
			containerLayout.setVisibility(View.VISIBLE);
			initView();
			initPrice();

		}
	}



	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * The numbers are what callers pass as the pickerMode extra; SINGLE is 1, which is also the
	 * default when the extra is missing.
	 */
	public enum MODE {
		/** 单程日历 */
		SINGLE(1),
		/** 往返日历 */
		ROUND(2);

		private int iNum = 0;

		// 构造方法
		MODE(int iNum) {
			this.iNum = iNum;
		}

		//普通方法
		public int toNumber(){
			return iNum;
		};
	}


}
