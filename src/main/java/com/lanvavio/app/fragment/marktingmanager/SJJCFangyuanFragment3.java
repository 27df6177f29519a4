/*
 * Shows a market survey screen with two tabs, each an SJJCChildThirdFragment, and fills both from
 * one network request keyed by the chosen time cycle. initViews reads the arguments, builds the
 * pager and tabs, then calls getDatas, which clears both child pages and asks API for data. Every
 * reply comes back through mHandler, where msg.what carries the outcome and msg.arg1 names the
 * request it answers. Tapping the time-cycle row fetches the time dimensions and opens a
 * ShowMePop. Picking an entry there stores its id in timeId and reloads through getDatas.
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
import com.lanvavio.app.adapter.comm.SJJCHXThirdFragmentAdapter;
import com.lanvavio.app.adapter.comm.SJJCSecondAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.bean.SJJCThirdBean;
import com.lanvavio.app.mode.bean.SJJCTimeCyleBean;
import com.lanvavio.app.mode.bean.SJJCTimeCyleDefaultBean;
import com.lanvavio.app.mode.entity.SJJCSecond;
import com.lanvavio.app.mode.entity.SJJCThirdSalseStions;
import com.lanvavio.app.mode.entity.SJJCThirdZC;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.TabLayoutUtils;
import com.lanvavio.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 三级市场调查
 */
public class SJJCFangyuanFragment3 extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Request tags placed in msg.arg1 so mHandler can tell a time-dimension reply (INITORG), a
     * data reply (REQUEST_DATA) and a default-time reply (REQUEST_DATADEFAULT) apart; the three
     * values must stay distinct.
     */
    private int INITORG = 304;
    private int REQUEST_DATADEFAULT = 102;
    private int REQUEST_DATA = 101;
    /**
     * Passed both to the time-dimension API call and to ShowMePop.
     */
    private String type = "3";
    private LinearLayout ll_timecycle;
    private TextView tv_orginfo, tv_timecycle;
    private SJJCSecondAdapter adapter;
    private int currentType = 1;
    private ListView lv_main;
    private List<SJJCSecond> mList = new ArrayList<>();
    private String weekInfo = "1";
    private int level = 0;
    private String teamId;
    private SJJCTimeCyleBean bean;
    private ViewPager vp_mian;
    private TabLayout tablayout;
    private int currentPage;
    //需要传的参数
    private String timeId;
    private String sjjcId;
    private String secledTimeCycle;
    /**
     * Created on the first data reply and then reused, so every later push to the child pages
     * carries that same Date.
     */
    private Date time;
    private String pid;
    private String orgId;
    private String tiniText;
    /**
     * Kept from initViewpager so mHandler and getDatas can reach the pages directly; fragment1 is
     * the sales situation page and fragment2 the sales policy page.
     */
    private SJJCChildThirdFragment fragment1;
    private SJJCChildThirdFragment fragment2;
    @Override
    public void initViews(ViewGroup parent) {
        initView();
        setTitle("市场");
        // findViews must run before getPostData, which writes into tv_timecycle.
        findViews();
        getPostData();
        initViewpager();
        // Runs after initViewpager so the tabs are built from the adapter that is now set.
        tablayout.setupWithViewPager(vp_mian);
        TabLayoutUtils.setIndicatorPadding(getContext(),tablayout,10,10);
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
        // The time name is only the starting label; timeId and sjjcId become request parameters in
        // requestData, while level and teamId are forwarded to the child pages.
        secledTimeCycle = getPostString("key_sjjctimename" );
        tv_timecycle.setText(secledTimeCycle);
        timeId = getPostString("key_sjjctimeid");
        sjjcId = getPostString("key_sjjcid");
        level = getPostInt("key_level");
        teamId = getPostString("key_team_id");   /*父id*/
        currentPage = getPostInt("key_show_current_page");

    }

    private void initViewpager() {
        List<Fragment> fragments = new ArrayList<>();
        // Two passes build exactly two pages, and each child learns its role from the child_type
        // argument.
        for (int i = 0; i < 2; i++) {
            Bundle bundle = new Bundle();
            if (i == 0) {// 0，市场调查的子模块
              bundle.putString("child_type",SJJCChildThirdFragment.TYPE_SALESSITUTION);
                fragment1 = new SJJCChildThirdFragment();
                fragment1.setArguments(bundle);
                fragments.add(fragment1);
            }else if (i == 1){
                bundle.putString("child_type",SJJCChildThirdFragment.TYPE_SALESPOLICY);
                fragment2 = new SJJCChildThirdFragment();
                fragment2.setArguments(bundle);
                fragments.add(fragment2);
            }

        }
        SJJCHXThirdFragmentAdapter adapter = new SJJCHXThirdFragmentAdapter(getChildFragmentManager(), fragments);
        vp_mian.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both retained by the pager while the other one
        // is showing.
        vp_mian.setOffscreenPageLimit(2);
        vp_mian.setCurrentItem(0);
    }


    @Override
    public void setViews(ViewGroup parent) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sjjc_third;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!ListUtils.isEmpty(mList)) {
            SJJCSecond entity = mList.get(position);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_timecycle:
                requestTimeData();
                break;
        }
    }
    /**
     * The reply arrives in mHandler tagged INITORG and opens the time picker.
     */
    private void requestTimeData() {
        Message  msg = new Message();
        msg.arg1 = INITORG;
        msg.setTarget(mHandler);
        API.getMarketTimeDimension(msg,type);
    }


    private ShowMePop myshowMePop = null;
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // what 1 is a successful reply, and the branch is chosen by arg1.
                case 1:
                    clearWaiting();
                    if(msg.obj !=null){
                        if (msg.arg1 == INITORG) {   /*配的维度的*/
                            // Re-read from the label so the popup opens on the selection currently
                            // shown.
                            secledTimeCycle = tv_timecycle.getText().toString();
                            bean = (SJJCTimeCyleBean)msg.obj;
                            // A new popup is built for each reply. Its callbacks update the label
                            // text, report the current selection back to the popup, and, on an id
                            // choice, store timeId and reload through getDatas.
                            myshowMePop = new ShowMePop(context, bean,type,secledTimeCycle);
                            myshowMePop.setOnData(new ShowMePop.OnGetData() {
                                @Override
                                public void onDataCallBack(String showInfo) {
                                    secledTimeCycle = showInfo;
                                    tv_timecycle.setText(showInfo);

                                }

                                @Override
                                public String onSecledTimeCycle() {
                                    return secledTimeCycle;
                                }

                                @Override
                                public void onDataCallBackID(String showInfo) {
                                    timeId = showInfo;
                                    getDatas();

                                }
                            });
                            myshowMePop.showAsDropDown(ll_timecycle);
                        }else if (msg.arg1 == REQUEST_DATA) { /*请求数据*/
                            SJJCThirdBean bean =(SJJCThirdBean) msg.obj;
                            if (bean.ret.equals("1")) {  /*正常返回*/
                                List<SJJCThirdSalseStions> data_sales = bean.Data;
                                List<SJJCThirdZC> data_zc = bean.Data_zc;
                                if (time == null) {
                                    time = new Date();
                                }
                                // A list that is empty or missing is not pushed, so that page
                                // stays as getDatas cleared it.
                                if (fragment1 != null && !ListUtils.isEmpty(bean.Data)){
                                    fragment1.setDatas(bean.Data,level,weekInfo,time,tv_timecycle.getText().toString()
                                    ,tiniText,teamId,pid);
                                }
                                if (fragment2 != null && !ListUtils.isEmpty(bean.Data_zc)){
                                    fragment2.setDatasZC(bean.Data_zc,level, weekInfo,time, tv_timecycle.getText().toString()
                                    ,tiniText,teamId,pid);
                                }
                            } else { /*异常返回*/
                                // A failed ret with no message shows nothing.
                                if (!TextUtils.isEmpty(bean.msg)) {
                                    ToastUtil.makeShortText(context, bean.msg);
                                }
                            }
                        }else if (msg.arg1 == REQUEST_DATADEFAULT){  /*获取默认请求数据的维度的*/
                            SJJCTimeCyleDefaultBean  bean = (SJJCTimeCyleDefaultBean)msg.obj;
                            // Only the first default entry is used. Its label joins MaxPName and
                            // Name with a dash, so "Q1" and "Week 2" give "Q1—Week 2", and the
                            // same text goes into secledTimeCycle for the popup. Unlike getDatas,
                            // this path does not clear the child pages before requesting.
                            timeId = bean.DataDefault.get(0).getID();
                            tv_timecycle.setText(bean.DataDefault.get(0).getMaxPName() + "—"+ bean.DataDefault.get(0).getName() );
                            secledTimeCycle = bean.DataDefault.get(0).getMaxPName() + "—"+ bean.DataDefault.get(0).getName();
                            requestData(); /*请求数据*/
                        }
                    }
                    break;
                // what 2 is a failed reply: show the entity's error, else its msg, else a generic
                // network failure text.
                case 2:
                    clearWaiting();
                    if (null != msg.obj && msg.obj instanceof BaseEntity) {
                        BaseEntity basebean = (BaseEntity) msg.obj;
                        CommonUtils.showToast(TextUtils.isEmpty(basebean.error) ? basebean.msg : basebean.error);
                    } else {
                        CommonUtils.showToast("网络请求失败，请重试");
                    }
                    break;
                // what 3 and 4 only show and hide the waiting indicator.
                case 3:
                    showWaiting();
                    break;
                case 4:
                    clearWaiting();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Clearing before the request means a new time cycle never shows the previous cycle's rows,
     * even when the new reply carries none.
     */
    private void getDatas() {
        if (fragment1 != null){
            fragment1.clearDatas();   /*清空*/
        }

        if (fragment2 != null){
            fragment2.clearDatas();
        }

        requestData();  /*请求市场调查*/
    }

    private void requestData(){
        Message  msg = new Message();
        msg.arg1= REQUEST_DATA;
        msg.setTarget(mHandler);
        // Sends the stored user id with sjjcId and timeId; the reply is handled in mHandler under
        // REQUEST_DATA.
        API.getMarket_ProjectData(msg, PreferencesUtils.getString("brarefenUserid"),sjjcId,timeId);
    }

}
