/*
 * Shows a market page in a WebView whose address is fetched at startup. initViews finds the
 * WebView, configures it, and then calls API.getMarketUrl with a Message tagged GETONTHEWAYH5 and
 * aimed at mHandler. mHandler reads the outcome from msg.what: 1 is success, 2 is failure, and 3
 * and 4 show or dismiss the waiting dialog. On success it uses msg.arg1 to tell which request
 * answered. If the returned entity's ret is "1", the URL is loaded into the WebView. Otherwise the
 * entity's msg is shown as a toast.
 */
package com.lanvavio.app.fragment;

import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.TeamNewAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.fragment.marktingmanager.SJJCFangyuanFragment1;
import com.lanvavio.app.fragment.marktingmanager.ZKKXFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.bean.OnthewayMoneyEntity;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.PreferencesUtils;

public class NewMarketFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private ListView lv_main;
    private TeamNewAdapter adapter;
    private WebView webView;
    /**
     * A request tag carried in msg.arg1, not msg.what, because what is already used for the
     * success, failure and dialog codes.
     */
    private static final int GETONTHEWAYH5 = 0x0013;
    private OnthewayMoneyEntity onthewayMoneyEntity;
    /**
     * Keeps the last URL returned with ret "1"; it stays null until then.
     */
    private String urlforh5;

    @Override
    public void initViews(ViewGroup container) {

        initView();
        setTitle("市场管理");
        webView = (WebView) rootView.findViewById(R.id.runWebViewforontheway);
        // The WebView is configured before the request goes out, so JavaScript and the
        // WebViewClient are already set when the URL arrives and loadUrl runs.
        initWebView();
        getOnthewayMoneyH5();
    }
    private void getOnthewayMoneyH5() {
        Message msg = new Message();
        msg.arg1 = GETONTHEWAYH5;
        msg.setTarget(mHandler);
        // The parameter is the value stored under brarefenUserid, read with the one-argument
        // getString.
        API.getMarketUrl(msg, PreferencesUtils
                .getString("brarefenUserid"));

    }

    @Override
    public void setViews(ViewGroup container) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ontheway;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            //数据监测
            case 0:
                FragmentManager.addStackFragment(context,
                        BaseFragment.getInstance(context, SJJCFangyuanFragment1.class.getName()));
                requestForLog("数据监测");
                break;

//战况快讯
            case 1:
                FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, ZKKXFragment.class.getName()));
                requestForLog("战况快讯");
                break;

        }
    }

    /**
     * Built as a field initializer, so the handler already exists when initViews sends the
     * request. The no-argument Handler constructor binds it to the Looper of the thread that
     * creates the fragment.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // request succeeded
                case 1:
                    clearWaiting();
                    // A success with no payload only dismisses the waiting dialog and changes
                    // nothing else.
                    if (msg.obj == null) {
                        return;
                    }
                    switch (msg.arg1) {
                        case GETONTHEWAYH5:
                            onthewayMoneyEntity = (OnthewayMoneyEntity) msg.obj;
                            // Only ret "1" loads the page. Any other ret leaves the WebView as it
                            // was and shows the entity's msg instead.
                            if (onthewayMoneyEntity.ret.equals("1")){
                                urlforh5 = onthewayMoneyEntity.getUrl();
                                webView.loadUrl(urlforh5);
                            }else {
                                CommonUtils.showToast(onthewayMoneyEntity.msg);
                            }

                            break;
                        default:
                            break;
                    }
                    break;
                // request failed
                case 2:
                    clearWaiting();
                    // The default text applies when msg.obj is not a BaseEntity. Otherwise a
                    // non-empty error wins, and msg is the fallback when error is empty.
                    String des = "网络请求失败，请重试";
                    if (msg.obj != null && msg.obj instanceof BaseEntity) {
                        BaseEntity entity = (BaseEntity) msg.obj;
                        if (!TextUtils.isEmpty(entity.error)) {
                            des = entity.error;
                        } else {
                            des = entity.msg;
                        }
                    }
                    CommonUtils.showToast(des);
                    break;
                // show progress dialog
                case 3:
                    showWaiting();
                    break;
                // close progress dialog
                case 4:
                    clearWaiting();
                    break;
            }

        }
    };

    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView. Returning true tells the WebView not
                // to continue the load itself, so navigation stays in the fragment.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Load errors are only logged with the request and the error; nothing is shown to
                // the user.
                super.onReceivedError(view, request, error);
                Log.i(TAG, "onReceivedError: " + request);
                Log.i(TAG, "onReceivedError: " + error);
            }
        });
    }
}
