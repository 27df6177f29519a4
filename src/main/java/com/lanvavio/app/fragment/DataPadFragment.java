/*
 * Shows a report page in a WebView. setViews asks for the page address through API.GetReportPage,
 * and on a successful reply mHandler casts msg.obj to DataPadEntity and loads its url. The waiting
 * indicator is shown and hidden around the request, and a failure shows a toast built from the
 * reply.
 */
package com.lanvavio.app.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.DataPadEntity;
import com.lanvavio.app.util.CommonUtils;

/**
 * 数据看板
 */
public class DataPadFragment extends BaseFragment  {
	private WebView webView;
	private View backlayout;
	
	private static final int GET_DATA = 0x12;
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_project;
	}
	

	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
			        @Override
					public void handleMessage(Message msg) {
			            switch (msg.what) {
			            case 1: // 请求成功
			                clearWaiting();
			                if (msg.obj != null) {
			                	DataPadEntity mmodel = (DataPadEntity) msg.obj;
			                	
			                	// loadURL uses webView, so this reply must be handled after
			                	// initViews has assigned it.
			                	loadURL(mmodel.url);
			                }
			                break;
			            case 3: // 请求开始
			                showWaiting();
			                break;
			            case 2: // 请求失败
			                clearWaiting();
			                // The toast uses the entity's error text first, then its msg; it uses
			                // a fixed network-failure text when obj is missing or is not a
			                // BaseEntity.
			                String error = "";
			                if (msg.obj != null && msg.obj instanceof BaseEntity) {
			                    if (!TextUtils.isEmpty(((BaseEntity) msg.obj).error)) {
			                        error = ((BaseEntity) msg.obj).error;
			                    } else {
			                        error = ((BaseEntity) msg.obj).msg;
			                    }
			                } else {
			                    error = "网络请求失败，请重试";
			                }
			                CommonUtils.showToast(error);
			                break;
			            case 4: // 登录失效
			                clearWaiting();
			                break;
			            default:
			                break;
			            }

			        }
			    };

    /**
     * 加载网页
     */
    @SuppressLint("SetJavaScriptEnabled")
	private void loadURL(String url) {
        // A new client is set on every call. Links followed inside the page are reloaded in this
        // same WebView and are not handed to another app; returning true cancels the original
        // navigation, which the explicit loadUrl replaces.
        webView.setWebViewClient(new WebViewClient() {

        	@Override
        	public boolean shouldOverrideUrlLoading(WebView view, String url) {
        		webView.loadUrl(url);
        		
        		return true;
        	}
        	});
        	// JavaScript is turned on before the first load, so the report page's scripts run from
        	// the start.
        	webView.getSettings().setJavaScriptEnabled(true);
	
        	webView.loadUrl(url);
        
    }
    
	@Override
	public void setViews(ViewGroup mRootView) {
		// Each call to setViews sends a new request for the page address.
		getData();
	}	
	@Override
	public void initViews(ViewGroup mRootView) {
		initView();
		setTitle("数据看板");
		backLayout.setVisibility(View.GONE);
		webView = (WebView)mRootView.findViewById(R.id.datalist);
	}
	private void getData(){
		Message msg=new Message();
		msg.arg1=GET_DATA;
		msg.setTarget(mHandler);
		API.GetReportPage(msg);
	}
	

}
