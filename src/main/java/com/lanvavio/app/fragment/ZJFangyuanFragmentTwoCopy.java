/*
 * Shows the housing status overview as a web page. initViews finds the WebView and asks the server
 * for the page address for the user id stored in preferences. mHandler loads that address once a
 * reply tagged GETONTHEWAYH5 reports ret "1"; any other ret shows the server's message, and a
 * failed request shows the error text. The request is made only from initViews, since setViews
 * does nothing. The WebView is destroyed when the view is torn down.
 */
package com.lanvavio.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.ZJFangyanFragmentTwoAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.FYXKSelectList;
import com.lanvavio.app.mode.bean.OnthewayMoneyEntity;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源状态一览表，以H5页面展示
 */
public class ZJFangyuanFragmentTwoCopy extends BaseFragment implements View.OnClickListener {
    private RecyclerView recyclerview;
    private ZJFangyanFragmentTwoAdapter zjFangyanFragmentTwoAdapter;
    private int SELECTITEMDATA = 290;
    private int GETYEFY = 291;
    private LinearLayout lila_fengongsi,lila_xiangmu,lila_fenqi,lila_loudong,lin_wheelView;
    private TextView button_quxiao,button_queding;
    private List<String> stringList = new ArrayList<>();
    private WheelView wva;
    private int index_select = 1;
    private String select_btn="";
    public String company_id="";
    public String project_id="";
    public String fenqi_id="";
    public int index_company = 1;//公司和item对比
    public int index_project = 1;//项目和item对比
    public int index_fenqi = 1;//分期和item对比

    private FYXKSelectList selectList;
    private boolean isJumpNext;
    private OnthewayMoneyEntity onthewayMoneyEntity;
    private WebView webView;
    private String urlforh5;
    /**
     * This tag is placed in msg.arg1; mHandler acts on a reply only when it carries this tag.
     */
    private static final int GETONTHEWAYH5 = 19;

    @Override
    public void initViews(ViewGroup view) {
        initView();
        setTitle("房源状态一览表");
        // The WebView must be found before the request is sent, because loadWebView uses it as
        // soon as the reply arrives.
        webView = (WebView) view.findViewById(R.id.runWebViewforontheway) ;
        //获取H5页面地址
        getOnthewayMoneyH5();
    }

    @Override
    public void setViews(ViewGroup view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ontheway;
    }

    /**
     * 获取H5页面地址
     */
    private void getOnthewayMoneyH5(){
        Message msg = new Message();
        msg.arg1 = GETONTHEWAYH5;
        msg.setTarget(mHandler);
        // The reply reaches mHandler with arg1 still GETONTHEWAYH5.
        API.getAllRoomUrl(msg, PreferencesUtils.getString("brarefenUserid"));
    }

    /**
     * 载入URL
     */
    private void loadWebView(){
        // JavaScript is enabled before loading. The client then keeps every link the page follows
        // inside this WebView, by loading the link itself and returning true.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(urlforh5);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }


    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what drives the loading flow: 3 shows the waiting dialog, 4 clears it, 2 clears
            // it and shows an error, and 1 clears it and parses the reply.
            switch (msg.what) {
                case 1:
                    clearWaiting();
                    if (msg.obj != null) {
                        if (msg.arg1 == GETONTHEWAYH5) {
                            //获取H5地址
                            onthewayMoneyEntity = (OnthewayMoneyEntity) msg.obj;
                            // Only ret "1" leads to a page load; urlforh5 is set just before
                            // loadWebView reads it.
                            if (onthewayMoneyEntity.ret.equals("1")) {
                                //获取URL，进入webview
                                urlforh5 = onthewayMoneyEntity.getUrl();
                                loadWebView();
                            } else {
                                CommonUtils.showToast(onthewayMoneyEntity.msg);
                            }
                        }
                    }
                    break;
                case 2:
                    clearWaiting();
                    String error = "网络请求失败，请重试";
                    // For a BaseEntity reply, the error text is used, falling back to msg when
                    // error is empty; otherwise the generic network-failure text is kept.
                    if (msg.obj != null && msg.obj instanceof BaseEntity) {
                        if (!TextUtils.isEmpty(((BaseEntity) msg.obj).error))
                            error = ((BaseEntity) msg.obj).error;
                        else
                            error = ((BaseEntity) msg.obj).msg;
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
    public void onClick(View v) {
        stringList.clear();
        switch (v.getId()){
            case R.id.backlayout:
            break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skips cleanup when no WebView was found. Child views are removed before destroy is
        // called.
        if (webView != null){
            webView.removeAllViews();
            webView.destroy();
        }
    }
}
