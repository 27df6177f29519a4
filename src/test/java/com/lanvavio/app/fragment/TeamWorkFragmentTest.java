/*
 * Logs in as a director and walks the team tab. The path runs from the roster to a sales team's
 * members, then to one member's card dialog, then to the big photo activity. Screen texts are
 * polled with AchievementFragmentTest.waitShows. The card's last-login text is checked against a
 * value worked out from the backend's "logins" records for id U01.
 */
package com.lanvavio.app.fragment;

import static com.lanvavio.app.AppTestSupport.current;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.google.gson.JsonElement;
import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.BigImageActivity;
import com.lanvavio.app.activity.HomeActivity;
import com.lanvavio.app.fragment.achievement.AchievementFragmentTest;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The director's team roster opens a sales team's members, a member's card and the big photo. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class TeamWorkFragmentTest {

    @Before
    public void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void teamMemberCardAndPhoto() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("sunli", "a123456");
        AppTestSupport.tap(home, "团队");
        assertEquals(TeamWorkFragment.class, current(home).getClass());
        AchievementFragmentTest.waitShows(home, "营销总监", "孙丽");
        AchievementFragmentTest.waitShows(home, "杭州分公司 一 ", "西溪悦府", "(专职0人,兼职2人)", "西溪分销组", "专职0人,兼职2人");

        // two teams opened before the first reply comes: each gets its own members
        assertTrue(AppTestSupport.tapIn(home.getWindow().getDecorView(), "滨江销售一组"));
        assertTrue(AppTestSupport.tapIn(home.getWindow().getDecorView(), "西溪分销组"));
        // After both replies, the screen must show the first team's heading with that team's own
        // supervisor.
        AchievementFragmentTest.waitShows(home, "滨江销售一组");
        AchievementFragmentTest.waitShows(home, "销售主管", "赵磊");

        AppTestSupport.tap(home, "张伟");
        // Also waits for the static TeamWorkFragment.bmp, so the member's photo has loaded before
        // the card is read.
        AppTestSupport.waitFor("the member card", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && TeamWorkFragment.bmp != null);
        Dialog card = ShadowDialog.getLatestDialog();
        List<String> texts = AppTestSupport.visibleTexts(card.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("张伟", "杭州分公司", "滨江壹号", "滨江销售一组", "13800000001")));
        // A background on the photo view shows the loaded photo was set.
        assertNotNull(card.findViewById(R.id.im_trem_idcard).getBackground());
        String last = "";  // 最后登录：登录记录里最近的一次，没有为空
        for (JsonElement l : AppTestSupport.backend().records().getAsJsonArray("logins")) {
            String uid = l.getAsJsonObject().get("uid").getAsString(), at = l.getAsJsonObject().get("LoginDate").getAsString();
            // Keeps the greatest LoginDate of U01 cut to its first 16 characters, yyyy-MM-dd
            // HH:mm. This relies on the dates sorting as strings. A later full string of the same
            // minute compares greater than the cut one, but cutting it gives the same value again.
            last = uid.equals("U01") && at.compareTo(last) > 0 ? at.substring(0, 16) : last;
        }
        assertEquals(last, ((TextView) card.findViewById(R.id.tv_lastlogin_time)).getText().toString());

        // Tapping the photo on the card must start the big-image activity.
        card.findViewById(R.id.im_trem_idcard).performClick();
        assertEquals(BigImageActivity.class.getName(), AppTestSupport.started(home));
    }
}
