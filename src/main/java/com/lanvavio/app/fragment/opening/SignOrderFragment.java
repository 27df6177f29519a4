/*
 * Lists orders for a sign-in activity chosen from a wheel picker, with rows kept current by a
 * one-minute timer and by pull-to-refresh. Every request sends a Message targeted at mHandler, and
 * its arg1 code routes the response to one branch of onRequestSuccess. The activity list is
 * fetched first. From the second list response onward a picker opens; choosing an entry sets
 * activityId and triggers requestData, whose response replaces mDataList in place. isShowLoading
 * is shared state that decides whether showWaiting shows a spinner. It is true for the initial
 * load and title taps, and false for timer ticks, pulls and phone taps.
 */
package com.lanvavio.app.fragment.opening;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brarefen.pickviewlib.OptionsPickerView;
import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.SignOrderAdapter;
import com.lanvavio.app.base.HxBaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.bean.ActWheelBean;
import com.lanvavio.app.mode.bean.SignOrderBean;
import com.lanvavio.app.mode.entity.ActWheelEntity;
import com.lanvavio.app.mode.entity.SignOrderEntity;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.ToastUtil;
import com.lanvavio.app.view.SelectTitleView;
import com.lanvavio.app.view.TitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：签署督导台账
 */

public class SignOrderFragment extends HxBaseFragment implements View.OnClickListener ,
        SignOrderAdapter.OnPhoneClickListener ,SwipeRefreshLayout.OnRefreshListener{


    private SelectTitleView title_select;
    /**
     * These request codes travel in Message.arg1. onRequestSuccess has no branch for
     * REQUEST_SAVE_PHONE, so that response is ignored there.
     */
    private final int REQUEST_TITLE = 101;
    private final int REQUEST_DATA = 102;
    private final int REQUEST_SAVE_PHONE = 109;
    private LinearLayout ll_success;
    private LinearLayout ll_empty;
    private ListView lv_main;
    /**
     * The adapter holds this same list instance. Change it in place and notify the adapter; never
     * reassign it.
     */
    private List<SignOrderEntity> mDataList = new ArrayList<>();
    private SignOrderAdapter adapter;
    /**
     * Stays null until an activity is picked. Until then requestData sends nothing and only clears
     * the waiting state.
     */
    private String activityId;
    private SwipeRefreshLayout swp;
    private Subscription subscription;
    /**
     * False until the first activity-list response arrives. That first response therefore never
     * opens the picker, and every later one builds and shows a new picker.
     */
    private boolean isFirstRequest;
    private OptionsPickerView picker;
    //是否显示loading
    private boolean isShowLoading = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sign_order;
    }

    @Override
    public void setViews(ViewGroup group) {

    }

    @Override
    public void initViews(ViewGroup group) {
        initView();
        setTitle("签署督导台账");
        TitleView title_view = (TitleView) rootView.findViewById(R.id.title_view);
        lv_main = (ListView) rootView.findViewById(R.id.lv_main);
        ll_success = (LinearLayout) rootView.findViewById(R.id.ll_success);
        ll_empty = (LinearLayout) rootView.findViewById(R.id.ll_empty);
        title_select = (SelectTitleView) rootView.findViewById(R.id.title_select);
        swp = (SwipeRefreshLayout) rootView.findViewById(R.id.swp);
        swp.setColorSchemeResources(R.color.t_org_title);
        swp.setOnRefreshListener(this);
        title_select.setOnClickListener(this);
        // The five weights sum to 6, so the phone column takes 2/6 of the width and each of the
        // other columns takes 1/6.
        title_view.setTitleWithWeight(new String[]{"客户", "手机号", "倒计时", "跟进人", "操作"},new float[]{1f,2f,1f,1f,1f});
        adapter = new SignOrderAdapter(getActivity(),mDataList,this);
        lv_main.setAdapter(adapter);
        lv_main.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (lv_main == null || lv_main.getChildCount() <= 0){
                    return ;
                }
                // 判断是否滚动到顶部
                boolean enable = lv_main.getFirstVisiblePosition() == 0;
                // 判断Item0是否看到
                boolean firstItemVisible = lv_main.getChildAt(0).getTop() == 0;
                // 两者都满足
                boolean yes = enable && firstItemVisible;
                // Pull-to-refresh is enabled only when row 0 is first and its top edge sits at 0.
                // Otherwise a downward swipe in the middle of the list would start a refresh
                // instead of scrolling.
                if (swp != null) {
                    swp.setEnabled(yes);
                }
            }
        });
        isShowLoading = true;
        requestWheelData();
        // The interval's first tick fires immediately. With no activityId yet, that tick only
        // clears the waiting state.
        startTimeWork();

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.title_select){
            isShowLoading = true;
            //点击弹出
            requestWheelData();
        }

    }

    private void requestWheelData() {
        Message message = new Message();
        message.arg1 = REQUEST_TITLE;
        message.setTarget(mHandler);
        API.getOMActivityListByUID(message);
    }

    @Override
    public void onRequestSuccess(final Message msg) {
        if(msg.arg1 == REQUEST_TITLE){
            ActWheelBean actWheelBean = (ActWheelBean) msg.obj;
            // A ret of "1" with rows shows the list area and a ret of "0" shows the empty view.
            // Any other case, including "1" with no rows, toasts the server message and leaves the
            // layout as it is.
            if (actWheelBean.ret.equals("1") && !ListUtils.isEmpty(actWheelBean.Data)) {
                changeStatus(0);
                List<ActWheelEntity> data = actWheelBean.Data;
                if(isFirstRequest){
                    picker = initDlWheel(data);
                }
            } else if(actWheelBean.ret.equals("0")){
                changeStatus(1);
            } else {
                ToastUtil.makeShortText(context, actWheelBean.msg);
            }
            // Set after every list response, failed or not, so the next title tap always opens the
            // picker.
            isFirstRequest = true;
        } else if(msg.arg1 == REQUEST_DATA){
            SignOrderBean orderBean = (SignOrderBean) msg.obj;
            // Any response that is not a success with rows toasts the message and empties the
            // list. A failed timer refresh therefore wipes the rows already on screen.
            if (orderBean.ret.equals("1") && !ListUtils.isEmpty(orderBean.Data)) {
                changeStatus(0);
                mDataList.clear();
                mDataList.addAll(orderBean.Data);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.makeShortText(context,orderBean.msg);
                mDataList.clear();
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The preselected index is the last entry whose id equals activityId, or 0. For ids [a, b, c]
     * and activityId "b", index is 1.
     */
    private OptionsPickerView initDlWheel(final List<ActWheelEntity> data) {
        ArrayList<String> list = new ArrayList<>();
        int index = 0;
        for(int i = 0;i < data.size();i ++){
            if(!TextUtils.isEmpty(activityId) && activityId.equals(data.get(i).getActivityId())){
                index = i;
            }
            list.add(data.get(i).getActivityName());
        }
        OptionsPickerView wheelView = new OptionsPickerView(getActivity());
        wheelView.setPicker(list);
        wheelView.setCancelable(true);
        wheelView.setCyclic(false);
        wheelView.setSelectOptions(index);
        wheelView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes data directly, because list was built in the same order.
                title_select.setTitleText(data.get(options1).getActivityName());
                activityId = data.get(options1).getActivityId();
                // Cleared before the request so the previous activity's rows are not shown while
                // the new ones load.
                mDataList.clear();
                adapter.notifyDataSetChanged();
                requestData();
            }
        });
        wheelView.show();

        return wheelView;
    }

    private void requestData() {
        if(TextUtils.isEmpty(activityId)){
            // Also stops a pull-to-refresh spinner that was started when no activity had been
            // picked yet.
            clearWaiting();
            return ;
        }
        Message msg = new Message();
        msg.arg1 = REQUEST_DATA;
        msg.setTarget(mHandler);
        API.getOrderManageList(msg, PreferencesUtils.getString("brarefenUserid"), activityId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(picker != null && picker.isShowing()){
            picker.dismiss();
        }
        // Stops the timer so no requests are sent after the view is gone.
        if(subscription != null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
    }

    @Override
    public void OnPhoneClick(SignOrderEntity entity) {
        if(entity == null) return;
        // The follow-up record is sent, without a spinner, before the number is checked. It is
        // therefore logged even when the entity has no mobile number.
        isShowLoading = false;
        saveCallData(entity.getOrderGuid());

        if (TextUtils.isEmpty(entity.getMobile()))
            return;
        Intent inputPhone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + entity.getMobile()));
        try {
            context.startActivity(inputPhone);
        } catch (SecurityException e) {
            // ACTION_CALL throws SecurityException when the call permission is missing. The
            // fallback ACTION_DIAL opens the dialer with the number filled in and does not place
            // the call.
            context.startActivity(new Intent(Intent.ACTION_DIAL, inputPhone.getData()));
        }
    }

    private void saveCallData(String orderGuid) {
        Message msg = new Message();
        msg.arg1 = REQUEST_SAVE_PHONE;
        msg.setTarget(mHandler);
        API.AddOrderManageGj(msg,PreferencesUtils.getString("brarefenUserid"),orderGuid);
    }

    private void startTimeWork() {
        // Ticks at 0 and then once a minute on the io scheduler, delivered on the main thread, so
        // requestData and the flag are only touched from the UI thread. Errors are ignored, which
        // ends the timer.
        subscription = Observable.interval(0, 1, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        isShowLoading = false;
                        requestData();
                    }
                });
    }

    @Override
    public void showWaiting() {
        if(isShowLoading){
            super.showWaiting();
        }
    }

    /**
     * A flag of 0 shows the list area; any other value shows the empty view.
     */
    private void changeStatus(int mFlag) {  //狀態改變
        if (mFlag == 0) {//成功有數據
            ll_success.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
        } else {  //無數據
            ll_success.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        isShowLoading = false;
        requestData();
    }

    @Override
    public void clearWaiting() {
        super.clearWaiting();
        // Every request end that clears waiting also stops the pull-to-refresh animation.
        if(swp.isRefreshing()){
            swp.setRefreshing(false);
        }
    }
}
