/*
 * Base activity that wraps every screen in a shared frame. onCreate loads layout_base, makes the
 * status bar translucent, places the subclass layout in content_frame, binds views and then calls
 * startWork. Network code reports back through mHandler messages. These toggle the rl_progress
 * overlay and route results to onRequestSuccess, or to onRequestFail and a toast. A title bar is
 * inflated lazily from a ViewStub the first time setTitleText is called.
 */
package com.lanvavio.app.base;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.ToastUtil;

import java.io.Serializable;

import qiu.niorgai.StatusBarCompat;

/**
 * Activity的基类
 */
public abstract class HxBaseActivity extends AppCompatActivity {

    /**
     * Built with the no-argument Handler constructor while the activity is created, so it uses
     * that thread's Looper. Message codes other than 1 to 4 are ignored.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 网络请求成功的回调
                case 1:
                    rl_progress.setVisibility(View.GONE);
                    // A success message without an object only hides the overlay and skips
                    // onRequestSuccess.
                    if (msg.obj != null)
                        onRequestSuccess(msg);
                    break;
                // 网络请求失败的回调
                case 2:
                    rl_progress.setVisibility(View.GONE);
                    String logmsg = "网络请求失败，请重试";
                    // The toast text is the entity's error when non-empty, otherwise its msg; any
                    // other object, or none, keeps the default text.
                    if (null != msg.obj && msg.obj instanceof BaseEntity) {
                        BaseEntity entity = (BaseEntity) msg.obj;
                        String error = "";
                        if (!TextUtils.isEmpty(entity.error))
                            error = entity.error;
                        else
                            error = entity.msg;
                        logmsg = error;
                    }
                    // A subclass that returns true from onRequestFail handles the error itself,
                    // and no toast is shown.
                    if (!onRequestFail())
                        CommonUtils.showToast(logmsg);
                    break;
                // 显示加载框
                case 3:
                    rl_progress.setVisibility(View.VISIBLE);
                    break;
                // 清除加载框
                case 4:
                    rl_progress.setVisibility(View.GONE);
                    break;
            }

        }
    };
    private ViewStub stub;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // layout_base must be set first so that content_frame and rl_progress exist. The subclass
        // layout is added before ButterKnife.bind so its views can be bound. startWork runs last
        // so subclasses see bound fields.
        setContentView(R.layout.layout_base);
        StatusBarCompat.translucentStatusBar(this, true);
        FrameLayout fl = (FrameLayout)findViewById(R.id.content_frame);
        fl.addView(LayoutInflater.from(this).inflate(getLayoutId(),null));
        ButterKnife.bind(this);
        startWork(savedInstanceState);
    }

    /**
     * 入口方法
     */
    protected abstract void startWork(Bundle savedInstanceState) ;

    /**
     * 返回布局资源比如 R.layout.activity_main
     */
    protected abstract int getLayoutId();

    /**
     * 网络成功时 回调
     */
    public abstract void onRequestSuccess(Message message);

    /**
     * 默认false
     *  如果有重写，则自己负责处理错误
     */
    public boolean onRequestFail() {
        return false;
    }

    private TextView tittle_text;

    /**
     * @param text 设置标题的文本
     *             传入null，则不显示
     */
    protected void setTitleText(String text) {
        if (tittle_text == null) {
            headerInit();
            tittle_text = (TextView) findViewById(R.id.title_text);
            // Because onCreate made the status bar translucent, the title row is padded down by
            // the status bar height on API 19 and later so it is not drawn under it.
            if (Build.VERSION.SDK_INT >= 19) {
                LinearLayout ll_root = (LinearLayout) findViewById(R.id.ll_root_title);
                int statusBarHeight = getStatusBarHeight();
                ll_root.setPadding(0, statusBarHeight, 0, 0);
            }

            findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

        // After inflation the ViewStub forwards visibility to the inflated title bar, so passing
        // null hides the whole bar and keeps the old title text.
        if (text == null) {
            stub.setVisibility(View.GONE);
        } else {
            stub.setVisibility(View.VISIBLE);
            tittle_text.setText(text);
        }
    }

    private void headerInit() {
        // A ViewStub can be inflated only once, so the null check stops repeat calls from
        // inflating again.
        if (stub == null) {
            stub = (ViewStub) findViewById(R.id.vs_title);
            stub.inflate();
        }
    }

    private int getStatusBarHeight() {
        int result = 0;
        // Yields 0 when the platform has no status_bar_height dimension, which leaves the title
        // row unpadded.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = Resources.getSystem().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    protected Object getPostBean(String key) {
        Serializable value = null;
        try {
            // Null when the intent has no such extra or the read fails.
            value = getIntent().getSerializableExtra(key);
        } catch (Exception e) {
        }
        return value;
    }

    protected void toast(String str) {
        if (!TextUtils.isEmpty(str))
            ToastUtil.makeShortText(getApplicationContext(), str);
    }

    /**
     * Package-visible so HxBaseActivity_ViewBinding can assign it; it is bound to
     * R.id.rl_progress, which comes from layout_base.
     */
    RelativeLayout rl_progress;
}
