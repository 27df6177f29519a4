/*
 * Opens a server-provided web page for customer reporting. initViews at once requests the page URL
 * for the user id stored under "brarefenUserid". When the reply's ret is "1" the handler stores
 * the URL and loadWebView shows it with JavaScript enabled; otherwise the reply's msg is toasted.
 * The waiting indicator and error toasts follow the msg.what codes 1 to 4.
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

public class KhbbFragment extends BaseFragment {
	private WebView webView;
	private OnthewayMoneyEntity onthewayMoneyEntity;
	private String urlforh5;
	private static final int GETQUSTION1 = 18;
	private static final int GETONTHEWAYH5 = 19;

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 1: // 请求成功

				if (msg.obj == null) {
					clearWaiting();
				} else {
					if (msg.arg1 == GETQUSTION1) {
					}
					if (msg.arg1 == GETONTHEWAYH5) {
						onthewayMoneyEntity = (OnthewayMoneyEntity) msg.obj;
						// Any ret other than "1" counts as a refusal, and only its msg is shown.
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
			case 3: // 显示等待
				showWaiting();
				break;

			case 2: // 请求失败
				clearWaiting();

				String error;
				if (msg.obj != null && msg.obj instanceof BaseEntity) {
					if (!TextUtils.isEmpty(((BaseEntity)msg.obj).error)) {
						error = ((BaseEntity)msg.obj).error;
					} else {
						error = ((BaseEntity)msg.obj).msg;
					}
				} else {
					error = "网络请求失败，请重试";
				}
				CommonUtils.showToast(error);
				break;

			case 4: // 隐藏等待
				// Code 4 both reports a network error and hides the waiting indicator.
				CommonUtils.showToast(R.string.network_error);
				clearWaiting();
				break;
			}
		}

	};

	@Override
	public void initViews(ViewGroup rootView) {
		initView();
		this.setTitle("客户报备");
		webView = (WebView) rootView.findViewById(R.id.runWebViewforontheway);
		getOnthewayMoneyH5();
	}

	private void getOnthewayMoneyH5() {
                Message msg =new Message();
                msg.arg1 = GETONTHEWAYH5;
                msg.setTarget(mHandler);
		API.getSaleClueUrl(msg, PreferencesUtils.getString("brarefenUserid"));
	}

	private void loadWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(this.urlforh5);
		// Loading the url in the same view and returning true keeps link navigation inside this
		// WebView instead of handing it to another app.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
	}

	@Override
	public void setViews(ViewGroup rootView) {
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_ontheway;
	}

}
