/*
 * Shows a customer's first-visit information as a server-provided web page. initViews reads the
 * FirstIncomeEntity from the fragment arguments and asks the server for the page URL. The shared
 * mHandler receives every API reply, using msg.what for the outcome and msg.arg1 for the request
 * tag. On success it stores the URL and loadWebView opens it. Other replies can close the fragment
 * or show a visit warning whose OK button sends a status change. The questionnaire helpers read
 * firstIncomeQuestion1 and the questions list.
 */
package com.lanvavio.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.brarefen.websocket.R;
import com.lanvavio.app.activity.HintActivity;
import com.lanvavio.app.adapter.AdapterItemClickListener;
import com.lanvavio.app.adapter.CommChoiceAdapter;
import com.lanvavio.app.adapter.FirstCustomIncomeAdapter;
import com.lanvavio.app.adapter.SingleChoiceAdapter3;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.FirstIncomeEntity;
import com.lanvavio.app.mode.FirstIncomeQuestion1;
import com.lanvavio.app.mode.bean.FisrtVisitInformationBean;
import com.lanvavio.app.mode.submitanswerList;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.L;
import com.lanvavio.app.util.StringUtils;
import com.lanvavio.app.widget.CommAlertDialog;
import com.lanvavio.app.widget.CommChoiceDialog;
import com.lanvavio.app.widget.DialogButtonsListener;

import java.util.ArrayList;
import java.util.List;

public class CustomFirstIncomeFragment extends BaseFragment implements View.OnClickListener,AdapterItemClickListener{

    /**
     * Customer record passed in the arguments; its ID identifies the customer for every request,
     * and OrderPhone is also sent when the question set is fetched.
     */
    private FirstIncomeEntity originalCustomerInfo;
    private ListView mListView;
    private FirstCustomIncomeAdapter  firstCustomIncomeAdapter;
    private String customerid;
    private WebView webView;
    private EditText beizhuEditText;
    private String picId;
    private FirstIncomeQuestion1 firstIncomeQuestion1;
    private FisrtVisitInformationBean fisrtVisitInformationBean;
    /**
     * Page URL taken from a successful GETQUSTIONH5 reply; it is both loaded and used as the
     * reference origin when granting geolocation.
     */
    private String urlforh5;
    /**
     * Request tags placed in Message.arg1 so that the single handler can tell which call a reply
     * belongs to.
     */
    protected static final int SUBMIT = 16;
    private static final int GETQUSTION1=18;
    private static final int GETQUSTIONH5=19;
    private String accessType;
    private ImageView genjinTS;
    private static final int GETSHIXIAO=292;
    private static final int GETSHIXIAO2=2457;
    private String tag;
    private BaseAdapter dialogAdapter;
    /**
     * Replies are routed first by msg.what and then, inside each case, by the request tag in
     * msg.arg1.
     */
    private Handler mHandler=new Handler(){
        public void dispatchMessage(Message msg) {
            L.v(TAG, "dispatchMessage", msg.what);
            switch (msg.what) {
                case 1:
                    // A reply without a payload only stops the waiting indicator; no tag-specific
                    // branch runs, so the fragment stays open.
                    if (msg.obj == null) {
                        clearWaiting();
                        return;
                    }

                    if (msg.arg1 == GETQUSTIONH5) {
                        fisrtVisitInformationBean=(FisrtVisitInformationBean) msg.obj;
                        // Only a ret of "1" loads the page; any other value shows the server's msg
                        // as a toast and leaves the WebView empty.
                        if (fisrtVisitInformationBean.ret.equals("1")) {
                            urlforh5=fisrtVisitInformationBean.getUrl();
                            loadWebView();
                        } else {
                            CommonUtils.showToast(fisrtVisitInformationBean.msg);
                        }
                    }
                    else if (msg.arg1 == SUBMIT ) {
                        CommonUtils.showToast("提交成功");
                        // After a successful submit the fragment removes itself from the stack.
                        FragmentManager.popFragment(context);
                    }
                    else if(msg.arg1==GETSHIXIAO){
                        // Both status-change tags close the fragment; GETSHIXIAO2 also keeps the
                        // reply as the current question data first.
                        FragmentManager.popFragment(context); }else if(msg.arg1==GETSHIXIAO2){
                        firstIncomeQuestion1 = (FirstIncomeQuestion1) msg.obj;
                        FragmentManager.popFragment(context);
                    }
                    clearWaiting();
                    break;
                // Only GETQUSTION1 is handled here, and a dialog appears only when the reply
                // carries a non-empty visitmsg.
                case -2:
                    if (msg.arg1 == GETQUSTION1) {
                        firstIncomeQuestion1=(FirstIncomeQuestion1) msg.obj;
                        if (firstIncomeQuestion1!=null&&!TextUtils.isEmpty(firstIncomeQuestion1.visitmsg)) {
                            final CommAlertDialog alertDialog=new CommAlertDialog(context);
                            alertDialog.setTitleTv("提示");
                            alertDialog.setContentInfo(firstIncomeQuestion1.visitmsg);
                            alertDialog.show();
                            alertDialog.setButtonsListener(new DialogButtonsListener() {
                                @Override
                                public void onOKClick() {
                                    // Confirming sends the status change tagged GETSHIXIAO2, whose
                                    // success reply then closes the fragment.
                                    ChangeSCStatus2(customerid);
                                    alertDialog.dismiss();}
                                @Override
                                public void onCancleClick() {
                                    alertDialog.dismiss();
                                    // Cancelling leaves without changing the status.
                                    FragmentManager.popFragment(context);
                                }
                            });
                        }
                    }
                    clearWaiting();
                    break;
                case 2:
                    if(msg.arg1==SUBMIT){
                        if(msg.obj != null) {
                            // err stays empty, so a failed submit with a payload always shows the
                            // generic failure text.
                            String err = "";
                            CommonUtils.showToast(TextUtils.isEmpty(err) ? "提交失败" : err);
                        }
                    }
                    clearWaiting();
                    break;
                case 4:
                    CommonUtils.showToast(R.string.network_error);
                    clearWaiting();
                    break;
                // Shows the waiting indicator without clearing it; a later reply of another kind
                // clears it.
                case 3:
                    showWaiting();
                    break;
            }
        };
    };
    @Override
    public int getLayoutId() {
        return R.layout.fragment_hisfirst;
    }

    @Override
    public void initViews(ViewGroup rootView) {
        initView();
        setTitle("首访信息");
        webView=(WebView) rootView.findViewById(R.id.runWebViewforfistvisitinformation);
        // If the argument is missing, the method returns before any request is made, so the
        // WebView stays blank.
        originalCustomerInfo = (FirstIncomeEntity) getArguments().getSerializable("key_customer_entrty");
        if(originalCustomerInfo==null)
            return;
        customerid=StringUtils.getString(originalCustomerInfo.ID);
        accessType=StringUtils.getString(originalCustomerInfo.AccessType);
        getCustomQUESTIONTOH5();
    }

    private void loadWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // getDir creates the app-private "database" directory if needed; its path becomes the
        // WebView's geolocation database location.
        String address = getActivity().getApplicationContext()
                .getDir("database", Context.MODE_PRIVATE).getPath();
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setGeolocationDatabasePath(address);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                // Grants location access for this request only, without retaining the choice, and
                // only to the origin of the page that was loaded from the server's URL.
                Uri page = Uri.parse(urlforh5);
                Uri from = Uri.parse(origin);
                // Uri.getPort returns -1 when no port is written. An origin that names port 443
                // therefore does not match a page URL with no port, because 443 differs from -1,
                // and the request is denied.
                boolean allow = TextUtils.equals(page.getScheme(), from.getScheme())
                        && TextUtils.equals(page.getHost(), from.getHost())
                        && page.getPort() == from.getPort();
                // The final false means the grant is not remembered, so each later request is
                // checked again.
                callback.invoke(origin, allow, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        webView.loadUrl(urlforh5);
        // Every link is loaded in this same WebView and true is returned, so navigation never
        // leaves the fragment.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url); // 根据传入的参数再去加载新的网页
                return true; // 表示当前WebView可以处理打开新网页的请求，不用借助系统浏览器
            }
        });
    }

    @Override
    public void setViews(ViewGroup rootView) {
    }
    @Override
    public void onClick(View v) {

    }

    /**
     * Returns null when there is no data or the list is empty. A position past the end still
     * throws, because only emptiness is checked. getQuestion2 does the same on Q2.
     */
    private FirstIncomeQuestion1.Question getQuestion1(int position) {
        if (firstIncomeQuestion1!=null&&firstIncomeQuestion1.Q1!=null&&firstIncomeQuestion1.Q1.size()>0) {
            return firstIncomeQuestion1.Q1.get(position);
        }
        return null;
    }

    private FirstIncomeQuestion1.Question getQuestion2(int position) {
        if (firstIncomeQuestion1!=null&&firstIncomeQuestion1.Q2!=null&&firstIncomeQuestion1.Q2.size()>0) {
            return firstIncomeQuestion1.Q2.get(position);
        }
        return null;
    }

    /**
     * Requires firstIncomeQuestion1 to be non-null. It shows visitmsg in a dialog whose buttons
     * take no action.
     */
    private void isVisit(){
        if(!TextUtils.isEmpty(firstIncomeQuestion1.visitmsg)) {
            CommAlertDialog alertDialog = new CommAlertDialog(
                    context);
            alertDialog.setButtonsListener(new DialogButtonsListener() {
                @Override
                public void onOKClick() {

                }

                @Override
                public void onCancleClick() {
                }
            });
            alertDialog.setContentInfo(firstIncomeQuestion1.visitmsg);
            alertDialog.show();
        }
    }

    /**
     * Builds a new Myanswer from the five matching fields of a default answer.
     */
    private FirstIncomeQuestion1.Myanswer cpMyanswer(FirstIncomeQuestion1.DefaultAnswerList DefaultAnswerList) {
        FirstIncomeQuestion1.Myanswer myanswer = new FirstIncomeQuestion1.Myanswer();
        myanswer.PIDAID = DefaultAnswerList.PIDAID;
        myanswer.PIMQID = DefaultAnswerList.PIMQID;
        myanswer.Answerdesc = DefaultAnswerList.Answerdesc;
        myanswer.notempty = DefaultAnswerList.notempty;
        myanswer.orderby = DefaultAnswerList.orderby;
        return myanswer;
    }

    /**
     * A question with no answers gives an object whose fields are left unset. Otherwise the
     * answers are copied into a new list, so later adds to or removes from one list do not change
     * the other.
     */
    private submitanswerList getSubAnswer(int position) {
        submitanswerList submitanswerList = new submitanswerList();
        if(questions.get(position).AnswerList!=null&&questions.get(position).AnswerList.size()>0) {
            try {
                submitanswerList.PIMQID = questions.get(position).PIMQID;
                submitanswerList.PIMID = questions.get(position).PIMID;
                submitanswerList.AnswerList = new ArrayList<>();
                submitanswerList.AnswerList.addAll(questions.get(position).AnswerList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return submitanswerList;
    }

    private ArrayList<FirstIncomeQuestion1.Question> questions;
    private void shownatureDialog(int position, String title) {
        // Positions 0, 1 and 4 open no dialog. Position 6 uses the single-choice grid, and every
        // other position uses the common choice adapter over that question's default answers.
        switch (position) {
            case 0:
            case 1:
            case 4:
                break;
            case 6://第6题用4列网格显示
                List<FirstIncomeQuestion1.DefaultAnswerList> list = questions.get(position).DefaultAnswerList ;
                BaseAdapter singleChoiceAdapter =  new SingleChoiceAdapter3(context,list);
                CommChoiceDialog commChoiceDialog = CommChoiceDialog.showDialog(null,title,firstCustomIncomeAdapter,questions,singleChoiceAdapter,context,position,null);
                commChoiceDialog.getGrideView().setNumColumns(4);
                commChoiceDialog.showContentText();
                break;
            default:
                BaseAdapter choiceAdapter = new CommChoiceAdapter(context,questions.get(position).DefaultAnswerList);
                CommChoiceDialog.showDialog(null,title,firstCustomIncomeAdapter,questions,choiceAdapter,context,position,null);
                break;
        }
    }

    /**
     * Its reply comes back under msg.what -2 and may trigger the visit-warning dialog.
     */
    private void getCustomQUESTION1() {
        Message msg=new Message();
        msg.arg1 = GETQUSTION1;
        msg.setTarget(mHandler);
        API.getSFSaleClueInfo(msg, originalCustomerInfo.OrderPhone,originalCustomerInfo.ID);
    }

    private void getCustomQUESTIONTOH5() {
        Message msg=new Message();
        msg.arg1 = GETQUSTIONH5;
        msg.setTarget(mHandler);
        API.getFirstVisitUrl(msg, originalCustomerInfo.ID);
    }

    /**
     * Both status calls hit the same API and differ only in the tag, which decides whether the
     * reply's payload is stored before the fragment closes.
     */
    private void ChangeSCStatus(String customid){
        Message msg=new Message();
        msg.arg1=GETSHIXIAO;
        msg.setTarget(mHandler);
        API.ChangeSCStatus(msg,customid);
    }

    private void ChangeSCStatus2(String customid){
        Message msg=new Message();
        msg.arg1=GETSHIXIAO2;
        msg.setTarget(mHandler);
        API.ChangeSCStatus(msg,customid);
    }

    @Override
    public void onViewClick(View v, int position) {
        //判断该题类别,然后传入type,在HintActivity中调用
        if(position == 5)
            return;

        // The row position is passed as the type extra, together with a fixed source marker.
        Intent intent = new Intent(context,HintActivity.class);
        intent.putExtra("type", position);
        intent.putExtra("from", "shoufang");
        context.startActivity(intent);

    }

    @Override
    public void onLayoutClick(View v, int position) {
        // Uses the question text at the clicked position as the dialog title.
        String title = questions.get(position).Questiondesc;
        shownatureDialog(position,title);
    }

}
