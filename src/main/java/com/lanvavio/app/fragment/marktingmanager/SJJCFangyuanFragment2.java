/*
 * Shows a market-data screen whose four child pages sit in a ViewPager tied to a TabLayout; each
 * page is a SJJCChildFragment built with a different child_type. Setup reads the time cycle name,
 * time id, sjjc id and start page from the posted arguments, then requests region data. Replies
 * arrive on mHandler, which switches on msg.what and uses arg1 to tell the request kinds apart.
 * Tapping the time cycle row fetches the time dimension list and opens a ShowMePop drop-down.
 * Picking an entry there updates the label and timeId, then reloads all four pages.
 */
package com.lanvavio.app.fragment.marktingmanager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.activity.ShowMePop;
import com.lanvavio.app.adapter.comm.SJJCHXFragmentAdapter;
import com.lanvavio.app.adapter.comm.SJJCSecondAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.bean.SJJCSecondBean;
import com.lanvavio.app.mode.bean.SJJCTimeCyleBean;
import com.lanvavio.app.mode.bean.SJJCTimeCyleDefaultBean;
import com.lanvavio.app.mode.entity.SJJCSecond;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.TabLayoutUtils;
import com.lanvavio.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SJJCFangyuanFragment2 extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ListView lv_main;
    private LinearLayout ll_timecycle;
    private TextView tv_timecycle;
    private TextView tv_orginfo;
    /**
     * Last time-dimension reply, handed to the popup that lists the cycles to choose from.
     */
    private SJJCTimeCyleBean bean;
    private SJJCSecondAdapter adapter;
    /**
     * Request codes placed in Message.arg1 so the handler can tell which request a reply belongs
     * to; the three values (304, 102, 101) must stay distinct.
     */
    private int INITORG = 304;
    private int REQUEST_DATADEFAULT = 102;
    private int REQUEST_DATA = 101;
    private ViewPager vp_mian;
    private int currentType = 1;
    private String timeId;
    private String pid;
    private String sjjcId;
    private List<SJJCSecond> mList = new ArrayList<SJJCSecond>();
    /**
     * weekInfo and level are passed unchanged to every child's setDatas call.
     */
    private String weekInfo = "1";
    private int level = 0;
    /**
     * Set on the first successful data reply and kept afterwards, so every later reload hands the
     * children the same Date.
     */
    private Date time;

    private TabLayout tablayout;
    private SJJCChildFragment fragment1, fragment2, fragment3, fragment4;
    /**
     * Page index read from the posted arguments and selected once the pager has its adapter.
     */
    private int currentPage;

    /**
     * Forwarded to each child with the data; not set within the code shown here.
     */
    private String tiniText, teamId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sjjc_second;
    }

    @Override
    public void initViews(ViewGroup container) {
        // Order matters: getPostData writes into tv_timecycle, so findViews must run first. The
        // pager needs its adapter before setupWithViewPager so the tabs are built from its pages.
        // getDatas runs last so clearDatas reaches fragments that already exist.
        initView();
        setTitle("市场");
        findViews(); // 1. 绑定控件
        getPostData(); //2. 获取posted数据

        initViewpager(); // 3. 设置界面
        tablayout.setupWithViewPager(vp_mian); //4. 设置tablayout和viewpager绑定
        TabLayoutUtils.setIndicatorPadding(getContext(), tablayout, 10, 10);
        // 5. 开始数据请求
        getDatas();
    }

    private void findViews() {
        ll_timecycle = (LinearLayout) rootView.findViewById(R.id.ll_timecycle);
        ll_timecycle.setOnClickListener(this);
        tv_timecycle = (TextView) rootView.findViewById(R.id.tv_timecycle);
        vp_mian = (ViewPager) rootView.findViewById(R.id.id_stick_viewpager);
        tablayout = (TabLayout) rootView.findViewById(R.id.tablayout);
    }

    private void getPostData() {
        String timecycle = getPostString("key_sjjctimename");
        // Seeds secledTimeCycle so it matches the label before any popup has been opened.
        secledTimeCycle = timecycle;
        tv_timecycle.setText(timecycle);
        timeId = getPostString("key_sjjctimeid");
        sjjcId = getPostString("key_sjjcid");
        currentPage = getPostInt("key_show_current_page");
    }

    /**
     * Indexes 0 to 3 map to proportion, supply, price and stock pages. The fragment1 to fragment4
     * fields keep the references that getDatas and the handler later push data into.
     */
    private void initViewpager() {
        List<Fragment> list = new ArrayList<Fragment>();
        for (int i = 0; i < 4; i++) {
            Bundle bundle = new Bundle();
            if (i == 0) {
                bundle.putString("child_type", SJJCChildFragment.TYPE_PROPORTION);
                fragment1 = new SJJCChildFragment();
                fragment1.setArguments(bundle);
                list.add(fragment1);
            } else if (i == 1) {
                bundle.putString("child_type", SJJCChildFragment.TYPE_SUPPLY);
                fragment2 = new SJJCChildFragment();
                fragment2.setArguments(bundle);
                list.add(fragment2);
            } else if (i == 2) {
                bundle.putString("child_type", SJJCChildFragment.TYPE_PRICE);
                fragment3 = new SJJCChildFragment();
                fragment3.setArguments(bundle);
                list.add(fragment3);
            } else if (i == 3) {
                bundle.putString("child_type", SJJCChildFragment.TYPE_STOCK);
                fragment4 = new SJJCChildFragment();
                fragment4.setArguments(bundle);
                list.add(fragment4);
            }
        }

        SJJCHXFragmentAdapter adpter = new SJJCHXFragmentAdapter(getChildFragmentManager(), list);
        vp_mian.setAdapter(adpter);
        // With four pages, a limit of 4 keeps every page alive, so data pushed to a page that is
        // off screen is not dropped when the page is torn down.
        vp_mian.setOffscreenPageLimit(4);
        vp_mian.setCurrentItem(currentPage);
    }

    @Override
    public void setViews(ViewGroup container) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Looks up the tapped row only when mList has entries, which avoids an index error on an
        // empty list.
        if (!ListUtils.isEmpty(mList)) {
            SJJCSecond second = mList.get(position);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the time cycle row is handled; a tap there opens the cycle picker through a network
        // round trip.
        if (v.getId() == R.id.ll_timecycle) {
            requestTimeData();
        }
    }

    /**
     * The reply is tagged REQUEST_DATADEFAULT; the handler takes the first default entry as timeId
     * and label, then requests data. It sends the same type as requestTimeData.
     */
    private void requestTimeDataForDefault() {
        Message message = new Message();
        message.arg1 = REQUEST_DATADEFAULT;
        message.setTarget(mHandler);
        API.getMarketTimeDimensionDefault(message, type);
    }

    /**
     * The reply is tagged INITORG, which makes the handler build and show the cycle popup.
     */
    private void requestTimeData() {
        Message message = new Message();
        message.arg1 = INITORG;
        message.setTarget(mHandler);
        API.getMarketTimeDimension(message, type);
    }

    /**
     * Empties each page before the new request so it does not show data for the previous cycle
     * while waiting. The null checks cover fragments that have not been built yet.
     */
    private void getDatas() {
        if (fragment1 != null) {
            fragment1.clearDatas();
        }
        if (fragment2 != null) {
            fragment2.clearDatas();
        }
        if (fragment3 != null) {
            fragment3.clearDatas();
        }
        if (fragment4 != null) {
            fragment4.clearDatas();
        }
        requestData();
    }

    /**
     * Sends the stored user id, sjjcId and timeId, so timeId must already come from the arguments,
     * the popup or the default reply.
     */
    private void requestData() {
        Message message = new Message();
        message.arg1 = REQUEST_DATA;
        message.setTarget(mHandler);
        API.getMarket_RegionData(message, PreferencesUtils.getString("brarefenUserid"),sjjcId, timeId);
    }
    /**
     * Text of the chosen cycle, shared by the popup callbacks, the label and the data handed to
     * children.
     */
    private String secledTimeCycle;
    /**
     * Dimension type sent with both time-dimension requests.
     */
    private String type = "2";

    /**
     * API delivers each reply to this handler with what set to 1, 2, 3 or 4; arg1 still holds the
     * code set before the call.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {
                // The toast text prefers entity.error, falls back to entity.msg, and keeps the
                // default text when obj is not a BaseEntity.
                case 2: // 请求失败
                    clearWaiting();
                    String msgInfo = "网络请求失败，请重试";
                    if (msg.obj != null && msg.obj instanceof BaseEntity) {
                        BaseEntity entity = (BaseEntity) msg.obj;
                        if (!TextUtils.isEmpty(entity.error)) {
                            msgInfo = entity.error;
                        } else {
                            msgInfo = entity.msg;
                        }
                    }
                    CommonUtils.showToast(msgInfo);
                    break;
                case 1: // 请求返回
                    clearWaiting();
                    if (msg.obj != null) {

                        // Re-reads the label so the popup knows the current selection; a fresh
                        // ShowMePop is built on every tap.
                        if (msg.arg1 == INITORG) {
                            secledTimeCycle = tv_timecycle.getText().toString();
                            bean = ((SJJCTimeCyleBean) msg.obj);
                            myshowMePop = new ShowMePop(context, bean, type, secledTimeCycle);
                            myshowMePop.setOnData(new ShowMePop.OnGetData() {
                                @Override
                                public void onDataCallBack(String s) {
                                    secledTimeCycle = s;
                                    tv_timecycle.setText(s);
                                }

                                @Override
                                public void onDataCallBackID(String s) {
                                    // A new id replaces timeId and reloads every page for that
                                    // cycle.
                                    timeId = s;
                                    getDatas();
                                }

                                @Override
                                public String onSecledTimeCycle() {
                                    return secledTimeCycle;
                                }
                            });
                            myshowMePop.showAsDropDown(ll_timecycle);
                        } else if (msg.arg1 == REQUEST_DATA) {
                            SJJCSecondBean bean = (SJJCSecondBean) msg.obj;
                            // "1" marks success. Any other value shows the server message if there
                            // is one and leaves the pages cleared.
                            if (bean.ret.equals("1")) {
                                if (time == null) {
                                    time = new Date();
                                }
                                // Each page gets the same list and context values; an empty Data
                                // list leaves the pages as getDatas cleared them.
                                if (fragment1 != null && !ListUtils.isEmpty(bean.Data))
                                    fragment1.setDatas(bean.Data, level, weekInfo, time, tv_timecycle.getText().toString(), tiniText, teamId, pid, sjjcId, timeId, secledTimeCycle);
                                if (fragment2 != null && !ListUtils.isEmpty(bean.Data))
                                    fragment2.setDatas(bean.Data, level, weekInfo, time, tv_timecycle.getText().toString(), tiniText, teamId, pid, sjjcId, timeId, secledTimeCycle);
                                if (fragment3 != null && !ListUtils.isEmpty(bean.Data))
                                    fragment3.setDatas(bean.Data, level, weekInfo, time, tv_timecycle.getText().toString(), tiniText, teamId, pid, sjjcId, timeId, secledTimeCycle);
                                if (fragment4 != null && !ListUtils.isEmpty(bean.Data))
                                    fragment4.setDatas(bean.Data, level, weekInfo, time, tv_timecycle.getText().toString(), tiniText, teamId, pid, sjjcId, timeId, secledTimeCycle);
                            } else {
                                if (!TextUtils.isEmpty(bean.msg)) {
                                    ToastUtil.makeShortText(context, bean.msg);
                                }
                            }

                        } else if (msg.arg1 == REQUEST_DATADEFAULT) {
                            SJJCTimeCyleDefaultBean info = (SJJCTimeCyleDefaultBean) msg.obj;
                            // Only the first default entry is used, and an empty DataDefault list
                            // would fail here. For example, MaxPName "A" and Name "B" give the
                            // label "A—B".
                            timeId = info.DataDefault.get(0).getID();
                            tv_timecycle.setText(info.DataDefault.get(0).getMaxPName() + "—" + info.DataDefault.get(0).getName());
                            secledTimeCycle = info.DataDefault.get(0).getMaxPName() + "—" + info.DataDefault.get(0).getName();
                            // With timeId now known, fetch the region data for the default cycle.
                            requestData();
                        }

                    }
                    break;
                // what 3 and 4 let API show and hide the waiting indicator around a request.
                case 3: // 显示等待
                    showWaiting();
                    break;
                case 4: // 隐藏等待
                    clearWaiting();
                    break;
            }
        }

        ;
    };
    /**
     * Latest popup, replaced on each INITORG reply.
     */
    private ShowMePop myshowMePop = null;

}
