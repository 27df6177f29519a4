/*
 * Exercises the login screen against one backend started for the whole class. The cases are a
 * remembered successful login, refusals, choosing between two jobs, a password reset, a forced
 * upgrade, and being signed out by a login from another device. Each test reaches the login or
 * home screen through AppTestSupport and then waits on preferences, toasts or the latest dialog,
 * since the replies arrive later. The upgrade test swaps the backend's version record under the
 * backend's lock. It restores the original in a finally block, so the other tests see the
 * unchanged version.
 */
package com.lanvavio.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.google.gson.JsonObject;
import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.constant.Constant;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.widget.CommAlertDialog;
import com.lanvavio.app.widget.CommChoiceDialog;
import com.lanvavio.app.widget.UserNameEditTextView;
import com.lanvavio.app.widget.dialog.NoticeDialog;

import backend.BackendServer;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    /**
     * Reads the text of a TextView inside a dialog; it throws if the id is missing from the dialog
     * or is not a TextView.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Ticks 记住密码, logs in, lands on the home screen with the user stored; the next login screen is filled in. */
    @Test
    public void goodLoginOpensHomeAndRemembersTheUser() throws Exception {
        LoginActivity login = AppTestSupport.openLogin();
        // Ticking the remember-password row before logging in is what makes the second login
        // screen come prefilled.
        login.findViewById(R.id.ll_cb).performClick();
        ((UserNameEditTextView) login.findViewById(R.id.editname)).setText("zhangwei");
        ((EditText) login.findViewById(R.id.password)).setText("a123456");
        login.findViewById(R.id.loginbutton).performClick();
        // Waits for the project name stored after login, then checks the finished login, the
        // started home activity and each stored user field.
        AppTestSupport.waitFor("the projects", () -> "滨江壹号".equals(PreferencesUtils.getString("workspaceName")));

        assertTrue(login.isFinishing());
        assertEquals(HomeActivity.class.getName(), AppTestSupport.started(login));
        assertEquals("U01", PreferencesUtils.getString("brarefenUserid"));
        assertEquals("0", PreferencesUtils.getString("brarefenJobType"));
        assertFalse(PreferencesUtils.getString("brarefenUserCookies").isEmpty());
        assertEquals("P01", PreferencesUtils.getString("brarefenIntentProject_id"));
        // A new login screen reads the remembered user name and password back into its fields.
        LoginActivity again = AppTestSupport.openLogin();
        assertEquals("zhangwei", ((UserNameEditTextView) again.findViewById(R.id.editname)).getText());
        assertEquals("a123456", ((EditText) again.findViewById(R.id.password)).getText().toString());
    }

    /** Login refusals: an empty field, a wrong password (→ 忘记密码 from its dialog), a locked account. */
    @Test
    public void refusedLoginsShowTheCodesMessages() {
        // An empty password is refused with a toast, and no activity is started.
        LoginActivity login = AppTestSupport.typeLogin("zhangwei", "");
        assertEquals("用户名或密码不能为空！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        AppTestSupport.typeLogin("zhangwei", "wrong1");
        // A wrong password brings up a notice counting one failure; its sb_02 button leads to the
        // reset-password alert.
        AppTestSupport.waitFor("the wrong-password dialog", () -> ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("您的密码错误1次，超过3次将锁定手机", text(notice, R.id.tv_notice));
        notice.findViewById(R.id.sb_02).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommAlertDialog);
        assertEquals("重置密码", text(ShadowDialog.getLatestDialog(), R.id.txt1));

        AppTestSupport.typeLogin("shenyu", "a123456");
        AppTestSupport.waitFor("the lock dialog", () -> ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        notice = ShadowDialog.getLatestDialog();
        assertEquals("您的账号已被锁定，请联系管理员解锁", text(notice, R.id.tv_notice));
        // For the locked account the notice hides its ll_muti part.
        assertEquals(View.GONE, notice.findViewById(R.id.ll_muti).getVisibility());
    }

    /** A user with two jobs picks the default one in the dialog, then is logged in with it. */
    @Test
    public void twoJobUserChoosesTheDefaultJob() throws Exception {
        LoginActivity login = AppTestSupport.typeLogin("hanmei", "a123456");
        AppTestSupport.waitFor("the job dialog", () -> ShadowDialog.getLatestDialog() instanceof CommChoiceDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("切换岗位", text(dialog, R.id.txt1));
        // The two-job account gets a choice dialog with two entries; the second is picked and then
        // confirmed.
        GridView grid = ((CommChoiceDialog) dialog).getGrideView();
        assertEquals(2, grid.getAdapter().getCount());
        View second = grid.getAdapter().getView(1, null, grid);
        assertEquals("销售主管", ((TextView) second.findViewById(R.id.choiceitem)).getText().toString());
        grid.performItemClick(second, 1, 1);
        dialog.findViewById(R.id.btnConfirm).performClick();

        // The login with the chosen job is confirmed by the new project name, a success toast, the
        // home activity being started and job type 2.
        AppTestSupport.waitFor("the re-login", () -> "金陵华府".equals(PreferencesUtils.getString("workspaceName")));
        assertEquals("岗位设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity.class.getName(), AppTestSupport.started(login));
        assertEquals("2", PreferencesUtils.getString("brarefenJobType"));
    }

    /** 忘记密码 → user name and phone; a short phone number is refused, the right one resets the password. */
    @Test
    public void forgotPasswordResetsIt() {
        LoginActivity login = AppTestSupport.openLogin();
        login.findViewById(R.id.forgetpass).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.over_pwd_user_number)).setText("shenyu");
        ((EditText) dialog.findViewById(R.id.over_pwd_phone_number)).setText("1380000");
        // A seven-digit phone number fails the format check and is refused with a toast.
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        // The test keeps using the dialog captured above, so the user name typed earlier stays and
        // only the phone number is corrected.
        login.findViewById(R.id.forgetpass).performClick();
        ((EditText) dialog.findViewById(R.id.over_pwd_phone_number)).setText("13800000014");
        dialog.findViewById(R.id.btnConfirm).performClick();
        AppTestSupport.waitFor("the reset", () -> "重置密码成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** With a newer forced version published, the login screen offers the upgrade; 升级 downloads the APK and closes the app. */
    @Test
    public void newerForcedVersionIsDownloaded() {
        BackendServer backend = AppTestSupport.backend();
        JsonObject current = backend.records().getAsJsonObject("version");
        // Copies the current version record and marks the copy as version 2.5.0 and forced; the
        // copy is swapped in under the backend's lock.
        JsonObject published = current.deepCopy();
        published.addProperty("versionname", "2.5.0");
        published.addProperty("isforce", "1");
        synchronized (backend) {
            backend.records().add("version", published);
        }
        try {
            LoginActivity login = AppTestSupport.openLogin();
            AppTestSupport.waitFor("the upgrade dialog", () -> ShadowDialog.getLatestDialog() instanceof CommAlertDialog);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("升级提示", text(dialog, R.id.txt1));
            // A forced upgrade hides the close button. After confirming, the test waits for the
            // login screen to finish and expects a non-empty APK in the app's downloads directory.
            assertEquals(View.GONE, dialog.findViewById(R.id.closebtn).getVisibility());
            dialog.findViewById(R.id.btnConfirm).performClick();
            AppTestSupport.waitFor("the download", login::isFinishing);
            File apk = new File(login.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app.apk");
            assertTrue(apk.length() > 0);
        } finally {
            synchronized (backend) {
                // Restores the original record even when an assertion above fails.
                backend.records().add("version", current);
            }
        }
    }

    /** The same user logs in on another device; the next request of the home screen leads back to login. */
    @Test
    public void loginElsewhereSendsBackToLogin() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("zhangwei", "a123456");
        AppTestSupport.waitFor("the user card", () -> AppTestSupport.visibleTexts(home.getWindow().getDecorView()).contains("张伟"));
        // Posts a login for the same user straight to the backend, as another device would, with
        // that device's own details in the payload.
        HttpURLConnection other = (HttpURLConnection) new URL(Constant.BASEURL).openConnection();
        other.setDoOutput(true);
        other.getOutputStream().write(("postType=exec&handler=ai_perm&result=0&debug=0&data=" + URLEncoder.encode(
                "{fucid:'Login',data:'zhangwei,a123456,2.4.2,10.0.0.9,WIFI,Android9,Pixel 3,2,other'}", "UTF-8")).getBytes("UTF-8"));
        assertEquals(200, other.getResponseCode());

        ((ViewGroup) home.findViewById(R.id.bottom_tab)).getChildAt(1).performClick();
        // The next request from the home screen, here triggered by a tab click, must make the app
        // start the login activity from the application context. Building that activity from the
        // intent shows the signed-out toast.
        AppTestSupport.waitFor("the forced re-login", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(LoginActivity.class, intent).setup();
        assertEquals("您的账号已在另一台设备登录，请重新登录 ", ShadowToast.getTextOfLatestToast());
    }
}
