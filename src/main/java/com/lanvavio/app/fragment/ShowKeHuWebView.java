/*
 * Shows a web page whose URL comes from the "qvurl" argument, in a WebView set up with JavaScript,
 * DOM storage, an app cache in the activity's cache directory, and zoom.
 */
package com.lanvavio.app.fragment;

import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;

public class ShowKeHuWebView extends BaseFragment {

	private WebView webView_detail;

	@Override
	public int getLayoutId() {
		return R.layout.show_kehu_webview;
	}

	@Override
	public void initViews(ViewGroup viewGroup) {

		initView();
		setTitle("客户问卷");
		webView_detail = (WebView) rootView.findViewById(R.id.webView_detail);
		WebSettings setting = webView_detail.getSettings();
		setting.setDomStorageEnabled(true);
		String dir = getActivity().getCacheDir().getAbsolutePath();
		setting.setAppCachePath(dir);
		setting.setJavaScriptCanOpenWindowsAutomatically(true);
		webView_detail.getSettings().setUseWideViewPort(true);
		WebSettings webSettings = webView_detail.getSettings();
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		// This second call replaces the first, so SINGLE_COLUMN is the layout that applies.
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		// Hides the on-screen zoom buttons; setBuiltInZoomControls below still allows pinch zoom.
		webSettings.setDisplayZoomControls(false);
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);
		// 是否可以缩放，默认true
		webSettings.setSupportZoom(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptEnabled(true);
		// 设置此属性，可任意比例缩放。设置内置的缩放控件。
		webSettings.setBuiltInZoomControls(true);
		// Expects arguments to be set; getArguments() returning null would throw here.
		String url = getArguments().getString("qvurl");
		webView_detail.loadUrl(url);
	}

	@Override
	public void setViews(ViewGroup viewGroup) {
	}

}
