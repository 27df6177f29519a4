/*
 * Tests the settings page under 我的 against the test backend. settings logs in, makes the home
 * screen foreground, opens 我的 and then 设置, and idles until the page has loaded its jobs twice. The
 * password tests fill the three fields through changePassword and check the toasts, the return to
 * LoginActivity and the logins that follow. The job test switches the default job in a
 * CommChoiceDialog and watches workspaceName in PreferencesUtils. The update test replaces the
 * backend's version record with a copy that has a higher version name, and puts the original back
 * in finally.
 */
package com.lanvavio.app.fragment;

import static com.lanvavio.app.AppTestSupport.current;
import static com.lanvavio.app.AppTestSupport.tap;
import static com.lanvavio.app.AppTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.google.gson.JsonObject;
import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.HomeActivity;
import com.lanvavio.app.activity.LoginActivity;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.widget.CommAlertDialog;
import com.lanvavio.app.widget.CommChoiceDialog;
import com.lanvavio.app.widget.dialog.NoticeDialog;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 我的 → 设置: change password, switch the default job, check for updates. */
@RunWith(RobolectricTestRunner.class)
public class ShezhiFragmentTest {

    @Before
    public void backend() {
        AppTestSupport.startBackend();
    }

    private static HomeActivity settings(String user, String password) throws Exception {
        HomeActivity home = AppTestSupport.loginAs(user, password);
        // The job and upgrade dialogs need the home screen at the top of the task, which
        // foreground sets.
        PersonCenterFragmentTest.foreground(home);
        tap(home, "我的");
        tap(home, "设置");
        assertEquals(ShezhiFragment.class, current(home).getClass());
        // the page loads the jobs when it starts and again when its slide-in ends (300 ms)
        AppTestSupport.idleFor(400);
        AppTestSupport.settle(500);
        return home;
    }

    /** Fills in 修改密码 and taps 确认修改. */
    private static void changePassword(HomeActivity home, String old, String password, String confirm) {
        View page = current(home).getView();
        ((EditText) page.findViewById(R.id.oldpassText)).setText(old);
        ((EditText) page.findViewById(R.id.newpassText)).setText(password);
        ((EditText) page.findViewById(R.id.confirmEdit)).setText(confirm);
        tap(home, "确认修改");
    }

    /** The new password works at the next log-in, the old one fails. */
    @Test
    public void changedPasswordWorksAtTheNextLogin() throws Exception {
        HomeActivity home = settings("gaoyuan", "a123456");
        tap(home, "修改密码");
        assertEquals(ChangepasswordFragment.class, current(home).getClass());
        changePassword(home, "a123456", "c123456", "c123456");
        // A successful change starts LoginActivity, so the test waits for a started activity and
        // then checks the toast.
        AppTestSupport.waitFor("the change", () -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), AppTestSupport.started(home));

        // Logging in with the old password must now bring up the wrong-password NoticeDialog.
        AppTestSupport.typeLogin("gaoyuan", "a123456");
        AppTestSupport.waitFor("the wrong-password dialog", () -> ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        assertEquals(HomeActivity.class, AppTestSupport.loginAs("gaoyuan", "c123456").getClass());
    }

    /** Password change refusals: two new passwords that differ, a wrong old password. */
    @Test
    public void wrongOldOrDifferentNewPasswordsAreRefused() throws Exception {
        HomeActivity home = settings("zhangwei", "a123456");
        tap(home, "修改密码");
        changePassword(home, "a123456", "c123456", "c654321");
        // The mismatch is caught on the page, so its toast is checked at once; the wrong old
        // password needs the backend's answer and is waited for.
        assertEquals("新密码输入不一致！", ShadowToast.getTextOfLatestToast());
        changePassword(home, "b123456", "c123456", "c123456");
        AppTestSupport.waitFor("the refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No activity started, so the user is still logged in after both refusals.
        assertEquals(null, shadowOf(home).peekNextStartedActivity());
    }

    /** 切换岗位 lists the user's jobs; choosing the other one makes it the default with its projects; switching back works too. */
    @Test
    public void switchingTheDefaultJobLoadsItsProjects() throws Exception {
        HomeActivity home = settings("lujia", "a123456");
        // Before the switch, workspaceName holds the first job's project.
        assertEquals("滨江壹号", PreferencesUtils.getString("workspaceName"));
        tap(home, "切换岗位");
        AppTestSupport.waitFor("the job dialog", () -> ShadowDialog.getLatestDialog() instanceof CommChoiceDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = ((CommChoiceDialog) dialog).getGrideView();
        // This user has exactly two jobs, so the grid has two items.
        assertEquals(2, grid.getAdapter().getCount());
        View second = grid.getAdapter().getView(1, null, grid);
        assertEquals("销售主管", ((TextView) second.findViewById(R.id.choiceitem)).getText().toString());
        // The second job is picked by clicking position 1 with id 1 on its item view.
        grid.performItemClick(second, 1, 1);
        dialog.findViewById(R.id.btnConfirm).performClick();
        AppTestSupport.waitFor("the new job's projects", () -> "金陵华府".equals(PreferencesUtils.getString("workspaceName")));
        assertEquals("切换岗位成功", ShadowToast.getTextOfLatestToast());

        // a moment later, switching back to the first job sends the update again
        AppTestSupport.settle(500);
        tap(home, "切换岗位");
        // The test waits for a dialog object other than the first one, so it does not reuse the
        // earlier dialog.
        AppTestSupport.waitFor("the job dialog again", () -> ShadowDialog.getLatestDialog() != dialog);
        Dialog again = ShadowDialog.getLatestDialog();
        GridView jobs = ((CommChoiceDialog) again).getGrideView();
        jobs.performItemClick(jobs.getAdapter().getView(0, null, jobs), 0, 0);
        again.findViewById(R.id.btnConfirm).performClick();
        AppTestSupport.waitFor("the first job's projects again", () -> "滨江壹号".equals(PreferencesUtils.getString("workspaceName")));
    }

    /** 当前版本: the latest version says so; a newer one published shows 有新版本 and offers the upgrade. */
    @Test
    public void checkForUpdates() throws Exception {
        HomeActivity home = settings("zhangwei", "a123456");
        AppTestSupport.settle(300);
        // The page shows the app's own version name, which the backend's record matches at first.
        assertTrue(visibleTexts(current(home).getView()).contains("2.4.2"));
        tap(home, "当前版本");
        AppTestSupport.waitFor("the answer", () -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        BackendServer backend = AppTestSupport.backend();
        JsonObject current = backend.records().getAsJsonObject("version");
        // deepCopy leaves the stored record unchanged so it can be put back. Raising versionname
        // to 2.5.0 makes the backend's version newer than the app's 2.4.2.
        JsonObject published = current.deepCopy();
        published.addProperty("versionname", "2.5.0");
        // The record is swapped while holding the backend object's monitor, the same lock the
        // restore below uses.
        synchronized (backend) {
            backend.records().add("version", published);
        }
        try {
            // Leaving and reopening 设置 makes the page check the version again, so it can show
            // 有新版本.
            home.getSupportFragmentManager().popBackStackImmediate();
            tap(home, "设置");
            AppTestSupport.waitFor("the tip", () -> visibleTexts(current(home).getView()).contains("有新版本"));
            tap(home, "当前版本");
            AppTestSupport.waitFor("the upgrade dialog", () -> ShadowDialog.getLatestDialog() instanceof CommAlertDialog
                    && "升级提示".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt1)).getText().toString()));
        } finally {
            // The original record is restored even if a wait fails, so later tests see the
            // unchanged version.
            synchronized (backend) {
                backend.records().add("version", current);
            }
        }
    }
}
