/*
 * Logs in as a user whose login lands on the notice screen and checks the last login time and the
 * device it shows. It then clicks sb_02, which must open ResetPasswordActivity, and sb_01, which
 * must start HomeActivity.
 */
package com.lanvavio.app.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.AppTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginNotifyActivityTest {

    /**
     * Starts the backend once for the whole class, before any test logs in; loginAs depends on it.
     */
    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    /** The notice shows the last login; 修改密码 opens the reset screen, 继续登录 goes home. */
    @Test
    public void changeNoticeLeadsToResetOrHome() throws Exception {
        LoginNotifyActivity notice = AppTestSupport.loginAs("youli", "a123456");
        assertEquals("2024-06-01 20:15:08", ((TextView) notice.findViewById(R.id.tv_01)).getText().toString());
        assertEquals("Xiaomi 13", ((TextView) notice.findViewById(R.id.tv_02)).getText().toString());

        notice.findViewById(R.id.sb_02).performClick();
        assertEquals(ResetPasswordActivity.class, AppTestSupport.follow(notice).getClass());
        notice.findViewById(R.id.sb_01).performClick();
        assertEquals(HomeActivity.class.getName(), AppTestSupport.started(notice));
    }
}
