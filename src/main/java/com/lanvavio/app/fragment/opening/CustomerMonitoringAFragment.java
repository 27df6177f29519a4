/*
 * Shows the customers of one chosen activity in a list and tracks calls made to them. Tapping the
 * title loads the activity list once and builds a picker; a pick stores activityId and loads that
 * activity's customers. A one-minute Rx interval and pull-to-refresh reload the list. Tapping a
 * customer's phone records the call; on success, a 10 second timer then asks for the call's
 * outcome and uploads it. isShowLoading decides whether showWaiting shows the indicator, and
 * onDestroyView releases both subscriptions and any open dialogs.
 */
package com.lanvavio.app.fragment.opening;

import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.brarefen.pickviewlib.OptionsPickerView;
import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.CustomerMonitoringAAdapter;
import com.lanvavio.app.base.HxBaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.bean.ActWheelBean;
import com.lanvavio.app.mode.bean.CustomerMonBean;
import com.lanvavio.app.mode.entity.ActWheelEntity;
import com.lanvavio.app.mode.entity.CustomerMonEntity;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.ToastUtil;
import com.lanvavio.app.view.SelectTitleView;
import com.lanvavio.app.view.TitleView;
import com.lanvavio.app.widget.dialog.PhoneResultDialog;
import com.lanvavio.app.widget.dialog.WaitingChooseDialog;
import com.lanvavio.app.widget.dialog.WaitingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomerMonitoringAFragment extends HxBaseFragment implements View.OnClickListener,
        CustomerMonitoringAAdapter.OnPhoneClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Each request puts one of these codes in Message.arg1, and onRequestSuccess branches on arg1
     * to know which reply it holds.
     */
    private final int REQUEST_TITLE = 101;         //请求标题回调
    private final int REQUEST_DATA = 102;          //请求数据回调
    private final int REQUEST_SAVE_PHONE = 103;   //上传拨打电话
    private final int PHONE_RESULT = 104;         //上传电话结果

    private ListView lv_main;
    private SelectTitleView title_select;   //标题
    private CustomerMonitoringAAdapter adapter;
    private OptionsPickerView picker;       //活动选择器
    private List<CustomerMonEntity> mDataList = new ArrayList<>();
    private SwipeRefreshLayout swp;
    /**
     * Holds the one-minute polling subscription; the separate subscription field holds the 10
     * second call-result timer.
     */
    private Subscription subtion;
    /**
     * Stays empty until the user picks an activity, and requestData returns early while it is
     * empty.
     */
    private String activityId;			   //活动ID
    /**
     * Saved when a phone is tapped so that phoneResult can upload the number once the 10 second
     * prompt is answered.
     */
    private String phoneNum;               //拨打的电话

    @Override
    public void setViews(ViewGroup parent) {

    }

    private WaitingDialog waitingDialog;

    @Override
    public void onRequestSuccess(Message msg) {
        if (msg.arg1 == REQUEST_TITLE) {
            ActWheelBean bean = (ActWheelBean) msg.obj;
            // The picker is built only when ret is "1" and the list is non-empty; otherwise picker
            // stays null, so the next title tap requests the list again.
            if (bean.ret.equals("1") && !ListUtils.isEmpty(bean.Data)) {
                picker = initDlWheel(bean.Data);
            } else {
                ToastUtil.makeShortText(context, bean.msg);
            }

        } else if (msg.arg1 == REQUEST_DATA) {
            CustomerMonBean bean = (CustomerMonBean) msg.obj;
            // Both branches clear the rows, so a failed or empty reply never leaves the previous
            // activity's customers on screen.
            if (bean.ret.equals("1") && !ListUtils.isEmpty(bean.Data)) {
                mDataList.clear();
                mDataList.addAll(bean.Data);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.makeShortText(context, bean.msg);
                mDataList.clear();
                adapter.notifyDataSetChanged();
            }

        } else if (msg.arg1 == REQUEST_SAVE_PHONE) {
            BaseEntity bean = (BaseEntity) msg.obj;
            // The waiting dialog is created once and reused; it stays up until the 10 second timer
            // started by startTask completes.
            if (bean.ret.equals("1")) {
                if (waitingDialog == null) {
                    waitingDialog = new WaitingDialog(getActivity());
                }
                waitingDialog.show();
                startTask();
            } else {
                toast(bean.msg);
            }
        }
    }

    /**
     * 滚轮 标题上拉框
     */
    private OptionsPickerView initDlWheel(final List<ActWheelEntity> data) {
        // Names are added in the same order as data, so the picked index maps straight back:
        // picking the third row gives options1 = 2, and data.get(2) supplies both title and id.
        final List<String> mListWheel = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            mListWheel.add(data.get(i).getActivityName());
        }
        OptionsPickerView view = new OptionsPickerView(getActivity());
        view.setPicker(mListWheel);
        view.setCancelable(true);
        view.setCyclic(false);
        view.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                title_select.setTitleText(data.get(options1).getActivityName());
                activityId = data.get(options1).getActivityId();
                // The old rows are cleared at once so they are not shown while the new activity
                // loads.
                mDataList.clear();
                adapter.notifyDataSetChanged();
                // A user's pick shows the waiting indicator, unlike the silent timer and
                // pull-to-refresh reloads.
                isShowLoading = true;
                requestData();

            }
        });
        view.show();
        return view;
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // With no activity chosen, clearWaiting still runs, which also stops a swipe spinner
        // started by a pull-to-refresh.
        if (TextUtils.isEmpty(activityId)) {
            clearWaiting();
            return;
        }

        Message msg = new Message();
        msg.arg1 = REQUEST_DATA;
        msg.setTarget(mHandler);
        API.getWBCstomerActiveList(msg, PreferencesUtils.getString("brarefenUserid"), activityId);
    }

    /**
     * 初始化
     */
    @Override
    public void initViews(ViewGroup parent) {
        initView();
        setTitle("客户监控");
        TitleView tv_title = (TitleView) rootView.findViewById(R.id.title_view);

        lv_main = (ListView) rootView.findViewById(R.id.lv_main);
        title_select = (SelectTitleView) rootView.findViewById(R.id.title_select); //标题

        swp = (SwipeRefreshLayout) rootView.findViewById(R.id.swp);
        swp.setColorSchemeResources(R.color.t_org_title);
        swp.setOnRefreshListener(this);

        title_select.setOnClickListener(this);
        tv_title.setNormalTitle(new String[]{"客户", "签到", "开启选房", "认购", "审核", "操作"});

        adapter = new CustomerMonitoringAAdapter(getActivity(), mDataList, this);
        lv_main.setAdapter(adapter);

        lv_main.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Without children, getChildAt(0) below would be null.
                if (lv_main == null || lv_main.getChildCount() <= 0) {
                    return;
                }
                // Refresh is enabled only when the list is at its very top: if row 0 is scrolled
                // up by 5 px its top is -5, so swiping is off and a drag scrolls the list instead
                // of refreshing.
                boolean enable = lv_main.getFirstVisiblePosition() == 0
                        && lv_main.getChildAt(0).getTop() == 0;
                if (swp != null) {
                    swp.setEnabled(enable);
                }
            }
        });

        // The interval's first tick fires at once, but with activityId still empty that tick does
        // no request.
        startTimeWork();

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.title_select:
                // The activity list is fetched on the first tap only; later taps reuse the built
                // picker.
                if (picker == null) {
                    isShowLoading = true;
                    requestWheelData();
                } else {
                    picker.show();
                }
                break;
        }

    }

    /**
     * 请求 标题下拉框
     */
    private void requestWheelData() {
        Message msg = new Message();
        msg.arg1 = REQUEST_TITLE;
        msg.setTarget(mHandler);
        API.getActivityListByUID(msg);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer_monitoring_a;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Both subscriptions are cut here so that no later tick or timer callback reaches this
        // fragment's views or calls getActivity after the view is gone.
        if (picker != null && picker.isShowing()) {
            picker.dismiss();
        }
        if (subtion != null && !subtion.isUnsubscribed()) {
            subtion.unsubscribe();
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
    }

    @Override
    public void OnPhoneClick(CustomerMonEntity entity) {
        // An empty number stops before any request, so phoneNum keeps its earlier value.
        if (TextUtils.isEmpty(entity.getMobile())) {
            toast("电话号码为空");
            return;
        }
        isShowLoading = true;
        phoneNum = entity.getMobile();
        Message msg = new Message();
        msg.arg1 = REQUEST_SAVE_PHONE;
        msg.setTarget(mHandler);
        API.SetPhoneCall(msg, PreferencesUtils.getString("brarefenUserid"), entity.getMobile(), entity.getPICOID(),
                entity.getPICID());
    }

    /**
     * 1分钟定时执行一次请求方法
     */
    private void startTimeWork() {
        // interval(0, 1, MINUTES) ticks at 0, 1, 2 minutes and so on; it waits on an IO thread but
        // delivers on the main thread, so requestData and the list update run on the UI thread.
        subtion = Observable.interval(0, 1, TimeUnit.MINUTES).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long count) {
                        // Polling is silent: no waiting indicator for background reloads.
                        isShowLoading = false;
                        requestData();
                    }
                });
    }

    //--------------------【联系结果】弹框逻辑
    private Subscription subscription;

    /**
     * 请求成功后 10s 后 询问
     */
    private void startTask() {
        // An earlier pending timer is dropped, so two successful calls 4 s apart give one prompt,
        // 10 s after the second.
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
        // timer emits once and then completes, so the prompt logic lives in onCompleted and onNext
        // does nothing.
        subscription = Observable.timer(10, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        // The waiting dialog shown on call success closes before the outcome
                        // question appears.
                        if (waitingDialog != null && waitingDialog.isShowing()) {
                            waitingDialog.dismiss();
                        }
                        //是否与客户沟通
                        new WaitingChooseDialog(getActivity(), new WaitingChooseDialog.OnOkClickListener() {
                            @Override
                            public void OnOkClick() {
                                // Confirming opens a form whose chosen type and text are uploaded
                                // as the call result.
                                new PhoneResultDialog(getActivity(), new PhoneResultDialog.OnCommitListener() {
                                    @Override
                                    public void OnCommit(String type, String content) {
                                        phoneResult(type, content);
                                    }
                                }).show();

                            }

                            @Override
                            public void OnCancelClick() {
                                // Declining still uploads a result, with the fixed type "其它工作沟通"
                                // and empty content.
                                phoneResult("其它工作沟通", "");

                            }
                        }).show();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long count) {

                    }
                });

    }

    /**
     * 客户沟通后续上传
     */
    private void phoneResult(String type, String content) {
        Message msg = new Message();
        // The number sent is the one saved by the latest OnPhoneClick.
        msg.arg1 = PHONE_RESULT;
        msg.setTarget(mHandler);
        API.SetPhoneCallResult(msg, PreferencesUtils.getString("brarefenUserid"), phoneNum, type, content);
    }

    /**
     * 加载框加载
     */
    private boolean isShowLoading = true;

    @Override
    public void showWaiting() {
        // Only requests started with isShowLoading true show the indicator; polling and
        // pull-to-refresh set it to false first.
        if (isShowLoading) {
            super.showWaiting();
        }
    }

    @Override
    public void onRefresh() {
        // The swipe spinner already shows progress, so the waiting indicator is suppressed.
        isShowLoading = false;
        requestData();
    }

    @Override
    public void clearWaiting() {
        // The swipe spinner is stopped here too, so every path that ends waiting also ends a
        // pull-to-refresh.
        super.clearWaiting();
        //关闭刷新状态
        if (swp.isRefreshing()) {
            swp.setRefreshing(false);
        }
    }
}
