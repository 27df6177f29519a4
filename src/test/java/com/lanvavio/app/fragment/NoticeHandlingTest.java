/*
 * Handles the lead allocator's notices from the notice list. An expired-customer notice leads
 * through a team picker to a reassignment, and a plan notice confirms an automatic distribution.
 * An inactivity notice disables an account, whose next login then shows a lock dialog. openNotice
 * logs in and opens a notice, clickRow picks a row in the team list, and owner reads the resulting
 * customer owner from the backend records.
 */
package com.lanvavio.app.fragment;

import static com.lanvavio.app.AppTestSupport.current;
import static com.lanvavio.app.fragment.LeadAllocationTest.texts;
import static com.lanvavio.app.fragment.LeadAllocationTest.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.HomeActivity;
import com.lanvavio.app.fragment.notice.CustomerManagePartAFragment;
import com.lanvavio.app.fragment.notice.CustomerManagePartBFragment;
import com.lanvavio.app.fragment.notice.CustomerManagerInfoFragment;
import com.lanvavio.app.widget.dialog.NoticeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The lead allocator handles the expired-customer and account notices from the notice list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class NoticeHandlingTest {

    /**
     * Runs before each test, so each notice is still in the list for its test to open.
     */
    @Before
    public void backend() {
        AppTestSupport.startBackend();
    }

    /** Logs in as the allocator, opens 通知 and taps the notice with this title. */
    private static HomeActivity openNotice(String title) throws Exception {
        // Each test logs in again and reaches its notice by its title text.
        HomeActivity home = AppTestSupport.loginAs("qianlei", "a123456");
        AppTestSupport.tap(home, "通知");
        waitText(current(home), title);
        AppTestSupport.tap(home, title);
        return home;
    }

    /** Taps the list row holding the label (the team list's rows take their own clicks). */
    private static void clickRow(View view, String label) {
        // Each TextView whose whole text equals the label is handled, and the walk does not stop
        // at the first one, so every matching row is clicked.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            View row = view;
            // Climbs to the ancestor that is a direct child of an AdapterView, the row view that
            // holds its own click listener; the label must sit inside such a list.
            while (!(row.getParent() instanceof AdapterView)) {
                row = (View) row.getParent();
            }
            row.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickRow(((ViewGroup) view).getChildAt(i), label);
            }
        }
    }

    /**
     * Returns the owner of the customer record with this id, or null when there is none.
     */
    private static String owner(String customer) {
        for (com.google.gson.JsonElement k : AppTestSupport.backend().records().getAsJsonArray("customers")) {
            if (customer.equals(k.getAsJsonObject().get("id").getAsString())) {
                return k.getAsJsonObject().get("owner").getAsString();
            }
        }
        return null;
    }

    @Test
    public void reassignsAnExpiredCustomerToATeamMember() throws Exception {
        // Opens the notice for the expired customer, which shows the customer with the current
        // group and consultant.
        HomeActivity home = openNotice("客户赵小雨跟进已过期，请重新分配");
        Fragment info = current(home);
        assertEquals(CustomerManagerInfoFragment.class, info.getClass());
        waitText(info, "赵小雨");
        assertTrue(texts(info).contains("湖畔销售一组-孙浩"));

        // The assign entry opens the team picker on top; settle lets it become current.
        info.getView().findViewById(R.id.ll_assign).performClick();
        AppTestSupport.settle(300);
        Fragment team = current(home);
        assertEquals(CustomerManagePartBFragment.class, team.getClass());
        waitText(team, "李娜");
        // Confirming before a member is picked gives a toast and stays on the picker.
        team.getView().findViewById(R.id.btn_confirm).performClick();
        assertEquals("请选择团队人员", ShadowToast.getTextOfLatestToast());
        clickRow(team.getView(), "李娜");
        team.getView().findViewById(R.id.btn_confirm).performClick();
        // After confirming, the info screen is current again and shows the chosen group and
        // member.
        AppTestSupport.settle(300);
        Fragment back = current(home);
        assertEquals(CustomerManagerInfoFragment.class, back.getClass());
        waitText(back, "湖畔销售一组-李娜");
        back.getView().findViewById(R.id.tv_commit).performClick();
        AppTestSupport.waitFor("the reassignment", () -> "分配成功".equals(ShadowToast.getTextOfLatestToast()));
        // The backend must now record the chosen member's id as the customer's owner.
        assertEquals("U83", owner("K82"));
    }

    @Test
    public void confirmsTheAutomaticDistributionPlan() throws Exception {
        // The plan lists each expired customer with the proposed consultant and group.
        HomeActivity home = openNotice("过期客户自动分配方案待确认");
        Fragment plan = current(home);
        assertEquals(CustomerManagePartAFragment.class, plan.getClass());
        waitText(plan, "周全");
        assertTrue(texts(plan).toString(), texts(plan).contains("[周博]") && texts(plan).contains("[湖畔销售一组-孙浩]"));
        plan.getView().findViewById(R.id.tv_ok).performClick();
        AppTestSupport.waitFor("the plan", () -> "分配成功".equals(ShadowToast.getTextOfLatestToast()));
        // Confirming the plan applies it: the backend shows the planned owner for the customer.
        assertEquals("U82", owner("K83"));
    }

    @Test
    public void disablesTheAccountOfTheNotice() throws Exception {
        // This notice opens a dialog instead of a screen; its disable button acts on the account.
        HomeActivity home = openNotice("置业顾问吴刚连续 30 天未登录");
        AppTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "禁用");
        // Once handled, the notice leaves the list.
        AppTestSupport.waitFor("the notice handled", () -> !texts(current(home)).contains("置业顾问吴刚连续 30 天未登录"));

        // Logging in to the disabled account must bring up the NoticeDialog with the lock message
        // rather than the home screen.
        AppTestSupport.typeLogin("wugang", "a123456");
        AppTestSupport.waitFor("the lock dialog", () -> ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        assertEquals("您的账号已被锁定，请联系管理员解锁",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_notice)).getText().toString());
    }
}
