package com.lanvavio.app.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.FragAdapter;
import com.lanvavio.app.adapter.ToDoLeftListAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.BaseNetDataEntity;
import com.lanvavio.app.mode.NameValueItem;
import com.lanvavio.app.mode.YujingYqNumEntity;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

public class EarlywarningFragment extends BaseFragment implements  View.OnClickListener, DrawerLayout.DrawerListener {
    private PagerSlidingTabStrip pagerSlidingTabStrip;
    private ViewPager viewpager;
    private ArrayList<View> views = new ArrayList<View>(2);
    private FragAdapter adapter;
    private DrawerLayout drawer_layout;
    private ListView startDrawableList;
    private ArrayList<NameValueItem> noticeList;
    private ArrayList<NameValueItem> todoList;
    private ToDoLeftListAdapter toDoLeftListAdapter;
    private View leftbutton;
    public YuqiFragment yuqifragment;//逾期列表
    public YujingFragment yujingfragment;//预警列表
    /**
     * Job type code read from preferences; "4" and "18" get a different category set and different
     * type codes from every other value.
     */
    private String jobType;
    private final static int GETNUM = 291;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notice_todo;
    }

    @Override
    public void initViews(ViewGroup viewGroup) {
        initView();
        setTitle("逾期预警");
        // Read before any drawer list is built, because getListByType and the click mappings call
        // equals on it, so it must not be null.
        jobType = PreferencesUtils.getString ("brarefenJobType");
        drawer_layout = (DrawerLayout) viewGroup.findViewById(R.id.drawer_layout);
        leftbutton = viewGroup.findViewById(R.id.leftbutton);
        startDrawableList = (ListView) viewGroup.findViewById(R.id.start_drawer);
        drawer_layout.setDrawerListener(this);
        drawer_layout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
        pagerSlidingTabStrip = (PagerSlidingTabStrip) viewGroup.findViewById(R.id.trip);
        viewpager = (ViewPager) viewGroup.findViewById(R.id.viewpager);
        ArrayList<Fragment> menuFragments = new ArrayList<Fragment>();
        yuqifragment = new YuqiFragment();
        yujingfragment = new YujingFragment();
        // Each callback from the warning fragment fetches the tab counts again.
        yujingfragment.setmCallBackTitle(new YujingFragment.CallBackTitle() {
            @Override
            public void call() {
                getNum();
            }
        });
        menuFragments.add(yuqifragment);
        menuFragments.add(yujingfragment);
        adapter = new FragAdapter(getChildFragmentManager(), menuFragments);
        // These titles from the yq_yj array stay until a count reply replaces them.
        adapter.setListTitlle(getResources().getStringArray(R.array.yq_yj));
        viewpager.setAdapter(adapter);
        pagerSlidingTabStrip.setViewPager(viewpager);
        setTabsValue(pagerSlidingTabStrip);
        pagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(final int i) {
                // Rebuilds the drawer for the newly selected page; a cached list keeps the
                // selection it had before.
                toDoLeftListAdapter = new ToDoLeftListAdapter(context, getListByType(i));
                startDrawableList.setAdapter(toDoLeftListAdapter);
                // The first tap swaps in the listener from setLeftAdapter for this page and hands
                // the same tap on to it, so that tap already loads its category.
                startDrawableList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int j, long l) {
                        setLeftAdapter(i);
                        startDrawableList.getOnItemClickListener().onItemClick(adapterView, view, j, l);
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Page 0 is already the current page here, so setLeftAdapter(0) installs page 0's list and
        // its click listener directly rather than waiting for a page-selected callback.
        viewpager.setCurrentItem(0);
        setLeftAdapter(0);
        leftbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button hides itself before opening the drawer; onDrawerClosed shows it
                // again.
                if (drawer_layout.isDrawerOpen(Gravity.LEFT)) {
                    drawer_layout.closeDrawer(Gravity.LEFT);
                } else {
                    leftbutton.setVisibility(View.GONE);
                    drawer_layout.openDrawer(Gravity.LEFT);
                }
            }
        });
    }

    @Override
    public void setViews(ViewGroup viewGroup) {
      // Fetches the tab counts each time the views are set.
      getNum();
    }

    /**
     * Installs the drawer list for tab fartherpostion and captures that tab in pos. A click
     * therefore keeps going to the same fragment until the listener is replaced. For tab 0 a click
     * clears yuqifragment and calls getOverList; for tab 1 it clears yujingfragment and calls
     * getWarnList.
     */
    private void setLeftAdapter(int fartherpostion) {

        final int pos = fartherpostion;
        toDoLeftListAdapter = new ToDoLeftListAdapter(context, getListByType(fartherpostion));
        startDrawableList.setAdapter(toDoLeftListAdapter);
        startDrawableList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Single selection: every entry is cleared, only the tapped one is marked, and
                // then the list redraws.
                ArrayList<NameValueItem> nameValueItems = (ArrayList<NameValueItem>) toDoLeftListAdapter.getList();
                for (int k = 0; k < nameValueItems.size(); k++) {
                    nameValueItems.get(k).isSelected = false;
                }
                nameValueItems.get(i).isSelected = true;
                toDoLeftListAdapter.notifyDataSetChanged();
                // Positions past 3 keep type 0, the same as the first entry.
                int type = 0;
                if(pos == 0){
                    yuqifragment.cleanData();
                    switch (i){
                        case 0:
                            type = 0;
                            break;
                        case 1:
                            // Example: with jobType "18", entry 1 gives 112, while jobType "7"
                            // gives 12. Entry 2 gives 122 for "4" or "18" and 112 otherwise; entry
                            // 3 gives 132 for every job type.
                            type = (jobType.equals("4") || jobType.equals("18")) ? 112:12;
                            break;
                        case 2:
                            type = (jobType.equals("4") || jobType.equals("18")) ? 122:112;
                            break;
                        case 3:
                            type = (jobType.equals("4")) ? 132:(jobType.equals("18"))? 132:132;
                            break;
                    }
                    yuqifragment.getOverList(type);
                }else if(pos == 1){
                    yujingfragment.cleanData();
                    switch (i){
                        case 0:
                            type = 0;
                            break;
                        case 1:
                            // For warnings only entry 1 depends on the job type, giving 111 for
                            // "4" or "18" and 11 otherwise; entries 2 and 3 give 121 and 131 for
                            // every job type.
                            type = (jobType.equals("4") || jobType.equals("18")) ? 111:11;
                            break;
                        case 2:
                            type = (jobType.equals("4") || jobType.equals("18")) ? 121:121;
                            break;
                        case 3:
                            type = (jobType.equals("4") || jobType.equals("18")) ? 131:131;
                            break;
                    }
                    yujingfragment.getWarnList(type);
                }
            }
        });
    }
    protected void setTabsValue(PagerSlidingTabStrip pagerSlidingTabStrip) {
        // 设置Tab是自动填充满屏幕的
        pagerSlidingTabStrip.setShouldExpand(true);
        // dm converts dp to pixels. On a screen of density 3, the 1 dp underline becomes 3 px and
        // the 2 dp indicator 6 px, with the float results cast down to int.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // 设置Tab的分割线是透明的
        pagerSlidingTabStrip.setDividerColor(0x000000);
        // 设置Tab底部线的高度
        pagerSlidingTabStrip.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        // 设置Tab Indicator的高度
        pagerSlidingTabStrip.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        // 设置Tab标题文字的颜色
        pagerSlidingTabStrip.setTextColor(
                Color.parseColor("#0f0f0f"));
        // 设置Tab标题文字的大小
        pagerSlidingTabStrip.setTextSize(CommonUtils.getDementions(18));
        // 设置Tab Indicator的颜色
        pagerSlidingTabStrip.setIndicatorColor(getResources().getColor(
                R.color.list_item_title));
        // 设置选中Tab文字的颜色
        pagerSlidingTabStrip
                .setSelectedTextColor(getResources()
                        .getColor(R.color.list_item_title));
        // 取消点击Tab时的背景色
        pagerSlidingTabStrip.setTabBackground(0);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }
    @Override
    public void onClick(View view) {

    }
    /**
     * Keeps the menu button hidden while the drawer is open, whether it was opened by the button
     * or by a swipe.
     */
    @Override
    public void onDrawerOpened(View drawerView) {
        leftbutton.setVisibility(View.GONE);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        leftbutton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    /**
     * Type 0 builds the overdue categories and any other value the warning ones. A non-empty
     * cached list is returned as is. Otherwise the new empty list is cached before it is filled,
     * so the cache and the returned list are the same object. Names come from a string array and
     * icons from a four-entry array matched by index, so a name array longer than four would
     * overrun the icons. The first entry starts selected.
     */
    private ArrayList<NameValueItem> getListByType(int type) {
        ArrayList<NameValueItem> list = new ArrayList<NameValueItem>();
        String[] strings = null;
        int[] imageids = null;
        if (type == 0) {
            if (todoList != null && todoList.size() > 0) {
                return todoList;
            }
            todoList = list;
            if (jobType.equals("4") || jobType.equals("18")) {
                strings = getResources().getStringArray(R.array.outtime_type4);
                imageids = new int[]{R.drawable.icon_all, R.drawable.tra_rengou, R.drawable.tra_xiaokong, R.drawable.tra_lock};
            }else{
                strings = getResources().getStringArray(R.array.outtime_type);
                imageids = new int[]{R.drawable.icon_all, R.drawable.icon_outtime_firstcome, R.drawable.tra_rengou, R.drawable.tra_lock};
            }

        } else {
            if (noticeList != null && noticeList.size() > 0) {
                return noticeList;
            }
            noticeList = list;
            if (jobType.equals("4") || jobType.equals("18")) {
                strings = getResources().getStringArray(R.array.warning_type4);
                imageids = new int[]{R.drawable.icon_all, R.drawable.tra_rengou, R.drawable.tra_xiaokong, R.drawable.tra_lock};
            }else{
                strings = getResources().getStringArray(R.array.warning_type);
                imageids = new int[]{R.drawable.icon_all, R.drawable.icon_outtime_firstcome, R.drawable.tra_rengou, R.drawable.tra_lock};
            }

        }
        for (int i = 0; i < strings.length; i++) {
            NameValueItem nameValueItem = getListItem(strings[i], imageids[i]);
            if (i == 0) {
                nameValueItem.isSelected = true;
            }
            list.add(nameValueItem);
        }

        return list;
    }

    private NameValueItem getListItem(String name, int imageid) {
        NameValueItem item = new NameValueItem();
        item.name = name;
        item.imageid = imageid;
        return item;
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3: // request started
                    showWaiting();
                    break;
                case 1: // request succeeded
                    clearWaiting();
                    if (msg.obj != null) {
                        if (msg.arg1 == GETNUM) {
                            // Only the first element of Data is used; a null or empty Data leaves
                            // the titles unchanged.
                            if (((BaseNetDataEntity) msg.obj).Data != null && ((ArrayList<YujingYqNumEntity>) ((BaseNetDataEntity) msg.obj).Data).size() > 0) {
                                YujingYqNumEntity mYujingYqNumEntity = ((ArrayList<YujingYqNumEntity>) ((BaseNetDataEntity) msg.obj).Data).get(0);
                                // A count appears in brackets only when it is non-empty and not
                                // "0". For example, overnum "5" with warnnum "0" gives the titles
                                // 逾期(5) and 预警.
                                String yqnum = !TextUtils.isEmpty(mYujingYqNumEntity.overnum) && !"0".equals(mYujingYqNumEntity.overnum) ? "逾期(" + mYujingYqNumEntity.overnum + ")" : "逾期";
                                String yjnum = !TextUtils.isEmpty(mYujingYqNumEntity.warnnum) && !"0".equals(mYujingYqNumEntity.warnnum) ? "预警(" + mYujingYqNumEntity.warnnum + ")" : "预警";
                                String[] tabTitles = new String[]{yqnum, yjnum};
                                adapter.setListTitlle(tabTitles);
                                // The strip redraws its tabs from the adapter's new titles.
                                pagerSlidingTabStrip.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                case 2: // request failed
                    clearWaiting();
                    String str = "网络请求失败，请重试";
                    // Prefers the entity's error text and uses its msg when error is empty; any
                    // other obj keeps the default network message.
                    if (msg.obj != null && msg.obj instanceof BaseEntity) {
                        str = TextUtils.isEmpty(((BaseEntity) msg.obj).error) ? ((BaseEntity) msg.obj).msg
                                : ((BaseEntity) msg.obj).error;
                    }
                    CommonUtils.showToast(str);
                    break;
                case 4: // request finished
                    clearWaiting();
                    break;
            }
        }
    };

    /**
     * Each call sends a fresh request tagged GETNUM, and the reply updates the tab titles through
     * mHandler.
     */
    private void getNum() {
        Message msg = new Message();
        msg.arg1 = GETNUM;
        msg.setTarget(mHandler);
        API.getWarnOverNum(msg);
    }
}
