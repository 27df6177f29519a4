/*
 * Builds SplashActivity, lets two seconds of scheduler time pass, and checks that the splash is
 * finishing. It also checks that the activity it started is LoginActivity, whose versioncode label
 * shows the app version.
 */
package com.lanvavio.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.AppTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void startLeadsToLoginWithVersionLabel() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances 2000 ms so that what the splash schedules before leaving gets to run; without
        // this it would not be finishing yet.
        AppTestSupport.idleFor(2000);
        assertTrue(splash.isFinishing());
        Activity login = AppTestSupport.follow(splash);
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals("V2.4.2 | 版本2.4.2", ((TextView) login.findViewById(R.id.versioncode)).getText().toString());
    }
}
