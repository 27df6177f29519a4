/*
 * Drives a two-tab customer monitoring screen. The user first picks a company and project from a
 * two-level wheel, then an activity from a one-level wheel, and the chosen activity id is used to
 * fetch data that is split between two child list fragments. Each of the three requests puts its
 * code in Message.arg1 and targets mHandler, and onRequestSuccess dispatches on that code to build
 * a picker or fill the lists. A one-minute timer started in initViews and pull-to-refresh both
 * re-run requestData silently. projectId and activityId hold the shared selection, and picking a
 * new organization resets the activity and empties both lists.
 */
package com.lanvavio.app.fragment.opening;

import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.brarefen.pickviewlib.OptionsPickerView;
import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.fragment.CommonFragmentAdapter;
import com.lanvavio.app.base.HxBaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.bean.AchieveWheelBean;
import com.lanvavio.app.mode.bean.ActWheelBean;
import com.lanvavio.app.mode.bean.CustomerActiveBean;
import com.lanvavio.app.mode.entity.AchieveWheel;
import com.lanvavio.app.mode.entity.ActWheelEntity;
import com.lanvavio.app.mode.entity.ProListBean;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.TabLayoutUtils;
import com.lanvavio.app.util.ToastUtil;
import com.lanvavio.app.view.NoScrollViewPager;
import com.lanvavio.app.view.SelectTitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * B类客户监控
 */
public class CustomerMonitoringBFragment extends HxBaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private TabLayout tab_layout;
    private NoScrollViewPager vp_main;
    private SelectTitleView title_org, title_act;
    private final String[] tabs = {"报备视图", "接待视图"};
    /**
     * Codes placed in Message.arg1 so onRequestSuccess can tell which request a response belongs
     * to; the three values must stay distinct.
     */
    private int WHEEL_ORG = 305, WHEEL_ACT = 306, REQUEST_DATA = 307;
    private String activityId, // 活动Id
            projectId; // 项目Id
    private OptionsPickerView orgPicker, actPicker;
    private Subscription subtion;
    private SwipeRefreshLayout swp;
    private CustomerMonitoringChildFragment reportFragmnet, receiveFragment;
    /**
     * When false, showWaiting skips the loading dialog; picker clicks set it true, while the timer
     * and pull-to-refresh set it false so background reloads stay silent.
     */
    private boolean isShowLoading = true;

    @Override
    public void initViews(ViewGroup container) {
        initView();
        setTitle("客户监控");
        tab_layout = (TabLayout) rootView.findViewById(R.id.tab_layout);
        vp_main = (NoScrollViewPager) rootView.findViewById(R.id.vp_main);
        title_org = (SelectTitleView) rootView.findViewById(R.id.title_org);
        title_act = (SelectTitleView) rootView.findViewById(R.id.title_act);
        swp = (SwipeRefreshLayout) rootView.findViewById(R.id.swp);
        swp.setColorSchemeResources(R.color.t_org_title);
        swp.setOnRefreshListener(this);
        title_org.setOnClickListener(this);
        title_act.setOnClickListener(this);
        List fragments = new ArrayList<>();
        // Both children get this fragment's SwipeRefreshLayout so each can enable or disable
        // pull-to-refresh from its own list's scroll position.
        reportFragmnet = new CustomerMonitoringChildFragment(swp);
        receiveFragment = new CustomerMonitoringChildFragment(swp);
        fragments.add(reportFragmnet);
        fragments.add(receiveFragment);
        vp_main.setAdapter(new CommonFragmentAdapter<>(getChildFragmentManager(), fragments, tabs));
        tab_layout.setupWithViewPager(vp_main);
        TabLayoutUtils.setIndicatorPadding(getContext(), tab_layout, 10, 10);

        // The interval has no initial delay, so the first tick calls requestData at once; with no
        // activity chosen yet that only clears the waiting state.
        startTimeWork();
    }

    @Override
    public void setViews(ViewGroup container) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer_monitoring_b;
    }


    /**
     * 请求组织滑轮数据
     */
    private void requestWheelOrgData() {
        Message message = new Message();
        message.arg1 = WHEEL_ORG;
        message.setTarget(mHandler);
        API.getCompanyProjectListByUID(message);
    }

    /**
     * 请求活动滑轮数据
     */
    private void requestWheelActData() {
        Message message = new Message();
        message.arg1 = WHEEL_ACT;
        message.setTarget(mHandler);
        API.getPKActivityList(message, PreferencesUtils.getString("brarefenUserid"), projectId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_org: // 组织架构
                // The organization list is fetched once and the built picker is reused, whereas
                // the activity list is requested again on every click because it depends on the
                // current projectId.
                if (orgPicker != null)
                    orgPicker.show();
                else {
                    isShowLoading = true;
                    requestWheelOrgData();
                }
                break;
            case R.id.title_act: // 活动
                // Activities are listed per project, so the activity wheel cannot be opened before
                // a project is selected.
                if (!TextUtils.isEmpty(projectId)) {
                    isShowLoading = true;
                    requestWheelActData();
                } else {
                    toast("请先选择组织信息");
                }
                break;
        }
    }

    /**
     * 进行加载滑轮数据
     */
    private OptionsPickerView initWheel(final List<AchieveWheel> data) {
        // 第一级
        final List<String> options1Items = new ArrayList<>();
        // Builds parallel lists: the first level holds company names, and the second level at the
        // same index holds that company's project names. A company with no projects still gets an
        // empty inner list so the indexes of both levels stay aligned.
        for (int i = 0; i < data.size(); i++) {
            options1Items.add(data.get(i).getComName());
        }
        // 第二级
        List<List<String>> options2Items = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            List<String> options2Items01 = new ArrayList<>();
            if (!ListUtils.isEmpty(data.get(i).getProList()))
                for (int j = 0; j < data.get(i).getProList().size(); j++) {
                    options2Items01.add(data.get(i).getProList().get(j).getPName());
                }
            options2Items.add(options2Items01);
        }

        OptionsPickerView pickerView = new OptionsPickerView(getActivity());
        pickerView.setPicker((ArrayList) options1Items, (ArrayList) options2Items, true);
        pickerView.setCyclic(false);
        pickerView.setCancelable(true);

        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                title_act.setTitleText("");
                // A company without projects selects the company alone: projectId becomes null, so
                // no activity list is requested and a later activity click shows the hint toast
                // instead.
                if (ListUtils.isEmpty(data.get(options1).getProList())) {
                    projectId = null;
                    title_org.setTitleText(data.get(options1).getComName());
                    activityId = null;
                    clearListData();
                    return;
                }
                projectId = data.get(options1).getProList().get(options2).getPID();
                String strComName = data.get(options1).getProList().get(options2).getPName();
                // A project named "全部" shows only the company name; any other project shows
                // company and project joined by a dash, e.g. company A with project B gives "A-B".
                if (!TextUtils.isEmpty(strComName) && data.get(options1).getProList().get(options2).getPName().equals("全部"))
                    strComName = data.get(options1).getComName();
                else
                    strComName = data.get(options1).getComName() + "-" + data.get(options1).getProList().get(options2).getPName();
                title_org.setTitleText(strComName);
                // 初始化类表恢复为初始数据
                activityId = null;
                clearListData();
                if (!TextUtils.isEmpty(projectId)) {
                    // Fetches the activity list right away; its response builds and shows the
                    // activity picker without a further click.
                    requestWheelActData();
                }
            }
        });
        pickerView.show();
        return pickerView;
    }

    /**
     * 初始化活动滑轮数据
     */
    private void initDlWheel(final List<ActWheelEntity> data) {
        // index defaults to 0; if the current activityId appears in the new list, the picker opens
        // on that entry, e.g. a match on the third activity gives index 2.
        int index = 0;
        // 第一级
        final List<String> options1Items = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            options1Items.add(data.get(i).getActivityName());
            if (!TextUtils.isEmpty(activityId) && activityId.equals(data.get(i).getActivityId()))
                index = i;
        }
        actPicker = new OptionsPickerView(getActivity());
        actPicker.setPicker((ArrayList) options1Items);
        actPicker.setCancelable(true);
        actPicker.setCyclic(false);
        // 选中历史id
        actPicker.setSelectOptions(index);
        actPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                title_act.setTitleText(data.get(options1).getActivityName());
                // Storing the id lets later timer ticks and pull-to-refresh reload the same
                // activity; requestData then fetches it immediately.
                activityId = data.get(options1).getActivityId();
                requestData();
            }
        });
        actPicker.show();
    }

    @Override
    public void onRequestSuccess(Message msg) {
        if (msg.arg1 == WHEEL_ORG) { // 组织数据滑轮
            AchieveWheelBean bean = (AchieveWheelBean) msg.obj;
            // Success needs ret "1" and a non-empty list; otherwise the server message is toasted
            // and no picker is built, so orgPicker stays null and the next click requests the list
            // again.
            if (bean.ret.equals("1") && !ListUtils.isEmpty(bean.Data)) {
                orgPicker = initWheel(bean.Data);
            } else {
                ToastUtil.makeShortText(context, bean.msg);
            }
        } else if (msg.arg1 == WHEEL_ACT) { // 活动滑轮
            ActWheelBean bean = (ActWheelBean) msg.obj;
            if (bean.ret.equals("1") && !ListUtils.isEmpty(bean.Data)) {
                initDlWheel(bean.Data);
            } else {
                ToastUtil.makeShortText(context, bean.msg);
            }
        } else if (msg.arg1 == REQUEST_DATA) {
            CustomerActiveBean bean = (CustomerActiveBean) msg.obj;
            // The response carries two lists: getData_bb fills the first tab and getData_jd the
            // second, matching the order of tabs.
            if (bean.ret.equals("1")) {
                if (reportFragmnet != null)
                    reportFragmnet.setData(bean.getData_bb());
                if (receiveFragment != null)
                    receiveFragment.setData(bean.getData_jd());
            } else {
                // 不可用则将初始化数据
                clearListData();
                ToastUtil.makeShortText(context, bean.msg);
            }
        }
    }

    /**
     * 恢复初始数据
     */
    private void clearListData() {
        if (reportFragmnet != null)
            reportFragmnet.clearData();
        if (receiveFragment != null)
            receiveFragment.clearData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses any open picker and stops the interval, so no tick calls requestData after the
        // view is gone.
        if (orgPicker != null && orgPicker.isShowing()) orgPicker.dismiss();
        if (actPicker != null && actPicker.isShowing()) actPicker.dismiss();
        if (subtion != null && !subtion.isUnsubscribed())
            subtion.unsubscribe();
    }

    @Override
    public void showWaiting() {
        if (isShowLoading)
            super.showWaiting();
    }

    /**
     * 获取数据
     */
    private void requestData() {
        // Without a chosen activity there is nothing to fetch; clearing waiting here also stops a
        // pull-to-refresh spinner started by onRefresh.
        if (TextUtils.isEmpty(activityId)) {
            clearWaiting();
            return;
        }
        Message message = new Message();
        message.arg1 = REQUEST_DATA;
        message.setTarget(mHandler);
        API.getCstomerActiveList(message, PreferencesUtils.getString("brarefenUserid"), activityId);
    }

    @Override
    public void onRefresh() {
        // The swipe layout shows its own spinner, so the loading dialog is suppressed for this
        // reload.
        isShowLoading = false;
        requestData();
    }

    @Override
    public void clearWaiting() {
        super.clearWaiting();
        // Stopping the swipe indicator here means whichever path clears the waiting state also
        // ends a running pull-to-refresh.
        if (swp.isRefreshing()) swp.setRefreshing(false);
    }

    /**
     * 开始计时任务
     */
    private void startTimeWork() {
        // Emits 0, 1, 2… once a minute starting at once; the timer runs on the io scheduler but
        // values are delivered on the main thread, so onNext can touch views and issue requests.
        subtion = Observable.interval(0, 1, TimeUnit.MINUTES).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Periodic reloads do not show the loading dialog.
                        isShowLoading = false;
                        requestData();
                    }
                });
    }
}
