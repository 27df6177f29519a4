/*
 * Logs in as a sales supervisor whose 团队 tab lands directly on the team screen, with members
 * grouped by job and a headcount per job. A member row opens the person file; its phone icon must
 * start a direct call to the number shown in that file. The test follows this one path in order,
 * and each step depends on the screen the step before it opened.
 */
package com.lanvavio.app.fragment.marktingmanager;

import static com.lanvavio.app.AppTestSupport.current;
import static com.lanvavio.app.fragment.achievement.AchievementFragmentTest.waitShows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brarefen.websocket.R;
import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.HomeActivity;
import com.lanvavio.app.fragment.main.PersonInfoDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The supervisor's team lists its members by job; a member opens the person file, whose phone calls. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class TeamTeamFragmentTest {

    @Before
    public void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void supervisorTeamAndPersonFile() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("zhaolei", "a123456");
        AppTestSupport.tap(home, "团队");
        // For this user 团队 opens the team list itself, with no organisation screen in between.
        assertEquals(TeamTeamFragment.class, current(home).getClass());
        waitShows(home, "滨江销售一组", "销售主管 (1人)", "赵磊");
        waitShows(home, "置业顾问 (1人)", "张伟");

        AppTestSupport.tap(home, "张伟");
        assertEquals(PersonInfoDetailFragment.class, current(home).getClass());
        waitShows(home, "张伟");
        // The person file shows label and value pairs: job, phone, ID number and education.
        waitShows(home, "岗位", "置业顾问", "手机", "13800000001", "身份证号", "330106199001015678", "学历", "本科");

        home.findViewById(R.id.iv_phone).performClick();
        // Returns the activity the phone click started; ACTION_CALL places the call directly
        // rather than opening a dialer.
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The tel: URI carries the same number the file shows under 手机.
        assertEquals("tel:13800000001", call.getDataString());
    }
}
