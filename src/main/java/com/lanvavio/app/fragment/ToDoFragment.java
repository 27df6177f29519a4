/*
 * Loads a to-do web page into a WebView. setViews sets up the WebView and requests page type 1,
 * and getWarnList requests another type. The reply reaches mHandler as what 1 with arg1
 * GETLIUCHENG and carries a CehuaEntity. Its cookies are written into CookieManager before its url
 * is loaded, so the page opens with that session. Links, downloads and the back key are all
 * handled around the WebView.
 */
package com.lanvavio.app.fragment;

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
import com.lanvavio.app.adapter.ToDoAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.CehuaEntity;
import com.lanvavio.app.mode.CookieItem;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.view.CustomWebView;

import java.util.ArrayList;

public class ToDoFragment extends BaseFragment{
	private static final int GETDATA = 18;
	private static final int GETLIUCHENG = 291;//获取流程列表
	private ToDoAdapter todoAdapter;
	private CustomWebView mWebViewliucheng;
	private CehuaEntity flowitem;//流程列表
	private int type2;

	@Override
	public void initViews(ViewGroup container) {
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_with_list2;
	}



    /**
     * Removes every stored cookie, for all sites, before writing the given ones, so only this list
     * remains afterwards. Each item becomes "key=value" scoped to the fixed domain and the root
     * path. sync then flushes the cookies through the CookieSyncManager that createInstance set up
     * first.
     */
    public void synCookies(Context context, String url, ArrayList<CookieItem> cookielist) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
		cookieManager.removeAllCookie();//首先移除所有cookie
        for(int i = 0;i<cookielist.size();i++){
			cookieManager.setCookie(url, cookielist.get(i).key+"="+cookielist.get(i).value+";domain=.portal.example;path=/");
        }
        CookieSyncManager.getInstance().sync();
    }

    private class WebViewDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                String contentDisposition, String mimetype, long contentLength) {
            // Download links go to whatever app handles ACTION_VIEW. If there is none, the error
            // is only printed and nothing downloads.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
	@Override
	public void setViews(ViewGroup container) {

		mWebViewliucheng = (CustomWebView) container.findViewById(R.id.mWebViewliucheng);

		// 设置支持javascript
		mWebViewliucheng.getSettings().setJavaScriptEnabled(true);
        mWebViewliucheng.setDownloadListener(new WebViewDownloadListener());
		mWebViewliucheng.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// http and https links stay in the WebView, and other schemes go to an outside
				// app. Returning true means the WebView never loads the link itself.
				if (openWithWevView(url)) {
					view.loadUrl(url);
				} else {
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					try {
						ToDoFragment.this.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}
				return true;
			}
		});

		mWebViewliucheng.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// While there is page history, back steps through it. Both key down and key up are
				// consumed, but only key down navigates, so one press goes back one page. With no
				// history it returns false, and the back key reaches the host.
				if ((keyCode == KeyEvent.KEYCODE_BACK)
						&& mWebViewliucheng.canGoBack()) {
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						mWebViewliucheng.goBack();
					}
					return true;
				}

				return false;
			}
		});

		getToDoPage(1);
	}

	protected boolean openWithWevView(String url) {
		// The prefix check is case sensitive, so "HTTPS:" links are sent to an outside app.
		return url.startsWith("http:") || url.startsWith("https:");
	}


	/**
	 * 获取流程列表
	 */
	public void getWarnList(int type) {
		type2 = type;
		getToDoPage(type);
	}


	private void getToDoPage(int type) {
		Message message = new Message();
		message.arg1 = GETLIUCHENG;
		message.setTarget(mHandler);
		// The page type is sent as a decimal string; for example, 1 becomes "1".
		API.getToDoPage(message,  type + "");
	}
	/**
	 * 清空Adapter中的数据
	 */
	public void cleanData() {
		// Does nothing while the adapter or its list is null.
		if(null != todoAdapter){
			if(null != todoAdapter.getList()){
				todoAdapter.getList().clear();
				todoAdapter.notifyDataSetChanged();
			}
		}
	}
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 4:
				clearWaiting();
				break;
			case 2:
				clearWaiting();
				// Shows the entity's error text, or its msg when error is empty. A reply that is
				// not an entity shows an empty toast.
				CommonUtils
						.showToast(msg.obj != null
										&& msg.obj instanceof BaseEntity ? (!TextUtils
										.isEmpty(((BaseEntity) msg.obj).error) ? ((BaseEntity) msg.obj).error
										: ((BaseEntity) msg.obj).msg)
										: "");
				break;
			case 3:
				showWaiting();
				break;
			case 1:
				switch (msg.arg1) {

					case GETLIUCHENG:
						if(msg.obj != null){
							if(GETLIUCHENG == msg.arg1){
								flowitem = (CehuaEntity) msg.obj;
								String url = flowitem.url;
								// Cookie failures are caught, so the url below still loads, just
								// without the session cookies.
								try{
									if(flowitem.cookies!=null&&flowitem.cookies.size()>0){
										synCookies(context, url,flowitem.cookies);
									}
								}catch (Exception e){
									e.printStackTrace();
								}
								mWebViewliucheng.loadUrl(url);
							}
						}
						break;
				}
				// The waiting indicator is hidden for any success reply, whatever its arg1.
				clearWaiting();
				break;
			default:
				break;
			}
		};
	};
}
