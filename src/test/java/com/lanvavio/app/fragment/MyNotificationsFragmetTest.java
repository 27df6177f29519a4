/*
 * Checks my notifications for one login: public and team notices are listed newest first. A team
 * notice opens in InformFragment and a public notice in PublicNoticeFragment, and opening each is
 * recorded in the backend as read by this user's id. The read helper checks the backend records
 * directly, and texts is also imported by MyMeetingsFragmentTest.
 */
package com.lanvavio.app.fragment;

import static com.lanvavio.app.AppTestSupport.current;
import static com.lanvavio.app.AppTestSupport.tap;
import static com.lanvavio.app.AppTestSupport.visibleTexts;
import static com.lanvavio.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.HomeActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My notifications list public and team notices, newest first, and each opens its detail, which marks it read. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MyNotificationsFragmetTest {

    /**
     * Runs before the test, so the notice records start from the backend's data.
     */
    @Before
    public void backend() {
        AppTestSupport.startBackend();
    }

    /**
     * Package-private so MyMeetingsFragmentTest can reuse it; it reads the current fragment each
     * call.
     */
    static List<String> texts(HomeActivity home) {
        return visibleTexts(current(home).getView());
    }

    /** Whether the backend holds the notice as read by the user. */
    public static boolean read(String noticeId, String uid) {
        // Finds the notice by its ID and checks its read list for the uid as a quoted JSON string,
        // so a shorter id such as "U1" cannot match "U13"; a missing notice gives false.
        for (JsonElement e : AppTestSupport.backend().records().getAsJsonArray("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("ID").getAsString().equals(noticeId)) {
                return n.getAsJsonArray("read").toString().contains("\"" + uid + "\"");
            }
        }
        return false;
    }

    @Test
    public void listsNoticesAndOpensEachByType() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("jiangtao", "a123456");
        tap(home, "我的");
        tap(home, "我的通知");
        assertEquals(MyNotificationsFragmet.class, current(home).getClass());
        waitFor("the notices", () -> texts(home).contains("[七月渠道拓展计划]"));
        List<String> texts = texts(home);
        // Order is checked by list index, newest first; the wait above ensures the first title is
        // present before indexOf is used.
        assertTrue(texts.toString(), texts.indexOf("[七月渠道拓展计划]") < texts.indexOf("[滨江壹号二期开盘准备工作通知]")
                && texts.indexOf("[滨江壹号二期开盘准备工作通知]") < texts.indexOf("[六月销售目标下达]")
                && texts.indexOf("[六月销售目标下达]") < texts.indexOf("[系统升级维护公告]"));

        tap(home, "[七月渠道拓展计划]");
        assertEquals(InformFragment.class, current(home).getClass());
        waitFor("the team notice", () -> texts(home).contains("各项目于7月5日前提交渠道拓展方案，含预算与人员安排。"));
        assertTrue(texts(home).containsAll(java.util.Arrays.asList("七月渠道拓展计划", "孙丽", "2024-06-20 11:00:00")));
        // The read mark is set by a backend call after opening, so it is polled rather than
        // asserted at once.
        waitFor("the notice read", () -> read("N36", "U13"));

        // Going back shows the list again; the public notice is reached from there.
        home.getSupportFragmentManager().popBackStackImmediate();
        waitFor("the notices again", () -> texts(home).contains("[系统升级维护公告]"));
        tap(home, "[系统升级维护公告]");
        assertEquals(PublicNoticeFragment.class, current(home).getClass());
        waitFor("the public notice", () -> texts(home).contains("系统升级维护公告"));
        // Public notices are marked read for the same user id as team notices.
        waitFor("the public notice read", () -> read("N05", "U13"));
    }
}
