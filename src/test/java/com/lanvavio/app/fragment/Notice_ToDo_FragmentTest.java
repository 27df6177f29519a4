/*
 * Drives the to-do and notice hub in Robolectric against a test backend that is started before
 * each test. A user logs in and opens the hub. The test checks the count labels, the URL the to-do
 * web view loaded and the text of the page at that URL. Notice rows are tapped one at a time, and
 * after each the back stack is popped so the hub is on top again. Waits on the backend's read
 * record show that opening a notice marks it read, and the counts then drop. The static helpers
 * find the current fragment's web view, slide in its side drawer and fetch pages.
 */
package com.lanvavio.app.fragment;

import static com.lanvavio.app.AppTestSupport.current;
import static com.lanvavio.app.AppTestSupport.tap;
import static com.lanvavio.app.AppTestSupport.waitFor;
import static com.lanvavio.app.fragment.MyNotificationsFragmetTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.webkit.WebView;

import com.brarefen.websocket.R;
import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.HomeActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The to-do and notice hub shows the counts, the to-do web page and the unread notices by type; each
 * notice opens its type's screen, and a read one leaves the list. Also the area director's process page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class Notice_ToDo_FragmentTest {

    @Before
    public void backend() {
        // startBackend runs before each test so that loginAs and the web view pages have a server
        // to reach.
        AppTestSupport.startBackend();
    }

    /** Taps the notice row, asserts the screen it opens and goes back to the hub's notice tab. */
    private static void opens(HomeActivity home, String row, Class<?> screen) {
        tap(home, row);
        assertEquals(row, screen, current(home).getClass());
        // Popping returns to the hub. The second assertion therefore also shows that the notice
        // screen was pushed on top of the hub rather than replacing it.
        home.getSupportFragmentManager().popBackStackImmediate();
        assertEquals(Notice_ToDo_Fragment.class, current(home).getClass());
    }

    /**
     * Taps the view that opens the side drawer and draws frames until the drawer has slid in (the host's part:
     * the drawer moves while its window is drawn).
     */
    public static void openDrawer(Activity activity, View opener) {
        // The drawer is looked up in the current fragment's view, not the activity's, so the
        // fragment on top must own a view with drawer_layout.
        DrawerLayout drawer = (DrawerLayout) AppTestSupport.current((FragmentActivity) activity).getView().findViewById(R.id.drawer_layout);
        // The opener is clicked only while the drawer is closed, so a call made while the drawer
        // is already open only draws frames.
        if (!drawer.isDrawerOpen(GravityCompat.START)) {
            opener.performClick();
        }
        View root = activity.getWindow().getDecorView();
        // The canvas matches the decor view's size, so the window must already be laid out;
        // Bitmap.createBitmap rejects a width or height of zero.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 frames with 16 ms of idle time each give the slide about 960 ms.
        for (int i = 0; i < 60; i++) {
            root.draw(canvas);
            AppTestSupport.idleFor(16);
        }
    }

    /**
     * Returns "" when the current view has no web view with this id, and "null" through
     * String.valueOf when nothing has loaded yet. Callers that use contains or endsWith therefore
     * keep waiting instead of failing on null.
     */
    static String webUrl(HomeActivity home, int id) {
        WebView web = (WebView) current(home).getView().findViewById(id);
        return web == null ? "" : String.valueOf(shadowOf(web).getLastLoadedUrl());
    }

    /** The page (or file) at the url, as the web view would get it. */
    public static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The body is decoded as UTF-8 so that Chinese text compares equal to the test's
            // literals.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void hubRoutesNoticesByType() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("xuying", "a123456");
        tap(home, "待办通知");
        assertEquals(Notice_ToDo_Fragment.class, current(home).getClass());
        // The tab labels carry their counts: one to-do item and eight unread notices for this user
        // in the backend's data.
        waitFor("the counts", () -> texts(home).containsAll(Arrays.asList("待办(1)", "通知(8)")));
        waitFor("the to-do page", () -> webUrl(home, R.id.mWebViewliucheng).contains("/web/todo?uid=U31&jobtype=9&type=1"));
        String todo = page(webUrl(home, R.id.mWebViewliucheng));
        assertTrue(todo, todo.contains("推广费用申请：二期开盘"));
        // 附件链接：网页视图载入后是下载，应用把它交给 ACTION_VIEW
        WebView web = current(home).getView().findViewById(R.id.mWebViewliucheng);
        // (?s) lets . cross newlines, and the leading .* is greedy, so the result is the href of
        // the last link in the page. For example, '<a href="a">x</a><a href="b">' gives "b".
        String file = todo.replaceAll("(?s).*href=\"([^\"]+)\".*", "$1");
        // The shadow web view does not navigate, so the test calls both hooks itself. The download
        // listener gets the URL last loaded into the view, and the ACTION_VIEW intent's data is
        // then fetched to show that it leads to the file.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, file);
        shadowOf(web).getDownloadListener().onDownloadStart(shadowOf(web).getLastLoadedUrl(), "", "", "application/octet-stream", 0);
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(page(view.getDataString()).startsWith("推广费用申请：二期开盘"));
        // The drawer holds the to-do filters; 已办 switches the page to type=2.
        openDrawer(home, current(home).getView().findViewById(R.id.leftbutton));
        tap(home, "已办");
        waitFor("the done page", () -> webUrl(home, R.id.mWebViewliucheng).endsWith("&type=2"));

        tap(home, "通知(8)");
        waitFor("the notices", () -> texts(home).containsAll(Arrays.asList("2024-06-18", "二期样板间开放安排",
                "会议通知：策划周会", "售楼处开放时间调整公告", "关注客户黄磊再次到访", "客户林芳销售记录更新")));
        // Each notice type opens its own screen: the meeting notice opens
        // TheMeetingdetailsFragment, the team notice InformFragment, the public notice
        // PublicNoticeFragment, and the two customer notices KehuInfoFragment and CustomerSalesMX.
        tap(home, "会议通知：策划周会");
        assertEquals(TheMeetingdetailsFragment.class, current(home).getClass());
        waitFor("the meeting", () -> texts(home).containsAll(Arrays.asList("策划周会", "周杰", "许晴")));
        home.getSupportFragmentManager().popBackStackImmediate();
        waitFor("the notices", () -> texts(home).contains("二期样板间开放安排"));
        tap(home, "二期样板间开放安排");
        assertEquals(InformFragment.class, current(home).getClass());
        waitFor("the team notice", () -> texts(home).contains("二期样板间6月22日起对外开放，各组按排班接待。"));
        // This waits until MyNotificationsFragmetTest.read reports notice N31 read for user U31,
        // the id in the to-do URL.
        waitFor("the team notice read", () -> MyNotificationsFragmetTest.read("N31", "U31"));
        home.getSupportFragmentManager().popBackStackImmediate();
        waitFor("the notices", () -> texts(home).contains("售楼处开放时间调整公告"));
        tap(home, "售楼处开放时间调整公告");
        assertEquals(PublicNoticeFragment.class, current(home).getClass());
        waitFor("the public notice", () -> texts(home).contains("自7月1日起售楼处开放时间调整为9:00-18:00。"));
        waitFor("the public notice read", () -> MyNotificationsFragmetTest.read("N33", "U31"));
        home.getSupportFragmentManager().popBackStackImmediate();

        // Three notices have been opened, so the count goes from 8 to 5 and only those three rows
        // leave the list.
        waitFor("the read notices gone", () -> texts(home).containsAll(Arrays.asList("通知(5)", "关注客户黄磊再次到访"))
                && !texts(home).contains("二期样板间开放安排") && !texts(home).contains("会议通知：策划周会")
                && !texts(home).contains("售楼处开放时间调整公告"));
        tap(home, "关注客户黄磊再次到访");
        assertEquals(KehuInfoFragment.class, current(home).getClass());
        waitFor("the notice read", () -> MyNotificationsFragmetTest.read("N34", "U31"));
        home.getSupportFragmentManager().popBackStackImmediate();
        waitFor("the notices", () -> texts(home).contains("客户林芳销售记录更新"));
        tap(home, "客户林芳销售记录更新");
        assertEquals(CustomerSalesMX.class, current(home).getClass());
        waitFor("the notice read", () -> MyNotificationsFragmetTest.read("N35", "U31"));
        home.getSupportFragmentManager().popBackStackImmediate();

        // Two more notices were opened, so 5 − 2 = 3.
        waitFor("the count of the unread left", () -> texts(home).contains("通知(3)"));
        tap(home, "通知(3)");
        openDrawer(home, current(home).getView().findViewById(R.id.leftbutton));
        // 团队 in the drawer narrows the notice list to team notices, so one team notice is listed
        // and another notice is not.
        tap(home, "团队");
        waitFor("the team notices only", () -> texts(home).contains("关于端午期间营销活动安排的通知")
                && !texts(home).contains("滨江壹号二期开盘准备工作通知"));
    }

    @Test
    public void areaDirectorProcessPages() throws Exception {
        // This is a different user and job: the process page carries uid U06 and jobtype 5, and
        // type=3 is the to-read list.
        HomeActivity home = AppTestSupport.loginAs("zhoujie", "a123456");
        tap(home, "流程");
        assertEquals(PianquLiuchengFragment.class, current(home).getClass());
        waitFor("the to-do page", () -> webUrl(home, R.id.mWebViewliucheng).contains("/web/todo?uid=U06&jobtype=5&type=1"));
        openDrawer(home, current(home).getView().findViewById(R.id.leftbutton));
        tap(home, "待阅");
        waitFor("the to-read page", () -> webUrl(home, R.id.mWebViewliucheng).endsWith("&type=3"));
        assertTrue(page(webUrl(home, R.id.mWebViewliucheng)).contains("价格调整方案：滨江壹号二期"));
        // The screen's 流程 label is still shown after the drawer switch.
        assertTrue(texts(home).contains("流程"));
    }
}
