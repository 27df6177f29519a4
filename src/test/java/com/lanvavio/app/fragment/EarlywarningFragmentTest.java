/*
 * Checks EarlywarningFragment, whose overdue and warning lists carry their counts in the tab
 * labels. As a consultant, the first test waits for both lists, refreshes each child fragment by
 * calling onRefresh directly, filters the overdue list from the drawer, then picks an overdue
 * reason in a dialog and checks the backend record's Remark. The second test logs in as a manager,
 * reaches the screen through the message tab and long-presses a warning row. It confirms the
 * dialog and then checks the warning's read array. The record helper reads the backend's JSON
 * tables directly, so the assertions see server state and not only the screen.
 */
package com.lanvavio.app.fragment;

import static com.lanvavio.app.AppTestSupport.current;
import static com.lanvavio.app.AppTestSupport.tap;
import static com.lanvavio.app.AppTestSupport.waitFor;
import static com.lanvavio.app.fragment.MyNotificationsFragmetTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.brarefen.websocket.R;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Overdue and warning lists with their counts, refreshed by a pull; a consultant gives an overdue reason, a manager deletes a warning. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class EarlywarningFragmentTest {

    /**
     * Runs before every test, since both tests change backend records.
     */
    @Before
    public void backend() {
        AppTestSupport.startBackend();
    }

    /**
     * Does a linear scan of a backend table, matching on its ID field. It returns null when
     * nothing matches, so a chained get(...) then fails with NullPointerException instead of an
     * assertion message.
     */
    static JsonObject record(String table, String id) {
        for (JsonElement e : AppTestSupport.backend().records().getAsJsonArray(table)) {
            if (e.getAsJsonObject().get("ID").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void consultantGivesOverdueReason() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("zhangwei", "a123456");
        tap(home, "预警");
        assertEquals(EarlywarningFragment.class, current(home).getClass());
        // The counts are part of the tab labels, so matching 逾期(3) checks the label and the number
        // at once.
        waitFor("the counts and lists", () -> texts(home).containsAll(Arrays.asList("逾期(3)", "预警(3)",
                "客户林芳认购逾期未签约", "客户[林芳]", "到期[2024-06-16]", "客户刘洋认购逾期未签约3天")));

        // pull to refresh both lists; the next touch puts the window in touch mode and each list lays out its rows
        EarlywarningFragment screen = (EarlywarningFragment) current(home);
        // Calls onRefresh directly instead of simulating a pull gesture, reading the child
        // fragments through the screen's yuqifragment and yujingfragment fields.
        screen.yuqifragment.onRefresh();
        ((ListView) screen.yuqifragment.getView().findViewById(R.id.yuqilist)).onTouchModeChanged(true);
        screen.yujingfragment.onRefresh();
        ((ListView) screen.yujingfragment.getView().findViewById(R.id.yujingxlist)).onTouchModeChanged(true);
        // The same counts and rows must reappear after the refresh, so a refresh that dropped or
        // doubled rows would change the labels and fail here.
        waitFor("both lists again", () -> texts(home).containsAll(Arrays.asList("逾期(3)", "预警(3)",
                "客户林芳认购逾期未签约", "客户刘洋认购逾期未签约3天")));

        // after a tab change the drawer's first tap already filters
        tap(home, "预警(3)");
        // Tapping 预警(3) and back provides the earlier tab change. The drawer is then opened
        // through Notice_ToDo_FragmentTest.openDrawer with this screen's leftbutton.
        tap(home, "逾期(3)");
        Notice_ToDo_FragmentTest.openDrawer(home, current(home).getView().findViewById(R.id.leftbutton));
        tap(home, "锁定逾期");
        // Both halves are needed: the locked-room row shows the filter loaded, and the missing
        // subscription-overdue row shows that the other rows were excluded.
        waitFor("the locked overdue only", () -> texts(home).contains("客户何静锁定房源逾期")
                && !texts(home).contains("客户林芳认购逾期未签约"));
        tap(home, "全部");
        waitFor("all overdue again", () -> texts(home).contains("客户林芳认购逾期未签约"));

        // the home screen is the running task's top, which the app's dialog checks before it shows (the host's part)
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(home, HomeActivity.class);
        // Sets the shadow ActivityManager's task list to a single task whose top activity is
        // HomeActivity.
        shadowOf((ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        tap(home, "客户林芳认购逾期未签约");
        waitFor("the reason dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View reasons = dialog.getWindow().getDecorView();
        waitFor("the reasons", () -> AppTestSupport.visibleTexts(reasons).contains("客户资金未到位"));
        // Confirming with no reason chosen must only toast 请选择逾期原因.
        tap(reasons, "确定");
        assertEquals("请选择逾期原因", ShadowToast.getTextOfLatestToast());
        // Choosing a top-level reason has to reveal its sub-options, such as 首付款筹措中.
        tap(reasons, "客户资金未到位");
        assertTrue(AppTestSupport.visibleTexts(reasons).contains("首付款筹措中"));
        tap(reasons, "确定");
        // The saved Remark of overs record O02 must be the top-level reason text, not the
        // sub-option.
        waitFor("the reason saved", () -> "客户资金未到位".equals(record("overs", "O02").get("Remark").getAsString()));
        waitFor("the reply", () -> "填写成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void managerDeletesWarning() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("weidong", "a123456");
        tap(home, "消息");
        waitFor("the message rows", () -> texts(home).contains("逾期提醒"));
        tap(home, "逾期提醒");
        assertEquals(EarlywarningFragment.class, current(home).getClass());
        waitFor("the counts", () -> texts(home).containsAll(Arrays.asList("逾期(1)", "预警(2)", "客户刘洋认购逾期未签约3天")));

        // Scans the laid-out child rows of the warning list for the row text.
        ListView warnings = (ListView) current(home).getView().findViewById(R.id.yujingxlist);
        int position = -1;
        for (int i = 0; i < warnings.getChildCount(); i++) {
            if (AppTestSupport.visibleTexts(warnings.getChildAt(i)).contains("客户刘洋认购逾期未签约3天")) {
                // Adding getFirstVisiblePosition turns a child index into an adapter position.
                position = warnings.getFirstVisiblePosition() + i;
            }
        }
        // Invokes the long-click listener directly, passing position as both the position and the
        // id.
        warnings.getOnItemLongClickListener().onItemLongClick(warnings, warnings.getChildAt(position), position, position);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the warning gone", () -> texts(home).contains("预警(1)") && !texts(home).contains("客户刘洋认购逾期未签约3天"));
        // After the delete, W01 still exists and its read array holds the manager's uid U12. U01
        // must stay absent, so the delete touches only the acting user.
        assertTrue(record("warns", "W01").getAsJsonArray("read").toString().contains("U12"));
        assertFalse(record("warns", "W01").getAsJsonArray("read").toString().contains("U01"));
    }
}
