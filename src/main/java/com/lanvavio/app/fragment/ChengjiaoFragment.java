/*
 * Shows a deal-information screen. It asks the server for a page URL and a list of unit layouts,
 * then loads that page into a WebView that grants geolocation only to the page's own origin. It
 * also drives an editable question list held in chengjiao.AllQA. Every network call posts a
 * Message to mHandler: its what field gives the request phase and its arg1 tags the request kind,
 * so handleMessage can route each reply. Taps on list rows open choice dialogs, a map picker or a
 * hint screen, and write the picked answer back into AllQA. The save button then validates,
 * encodes and submits those answers with the work and home coordinates, while question 10 runs a
 * three-step province, city and county picker whose IDs feed the region ID sent on save.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarefen.websocket.R;
import com.lanvavio.app.activity.HintActivity;
import com.lanvavio.app.activity.MapActivity;
import com.lanvavio.app.adapter.AdapterItemClickListener;
import com.lanvavio.app.adapter.CjzsUserAdapter;
import com.lanvavio.app.adapter.CommChoiceAdapter;
import com.lanvavio.app.adapter.HuxingAdapter;
import com.lanvavio.app.adapter.SingleChoiceAdapter2;
import com.lanvavio.app.adapter.SingleChoiceAdapter3;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.BaseNetDataEntity;
import com.lanvavio.app.mode.ConcludeEntity;
import com.lanvavio.app.mode.FirstIncomeQuestion1;
import com.lanvavio.app.mode.HuxingListEntity;
import com.lanvavio.app.mode.NameValueItem;
import com.lanvavio.app.mode.bean.TransactioninformationBean;
import com.lanvavio.app.mode.submitanswerList;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.widget.CommChoiceDialog;
import com.lanvavio.app.widget.DialogButtonsListener;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Implements AdapterItemClickListener so the list adapter can report row taps (onLayoutClick) and
 * hint taps (onViewClick) back here. The row position is used directly as an index into
 * chengjiao.AllQA.
 */
public class ChengjiaoFragment extends BaseFragment implements AdapterItemClickListener {
    /**
     * These arg1 tags mark requests sent to mHandler. SAVE, GETDETAIL, GETQUSTIONH5 and GETHUXING
     * must stay distinct from each other and from the 31 to 33 range that getHujiList produces, or
     * replies would reach the wrong branch.
     */
    private static final int SAVE = 17;
    private ListView mListView;
    private CjzsUserAdapter cjzsAdapter;
    private Button button;
    private ConcludeEntity chengjiao;
    /**
     * Page URL taken from the GETQUSTIONH5 reply. isH5Origin also compares geolocation requests
     * against it, so every request is refused while it is still null.
     */
    private String urlforh5;
    private WebView webView;
    private static final int GETDETAIL = 18;
    private static final int GETQUSTIONH5 = 19;
    private static final int GETHUXING = 20;
    private TransactioninformationBean transactioninformationBean;
    private String adcd;

    /**
     * Builds the submission entry for question i. When the question has at least one answer, it
     * copies PIMQID, PIMID and the answers into a new list; otherwise it returns an entry with
     * those fields at their defaults. Either way each question yields one element, so the
     * submitted array keeps the length and order of AllQA.
     */
    private submitanswerList getSubAnswer(int position) {
        int i = position;
        submitanswerList ss = new submitanswerList();
        if (chengjiao.AllQA.get(i).AnswerList != null && chengjiao.AllQA.get(i).AnswerList.size() > 0) {
            try {
                ss.PIMQID = chengjiao.AllQA.get(i).PIMQID;
                ss.PIMID = chengjiao.AllQA.get(i).PIMID;
                ss.AnswerList = new ArrayList<>();
                ss.AnswerList.addAll(chengjiao.AllQA.get(i).AnswerList);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return ss;

    }

    /**
     * Sends the save request; the reply comes back to mHandler tagged SAVE. The varargs pass
     * through unchanged, so their order must match what API.SaveOppContractInfo expects.
     */
    private void getSaveOppContractInfo(String... args) {
        Message msg = new Message();
        msg.arg1 = SAVE;
        msg.setTarget(mHandler);
        API.SaveOppContractInfo(msg, args);
    }

    /**
     * Requests the layout list for the PICOID argument. The GETHUXING reply is stored in hxList
     * and read only when the 意向户型 row is tapped. Like the other requests, it reads getArguments()
     * without a null check.
     */
    private void FindHuxingByPICOID() {
        Message msg = new Message();
        msg.arg1 = GETHUXING;
        msg.setTarget(mHandler);
        API.FindHuxingByPICOID(msg, getArguments().getString("PICOID"));
    }

    /**
     * Layout list from the last GETHUXING reply. While it is null, tapping the 意向户型 row opens no
     * dialog.
     */
    private BaseNetDataEntity<ArrayList<HuxingListEntity.HuXing>> hxList;

    /**
     * Looks up the WebView from the inflated layout; it has to be set before the GETQUSTIONH5
     * reply calls loadWebView.
     */
    @Override
    public void initViews(ViewGroup container) {
        initView();
        setTitle("成交信息");
        webView = (WebView) container.findViewById(R.id.runWebViewforTransactioninformation);
    }

    /**
     * Stored coordinates. hlongitude and hlatitude serve the work location, and longitude and
     * latitude the home location, whenever no new point was picked. Empty latitude or longitude is
     * replaced with "0" before a map is opened.
     */
    private ConcludeEntity.Jwd jwd;
    /**
     * Adapter of the open default-answer dialog. The province, city and county OK handlers refresh
     * it so the three grid cells show the new names.
     */
    private CommChoiceAdapter choiceAdapter;

    /**
     * Fires both startup requests together. Their replies may arrive in either order, since each
     * is routed by its own arg1 tag.
     */
    @Override
    public void setViews(ViewGroup container) {
        getTransactioninformation();
        FindHuxingByPICOID();
    }

    /**
     * Requests the contract record for the PICOID argument with the stored user id, tagged
     * GETDETAIL. Nothing is sent when the fragment has no arguments, and the handler's GETDETAIL
     * branch is empty.
     */
    private void getUserInfo() {
        if (getArguments() != null) {
            Message msg = new Message();
            msg.arg1 = GETDETAIL;
            msg.setTarget(mHandler);
            String picoid = getArguments().getString("PICOID");
            API.getOppContractInfo(msg, PreferencesUtils.getString("brarefenUserid"), picoid);
        }
    }

    /**
     * Asks for the page URL for this PICOID; a reply whose ret is "1" sets urlforh5 and starts
     * loadWebView.
     */
    private void getTransactioninformation() {
        Message msg = new Message();
        msg.arg1 = GETQUSTIONH5;
        msg.setTarget(mHandler);
        API.getOrderQuesUrl(msg, getArguments().getString("PICOID"));

    }

    /**
     * Turns on JavaScript, database storage and DOM storage, and keeps geolocation data in the
     * app-private "database" directory. Geolocation prompts are answered without asking the user,
     * granting only when isH5Origin matches. Followed links load inside this same WebView.
     */
    private void loadWebView() {
        //设置是否启用了 JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        //设置是否启用了数据库存储
        webView.getSettings().setDatabaseEnabled(true);
        //        数据库目录
        String dir = getActivity().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        //       是否启用地理位置
        webView.getSettings().setGeolocationEnabled(true);
        //设置地理位置数据库路径
        webView.getSettings().setGeolocationDatabasePath(dir);
        //        设置是否启用了 DOM 存储。
        webView.getSettings().setDomStorageEnabled(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                // Grants only to the deal page's own origin. The false argument tells the engine
                // not to remember the decision, so each later request is checked again.
                callback.invoke(origin, isH5Origin(origin), false);// 注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        webView.loadUrl(urlforh5);// 加载url
        //       使用 WebView 加载显示 url
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading every navigated URL here and returning true keeps all navigation inside
                // this WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;// 返回true
            }
        });

    }

    /**
     * Same-origin test for geolocation: scheme and host must match ignoring case, and the ports
     * must be equal. Uri.getPort returns -1 when no port is written, so an origin with an explicit
     * :443 checked against a page URL without a port compares 443 with -1 and is refused. A null
     * origin, or a page URL that has not arrived yet, is also refused.
     */
    private boolean isH5Origin(String origin) {
        if (origin == null || urlforh5 == null) {
            return false;
        }
        Uri o = Uri.parse(origin);
        Uri h = Uri.parse(urlforh5);
        return o.getScheme() != null && o.getScheme().equalsIgnoreCase(h.getScheme())
                && o.getHost() != null && o.getHost().equalsIgnoreCase(h.getHost())
                && o.getPort() == h.getPort();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chengjiaoxinxi;
    }

    /**
     * Receives every request's progress: what 1 is success, 2 failure, 3 start and 4 end. arg1
     * carries the tag the sender set, which tells the requests apart.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 请求成功
                case 1: {
                    // A null payload is dropped after the spinner is cleared. Any exception in the
                    // branches below, such as a failed cast or a null ret, shows the generic
                    // network-failure toast instead.
                    clearWaiting();
                    try {
                        if (msg.obj == null) return;

                        if (msg.arg1 == GETDETAIL) {
                        } else if (msg.arg1 == GETQUSTIONH5) {
                            // 获取成交信息ｈ５
                            transactioninformationBean = (TransactioninformationBean) msg.obj;
                            String ret = transactioninformationBean.ret;
                            // Only ret "1" loads the page; any other value leaves the WebView
                            // empty and shows no message.
                            if (ret.equals("1")) {
                                urlforh5 = transactioninformationBean.getUrl();
                                //                        开始加载ｗｅｂｖｉｅｗ
                                loadWebView();
                            }
                        } else if (msg.arg1 == GETHUXING) {
                            // Unchecked cast; a payload of another type only fails later, when the
                            // list items are read.
                            hxList = (BaseNetDataEntity<ArrayList<HuxingListEntity.HuXing>>) msg.obj;

                        }  //                        保存ok
                        else if (msg.arg1 == SAVE) {
                            // After a successful save the fragment pops itself, so no further
                            // edits are made on this instance.
                            CommonUtils.showToast("保存成功");
                            //                            关闭保存ｆｒａｇｍｅｎｔ
                            FragmentManager.popFragment(context);
                        } else if (msg.arg1 == 31) {
                            // Replies tagged 31, 32 and 33 come from getHujiList (arg1 = type +
                            // 30) and open the province, city or county list with the returned
                            // Data.
                            BaseNetDataEntity<ArrayList<NameValueItem>> res = (BaseNetDataEntity<ArrayList<NameValueItem>>) msg.obj;
                            showSelectHujiDialog(31, res.Data);
                        } else if (msg.arg1 == 32) {
                            BaseNetDataEntity<ArrayList<NameValueItem>> res = (BaseNetDataEntity<ArrayList<NameValueItem>>) msg.obj;
                            showSelectHujiDialog(32, res.Data);
                        } else if (msg.arg1 == 33) {
                            BaseNetDataEntity<ArrayList<NameValueItem>> res = (BaseNetDataEntity<ArrayList<NameValueItem>>) msg.obj;
                            showSelectHujiDialog(33, res.Data);
                        }


                    } catch (Exception ex) {
                        ex.printStackTrace();
                        CommonUtils.showToast("网络请求失败，请重试");

                    }

                }
                break;
                // 请求失败
                case 2: {
                    clearWaiting();
                    // Error text priority: the server's error field if it is non-empty, otherwise
                    // its msg field. Without a BaseEntity payload, a save failure gets its own
                    // text and anything else gets the generic retry text.
                    String errorString = "";
                    if (msg.obj != null && msg.obj instanceof BaseEntity) {
                        errorString = !TextUtils.isEmpty(((BaseEntity) msg.obj).error) ? ((BaseEntity) msg.obj).error : ((BaseEntity) msg.obj).msg;
                    } else if (msg.arg1 == SAVE) {
                        errorString = "保存失败";
                    } else {
                        errorString = "网络请求失败，请重试";
                    }
                    CommonUtils.showToast(errorString);
                }
                break;
                // 开始请求
                case 3: {
                    showWaiting();
                }
                break;
                // 请求结束
                case 4: {
                    clearWaiting();
                }
                break;
            }
        }
    };

    /**
     * Handles two buttons: the save button, and the edit toggle that makes the list editable.
     */
    View.OnClickListener l = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.button) {
                // Save walks AllQA in order and stops at the first required question (ismust "1")
                // that has no answer, naming it in a toast. Nothing is sent until every required
                // question is answered.
                String picoid = getArguments().getString("PICOID");
                ArrayList<submitanswerList> answers = new ArrayList<>();
                for (int i = 0; i < chengjiao.AllQA.size(); i++) {
                    FirstIncomeQuestion1.Question question = chengjiao.AllQA.get(i);
                    // 必填项未回答
                    if ("1".equals(question.ismust)
                            && (question.AnswerList == null || question.AnswerList.size() <= 0)) {
                        CommonUtils.showToast(question.Questiondesc + "不能为空");
                        return;
                    }
                    // 意向户型不随答案提交
                    if (!TextUtils.isEmpty(question.Questiondesc)
                            && question.Questiondesc.trim().equals("意向户型")
                            && question.AnswerList != null && question.AnswerList.size() > 0) {
                        String huxing = question.AnswerList.get(0).Answerdesc;
                        // Clearing AnswerList on the question itself makes getSubAnswer return an
                        // empty entry for it. It also clears the answer held in AllQA.
                        question.AnswerList = null;
                    }
                    if (!TextUtils.isEmpty(question.Questiondesc)
                            && question.Questiondesc.trim().equals("现工作位置")
                            && question.AnswerList != null && question.AnswerList.size() > 0) {
                        // Keeps the address text shown in the list. It is sent instead of the
                        // map-picked address when the work location was not re-picked; the home
                        // branch below does the same.
                        addressNotEnd = question.AnswerList.get(0).Answerdesc;
                    }
                    if (!TextUtils.isEmpty(question.Questiondesc)
                            && question.Questiondesc.trim().equals("现居住位置")
                            && question.AnswerList != null && question.AnswerList.size() > 0) {
                        addressLiveNotEnd = question.AnswerList.get(0).Answerdesc;
                    }
                    // One entry per question, empty ones included, so index i in answers matches
                    // index i in AllQA.
                    answers.add(getSubAnswer(i));
                }
                Gson gson = new Gson();
                // Map-picked addresses and the answers JSON are URL-encoded twice with the
                // platform default charset; for example, a space becomes "+" and then "%2B". The
                // fallback addresses taken from the list are sent without encoding.
                String workAddress = URLEncoder.encode(URLEncoder.encode(address));
                String liveAddress = URLEncoder.encode(URLEncoder.encode(addressLive));
                String answersJson = URLEncoder.encode(URLEncoder.encode(gson.toJson(answers)));
                // id stays empty until a province, city and district are confirmed; until then
                // the loaded record's adcd is sent.
                String regionId = id.equals("") ? chengjiao.adcd : id;
                // 未在地图上重新选择时使用原有的位置
                if (!wChanged) {
                    // Without a new pick, the work coordinates come from hlongitude and hlatitude.
                    // Throughout this class y holds longitude and x holds latitude.
                    yDouble = Double.parseDouble(jwd.hlongitude);
                    xDouble = Double.parseDouble(jwd.hlatitude);
                    workAddress = addressNotEnd;
                }
                if (!hChanged) {
                    // The home fallback uses jwd's longitude and latitude instead of the
                    // h-prefixed pair.
                    yDoubleLive = Double.parseDouble(jwd.longitude);
                    xDoubleLive = Double.parseDouble(jwd.latitude);
                    liveAddress = addressLiveNotEnd;
                }
                // Argument order: user id, PICOID, work address, work longitude, work latitude,
                // home address, home longitude, home latitude, region ID, answers JSON.
                getSaveOppContractInfo(PreferencesUtils.getString("brarefenUserid"), picoid, workAddress,
                        "" + String.valueOf(yDouble), "" + String.valueOf(xDouble), liveAddress,
                        "" + String.valueOf(yDoubleLive), "" + String.valueOf(xDoubleLive), regionId, answersJson);
            } else if (v.getId() == R.id.rightButtom && button != null) {
                ((TextView) rootView.findViewById(R.id.rightButtom)).setVisibility(View.GONE);
                // Hides the edit button, makes the adapter editable and shows the save button.
                // onLayoutClick opens dialogs only while that save button is visible.
                cjzsAdapter.setEditable(true);
                button.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Map-picked addresses, written only by onActivityResult and sent only when the matching
     * changed flag is set.
     */
    private String address = "";
    private String addressLive = "";
    /**
     * Picked coordinates, x being latitude and y longitude. They stay null until a map result
     * arrives or the save path fills them from jwd.
     */
    private Double xDouble, yDouble, xDoubleLive, yDoubleLive;
    /**
     * Becomes "provinceId|cityId|countyId" in question 10's OK handler; for IDs 1, 2 and 3 it
     * holds "1|2|3".
     */
    private String id = "";
    private boolean shouye = false;
    private String addressNotEnd = "";
    private String addressLiveNotEnd = "";
    /**
     * hChanged (home) and wChanged (work) are set once a map result arrives; the shown code never
     * clears them afterwards. While one is false, save uses jwd's stored point and the list text
     * for that location.
     */
    private boolean hChanged = false;
    private boolean wChanged = false;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 666 is handled. requestCode 500 comes from the work-location map and
        // 400 from the home one. A missing extra falls back to jwd's latitude and longitude.
        if (resultCode == 666) {

            if (requestCode == 500) {
                xDouble = data.getDoubleExtra("myLatitude", Double.parseDouble(jwd.latitude));
                yDouble = data.getDoubleExtra("myLongitude", Double.parseDouble(jwd.longitude));
                address = data.getStringExtra("address");
                wChanged = true;
            } else if (requestCode == 400) {
                xDoubleLive = data.getDoubleExtra("myLatitude", Double.parseDouble(jwd.latitude));
                yDoubleLive = data.getDoubleExtra("myLongitude", Double.parseDouble(jwd.longitude));
                addressLive = data.getStringExtra("address");
                hChanged = true;
            }
            // Writes the picked address into the first question whose short label matches the
            // request: 工作位置 for 500, 居住位置 for 400. It creates a one-element answer list if none
            // exists, refreshes the list, and stops searching.
            for (int i = 0; i < chengjiao.AllQA.size(); i++) {
                if (!TextUtils.isEmpty(chengjiao.AllQA.get(i).Questiondesc)
                        && chengjiao.AllQA.get(i).QuestionSimpledesc.trim().equals("工作位置")
                        && requestCode == 500) {
                    if (chengjiao.AllQA.get(i).AnswerList == null
                            || chengjiao.AllQA.get(i).AnswerList.size() <= 0) {
                        chengjiao.AllQA.get(i).AnswerList = new ArrayList<FirstIncomeQuestion1.Myanswer>();
                        FirstIncomeQuestion1.Myanswer myanswer = new FirstIncomeQuestion1.Myanswer();
                        chengjiao.AllQA.get(i).AnswerList.add(myanswer);
                    }
                    chengjiao.AllQA.get(i).AnswerList.get(0).Answerdesc = address;

                    if (cjzsAdapter != null) {
                        cjzsAdapter.notifyDataSetChanged();
                    }
                    break;
                } else if (!TextUtils.isEmpty(chengjiao.AllQA.get(i).Questiondesc)
                        && chengjiao.AllQA.get(i).QuestionSimpledesc.trim().equals("居住位置") && requestCode == 400) {
                    if (chengjiao.AllQA.get(i).AnswerList == null
                            || chengjiao.AllQA.get(i).AnswerList.size() <= 0) {
                        chengjiao.AllQA.get(i).AnswerList = new ArrayList<FirstIncomeQuestion1.Myanswer>();
                        FirstIncomeQuestion1.Myanswer myanswer = new FirstIncomeQuestion1.Myanswer();
                        chengjiao.AllQA.get(i).AnswerList.add(myanswer);
                    }
                    chengjiao.AllQA.get(i).AnswerList.get(0).Answerdesc = addressLive;

                    if (cjzsAdapter != null) {
                        cjzsAdapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }

    }


    @Override
    public void onViewClick(View view, int position) {
        // Opens HintActivity only when the question has note text, passing its title and note;
        // tapping a row without a note does nothing.
        String tip = chengjiao.AllQA.get(position).QuestionNote;
        String title = chengjiao.AllQA.get(position).Questiondesc;
        if (!TextUtils.isEmpty(tip)) {
            Intent itIntent = new Intent();
            itIntent.putExtra("from", "chengjiao");
            itIntent.putExtra("title", title);
            itIntent.putExtra("tip", tip);
            itIntent.setClass(context, HintActivity.class);
            getActivity().startActivity(itIntent);
        }
    }

    @Override
    public void onLayoutClick(View view, final int position) {
        // Question 10 is the fixed province, city and county question. Every tap on it resets its
        // default answers to the three placeholder cells 省, 市 and 区县, even when the list is not
        // editable. After that reset, confirming a province again compares it against "省" in
        // showSelectHujiDialog, so the chosen city and county are cleared.
        if (position == 10) {//入司省市区特殊处理
            chengjiao.AllQA.get(10).DefaultAnswerList = new ArrayList<FirstIncomeQuestion1.DefaultAnswerList>();

            FirstIncomeQuestion1.DefaultAnswerList sheng = new FirstIncomeQuestion1.DefaultAnswerList();
            sheng.Answerdesc = "省";
            FirstIncomeQuestion1.DefaultAnswerList shi = new FirstIncomeQuestion1.DefaultAnswerList();
            shi.Answerdesc = "市";
            FirstIncomeQuestion1.DefaultAnswerList quxian = new FirstIncomeQuestion1.DefaultAnswerList();
            quxian.Answerdesc = "区县";

            chengjiao.AllQA.get(10).DefaultAnswerList.add(sheng);
            chengjiao.AllQA.get(10).DefaultAnswerList.add(shi);
            chengjiao.AllQA.get(10).DefaultAnswerList.add(quxian);

        }
        //仅在可编辑时弹出选择
        if (button == null || button.getVisibility() != View.VISIBLE)
            return;
        // Picks the dialog kind from the question label: customer grade, generic default answers,
        // a map for either location, or the layout list.
        if (chengjiao.AllQA != null && chengjiao.AllQA.size() > 0 && chengjiao.AllQA.get(position) != null) {
            CommChoiceDialog dialog = null;
            // 客户分级 uses SingleChoiceAdapter3 with no button listener and leaves dialog null.
            if (!TextUtils.isEmpty(chengjiao.AllQA.get(position).Questiondesc)
                    && chengjiao.AllQA.get(position).Questiondesc.trim()
                    .equals("客户分级")) {
                SingleChoiceAdapter3 singleChoiceAdapter = new SingleChoiceAdapter3(context,
                        chengjiao.AllQA.get(position).DefaultAnswerList);
                CommChoiceDialog.showDialog(
                        null,
                        chengjiao.AllQA.get(position).Questiondesc, cjzsAdapter,
                        chengjiao.AllQA, singleChoiceAdapter, context, position, null);
            }
            //添加radio
            else if (chengjiao.AllQA.get(position).DefaultAnswerList != null) {
                // Generic default-answer dialog: single choice when the question type is "1",
                // multiple choice otherwise.
                choiceAdapter = new CommChoiceAdapter(context, chengjiao.AllQA
                        .get(position).DefaultAnswerList);
                dialog = CommChoiceDialog.showDialog(null,
                        chengjiao.AllQA.get(position).Questiondesc, cjzsAdapter,
                        chengjiao.AllQA, choiceAdapter, context, position, new DialogButtonsListener() {
                            @Override
                            public void onCancleClick() {

                            }

                            @Override
                            public void onOKClick() {
                                // Question 10's OK commits only when all three levels are chosen.
                                // For example, names A, B and C with IDs 1, 2 and 3 give the
                                // answer "A|B|C" and id "1|2|3". Otherwise a toast names the first
                                // missing level and nothing changes.
                                if (position == 10) {//入司省市区
                                    if (TextUtils.isEmpty(selectedshengName)) {
                                        CommonUtils.showToast("请选择省");
                                    } else if (TextUtils.isEmpty(selectedCityName)) {
                                        CommonUtils.showToast("请选择市");
                                    } else if (TextUtils.isEmpty(selectedquxianName)) {
                                        CommonUtils.showToast("请选择区县");
                                    } else {
                                        //配置当前问题数据
                                        chengjiao.AllQA.get(position).AnswerList = new ArrayList<FirstIncomeQuestion1.Myanswer>();
                                        FirstIncomeQuestion1.Myanswer shengshiqu = new FirstIncomeQuestion1.Myanswer();
                                        shengshiqu.Answerdesc = selectedshengName + "|" + selectedCityName + "|" + selectedquxianName;
                                        id = selectedshengId + "|" + selectedCityId + "|" + selectedquxian;
                                        chengjiao.AllQA.get(position).AnswerList.add(shengshiqu);
                                        cjzsAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        });

                if ("1".equals(chengjiao.AllQA.get(position).type)) {
                    CommChoiceDialog.setSingleChoie(true);
                } else {
                    CommChoiceDialog.setSingleChoie(false);
                }
            }

            // Empty coordinates become "0" so the Double.parseDouble calls below do not throw on
            // an empty string.
            if (TextUtils.isEmpty(jwd.latitude)) {
                jwd.latitude = "0";
            }
            if (TextUtils.isEmpty(jwd.longitude)) {
                jwd.longitude = "0";
            }
            // Location rows open MapActivity centred on the stored point; the result comes back to
            // onActivityResult under 500 (work) or 400 (home).
            if (!TextUtils.isEmpty(chengjiao.AllQA.get(position).Questiondesc)
                    && chengjiao.AllQA.get(position).QuestionSimpledesc.trim()
                    .equals("工作位置")) {
                Intent mapIntent = new Intent(context, MapActivity.class);
                mapIntent
                        .putExtra("latitude", Double.parseDouble(jwd.latitude));
                mapIntent.putExtra("longitude",
                        Double.parseDouble(jwd.longitude));
                startActivityForResult(mapIntent, 500);
            } else if (!TextUtils.isEmpty(chengjiao.AllQA.get(position).Questiondesc)
                    && chengjiao.AllQA.get(position).QuestionSimpledesc.trim().equals("居住位置")) {
                Intent mapIntent = new Intent(context, MapActivity.class);
                mapIntent
                        .putExtra("latitude", Double.parseDouble(jwd.latitude));
                mapIntent.putExtra("longitude",
                        Double.parseDouble(jwd.longitude));
                startActivityForResult(mapIntent, 400);
            } else if (!TextUtils.isEmpty(chengjiao.AllQA.get(position).Questiondesc)
                    && chengjiao.AllQA.get(position).Questiondesc.trim()
                    .equals("意向户型")) {
                // Waits for the GETHUXING reply; until hxList has Data, tapping this row shows
                // nothing.
                if (hxList != null && hxList.Data != null) {
                    CommChoiceDialog.showDialog(null,
                            "意向户型", cjzsAdapter,
                            chengjiao.AllQA, new HuxingAdapter(context, hxList.Data),
                            context, position, new DialogButtonsListener() {
                                @Override
                                public void onCancleClick() {

                                }

                                @Override
                                public void onOKClick() {
                                    // The first layout marked isSelected wins; when none is
                                    // selected nothing changes. The choice goes to the first
                                    // question labelled exactly 意向户型, compared here without
                                    // trimming.
                                    HuxingListEntity.HuXing temp = null;
                                    for (int i = 0; i < hxList.Data.size(); i++) {
                                        if (hxList.Data.get(i).isSelected) {
                                            temp = hxList.Data.get(i);
                                            break;
                                        }
                                    }

                                    if (temp != null)
                                        for (int i = 0; i < chengjiao.AllQA.size(); i++) {
                                            FirstIncomeQuestion1.Question q = chengjiao.AllQA.get(i);
                                            if (q != null && "意向户型".equals(q.Questiondesc)) {
                                                q.AnswerList = new ArrayList<>();
                                                FirstIncomeQuestion1.Myanswer myAnswer = new FirstIncomeQuestion1.Myanswer();
                                                q.AnswerList.add(myAnswer);
                                                myAnswer.Answerdesc = temp.HuXing;
                                                if (cjzsAdapter != null)
                                                    cjzsAdapter.notifyDataSetChanged();
                                                break;
                                            }
                                        }
                                }


                            });
                }
            }
            // Shows question 10's three cells side by side. Tapping a cell loads the list for that
            // level. The city and county cells are refused while the level above still shows its
            // placeholder.
            if (position == 10) {//省、市、区县分三列显示
                dialog.getGrideView().setNumColumns(3);
                dialog.getGrideView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        if (position == 0) {

                            // Provinces are requested under parent "-1"; cities and counties under
                            // the ID chosen one level up.
                            getHujiList(1, "-1");
                        } else if (position == 1) {
                            if ("省".equals(chengjiao.AllQA.get(10).DefaultAnswerList.get(0).Answerdesc)) {
                                CommonUtils.showToast("请选择省份");
                            } else getHujiList(2, selectedshengId);
                        } else if (position == 2) {
                            if ("市".equals(chengjiao.AllQA.get(10).DefaultAnswerList.get(1).Answerdesc)) {
                                CommonUtils.showToast("请选择市");
                            } else getHujiList(3, selectedCityId);
                        }


                    }
                });


            }
        }
    }

    /**
     * Requests the region list for one level under the given parent ID. arg1 becomes type + 30, so
     * type 2 is tagged 32 and the handler opens the city dialog with the returned Data.
     */
    public void getHujiList(int type, String paret) {
        Message msg = new Message();
        msg.setTarget(mHandler);
        msg.arg1 = type + 30;
        System.out.println(type + "    " + paret);
        //        type 1省份2 市 3 区县
        API.getHuji(msg, type + "", paret);
    }

    /**
     * 保存省的id
     */
    private String selectedshengId;
    /**
     * 保存市的id
     */
    private String selectedCityId;
    /**
     * 保存区县的id
     */
    private String selectedquxian;
    /**
     * 保存省的名称
     */
    private String selectedshengName;
    /**
     * 保存市的名称
     */
    private String selectedCityName;
    /**
     * 保存区县名称
     */
    private String selectedquxianName;

    /**
     * 把户籍构造成自定义dialog展示出来
     *
     * @param type 31 省 32 市 33 区县
     */
    private void showSelectHujiDialog(final int type, final ArrayList<NameValueItem> data) {
        // Dialog title per level; any other type leaves the title empty.
        String title = "";
        switch (type) {
            case 31:
                title = "请选择省份";
                break;
            case 32:
                title = "请选择市";
                break;
            case 33:
                title = "请选区县";
                break;
        }

        // The dialog is bound to question 10 of AllQA. Tapping an item only records its name and
        // ID in the selected fields (listener below); OK then copies the name into the matching
        // placeholder cell of question 10.
        CommChoiceDialog.showDialog(null, title, cjzsAdapter, chengjiao.AllQA,
                new SingleChoiceAdapter2(context, data), context, 10, new DialogButtonsListener() {
                    @Override
                    public void onOKClick() {
                        switch (type) {
                            case 31:
                                // A new province drops the city and county chosen under the old one.
                                if (!TextUtils.equals(selectedshengName, chengjiao.AllQA.get(10).DefaultAnswerList.get(0).Answerdesc)) {
                                    selectedCityId = "";
                                    selectedCityName = "";
                                    selectedquxian = "";
                                    selectedquxianName = "";
                                    chengjiao.AllQA.get(10).DefaultAnswerList.get(1).Answerdesc = "市";
                                    chengjiao.AllQA.get(10).DefaultAnswerList.get(2).Answerdesc = "区县";
                                }
                                // The new province name overwrites the first cell; refreshing
                                // choiceAdapter updates the open three-cell grid.
                                chengjiao.AllQA.get(10).DefaultAnswerList.get(0).Answerdesc = selectedshengName;
                                if (choiceAdapter != null)
                                    choiceAdapter.notifyDataSetChanged();
                                break;
                            case 32:
                                // A new city drops the county chosen under the old one.
                                if (!TextUtils.equals(selectedCityName, chengjiao.AllQA.get(10).DefaultAnswerList.get(1).Answerdesc)) {
                                    selectedquxian = "";
                                    selectedquxianName = "";
                                    chengjiao.AllQA.get(10).DefaultAnswerList.get(2).Answerdesc = "区县";
                                }
                                chengjiao.AllQA.get(10).DefaultAnswerList.get(1).Answerdesc = selectedCityName;
                                if (choiceAdapter != null)
                                    choiceAdapter.notifyDataSetChanged();
                                break;
                            case 33:
                                chengjiao.AllQA.get(10).DefaultAnswerList.get(2).Answerdesc = selectedquxianName;
                                if (choiceAdapter != null)
                                    choiceAdapter.notifyDataSetChanged();
                                break;
                            default:
                                break;

                        }

                    }

                    @Override
                    public void onCancleClick() {
                        // Cancel clears only this level's selected name and ID and leaves the cell
                        // text unchanged. Question 10's OK then reports this level as missing.
                        switch (type) {
                            case 31:
                                selectedshengId = "";
                                selectedshengName = "";
                                break;
                            case 32:
                                selectedCityId = "";
                                selectedCityName = "";
                                break;
                            case 33:
                                selectedquxian = "";
                                selectedquxianName = "";
                                break;


                        }
                    }
                }).setGrideItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records the tapped item for this level. Question 10 shows nothing new until the
                // user presses OK.
                NameValueItem nv = data.get(position);
                switch (type) {
                    case 31:
                        selectedshengName = nv.Name;
                        selectedshengId = nv.ID;
                        break;
                    case 32:
                        selectedCityName = nv.Name;
                        selectedCityId = nv.ID;
                        break;
                    case 33:
                        selectedquxianName = nv.Name;
                        selectedquxian = nv.ID;
                        break;

                }
            }
        });


    }
}
