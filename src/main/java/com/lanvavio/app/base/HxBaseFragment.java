/*
 * Gives fragments the same network callbacks as HxBaseActivity. mHandler reacts to message codes 1
 * to 4 by showing or clearing the inherited waiting view and passing successful results to
 * onRequestSuccess. On failure it shows a toast unless onRequestFail returns true. The failure
 * text is the BaseEntity's error when non-empty, else its msg; anything other than a BaseEntity
 * keeps the default text.
 */
package com.lanvavio.app.base;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.util.CommonUtils;

public abstract class HxBaseFragment extends BaseFragment {
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 网络请求成功的回调
                case 1:
                    clearWaiting();
                    // A success message with a null object only clears the waiting view and skips
                    // onRequestSuccess.
                    if (msg.obj != null)
                        onRequestSuccess(msg);
                    break;
                // 网络请求失败的回调
                case 2:
                    clearWaiting();
                    String logmsg = "网络请求失败，请重试";
                    if (null != msg.obj && msg.obj instanceof BaseEntity) {
                        BaseEntity entity = (BaseEntity) msg.obj;
                        String error = "";
                        if (!TextUtils.isEmpty(entity.error))
                            error = entity.error;
                        else
                            error = entity.msg;
                        logmsg = error;
                    }
                    // Overriding onRequestFail to return true suppresses the toast, so the
                    // subclass handles the error itself.
                    if (!onRequestFail())
                        CommonUtils.showToast(logmsg);
                    break;
                // 显示加载框
                case 3:
                    showWaiting();
                    break;
                // 清除加载框
                case 4:
                    clearWaiting();
                    break;
            }

        }
    };

    /**
     * 网络成功时 回调
     */
    public abstract void onRequestSuccess(Message message);

    /**
     * 默认false
     */
    public boolean onRequestFail() {
        return false;
    }

}
