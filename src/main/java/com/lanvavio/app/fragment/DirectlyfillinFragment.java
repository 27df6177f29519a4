/*
 * Loads a questionnaire page, whose address comes from the fragment arguments under qurl, into a
 * WebView with JavaScript on, and checks each link it follows for a completion marker. When the
 * marker appears, a success toast is shown and the fragment stack is cleared through
 * FragmentManager.clearStack.
 */
package com.lanvavio.app.fragment;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.util.CommonUtils;

public class DirectlyfillinFragment extends BaseFragment {
    private WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.directlyfillin_fragment;
    }

    @Override
    public void initViews(ViewGroup mRootView) {
    	initView();
		setTitle("填写客户问卷");
		webView();
        
    }

    private void webView() {
    	webView = (WebView) rootView.findViewById(R.id.webView);
    	webView.setWebViewClient(new WebViewClient(){
    	    @Override
    	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
    	        // 含 @:khwj 的链接视为问卷提交完成
    	        if (url.contains("@:khwj")) {
    	        	CommonUtils.showToast("提交成功");
    	        	FragmentManager.clearStack(context,1);
    	            // Returning false lets the WebView load the marker link itself; any other link
    	            // returns true below, so the WebView does not follow it.
    	            return false;
    	        }
    	        return true;

    	    }
   	 });
        webView.getSettings().setJavaScriptEnabled(true);

        // The arguments must be set and hold qurl before this view is built; the value is loaded
        // as given.
        String pquestionnaireUrl = getArguments().getString("qurl");
        webView.loadUrl(pquestionnaireUrl);
    }

    @Override
    public void setViews(ViewGroup mRootView) {
    }
}
