/*
 * Shows the outcome of a QR scan from values handed over when the fragment was opened: a success
 * or failure image with a notice line, and, when an info entity is present and the status code is
 * 1000 or 1001, a card listing seven labelled fields taken from that entity. The result strings
 * and the entity are read once in initViews. The scan button only pops this fragment, returning to
 * the previous screen.
 */
package com.lanvavio.app.fragment.opening;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.QrScanResultAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.mode.bean.SimpleIntroWord;
import com.lanvavio.app.mode.entity.QrScanResultEntity;
import com.lanvavio.app.util.DensityUtils;
import com.lanvavio.app.view.AutoHeightListView;
import com.lanvavio.app.view.StateButton;
import com.lanvavio.app.view.coupon.CouponView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：扫描二维码结果页面
 */

public class QrScanResultFragment extends BaseFragment implements View.OnClickListener {

    private AutoHeightListView lv_main;
    private StateButton btn_scan;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_qr_scan_result;
    }

    @Override
    public void setViews(ViewGroup group) {

    }

    @Override
    public void initViews(ViewGroup group) {
        initView();
        setTitle("二维码");
        lv_main = (AutoHeightListView) rootView.findViewById(R.id.lv_main);
        btn_scan = (StateButton) rootView.findViewById(R.id.btn_scan);
        CouponView cView = (CouponView) rootView.findViewById(R.id.c_view);
        TextView tv_notice = (TextView) rootView.findViewById(R.id.tv_notice);
        ImageView iv_top_image = (ImageView) rootView.findViewById(R.id.iv_top_image);
        btn_scan.setOnClickListener(this);
        // These three strings and the bean are looked up by key in the values supplied by the
        // caller. The checks below call equals on constants, so a null ret or code does not throw:
        // it goes to the failure branch or hides the card.
        String message = getPostString("key_code_error");
        String ret = getPostString("key_code_qr_ret");
        String code = getPostString("key_code_is_success");
        QrScanResultEntity entity = (QrScanResultEntity) getPostBean("key_code_info");
        // Only a ret of exactly "1" counts as success. Any other value, null included, gets the
        // failure image and colour.
        if("1".equals(ret)){
            iv_top_image.setImageResource(R.drawable.code_success);
            tv_notice.setText("扫码成功！");
            tv_notice.setTextColor(getResources().getColor(R.color.bg_ff94));
        }else{
            iv_top_image.setImageResource(R.drawable.code_fail);
            // The cast requires the image's parent to be a LinearLayout. The failure image is
            // pushed 80dp down, converted to pixels for the current screen density.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_top_image.getLayoutParams();
            lp.topMargin = DensityUtils.dp2px(getActivity(),80);
            iv_top_image.setLayoutParams(lp);
            tv_notice.setTextColor(getResources().getColor(R.color.bg_369F));
            // The error message passed in is preferred. An empty or null message falls back to the
            // generic failure text.
            if(TextUtils.isEmpty(message)){
                tv_notice.setText("扫码失败！");
            }else{
                tv_notice.setText(message);
            }
        }
        // The card is driven by code and not by ret. A failure ret can therefore still show the
        // details when code is 1000 or 1001. Otherwise the card keeps the visibility it has in the
        // layout.
        if(entity != null && ("1000".equals(code) || "1001".equals(code))){
            cView.setVisibility(View.VISIBLE);
            List<SimpleIntroWord> words = new ArrayList<>();
            words.add(new SimpleIntroWord("开盘活动",entity.getActivityName()));
            // The count is followed by " 人", so a count of 12 reads "12 人".
            words.add(new SimpleIntroWord("已签到",entity.getSingInCount() + " 人"));
            words.add(new SimpleIntroWord("客户姓名",entity.getUserName()));
            words.add(new SimpleIntroWord("身份证号",entity.getCardID()));
            words.add(new SimpleIntroWord("手机号",entity.getMobileTel()));
            words.add(new SimpleIntroWord("认筹号",entity.getActiveNum()));
            words.add(new SimpleIntroWord("入场签到时间",entity.getSingInTime()));
            lv_main.setAdapter(new QrScanResultAdapter(getActivity(),words));


        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_scan){
            FragmentManager.popFragment(getActivity());
        }
    }
}
