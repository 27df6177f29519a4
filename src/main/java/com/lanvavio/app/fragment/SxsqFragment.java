/*
 * Opens a web page for submitting customer data: initViews requests an authorization URL for the
 * stored user, and mHandler, on a reply whose ret is "1", stores the URL and loads it in a
 * JavaScript-enabled WebView. Any other ret shows the server message, failures show an error
 * toast, and what 3 and 4 drive the waiting indicator.
 */
package com.lanvavio.app.fragment;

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
 * 客户资料
 */
public class SxsqFragment extends BaseFragment {
	private OnthewayMoneyEntity onthewayMoneyEntity;
	private static final int GETQUSTION1 = 18;
	/**
	 * Tag in arg1 that lets mHandler recognize the authorization URL reply.
	 */
	private static final int GETONTHEWAYH5 = 19;
	private String urlforh5;
	private WebView webView;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_ontheway;
	}

	@Override
	public void initViews(ViewGroup rootView) {
		initView();
		setTitle("客户提交");
		webView = (WebView) rootView.findViewById(R.id.runWebViewforontheway);
		getOnthewayMoneyH5();// 获取H5的链接
	}

	@Override
	public void setViews(ViewGroup rootView) {
	}

	private void getOnthewayMoneyH5() {
		Message msg = new Message();
		msg.arg1 = GETONTHEWAYH5;
		msg.setTarget(mHandler);

		// The user id comes from the "brarefenUserid" preference.
		API.getAuthorizeUrl(msg, PreferencesUtils.getString("brarefenUserid"));

	}

	private void loadWebView() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.loadUrl(urlforh5);
		// Loading the URL in the same view and returning true keeps every followed link inside
		// this WebView instead of handing it elsewhere.
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The waiting indicator is cleared on every success path, including a null result
				// and replies carrying other arg1 tags.
				if (msg.obj == null) {
					clearWaiting();
				} else {
					if (msg.arg1 == GETONTHEWAYH5) {
						onthewayMoneyEntity = (OnthewayMoneyEntity) msg.obj;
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
			case 2:// 请求返回失败。
				clearWaiting();
				String error = "网络请求失败，请重试";
				// Error text precedence: a non-empty error field, then msg, else the default
				// network message.
				if (msg.obj != null && msg.obj instanceof BaseEntity) {
					if (!TextUtils.isEmpty(((BaseEntity) msg.obj).error)) {
						error = ((BaseEntity) msg.obj).error;
					} else {
						error = ((BaseEntity) msg.obj).msg;
					}
				}
				CommonUtils.showToast(error);
				break;
			case 3:
				showWaiting();// 进入等待状态
				break;
			case 4:
				CommonUtils.showToast(R.string.network_error);
				clearWaiting();
				break;
			}
		}
	};

}
