/*
 * Runs a camera QR scanner for sign-in and sends each accepted code to the server for checking.
 * The scanner view is started in onStart, stopped in onStop and destroyed in onDestroy. A scan
 * that is empty or contains any non-digit vibrates the phone and triggers the request, while an
 * all-digit result is discarded and scanning restarts. A reply or a failed request always opens
 * the result screen with the outcome packed into a Bundle.
 */
package com.lanvavio.app.fragment.opening;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.ViewGroup;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.base.HxBaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.bean.QrScanResultBean;
import com.lanvavio.app.util.ListUtils;

/**
 * 扫码签到Fragment
 */
public class QrScanFragment extends HxBaseFragment implements QRCodeView.Delegate {
    /**
     * Tags the verification request in Message.arg1 so that onRequestSuccess can recognise its
     * reply.
     */
    private final int REQUEST_CODE_DATA = 101;
    private QRCodeView mQRCodeView;

    @Override
    public void onRequestSuccess(Message msg) {
        if (msg.arg1 == REQUEST_CODE_DATA) {
            QrScanResultBean bean = (QrScanResultBean) msg.obj;
            Bundle bundle = new Bundle();
            // The first Data entry is passed only if there is one. The server message, ret and
            // type are always passed, even when verification failed.
            if(!ListUtils.isEmpty(bean.Data)){
                bundle.putSerializable("key_code_info", bean.Data.get(0));
            }
            if("0".equals(bean.ret)){
                bundle.putString("key_code_qr_ret", bean.ret);
            }
            bundle.putString("key_code_error", bean.msg);
            bundle.putString("key_code_qr_ret", bean.ret);
            bundle.putString("key_code_is_success", bean.getType());
            FragmentManager.addStackFragment(context, getInstance(context, QrScanResultFragment.class.getName(), bundle));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_qr_scan;
    }

    @Override
    public void initViews(ViewGroup group) {
        initView();
        setTitle("扫码签到");
        mQRCodeView = (ZXingView) rootView.findViewById(R.id.zxingview);
        mQRCodeView.setDelegate(this);
    }

    @Override
    public void setViews(ViewGroup rootView) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Preview and recognition restart on every onStart, so scanning resumes after the screen
        // returns from the result page.
        mQRCodeView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mQRCodeView.showScanRect(); // 显示扫描区域
        mQRCodeView.startSpotDelay(0); // 立即开始识别
    }

    @Override
    public void onStop() {
        // The camera is released before the base class stops.
        mQRCodeView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    public void onDestroy() {
        mQRCodeView.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Empty results and any result with a non-digit character, such as "A12", are vibrated and
        // sent for checking; an all-digit result such as "123456" is skipped.
        if(TextUtils.isEmpty(result)||!TextUtils.isDigitsOnly(result)){
            vibrate();
            requestData(result);
        }else{
            // Resumes recognition at once so the scanner keeps looking for the next code.
            mQRCodeView.startSpotDelay(0);
        }
    }

    /**
     * 震动
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // A single 200 ms pulse confirms that a code was accepted.
        vibrator.vibrate(200);
    }

    /**
     * 二维码验证请求
     * @param code 二维码code
     */
    private void requestData(String code){
        Message message = new Message();
        message.arg1 = REQUEST_CODE_DATA;
        message.setTarget(mHandler);
        API.getQRCode(message,code);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        toast("打开相机出错");
    }

    @Override
    public boolean onRequestFail() {
        // A failed request opens the same result screen as a reply, with ret "0" and a fixed
        // failure message but no code info.
        Bundle bundle = new Bundle();
        bundle.putString("key_code_qr_ret","0");
        bundle.putString("key_code_error","扫码失败！");
        FragmentManager.addStackFragment(context, getInstance(context, QrScanResultFragment.class.getName(), bundle));
        return true;
    }
}
