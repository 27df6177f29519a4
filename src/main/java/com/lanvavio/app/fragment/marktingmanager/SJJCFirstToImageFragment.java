/*
 * Shows one market information item as a picture above an HTML body, both taken from the first
 * entry of a single API reply. initViews sizes the picture to a 4:3 box across the screen, reads
 * the item id from the arguments and requests the data. mHandler receives the reply and calls
 * initImage. initImage lets Glide draw the picture while a separate Volley request keeps a copy in
 * the static bmp, then loads the decoded HTML into the WebView. Leaving through the back row or
 * the back key clears bmp and Glide's disk cache, and tapping the picture opens
 * BigImageForSCActivity.
 */
package com.lanvavio.app.fragment.marktingmanager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.brarefen.websocket.R;
import com.lanvavio.app.activity.BigImageForSCActivity;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.util.L;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.bean.MarketMetropolitanInfoBean;
import com.lanvavio.app.mode.entity.MarketMetropolitanInfoEntity;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SJJCFirstToImageFragment extends BaseFragment implements OnClickListener {
    private String id;
    private static final int GET_DATA = 17;
    /**
     * Static, so the copy outlives this fragment instance; getImageUrlVolley fills it and it is
     * reset to null on leaving.
     */
    public static Bitmap bmp;//共享图片的
    private LinearLayout ll_image, backlayout;
    private ImageView iv_allimg;
    private String url;//图片的url
    private String htmlcode;
    private WebView webView;
    private List<MarketMetropolitanInfoEntity> dataMain = new ArrayList<>();
    private Boolean isHavaData = false;
    /**
     * Shared by all instances and created on first use in getImageUrlVolley.
     */
    private static RequestQueue sQueue;

    @Override
    public void initViews(ViewGroup parent) {
        initView();
        setTitle("市场");
        backlayout = (LinearLayout) rootView.findViewById(R.id.backlayout);
        backlayout.setOnClickListener(this);
        iv_allimg = (ImageView) rootView.findViewById(R.id.iv_image);
        iv_allimg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iv_allimg.setOnClickListener(this);
        webView = (WebView) rootView.findViewById(R.id.runWebView);
        //获取像素
       DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;         // 屏幕宽度（像素）
        int screenHeight = dm.heightPixels;       // 屏幕高度（像素）
        float density = dm.density;         // 屏幕密度（0.75 / 1.0 / 1.5）
        int densityDpi = dm.densityDpi;     // 屏幕密度dpi（120 / 160 / 240）
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_allimg.getLayoutParams();
        // Width fills the screen and height is three quarters of it: a 1080-pixel-wide screen
        // gives a 1080 by 810 box.
        layoutParams.width = screenWidth;
        double zoom = screenWidth;
        layoutParams.height = (int) (zoom * 0.75);
        iv_allimg.setLayoutParams(layoutParams);


        getPostData();
        getData();
    }

    private void getPostData() {
        id = getPostString("itemdsqid" );
    }

    @Override
    public void setViews(ViewGroup parent) {
        // Requests the data again; each call sends a new request whose reply is handled the same
        // way.
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sjjcimage;
    }

    Handler mHandler = new Handler() {
        public void dispatchMessage(android.os.Message msg) {
            L.v(TAG, new Object[]{"dispatchMessage", msg.what});
            switch (msg.what) {
                case 1:
                    clearWaiting();
                    if (msg.obj != null) {
                        if (msg.arg1 == GET_DATA) {
                            MarketMetropolitanInfoBean bean = (MarketMetropolitanInfoBean) msg.obj;
                            // Only ret 1 with a non-empty Data list shows content. Just the first
                            // entry's file path and HTML are used, while dataMain keeps the whole
                            // list.
                            if (bean.ret.equals("1")) {
                                if (!ListUtils.isEmpty(bean.Data)) {
                                    dataMain.clear();
                                    dataMain.addAll(bean.Data);
                                    url = bean.Data.get(0).getFilePath();
                                    htmlcode = bean.Data.get(0).getInformation();
                                    iv_allimg.setBackgroundColor(context.getResources().getColor(R.color.white1));
                                    initImage();

                                }
                            } else {
                                // On a non-1 ret the server message is shown, the flag is set and
                                // the box gets a plain white background.
                                CommonUtils.showToast(bean.msg);
                                isHavaData = true;
                                iv_allimg.setBackgroundColor(context.getResources().getColor(R.color.white));
                            }

                        }
                    }

                    break;
                case 2:
                    clearWaiting();

                    break;
                case 3:
                    showWaiting();
                    break;
                // what 4 is treated as a network error here, while what 2 only hides the waiting
                // indicator.
                case 4:
                    clearWaiting();
                    CommonUtils.showToast(R.string.network_error);
                    break;
                default:
                    break;
            }
        }

        ;
    };

    protected void initImage() {
        if (!url.isEmpty()) {
            try {
                // skipMemoryCache keeps the decoded picture out of Glide's memory cache. The
                // placeholder image stands in while loading and on failure.
                Glide
                        .with(this)
                        .load(url)
                        .asBitmap()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.zwt)
                        .error(R.drawable.zwt)
                        .into(iv_allimg);

                // Fetches the same URL a second time so that a full bitmap can be kept in bmp.
                getImageUrlVolley(iv_allimg, url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The HTML arrives encoded and is decoded before loading into the WebView.
        String body = StringUtils.decodeText(htmlcode);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadDataWithBaseURL(null,body,"text/html", "UTF-8", "");
        // 处理页面加载处理
        webView.setWebViewClient(new WebViewClient() {
            // Returning false keeps link taps inside this WebView instead of handing them to
            // another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                return false;
            }

        });
    }
    private void getData() {
        Message msg = new Message();
        msg.arg1 = GET_DATA;
        msg.setTarget(mHandler);
        API.getMarketMetropolitanInfo(msg,PreferencesUtils.getString("brarefenUserid"), id);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backlayout:
                getActivity().onBackPressed();
                // Glide allows clearDiskCache only off the main thread, hence the new thread.
                bmp = null;
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        Glide.get(getContext()).clearDiskCache();
                    }
                }.start();

                break;
            case R.id.iv_image:
                Intent intentFor0 = new Intent(context, BigImageForSCActivity.class);
                context.startActivity(intentFor0);
                getActivity().overridePendingTransition(R.anim.fade_in, 0);

                break;

        }
    }

    /**
     * Applies the same cleanup for the back key, then defers to BaseFragment's result.
     */
    @Override
    public boolean onBackPressed() {
        bmp = null;
        new Thread() {
            @Override
            public void run() {
                super.run();
                Glide.get(getContext()).clearDiskCache();
            }
        }.start();
        return super.onBackPressed();
    }

    /**
     * 获取view显示图片
     */
    private void getImageUrlVolley(final ImageView imageView, String imageUrl) {
        if (sQueue == null) {
            // Built from the application context so the static queue does not hold on to an
            // Activity.
            sQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        RequestQueue queue = sQueue;
        // A max width and height of 0 ask Volley for the image at full size. RGB_565 uses half the
        // memory per pixel of ARGB_8888. A null result leaves bmp unchanged, and an error shows
        // the placeholder as the background.
        ImageRequest request = new ImageRequest(imageUrl, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap Bitmap) {
                if (Bitmap != null) {
                    bmp = Bitmap;
                }
            }
        }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                imageView.setBackgroundResource(R.drawable.zwt);
            }
        });

        queue.add(request);
    }

}
