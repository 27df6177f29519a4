/*
 * Loads a web page whose address is fetched from the server. initViews titles the page with the
 * FRAMGENT_NAME argument and calls API.getPublicUrl with the URL_NAME and PARAM_STRING_LIST
 * arguments. mHandler reads the response as an OnthewayMoneyEntity and, when ret is 1, loads its
 * URL. All three arguments must be present, as ProjectFragment supplies them.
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

public class PublicH5Fragment extends BaseFragment {
	private WebView webView;
	private String urlforh5;
	private static final int GETQUSTION1 = 18;
	private static final int GETONTHEWAYH5 = 19;
	private OnthewayMoneyEntity onthewayMoneyEntity;

	@Override
	public void initViews(ViewGroup rootView) {
		initView();
		setTitle(getArguments().getString("FRAMGENT_NAME"));
		webView = (WebView) rootView.findViewById(R.id.runWebViewforontheway);
		getOnthewayMoneyH5();
	}

	private void getOnthewayMoneyH5() {
		Message msg = new Message();
		msg.arg1 = GETONTHEWAYH5;
		msg.setTarget(mHandler);
		API.getPublicUrl(msg, getArguments().getString("URL_NAME"), getArguments().getStringArray("PARAM_STRING_LIST"));
	}

	private void loadWebView() {
		// JavaScript is enabled before loading, and every link the page follows is opened in this
		// same WebView.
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

	/**
	 * 数据回调
	 */
	private Handler mHandler = new Handler() {

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 3:
				PublicH5Fragment.this.showWaiting();
				break;
			case 1:// 获取数据成功
				if (msg.obj == null) {
					clearWaiting();
				} else {
					// Responses are told apart by the arg1 set on the request; GETONTHEWAYH5 is
					// the only one sent here.
					if (msg.arg1 == GETQUSTION1) {

					} else if (msg.arg1 == GETONTHEWAYH5) {
						onthewayMoneyEntity = (OnthewayMoneyEntity) msg.obj;
						// ret 1 means the URL is usable; any other value shows the server's
						// message instead.
						if (onthewayMoneyEntity.ret.equals("1")) {
							urlforh5 = onthewayMoneyEntity.getUrl();
							loadWebView();
						} else {
							CommonUtils.showToast(onthewayMoneyEntity.msg);
						}

					}
					clearWaiting();
				}
				break;
			case 2:// 失败
				clearWaiting();
				String errorStr = "网络请求失败，请重试";
				// The error text prefers the entity's error, then its msg, else the default.
				if (msg.obj != null && msg.obj instanceof BaseEntity) {
					if (!TextUtils.isEmpty(((BaseEntity) msg.obj).error)) {
						errorStr = ((BaseEntity) msg.obj).error;
					} else {
						errorStr = ((BaseEntity) msg.obj).msg;
					}
				}
				CommonUtils.showToast(errorStr);
				break;
			case 4:
				// what 4 is shown as a network error.
				CommonUtils.showToast(R.string.network_error);
				clearWaiting();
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

}
