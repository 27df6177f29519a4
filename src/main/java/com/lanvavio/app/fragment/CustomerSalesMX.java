/*
 * Shows one customer's sales detail record and opens related screens from it. On display, setViews
 * requests the record through API with a Message that is tagged in arg1 and targeted at mHandler.
 * The handler clears the waiting indicator, keeps the first returned CustomerDetail in detail
 * along with qrUrl, and setViewdata fills the texts and decides which buttons, the mobile switch
 * and the QR icon appear. Click handling reads detail, copyid and the fragment arguments to push
 * other fragments through FragmentManager, so most actions do nothing or use older data until a
 * load has finished. Toggling the mobile switch or confirming the copy dialog sends more tagged
 * requests, and their replies come back to the same handler.
 */
package com.lanvavio.app.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.BaseNetDataEntity;
import com.lanvavio.app.mode.CopyEntity;
import com.lanvavio.app.mode.CustomerDetail;
import com.lanvavio.app.mode.QVIsWXEntity;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.widget.dialog.QrCodeDialog;

import java.util.ArrayList;

/**
 * 客户销售明细
 */
public class CustomerSalesMX extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Request tags placed in Message.arg1 so mHandler can tell which call a reply belongs to; they
     * only need to differ from each other and from the other tags declared here.
     */
    private static final int GETMINGXI = 291;
    private static final int GETMINFOISTX = 297;
    private static final int GETMINGXIdS = 294;
    private static final int QITAFENQI = 273;
    //显示手机号
    private static final int IS_SHOW_MOBILE = 292;
    private static final int RESET = 20;
    /**
     * Equals the arg1 value for which the failure branch shows the save-failed text instead of the
     * network-retry text.
     */
    protected static final int SAVE = 0;
    /**
     * Last list reply; only its first element is used, and it is kept in detail.
     */
    private BaseNetDataEntity<ArrayList<CustomerDetail>> detailList;
    private CustomerDetail detail;
    private TextView Mxname;
    private TextView Mxipone;
    private TextView marketname;
    private TextView shoufang_data;
    private TextView Tjname;
    private TextView Tj_data;
    private View imagelayout;
    private ImageView mXia;
    private View mLayoutgone;
    private View basicinfo;
    private View turnoverinfo;
    private View clientelewj;
    private View Purchaseinfo;
    private View allrecord;
    private View myfollowup;
    private View leadpisi;
    private View fenxiaogt;
    private Button cancelbutton;
    private Button addbutton;
    /**
     * Set when the copy request returns; from then on onClick uses its PICOID for the submit and
     * revoke pages instead of the argument PICOID.
     */
    private CopyEntity copyid;
    private AlertDialog.Builder builder;
    /**
     * Copied from detail only on the main load; the signing click reads detail.status directly.
     */
    private String status;
    private View ll_sign;
    private View ll_updateinfo;
    private LinearLayout ll_switch;
    private SwitchButton sb_phone;
    private QVIsWXEntity qvIsWXEntity;

    //二维码地址
    private String qrUrl;
    private ImageView iv_right_btn;

    /**
     * Dispatches on what: 1 carries a reply in obj with the request tag in arg1, 2 a failure, and
     * 3 and 4 show and hide the waiting indicator. Inside case 1 the tag checks are mostly
     * separate ifs, so every reply is tested against each tag, but only the branch matching arg1
     * acts.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    clearWaiting();
                    if (msg.obj != null) {

                        // Main load: qrUrl is stored even when Data is empty, so the QR button
                        // always uses the address from the most recent main reply.
                        if (msg.arg1 == GETMINGXI) {
                            detailList = (BaseNetDataEntity<ArrayList<CustomerDetail>>) msg.obj;
                            qrUrl = detailList.QRCode;//二维码地址
                            if (!ListUtils.isEmpty(detailList.Data)) {
                                detail = detailList.Data.get(0);
                                status = detail.status;
                                setViewdata();
                            } else {
                                CommonUtils.showToast(detailList.msg);
                            }

                        }
                        // Reload of the copied record: replaces detail and redraws, but keeps
                        // status and qrUrl from the main load.
                        if (msg.arg1 == GETMINGXIdS) {
                            detailList = (BaseNetDataEntity<ArrayList<CustomerDetail>>) msg.obj;
                            if (detailList.Data != null && detailList.Data.size() > 0) {
                                detail = detailList.Data.get(0);
                                setViewdata();
                            } else {
                                CommonUtils.showToast(detailList.msg);
                            }

                        } else if (msg.arg1 == RESET) {
                            CommonUtils.showToast("撤销认购成功");
                            FragmentManager.popFragment((CustomerSalesMX.this).getActivity());
                        }
                        // Copy reply: keep the entity so later clicks use its PICOID, then load
                        // that record with the GETMINGXIdS tag.
                        if (msg.arg1 == QITAFENQI) {
                            copyid = (CopyEntity) msg.obj;
                            if (copyid != null)
                                getCustomOppByPICOID2();
                        }
                        // Questionnaire status: IsTX "0" opens the questionnaire screen for
                        // detail's PICOID. Otherwise IsWTXReason "0" opens the web page at Url,
                        // and "1" opens the edit screen prefilled with WTXReason, with the
                        // argument PICOID passed under "qurl". Any other value does nothing.
                        if (msg.arg1 == GETMINFOISTX) {
                            qvIsWXEntity = (QVIsWXEntity) msg.obj;

                            if (!TextUtils.isEmpty(qvIsWXEntity.IsTX) && qvIsWXEntity.IsTX.equals("0")) {

                                Bundle bd = new Bundle();
                                bd.putString("PICOID", detail.PICOID);
                                FragmentManager.addStackFragment(context,
                                        BaseFragment.getInstance(context,
                                                ClienteleclienteleFragment.class.getName(), bd));

                            } else if (!TextUtils.isEmpty(qvIsWXEntity.IsWTXReason) && qvIsWXEntity.IsWTXReason.equals("0")) {
                                Bundle bd = new Bundle();
                                bd.putString("qvurl", qvIsWXEntity.Url);
                                FragmentManager.addStackFragment(getActivity(),
                                        BaseFragment.getInstance(context,
                                                ShowKeHuWebView.class.getName(), bd));

                            } else if (!TextUtils.isEmpty(qvIsWXEntity.IsWTXReason) && qvIsWXEntity.IsWTXReason.equals("1")) {
                                Bundle bd = new Bundle();
                                bd.putString("edittext", qvIsWXEntity.WTXReason);
                                bd.putString("qurl", getArguments().getString("PICOID"));
                                FragmentManager.addStackFragment(getActivity(),
                                        BaseFragment.getInstance(context,
                                                EditKehuFragment.class.getName(), bd));
                            }

                        } else if (msg.arg1 == IS_SHOW_MOBILE) {
                            BaseEntity baseEntity = (BaseEntity) msg.obj;
                            if ("1".equals(baseEntity.ret)) {
                                getCustomOppByPICOID();
                            } else {
                                toast(baseEntity.msg);
                            }
                        }

                    }
                    break;
                case 2:
                    clearWaiting();
                    // Failure text prefers the entity's error and falls back to its msg. Without
                    // an entity, arg1 0 gives the save-failed text and any other tag the retry
                    // text; for example, a failed main load tagged 291 shows the retry text.
                    if (msg.obj != null && msg.obj instanceof BaseEntity) {
                        BaseEntity base = (BaseEntity) msg.obj;
                        CommonUtils.showToast(!TextUtils.isEmpty(base.error) ? base.error : base.msg);
                    } else {
                        CommonUtils.showToast(msg.arg1 == 0 ? "保存失败" : "网络请求失败，请重试");
                    }
                    break;
                case 3:
                    showWaiting();
                    break;
                case 4:
                    clearWaiting();
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail;
    }

    @Override
    public void initViews(ViewGroup v) {
        initView();
        setTitle("客户销售明细");
        // Each clickable view registers this fragment, and onClick tells them apart by view id.
        Mxname = v.findViewById(R.id.MXname);
        Mxipone = v.findViewById(R.id.Mxipone);
        marketname = v.findViewById(R.id.Marketname);
        shoufang_data = v.findViewById(R.id.shoufang_data);
        Tjname = v.findViewById(R.id.Tjname);
        Tj_data = v.findViewById(R.id.Tj_data);
        imagelayout = v.findViewById(R.id.imagelayout);
        imagelayout.setOnClickListener(this);
        mXia = v.findViewById(R.id.mXia);
        mLayoutgone = v.findViewById(R.id.mLayoutgone);
        ll_switch = v.findViewById(R.id.ll_switch);
        sb_phone = v.findViewById(R.id.sb_phone);
        basicinfo = v.findViewById(R.id.basicinfo);
        turnoverinfo = v.findViewById(R.id.turnoverinfo);
        clientelewj = v.findViewById(R.id.clientelewj);
        Purchaseinfo = v.findViewById(R.id.Purchaseinfo);
        ll_sign =  v.findViewById(R.id.ll_sign);
        ll_updateinfo =  v.findViewById(R.id.ll_updateinfo);

        basicinfo.setOnClickListener(this);
        turnoverinfo.setOnClickListener(this);
        clientelewj.setOnClickListener(this);
        Purchaseinfo.setOnClickListener(this);
        ll_sign.setOnClickListener(this);
        ll_updateinfo.setOnClickListener(this);

        allrecord = v.findViewById(R.id.allrecord);
        myfollowup = v.findViewById(R.id.myfollowup);
        leadpisi = v.findViewById(R.id.leadpisi);
        fenxiaogt = v.findViewById(R.id.fenxiaogt);
        cancelbutton = v.findViewById(R.id.cancelbutton);
        addbutton = v.findViewById(R.id.addbutton);
        iv_right_btn = v.findViewById(R.id.iv_right_btn);

        allrecord.setOnClickListener(this);
        myfollowup.setOnClickListener(this);
        leadpisi.setOnClickListener(this);
        fenxiaogt.setOnClickListener(this);
        cancelbutton.setOnClickListener(this);
        addbutton.setOnClickListener(this);
        iv_right_btn.setOnClickListener(this);
    }

    /**
     * Copies detail into the text views and sets control visibility from its string flags. Each
     * flag is compared as "1".equals(...), so a null flag counts as not set. It does nothing
     * before a record has loaded.
     */
    public void setViewdata() {
        if (detail != null) {
            Mxname.setText(detail.name);
            Mxipone.setText(detail.mobile);
            marketname.setText(detail.saler);
            shoufang_data.setText(detail.firdt);
            Tjname.setText(detail.tjuser);
            Tj_data.setText(detail.tjdt);
            // Only the owning salesperson, meaning the stored user id equals detail.saleid, sees
            // the submit button. For that user, btnstate "1" also shows revoke, "2" or "3" hide it
            // but keep its space, and any other value leaves its visibility unchanged.
            if (PreferencesUtils.getString("brarefenUserid").equals(detail.saleid)) {
                addbutton.setVisibility(View.VISIBLE);
                if ("1".equals(detail.btnstate)) {
                    cancelbutton.setVisibility(View.VISIBLE);
                } else if ("2".equals(detail.btnstate)) {
                    cancelbutton.setVisibility(View.INVISIBLE);
                } else if ("3".equals(detail.btnstate)) {
                    cancelbutton.setVisibility(View.INVISIBLE);
                }
            } else {
                cancelbutton.setVisibility(View.GONE);
                addbutton.setVisibility(View.GONE);
            }
            // The switch appears only when ModifeShowMobile is "1", and its position mirrors
            // IsShowMobile.
            if ("1".equals(detail.ModifeShowMobile)) {
                ll_switch.setVisibility(View.VISIBLE);
                if ("1".equals(detail.IsShowMobile)) {
                    sb_phone.setChecked(true);
                } else {
                    sb_phone.setChecked(false);
                }
                // The listener is attached after setChecked, so setting the initial position on
                // the first display sends no request. On later redraws CompoundButton only
                // notifies when the state actually changes.
                sb_phone.setOnCheckedChangeListener(this);
            } else {
                ll_switch.setVisibility(View.INVISIBLE);

            }
            //显示二维码
            if ("1".equals(detail.IsShowQrcode)) {
                iv_right_btn.setVisibility(View.VISIBLE);
                if ("1".equals(detail.QRStatus)){
                    iv_right_btn.setImageResource(R.drawable.icon_small_qrcode_use);
                }else {
                    iv_right_btn.setImageResource(R.drawable.icon_small_qrcode);
                }
            } else {
                iv_right_btn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setViews(ViewGroup v) {
        // Starts the main load each time the views are set up; the result arrives in mHandler
        // under GETMINGXI.
        getCustomOppByPICOID();
    }

    /**
     * 加载客户销售明细
     */
    private void getCustomOppByPICOID() {
        Message msg = new Message();
        msg.arg1 = GETMINGXI;
        msg.setTarget(mHandler);
        // The record id comes from "sourceid" when the isFragment argument is true, and from
        // "PICOID" otherwise. getBoolean returns false when the key is missing, so "PICOID" is the
        // default.
        API.getCustomOppByPICOID(msg,
                getArguments().getBoolean("isFragment") ? getArguments().getString("sourceid") : getArguments().getString("PICOID")
        );
    }

    /**
     * Loads the record created by the copy request, using the PICOID that came back in copyid.
     */
    private void getCustomOppByPICOID2() {
        Message msg = new Message();
        msg.arg1 = GETMINGXIdS;
        msg.setTarget(mHandler);
        API.getCustomOppByPICOID(msg, copyid.PICOID);
    }

    /**
     * Asks for the questionnaire status of the argument PICOID; the GETMINFOISTX branch of the
     * handler chooses the screen to open.
     */
    private void getQuesStatus() {
        Message msg = new Message();
        msg.arg1 = GETMINFOISTX;
        msg.setTarget(mHandler);
        API.getQuesStatus(msg, getArguments().getString("PICOID"));

    }

    @Override
    public void onClick(View v) {
        // Prefers the copied record's id once a copy exists, so the revoke and submit pages act on
        // the copy.
        String picoid = copyid != null ? copyid.PICOID : getArguments().getString("PICOID");
        if (v.getId() == R.id.imagelayout) {
            // Toggles the collapsible section: when it is GONE it becomes VISIBLE with the up
            // arrow, and when it is VISIBLE it becomes GONE with the down arrow.
            if (mLayoutgone.getVisibility() == View.GONE) {
                mXia.setBackgroundResource(R.drawable.xd_shang);
                mLayoutgone.setVisibility(View.VISIBLE);
            }
            else if (mLayoutgone.getVisibility() == View.VISIBLE) {

                mXia.setBackgroundResource(R.drawable.xd_xia);
                mLayoutgone.setVisibility(View.GONE);
            }

        } else if (v.getId() == R.id.basicinfo) {
            // Ignored until the main load has filled detail.
            if (detail == null) {
                return;
            }
            Bundle bd = new Bundle();
            bd.putString("picoid", detail.PICOID);
            FragmentManager.addStackFragment(context,
                    BaseFragment.getInstance(context,
                            BasicinformationFragment.class.getName(), bd));

        } else if (v.getId() == R.id.turnoverinfo) {
            if (detail == null) {
                return;
            }
            Bundle b = new Bundle();
            b.putString("saleid", detail.saleid);
            b.putString("PICOID", getArguments().getString("PICOID"));
            // The transaction screen receives the record owner, the argument PICOID and type 1.
            b.putInt("type", 1);

            FragmentManager.addStackFragment(context,
                    BaseFragment.getInstance(context, ChengjiaoFragment.class.getName(), b));
        } else if (v.getId() == R.id.clientelewj) {
            Bundle bd = new Bundle();
            // The same PublicH5Fragment serves the questionnaire, update, revoke and submit pages.
            // Only the title and URL_NAME differ, and the parameter list is always the stored user
            // id followed by a record id.
            bd.putStringArray("PARAM_STRING_LIST", new String[]{
                    PreferencesUtils.getString("brarefenUserid"), getArguments().getString("PICOID")});
            bd.putString("FRAMGENT_NAME", "客户问卷");
            bd.putString("URL_NAME", "getCstQuesShowUrl");
            FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, PublicH5Fragment.class.getName(), bd));

        } else if (v.getId() == R.id.Purchaseinfo) {
            Bundle bd = new Bundle();
            bd.putString("PICOID", detail.PICOID);
            bd.putString("tradeguid", getArguments().getString("tradeguid"));
            // sale_id is added only when the record has a salesperson id, so the purchase screen
            // sees the key as absent otherwise.
            if (detail.saleid != null) {
                bd.putString("sale_id", detail.saleid);
            }
            FragmentManager.addStackFragment(context,
                    BaseFragment.getInstance(context,
                            GoufangInfoFragment.class.getName(), bd));

        }
        else if (v.getId() == R.id.ll_sign) {// 签约信息
            // A record whose status is "1" or "8" shows a notice instead of opening the signing
            // screen.
            if ("1".equals(detail.status) || "8".equals(detail.status)) {
                toast("未认购客户无法查看交易联系信息");
                return;
            }

            String mTraDeGui = getArguments().getString("tradeguid");

            Bundle bd = new Bundle();
            bd.putString("picoid", detail.PICOID);
            bd.putString("tradeguid", mTraDeGui);
            FragmentManager.addStackFragment(context,
                    BaseFragment.getInstance(context, PositiveSignFragment.class.getName(), bd));

        } else if (v.getId() == R.id.ll_updateinfo) {//更新信息
            Bundle bd = new Bundle();
            bd.putStringArray("PARAM_STRING_LIST", new String[]{
                    PreferencesUtils.getString("brarefenUserid"), getArguments().getString("PICOID")});
            bd.putString("FRAMGENT_NAME", "更新信息");
            bd.putString("URL_NAME", "getCstUpdateUrl");//设置对应的URL请求地址
            FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, PublicH5Fragment.class.getName(), bd));

        } else if (v.getId() == R.id.allrecord) {
            // The four follow-up entries open the same list screen and differ only in the "from"
            // index 0 to 3.
            goToList(0);

        } else if (v.getId() == R.id.myfollowup) {
            goToList(1);

        } else if (v.getId() == R.id.leadpisi) {
            goToList(2);
        } else if (v.getId() == R.id.fenxiaogt) {
            goToList(3);
        } else if (v.getId() == R.id.cancelbutton) {
            Bundle bd = new Bundle();
            // Uses picoid, so after a copy the revoke page targets the copied record.
            bd.putStringArray("PARAM_STRING_LIST", new String[]{
                    PreferencesUtils.getString("brarefenUserid"), picoid});
            bd.putString("FRAMGENT_NAME", "撤回客户信息");
            bd.putString("URL_NAME", "getRevokeUrl");//设置对应的URL请求地址
            FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, PublicH5Fragment.class.getName(), bd));

        } else if (v.getId() == R.id.addbutton) {
            Bundle bd = new Bundle();
            bd.putStringArray("PARAM_STRING_LIST", new String[]{
                    PreferencesUtils.getString("brarefenUserid"), picoid});
            bd.putString("FRAMGENT_NAME", "提交客户信息");
            bd.putString("URL_NAME", "getOrderUrl");//设置对应的URL请求地址
            FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, PublicH5Fragment.class.getName(), bd));
        } else if (v.getId() == R.id.fenqibutton) {
            // Asks for confirmation before copying the record to another phase; only the confirm
            // button sends the request.
            builder = new AlertDialog.Builder(context);
            builder.setMessage("注意：请在1小时内完成认购其他分期的操作，否则该信息将失效。");
            builder.setTitle("                       提示");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The copy request is sent before the dialog closes, and its reply is handled
                    // under QITAFENQI.
                    getCopyOppInfo();
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            });
            builder.create().show();

        } else if (v.getId() == R.id.iv_right_btn) {//右上角的二维码
            // qrUrl is filled only by a main load, so the icon shows a refresh hint until one has
            // returned an address.
            if (TextUtils.isEmpty(qrUrl)) {
                toast("二维码地址为空，请刷新重试");
                return;
            }
            QrCodeDialog qrCodeDialog = new QrCodeDialog(getActivity(), qrUrl);
            qrCodeDialog.show();
        }
    }

    /**
     * Opens the follow-up list for the current record, with index selecting the tab passed as
     * "from". It returns quietly when no record is loaded.
     */
    private void goToList(int index) {
        if (detail == null) {
            return;
        }
        Bundle bd = new Bundle();
        bd.putInt("from", index);
        bd.putString("PICOID", detail.PICOID);
        bd.putString("saleid", detail.saleid);
        final String saleid = detail.saleid;
        // Log rejects a null message
        Log.d("saleid", String.valueOf(saleid));
        FragmentManager.addStackFragment(context,
                BaseFragment.getInstance(context,
                        FollowUpCommicationFragment.class.getName(), bd));
    }

    /**
     * Sends a revoke request for the loaded record; on success the handler shows a toast and pops
     * this fragment.
     */
    private void ResetOppStatus() {
        if (detail == null) {
            return;
        }
        Message msg = new Message();
        msg.setTarget(mHandler);
        msg.arg1 = RESET;
        API.ResetOppStatus(msg, detail.PICOID);
    }


    /**
     * Sends the copy request for the loaded record; the reply's CopyEntity becomes copyid and
     * triggers a reload of the copy.
     */
    private void getCopyOppInfo() {
        Message msg = new Message();
        msg.setTarget(mHandler);
        msg.arg1 = QITAFENQI;
        API.CopyOppInfo(msg, detail.PICOID);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Message msg = new Message();
        msg.setTarget(mHandler);
        msg.arg1 = IS_SHOW_MOBILE;
        String code;
        if (getArguments().getBoolean("isFragment")) {
            code = getArguments().getString("sourceid");
        } else {
            code = getArguments().getString("PICOID");
        }

        if (isChecked) {
            API.setShowMobileByPICOID(msg, PreferencesUtils.getString("brarefenUserid"),
                    code, "1");
        } else {
            API.setShowMobileByPICOID(msg, PreferencesUtils.getString("brarefenUserid"),
                    code, "0");
        }


    }
}
