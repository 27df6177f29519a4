/*
 * Drives ResetPasswordActivity for three users whose login lands on it for different reasons: an
 * expired password, one that expires soon, and one that is too simple. Each test reads the tv_info
 * notice, fills both password fields through type, and checks the button state, the toast and
 * which screen starts next. waitFor polls because the change request answers asynchronously, so
 * results appear some time after the click.
 */
package com.lanvavio.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.AppTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    /**
     * Sets both fields in one step; whether sb_01 is enabled depends on what they hold, as
     * simplePasswordRules checks.
     */
    private static void type(ResetPasswordActivity screen, String pwd1, String pwd2) {
        ((EditText) screen.findViewById(R.id.et_01)).setText(pwd1);
        ((EditText) screen.findViewById(R.id.et_02)).setText(pwd2);
    }

    private static String info(ResetPasswordActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_info)).getText().toString();
    }

    /** An expired password must be changed; the new one twice → ResetPassword2 → home. */
    @Test
    public void expiredPasswordIsChangedThenHome() throws Exception {
        ResetPasswordActivity screen = AppTestSupport.loginAs("qinfeng", "a123456");
        assertEquals("温馨提示：您的密码已过期，请修改密码！", info(screen));
        // With an expired password sb_02 is gone, leaving sb_01 as the only action on the screen.
        assertEquals(View.GONE, screen.findViewById(R.id.sb_02).getVisibility());
        type(screen, "b654321", "b654321");
        screen.findViewById(R.id.sb_01).performClick();
        // The start of the next activity marks that the server has answered; the toast is read
        // only after that.
        AppTestSupport.waitFor("the change", () -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity.class.getName(), AppTestSupport.started(screen));
    }

    /** A password that expires in 2 days can be skipped with 直接登录. */
    @Test
    public void expiringPasswordCanBeSkipped() throws Exception {
        ResetPasswordActivity screen = AppTestSupport.loginAs("zhuyan", "a123456");
        assertEquals("温馨提示：您的密码还有2天到期，请及时修改密码！", info(screen));
        // For a soon-expiring password sb_01 itself reads 直接登录 and goes home without any change
        // request.
        TextView skip = (TextView) screen.findViewById(R.id.sb_01);
        assertEquals("直接登录", skip.getText().toString());
        skip.performClick();
        assertEquals(HomeActivity.class.getName(), AppTestSupport.started(screen));
    }

    /** Password rules: a too simple password must be changed; unequal entries keep the button off, the server refuses a simple one. */
    @Test
    public void simplePasswordRules() throws Exception {
        ResetPasswordActivity screen = AppTestSupport.loginAs("yangfan", "111111");
        assertEquals("温馨提示：您的密码过于简单，请修改密码！", info(screen));
        View change = screen.findViewById(R.id.sb_01);
        // Entries that differ by one character ('c123456' vs 'c12345') leave the button disabled;
        // equal entries enable it even though the server later refuses them.
        type(screen, "c123456", "c12345");
        assertFalse(change.isEnabled());
        type(screen, "222222", "222222");
        assertTrue(change.isEnabled());
        change.performClick();
        AppTestSupport.waitFor("the refusal", () -> "密码过于简单，请使用6位以上字母与数字组合".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal no activity was started, so the user stays on the reset screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
