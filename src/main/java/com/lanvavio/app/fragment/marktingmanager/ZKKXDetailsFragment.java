/*
 * Shows one market news item as a title line (time plus title) above its HTML body in a WebView.
 * initViews reads the id and time arguments and sizes the WebView, and setViews calls getData,
 * which requests the content by that id. initViews must run first because getData reads id.
 * mHandler takes the first returned record, stores its title and HTML, and initH5Cotent renders
 * them.
 */
package com.lanvavio.app.fragment.marktingmanager;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.util.L;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.bean.ZKKXItemDeailsBean;
import com.lanvavio.app.mode.entity.ZKKXItemDeailsEntity;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/***
 * 市场快讯详情
 */

public class ZKKXDetailsFragment extends BaseFragment implements View.OnClickListener {

    protected Toolbar toolbar;

    private static final int GET_DATA = 17;
    private String title;
    private String htmlcode;
    private String id;
    private String time;

    private TextView tv_detailstitle;
    private WebView webView;
    private LinearLayout.LayoutParams params;
    private LinearLayout backlayout;

    private List<ZKKXItemDeailsEntity> dataMain = new ArrayList<>();


    /**
     * Overriding dispatchMessage means every message to this handler goes through this switch
     * directly.
     */
    Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // Logs each incoming msg.what under TAG.
            L.v(TAG, new Object[]{"dispatchMessage", msg.what});
            switch (msg.what) {
                case 1:
                    clearWaiting();
                    // A null response only clears the waiting indicator.
                    if (msg.obj == null) {
                        return;
                    }
                    switch (msg.arg1) {
                        case GET_DATA:
                            ZKKXItemDeailsBean res = (ZKKXItemDeailsBean) msg.obj;
                            // A ret other than "1" or an empty Data list leaves the page
                            // unchanged, with no message shown.
                            if (res.ret.equals("1")) {
                                if (!ListUtils.isEmpty(res.Data)) {
                                    dataMain.clear();
                                    dataMain.addAll(res.Data);
                                    // Only the first record's title and H5 content are displayed;
                                    // dataMain still keeps the whole list.
                                    title = res.Data.get(0).getTitle();
                                    htmlcode = res.Data.get(0).getH5Content();
                                    initH5Cotent();
                                }
                            }
                            break;
                    }
                    break;
                // Code 2 only clears the indicator, while code 4 also shows the network error
                // string.
                case 2:
                    clearWaiting();
                    break;
                case 3:
                    showWaiting();
                    break;
                case 4:
                    clearWaiting();
                    CommonUtils.showToast(R.string.network_error);
                    break;
            }
        }

    };


    @Override
    public int getLayoutId() {
        return R.layout.fragment_zkkx_itemdetails;
    }


    @Override
    public void initViews(ViewGroup viewGroup) {
        initView();
        setTitle("市场");
        tv_detailstitle = (TextView) rootView.findViewById(R.id.tv_detailstitle_itemdetails);
        webView = (WebView) rootView.findViewById(R.id.runWebView_itemdetails);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        int hh = tv_detailstitle.getHeight();
        int hhh = tv_detailstitle.getHeight();
        // Changes the WebView's existing LayoutParams object so that its width equals the screen
        // width in pixels.
        params = (LinearLayout.LayoutParams) webView.getLayoutParams();
        params.width = width;

        getPostData();
    }


    @Override
    public void setViews(ViewGroup viewGroup) {
        getData();
    }

    /*获得上级页面时传入的参数*/
    private void getPostData() {
        id = getPostString("id");
        time = getPostString("time");
    }

    protected void initH5Cotent() {
        tv_detailstitle.setText(time + " " + title);
        // The stored content is passed through StringUtils.decodeText before loading, and the time
        // and title are joined with a single space.
        String htmlContent = StringUtils.decodeText(htmlcode);
        webView.getSettings().setJavaScriptEnabled(true);
        // Loaded as UTF-8 text/html with no base URL, so the content is not tied to any site.
        webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // opening an external browser.
        webView.setWebViewClient(new WebViewClient());

    }

    /*查询数据*/
    private void getData() {
        Message message = new Message();
        message.arg1 = GET_DATA;
        message.setTarget(mHandler);
        API.getMarketNewsContent(message, PreferencesUtils.getString("brarefenUserid"), id);
    }

    @Override
    public void onClick(View v) {
    }

}
