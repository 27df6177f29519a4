/*
 * A form screen that collects a meeting's name, start date, content, participants, cycle and
 * address, then submits them through API.AddMeeting. Participants pass through the static
 * entitiesList, which onCreate clears and onResume reads back. onResume also writes the headcount
 * label, and that label serves as the check that someone was chosen before saving. The start date
 * comes from a TimePickerView built on first use. Progress and results come back as Messages to
 * mHandler, which shows or hides the loading view, toasts the outcome and closes the screen on
 * success.
 */
package com.lanvavio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.brarefen.pickviewlib.TimePickerView;
import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.gviewpersonAdapter;
import com.lanvavio.app.base.BaseActivity;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.EmployeeEntity;
import com.lanvavio.app.util.CommonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 发起会议：会议名称、开始时间、会议内容、参会人员（PersonneselectActivity 选择）、会议周期、会议地址
 */
public class InitiateAmeetingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 参会人员，由 PersonneselectActivity 确认时写入
     */
    public static List<EmployeeEntity> entitiesList;

    /**
     * Tag stored in msg.arg1. The success branch acts only when the message carries this tag.
     */
    private static final int ADDMEETING = 293;

    private EditText mName;
    private TextView mStartTime;
    private EditText mRemark;
    private TextView mSize;
    private GridView mPersonGrid;
    private EditText mCycle;
    private EditText mAddress;
    private gviewpersonAdapter mAdapter;
    private TimePickerView mTimePicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_initiateameeting);
        initView();
        titleText.setText("发起会议");
        // 每次进入都从空的人员开始
        entitiesList = null;
        mName = (EditText) findViewById(R.id.titlename);
        mStartTime = (TextView) findViewById(R.id.starttime);
        mRemark = (EditText) findViewById(R.id.content);
        mSize = (TextView) findViewById(R.id.textsize);
        mPersonGrid = (GridView) findViewById(R.id.gridView1);
        mCycle = (EditText) findViewById(R.id.cycle);
        mAddress = (EditText) findViewById(R.id.address);
        // The adapter starts with the list just set to null; onResume gives it the current list.
        mAdapter = new gviewpersonAdapter(this, entitiesList);
        mPersonGrid.setAdapter(mAdapter);
        mStartTime.setOnClickListener(this);
        findViewById(R.id.mParticipantlayout).setOnClickListener(this);
        findViewById(R.id.mSavebutton).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从人员选择返回时显示所选人员
        mAdapter.setNewData(entitiesList);
        // The label stays empty when no one is chosen, and the save check reads exactly this
        // label.
        mSize.setText(entitiesList == null || entitiesList.isEmpty() ? "" : entitiesList.size() + "人");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.starttime:
                showTimeDialog();
                break;
            case R.id.mParticipantlayout:// 选择人员
                startActivity(new Intent(this, PersonneselectActivity.class));
                break;
            case R.id.mSavebutton:
                // mSize is non-empty only when onResume saw a non-empty entitiesList. addMeeting
                // depends on that to trim its trailing "*".
                if (mName.length() == 0 || mStartTime.length() == 0 || mSize.length() == 0) {
                    CommonUtils.showToast("请填写会议名称/时间/人员");
                } else {
                    addMeeting();
                }
                break;
            default:
                break;
        }
    }

    private void showTimeDialog() {
        if (mTimePicker == null) {
            // Built once and reused on later taps. Its listener writes the chosen date into
            // mStartTime.
            mTimePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
            mTimePicker.setCyclic(false);
            mTimePicker.setCancelable(true);
            mTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    // The date is written as year-month-day with zero padding, for example
                    // "yyyy-MM-dd" yields four digits, two and two.
                    mStartTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                }
            });
        }
        // Reset to today on every open, so the wheels do not remember the last pick.
        mTimePicker.setTime(new Date());
        mTimePicker.show();
    }

    /**
     * 参会人员 ID 以 "*" 连接，与发起通知相同
     */
    private void addMeeting() {
        String users = "";
        for (EmployeeEntity entity : entitiesList) {
            // IDs 5 and 8 build "5*8*". The substring below then drops the last character, giving
            // "5*8".
            users = users + entity.ID + "*";
        }
        // Needs at least one entity, or the length would be −1. The mSize check in onClick
        // guarantees one.
        users = users.substring(0, users.length() - 1);
        // 会议内容编码后发送（列表与明细解码显示），内容中的逗号不会拆开参数
        String remark = mRemark.getText().toString();
        try {
            remark = URLEncoder.encode(remark, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 总是可用
        }
        Message msg = new Message();
        // The tag travels with the message so the handler can tell which request answered.
        msg.arg1 = ADDMEETING;
        msg.setTarget(mHandler);
        API.AddMeeting(msg, mName.getText().toString(), mStartTime.getText().toString(), remark,
                users, mCycle.getText().toString(), mAddress.getText().toString());
    }

    /**
     * what：1 成功，2 失败，3 开始请求，4 无网络
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    clearWaiting();
                    if (msg.arg1 == ADDMEETING) {
                        // obj may be null or carry an empty msg; either case falls back to the
                        // default success text.
                        BaseEntity entity = (BaseEntity) msg.obj;
                        CommonUtils.showToast(entity == null || TextUtils.isEmpty(entity.msg) ? "发起成功" : entity.msg);
                        finish();
                    }
                    break;
                case 2:
                    clearWaiting();
                    String error = "发起失败";
                    // Any other obj keeps the default failure text. A BaseEntity supplies its
                    // error first and its msg otherwise.
                    if (msg.obj instanceof BaseEntity) {
                        BaseEntity entity = (BaseEntity) msg.obj;
                        error = !TextUtils.isEmpty(entity.error) ? entity.error : entity.msg;
                    }
                    CommonUtils.showToast(error);
                    break;
                case 3:
                    showWaiting();
                    break;
                case 4:
                    clearWaiting();
                    CommonUtils.showToast(R.string.network_error);
                    break;
                default:
                    break;
            }
        }
    };
}
