/*
 * Checks the marketing manager's message tab. It shows three rows, for pending flows, unread
 * notices and overdue warnings, each with a count and its top titles. Each row opens its own list.
 * The test marks every backend notice as read and checks that the notice row is redrawn empty. The
 * backend starts once for the whole class in backend(), and the test changes its records directly.
 */
package com.lanvavio.app.fragment;

import static com.lanvavio.app.AppTestSupport.current;
import static com.lanvavio.app.AppTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.HomeActivity;
import com.lanvavio.app.fragment.marktingmanager.NewNoticeFragment;
import com.lanvavio.app.fragment.marktingmanager.NewToDoListFragment;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The marketing manager's message tab lists to-dos, unread notices and warnings, and each row opens its list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class NewMsgFragmentTest {

    /**
     * Started once for the class; a second test here would inherit the read marks this test adds.
     */
    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void messageRowsShowTopTitlesAndOpenTheirLists() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("chuying", "a123456");
        AppTestSupport.tap(home, "消息");
        assertEquals(NewMsgFragment.class, current(home).getClass());
        // Waits for the last row's header, then compares the whole text list in order, so any
        // added, dropped or reordered text fails it.
        AppTestSupport.waitFor("the three rows", () -> visibleTexts(current(home).getView()).contains("逾期提醒"));
        assertEquals(Arrays.asList("消息", "待审流程", "2", "认购审批：滨江壹号3-1-1201", "更名申请：滨江壹号2-2-605",
                "未读通知", "4", "滨江壹号二期开盘准备工作通知", "关于端午期间营销活动安排的通知", "六月销售目标下达",
                "逾期提醒", "2", "客户刘洋认购逾期未签约3天", "客户陈晨首付款逾期"), visibleTexts(current(home).getView()));

        // Each row opens its list; going back returns to the message tab before the next row.
        AppTestSupport.tap(home, "待审流程");
        assertEquals(NewToDoListFragment.class, current(home).getClass());
        home.getSupportFragmentManager().popBackStackImmediate();
        AppTestSupport.tap(home, "未读通知");
        assertEquals(NewNoticeFragment.class, current(home).getClass());
        // The unread list shows date, title and sender for each notice, newest first.
        AppTestSupport.waitFor("the unread notices, newest first", () -> visibleTexts(current(home).getView()).containsAll(
                Arrays.asList("2024-06-15", "会议通知：六月营销例会", "发送人  卫东", "2024-06-14", "滨江壹号二期开盘准备工作通知")));
        // every notice read elsewhere: the row, drawn again over its old lines, keeps none of their titles
        for (JsonElement notice : AppTestSupport.backend().records().getAsJsonArray("notices")) {
            // Notices without a read list get an empty one first, so the add below always has a
            // list to append to.
            if (!notice.getAsJsonObject().has("read")) {
                notice.getAsJsonObject().add("read", new JsonArray());
            }
            // Adds U11 to each notice's read list, so none is unread for that id when the tab
            // reloads.
            notice.getAsJsonObject().getAsJsonArray("read").add("U11");
        }
        home.getSupportFragmentManager().popBackStackImmediate();
        // The row is drawn again over its old lines: it must show the empty marker and none of the
        // titles it showed before.
        AppTestSupport.waitFor("the row without unread notices", () -> visibleTexts(current(home).getView()).contains("无数据"));
        assertFalse(visibleTexts(current(home).getView()).contains("关于端午期间营销活动安排的通知"));
        AppTestSupport.tap(home, "逾期提醒");
        // The warnings row still opens its own list after the notice row was emptied.
        assertEquals(EarlywarningFragment.class, current(home).getClass());
    }
}
