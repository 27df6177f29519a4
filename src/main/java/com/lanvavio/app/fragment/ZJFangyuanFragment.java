/*
 * Asks the server for a sales-control page address and shows that page in fangyWebView. setViews
 * sends API.getSaleControlPage a Message with arg1 set to GETYEFY and targeted at mHandler, and
 * the reply comes back through handleMessage. On what 1 with arg1 still GETYEFY, the handler reads
 * url from the CehuaEntity reply, enables JavaScript and loads the page. A what of 2 shows an
 * error toast, and 3 and 4 toggle the waiting indicator.
 */
package com.lanvavio.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.CehuaEntity;
import com.lanvavio.app.util.CommonUtils;

public class ZJFangyuanFragment extends BaseFragment {   //房源


    private WebView fangyWebView;
    /**
     * Tag placed in arg1, and a result is used only while the returned message still carries it.
     */
    private static final int GETYEFY = 291;
    private String urlfangyuan;

    @Override
    public void initViews(ViewGroup contentView) {
        initView();
        setTitle("房源");
        fangyWebView = (WebView) contentView.findViewById(R.id.fangyWebView);

    }

    @Override
    public void setViews(ViewGroup contentView) {
        getProjectInfo2();

    }

    private void getProjectInfo2() {
        Message msg = new Message();
        msg.arg1 = GETYEFY;
        msg.setTarget(mHandler);
        API.getSaleControlPage(msg);
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Only what codes 1 to 4 are handled, and any other code is ignored.
            switch (msg.what) {
                case 1:
                    clearWaiting();
                    if (msg.obj != null) {
                        switch (msg.arg1) {
                            case GETYEFY:
                                // The reply is assumed to be a CehuaEntity here, so a reply of a
                                // different type would fail this cast.
                                CehuaEntity fangyuan = (CehuaEntity) msg.obj;
                                // JavaScript is switched on before the first load so that the
                                // page's scripts run from the start.
                                fangyWebView.getSettings().setJavaScriptEnabled(true);
                                // Kept in a field.
                                urlfangyuan = fangyuan.url;
                                fangyWebView.loadUrl(urlfangyuan);
                                // Returning true keeps link clicks inside this WebView instead of
                                // passing them to another app. Every such click loads the clicked
                                // url.
                                fangyWebView.setWebViewClient(new WebViewClient() {
                                    @Override
                                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                        //使用WebView加载显示url
                                        view.loadUrl(url);
                                        //返回true
                                        return true;
                                    }
                                });
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                case 2:
                    clearWaiting();
                    // Default text, used when the reply is not a BaseEntity. Otherwise the
                    // entity's error is preferred, falling back to its msg.
                    String error = "网络请求失败，请重试";
                    if (msg.obj != null && msg.obj instanceof BaseEntity) {
                        BaseEntity networkResultEntity = (BaseEntity) msg.obj;
                        if (!TextUtils.isEmpty(networkResultEntity.error)) {
                            error = networkResultEntity.error;
                        } else {
                            error = networkResultEntity.msg;
                        }
                    }
                    CommonUtils.showToast(error);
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
        return R.layout.zjfangyuan_fragment;
    }
}
