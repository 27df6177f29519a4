/*
 * Covers the marketing manager's process list and unread notices against the test backend, which
 * is restarted before each test. The first test opens the pending processes, narrows them through
 * the filter page, switches to the done processes through the drawer and opens one. It checks both
 * the loaded web address and the page content built from it. The second test opens an unread
 * notice, waits until the backend marks it read, and goes back to a list without it. texts() reads
 * the visible texts of whichever fragment is current.
 */
package com.lanvavio.app.fragment.marktingmanager;

import static com.lanvavio.app.AppTestSupport.current;
import static com.lanvavio.app.AppTestSupport.tap;
import static com.lanvavio.app.AppTestSupport.visibleTexts;
import static com.lanvavio.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.brarefen.websocket.R;
import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.HomeActivity;
import com.lanvavio.app.fragment.MyNotificationsFragmetTest;
import com.lanvavio.app.fragment.Notice_ToDo_FragmentTest;
import com.lanvavio.app.fragment.PublicNoticeFragment;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The marketing manager's processes by kind and type, the approval page, and the unread notices. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class NewToDoListFragmentTest {

    @Before
    public void backend() {
        AppTestSupport.startBackend();
    }

    private static List<String> texts(HomeActivity home) {
        // The current fragment is looked up on every call, so the waits follow navigation.
        return visibleTexts(current(home).getView());
    }

    @Test
    public void processesByTypeOpenTheirApprovalPage() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("chuying", "a123456");
        tap(home, "消息");
        waitFor("the message rows", () -> texts(home).contains("待审流程"));
        tap(home, "待审流程");
        assertEquals(NewToDoListFragment.class, current(home).getClass());
        waitFor("the pending processes", () -> texts(home).containsAll(Arrays.asList("2024-06-16", "认购审批：滨江壹号3-1-1201",
                "滨江壹号项目部 张伟", "2024-06-12", "更名申请：滨江壹号2-2-605")));
        current(home).getView().findViewById(R.id.rl_filter).performClick();
        // Settling lets the filter page replace the list before its class is checked.
        AppTestSupport.settle(300);
        assertEquals(NewTodoFilterFragment.class, current(home).getClass());
        waitFor("the process kinds", () -> texts(home).containsAll(Arrays.asList("认购", "折扣", "更名")));
        tap(home, "清除");
        tap(home, "确定");
        // Confirming with nothing selected is refused with a toast, and the page stays so that a
        // kind can then be picked.
        assertEquals("至少选择一个选项", ShadowToast.getTextOfLatestToast());
        tap(home, "认购");
        tap(home, "确定");
        assertEquals(NewToDoListFragment.class, current(home).getClass());
        // The filter keeps one kind only, so the subscription row stays and the rename row is
        // gone.
        waitFor("the subscriptions only", () -> texts(home).contains("认购审批：滨江壹号3-1-1201")
                && !texts(home).contains("更名申请：滨江壹号2-2-605"));

        // The drawer is opened by another test's helper, which is given this page's drawer button.
        Notice_ToDo_FragmentTest.openDrawer(home, current(home).getView().findViewById(R.id.iv_open_draw));
        tap(home, "已办事项");
        waitFor("the done processes", () -> texts(home).contains("认购审批：滨江壹号1-2-502")
                && !texts(home).contains("认购审批：滨江壹号3-1-1201"));
        tap(home, "认购审批：滨江壹号1-2-502");
        assertEquals(ToDoWebFragment.class, current(home).getClass());
        WebView web = (WebView) current(home).getView().findViewById(R.id.my_web);
        // The approval page counts as loaded once the last loaded address ends with the expected
        // run and entity parameters.
        waitFor("the approval page", () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).endsWith("&runid=D31&entiid=E1"));
        // page() turns the loaded address into its content, so the title and the attachment link
        // can be checked.
        String page = Notice_ToDo_FragmentTest.page(shadowOf(web).getLastLoadedUrl());
        assertTrue(page, page.contains("认购审批：滨江壹号1-2-502 张伟") && page.contains("rengou-1-2-502.pdf</a>"));
    }

    @Test
    public void unreadNoticeOpensAndLeavesTheList() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("weidong", "a123456");
        tap(home, "消息");
        waitFor("the message rows", () -> texts(home).contains("未读通知"));
        tap(home, "未读通知");
        assertEquals(NewNoticeFragment.class, current(home).getClass());
        waitFor("the unread notices", () -> texts(home).containsAll(Arrays.asList("2024-06-14", "滨江壹号二期开盘准备工作通知",
                "关于端午期间营销活动安排的通知", "系统升级维护公告")));
        tap(home, "滨江壹号二期开盘准备工作通知");
        assertEquals(PublicNoticeFragment.class, current(home).getClass());
        waitFor("the notice", () -> texts(home).containsAll(Arrays.asList("通知详情", "滨江壹号二期开盘准备工作通知")));
        // Opening the notice must mark notice N01 as read for user U12 on the backend, and the
        // wait polls the helper until it does.
        waitFor("the notice read", () -> MyNotificationsFragmetTest.read("N01", "U12"));
        home.getSupportFragmentManager().popBackStackImmediate();
        // After going back, the read notice is gone from the list while the other notices stay.
        waitFor("the list without it", () -> texts(home).contains("系统升级维护公告")
                && !texts(home).contains("滨江壹号二期开盘准备工作通知"));
    }
}
