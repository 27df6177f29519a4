/*
 * Shows one customer's details: a header filled from the CustomerInfo passed to the fragment, and
 * an expandable list of eleven sections whose data is fetched from the server only when a section
 * is first opened. Each request is a Message targeted at mHandler whose arg1 holds the group
 * position or an action code; onRequestSuccess switches on that arg1, stores the result in the
 * CustomerDetailMainBean shared with the list adapter, and expands the matching group. initViews
 * must run first, because it sets picoId and mainBeanInfo, which every request and reply depends
 * on. A call, SMS and phone-verify panel also sends requests. An accepted call starts a ten-second
 * timer that asks the user for the call outcome and reports it against the number that callPhone
 * saved.
 */
package com.lanvavio.app.fragment.customerquery;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.CustomerQueryDetailAdapter;
import com.lanvavio.app.adapter.comm.CustomerQueryChildAdapter6;
import com.lanvavio.app.adapter.multitype.HouseSourceHeader;
import com.lanvavio.app.base.HxBaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.bean.CustomerDetailMainBean;
import com.lanvavio.app.mode.bean.CustomerQueryDetailBean;
import com.lanvavio.app.mode.bean.CustomerQueryRes10Bean;
import com.lanvavio.app.mode.bean.CustomerQueryRes1Bean;
import com.lanvavio.app.mode.bean.CustomerQueryRes2Bean;
import com.lanvavio.app.mode.bean.CustomerQueryRes3Bean;
import com.lanvavio.app.mode.bean.CustomerQueryRes4Bean;
import com.lanvavio.app.mode.bean.CustomerQueryRes5Bean;
import com.lanvavio.app.mode.bean.CustomerQueryRes6Bean;
import com.lanvavio.app.mode.bean.CustomerQueryRes7Bean;
import com.lanvavio.app.mode.bean.CustomerQueryRes8Bean;
import com.lanvavio.app.mode.bean.CustomerQueryRes9Bean;
import com.lanvavio.app.mode.bean.CustomerQueryResBean;
import com.lanvavio.app.mode.bean.QueryMoreInfoBean;
import com.lanvavio.app.mode.entity.AnswerEntity;
import com.lanvavio.app.mode.entity.CustomerInfo;
import com.lanvavio.app.mode.entity.CustomerQueryRes4;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.view.DrawableTextView;
import com.lanvavio.app.widget.dialog.HistoryDialog;
import com.lanvavio.app.widget.dialog.PMDialog;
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

/**
 * The adapter receives this fragment as its OnMoreClickListener, so a "more" tap inside a list
 * item lands in onMoreInfoClick.
 */
public class CustomerQueryDetailFragment extends HxBaseFragment implements CustomerQueryChildAdapter6.OnMoreClickListener {
    /**
     * Group positions 0 to 10 in this list are the same numbers that requestData sends as arg1 and
     * that onRequestSuccess checks when a reply arrives.
     */
    private ExpandableListView el_main;
    private TextView customer_name, customer_address, customer_report, customer_receive,
            customer_status, customer_date;

    /**
     * Created on the first accepted call request and reused for later calls; onDestroyView
     * dismisses it if it is still showing.
     */
    private WaitingDialog waitingDialog;
    /**
     * Holds the pending ten-second call timer. startTask replaces it and onDestroyView cancels it,
     * so at most one prompt is ever pending.
     */
    private Subscription subscription;

    private Animation animEnter, animExit;
    /**
     * Holds the section headers and the result bean that the adapter draws from. It stays null
     * when no CustomerInfo was passed, and in that case onRequestSuccess drops every reply.
     */
    private CustomerQueryDetailBean mainBeanInfo;
    /**
     * Set by callPhone before the call request is sent and read later by phoneResult, so the
     * outcome is always reported for the last number that was dialled.
     */
    private String phoneNum;
    /**
     * Customer opportunity id copied from CustomerInfo in initViews; every section request and the
     * more-info request send it.
     */
    private String picoId;


    /**
     * The action codes from 0x101 upward are all above 10, so they can never be mistaken for a
     * group position in arg1.
     */
    private final int PHONE_RESULT = 0x134;//拨打电话结果

    private final int REQUEST_PHONE = 0x101;//拨打电话
    private final int NORMAL_SMS = 0x135;//发送短信
    private final int NORMAL_CODE = 0x136;//验证电话

    private final int MORE_INFO = 0x137;//更多信息


    /**
     * Dispatches on msg.arg1. For groups 0 to 10, a reply counts as a success only when ret is "1"
     * and its list is non-empty. Any other reply toasts the server message and leaves that result
     * null, so the next tap on the group requests it again. The group is expanded in both cases.
     */
    @Override
    public void onRequestSuccess(Message msg) {
        if (mainBeanInfo == null)
            return;
        if (msg.arg1 == 0) {
            CustomerQueryResBean customerRes = (CustomerQueryResBean) msg.obj;
            if (customerRes.ret.equals("1") && !ListUtils.isEmpty(customerRes.Data)) {
                // Groups 0 to 3, 5 and 6 keep only the first element of Data. Groups 7 to 10 keep
                // the whole list.
                mainBeanInfo.getInfoBean().setResult(customerRes.Data.get(0));
            } else {
                toast(customerRes.msg);
            }
            el_main.expandGroup(0);
        } else if (msg.arg1 == 1) {
            CustomerQueryRes1Bean customerRes = (CustomerQueryRes1Bean) msg.obj;
            if (customerRes.ret.equals("1") && !ListUtils.isEmpty(customerRes.Data)) {
                mainBeanInfo.getInfoBean().setResult_01(customerRes.Data.get(0));
            } else {
                toast(customerRes.msg);
            }
            el_main.expandGroup(1);
        } else if (msg.arg1 == 2) {
            CustomerQueryRes2Bean customerRes = (CustomerQueryRes2Bean) msg.obj;
            if (customerRes.ret.equals("1") && !ListUtils.isEmpty(customerRes.Data)) {
                mainBeanInfo.getInfoBean().setResult_02(customerRes.Data.get(0));
            } else {
                toast(customerRes.msg);
            }
            el_main.expandGroup(2);
        } else if (msg.arg1 == 3) {
            CustomerQueryRes3Bean customerRes = (CustomerQueryRes3Bean) msg.obj;
            if (customerRes.ret.equals("1") && !ListUtils.isEmpty(customerRes.Data)) {
                mainBeanInfo.getInfoBean().setResult_03(customerRes.Data.get(0));
            } else {
                toast(customerRes.msg);
            }
            el_main.expandGroup(3);
        } else if (msg.arg1 == 4) {
            // Group 4 reads the AllQA list instead of Data.
            CustomerQueryRes4Bean customerRes = (CustomerQueryRes4Bean) msg.obj;
            if (customerRes.ret.equals("1") && !ListUtils.isEmpty(customerRes.AllQA)) {
                for (CustomerQueryRes4 customer : customerRes.AllQA) {
                    // Joins each question's answer descriptions with "、" and stores the result as
                    // its simple answer. For example, answers A, B and C become "A、B、C", one
                    // answer gives "A", and no answers give an empty string.
                    StringBuilder builder = new StringBuilder();
                    List<AnswerEntity> answerEntities = customer.getAnswerList();
                    if (!ListUtils.isEmpty(answerEntities)) {
                        for (int i = 0; i < answerEntities.size(); i++) {
                            builder.append(answerEntities.get(i).getAnswerdesc());
                            if (i != answerEntities.size() - 1) {
                                builder.append("、");
                            }
                        }
                    }
                    customer.setSimpleAnswer(new String(builder));
                }
                mainBeanInfo.getInfoBean().setResult_04(customerRes.AllQA);
            } else {
                toast(customerRes.msg);
            }
            el_main.expandGroup(4);
        } else if (msg.arg1 == 5) {
            CustomerQueryRes5Bean customerRes = (CustomerQueryRes5Bean) msg.obj;
            if (customerRes.ret.equals("1") && !ListUtils.isEmpty(customerRes.Data)) {
                mainBeanInfo.getInfoBean().setResult_05(customerRes.Data.get(0));
            } else {
                toast(customerRes.msg);
            }
            el_main.expandGroup(5);
        } else if (msg.arg1 == 6) {
            CustomerQueryRes6Bean customerRes = (CustomerQueryRes6Bean) msg.obj;
            if (customerRes.ret.equals("1") && !ListUtils.isEmpty(customerRes.Data)) {
                mainBeanInfo.getInfoBean().setResult_06(customerRes.Data.get(0));
            } else {
                toast(customerRes.msg);
            }
            el_main.expandGroup(6);
        } else if (msg.arg1 == 7) {
            CustomerQueryRes7Bean customerRes = (CustomerQueryRes7Bean) msg.obj;
            if (customerRes.ret.equals("1") && !ListUtils.isEmpty(customerRes.Data)) {
                mainBeanInfo.getInfoBean().setResult_07(customerRes.Data);
            } else {
                toast(customerRes.msg);
            }
            el_main.expandGroup(7);
        } else if (msg.arg1 == 8) {
            CustomerQueryRes8Bean customerRes = (CustomerQueryRes8Bean) msg.obj;
            if (customerRes.ret.equals("1") && !ListUtils.isEmpty(customerRes.Data)) {
                mainBeanInfo.getInfoBean().setResult_08(customerRes.Data);
            } else {
                toast(customerRes.msg);
            }
            el_main.expandGroup(8);
        } else if (msg.arg1 == 9) {
            CustomerQueryRes9Bean customerRes = (CustomerQueryRes9Bean) msg.obj;
            if (customerRes.ret.equals("1") && !ListUtils.isEmpty(customerRes.Data)) {
                mainBeanInfo.getInfoBean().setResult_09(customerRes.Data);
            } else {
                toast(customerRes.msg);
            }
            el_main.expandGroup(9);
        } else if (msg.arg1 == 10) {
            CustomerQueryRes10Bean customerRes = (CustomerQueryRes10Bean) msg.obj;
            if (customerRes.ret.equals("1") && !ListUtils.isEmpty(customerRes.Data)) {
                mainBeanInfo.getInfoBean().setResult_10(customerRes.Data);
            } else {
                toast(customerRes.msg);
            }
            el_main.expandGroup(10);
        } else if (msg.arg1 == 0x101) {//拨打电话
            BaseEntity baseEntity = (BaseEntity) msg.obj;
            if (baseEntity.ret.equals("1")) {
                if (waitingDialog == null)
                    waitingDialog = new WaitingDialog(getActivity());
                waitingDialog.show();
                startTask();
            } else {
                toast(baseEntity.msg);
            }
        } else if (msg.arg1 == NORMAL_CODE) {
            // The verify and SMS replies are only toasted, whatever their ret value.
            BaseEntity baseEntity = (BaseEntity) msg.obj;
            toast(baseEntity.msg);
        } else if (msg.arg1 == NORMAL_SMS) {
            BaseEntity baseEntity = (BaseEntity) msg.obj;
            toast(baseEntity.msg);
        } else if (msg.arg1 == MORE_INFO) {
            // The history dialog opens only when ret is "1" and the list is non-empty; otherwise
            // the server message is toasted.
            QueryMoreInfoBean moreInfo = (QueryMoreInfoBean) msg.obj;
            if (moreInfo.ret.equals("1") && !ListUtils.isEmpty(moreInfo.Data)) {
                new HistoryDialog(getActivity(), moreInfo.Data).show();
            } else {
                toast(moreInfo.msg);
            }
        }
    }

    /**
     * Sets the base view and title first, then reads the CustomerInfo. If none was passed, it
     * returns early, so no list, listeners or requests are set up and mainBeanInfo stays null.
     */
    @Override
    public void initViews(ViewGroup container) {
        initView();
        setTitle("客户查询");
        CustomerInfo CInfo = (CustomerInfo) getPostBean("key_customer_info");
        if (CInfo == null)
            return;
        int isShowTitle = getPostInt("key_is_show_title");
        // A key_is_show_title value of 1 hides this fragment's own title bar. Any other value,
        // including an absent one, leaves it shown.
        if (isShowTitle == 1) {
            rootView.findViewById(R.id.titleroot).setVisibility(View.GONE);
        }
        // findViews must run before the adapter is set, because it is what binds el_main.
        findViews(CInfo);
        picoId = CInfo.getPICOID();
        mainBeanInfo = new CustomerQueryDetailBean(getTitleData(), new CustomerDetailMainBean());
        el_main.setAdapter(new CustomerQueryDetailAdapter(getActivity(), mainBeanInfo, this));
        // Tapping an open group closes it. Tapping a closed group first collapses all eleven
        // groups, so at most one stays open, and then either fetches the group's missing data or
        // expands it at once if the data is cached. Returning true stops the list's default toggle
        // from undoing this.
        el_main.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                if (el_main.isGroupExpanded(i)) {
                    el_main.collapseGroup(i);
                } else {
                    for (int j = 0; j < 11; j++) {
                        el_main.collapseGroup(j);
                    }
                    CustomerDetailMainBean mainBean = mainBeanInfo.getInfoBean();
                    if (i == 0 && mainBean.getResult() == null) {
                        requestData(i);
                    } else if (i == 1 && mainBean.getResult_01() == null) {
                        requestData(i);
                    } else if (i == 2 && mainBean.getResult_02() == null) {
                        requestData(i);
                    } else if (i == 3 && mainBean.getResult_03() == null) {
                        requestData(i);
                    } else if (i == 4 && mainBean.getResult_04() == null) {
                        requestData(i);
                    } else if (i == 5 && mainBean.getResult_05() == null) {
                        requestData(i);
                    } else if (i == 6 && mainBean.getResult_06() == null) {
                        requestData(i);
                    } else if (i == 7 && mainBean.getResult_07() == null) {
                        requestData(i);
                    } else if (i == 8 && mainBean.getResult_08() == null) {
                        requestData(i);
                    } else if (i == 9 && mainBean.getResult_09() == null) {
                        requestData(i);
                    } else if (i == 10 && mainBean.getResult_10() == null) {
                        requestData(i);
                    } else {
                        // Data that is already cached is shown without another request. A
                        // successful result therefore stays until the fragment is recreated.
                        el_main.expandGroup(i);
                    }
                }
                return true;
            }
        });
        // Loads the first section on entry; its reply expands group 0.
        requestData(0);
    }

    /**
     * Builds a Message whose arg1 is the group position and whose target is mHandler, then calls
     * the API method for that section with picoId. A position outside 0 to 10 sends nothing.
     */
    private void requestData(int postion) {
        Message msg = new Message();
        msg.arg1 = postion;
        msg.setTarget(mHandler);
        switch (postion) {
            case 0:
                API.getCstOppBaseInfo(msg, picoId);
                break;
            case 1:
                API.getCstOppSaleClueInfo(msg, picoId);
                break;
            case 2:
                API.getCstOppFirstVisitInfo(msg, picoId);
                break;
            case 3:
                API.getCstOppOrderInfo(msg, picoId);
                break;
            case 4:
                API.getCstOppContractInfo(msg, picoId);
                break;
            case 5:
                API.getCstOppCstQuestionInfo(msg, picoId);
                break;
            case 6:
                API.getCstOppZQInfo(msg, picoId);
                break;
            case 7:
                API.getCstOppFollowUpInfo(msg, picoId);
                break;
            case 8:
                API.getCstOppOCRoomInfo(msg, picoId);
                break;
            case 9:
                API.getCstOppAssignDetailInfo(msg, picoId);
                break;
            case 10:
                API.getCstOppNewestInfo(msg, picoId);
                break;
        }
    }

    /**
     * Builds one header per title, pairing titles[i] with its normal icon ids[i] and selected icon
     * selector[i] at the same index. The two icon arrays each hold eleven entries, listed in the
     * same section order.
     */
    private List<HouseSourceHeader> getTitleData() {
        List<HouseSourceHeader> headerEntities = new ArrayList<>();
        String[] titles = getResources().getStringArray(R.array.c_query_titles);
        int[] ids = new int[]{R.drawable.customer_khcx_jcxx, R.drawable.customer_khcx_bbxx, R.drawable.customer_khcx_sfxx, R.drawable.customer_khcx_rgxx
                , R.drawable.customer_khcx_cjxx, R.drawable.customer_khcx_khwj, R.drawable.customer_khcx_zqxx, R.drawable.customer_khcx_gjjl,
                R.drawable.customer_khcx_jydz, R.drawable.customer_khcx_cxfp, R.drawable.icon_contact};
        int[] selector = new int[]{R.drawable.customer_khcx_jcxx_on, R.drawable.customer_khcx_bbxx_on, R.drawable.customer_khcx_sfxx_on, R.drawable.customer_khcx_rgxx_on
                , R.drawable.customer_khcx_cjxx_on, R.drawable.customer_khcx_khwj_on, R.drawable.customer_khcx_zqxx_on, R.drawable.customer_khcx_gjjl_on,
                R.drawable.customer_khcx_jydz_on, R.drawable.customer_khcx_cxfp_on, R.drawable.icon_contact_on};
        for (int i = 0; i < titles.length; i++) {
            headerEntities.add(new HouseSourceHeader(titles[i], ids[i], selector[i]));
        }
        return headerEntities;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer_query_detail;
    }

    @Override
    public void setViews(ViewGroup container) {

    }

    /**
     * Binds the header views and the list, fills the customer summary, and wires up the slide-out
     * contact panel with its SMS, verify and call actions. The CInfo parameter is final because
     * the click listeners capture it.
     */
    private void findViews(final CustomerInfo CInfo) {
        customer_name = (TextView) rootView.findViewById(R.id.customer_name);
        customer_address = (TextView) rootView.findViewById(R.id.customer_address);
        customer_report = (TextView) rootView.findViewById(R.id.customer_report);
        customer_receive = (TextView) rootView.findViewById(R.id.customer_receive);
        customer_status = (TextView) rootView.findViewById(R.id.customer_status);
        customer_date = (TextView) rootView.findViewById(R.id.customer_date);
        ImageView imgCus = (ImageView) rootView.findViewById(R.id.img_cus);

        el_main = (ExpandableListView) rootView.findViewById(R.id.el_main);
        // Removing the default group indicator leaves the header icons from getTitleData as the
        // only open or closed marker.
        el_main.setGroupIndicator(null);

        customer_name.setText(CInfo.getCstName());
        customer_address.setText(CInfo.getProName());
        customer_date.setText(CInfo.getCreateDt());
        // Both the referrer line and the receiver line join a name and a unit with four spaces.
        customer_report.setText(CInfo.getReferName() + "    " + CInfo.getReferUnitName());
        customer_receive.setText(CInfo.getSalerName() + "    " + CInfo.getUnitName());
        // The avatar changes only when gender equals "女". An empty or any other value keeps the
        // image from the layout.
        if (!TextUtils.isEmpty(CInfo.getGender())) {
            if (CInfo.getGender().equals("女"))
                imgCus.setImageResource(R.drawable.t_female);
        }
        // An empty status hides the status label entirely, rather than showing a blank one.
        if (TextUtils.isEmpty(CInfo.getStatus())) {
            customer_status.setVisibility(View.GONE);
        } else {
            customer_status.setText(CInfo.getStatus());
            customer_status.setVisibility(View.VISIBLE);
        }
        animEnter = AnimationUtils.loadAnimation(context, R.anim.side_come_in);
        animExit = AnimationUtils.loadAnimation(context, R.anim.side_come_out);
        final LinearLayout ll_call = (LinearLayout) rootView.findViewById(R.id.ll_call);
        RelativeLayout rl_open = (RelativeLayout) rootView.findViewById(R.id.rl_open);
        RelativeLayout rl_close = (RelativeLayout) rootView.findViewById(R.id.rl_close);
        DrawableTextView dt_msg = (DrawableTextView) rootView.findViewById(R.id.dt_msg);
        DrawableTextView dt_code = (DrawableTextView) rootView.findViewById(R.id.dt_code);
        final DrawableTextView dt_phone = (DrawableTextView) rootView.findViewById(R.id.dt_phone);
        // The panel's animation is attached and started before its visibility changes, so it
        // slides in when shown and slides out when hidden.
        rl_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_call.setAnimation(animEnter);
                animEnter.start();
                ll_call.setVisibility(View.VISIBLE);
            }
        });
        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_call.setAnimation(animExit);
                animExit.start();
                ll_call.setVisibility(View.GONE);
            }
        });
        dt_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone(CInfo);
            }
        });
        dt_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens an input dialog. Empty text only shows a toast; otherwise the SMS is sent
                // with the stored user id, the customer's mobile, the text and both customer ids,
                // and the reply returns as NORMAL_SMS.
                new PMDialog(getActivity(), "短信内容", 3, "发送", new PMDialog.OnOkClickListener() {
                    @Override
                    public void OnOkClick(String content) {
                        if (!TextUtils.isEmpty(content)) {
                            Message msg = new Message();
                            msg.arg1 = NORMAL_SMS;
                            msg.setTarget(mHandler);
                            API.sentCstMessage(msg, PreferencesUtils.getString("brarefenUserid"), CInfo.getMobile(), content, CInfo.getPICOID(), CInfo.getPICID());
                        } else {
                            toast("短信内容不能为空");
                        }
                    }
                }).show();
            }
        });
        dt_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern for verifying a typed phone number against this customer: empty
                // input is refused, and the reply returns as NORMAL_CODE.
                new PMDialog(getActivity(), "电话", 1, "验证", new PMDialog.OnOkClickListener() {
                    @Override
                    public void OnOkClick(String content) {
                        if (!TextUtils.isEmpty(content)) {
                            Message msg = new Message();
                            msg.arg1 = NORMAL_CODE;
                            msg.setTarget(mHandler);
                            API.CheckCstMobile(msg, PreferencesUtils.getString("brarefenUserid"), CInfo.getPICOID(), content);
                        } else {
                            toast("电话号码不能为空");
                        }
                    }
                }).show();

            }
        });
        // The SMS and call buttons are hidden only when IsShowMobile is exactly "0". An empty or
        // any other value shows them. The verify button is never hidden here.
        if (!TextUtils.isEmpty(CInfo.getIsShowMobile()) && CInfo.getIsShowMobile().equals("0")) {
            dt_msg.setVisibility(View.GONE);
            dt_phone.setVisibility(View.GONE);
        } else {
            dt_msg.setVisibility(View.VISIBLE);
            dt_phone.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Refuses an empty mobile with a toast. Otherwise it saves the number in phoneNum before
     * requesting the call, because phoneResult later reads it from that field.
     */
    private void callPhone(CustomerInfo CInfo) {
        if (TextUtils.isEmpty(CInfo.getMobile())) {
            toast("电话号码为空");
            return;
        }
        phoneNum = CInfo.getMobile();
        Message msg = new Message();
        // This arg1 value equals REQUEST_PHONE, which is the branch in onRequestSuccess that
        // starts the outcome timer.
        msg.arg1 = 0x101;
        msg.setTarget(mHandler);
        API.SetPhoneCall(msg, PreferencesUtils.getString("brarefenUserid"), CInfo.getMobile(), CInfo.getPICOID(), CInfo.getPICID());
    }

    /**
     * Reports the chosen result type and its description for phoneNum, using the stored user id.
     * Its arg1 equals PHONE_RESULT.
     */
    private void phoneResult(String result, String desc) {
        Message msg = new Message();
        msg.arg1 = 0x134;
        msg.setTarget(mHandler);
        API.SetPhoneCallResult(msg, PreferencesUtils.getString("brarefenUserid"), phoneNum, result, desc);
    }

    // Ten seconds after the call request, ask the user for the call result.
    private void startTask() {
        // Cancels any pending timer first, so a second accepted call restarts the ten seconds
        // instead of producing two prompts.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // The timer emits once after ten seconds on the io scheduler and completes. observeOn
        // moves the callbacks to the main thread so that the dialogs can be shown from
        // onCompleted.
        subscription = Observable.timer(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        // The waiting dialog is closed before the choice dialog opens, so the two
                        // never stack.
                        if (waitingDialog != null && waitingDialog.isShowing()) {
                            waitingDialog.dismiss();
                        }
                        // Confirming opens PhoneResultDialog, whose chosen type and text are
                        // reported. Cancelling reports a fixed result string with an empty
                        // description.
                        new WaitingChooseDialog(getActivity(), new WaitingChooseDialog.OnOkClickListener() {
                            @Override
                            public void OnOkClick() {
                                new PhoneResultDialog(getActivity(), new PhoneResultDialog.OnCommitListener() {
                                    @Override
                                    public void OnCommit(String type, String content) {
                                        phoneResult(type, content);
                                    }
                                }).show();
                            }

                            @Override
                            public void OnCancelClick() {
                                String content = "其它工作沟通";
                                String descStr = "";
                                phoneResult(content, descStr);
                            }
                        }).show();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {

                    }
                });
    }


    /**
     * Cancelling the timer here keeps its callback from building dialogs after the view is gone.
     * The open waiting dialog is dismissed for the same reason, before the base class tears the
     * view down.
     */
    @Override
    public void onDestroyView() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * Requests the log entries for the tapped section title, using the stored user id and picoId.
     * The reply comes back as MORE_INFO and is shown in a HistoryDialog.
     */
    @Override
    public void onMoreInfoClick(String titleName) {
        Message msg = new Message();
        msg.arg1 = MORE_INFO;
        msg.setTarget(mHandler);
        API.getCstOppNewestLogInfo(msg, PreferencesUtils.getString("brarefenUserid"), picoId, titleName);
    }
}
