/*
 * Shows a project's local web page in a WebView and keeps its files current. getResource asks
 * API.UpProPacket for the project's ProjectDownload; mHandler stores the first entry and calls
 * loadURL. loadURL opens web/mode/2D/index.html when the saved model version matches ModelUpdate,
 * and otherwise starts the ModelUrl download via setStartView. DownloadReceiver is registered in
 * onActivityCreated and unregistered in onDestroyView; it relays download broadcasts to a listener
 * that draws progress, saves the finished version to preferences and calls loadURL again.
 * mProjectDownload, downurl and projectid are shared by all these steps, so loadURL and the
 * buttons assume a response has already filled mProjectDownload.
 */
package com.lanvavio.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.ProjectPopListAdapter;
import com.lanvavio.app.base.BaseActivity;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.download.DownLoadManager;
import com.lanvavio.app.download.DownloadItem;
import com.lanvavio.app.download.FileUitls;
import com.lanvavio.app.util.L;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.BaseNetDataEntity;
import com.lanvavio.app.mode.NameValueItem;
import com.lanvavio.app.mode.ProjectDownload;
import com.lanvavio.app.widget.CommAlertDialog;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.widget.DialogButtonsListener;
import com.lanvavio.app.widget.DownProgress;
import com.lanvavio.app.widget.HouseSourcePopWin;

import java.util.ArrayList;

public class ProjectFragment extends BaseFragment implements View.OnClickListener {
    private static String currentTitle;

    private WebView webView;

    /**
     * URL of the download that the start and pause buttons act on: ModelUrl after setStartView,
     * FilesUrl after the user accepts the update dialog.
     */
    private String downurl;

    /**
     * Id of the selected workspace, sent with each resource request; it starts as the first
     * workspaceId entry and is changed by the title popup.
     */
    private String projectid;

    /**
     * Download manager shared by download and the pause button; download recreates it if it is
     * null.
     */
    private DownLoadManager dm = new DownLoadManager();

    /**
     * Handles responses to getResource: what 3 shows the waiting indicator, 1 is success, 2 is
     * failure, and 4 only clears the indicator.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    ProjectFragment.this.showWaiting();
                    break;
                case 1:
                    clearWaiting();
                    if (msg.obj != null) {
                        try {
                            @SuppressWarnings("unchecked")
                            ArrayList<ProjectDownload> listproject = (ArrayList<ProjectDownload>) ((BaseNetDataEntity) msg.obj).Data;
                            mProjectDownload = listproject.get(0);
                            loadURL();
                        } catch (Exception e) {
                            // Reached when the cast fails or the list is empty (get(0) throws).
                            // The server message is shown and, if the web folder is already on
                            // disk, its index page is loaded without the project query string.
                            CommonUtils.showToast(((BaseEntity) msg.obj).msg);
                            // 看看资源是否存在
                            if (FileUitls.getCompleteSaveFile("web").exists()) {
                                webView.setVisibility(View.VISIBLE);
                                downlayout.setVisibility(View.GONE);
                                String path = FileUitls.getCompleteSaveFile("web") + "/mode/2D/index.html";
                                webView.loadUrl("file://" + path);
                            }
                        }
                    }
                    break;
                case 2:
                    clearWaiting();
                    // Default text, replaced by the entity's error when that is non-empty, else by
                    // its msg.
                    String errorStr = "网络请求失败，请重试";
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
                    clearWaiting();
                    break;
                default:
                    break;
		            }
		        }
		    };

    /**
     * The current project's package info; null until the first successful response, and reset to
     * null when another project is chosen.
     */
    private ProjectDownload mProjectDownload;

    private DownProgress mDownProgressView;

    private View pauseButton;

    private View startButton;

    private View downlayout;

    /**
     * Count of failed downloads in this fragment; loadURL stops starting downloads once it reaches
     * 10. Only increments are shown.
     */
    private int failNum;

    /**
     * arg1 tag put on resource requests.
     */
    private static final int RESOURCE = 18;

    private DownloadReceiver receiver;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each broadcast with DownLoadManager.ACTION reaches the listener set below until
        // onDestroyView unregisters the receiver.
        receiver = new DownloadReceiver();
        context.registerReceiver(receiver, new IntentFilter(DownLoadManager.ACTION));
        receiver.setOndownListener(new OnDownListener() {
            @Override
            public void onUpdate(DownloadItem downloadTask) {
                mDownProgressView.drawPercent(downloadTask.downloadPercent);
            }

            @Override
            public void onComPlete(DownloadItem downloadTask) {
                mDownProgressView.drawPercent(100);
                // The key that is saved depends on the URL. FilesUrl completes the resource
                // download (key version+ProID); any other URL is treated as the model (key
                // mode_versions+ProID, which loadURL checks).
                if (downloadTask.url.equals(mProjectDownload.FilesUrl)) {
                    PreferencesUtils.putString("version" + mProjectDownload.ProID, mProjectDownload.VersionName);
                } else {
                    PreferencesUtils.putString("mode_versions" + mProjectDownload.ProID, mProjectDownload.ModelUpdate);
                    clearWaiting();
                }
                // After a model download this makes loadURL's version check pass, so the local
                // page opens; after a resource download it reloads the page and runs
                // checkResources again.
                loadURL();
            }

            @Override
            public void onFail(DownloadItem downloadTask) {
                // Every failure counts toward the limit of 10 checked in loadURL.
                failNum = failNum + 1;
                if (downloadTask.url.equals(mProjectDownload.FilesUrl)) {
                    webView.setVisibility(View.VISIBLE);
                    downlayout.setVisibility(View.GONE);
                    CommonUtils.showToast("下载资源失败");
                } else if (downloadTask.url.equals(mProjectDownload.ModelUrl)) {
                    CommonUtils.showToast("下载模板失败");
                }
            }
        });

    }

    public ProjectFragment() {

    }

    @Override
    public void initViews(final ViewGroup rootView) {
        initView();
        String papername = PreferencesUtils.getString("workspaceName");
        String paperid = PreferencesUtils.getString("workspaceId");
        papername = TextUtils.isEmpty(papername) ? "项目展示" : papername;
        // Names and ids are parallel lists joined by &&. For example, workspaceName A&&B with
        // workspaceId 1&&2 gives the items (A,1) and (B,2), the title A and projectid 1.
        final String[] strs = papername.split("&&");
        String[] ids = paperid.split("&&");
        final ArrayList<NameValueItem> arrayList = new ArrayList<NameValueItem>();
        NameValueItem item;
        for (int i = 0; i < strs.length; i++) {
            item = new NameValueItem();
            item.name = strs[i];
            item.value = ids[i];
            arrayList.add(item);
        }
        projectid = ids[0];
        setTitle(arrayList.get(0).name);
        getTitleTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final HouseSourcePopWin popwin = new HouseSourcePopWin((BaseActivity) context);
                popwin.setListAdapter(new ProjectPopListAdapter(context, arrayList));
                popwin.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        popwin.dismiss();
                        // Choosing the project that is already loaded does nothing; otherwise
                        // mProjectDownload is cleared so the new project's response replaces it.
                        if (projectid.equals(arrayList.get(position).value) && mProjectDownload != null)// 当前项目不再进入
                            return;
                        setTitle(arrayList.get(position).name);
                        projectid = arrayList.get(position).value;
                        mProjectDownload = null;
                        requestData();
                    }
                });
                popwin.show(rootView.findViewById(R.id.titleroot), rootView.findViewById(R.id.titleroot).getWidth() / 2 - CommonUtils.getDementions(100));
            }
        });
        rootView.findViewById(R.id.backlayout).setOnClickListener(this);
        webView = (WebView) rootView.findViewById(R.id.datalist);
        mDownProgressView = (DownProgress) rootView.findViewById(R.id.progressView);
        downlayout = rootView.findViewById(R.id.downlayout);
        pauseButton = rootView.findViewById(R.id.pausebutton);
        startButton = rootView.findViewById(R.id.starbutton);
        getTitleTv().setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.xd_xia), null);
        pauseButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCachePath(getActivity().getCacheDir().getAbsolutePath());
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Only this last layout algorithm takes effect, because it replaces the NARROW_COLUMNS
        // setting above.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Page links act as commands. @:fyxk opens PublicH5Fragment with the user id, a
                // title and the URL name it passes to API.getPublicUrl; @:yxbd opens
                // MarketingBaodianFragment.
                if (url.contains("@:fyxk")) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("PARAM_STRING_LIST", new String[] { PreferencesUtils.getString("brarefenUserid") });
                    bundle.putString("FRAMGENT_NAME", "房源销控");
                    bundle.putString("URL_NAME", "getYFRoomSalesControlUrl");
                    FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, PublicH5Fragment.class.getName(), bundle));

                }
                if (url.contains("@:yxbd")) {

                   FragmentManager.addStackFragment(context,
                        BaseFragment.getInstance(context, MarketingBaodianFragment.class.getName()));
                }
                // Returning true for every URL keeps the WebView from navigating by itself, so
                // links without a marker do nothing.
                return true;
            }

        });
        requestData();
    }

    /**
     * Hides both the page and the download panel while the new project's info is fetched.
     */
    private void requestData() {
        webView.setVisibility(View.GONE);
        downlayout.setVisibility(View.GONE);
        getResource();
    }

    private void loadURL() {
        mDownProgressView.drawPercent(0);
        String MODEVERSIONS = PreferencesUtils.getString("mode_versions" + mProjectDownload.ProID);
        // The local page is used only when the web folder exists and the stored model version is
        // non-empty and equals ModelUpdate. For example, stored 3 with ModelUpdate 3 opens it;
        // stored 2 or nothing starts a model download.
        if (FileUitls.getCompleteSaveFile("web").exists() && mProjectDownload.ModelUpdate.equals(MODEVERSIONS) && !TextUtils.isEmpty(MODEVERSIONS)) {
            webView.setVisibility(View.VISIBLE);
            downlayout.setVisibility(View.GONE);
            try {
                String query = "";
                if (mProjectDownload != null) {
                    // The query passes the project id and the user id to the page as ProjectID and
                    // kUid.
                    query = "?ProjectID=" + mProjectDownload.ProID + "&kUid=" + PreferencesUtils.getString("brarefenUserid");
                }
                String path = FileUitls.getCompleteSaveFile("web") + "/mode/2D/index.html" + query;
                L.v(TAG, new Object[] { path });
                webView.loadUrl("file://" + path);
                // Once the page is loading, the resource version is compared separately.
                checkResources();
            } catch (Exception e) {
            }
        } else {
            // After 10 failures no further download is started, and the user only sees a toast.
            if (failNum >= 10) {
                CommonUtils.showToast("下载资源失败");
                return;
            }
            setStartView();
        }
    }

    /**
     * Compares the stored resource version with VersionName: a mismatch offers a dialog, and with
     * no project info loaded it requests the info again.
     */
    private void checkResources() {
        if (mProjectDownload != null) {
            String VERSIONS = PreferencesUtils.getString("version" + mProjectDownload.ProID);
           	 String SDPATH = Environment.getExternalStorageDirectory().getAbsolutePath();
            String PROJECTID = mProjectDownload.ProID;
            
            // VersionName is trimmed before the comparison; the stored value is not.
            if (!VERSIONS.equals(mProjectDownload.VersionName.trim())) {
                final CommAlertDialog dialog = new CommAlertDialog(context);
                dialog.setTitleTv("提示");
                dialog.setContentInfo("有新的资源需要下载");
                dialog.setButtonsListener(new DialogButtonsListener() {
                    @Override
                    public void onOKClick() {
                        // Accepting only switches to the download panel and points downurl at
                        // FilesUrl; the download begins when the start button is pressed.
                        dialog.dismiss();
                        webView.setVisibility(View.GONE);
                        downlayout.setVisibility(View.VISIBLE);
                        downurl = mProjectDownload.FilesUrl;
                        mDownProgressView.drawPercent(0);
                    }

                    @Override
                    public void onCancleClick() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            } else {
                webView.setVisibility(View.VISIBLE);
                downlayout.setVisibility(View.GONE);
            }
        } else {
            getResource();
        }
    }

    /**
     * 开始下载
     */
    private void download(String filename) {
        // Starts downloading whatever downurl currently holds, saving it under filename.
        if (dm == null)
            dm = new DownLoadManager();
        dm.start(downurl, filename);
    }

    @Override
    public boolean onBackPressed() {
        // Back goes through the WebView history first; returning false lets the caller handle it.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return false;
    }

    /** 获得项目资源 */
    private void getResource() {
        // The response returns to mHandler, and arg1 marks it as a resource request.
        Message msg = new Message();
        msg.arg1 = RESOURCE;
        msg.setTarget(mHandler);
        API.UpProPacket(msg, projectid);
    }

    /** 开始下载操作页面 */
    private void setStartView() {
        webView.setVisibility(View.VISIBLE);
        downlayout.setVisibility(View.GONE);
        // The model download is started here right away, unlike the resource download.
        downurl = mProjectDownload.ModelUrl;
        if (!TextUtils.isEmpty(downurl)) {
            showWaiting();
            int startindex = downurl.lastIndexOf("/");
            int endindex = downurl.length();
            String filename = downurl.substring(startindex, endindex);
            download(filename);
        }
    }

    /**
     * Callbacks that DownloadReceiver calls according to each broadcast's state.
     */
    public interface OnDownListener {

        void onUpdate(DownloadItem downloadTask);

        void onComPlete(DownloadItem downloadTask);

        void onFail(DownloadItem downloadTask);

    }

    private class DownloadReceiver extends BroadcastReceiver {

        private OnDownListener mOnDownListener;

        @Override
        public void onReceive(Context arg0, Intent intent) {
            // The broadcast carries a bundle extra named DownloadItem, holding the parcelable item
            // and a downSign int; completion is reported only when downSign is 3 and the state is
            // complete.
            try {
                Bundle b = intent.getBundleExtra("DownloadItem");
                if (b == null)
                    return;
                DownloadItem downloadTask = b.getParcelable("DownloadItem");
                int downSign = b.getInt("downSign", 0);
                if (b != null) {
                    if (downSign == 3 && downloadTask.state == DownloadItem.STATE_COMPLETE) {
                        if (mOnDownListener != null) {
                            mOnDownListener.onComPlete(downloadTask);
                        }

                    } else if (downloadTask.state == DownloadItem.STATE_DOWNLOADING) {
                        mOnDownListener.onUpdate(downloadTask);
                    } else if (downloadTask.state == DownloadItem.STATE_FAIL) {
                        mOnDownListener.onFail(downloadTask);
                        CommonUtils.showToast("下载资源失败，请重试");
                        clearWaiting();
                    }
                }
            } catch (Exception r) {
                // Any exception while reading the broadcast or running a callback just clears the
                // waiting indicator.
                clearWaiting();
            }

        }

        public void setOndownListener(OnDownListener listener) {
            this.mOnDownListener = listener;
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if (receiver != null) {
            // Paired with the registration in onActivityCreated; clearing the field stops a second
            // call from unregistering again.
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroyView();
    }
    
    @Override
    public void onClick(View v) {
        if (v == pauseButton) {
            // Pause stops the transfer of the current downurl.
            if (dm != null)
                dm.stop(downurl);
        } else if (v == startButton) {

            if (dm != null) {
                // The file name is the title text, with res appended when the FilesUrl resource is
                // being downloaded.
                String filename = getTitleTv().getText().toString();
                if (downurl.equals(mProjectDownload.FilesUrl)) {
                    download(filename + "res");
                } else {
                    download(filename);
                }
            }
        } else if (v == backLayout) {
            // The back button works like onBackPressed, but pops the fragment when there is no
            // history.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                FragmentManager.popFragment(context);
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_datalist;
    }

    @Override
	public void setViews(ViewGroup rootView) {

	}

}
