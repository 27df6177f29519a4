/*
 * Lets the user type text and save it against the follow-up record passed in the fragment
 * arguments under "followListEntity". The stored job type chooses both the title and the API call:
 * managers save an instruction through SaveOppFollowUpByManage, others a follow-up through
 * SaveOppFollowUpByFx. The save button posts through sendMessage, and mHandler handles the
 * replies: it shows a toast, and on success leaves the fragment.
 */
package com.lanvavio.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.FollowListEntity;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.BrarefenUtil;
import com.lanvavio.app.util.PreferencesUtils;

public class AddCommunicateFragment extends BaseFragment {
    private Button savebutton;

    @Override
    public void initViews(ViewGroup viewGroup) {
        initView();
    }

    @Override
    public void setViews(ViewGroup viewGroup) {
        // The job type is read from preferences again in sendMessage, so the title and the API
        // call it picks stay in step as long as the value does not change in between.
        if (BrarefenUtil.isManager(PreferencesUtils.getString("brarefenJobType")))
            setTitle("添加批示");
        else
            setTitle("添加沟通");

        final EditText content = (EditText) viewGroup
                .findViewById(R.id.followcontent);

        savebutton = (Button) viewGroup.findViewById(R.id.savebutton);
        savebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Empty text is rejected before the button is disabled, so it stays clickable for
                // another try.
                if (TextUtils.isEmpty(content.getText().toString())) {
                    CommonUtils.showToast("请输入内容");
                    return;
                }

                // The button stays unclickable until mHandler gets a non-start message with arg1 == SUBMIT,
                // which blocks repeat submits while a request is pending.
                savebutton.setClickable(false);
                sendMessage(content.getText().toString());

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pishi;
    }

    private static final int SUBMIT = 18;

    public void sendMessage(String content) {
        // Precondition: the arguments must hold a FollowListEntity under "followListEntity",
        // because its PICID and PICOID are read without a null check.
        FollowListEntity item = (FollowListEntity) getArguments().getSerializable("followListEntity");
        Message msg = new Message();
        msg.setTarget(mHandler);
        // mHandler checks this tag to choose the failure text and to re-enable the button.
        msg.arg1 = SUBMIT;

        if (BrarefenUtil.isManager(PreferencesUtils.getString("brarefenJobType")))
            // 添加批示
            API.SaveOppFollowUpByManage(msg, item.PICID, item.PICOID,
                    content);
        else
            API.SaveOppFollowUpByFx(msg, item.PICID, item.PICOID, content);
    }

    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Reply codes: 3 shows waiting; 4 only clears it; 2 is a failure with a toast; 1 with
            // a non-null obj is success.
            switch (msg.what) {
                case 3:
                    showWaiting();
                    break;
                case 4:
                    clearWaiting();
                    break;
                case 2:
                    clearWaiting();
                    String msgRes = "";
                    // A BaseEntity reply shows its error when that is non-empty, and otherwise its
                    // msg; with no entity the text depends on whether the request was a submit.
                    if (msg.obj != null && (msg.obj instanceof BaseEntity)) {
                        if (!TextUtils.isEmpty(((BaseEntity) msg.obj).error))
                            msgRes = ((BaseEntity) msg.obj).error;
                        else
                            msgRes = ((BaseEntity) msg.obj).msg;
                    } else {
                        if (msg.arg1 == SUBMIT) {
                            msgRes = "提交失败";
                        } else {
                            msgRes = "网络请求失败，请重试";
                        }
                    }
                    CommonUtils.showToast(msgRes);
                    break;
                case 1:
                    clearWaiting();

                    // Closes this fragment only after a successful save with a reply body.
                    if (msg.obj != null) {
                        CommonUtils.showToast("发送成功");
                        FragmentManager
                                .popFragment(context);
                    }

                    break;
            }

            // This runs after every message kind except 3, whenever arg1 is SUBMIT.
            if (msg.arg1 == SUBMIT && msg.what != 3)
                savebutton.setClickable(true);
        }

        ;
    };
}
