/*
 * initViews finds the WebView and calls getOnthewayMoneyH5, which sends the stored user ID to
 * API.getFundInFloatUrl tagged with GETONTHEWAYH5. mHandler receives the reply and, when ret is
 * "1", stores the URL in urlforh5 and calls loadWebView. onDestroyView tears down the WebView when
 * the fragment's view goes away.
 */
package com.lanvavio.app.fragment.marktingmanager;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.bean.OnthewayMoneyEntity;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.PreferencesUtils;

/**
 * Shows a page whose URL the server returns for the user ID stored under "brarefenUserid".
 */
public class OnthewayMoneyFragment extends BaseFragment {
    private WebView webView;
    /**
     * Reply tags compared with msg.arg1 in mHandler; GETONTHEWAYH5 is the tag that
     * getOnthewayMoneyH5 sets.
     */
    private static final int GETQUSTION1 = 18;
    private static final int GETONTHEWAYH5 = 19;
    /**
     * Set from the reply just before loadWebView reads it, so loadWebView depends on a successful
     * reply having arrived first.
     */
    private String urlforh5;
    private OnthewayMoneyEntity onthewayMoneyEntity;
    /**
     * Tells replies apart by msg.arg1, the tag that the request set before it targeted this
     * handler.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3: // 开始请求
                    showWaiting();
                    break;
                case 2: // 请求出错
                    clearWaiting();
                    String toastMsg = "网络请求失败，请重试";
                    if (msg.obj != null && msg.obj instanceof BaseEntity) {
                        if (!TextUtils.isEmpty(((BaseEntity) msg.obj).error)) {
                            toastMsg = ((BaseEntity) msg.obj).error;
                        } else {
                            toastMsg = ((BaseEntity) msg.obj).msg;
                        }
                    }
                    CommonUtils.showToast(toastMsg);
                    break;
                case 4: // 请求结束
                    CommonUtils.showToast(R.string.network_error);
                    clearWaiting();
                    break;
                case 1: // 请求成功
                    // A success message without a payload only clears the waiting indicator.
                    if (msg.obj == null) {
                        clearWaiting();
                        return;
                    } else {
                        switch (msg.arg1) {
                            case GETQUSTION1:

                                break;
                            case GETONTHEWAYH5:
                                onthewayMoneyEntity = (OnthewayMoneyEntity) msg.obj;
                                if (onthewayMoneyEntity.ret.equals("1")) {
                                    urlforh5 = onthewayMoneyEntity.getUrl();
                                    //将h5加载到webView中
                                    loadWebView();
                                } else {
                                    CommonUtils.showToast(onthewayMoneyEntity.msg);
                                }
                                break;
                        }
                    }
                    // Reached for every tagged reply that has a payload, so the indicator is
                    // cleared whichever inner branch ran.
                    clearWaiting();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ontheway;
    }

    @Override
    public void setViews(ViewGroup rootView) {

    }

    @Override
    public void initViews(ViewGroup viewGroup) {
        initView();
        setTitle("在途");
        webView = (WebView) viewGroup.findViewById(R.id.runWebViewforontheway);
        getOnthewayMoneyH5();
    }

    private void getOnthewayMoneyH5() {
        Message message = new Message();
        message.arg1 = GETONTHEWAYH5;
        message.setTarget(mHandler);
        API.getFundInFloatUrl(message, PreferencesUtils.getString("brarefenUserid"));
    }


    /**
     * 将webview加载到页面上
     */
    private void loadWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(urlforh5);
        //设置Web视图
        webView.setWebViewClient(new PageClient());
    }

    //复写WebViewClient类
    private class PageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the clicked link in the same view and returning true keeps navigation inside
            // this WebView rather than handing the link to another app.
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where initViews has not assigned webView; child views are
        // removed before destroy releases the WebView.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
    }
}
