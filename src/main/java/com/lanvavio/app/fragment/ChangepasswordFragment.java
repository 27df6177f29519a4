/*
 * Collects the old password, the new password and its confirmation, checks them when the button is
 * tapped, and sends a password-reset request whose result comes back to mHandler as a Message. The
 * request Message carries RETSET in arg1, which the failure branch uses to pick its fallback text.
 * API sets msg.what, and that value selects the handler branch. On success the user is sent to
 * LoginActivity with the argument 1.
 */
package com.lanvavio.app.fragment;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brarefen.websocket.R;
import com.lanvavio.app.activity.LoginActivity;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.util.CommonUtils;

/**
 *修改密码
 */
public class ChangepasswordFragment extends BaseFragment {

    /**
     * Tag placed in arg1 of the reset request; the handler's failure branch compares against it to
     * choose the "修改密码失败" text.
     */
    private static final int RETSET=0x22;
    private EditText newedit;
    private EditText confirmedit;
    private EditText oldText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_changepassword;
    }

    @Override
    public void initViews(ViewGroup parentView) {
        initView();
        setTitle("修改密码");
        oldText= ((EditText) parentView.findViewById(R.id.oldpassText));
        newedit= ((EditText) parentView.findViewById(R.id.newpassText));
        confirmedit= ((EditText) parentView.findViewById(R.id.confirmEdit));
        parentView.findViewById(R.id.confirmBut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty msg at the end means every check passed; any non-empty text is shown as
                // a toast and the request is not sent.
                String msg="";
                if (TextUtils.isEmpty(oldText.getText().toString())){
                    msg="请输入原密码";
                }else if (TextUtils.isEmpty(newedit.getText().toString())){
                    msg="请输入新密码";
                }else  if (TextUtils.isEmpty(confirmedit.getText().toString())){
                    msg="请输入确认密码";
                }
                // Runs after the emptiness checks and overwrites their message when the two new
                // entries differ, so with the old password blank, new "a" and confirm "b" the
                // toast reads "新密码输入不一致！".
                if (newedit.getText().toString().equals(confirmedit.getText().toString())){
                }else {
                    msg="新密码输入不一致！";
                }
                if (!TextUtils.isEmpty(msg)){
                    CommonUtils.showToast(msg);
                }else {
                    resetPass();
                }
            }
        });
    }
        /**
         * Receives API results on the thread this Handler was created on; msg.what 3 marks start,
         * 1 success, 2 failure and 4 network error, and every case except 3 hides the waiting
         * indicator.
         */
        Handler mHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 4: // 网络错误
                        clearWaiting();
                        break;
                    case 2: // 请求失败
                        clearWaiting();
                        String errorMsg="";
                        // A BaseEntity from the server wins: its error text if non-empty,
                        // otherwise its msg text; only without one does the arg1 tag pick the
                        // reset-specific fallback.
                        if (msg.obj != null && msg.obj instanceof BaseEntity){
                            if (!TextUtils.isEmpty(((BaseEntity)msg.obj).error)){
                                errorMsg=((BaseEntity) msg.obj).error;
                            }else {
                                errorMsg=((BaseEntity) msg.obj).msg;
                            }
                        }else if (msg.arg1 == RETSET) {
                                errorMsg = "修改密码失败";
                        } else {
                            errorMsg = "网络请求失败，请重试";
                        }
                        CommonUtils.showToast(errorMsg);
                        break;
                    case 3: // 请求开始
                        showWaiting();
                        break;

                    case 1: // 请求完成
                        clearWaiting();
                        // A null result object counts as no success, so neither the toast nor the
                        // navigation happens.
                        if (msg.obj != null) {
                            CommonUtils.showToast("修改成功");
                            LoginActivity.start(context, 1);
                        }
                        break;
                }

            }
        };

    @Override
    public void setViews(ViewGroup parentView) {

    }
    public void resetPass(){
        Message msg = new Message();
        msg.arg1 = RETSET;
        msg.setTarget(mHandler);
        // Both passwords are URI-encoded before they go to API, so characters such as spaces reach
        // the request as percent escapes, e.g. "a b" becomes "a%20b".
        String oldpass=    oldText.getText().toString();
        String newpass=  newedit.getText().toString();
        API.ResetPassword(msg, Uri.encode(oldpass),Uri.encode(newpass));
    }
}
