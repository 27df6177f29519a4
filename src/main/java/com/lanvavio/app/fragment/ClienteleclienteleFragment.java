/*
 * Loads questionnaire links for the current user and the PICOID passed in the fragment arguments,
 * then shows a QR code. The user can switch the code between two targets or go straight to an
 * editing page. getQuesWebUrl sends a request tagged GETURLINFO, and mHandler stores the returned
 * QVEntity and calls setQrCode. Taps on ll_top toggle isWechat and redraw the code, and the
 * fill-in button opens EditFragment, both only after qventity is set.
 */
package com.lanvavio.app.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.QVEntity;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.BrarefenUtil;
import com.lanvavio.app.util.PreferencesUtils;

/**
 *客户问卷
 */
public class ClienteleclienteleFragment extends BaseFragment implements View.OnClickListener {

    private static final int GETURLINFO=0x11;//获取url链接
    private Button Tianxie;
    private static final int GETTWODIMENSIONCODD=0x123;
    private QVEntity qventity;
    private LinearLayout ll_top;
    private TextView tv_top;
    private TextView tv_intro;
    /**
     * Starts false while setQrCode already shows the qvurl code, so the first tap on ll_top shows
     * the same qvurl code again with new texts, and later taps alternate between qurl and qvurl.
     */
    private boolean isWechat;//true 微信二维码
    private ImageView imageView;
    private String picoid;

    @Override
    public int getLayoutId() {
        return R.layout.kuwenj_fragment;
    }

    @Override
    public void initViews(ViewGroup parentView) {
        initView();
        setTitle("客户问卷");
        findViews();
        initListener();
        getQuesWebUrl();
    }

    private void initListener() {
        Tianxie.setOnClickListener(this);
        ll_top.setOnClickListener(this);
    }

    private void findViews() {
        Tianxie= (Button) rootView.findViewById(R.id.Directlyfillin);
        ll_top= (LinearLayout) rootView.findViewById(R.id.ll_top);
        tv_top= (TextView) rootView.findViewById(R.id.tv_top);
        tv_intro= (TextView) rootView.findViewById(R.id.tv_intro);
        imageView= (ImageView) rootView.findViewById(R.id.imageView1);

    }

    /**
     * what 3 shows the waiting indicator and 1, 2 and 4 hide it; only a success tagged GETURLINFO
     * with a non-null object is stored.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4: // 网络错误
                    clearWaiting();
                    break;
                      case 1: // 请求完成
                    clearWaiting();
                    if (msg.obj != null) {
                        if (msg.arg1 == GETURLINFO) {//获取url 连接
                            qventity= (QVEntity) msg.obj;
                            setQrCode();
                        }
                    }
                    break;
                case 2: // 请求失败
                    clearWaiting();
                    String errorMsg="";
                    if (msg.obj != null && msg.obj instanceof BaseEntity){
                        if (!TextUtils.isEmpty(((BaseEntity)msg.obj).error)){
                            errorMsg=((BaseEntity) msg.obj).error;
                        }else {
                            errorMsg=((BaseEntity) msg.obj).msg;
                        }
                    }else if (msg.arg1 == GETTWODIMENSIONCODD) {
                        errorMsg = "获取二维码失败";
                    } else {
                        errorMsg = "网络请求失败，请重试";
                    }
                    CommonUtils.showToast(errorMsg);
                    break;
                case 3: // 请求开始
                    showWaiting();
                    break;
            }

        }
    };

    @Override
    public void setViews(ViewGroup parentView) {

    }
    public void getQuesWebUrl(){
        Message msg = new Message();
        msg.arg1 = GETURLINFO;
        msg.setTarget(mHandler);
        // getArguments() must be non-null, so the fragment has to be created with a Bundle; picoid
        // is kept in a field because both QR builders append it.
        picoid=  getArguments().getString("PICOID" );
        API.getQuesWebUrl(msg, PreferencesUtils.getString("brarefenUserid"),picoid);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.Directlyfillin://直接填写
                // Nothing happens until the URL reply has been stored.
                if (qventity!=null){
                    String picoId=  getArguments().getString("PICOID" );
                    Bundle bunlde=new Bundle();
                    // The "qurl" key carries the PICOID argument value, not a URL from qventity.
                    bunlde.putString("qurl", picoId);
                    FragmentManager.addStackFragment(getActivity(),BaseFragment.getInstance(context, EditFragment.class.getName(),bunlde));
                }
                break;
            case R.id.ll_top:
                setImageQrCode();
                break;
        }
    }
    private void setQrCode(){
        if (qventity==null ){
            return;
        }
        // iskf "1" means qvurl is loaded as an image through Glide; otherwise qvurl is encoded
        // into a generated QR bitmap with the id appended, so qvurl U and picoid 42 give the text
        // "U?ID=42".
        if (!TextUtils.isEmpty(qventity.iskf)&&qventity.iskf.equals("1")){
            Glide.with(getActivity()).load(qventity.qvurl).into(imageView);
        } else{
        // Without a picoid, the non-iskf case leaves the image unchanged.
        if (picoid!=null){
            Bitmap data=    BrarefenUtil.genTowcodeImage(context,qventity.qvurl+"?ID="+picoid);
            imageView.setImageBitmap(data);
        }}
    }
    private     void setImageQrCode(){
        if (qventity==null ){
            return;
        }
        if (isWechat) {
            isWechat=false;
            tv_top.setText(R.string.t_click_server);
            tv_intro.setText(R.string.t_qrcode_intro2);
            // Encodes qurl rather than qvurl, with the same "?ID=" suffix, so qurl U and picoid 42
            // give "U?ID=42".
            Bitmap data= BrarefenUtil.genTowcodeImage(context,qventity.qurl+"?ID="+picoid);
            imageView.setImageBitmap(data);
        }else {
            isWechat=true;
            tv_top.setText(R.string.t_click_clientpaper);
            tv_intro.setText(R.string.t_qrcode_intro);
            if (!TextUtils.isEmpty(qventity.iskf)&&qventity.iskf.equals("1")){
                Glide.with(getActivity()).load(qventity.qvurl).into(imageView);
            }else {
            if (picoid!=null){
                Bitmap data=    BrarefenUtil.genTowcodeImage(context,qventity.qvurl+"?ID="+picoid);
                imageView.setImageBitmap(data);
            }}
        }
    }
}
