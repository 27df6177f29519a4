/*
 * Builds, in code, a dialog showing one team member's profile: a centered 64dp head image, a
 * scrolling column of label/value rows and a bar of three equal buttons. The constructor creates
 * the fixed views once. setData fills them and then shows the dialog. setData also stores the info
 * that the call and SMS buttons read when tapped, so those buttons do nothing before it runs or
 * when the mobile number is empty. The rows are rebuilt from scratch on each setData call, so one
 * dialog can be reused for different members.
 */
package com.lanvavio.app.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvavio.app.mode.entity.ManagerUserInfo;
import com.lanvavio.app.util.DensityUtils;

/**
 * 团队成员的完整资料：头像、各项信息，底部可拨打电话 / 发短信
 */
public class PersonAllInfoDialog extends HXBaseDialog {
    private Context mContext;
    private ImageView mHead;
    private LinearLayout mRows;
    /**
     * Set by setData. It stays null until then, which is why the button handlers check it.
     */
    private ManagerUserInfo mInfo;

    public PersonAllInfoDialog(Context context) {
        super(context);
        mContext = context;
        int pad = DensityUtils.dp2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        mHead = new ImageView(context);
        int size = DensityUtils.dp2px(context, 64);
        LinearLayout.LayoutParams headLp = new LinearLayout.LayoutParams(size, size);
        headLp.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(mHead, headLp);

        ScrollView scroll = new ScrollView(context);
        mRows = new LinearLayout(context);
        mRows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(mRows);
        // Height 0 with weight 1 gives the scroll area whatever is left after the head image and
        // the button bar, so the buttons stay on screen however many rows there are.
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout buttons = new LinearLayout(context);
        TextView call = newButton("拨打电话");
        TextView sms = newButton("发短信");
        TextView close = newButton("关闭");
        // Width 0 with weight 1 on each button splits the bar into three equal columns.
        buttons.addView(call, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(sms, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(close, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInfo != null && !TextUtils.isEmpty(mInfo.getMobile())) {
                    // 直接拨出，需要 CALL_PHONE 权限
                    try {
                        mContext.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mInfo.getMobile())));
                    } catch (SecurityException e) {
                        // Without the permission, ACTION_CALL throws SecurityException.
                        // ACTION_DIAL needs no permission and only opens the dialer with the
                        // number filled in.
                        mContext.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mInfo.getMobile())));
                    }
                }
            }
        });
        sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInfo != null && !TextUtils.isEmpty(mInfo.getMobile())) {
                    mContext.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + mInfo.getMobile())));
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(root);
    }

    /**
     * 填入资料并显示
     */
    public void setData(ManagerUserInfo info) {
        // info must not be null, since it is read right away.
        mInfo = info;
        // A null or empty picture URL clears the image, so the previous member's head does not
        // stay on screen when the dialog is reused.
        if (!TextUtils.isEmpty(info.getPicUrl())) {
            Glide.with(mContext).load(info.getPicUrl()).into(mHead);
        } else {
            mHead.setImageDrawable(null);
        }
        // Clearing first stops rows from piling up when the same dialog is filled again.
        mRows.removeAllViews();
        addRow("姓名", info.getName());
        addRow("岗位", info.getJobName());
        addRow("手机号", info.getMobile());
        addRow("身份证号", info.getIdCard());
        addRow("所属组织", info.getOrgAllName());
        addRow("项目", info.getProName());
        addRow("团队", info.getSMName());
        addRow("单位", info.getUnitName());
        addRow("项目类型", info.getTPName());
        addRow("学历", info.getEducation());
        addRow("工作年限", info.getWorkYears());
        addRow("入项时间", info.getJoinProDateTime());
        addRow("最后登录", info.getLastloginDt());
        show();
    }

    private void addRow(String label, String value) {
        LinearLayout row = new LinearLayout(mContext);
        int pad = DensityUtils.dp2px(mContext, 6);
        row.setPadding(0, pad, 0, pad);
        TextView left = new TextView(mContext);
        left.setTextColor(Color.parseColor("#999999"));
        left.setText(label);
        TextView right = new TextView(mContext);
        right.setTextColor(Color.parseColor("#333333"));
        right.setText(value == null ? "" : value);
        // Labels get a fixed 80dp column so the values line up, and the values share the remaining
        // width.
        row.addView(left, new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 80), ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(right, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mRows.addView(row);
    }

    private TextView newButton(String text) {
        TextView button = new TextView(mContext);
        int pad = DensityUtils.dp2px(mContext, 12);
        button.setPadding(0, pad, 0, pad);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setTextColor(Color.parseColor("#057DFF"));
        button.setText(text);
        return button;
    }
}
