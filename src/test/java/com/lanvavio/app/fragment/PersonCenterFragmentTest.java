package com.lanvavio.app.fragment;

import static com.lanvavio.app.AppTestSupport.current;
import static com.lanvavio.app.AppTestSupport.tap;
import static com.lanvavio.app.AppTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;

import com.brarefen.websocket.R;
import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.HomeActivity;
import com.lanvavio.app.activity.LoginActivity;
import com.lanvavio.app.service.LocalService;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 我的: the profile (H1) and log-out (A9). */
@RunWith(RobolectricTestRunner.class)
public class PersonCenterFragmentTest {

    @Before
    public void backend() {
        AppTestSupport.startBackend();
    }

    /** Makes the home screen the top of the running task, which the app's dialogs check before they show. */
    static void foreground(Activity activity) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = activity.getComponentName();
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    private static HomeActivity personCentre(String user) throws Exception {
        HomeActivity home = AppTestSupport.loginAs(user, "a123456");
        foreground(home);
        tap(home, "我的");
        assertEquals(PersonCenterFragment.class, current(home).getClass());
        return home;
    }

    /** H1: 我的 shows the user's name, job, phone, project, team and unit. */
    @Test
    public void profileShowsTheUser() throws Exception {
        HomeActivity home = personCentre("zhangwei");
        AppTestSupport.waitFor("the profile", () -> visibleTexts(current(home).getView()).contains("张伟"));
        assertEquals(Arrays.asList("张伟", "置业顾问", "13800000001", "滨江壹号", "滨江销售一组", "滨江壹号项目部"),
                visibleTexts(current(home).getView()).subList(1, 7));
    }

    /** A9: 退出登录 → 确定 stops the message service, logs out at the backend and returns to the login screen. */
    @Test
    public void logOutReturnsToTheLoginScreen() throws Exception {
        HomeActivity home = personCentre("zhangwei");
        tap(home, "退出登录");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains("确定要退出登录吗？"));
        dialog.findViewById(R.id.btnConfirm).performClick();
        AppTestSupport.waitFor("the login screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(LocalService.class.getName(), shadowOf(home).getNextStoppedService().getComponent().getClassName());
        assertTrue(!dialog.isShowing());
    }
}
