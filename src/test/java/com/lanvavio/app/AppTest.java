/*
 * A Robolectric test that logs in as an ordinary user, throws an uncaught exception on a
 * background thread, and checks that the app then starts SplashActivity in a new task and kills
 * its own process.
 */
package com.lanvavio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanvavio.app.activity.HomeActivity;
import com.lanvavio.app.activity.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/** J3: an uncaught exception on any thread restarts the app at the splash screen. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @BeforeClass
    public static void backend() {
        // The backend is started once for the whole class, so the login in the test gets a reply.
        AppTestSupport.startBackend();
    }

    @Test
    public void crashRestartsAtSplash() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("zhangwei", "a123456");
        // Drops any activity start left over from the home screen, so the start read below is the
        // one made after the crash.
        shadowOf(home).getNextStartedActivity();
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("崩溃");
        });
        worker.start();
        // join returns only after the thread has died, which is after its uncaught exception
        // handling has run.
        worker.join();
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
