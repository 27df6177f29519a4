/*
 * Contact card for a user record, with buttons to phone or text that user. setData fills the name,
 * job, mobile and last login fields, stores the record for the click handlers and shows the
 * dialog, so calling it is how the card is opened. The call and SMS buttons act only when a record
 * with a non-empty mobile number has been set.
 */
package com.lanvavio.app.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.entity.ManagerUserInfo;

public class PersonInfoDialog extends HXBaseDialog implements View.OnClickListener {
    private ImageView iv_close;
    private LinearLayout lin_call_mobile;
    private LinearLayout lin_sms_info;
    private TextView tv_01;
    private TextView tv_02;
    private TextView tv_name;
    private TextView tv_company_name;
    private ManagerUserInfo info;
    private Context context;

    public PersonInfoDialog(Context context) {
        super(context, R.style.SimpleDialog);
        View view = View.inflate(context, R.layout.dialog_person_info, null);
        this.context = context;
        tv_01 = view.findViewById(R.id.tv_01);
        tv_02 = view.findViewById(R.id.tv_02);
        tv_name = view.findViewById(R.id.tv_name);
        tv_company_name = view.findViewById(R.id.tv_company_name);
        iv_close = view.findViewById(R.id.iv_close);
        lin_call_mobile = view.findViewById(R.id.lin_call_mobile);
        lin_sms_info = view.findViewById(R.id.lin_sms_info);
        iv_close.setOnClickListener(this);
        lin_call_mobile.setOnClickListener(this);
        lin_sms_info.setOnClickListener(this);
        setContentView(view);
    }

    /**
     * info must not be null, because its getters are called before anything is checked.
     */
    public void setData(ManagerUserInfo info) {
        this.info = info;
        tv_name.setText(info.getName());
        tv_company_name.setText(info.getJobName());
        tv_01.setText(info.getMobile());
        tv_02.setText(info.getLastloginDt());
        show();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.lin_call_mobile:
                if (info != null && !TextUtils.isEmpty(info.getMobile())) {
                    // ACTION_CALL places the call at once but needs call permission. Without it,
                    // startActivity throws SecurityException and the catch opens the dialer
                    // prefilled with the same tel: number instead.
                    Intent intentPhone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + info.getMobile()));
                    try {
                        context.startActivity(intentPhone);
                    } catch (SecurityException e) {
                        context.startActivity(new Intent(Intent.ACTION_DIAL, intentPhone.getData()));
                    }
                }
                break;
            case R.id.lin_sms_info:
                if (info != null && !TextUtils.isEmpty(info.getMobile())) {
                    // ACTION_SENDTO with a smsto: URI opens a messaging app addressed to the
                    // mobile number and leaves the text for the user to write.
                    Intent intentMsg = new Intent();
                    intentMsg.setAction(Intent.ACTION_SENDTO);
                    Uri data = Uri.parse("smsto:" + info.getMobile());
                    intentMsg.setData(data);
                    context.startActivity(intentMsg);
                }
                break;
        }
    }
}
