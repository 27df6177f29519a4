/*
 * Covers the opening management entries for a user who picks an organisation and then an opening
 * activity. open logs in and navigates to an entry, and pick opens a picker from a view and waits
 * for it. choose turns that picker's number wheels to the given texts, and wheels finds those
 * wheels by walking the dialog's view tree. The summary test also checks the order of picks, with
 * no activity before an organisation. It then checks that a cancelled activity pick clears the old
 * figures. The monitor test compares the reporting view's team counts with the receiving view's.
 */
package com.lanvavio.app.fragment.opening;

import static com.lanvavio.app.AppTestSupport.current;
import static com.lanvavio.app.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.brarefen.websocket.R;
import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.HomeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 业务 → 开盘管理: the opening summary and the customer monitor of the organisation and activity picked. */
@RunWith(RobolectricTestRunner.class)
public class OpeningManagementTest {

    /**
     * Starts the backend once for the class, so both tests share its state.
     */
    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    static HomeActivity open(String entry, Class<?> screen) throws Exception {
        HomeActivity home = AppTestSupport.loginAs("chuying", "a123456");
        tap(home, "业务");
        tap(home, "开盘管理");
        tap(home, entry);
        // Waits until the current fragment is exactly the given class; a subclass would not match.
        AppTestSupport.waitFor(entry, () -> current(home).getClass() == screen);
        return home;
    }

    static List<String> texts(View view) {
        return AppTestSupport.visibleTexts(view);
    }

    /** Taps the view, waits for the picker it opens, turns its wheels to these texts and taps 确定. */
    static void pick(HomeActivity home, int view, String... choice) {
        // The dialog shown before the click is kept, so the wait passes only once a different
        // dialog shows up; a picker still showing from earlier would not count.
        Dialog before = ShadowDialog.getLatestDialog();
        home.findViewById(view).performClick();
        AppTestSupport.waitFor("the picker", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing());
        choose(choice);
    }

    /** Turns the wheels of the picker shown last to these texts and taps 确定. */
    static void choose(String... choice) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are collected depth-first in layout order, so choice[i] goes to the i-th wheel
        // found.
        wheels(dialog.getWindow().getDecorView(), wheels);
        for (int i = 0; i < choice.length; i++) {
            // Each wheel is set to the position of the text among its displayed values. Wheels
            // beyond the given choices keep their value, and more choices than wheels makes get(i)
            // throw.
            wheels.get(i).setValue(Arrays.asList(wheels.get(i).getDisplayedValues()).indexOf(choice[i]));
        }
        tap(dialog.getWindow().getDecorView(), "确定");
    }

    private static void wheels(View view, List<NumberPicker> found) {
        // A NumberPicker is a ViewGroup too, but its children are not searched once it is matched.
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    @Test
    public void summaryOfThePickedActivity() throws Exception {
        HomeActivity home = open("开盘摘要", OpeningSummaryFragment.class);
        home.findViewById(R.id.title_act).performClick();
        // Opening the activity picker before any organisation only shows this toast.
        assertEquals("请先选择组织信息", ShadowToast.getTextOfLatestToast());
        pick(home, R.id.title_org, "杭州分公司", "滨江壹号");
        // Confirming the organisation opens the activity picker by itself, with no further click.
        AppTestSupport.waitFor("the activity picker", () -> ShadowDialog.getLatestDialog().isShowing());
        choose("滨江壹号三期开盘");
        AppTestSupport.waitFor("the summary", () -> texts(current(home).getView()).contains("40\u00a0套"));
        List<String> texts = texts(current(home).getView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("杭州分公司-滨江壹号", "滨江壹号三期开盘")));
        // The six texts after the first label are three label and value pairs in screen order.
        assertEquals(Arrays.asList("本次推盘套数", "40\u00a0套", "认购套数", "5\u00a0套", "认购面积", "497\u00a0㎡"),
                texts.subList(texts.indexOf("本次推盘套数"), texts.indexOf("本次推盘套数") + 6));

        // the organisation picked again, its activity picker cancelled: a refresh must not bring the old figures back
        pick(home, R.id.title_org, "杭州分公司", "滨江壹号");
        AppTestSupport.waitFor("the activity picker", () -> ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        ((OpeningSummaryFragment) current(home)).onRefresh();
        AppTestSupport.settle(1000);
        texts = texts(current(home).getView());
        // After the cancelled pick, a refresh must show neither the old count nor the old activity
        // name.
        assertTrue(texts.toString(), !texts.contains("40\u00a0套") && !texts.contains("滨江壹号三期开盘"));

        pick(home, R.id.title_act, "滨江壹号四期开盘");
        // An activity that has not opened yet gives an empty page without the summary labels.
        AppTestSupport.waitFor("the empty page", () -> texts(current(home).getView()).contains("该活动尚未开盘，暂无摘要"));
        assertTrue(!texts(current(home).getView()).contains("本次推盘套数"));
    }

    @Test
    public void monitorCountsAttendanceAndSubscriptionsByReportingAndReceivingTeam() throws Exception {
        HomeActivity home = open("客户监控", CustomerMonitoringBFragment.class);
        pick(home, R.id.title_org, "杭州分公司", "滨江壹号");
        AppTestSupport.waitFor("the activity picker", () -> ShadowDialog.getLatestDialog().isShowing());
        choose("滨江壹号三期开盘");
        ViewPager pages = current(home).getView().findViewById(R.id.vp_main);
        AppTestSupport.waitFor("the teams", () -> texts(pages.getChildAt(0)).contains("滨江销售一组"));
        // Two rows of a team name followed by four counts, ten texts in all, read from the first
        // page.
        assertEquals(Arrays.asList("滨江销售一组", "4", "3", "1", "2", "滨江销售二组", "3", "2", "1", "1"),
                from(texts(pages.getChildAt(0)), "滨江销售一组"));
        TabLayout tabs = current(home).getView().findViewById(R.id.tab_layout);
        assertEquals("接待视图", tabs.getTabAt(1).getText());
        tabs.getTabAt(1).select();
        assertEquals(1, pages.getCurrentItem());
        // The receiving view swaps the teams' figures: 滨江销售一组 shows 3,2,1,1 here but 4,3,1,2 in
        // the reporting view, and 滨江销售二组 the reverse.
        assertEquals(Arrays.asList("滨江销售一组", "3", "2", "1", "1", "滨江销售二组", "4", "3", "1", "2"),
                from(texts(pages.getChildAt(1)), "滨江销售一组"));
    }

    private static List<String> from(List<String> texts, String first) {
        // Returns up to ten texts starting at first, capped at the list's end. A missing first
        // makes indexOf return -1, and subList then throws.
        return texts.subList(texts.indexOf(first), Math.min(texts.indexOf(first) + 10, texts.size()));
    }
}
