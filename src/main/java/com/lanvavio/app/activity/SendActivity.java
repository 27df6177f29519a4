/*
 * Dialog-style screen for settling a sales clue whose id arrives as the "id" extra. Tapping but1
 * sends either the came request or the give-up request, depending on which radio button is
 * checked, each tagged in arg1. It then finishes at once. mHandler shows a toast chosen by that
 * tag when a what==1 reply with a non-null obj comes back.
 */
package com.lanvavio.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.brarefen.websocket.R;
import com.umeng.analytics.MobclickAgent;
import com.lanvavio.app.http.API;
import com.lanvavio.app.util.CommonUtils;

public class SendActivity extends Activity implements View.OnClickListener {
    private Button but1;
    private RadioButton yidaochang, fangqi;
    /**
     * Tags set in Message.arg1 so the handler can choose the right toast.
     */
    private static final int SEND_COME = 18;
    private static final int SEND_GIVEUP = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_housedialog);
        but1 = (Button) findViewById(R.id.but1);
        yidaochang = (RadioButton) findViewById(R.id.yidaochang);
        fangqi = (RadioButton) findViewById(R.id.fangqi);
        but1.setOnClickListener(this);

    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Only what==1 is handled, so other outcomes pass silently with no toast.
            switch (msg.what) {
                case 1:
                    try {
                        if (msg.obj != null) {
                            if (msg.arg1 == SEND_COME) {
                                CommonUtils.showToast("发送提醒成功");
                            } else if (msg.arg1 == SEND_GIVEUP) {
                                CommonUtils.showToast("放弃成功");
                            }

                        }
                    } catch (Exception e) {
                    }
                    break;

                default:
                    break;
            }

        }
    };

    private void sendCome(String id) {
        Message msg = new Message();
        msg.setTarget(mHandler);
        msg.arg1 = SEND_COME;
        // The reply goes to mHandler, which toasts through CommonUtils rather than through this
        // activity.
        API.setSaleClueCome(msg, id);
    }

    private void giveUp(String id) {
        Message msg = new Message();
        msg.setTarget(mHandler);
        msg.arg1 = SEND_GIVEUP;
        API.setSaleClueOff(msg, id);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.but1) {
            String ID = getIntent().getStringExtra("id");
            // The came option is checked first. If neither radio button is ticked, no request is
            // sent and the screen just closes.
            if (yidaochang.isChecked()) {
                sendCome(ID);
            } else if (fangqi.isChecked()) {
                giveUp(ID);
            }
            // finish() does not wait for the reply, so any toast appears after the screen has
            // gone.
            finish();
        }
    }

    /**
     * Starts the analytics session that is ended in onPause.
     */
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
