/*
 * Screen for changing the password, driven by the User passed in under "key_user_info". startWork
 * picks one of four setups from pwdisfalse, the remaining days in dayover and ischangesb, and
 * wires the button that sends the change. Text watchers on both fields keep that button disabled
 * until the two trimmed entries match and are non-empty. resetPassword posts the request tagged
 * REQUEST_PASSWORD, and onRequestSuccess handles the reply matched by that tag.
 */
package com.lanvavio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.HxBaseActivity;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.User;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.SimpleTextEndWatcher;
import com.lanvavio.app.util.StringUtils;
import com.lanvavio.app.view.StateButton;
import com.xwray.passwordview.PasswordView;

public class ResetPasswordActivity extends HxBaseActivity {


    @BindView(R.id.tv_info) TextView tv_info;
    @BindView(R.id.sb_01) StateButton sb_01;
    @BindView(R.id.sb_02) StateButton sb_02;
    @BindView(R.id.et_01) PasswordView et_01;
    @BindView(R.id.et_02) PasswordView et_02;
    @BindView(R.id.ll_s_title) LinearLayout ll_s_title;

    /**
     * Tag put in Message.arg1 so onRequestSuccess can tell the password reply apart from other
     * requests.
     */
    private final int REQUEST_PASSWORD=101;
    private User user;
    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void onRequestSuccess(Message msg) {
        if(msg.arg1== REQUEST_PASSWORD){
            // Only ret "1" counts as success. Any other value leaves the screen as it is, with no
            // message.
            if("1".equals(((BaseEntity)msg.obj).ret)){
                toast("密码修改成功");
                // Empties the saved "pwd" preference before moving on.
                PreferencesUtils.putString("pwd","");
                Intent intent=new Intent(ResetPasswordActivity.this,HomeActivity.class);
                // NEW_TASK together with CLEAR_TASK drops this screen and everything beneath it,
                // so Back cannot return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void startWork(final Bundle savedInstanceState) {
        setTitleText("修改密码");
        user= (User) getPostBean("key_user_info");
        // Without a User none of the buttons gets a listener.
        if(user==null){
            return;
        }
        // For example, a dayover of "2" gives day 2, which falls into the third branch and shows
        // "2天".
        int day= StringUtils.getValue(user.dayover);
        // A pwdisfalse of "1" is checked before the day count, so it wins even when the password
        // has not expired.
        if("1".equals(user.pwdisfalse)){
            tv_info.setText(R.string.password_rule);
            sb_02.setVisibility(View.GONE);
            sb_01.setEnabled(false);
            initTextWatchListener(sb_01);
            sb_01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetPassword();
                }
            });
        }else if(day==0){
            tv_info.setText("温馨提示：您的密码已过期，请修改密码！");
            sb_02.setVisibility(View.GONE);
            sb_01.setEnabled(false);
            initTextWatchListener(sb_01);
            sb_01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetPassword();
                }
            });
        }else if(day>0&&day<4){
            tv_info.setText(Html.fromHtml("温馨提示：您的密码还有<font color=#ff7200>" + user.dayover + "</font>天到期，请及时修改密码！"));
            sb_01.setEnabled(true);
            sb_01.setText("直接登录");
            sb_02.setEnabled(false);
            sb_02.setText("修改密码");
            initTextWatchListener(sb_02);

            sb_01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When ischangesb is "1", the user goes on to LoginNotifyActivity carrying the
                    // same User. Otherwise the user goes straight to HomeActivity, and this screen
                    // is not finished.
                    if("1".equals(user.ischangesb)){
                        Intent intent=new Intent(ResetPasswordActivity.this,LoginNotifyActivity.class);
                        intent.putExtra("key_user_info",user);
                        startActivity(intent);
                    }else{
                        startActivity(new Intent(ResetPasswordActivity.this,HomeActivity.class));
                    }
                }
            });
            sb_02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetPassword();
                }
            });
        }else{
            // Covers negative days and 4 or more. Only when ischangesb is "1" is a button wired;
            // otherwise no listener is attached at all.
            if ("1".equals(user.ischangesb)){
                ll_s_title.setVisibility(View.GONE);
                sb_02.setVisibility(View.GONE);
                sb_01.setEnabled(false);
                initTextWatchListener(sb_01);
                sb_01.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resetPassword();
                    }
                });
            }
        }
    }

    /**
     * Both fields get a watcher, so an edit in either one re-checks the pair.
     */
    private void initTextWatchListener(final StateButton sb){
        addListener(et_01,sb);
        addListener(et_02,sb);
    }
    private void addListener(final EditText et,final StateButton sb){
        et.addTextChangedListener(new SimpleTextEndWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher reads both fields, not only the one it is attached to. Entries
                // "abc" and "abc " trim to equal strings and enable the button.
                String pwd1=et_01.getText().toString().trim();
                String pwd2=et_02.getText().toString().trim();
                if(!TextUtils.isEmpty(pwd1)&&pwd1.equals(pwd2)){
                    sb.setEnabled(true);
                }else{
                    sb.setEnabled(false);
                }
            }
        });
    }

    /**
     * Repeats the watcher's checks with a specific toast for each. The trimmed password is sent
     * with the id stored under "brarefenUserid".
     */
    private void resetPassword(){
        String pwd1=et_01.getText().toString().trim();
        String pwd2=et_02.getText().toString().trim();
        if(TextUtils.isEmpty(pwd1)){
            toast("请输入新密码");
            return;
        }
        if(TextUtils.isEmpty(pwd2)){
            toast("请再次输入新密码");
            return;
        }
        if(!pwd1.equals(pwd2)){
            toast("两次输入的密码不一致，请重新输入");
            return;
        }
        Message msg=new Message();
        msg.arg1=REQUEST_PASSWORD;
        msg.setTarget(mHandler);
        API.ResetPassword2(msg,PreferencesUtils.getString("brarefenUserid"),pwd1);
    }
}
