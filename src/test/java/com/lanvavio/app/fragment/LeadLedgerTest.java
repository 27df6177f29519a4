/*
 * Exercises a consultant's registered-lead ledger inside ClientFragment, then a marketing
 * manager's ledger with a status filter. The consultant part searches, restores the full list with
 * an empty keyword, and sends an arrival reminder and an abandon through SendActivity. A fresh
 * search then shows the new states, and the lead's detail opens from the ledger. The manager part
 * picks a status from a popup menu, narrows the list by keyword and opens a lead with no
 * consultant. It reuses texts and waitText from LeadAllocationTest.
 */
package com.lanvavio.app.fragment;

import static com.lanvavio.app.AppTestSupport.current;
import static com.lanvavio.app.fragment.LeadAllocationTest.texts;
import static com.lanvavio.app.fragment.LeadAllocationTest.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.brarefen.websocket.R;
import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.HomeActivity;
import com.lanvavio.app.activity.SendActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A consultant's registered-lead ledger: search, confirm an arrival, abandon a lead, read a lead. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class LeadLedgerTest {

    /**
     * Runs before the test, so the backend is up before either login.
     */
    @Before
    public void backend() {
        AppTestSupport.startBackend();
    }

    /** Taps the lead's row: SendActivity for a lead awaiting its arrival, checks the option and sends. */
    private static void send(HomeActivity home, String lead, int option) throws Exception {
        // Tapping a lead that awaits its arrival starts SendActivity; follow gives back the
        // activity that the tap started.
        AppTestSupport.tap(current(home).getView(), lead);
        SendActivity send = AppTestSupport.follow(home);
        ((RadioButton) send.findViewById(option)).setChecked(true);
        send.findViewById(R.id.but1).performClick();
        // The activity must close itself once sending begins; callers then wait for the reply
        // toast on the home screen.
        assertTrue(send.isFinishing());
    }

    @Test
    public void ledgerRemindsAbandonsAndShowsALead() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("sunhao", "a123456");
        AppTestSupport.tap(home, "客户");
        ClientFragment client = (ClientFragment) current(home);
        // The ledger is found by its type among ClientFragment's children, not by its position.
        Fragment ledger = client.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ReportedtothelistFragment).findFirst().get();
        waitText(ledger, "陈一鸣");
        // The assertion message is the full text list, so a failure shows what the ledger did
        // hold.
        assertTrue(texts(ledger).toString(), texts(ledger).containsAll(java.util.Arrays.asList("钱多多", "赵小雨", "刘思思", "认购未签")));

        EditText search = (EditText) ledger.getView().findViewById(R.id.searchContent);
        // A keyword matching none of this consultant's leads yields an empty-result toast and
        // clears the earlier rows.
        search.setText("王五");
        ledger.getView().findViewById(R.id.searchbut).performClick();
        AppTestSupport.waitFor("the empty result", () -> "你没有报备的客户！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(texts(ledger).contains("陈一鸣"));
        // An empty keyword lists every lead again.
        search.setText("");
        ledger.getView().findViewById(R.id.searchbut).performClick();
        waitText(ledger, "陈一鸣");

        send(home, "陈一鸣", R.id.yidaochang);
        AppTestSupport.waitFor("the reminder", () -> "发送提醒成功".equals(ShadowToast.getTextOfLatestToast()));
        send(home, "刘思思", R.id.fangqi);
        AppTestSupport.waitFor("the abandon", () -> "放弃成功".equals(ShadowToast.getTextOfLatestToast()));

        // Searching again reloads the ledger; the reminded lead and the abandoned lead must now
        // show their new states.
        ledger.getView().findViewById(R.id.searchbut).performClick();
        AppTestSupport.waitFor("the new states", () -> texts(ledger).contains("已失效") && texts(ledger).contains("已到访"));
        AppTestSupport.tap(ledger.getView(), "陈一鸣");
        assertEquals(KehuInfoFragment.class, current(home).getClass());
        waitText(current(home), "13981000013");
        // The detail must carry the states and fields shown here, including the arrival state set
        // by the reminder above.
        assertTrue(texts(current(home)).containsAll(java.util.Arrays.asList("陈一鸣", "分销推荐", "湖畔雅苑", "身份证", "已到访")));

        // 营销经理的台账按状态“已报备”：尚无置业顾问的客户也在其中
        HomeActivity manager = AppTestSupport.loginAs("chuying", "a123456");
        AppTestSupport.tap(manager, "客户");
        // Opens the ledger page of the manager's customer section; the ledger is again found among
        // the children by type.
        AppTestSupport.tap(manager, "客户台账");
        Fragment all = current(manager).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ReportedtothelistFragment).findFirst().get();
        // Waits for the page to settle before its status selector is opened.
        AppTestSupport.settle(300);
        // The selector opens a popup whose list is read from the application shadow's latest popup
        // window; item 1 picks the status named in the comment above.
        all.getView().findViewById(R.id.layout).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menulist))
                .performItemClick(null, 1, 1);
        waitText(all, "梁燕");
        assertTrue(texts(all).toString(), texts(all).contains("宋涛"));

        // 关键字也筛尚无置业顾问的客户；点开的是该客户的信息
        EditText key = (EditText) all.getView().findViewById(R.id.searchContent);
        // The keyword must also filter the leads that have no consultant.
        key.setText("梁燕");
        all.getView().findViewById(R.id.searchbut).performClick();
        AppTestSupport.waitFor("the keyword's rows", () -> texts(all).contains("梁燕") && !texts(all).contains("宋涛"));
        AppTestSupport.tap(all.getView(), "梁燕");
        assertEquals(KehuInfoFragment.class, current(manager).getClass());
        // The manager's detail shows the phone number masked, unlike the full number the
        // consultant saw.
        waitText(current(manager), "139****0010");
        assertTrue(texts(current(manager)).containsAll(java.util.Arrays.asList("梁燕", "滨江壹号")));
    }
}
