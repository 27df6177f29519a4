/*
 * Shows a web page whose address comes from the server. getSaleBookPage sends a request through
 * API.getSaleBookPage with a Message aimed at mHandler and tagged YINGXIAO in arg1. When a what 1
 * reply with a non-null entity and that tag arrives, the handler turns on JavaScript, loads the
 * entity's url in mWebView and installs a client that keeps followed links inside the same view.
 * The other codes only show or clear the waiting indicator, and what 4 also toasts the network
 * error string.
 */
package com.lanvavio.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.CehuaEntity;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.L;

public class MarketingBaodianFragment extends BaseFragment {

	private WebView mWebView;
	private static final int YINGXIAO = 0x123;
	private CehuaEntity html;
	String urls;

	private Handler mHandler = new Handler() {
		public void dispatchMessage(android.os.Message msg) {
			L.v(TAG, "dispatchMessage", msg.what);
			switch (msg.what) {
			case 1:
				// A null payload ends the reply here, so the WebView keeps whatever it showed
				// before.
				if (msg.obj == null) {
					clearWaiting();
					return;
				}
				if (msg.arg1 == YINGXIAO) {

					html = (CehuaEntity) msg.obj;
					mWebView.getSettings().setJavaScriptEnabled(true);
					urls=html.url;
					mWebView.loadUrl(urls);
					// Because shouldOverrideUrlLoading loads the URL itself and returns true, link
					// taps stay in this WebView and are not handed to another app.
					mWebView.setWebViewClient(new WebViewClient() {

						@Override
						public boolean shouldOverrideUrlLoading(WebView view,
								String url) {
							mWebView.loadUrl(url);

							return true;
						}

					});
				}
				clearWaiting();
				break;
			case 2:
				clearWaiting();
				break;
			case 4:
				clearWaiting();
				CommonUtils.showToast(R.string.network_error);
				break;
			case 3:
				showWaiting();
				break;
			default:
				break;
			}
		};
	};

	@Override
	public int getLayoutId() {
		return R.layout.fragment_marketingbaodian;
	}

	@Override
	public void initViews(ViewGroup viewGroup) {
		initView();
		setTitle("营销宝典");
		mWebView = (WebView) viewGroup.findViewById(R.id.mWebView);

	}

	@Override
	public void setViews(ViewGroup viewGroup) {
		getSaleBookPage();
	}

	public void getSaleBookPage() {

		Message msg = new Message();
		// The target routes the API's reply to mHandler, and the arg1 tag is the value checked at
		// the dispatch.
		msg.setTarget(mHandler);
		msg.arg1 = YINGXIAO;
		API.getSaleBookPage(msg);
	}

}
