/*
 * Hosts the main screen: a bottom tab bar whose three positions swap fragments into the
 * fragmentlayout container. The fragment for each tab is chosen from the user type and, for tab 1,
 * from a stored preference. At creation it also starts LocalService and sends two API requests,
 * and the shared mHandler stores their replies in preferences. For one user type it asks for
 * notice counts on every resume and shows or hides a red dot on the tab bar. Each request method
 * tags its Message in arg1, and mHandler routes replies by that tag; the selected tab survives
 * recreation through the saved instance state.
 */
package com.lanvavio.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.brarefen.websocket.R;
import com.umeng.analytics.MobclickAgent;
import com.lanvavio.app.base.BaseActivity;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.constant.Constant;
import com.lanvavio.app.fragment.DataPadFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.fragment.HomeFragment;
import com.lanvavio.app.fragment.HomeFragment_Daquzongjian;
import com.lanvavio.app.fragment.HomeFragment_JiedaiGuwen;
import com.lanvavio.app.fragment.HomeFragment_cehuag;
import com.lanvavio.app.fragment.HomeFragment_fenjie;
import com.lanvavio.app.fragment.HomeFragment_fenxiao;
import com.lanvavio.app.fragment.HomeFragment_fenxiao_zhuguan;
import com.lanvavio.app.fragment.HomeFragment_pianquzongjian;
import com.lanvavio.app.fragment.HomeFragment_zhuguan;
import com.lanvavio.app.fragment.HomeFragment_zongjian;
import com.lanvavio.app.fragment.NewMsgFragment;
import com.lanvavio.app.fragment.PersonCenterFragment;
import com.lanvavio.app.fragment.main.DataPadForManagerFragment;
import com.lanvavio.app.fragment.marktingmanager.NewMainFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseAttributeEntity;
import com.lanvavio.app.mode.BaseNetDataEntity;
import com.lanvavio.app.mode.User;
import com.lanvavio.app.mode.bean.NoticeMsgBean;
import com.lanvavio.app.mode.entity.NoticeNumber;
import com.lanvavio.app.service.LocalService;
import com.lanvavio.app.util.BrarefenUtil;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.view.BottomTabLayout;

public class HomeActivity extends BaseActivity {
    /**
     * Request tags placed in Message.arg1; they must stay distinct from each other because case 1
     * of mHandler decides which reply it holds only by comparing arg1 with them.
     */
    private static final int GETLIST = 0x11;
    private static final int RESOURCEFYXK = 0x14;
    private static final int GETNOTICEDATA = 0X79;
    private BottomTabLayout bottomBar;
    /**
     * Cached once in onCreate and used for the bar layout and for tab 1; showMainFragment and
     * onResume read the type afresh from BrarefenUtil instead.
     */
    private int userType;
    //存储当前选择的按钮，默认首页
    private int currentButton = 0;

    /**
     * Launch helper that puts the given user into the intent under the key userInfo before
     * starting this activity.
     */
    public static void start(Context context, User user) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("userInfo", user);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Restore the tab before findViews runs, because findViews loads the fragment for
        // currentButton; on a fresh start it stays 0, the home tab.
        if (savedInstanceState != null) {
            currentButton = savedInstanceState.getInt("currentButton");
        }

        // Must be read before findViews, which picks the bar layout and the tab fragments from it.
        userType = BrarefenUtil.getUserType();

        findViews();
        startLocalService();
        getJobAttributeByUID();

        getShowFYXKUrl();
    }

    private void startLocalService() {
        Intent intent = new Intent(this, LocalService.class);
        startService(intent);
    }

    private void findViews() {
        bottomBar = (BottomTabLayout) findViewById(R.id.bottom_tab);
        // Only JobType18 gets layout 2; every other type, including types that showMainFragment
        // has no case for, gets layout 1.
        if (userType == Constant.JobType18) {
            bottomBar.setLayoutType(2);
        } else {
            bottomBar.setLayoutType(1);
        }
        // The initial tab is highlighted and loaded explicitly here; the listener registered below
        // handles only later taps.
        bottomBar.setCurrentItem(currentButton);
        selectFragment(currentButton);

        bottomBar.setOnBottomClickListener(new BottomTabLayout.OnBottomItemClickListener() {
            @Override
            public void OnBottomClick(int position) {
                selectFragment(position);
            }
        });
    }

    private void selectFragment(int position) {
        currentButton = position;
        // These shared static maps are emptied on every tab change, including the initial
        // selection from findViews, so nothing stored in them survives switching tabs.
        Constant.hashMap1.clear();
        Constant.hashMap2.clear();
        // Positions other than 0, 1 and 2 only update currentButton and clear the maps, leaving
        // the container unchanged.
        if (position == 0) {
            showMainFragment();
        } else if (position == 1) {
            // JobType18 is checked first and ignores this preference; otherwise the manager data
            // pad is used only when the value is exactly "1" and the cached type is 4, 5 or 6,
            // e.g. type 5 with "1" gets DataPadForManagerFragment, type 5 with "0" or no value
            // gets DataPadFragment.
            String isshow_clientpool = PreferencesUtils.getString("isshow_clientpool");
            if (userType == Constant.JobType18) {
                FragmentManager.setMainFragmentWithStr(this, NewMsgFragment.class.getName(), R.id.fragmentlayout);
            } else {
                if (!TextUtils.isEmpty(isshow_clientpool) && isshow_clientpool.equals("1") && (userType == 4 || userType == 5 || userType == 6)) {
                    FragmentManager.setMainFragmentWithStr(this, DataPadForManagerFragment.class.getName(), R.id.fragmentlayout);
                } else {
                    FragmentManager.setMainFragmentWithStr(this, DataPadFragment.class.getName(), R.id.fragmentlayout);
                }
            }
        } else if (position == 2) {
            FragmentManager.setMainFragmentWithStr(this, PersonCenterFragment.class.getName(), R.id.fragmentlayout);

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate so a recreated activity reopens the same tab.
        outState.putInt("currentButton", currentButton);
    }

    private void showMainFragment() {
        Log.d("getUserType", BrarefenUtil.getUserType() + "");
        // Types without a case, such as 3 or 10, fall to default and leave whatever fragment is
        // already in the container.
        switch (BrarefenUtil.getUserType()) {
            case 0:
                FragmentManager.setMainFragmentWithStr(this, HomeFragment.class.getName(), R.id.fragmentlayout);
                break;
            case 1:
                FragmentManager.setMainFragmentWithStr(this, HomeFragment_fenjie.class.getName(), R.id.fragmentlayout);
                break;
            case 2:
                FragmentManager.setMainFragmentWithStr(this, HomeFragment_zhuguan.class.getName(), R.id.fragmentlayout);
                break;
            case 4:
                FragmentManager.setMainFragmentWithStr(this, HomeFragment_zongjian.class.getName(), R.id.fragmentlayout);
                break;
            case 5:
                FragmentManager.setMainFragmentWithStr(this, HomeFragment_pianquzongjian.class.getName(), R.id.fragmentlayout);
                break;
            case 6:
                FragmentManager.setMainFragmentWithStr(this, HomeFragment_Daquzongjian.class.getName(), R.id.fragmentlayout);
                break;
            case 7:
                FragmentManager.setMainFragmentWithStr(this, HomeFragment_fenxiao.class.getName(), R.id.fragmentlayout);
                break;
            case 8:
                FragmentManager.setMainFragmentWithStr(this, HomeFragment_fenxiao_zhuguan.class.getName(), R.id.fragmentlayout);
                break;
            case 9:
                FragmentManager.setMainFragmentWithStr(this, HomeFragment_cehuag.class.getName(), R.id.fragmentlayout);
                break;
            case 12:
                FragmentManager.setMainFragmentWithStr(this, HomeFragment_JiedaiGuwen.class.getName(), R.id.fragmentlayout);
                break;
            case Constant.JobType18:
                FragmentManager.setMainFragmentWithStr(this, NewMainFragment.class.getName(), R.id.fragmentlayout);
                break;
            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // With an empty back stack the press does nothing and the activity stays open. Otherwise
        // the current fragment's own onBackPressed runs first, and super.onBackPressed then runs
        // exactly once whether that returns true, returns false or throws, e.g. when the current
        // fragment is not a BaseFragment.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            try {
                if (((BaseFragment) FragmentManager.getCurrentFragment(this)).onBackPressed()) {
                    super.onBackPressed();
                    return;
                }
            } catch (Exception e) {
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Forwards the result to the visible fragment; if that fails the exception is only
            // printed and super still runs.
            FragmentManager.getCurrentFragment(this).onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Notice counts are refreshed on every resume, but only for JobType18, the one type whose
        // tab bar gets layout 2.
        if (BrarefenUtil.getUserType() == Constant.JobType18) {
            requestNotify();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Each request builds a Message targeted at mHandler, tags it in arg1 and hands it to API, so
     * that the reply can be routed by tag in mHandler.
     */
    public void getJobAttributeByUID() {
        Message handlerMessage = new Message();
        handlerMessage.arg1 = GETLIST;
        handlerMessage.setTarget(mHandler);
        API.getJobAttributeByUID(handlerMessage);
    }


    private void getShowFYXKUrl() {
        Message handlerMessage = new Message();
        handlerMessage.arg1 = RESOURCEFYXK;
        handlerMessage.setTarget(mHandler);
        API.getShowProUrl(handlerMessage);
    }

    /**
     * 请求通知信息条数以及前3条标题
     */
    private void requestNotify() {
        Message handlerMessage = new Message();
        handlerMessage.arg1 = GETNOTICEDATA;
        handlerMessage.setTarget(mHandler);
        API.getNoticeNumsAndTop3List(handlerMessage);

    }

    /**
     * 判断是否显示红点
     */
    private boolean adjustNum(String num) {
        // Null or empty counts as no notice, and only the exact text "0" counts as zero: "3"
        // returns true, "0" returns false, and "00" would return true.
        if (TextUtils.isEmpty(num)) {
            return false;
        }
        return !num.equals("0");
    }

    //网络请求返回
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // what 3 shows the waiting indicator and 1, 2 and 4 clear it; only 1 carries a result,
            // which is then dispatched on arg1.
            switch (msg.what) {
                case 1:
                    clearWaiting();
                    if (msg.obj != null) {
                        if (msg.arg1 == GETLIST) {
                            BaseAttributeEntity be = (BaseAttributeEntity) msg.obj;
                            // A reply whose ret is not "1" stores "2" in place of the attribute.
                            if (be.ret.equals("1")) {
                                PreferencesUtils.putString("ATTRIBUTE", be.Attribute);
                            } else {
                                PreferencesUtils.putString("ATTRIBUTE", "2");
                            }
                        } else if (msg.arg1 == RESOURCEFYXK) {
                            BaseNetDataEntity baseNetDataEntity = (BaseNetDataEntity) msg.obj;
                            // Both branches write SHOWFYXKURL, so each reply replaces any earlier
                            // value, with an empty url stored as an empty string.
                            if (!"".equals(baseNetDataEntity.url)) {
                                PreferencesUtils.putString("SHOWFYXKURL", baseNetDataEntity.url);
                            } else {
                                PreferencesUtils.putString("SHOWFYXKURL", "");
                            }

                        } else if (msg.arg1 == GETNOTICEDATA) {
                            NoticeMsgBean bean = (NoticeMsgBean) msg.obj;
                            if (bean.ret.equals("1")) {
                                try {
                                    // Only the first count record is read; an empty or missing
                                    // list throws, and the catch hides the dot. Otherwise the dot
                                    // shows when any of the three counts passes adjustNum. A reply
                                    // whose ret is not "1" leaves the dot as it was.
                                    NoticeNumber noticeNumber = bean.getDataNums().get(0);
                                    if (adjustNum(noticeNumber.getNoticenum()) || adjustNum(noticeNumber.getTodonum()) || adjustNum(noticeNumber.getWarnnum())) {
                                        bottomBar.showNotifyPoint(true);
                                    } else {
                                        bottomBar.showNotifyPoint(false);
                                    }
                                } catch (Exception e) {
                                    bottomBar.showNotifyPoint(false);
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    break;
                case 2:
                    clearWaiting();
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
}
