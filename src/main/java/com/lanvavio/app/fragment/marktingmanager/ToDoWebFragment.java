/*
 * Shows the detail page of a pending workflow item in a WebView. initViews reads the run and
 * entity ids from the arguments, configures the WebView, and then requestDatas asks the server for
 * the page. mHandler receives the WebBean, copies its cookies into the CookieManager for that URL,
 * and loads the URL. http and https links stay inside the WebView, while other schemes and
 * downloads are handed to an ACTION_VIEW intent. The back key walks WebView history before leaving
 * the page.
 */
package com.lanvavio.app.fragment.marktingmanager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.CookieItem;
import com.lanvavio.app.mode.bean.WebBean;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.ToastUtil;

import java.util.ArrayList;

/**
 * 待办-待办详情
 */
public class ToDoWebFragment extends BaseFragment {
    private WebView my_web;
    private String entiId;
    private String runId;
    private int QUERYDATA = 101;
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what 1 carries a parsed response, 2 a failure toasted with error preferred over
            // msg, and 3 and 4 show and clear the waiting indicator.
            switch (msg.what) {
                case 1:
                    clearWaiting();
                    if (msg.obj == null) break;
                    if (msg.arg1 == QUERYDATA) {
                        WebBean webBean = (WebBean) msg.obj;
                        if (webBean.ret.equals("1")) {
                            // Cookie failures are caught so that the URL is still loaded, just
                            // without the server's cookies.
                            try {
                                if (webBean.cookies != null && webBean.cookies.size() > 0) {
                                    synCookies(context, webBean.url, webBean.cookies);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            my_web.loadUrl(webBean.url);
                        } else {
                            ToastUtil.makeShortText(context, webBean.msg);
                        }
                    }
                    break;
                case 2:
                    clearWaiting();
                    if (msg.obj != null && msg.obj instanceof BaseEntity) {
                        BaseEntity res = (BaseEntity) msg.obj;
                        CommonUtils.showToast(!TextUtils.isEmpty(res.error) ? res.error : res.msg);
                    } else {
                        CommonUtils.showToast("网络请求失败，请重试");
                    }
                    break;
                case 3:
                    showWaiting();
                    break;
                case 4:
                    clearWaiting();
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_to_do_web;
    }

    @Override
    public void initViews(ViewGroup viewGroup) {
        initView();
        setTitle("待审流程");
        my_web = (WebView) rootView.findViewById(R.id.my_web);
        entiId = getPostString("key_enti_id");
        runId = getPostString("key_run_id");
        initWebViewSetting();
        requestDatas();
    }

    private void initWebViewSetting() {
        my_web.getSettings().setJavaScriptEnabled(true);
        my_web.setDownloadListener(new WebViewDownloadListener());
        my_web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every URL means this client decides all navigation itself.
                // For example, a "tel:" link fails the scheme check and goes to an external
                // intent.
                if (openWithWevView(url)) {
                    view.loadUrl(url);
                } else {
                    Uri uri = Uri.parse(url);
                    Intent videoinont = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        // When no app can handle the intent, the exception is caught and the link
                        // is ignored.
                        startActivity(videoinont);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
        my_web.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // While history exists, both the down and up back events are consumed but only the
                // down event navigates, so one press goes back one page. Otherwise false lets the
                // back key through.
                if (i == KeyEvent.KEYCODE_BACK && my_web.canGoBack()) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        my_web.goBack();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public void synCookies(Context context, String url, ArrayList<CookieItem> cookieList) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Existing cookies are cleared first, so only the cookies from this response remain.
        cookieManager.removeAllCookie();
        for (int i = 0; i < cookieList.size(); i++) {
            // Each CookieItem is written as key=value with a fixed domain and path "/".
            cookieManager.setCookie(url, cookieList.get(i).key + "=" + cookieList.get(i).value + ";domain=.portal.example;path=/");
        }
        // sync flushes the cookie store before the page load that follows in the handler.
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void setViews(ViewGroup viewGroup) {

    }

    /*** 获取数据*/
    private void requestDatas() {
        Message message = new Message();
        message.arg1 = QUERYDATA;
        message.setTarget(mHandler);
        API.getToDoDetailPage(message, PreferencesUtils.getString("brarefenUserid"), runId, entiId);
    }

    private class WebViewDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent videoinont = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(videoinont);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    protected boolean openWithWevView(String url) {
        // The check is case-sensitive and matches only the scheme prefix.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return true;
        }
        return false;
    }

}
