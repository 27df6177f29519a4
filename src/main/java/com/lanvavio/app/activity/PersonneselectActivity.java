/*
 * Loads notice groups and their users from the server and shows them in an expandable list so the
 * user can tick people. onCreate binds the views, then getUserInfo posts a request tagged
 * GETUSER_INFO whose reply lands in mHandler. On a good reply, mHandler stores the
 * SelectuserEntity and builds the adapter from its GroupList. Pressing the button gathers every
 * checked EmployeeEntity across all groups, hands the list to InitiateAmeetingActivity and closes.
 * groupListEntity is the state the handler and onClick share, so the button does nothing until the
 * first reply has arrived.
 */
package com.lanvavio.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.brarefen.websocket.R;
import com.umeng.analytics.MobclickAgent;
import com.lanvavio.app.adapter.PersonselectAdapter;
import com.lanvavio.app.base.BaseActivity;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.EmployeeEntity;
import com.lanvavio.app.mode.SelectuserEntity;
import com.lanvavio.app.mode.UserMessage;
import com.lanvavio.app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonneselectActivity extends BaseActivity implements View.OnClickListener {


    private ExpandableListView expandableListView;

    private PersonselectAdapter myExpandableListAdapter;

    private Context mContext;

    private LinearLayout backlayout;

    public boolean isactivity = true;

    /**
     * Holds the last loaded result. It stays null until a reply arrives, which is what makes the
     * confirm button a no-op before loading.
     */
    private SelectuserEntity groupListEntity;

    /**
     * Request tag carried in Message.arg1, so the handler can tell this reply apart from others.
     */
    private static final int GETUSER_INFO = 291; //获取通知人员组

    private Button button;

    private EmployeeEntity selectedemployeeEntity;

    private EmployeeEntity searchEmployeeItem;
    private ViewGroup footView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personneselect);

        mContext = this;
        setid();
        getUserInfo();
    }

    public void setid() {
        backlayout = (LinearLayout) this.findViewById(R.id.backlayout6);
        button = (Button) findViewById(R.id.button);
        button.setOnClickListener(this);
        backlayout.setOnClickListener(this);
        expandableListView = (ExpandableListView) findViewById(R.id.expandlist);
    }

    /**
     * Builds a new adapter over the same UserMessage objects that onClick later walks, so the
     * isChecked flags read there are the ones on these rows.
     */
    private void setExpandListWithData(SelectuserEntity groupListEntity) {
        this.groupListEntity = groupListEntity;
        myExpandableListAdapter = new PersonselectAdapter(mContext, this.groupListEntity.GroupList);
        expandableListView.setAdapter(myExpandableListAdapter);
    }

    /**
     * The handler is set as the target so the API can deliver its reply there, and arg1 carries
     * the tag the handler switches on.
     */
    private void getUserInfo() {
        Message msg = new Message();
        msg.arg1 = GETUSER_INFO;
        msg.setTarget(mHandler);
        API.getNoticeTeamsUsers(msg);
    }

    /**
     * msg.what picks the outcome: 1 brings data in obj, 2 an error, and 3 and 4 show and clear the
     * waiting indicator. arg1 is the tag set when the request was built.
     */
    Handler mHandler = new Handler() {
        private SelectuserEntity baseNetDataEntity;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        switch (msg.arg1) {
                            case GETUSER_INFO: {
                                this.baseNetDataEntity = (SelectuserEntity) msg.obj;
                                {
                                    PersonneselectActivity.this.expandableListView.removeFooterView(PersonneselectActivity.this.footView);
                                    if (this.baseNetDataEntity != null) {

                                        PersonneselectActivity.this.setExpandListWithData(this.baseNetDataEntity);
                                    }
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }
                    // The indicator is cleared for every what==1 message, even when obj was null
                    // or the tag was not recognised.
                    clearWaiting();
                    break;
                case 2:


                    clearWaiting();
                    if (msg.obj != null && (msg.obj instanceof BaseEntity)) {
                        BaseEntity baseentity = ((BaseEntity) msg.obj);
                        // A non-empty error field is shown in preference to msg. Without a
                        // BaseEntity the fallback toast depends on the request tag.
                        if (!TextUtils.isEmpty(baseentity.error)) CommonUtils.showToast(((BaseEntity) msg.obj).error);
                        else CommonUtils.showToast(((BaseEntity) msg.obj).msg);
                    } else {
                        if (msg.arg1 == GETUSER_INFO) CommonUtils.showToast("获取通知失败");
                        else CommonUtils.showToast("网络请求失败，请重试");
                    }
                    break;
                case 3:
                    showWaiting();
                    break;
                case 4:
                    clearWaiting();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backlayout6) {
            finish();
        }
        // Returns early while no result is stored, so a tap before loading neither collects
        // anything nor closes the screen.
        if (view.getId() == R.id.button) {
            if (groupListEntity == null) {
                return;
            }
            // Walks every group and every user in list order. Someone who appears in two groups
            // and is ticked in both is added twice.
            List<EmployeeEntity> entites = new ArrayList<EmployeeEntity>();
            for (UserMessage userMessage : groupListEntity.GroupList) {
                List<EmployeeEntity> employeeList = userMessage.UserList;
                for (EmployeeEntity employeeEntitydg : employeeList) {
                    if (employeeEntitydg.isChecked) {
                        entites.add(employeeEntitydg);
                        Log.d("entites", entites.get(0).EmployeeName);
                    }
                }
            }
            // Passes the selection through a static field rather than a result Intent. An empty
            // list is still assigned when nothing is ticked.
            InitiateAmeetingActivity.entitiesList = entites;
            finish();
        }
    }

    /**
     * Starts the analytics session that is ended in onPause.
     */
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
