/*
 * Shows two child pages in a tab strip over a non-scrolling pager, picks the starting tab from the
 * stored job type, and fetches counts that are added to the tab titles. initViews sets up the
 * FragAdapter with a reporting list and a reception page, styles the strip, then calls getNum.
 * mHandler later replaces the adapter's titles and asks the strip to redraw. The right-hand button
 * is shown only while the second page is selected.
 */
package com.lanvavio.app.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.FragAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.BaseNetDataEntity;
import com.lanvavio.app.mode.CustomerInfoNum;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.view.NoScrollViewPager;
import com.lanvavio.app.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * 客户信息
 */
public class ClientFragment extends BaseFragment {

    ArrayList<View> views = new ArrayList<View>(2);
    private PagerSlidingTabStrip pagerSlidingTabStrip;
    private FragAdapter adapter;
    private NoScrollViewPager viewpager;
    /**
     * arg1 tag marking the count request so the success branch knows to read CustomerInfoNum data.
     */
    private static final int GETCOUNT=18;
    private View rightButton;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_client;
    }

    @Override
    public void initViews(ViewGroup parentView) {
        initView();
        setTitle("客户信息");
        pagerSlidingTabStrip = (PagerSlidingTabStrip) parentView.findViewById(R.id.trip);
        viewpager = (NoScrollViewPager) parentView.findViewById(R.id.viewpager);
        rightButton= parentView.findViewById(R.id.rightButtom);
        // Order in this list fixes the page positions: index 0 is the reporting list and index 1
        // the reception page, which the page listener, the job-type choice and the count titles
        // all rely on.
        ArrayList<Fragment> views = new ArrayList<Fragment>();
        ReportedtothelistFragment aLLFragment=new ReportedtothelistFragment();
        ReceptionFragment helpFindBack = new ReceptionFragment();
        views.add(aLLFragment);
        views.add(helpFindBack);
         adapter = new FragAdapter(getChildFragmentManager(), views);
        // Initial titles come from resources; they are replaced once counts arrive.
        String[] CHINA_TITLES =getResources().getStringArray(R.array.customertitle);
        adapter.setListTitlle(CHINA_TITLES);
        viewpager.setAdapter(adapter);
        // The strip is bound after the pager has its adapter, because it reads the titles and the
        // page count through the pager.
        pagerSlidingTabStrip.setViewPager(viewpager);
        setTabsValue(pagerSlidingTabStrip);
        // The listener is registered on the strip rather than the pager; position 1 shows
        // rightButton, 0 hides it, and any other position leaves it as it was.
        pagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                switch (arg0) {
                    case 0:
                        rightButton.setVisibility(View.GONE);
                        break;
                    case 1:
                        rightButton.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

        });
        // Job type "7" starts on the reporting tab and any other stored value on the reception
        // tab; equals is called on the returned string, so it must be non-null.
        if (PreferencesUtils.getString("brarefenJobType").equals("7")){
            viewpager.setCurrentItem(0);
        }else {
            viewpager.setCurrentItem(1);
        }
        // Redraws the tabs once the adapter and the current item are in place.
        pagerSlidingTabStrip.notifyDataSetChanged();
        getNum();
    }
    private void getNum() {
        Message msg = new Message();
        msg.arg1 = GETCOUNT;
        msg.setTarget(mHandler);
        API
                .getCusOppNums(msg);
    }

    @Override
    public void setViews(ViewGroup parentView) {

    }
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: // 请求完成
                    if (msg.obj  != null
                            ) {
                        if ( msg.arg1 == GETCOUNT) {
                            // Only the first CustomerInfoNum in the returned list is used; a null
                            // or empty Data list leaves the titles as they were.
                            if (((BaseNetDataEntity) msg.obj).Data  != null
                                    && ((ArrayList<CustomerInfoNum>) ((BaseNetDataEntity) msg.obj).Data).size() > 0){
                                CustomerInfoNum customerInfoNum =((ArrayList<CustomerInfoNum>) (((BaseNetDataEntity) msg.obj).Data)).get(0)  ;
                                String yiduConutStr = "";
                                String daichuliCountStr = "";
                                // A count is shown only when it is non-empty and not "0": SNUM "5"
                                // with ONUM "0" gives the titles "报备(5)" and "接待".
                                if (!TextUtils.isEmpty(customerInfoNum.SNUM) && !"0".equals(customerInfoNum.SNUM)) {
                                    yiduConutStr = "(" + customerInfoNum.SNUM + ")";
                                }
                                if (!TextUtils.isEmpty(customerInfoNum.ONUM) && !"0".equals(customerInfoNum.ONUM)) {
                                    daichuliCountStr = "(" + customerInfoNum.ONUM+ ")";
                                }
                                // Titles are rebuilt in page order, so the first entry must match
                                // the reporting page and the second the reception page.
                                String[] CHINA_TITLES = new String[]{"报备" + yiduConutStr, "接待" + daichuliCountStr};
                                adapter.setListTitlle(CHINA_TITLES);
                                pagerSlidingTabStrip.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                case 2: // 请求失败
                    String errorMsg="";
                    // Server error text comes first, then the server msg, then a generic network
                    // message; none of this fragment's branches show or hide a waiting indicator.
                    if (msg.obj != null && msg.obj instanceof BaseEntity){
                        if (!TextUtils.isEmpty(((BaseEntity)msg.obj).error)){
                            errorMsg=((BaseEntity) msg.obj).error;
                        }else {
                            errorMsg=((BaseEntity) msg.obj).msg;
                        }
                    } else {
                        errorMsg = "网络请求失败，请重试";
                    }
                    CommonUtils.showToast(errorMsg);
                    break;
            }

        }
    };

    /**
     * Styles the strip with the tabs stretched to share the width and with sizes converted from dp
     * using the screen density.
     */
    protected void setTabsValue(PagerSlidingTabStrip pagerSlidingTabStrip) {
        pagerSlidingTabStrip.setShouldExpand(true);

        // 获取屏幕的密度
        DisplayMetrics dm = getResources().getDisplayMetrics();
        pagerSlidingTabStrip.setDividerColor(Color.TRANSPARENT);

        // 设置Tab底部线的高度
        pagerSlidingTabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                dm));

        // 设置Tab Indicator的高度
        pagerSlidingTabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                dm));

        // 设置Tab标题文字的颜色和大小
        pagerSlidingTabStrip.setTextColor(Color.parseColor("#0f0f0f"));
        pagerSlidingTabStrip.setTextSize(CommonUtils.getDementions(18));


        // The indicator and the selected tab's text share one colour resource, so the highlight
        // and the current title match.
        pagerSlidingTabStrip.setIndicatorColor(getResources().getColor(
                R.color.list_item_title));

        pagerSlidingTabStrip.setSelectedTextColor(getResources().getColor(
                R.color.list_item_title));

        // Resource id 0 means no background drawable is set on the tabs.
        pagerSlidingTabStrip.setTabBackground(0);
    }
}
