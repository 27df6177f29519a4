/*
 * Takes a typed reason for giving up and sends it, URL-encoded twice, to the address in the qurl
 * argument; on success it shows a toast and calls FragmentManager.clearStack.
 */
package com.lanvavio.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class EditFragment extends BaseFragment implements View.OnClickListener {
    protected static final int GETUSER_INFO = 33;
    private EditText yijian_et;
    private Button sendButton;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit;
    }

    @Override
    public void initViews(ViewGroup viewGroup) {
        initView();
        setTitle("放弃填写原因说明");
        yijian_et = (EditText) viewGroup.findViewById(R.id.yijian_et);
        sendButton = (Button) viewGroup.findViewById(R.id.sendButton);
        sendButton.setOnClickListener(this);
    }

    @Override
    public void setViews(ViewGroup viewGroup) {
    }

    /**
     * Overrides dispatchMessage rather than handleMessage, so every message goes straight into
     * this switch, and msg.arg1 is never checked.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 3: // request started
                    showWaiting();
                    break;
                case 1: // request succeeded
                    ToastUtil.makeShortText(context, "保存成功");
                    FragmentManager.clearStack(context, 1);
                    break;
                case 2: // request failed
                    clearWaiting();
                    break;
                case 4: // request finished
                    clearWaiting();
                    CommonUtils.showToast(R.string.network_error);
                    break;
            }
        }
    };

    /**
     * The text is percent-encoded twice as UTF-8: 好 becomes %E5%A5%BD and then %25E5%25A5%25BD,
     * and a space becomes + and then %2B. UTF-8 is a standard charset, so the catch only satisfies
     * the checked exception.
     */
    private void getUserInfo(String yijian) {
        Message msg = new Message();
        msg.arg1 = GETUSER_INFO;
        msg.setTarget(mHandler);
        String url =  getArguments().getString("qurl");
        String content = "";
        try {  
        	content = URLEncoder.encode(URLEncoder.encode(yijian,"UTF-8"),"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        API.setEditMessage(msg, url, content);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.sendButton == id) {
            // Trimmed first, so input of only spaces counts as empty and is refused.
            String yijian = yijian_et.getText().toString().trim();

            if (yijian == null || "".equals(yijian)) {
                ToastUtil.makeShortText(context, "请您输入放弃原因");
                return;
            }

            getUserInfo(yijian);
        }
    }
}
