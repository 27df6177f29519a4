/*
 * Shows a questionnaire screen whose text comes from the "edittext" fragment argument, URL-decoded
 * twice as UTF-8 and placed into the fangqi_yuanyin TextView.
 */
package com.lanvavio.app.fragment;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class EditKehuFragment extends BaseFragment {
    protected static final int GETUSER_INFO = 33;
    //fragment传递值
    private String edittext;
    private TextView fangqi_yuanyin;

    @Override
    public void initViews(ViewGroup container) {

        initView();
        setTitle("客户问卷");

        fangqi_yuanyin= (TextView) container.findViewById(R.id.fangqi_yuanyin);
        //接收传入的文本，经过两次URL编码
        edittext=getArguments().getString("edittext");
        if(!TextUtils.isEmpty(edittext)) {
            try {
                // Each decode undoes one round of URL encoding: "%2520" becomes "%20" and then a
                // space. When the argument is null or empty the view keeps its layout text.
                edittext = URLDecoder.decode(URLDecoder.decode(edittext,"UTF-8"),"UTF-8");
                fangqi_yuanyin.setText(edittext);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_editkehu;
    }

    @Override
    public void setViews(ViewGroup container) {
    }
}
