/*
 * Searches customer records page by page, filters them by a company and project chosen in a
 * two-level picker, and lets the user call, check a mobile number, text or open any row. Every
 * request goes through API with a Message whose arg1 tags the request kind and whose target is
 * mHandler, and replies come back to onRequestSuccess, which branches on that tag. currentPage,
 * companyId and projectId are shared by all loads; each change of search text or filter resets the
 * page to 0 and clears the rows before loadData runs. A call the server accepts starts a 10-second
 * timer, after which dialogs ask for the call result, which is sent with the saved phone number.
 */
package com.lanvavio.app.fragment.customerquery;

import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.pickviewlib.OptionsPickerView;
import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.CustomerListAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.base.HxBaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.bean.AchieveWheelBean;
import com.lanvavio.app.mode.bean.CustomerListDataBean;
import com.lanvavio.app.mode.entity.AchieveWheel;
import com.lanvavio.app.mode.entity.CustomerInfo;
import com.lanvavio.app.mode.entity.ProListBean;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.ToastUtil;
import com.lanvavio.app.view.SearchView;
import com.lanvavio.app.widget.dialog.PMDialog;
import com.lanvavio.app.widget.dialog.PhoneResultDialog;
import com.lanvavio.app.widget.dialog.WaitingChooseDialog;
import com.lanvavio.app.widget.dialog.WaitingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.maxwin.view.SuperXlistView;
import me.maxwin.view.XListView;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Takes events from four sources: search submits, the filter row click, list pull-to-refresh and
 * load-more, and per-row actions from the adapter.
 */
public class CustomerListQueryFragment extends HxBaseFragment implements SearchView.SearchListener, View.OnClickListener, XListView.IXListViewListener, CustomerListAdapter.OnPhoneCallListener {

    /**
     * Request tags carried in Message.arg1; onRequestSuccess picks its branch by comparing arg1
     * with these.
     */
    private final int LOAD_DATA = 0x101;

    private final int PHONE_CALL = 0x102;

    private final int INITWHEEL = 0x132;
    //    拨打结果
    private final int PHONE_RESULT = 0x134;
    //    短信
    private final int NORMAL_SMS = 0x135;

    private final int NORMAL_CODE = 0x136;

    private SearchView searchview;
    private LinearLayout ll_custominfo;
    private TextView tv_Count;
    private SuperXlistView msuperXlistView;
    private TextView tv_custominfo;
    private OptionsPickerView ovPicker;
    private String companyId = "";
    private String projectId = "";
    /**
     * Rows from every loaded page in load order; OnItemClick indexes into it with the adapter
     * position.
     */
    private ArrayList<CustomerInfo> mCustomerInfoList = new ArrayList<>();
    private String Search_Content = "";
    /**
     * Zero-based page index, sent as a string together with a page size of "10".
     */
    private int currentPage = 0;
    private CustomerListAdapter mAdapter;
    private WaitingDialog waitingDialog;
    private Subscription subscription;
    /**
     * Picker source data; the picker's select listener reads the chosen indexes back from this
     * list, so it must stay the same list that built the picker.
     */
    private List<AchieveWheel> wheelList;
    /**
     * Mobile of the last call request, reused by phoneResult when the call outcome is reported.
     */
    private String phoneNum;


    @Override
    public void onRequestSuccess(Message msg) {
        if (msg.arg1 == LOAD_DATA) {
            CustomerListDataBean response = (CustomerListDataBean) msg.obj;
            // The count text shows response.count, the server total, not the number of rows loaded
            // so far.
            if (response.ret.equals("1") && !ListUtils.isEmpty(response.Data)) {
                // Page 0 replaces the rows and later pages append, so a refresh never mixes in
                // rows from an older query.
                if (currentPage == 0) {
                    mCustomerInfoList.clear();
                }
                mCustomerInfoList.addAll(response.Data);
                tv_Count.setText(Html.fromHtml("已搜索到符合条件的客户记录 <font color=#0b84d7>" + response.count + "</font> 条"));
                initadpter();
                // A page of at most 9 rows is shorter than the requested 10, so it is taken as the
                // last one. Example: page 0 gives 10 rows and page 1 gives 4; initadpter enables
                // load-more for the 14 rows, then this turns it off.
                if (response.Data.size() <= 9) {
                    msuperXlistView.setPullLoadEnable(false);
                }
            } else {
                // An empty or failed reply only resets the list on page 0. On later pages the rows
                // already loaded stay, the page counter steps back, and the message is shown.
                if (currentPage == 0) {
                    mCustomerInfoList.clear();
                    tv_Count.setText(Html.fromHtml("已搜索到符合条件的客户记录 <font color=#0b84d7>0</font> 条"));
                    initadpter();
                } else {
                    // Only a ret of "1" with no rows marks the end. A failure leaves load-more on,
                    // and the decrement below makes the next load-more ask for the same page
                    // again.
                    if (response.ret.equals("1")) {
                        msuperXlistView.setPullLoadEnable(false);
                    }
                    currentPage--;
                }
                ToastUtil.makeShortText(context, response.msg);
            }
        } else if (msg.arg1 == PHONE_CALL) {
            BaseEntity response = (BaseEntity) msg.obj;
            // The call was registered, so the waiting dialog stays up until the timer in startTask
            // ends.
            if (response.ret.equals("1")) {
                if (waitingDialog == null) {
                    waitingDialog = new WaitingDialog(getActivity());
                }
                waitingDialog.show();
                startTask();
            } else {
                toast(response.msg);
            }

        } else if (msg.arg1 == INITWHEEL) {
            AchieveWheelBean response = (AchieveWheelBean) msg.obj;
            if (response.ret.equals("1") && !ListUtils.isEmpty(response.Data)) {
                // Cached so the picker's listener can map the chosen indexes back to ids and
                // names.
                wheelList = response.Data;
                initWheel(response.Data);
            } else {
                ToastUtil.makeShortText(context, response.msg);
            }
        } else if (msg.arg1 == NORMAL_CODE) {
            BaseEntity response = (BaseEntity) msg.obj;
            toast(response.msg);

        } else if (msg.arg1 == NORMAL_SMS) {
            BaseEntity response = (BaseEntity) msg.obj;
            toast(response.msg);
        }
    }

    /**
     * Builds both picker levels in the same index order: company names, then for each company its
     * project names. A company without projects still gets an empty inner list, so inner index i
     * always belongs to company i.
     */
    private void initWheel(List<AchieveWheel> data) {
        ArrayList<String> proData = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            proData.add(data.get(i).getComName());
        }
//        二级联动

        ArrayList<ArrayList<String>> seconeData = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ArrayList<String> data1 = new ArrayList<>();
            if (!ListUtils.isEmpty(data.get(i).getProList())) {
                for (int j = 0; j < data.get(i).getProList().size(); j++) {
                    data1.add(data.get(i).getProList().get(j).getPName());
                }
            }
            seconeData.add(data1);
        }


//      初始化联动
        ovPicker = new OptionsPickerView<>(getActivity());
        ovPicker.setPicker(proData, seconeData, true);

        ovPicker.setCyclic(false);
        ovPicker.setCancelable(true);
        ovPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String vle = "";
                // options1 indexes the company and option2 the project within that company's list.
                companyId = wheelList.get(options1).getComID();
                boolean noProject = ListUtils.isEmpty(wheelList.get(options1).getProList());
                // With no projects the query filters by company alone and sends an empty project
                // id.
                projectId = noProject ? "" : wheelList.get(options1).getProList().get(option2).getPID();
                mCustomerInfoList.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                currentPage = 0;
                loadData();
                // The label is the company name alone when there is no project or the project is
                // named "全部", otherwise "company-project", e.g. company X with project Y shows
                // "X-Y".
                if (noProject || (!TextUtils.isEmpty(wheelList.get(options1).getProList().get(option2).getPName()) && wheelList.get(options1).getProList().get(option2).getPName().equals("全部"))) {
                    vle = wheelList.get(options1).getComName();
                } else {
                    vle = wheelList.get(options1).getComName() + "-" + wheelList.get(options1).getProList().get(option2).getPName();
                }
                if (!TextUtils.isEmpty(vle)) {
                    tv_custominfo.setText(vle);
                }
            }
        });

        ovPicker.show();

    }

    /**
     * Creates the adapter on the first result and afterwards only notifies it. Load-more is
     * enabled only when more than 9 rows are loaded in total, and a page-0 result scrolls back to
     * the top.
     */
    private void initadpter() {
        if (mAdapter == null) {
            mAdapter = new CustomerListAdapter(getActivity(), this);
            mAdapter.setList(mCustomerInfoList);
            msuperXlistView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        if (ListUtils.isEmpty(mCustomerInfoList) || mCustomerInfoList.size() <= 9) {
            msuperXlistView.setPullLoadEnable(false);
        } else {
            msuperXlistView.setPullLoadEnable(true);
        }
        if (currentPage == 0 && !ListUtils.isEmpty(mCustomerInfoList)) {
            msuperXlistView.setSelection(0);
        }
    }


    @Override
    public void initViews(ViewGroup root_view) {
        // findViews must run before the lines below, which use searchview and msuperXlistView.
        initView();
        findViews();
        setTitle("客户查询");
        searchview.setHintText("输入客户姓名、电话、证件号码");
        initListener();
        currentPage = 0;
        msuperXlistView.setOnRefreshListener("CustomerListQueryFragment", this);
    }

    private void loadData() {
        Message msg = new Message();
        msg.arg1 = LOAD_DATA;
        msg.setTarget(mHandler);
        // The text is read from the search box on every load, so a load-more uses what the box
        // holds now, which can differ from the text of the last search.
        Search_Content = searchview.getText();
        // The page size "10" is what the "<= 9" checks in onRequestSuccess and initadpter compare
        // against.
        API.getCstOppListBySear(msg, PreferencesUtils.getString("brarefenUserid"), currentPage + "", "10", Search_Content, companyId, projectId);
    }


    @Override
    public void setViews(ViewGroup root_view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer_list_query;
    }


    private void findViews() {
        ll_custominfo = (LinearLayout) rootView.findViewById(R.id.ll_custominfo);
        tv_custominfo = (TextView) rootView.findViewById(R.id.tv_custominfo);

        searchview = (SearchView) rootView.findViewById(R.id.searchview);
        tv_Count = (TextView) rootView.findViewById(R.id.tv_count);
        msuperXlistView = (SuperXlistView) rootView.findViewById(R.id.lv_main);
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 0 with the current search text and filter.
        currentPage = 0;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; an empty or failed reply steps it back in
        // onRequestSuccess.
        currentPage++;
        loadData();
    }

    private void onLoadComplete() {
        msuperXlistView.stopRefresh();
        msuperXlistView.stopLoadMore();
    }

    @Override
    public void showWaiting() {
        // Only page-0 loads show the waiting indicator; load-more relies on the list's own footer.
        if (currentPage == 0) {
            super.showWaiting();
        }
    }


    private void initListener() {
        ll_custominfo.setOnClickListener(this);
        searchview.setOnSearchListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_custominfo:
                searchview.hideview();
                // The picker is built after the first successful fetch and reused after that; it
                // is fetched again while no list or picker exists.
                if (ListUtils.isEmpty(wheelList) || ovPicker == null) {
                    requestWheelData();
                } else {
                    ovPicker.show();
                }
                break;
        }
    }


    private void requestWheelData() {
        Message msg = new Message();
        msg.arg1 = INITWHEEL;
        msg.setTarget(mHandler);
        API.getYJComProTListByUID(msg);
    }


    /**
     * Reports the outcome for phoneNum, the mobile of the most recent OnCallPhone.
     */
    private void phoneResult(String result, String remark) {
        Message msg = new Message();
        msg.arg1 = PHONE_RESULT;
        msg.setTarget(mHandler);
        API.SetPhoneCallResult(msg, PreferencesUtils.getString("brarefenUserid"), phoneNum, result, remark);
    }


    @Override
    public void onDestroyView() {
        // Dismisses the dialogs and cancels the timer so that onCompleted cannot open new dialogs
        // from getActivity after the view is gone.
        if (ovPicker != null && ovPicker.isShowing()) {
            ovPicker.dismiss();
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void OnSearch(String content) {
        // The list is cleared and redrawn before loading, so old rows do not linger while the new
        // page-0 request is pending.
        Search_Content = content;
        currentPage = 0;
        mCustomerInfoList.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        loadData();
    }


    /**
     * Cancels any earlier timer first, so only one result prompt is pending. After 10 seconds the
     * waiting dialog closes and a choice dialog opens: OK leads to a result dialog whose values
     * are sent, and cancel sends the fixed result "其它工作沟通" with an empty remark.
     */
    private void startTask() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = Observable.timer(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        if (waitingDialog != null && waitingDialog.isShowing()) {
                            waitingDialog.dismiss();
                        }
                        WaitingChooseDialog chooseDialog = new WaitingChooseDialog(getActivity(), new WaitingChooseDialog.OnOkClickListener() {
                            @Override
                            public void OnOkClick() {
                                PhoneResultDialog resultDialog = new PhoneResultDialog(getActivity(), new PhoneResultDialog.OnCommitListener() {
                                    @Override
                                    public void OnCommit(String result, String remark) {
                                        phoneResult(result, remark);
                                    }
                                });
                                resultDialog.show();

                            }

                            @Override
                            public void OnCancelClick() {
                                phoneResult("其它工作沟通", "");
                            }
                        });
                        chooseDialog.show();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {

                    }
                });
    }

    @Override
    public void clearWaiting() {
        // Also stops the list's refresh and load-more animations whenever the waiting state is
        // cleared.
        super.clearWaiting();
        onLoadComplete();
    }

    @Override
    public void OnCallPhone(CustomerInfo customerInfo) {
        // With no mobile, nothing is sent and phoneNum keeps its earlier value.
        if (TextUtils.isEmpty(customerInfo.getMobile())) {
            toast("电话号码为空");
            return;
        }
        phoneNum = customerInfo.getMobile();
        Message msg = new Message();
        msg.arg1 = PHONE_CALL;
        msg.setTarget(mHandler);
        API.SetPhoneCall(msg, PreferencesUtils.getString("brarefenUserid"), customerInfo.getMobile(), customerInfo.getPICOID(), customerInfo.getPICID());
    }

    @Override
    public void OnCallCode(final CustomerInfo customerInfo) {
        PMDialog mDialog = new PMDialog(getActivity(), "电话", 1, "验证", new PMDialog.OnOkClickListener() {
            @Override
            public void OnOkClick(String content) {
                // The entered number is sent with the customer's PICOID for checking; the reply's
                // msg is shown as a toast.
                if (!TextUtils.isEmpty(content)) {
                    Message msg = new Message();
                    msg.arg1 = NORMAL_CODE;
                    msg.setTarget(mHandler);
                    API.CheckCstMobile(msg, PreferencesUtils.getString("brarefenUserid"), customerInfo.getPICOID(), content);
                } else {
                    toast("电话号码不能为空");
                }
            }
        });
        mDialog.show();
    }


    @Override
    public void OnCallMessage(final CustomerInfo customerInfo) {
        PMDialog mDialog = new PMDialog(getActivity(), "短信内容", 3, "发送", new PMDialog.OnOkClickListener() {
            @Override
            public void OnOkClick(String content) {
                // The text goes to the customer's mobile with PICOID and PICID; an empty text is
                // refused before any request.
                if (!TextUtils.isEmpty(content)) {
                    Message msg = new Message();
                    msg.arg1 = NORMAL_SMS;
                    msg.setTarget(mHandler);
                    API.sentCstMessage(msg, PreferencesUtils.getString("brarefenUserid"), customerInfo.getMobile(), content, customerInfo.getPICOID(), customerInfo.getPICID());
                } else {
                    toast("短信内容不能为空");
                }
            }
        });
        mDialog.show();
    }

    @Override
    public void OnItemClick(int position) {
        Bundle bundle = new Bundle();
        // Opens the detail fragment on the stack, passing the row's CustomerInfo under
        // "key_customer_info".
        bundle.putSerializable("key_customer_info", mCustomerInfoList.get(position));
        FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, CustomerQueryDetailFragment.class.getName(), bundle));
    }
}
