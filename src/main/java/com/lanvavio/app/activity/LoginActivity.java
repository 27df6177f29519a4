/*
 * Runs the login screen: it restores saved credentials into the form, sends the login request, and
 * routes the user on the reply. Each request is a Message whose arg1 names the request kind and
 * whose target is mHandler. mHandler branches first on msg.what and then on arg1. On a successful
 * login it stores the user in preferences, opens the reset-password, change-notice or home screen,
 * and fetches the project list. When the server asks for a job change, it loads the user's jobs,
 * lets one be chosen as default, saves it, and then calls login() again.
 */
package com.lanvavio.app.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.umeng.analytics.MobclickAgent;
import com.lanvavio.app.App;
import com.lanvavio.app.adapter.SingleChoiceJobAdapter2;
import com.lanvavio.app.base.BaseActivity;
import com.lanvavio.app.constant.Constant;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.BaseNetDataEntity2;
import com.lanvavio.app.mode.LoginDataEntity;
import com.lanvavio.app.mode.OfficeEntity;
import com.lanvavio.app.mode.ProjectEntity;
import com.lanvavio.app.mode.User;
import com.lanvavio.app.mode.bean.HxUserInfoEntity;
import com.lanvavio.app.util.CheckVersionControl;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.DeviceUtil;
import com.lanvavio.app.util.DeviceUuidFactory;
import com.lanvavio.app.util.InternetUtil;
import com.lanvavio.app.util.L;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.StringUtils;
import com.lanvavio.app.util.ToastUtil;
import com.lanvavio.app.widget.CommAlertDialog;
import com.lanvavio.app.widget.CommChoiceDialog;
import com.lanvavio.app.widget.DialogButtonsListener;
import com.lanvavio.app.widget.UserNameEditTextView;
import com.lanvavio.app.widget.dialog.NoticeDialog;

import java.util.ArrayList;

public class LoginActivity extends BaseActivity {

    /**
     * arg1 tag for the jobs-by-username request; its reply fills mlist and opens the job dialog.
     */
    private static final int GETUSERNAME = 0x1113;
    /**
     * arg1 tag for the default-job update; its successful reply triggers a second login().
     */
    private static final int UpdateDefaultJob = 0x1114;
    /**
     * The same five permissions that login() checks one by one; they are all requested together
     * with request code 1 when any is missing.
     */
    private static String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.SEND_SMS,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE};

    private UserNameEditTextView usernameText;
    private CheckBox savepassBox;
    private Button loginbutton;
    private EditText passwordEdit;
    private Context context = this;
    private TextView forgetpass;
    /**
     * Holds the "login" extra; 0 means the session was ended by a login elsewhere, and that shows
     * the toast in onCreate.
     */
    private int toast;
    private LinearLayout ll_cb;
    private TextView versioncode;
    /**
     * Checked in mHandler so the login button is made clickable again for every login reply except
     * the request-started message.
     */
    private final int LOGIN = 0x0015;
    private static final int GETLIST = 0x0011;
    /**
     * Jobs shown in the switch-job dialog; replaced wholesale by each GETUSERNAME reply, and its
     * isSelected flags are read by the dialog's OK handler.
     */
    private ArrayList<OfficeEntity.Office> mlist = new ArrayList<>();
    /**
     * Built on first use and then reused, so text typed into it earlier stays when it is shown
     * again.
     */
    private CommAlertDialog changePassDialog;
    private static final int CHANGE_USER_NAME = 0x0017;

    /**
     * @param context
     * @param flag    登录标识：没有传递任何值，还是进入LoginActivity
     */
    public static void start(Context context, int flag) {
        Intent intent = new Intent(context,
                LoginActivity.class);
        // NEW_TASK lets a non-Activity context start this screen; combined with CLEAR_TASK it
        // empties the existing task so login becomes the only screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("login", flag);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        initView();
        // Runs on every creation, so session keys from the previous user are blanked before a new
        // login can write them again.
        cleanUserData();


        // Defaults to 1 when no extra was passed, so only an explicit 0 from start() shows the
        // toast.
        toast = getIntent().getIntExtra("login", 1);//获取被，被退出的信息
        if (toast == 0) {
            CommonUtils.showToast("您的账号已在另一台设备登录，请重新登录 ");
        }
        CheckVersionControl.checkVersion(this, false);
        // Must come before the preference reads below, because savepassBox, usernameText and
        // passwordEdit stay null until it runs.
        findViewByIds();
        boolean issetup = PreferencesUtils.getBoolean(this, "issetup");
        String name = PreferencesUtils.getString(this, "name", "");
        String pwd = PreferencesUtils.getString(this, "pwd", "");
        savepassBox.setChecked(issetup);
        if (issetup) {
            usernameText.setText(name);
            passwordEdit.setText(pwd);
        } else {
            usernameText.setText("");
            passwordEdit.setText("");
        }
        versioncode.setText(Constant.VER_NAME + " | 版本" + CommonUtils.configureGetVersionCode(this));

    }

    /**
     * 清除原来缓存的用户信息
     */
    private void cleanUserData() {
        // Keys are set to empty strings rather than removed; group, project-id and
        // isshow_clientpool keys written by saveUserData are not touched here.
        PreferencesUtils.putString("brarefenUserid", "");
        PreferencesUtils.putString("brarefenUserCookies", "");
        PreferencesUtils.putString("brarefenJobType", "");
        PreferencesUtils.putString("BRAREFEN_USER_PHONE", "");
        PreferencesUtils.putString("employeestatus", "");
        PreferencesUtils.putString("brarefenIntentProject", "");
        PreferencesUtils.putString("workspaceName", "");
        PreferencesUtils.putString("workspaceId", "");
    }

    private void findViewByIds() {

        usernameText = (UserNameEditTextView) findViewById(R.id.editname);
        savepassBox = (CheckBox) findViewById(R.id.savepass);
        loginbutton = (Button) findViewById(R.id.loginbutton);
        passwordEdit = (EditText) findViewById(R.id.password);
        forgetpass = (TextView) findViewById(R.id.forgetpass);
        ll_cb = (LinearLayout) findViewById(R.id.ll_cb);
        versioncode = (TextView) findViewById(R.id.versioncode);

        //点击保存密码事件
        ll_cb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (savepassBox.isChecked()) {
                    savepassBox.setChecked(false);
                } else {
                    savepassBox.setChecked(true);
                }

            }
        });
        loginbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });

        forgetpass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showForgetPassDialog();
            }
        });
    }

    private void showForgetPassDialog() {
        // The dialog and its listener are created only once; later calls go straight to show().
        if (changePassDialog == null) {
            changePassDialog = new CommAlertDialog(this);
            changePassDialog.setTitleTv(R.string.changepass);
            ViewGroup viewGroup = (ViewGroup) getLayoutInflater().inflate(R.layout.overset_pass, null);
            final EditText userNameEdit = (EditText) viewGroup.findViewById(R.id.over_pwd_user_number);
            final EditText phoneNumEdit = (EditText) viewGroup.findViewById(R.id.over_pwd_phone_number);
            changePassDialog.setContentLayout(viewGroup);
            changePassDialog.setCancelable(false);
            changePassDialog.setButtonsListener(new DialogButtonsListener() {
                @Override
                public void onOKClick() {
                    String userNamae = userNameEdit.getText().toString();
                    String phoneNum = phoneNumEdit.getText().toString();
                    if (TextUtils.isEmpty(userNamae)) {
                        CommonUtils.showToast(R.string.toast_userName_error);
                        return;
                    }
                    if (TextUtils.isEmpty(phoneNum)) {
                        CommonUtils.showToast(R.string.toast_phneNum_empty);
                        return;
                    }
                    // Accepts 11 to 15 characters inclusive; for example 10 digits is rejected and
                    // 11 passes.
                    if (phoneNum.length() < 11||phoneNum.length()>15) {
                        CommonUtils.showToast(R.string.toast_phoneFormat_error);
                        return;
                    }

                    // Arguments go phone first here, while forgetPass passes the username before
                    // the phone to the API.
                    forgetPass(phoneNum,userNamae);
                }

                @Override
                public void onCancleClick() {
                    changePassDialog.dismiss();
                }
            });
        }

        changePassDialog.show();
    }

    private void forgetPass(String phoneNum, String username) {
        // The reply reaches mHandler with arg1 CHANGE_USER_NAME; a what of 2 shows the server
        // message and a what of 1 closes the dialog.
        Message message = new Message();
        message.arg1 = CHANGE_USER_NAME;
        message.setTarget(mHandler);
        API.forgetPass(message, username, phoneNum);
    }

    private void login() {
        Message message = new Message();
        message.arg1 = LOGIN;
        message.setTarget(mHandler);
        String username = usernameText.getText().toString();
        // Only the password is URL-encoded; an empty field stays empty after encoding, so the
        // check below still catches it.
        String password = Uri.encode(passwordEdit.getText().toString());
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            CommonUtils.showToast("用户名或密码不能为空！");
            return;
        }
        int permission1 = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission2 = ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        int permission3 = ActivityCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS);
        int permission4 = ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);

        int permission5 = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);

        // Every one of the five permissions must be granted. Otherwise they are requested and the
        // method returns without sending, so the user has to tap login again after granting.
        if (permission1 == PackageManager.PERMISSION_GRANTED && permission2 == PackageManager.PERMISSION_GRANTED && permission3 == PackageManager.PERMISSION_GRANTED && permission4 == PackageManager.PERMISSION_GRANTED && permission5 == PackageManager.PERMISSION_GRANTED) {
            API.Login(message,
                    username,
                    password,
                    "" + CommonUtils.configureGetVersionCode(this),
                    InternetUtil.getIPAddress(this),
                    InternetUtil.getNetWorkStatus(this),
                    "Android" + DeviceUtil.getBuildVersion(),
                    DeviceUtil.getPhoneModel(),
                    "2",
                    new DeviceUuidFactory(this).getUuid());
        } else {
            ActivityCompat.requestPermissions(((Activity) context),
                    PERMISSIONS,
                    1);
            return;
        }
    }

    /**
     * Stores the login and the user first, then routes: pwdisfalse "1" goes to reset password; a
     * dayover from 0 to 3 also goes there; ischangesb "1" goes to the change notice; otherwise
     * home. Only the home path finishes this screen.
     */
    public void setBackData(User user) {
        saveLoginData(user);
        //保存用户登录信息
        saveUserData(user);
        int dayover = StringUtils.getValue(user.dayover);
        if ("1".equals(user.pwdisfalse)) {
            Intent intent = new Intent(this, ResetPasswordActivity.class);
            intent.putExtra("key_user_info", user);
            startActivity(intent);
            return;
        }
        // Equivalent to 0 <= dayover <= 3. For example, a dayover of 3 forces a reset, while 4 or
        // -1 falls through.
        if (dayover == 0 || (dayover > 0 && dayover < 4)) {
            Intent intent = new Intent(this, ResetPasswordActivity.class);
            intent.putExtra("key_user_info", user);
            startActivity(intent);
            return;
        }
        if ("1".equals(user.ischangesb)) {
            Intent intent = new Intent(this, LoginNotifyActivity.class);

            intent.putExtra("key_user_info", user);
            startActivity(intent);
            return;
        }
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    /**
     * Shows a single-choice job list on the projectname view using mlist.
     */
    private void initDialog() {
        TextView textView = (TextView) findViewById(R.id.projectname);
        CommChoiceDialog.showDialog(textView, "切换岗位", null, new SingleChoiceJobAdapter2(this, mlist), this, new DialogButtonsListener() {
            @Override
            public void onOKClick() {
                // OK takes the first selected job. It sends an update only when that job is not
                // already the default. Leaving the preselected default ticked, or ticking nothing,
                // only shows a toast.
                OfficeEntity.Office selectOffice = null;
                for (OfficeEntity.Office office : mlist) {
                    if (office.isSelected) {
                        selectOffice = office;
                        break;
                    }
                }
                if (selectOffice != null && !"1".equals(selectOffice.IsDefaultJob)) {
                    UpdateDefaultJob(selectOffice);
                } else {
                    ToastUtil.makeShortText(LoginActivity.this, "请选择默认岗位");
                }
            }

            @Override
            public void onCancleClick() {

            }
        });
    }

    /**
     * Overrides dispatchMessage rather than handleMessage, so every message sent to this handler
     * passes through this logic.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            L.v(TAG, "dispatchMessage", msg.what);
            if (msg.arg1 == LOGIN && msg.what != 3) {
                loginbutton.setClickable(true);
            }
            switch (msg.what) {
                // 3 marks a request start and 4 a network failure. 2 carries replies that the
                // LOGIN branch treats as rejections, and 1 carries successful data.
                case 3://发起请求
                    showWaiting();
                    break;

                case 4://失败或者错误
                    //在这里处理网络请求失败或者错误信息
                    clearWaiting();
                    CommonUtils.showToast(R.string.network_error);
                    break;

                case 2://返回成功
                    //在这里处理网络请求的返回信息
                    clearWaiting();
                    switch (msg.arg1) {
                        case LOGIN:
                            try {
                                LoginDataEntity entity = (LoginDataEntity) msg.obj;
                                loginbutton.setClickable(true);
                                // Checked in order: lock flag first, then more than 3 wrong tries,
                                // then 1 to 3 tries. For example, WrongTimes "2" opens the type-2
                                // notice, whose OK opens the forgot-password dialog. Then comes
                                // the job-change flag, and finally the server error text.
                                if ("1".equals(entity.IsLock)) {
                                    new NoticeDialog(LoginActivity.this, 1, entity.error, null).show();
                                } else if (StringUtils.getValue(entity.WrongTimes) > 3) {
                                    new NoticeDialog(LoginActivity.this, 1, "您的密码输出3次以上，设备已锁定", null).show();
                                } else if (StringUtils.getValue(entity.WrongTimes) > 0 && StringUtils.getValue(entity.WrongTimes) < 4) {
                                    new NoticeDialog(LoginActivity.this, 2, entity.WrongTimes, new NoticeDialog.OnButtonClickListener() {
                                        @Override
                                        public void OnOkClick() {
                                            showForgetPassDialog();
                                        }
                                    }).show();
                                } else if ("1".equals(entity.IsChangeJob)) {
                                    GetJobsListByUName();
                                } else {
                                    ToastUtil.makeShortText(App.getContext(), entity.error);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case CHANGE_USER_NAME:
                            BaseEntity baseEntity = (BaseEntity) msg.obj;
                            // In this branch the forgot-password dialog stays open so the user can
                            // correct the input.
                            CommonUtils.showToast(baseEntity.msg);

                    }
                    break;

                case 1://数据返回成功

                    if (msg.arg1 == LOGIN) {
                        User userEntity = (User) ((LoginDataEntity) msg.obj).data;
                        // A null user only shows a toast, but GetOfficesList still runs in both
                        // cases, even after setBackData has started another screen.
                        if (userEntity != null) {
                            HxUserInfoEntity.setUserEntity(null);
                            setBackData(userEntity);
                        } else {
                            CommonUtils.showToast("用户名/密码错误，请联系管理员！");
                        }
                        //获取工号项目信息
                        GetOfficesList();

                    } else if (msg.arg1 == CHANGE_USER_NAME) {
                        if (changePassDialog != null) {
                            changePassDialog.dismiss();
                        }
                        CommonUtils.showToast("重置密码成功");
                    } else if (msg.arg1 == GETUSERNAME) {

                        OfficeEntity officeEntity = (OfficeEntity) msg.obj;

                        // Jobs whose IsDefaultJob is "1" are preselected, so the dialog opens with
                        // the current default ticked.
                        mlist = officeEntity.Data;
                        for (OfficeEntity.Office office : mlist) {

                            if ("1".equals(office.IsDefaultJob)) {
                                office.isSelected = true;
                            }
                        }
                        initDialog();
                    } else if (msg.arg1 == UpdateDefaultJob) {
                        ToastUtil.makeShortText(LoginActivity.this, "岗位设置成功");

                        // Logs in again with whatever the fields hold now, including the
                        // permission check.
                        login();
                    } else if (msg.arg1 == GETLIST) {
                        BaseNetDataEntity2 dataEntity = (BaseNetDataEntity2) msg.obj;

                        // Joins project names and ids with "&&" and drops the trailing separator;
                        // the first project is also stored as the intent project. For example,
                        // A(7) and B(9) give "A&&B" and "7&&9". An empty list stores two empty
                        // strings.
                        if (dataEntity.data != null) {
                            String workspaceName = "";
                            String workspaceIds = "";
                            for (int i = 0; i < ((ArrayList) dataEntity.data).size(); i++) {
                                workspaceName += ((ProjectEntity) ((ArrayList) dataEntity.data).get(i)).Projectname + "&&";
                                if (i == 0) {
                                    PreferencesUtils.
                                            putString("brarefenIntentProject", ((ProjectEntity) ((ArrayList) dataEntity.data).get(i)).Projectname);
                                    PreferencesUtils.
                                            putString("brarefenIntentProject_id", ((ProjectEntity) ((ArrayList) dataEntity.data).get(i)).Projectid);
                                }
                                workspaceIds += ((ProjectEntity) ((ArrayList) dataEntity.data).get(i)).Projectid + "&&";
                            }
                            // workspaceName is non-empty exactly when the list had at least one
                            // entry, so both strings are cut only when each ends in "&&".
                            if (!TextUtils.isEmpty(workspaceName)) {

                                workspaceName = workspaceName.substring(0, workspaceName.length() - 2);

                                workspaceIds = workspaceIds.substring(0, workspaceIds.length() - 2);
                            }
                            PreferencesUtils.putString("workspaceName", workspaceName);
                            PreferencesUtils.putString("workspaceId", workspaceIds);
                        }
                    }
                    // Removes the waiting indicator started by the what == 3 message for success
                    // replies.
                    clearWaiting();
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Finishes the screen, yet still passes the key to super.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void saveLoginData(User user) {
        // Stores the raw field text, not the encoded form login() sends, so it can be put straight
        // back into the field on the next start.
        if (savepassBox.isChecked()) {
            PreferencesUtils.putString("name", usernameText.getText());
            PreferencesUtils.putString("pwd", passwordEdit.getText().toString());
            PreferencesUtils.putBoolean(App.getContext(), "issetup", true);//保存密码
        } else {
            // 清空密码
            PreferencesUtils.putString("name", "");
            PreferencesUtils.putString("pwd", "");
            PreferencesUtils.putBoolean(App.getContext(), "issetup", false);
        }
    }
    /**
     * 保存个人信息
     *
     * @param userEntity
     */
    private void saveUserData(User userEntity) {

        // A null user leaves the preferences blanked by cleanUserData untouched.
        if (null == userEntity) {
            L.e(TAG, "saveUserData", "null == user");
            return;
        }
        PreferencesUtils.putString("brarefenUserid", userEntity.id);//userid
        PreferencesUtils.putString("brarefenUserCookies", userEntity.Cookieid);//cookies
        PreferencesUtils.putString("brarefenJobType", userEntity.jobtype);//岗位
        PreferencesUtils.putString("BRAREFEN_USER_PHONE", userEntity.phone);//保存用户电话低啊
        PreferencesUtils.putString("employeestatus", userEntity.employeestatus);//保存员工状态

        PreferencesUtils.putString("brarefen_group_id", userEntity.GroupID);//保存组id
        PreferencesUtils.putString("brarefen_group_type", userEntity.GroupType);//保存组type
        PreferencesUtils.putString("brarefen_project_id", userEntity.ProjectID);//默认项目id
        // When IsShow is null, any previously stored value stays in place.
        if (userEntity.IsShow != null) {
            PreferencesUtils.putString("isshow_clientpool", userEntity.IsShow);
        }

    }

    /**
     * 获取组织机构信息列表
     */
    public void GetOfficesList() {
        Message message = new Message();
        message.arg1 = GETLIST;
        message.setTarget(mHandler);

        // Its reply arrives as what 1 with arg1 GETLIST and fills workspaceName and workspaceId.
        API.getProjectInfo(message);
    }


    /**
     * 通过用户名获取岗位信息
     */
    public void GetJobsListByUName() {
        // Uses the current username field, so an edit made after the first login attempt changes
        // whose jobs are fetched.
        String uname = usernameText.getText().toString();
        Message message = new Message();
        message.arg1 = GETUSERNAME;
        message.setTarget(mHandler);
        API.GetJobsListByUName(message, uname);
    }

    public void UpdateDefaultJob(OfficeEntity.Office office) {
        String uname = usernameText.getText().toString();
        Message message = new Message();
        message.arg1 = UpdateDefaultJob;
        message.setTarget(mHandler);
        // Sends the chosen job's ID; a successful reply shows a toast and triggers login() again.
        API.UpdateDefaultJobByUName(message, office.ID, uname);
    }

    @Override
    public void onResume() {
        super.onResume();

        // MobclickAgent calls are paired across onResume and onPause so the screen's visible time
        // can be tracked.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }
}
