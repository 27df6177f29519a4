/*
 * Fetches the address of a performance page and shows it in a WebView. setViews sends one request
 * through API, with GETYEJI in arg1 and mHandler as the target. The handler shows or clears a
 * waiting indicator and shows a toast on failure. On success it enables JavaScript, loads the
 * returned url, and keeps any link the page follows inside the same WebView.
 */
package com.lanvavio.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.CehuaEntity;
import com.lanvavio.app.util.CommonUtils;

public class ZJYejiFragment extends BaseFragment {

    private WebView mWebView;
    /**
     * Holds the url most recently loaded from a reply.
     */
    String urls;
    /**
     * Tag carried in arg1; only a successful reply with this arg1 loads the page.
     */
    private static final int GETYEJI = 291;
    private CehuaEntity ass;
    @Override
    public void initViews(ViewGroup rootview) {
        initView();
        setTitle("业绩");
        mWebView=(WebView)rootView.findViewById(R.id.mWebView);
    }
    @Override
    public void setViews(ViewGroup rootview) {
        getProjectInfo2();
    }
    /**
     * 获取业绩页面
     */
    private void getProjectInfo2() {
        Message msg = new Message();
        msg.arg1 = GETYEJI;
        msg.setTarget(mHandler);
        API.getAchievementPage(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.zjyeji_fragment;
    }
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3: // request started
                    showWaiting();
                    break;
                case 4: // request finished
                    clearWaiting();
                    break;
                case 2: // request failed
                    clearWaiting();
                    String errorMsg = "网络请求失败，请重试";
                    if (msg.obj != null && msg.obj instanceof BaseEntity){
                        errorMsg = !TextUtils.isEmpty(((BaseEntity) msg.obj).error) ? ((BaseEntity) msg.obj).error : ((BaseEntity) msg.obj).msg;
                    }
                    CommonUtils.showToast(errorMsg);
                    break;
                case 1: // request succeeded
                    clearWaiting();
                    if (msg.obj != null) {
                        if (msg.arg1 == GETYEJI) {
                            CehuaEntity cehuaEntity = (CehuaEntity) msg.obj;
                            // Logs the url taken from the reply before it is loaded.
                            Log.d("dddddddddd", "+++++++++++++++++"+cehuaEntity.url);
                            // JavaScript is switched on before the first load, so scripts on the
                            // returned page can run.
                            mWebView.getSettings().setJavaScriptEnabled(true);
                            urls =cehuaEntity.url;
                            mWebView.loadUrl(urls);
                            // The client is set after loadUrl and replaced on every successful
                            // reply. Links the page opens are loaded into this same WebView, and
                            // returning true tells the WebView that the link has been handled.
                            mWebView.setWebViewClient(new WebViewClient(){
                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    mWebView.loadUrl(url);
                                    return true;
                                }
                            });

                        }
                    }
                    break;
            }
        }
    };
}
