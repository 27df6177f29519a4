/*
 * Shows a change notice after a login whose user has ischangesb set to "1". The screen reads the
 * User that LoginActivity put under "key_user_info", shows its last login time and brand, and
 * offers two actions: continue to home, or change the password with the same user. Its view fields
 * are filled by LoginNotifyActivity_ViewBinding.
 */
package com.lanvavio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.HxBaseActivity;
import com.lanvavio.app.mode.User;

public class LoginNotifyActivity extends HxBaseActivity {
    @BindView(R.id.tv_01)
    TextView tv_01;
    @BindView(R.id.tv_02)
    TextView tv_02;
    @BindView(R.id.sb_01)
    TextView sb_01;
    @BindView(R.id.sb_02)
    TextView sb_02;

    private User user;

    @Override
    protected void startWork(Bundle savedInstanceState) {
        setTitleText("变更提醒");
        user = (User) getPostBean("key_user_info");
        // Without a user, neither click listener is attached, so both buttons do nothing.
        if (user == null) {
            return;
        }
        tv_01.setText(user.lastlogindt);
        tv_02.setText(user.brand);

        sb_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(LoginNotifyActivity.this,HomeActivity.class);
                // Clearing the task removes this screen and any earlier ones, so back from home
                // does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        sb_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginNotifyActivity.this, ResetPasswordActivity.class);
                intent.putExtra("key_user_info", user);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_notify;
    }

    /**
     * This screen sends no requests, so it has no replies to handle.
     */
    @Override
    public void onRequestSuccess(Message msg) {

    }
}
