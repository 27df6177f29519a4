/*
 * Asks the server for a page address tied to the stored user id, then shows that page in an
 * embedded WebView with JavaScript on. getOnthewayMoneyH5 sends a Message tagged GETONTHEWAYH5 to
 * API. mHandler receives the reply, keeps the OnthewayMoneyEntity and its URL in fields, and calls
 * loadWebView only when ret equals "1". Any other ret shows the entity's msg as a toast.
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
import com.lanvavio.app.mode.bean.OnthewayMoneyEntity;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.PreferencesUtils;

/**
 *客户撤回
 */
public class ChczFragment extends BaseFragment {

    private static final int GETQUSTION1=18;
    private OnthewayMoneyEntity onthewayMoneyEntity;
    private WebView webView;
    /**
     * arg1 tag that lets the success branch treat msg.obj as an OnthewayMoneyEntity.
     */
    private static final int GETONTHEWAYH5=19;
    private String urlforh5;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ontheway;
    }

    @Override
    public void initViews(ViewGroup parentView) {
        initView();
        setTitle("客户撤回");
        webView= ((WebView) parentView.findViewById(R.id.runWebViewforontheway));
        getOnthewayMoneyH5();
    }
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4: // 网络错误
                    CommonUtils.showToast(R.string.network_error);
                    clearWaiting();
                    break;
                case 1: // 请求完成
                    // Hides the waiting indicator before returning, so a null reply ends quietly
                    // with nothing loaded.
                    if (msg.obj == null) {
                        clearWaiting();
                        return;
                    }
                    if (msg.arg1 == GETQUSTION1) {
                    } else   if (msg.arg1 == GETONTHEWAYH5) {
                        onthewayMoneyEntity= (OnthewayMoneyEntity) msg.obj;
                        // ret must be non-null here because equals is called on it; only "1" means
                        // the URL is usable.
                        if (onthewayMoneyEntity
                                .ret.equals("1")){
                            urlforh5= onthewayMoneyEntity.getUrl() ;
                            loadWebView();
                        }else {
                            CommonUtils.showToast(onthewayMoneyEntity
                                    .msg);
                        }
                    }
                    clearWaiting();
                    break;
                case 2: // 请求失败
                    clearWaiting();
                    String errorMsg="";
                    // Server-supplied error text is preferred over msg; a null or non-BaseEntity
                    // object falls back to the generic network message.
                    if (msg.obj != null && msg.obj instanceof BaseEntity){
                        if (!TextUtils.isEmpty(((BaseEntity)msg.obj).error)){
                            errorMsg=((BaseEntity) msg.obj).error;
                        }else {
                            errorMsg=((BaseEntity) msg.obj).msg;
                        }
                    }else{
                        errorMsg = "网络请求失败，请重试";
                    }
                    CommonUtils.showToast(errorMsg);
                    break;
                case 3: // 请求开始
                    showWaiting();
                    break;
            }

        }
    };

    @Override
    public void setViews(ViewGroup parentView) {

    }
    private void getOnthewayMoneyH5(){
        Message msg = new Message();
        msg.arg1 = GETONTHEWAYH5;
        msg.setTarget(mHandler);
        // Identifies the user by the id stored under "brarefenUserid".
        API.getRevokeListUrl(msg, PreferencesUtils.getString("brarefenUserid"));

    }
    private void loadWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // urlforh5 holds the URL stored from the successful reply just before this call.
        webView.loadUrl(urlforh5);
        // Returning true after loading the tapped URL in the same view keeps link navigation
        // inside this WebView instead of handing it to another app.
        webView.setWebViewClient(new WebViewClient(){
            @Override  //让点击事件继续由webView加载处理
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

}
