/*
 * Checks the participant's side of meetings: the list shows only a coming meeting with its date
 * and topic, and opening it loads its detail by one backend call. Signing in then shows a toast
 * and records the participant as read and signed in. It takes texts from
 * MyNotificationsFragmetTest and the started backend from backend().
 */
package com.lanvavio.app.fragment;

import static com.lanvavio.app.AppTestSupport.current;
import static com.lanvavio.app.AppTestSupport.tap;
import static com.lanvavio.app.AppTestSupport.waitFor;
import static com.lanvavio.app.fragment.MyNotificationsFragmetTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.HomeActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A participant opens a coming meeting from my meetings and signs in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MyMeetingsFragmentTest {

    @Before
    public void backend() {
        AppTestSupport.startBackend();
    }

    /**
     * Returns the first meeting record whose Title equals the given one, or null when none does.
     */
    public static JsonObject meeting(String title) {
        for (JsonElement e : AppTestSupport.backend().records().getAsJsonArray("meetings")) {
            if (e.getAsJsonObject().get("Title").getAsString().equals(title)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void participantSignsIn() throws Exception {
        // Logs in as a participant and opens my meetings from the personal tab.
        HomeActivity home = AppTestSupport.loginAs("zhangwei", "a123456");
        tap(home, "我的");
        tap(home, "我的会议");
        assertEquals(MyMeetingsFragment.class, current(home).getClass());
        waitFor("the meetings", () -> texts(home).contains("二期开盘动员会"));
        assertTrue(texts(home).toString(), texts(home).containsAll(Arrays.asList("2030-03-01", "客多多培训内容:开盘流程与分工")));
        // A meeting not meant for this participant's list must be absent.
        assertTrue(!texts(home).contains("六月营销例会"));

        // The call count is taken before the tap so the detail can be held to exactly one
        // getMeetingInfo request.
        int loads = AppTestSupport.backend().calls("getMeetingInfo");
        tap(home, "二期开盘动员会");
        assertEquals(TheMeetingdetailsFragment.class, current(home).getClass());
        waitFor("the meeting detail", () -> texts(home).contains("签到"));
        // The pause lets any extra request land before counting, so a second load would fail the
        // next assertion.
        AppTestSupport.settle(500);
        assertEquals(loads + 1, AppTestSupport.backend().calls("getMeetingInfo"));
        // The participant must be listed once, not repeated in the attendee list.
        assertEquals(texts(home).toString(), 1, Collections.frequency(texts(home), "张伟"));
        assertTrue(texts(home).toString(), texts(home).containsAll(Arrays.asList("二期开盘动员会", "2030-03-01", "卫东",
                "2人", "开盘流程与分工", "张伟", "未签到", "赵磊")));
        tap(home, "签到");
        waitFor("the sign-in reply", () -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stored record is matched as raw JSON text, so the participant entry must hold both
        // flags in this key order.
        waitFor("the sign-in saved", () -> meeting("二期开盘动员会").toString().contains("{\"id\":\"U01\",\"IsRead\":\"1\",\"IsSignIn\":\"1\"}"));
    }
}
