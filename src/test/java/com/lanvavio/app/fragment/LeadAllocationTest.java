/*
 * Drives the lead allocator's screens in Robolectric against the backend that backend() starts
 * before each test. The first test allocates a selected lead to a consultant. It then checks that
 * the lead has left the unallocated tab, shows in the waiting tab and can be found in the
 * allocation history. The second test looks up walk-in phone numbers: a known customer gets an
 * arrival notice, the consultant lookup replaces the list, and an unknown number leads through a
 * dialog to the web entry page. The static helpers texts and waitText are also imported by other
 * tests in this package.
 */
package com.lanvavio.app.fragment;

import static com.lanvavio.app.AppTestSupport.current;
import static com.lanvavio.app.AppTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.view.View;
import android.widget.EditText;

import com.brarefen.websocket.R;
import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.HomeActivity;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The lead allocator (job type 1) allocates a lead, looks up a walk-in and reads the history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class LeadAllocationTest {

    /**
     * Runs before every test, so each test has the backend started before it logs in.
     */
    @Before
    public void backend() {
        AppTestSupport.startBackend();
    }

    /**
     * Returns every visible text of the fragment's view as separate entries, in the order
     * visibleTexts yields them, so callers can check order and count repeats.
     */
    public static List<String> texts(Fragment f) {
        return visibleTexts(f.getView());
    }

    /**
     * Polls until one entry equals the text as a whole; a substring does not count.
     */
    public static void waitText(Fragment f, String text) {
        try {
            AppTestSupport.waitFor(text, () -> texts(f).contains(text));
        } catch (AssertionError e) {
            // On timeout, rethrows with the fragment's class, its current texts and the latest
            // toast, since the toast may hold the message that explains why the screen never
            // filled.
            throw new AssertionError(text + " not in " + f.getClass().getSimpleName() + " " + texts(f)
                    + " toast " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Taps the home tile whose label starts with the given text (its count follows the label). */
    static void tapTile(HomeActivity home, String prefix) {
        // The tile text has a count after its label, for example "客户分配 2", so an exact tap would
        // miss it; this waits for a prefix match instead.
        AppTestSupport.waitFor("the tile " + prefix, () -> texts(current(home)).stream().anyMatch(t -> t.startsWith(prefix)));
        // Taps the first text that starts with the prefix; if two tiles shared it, the one listed
        // first by visibleTexts would win.
        AppTestSupport.tap(home, texts(current(home)).stream().filter(t -> t.startsWith(prefix)).findFirst().get());
    }

    /** Makes the activity the top of the running task, which the app's dialogs check before they show. */
    public static void onTop(Activity activity) {
        // Robolectric's ActivityManager shadow reports only the tasks set here, so this single
        // task makes the given activity the top one.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = activity.getComponentName();
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    /**
     * Allocates one unallocated lead, checks the toast guards on the way, then reopens the tile to
     * confirm both tabs and the history moved with it.
     */
    @Test
    public void allocatesAnUnallocatedLeadToAConsultant() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("qianlei", "a123456");
        // The allocator's home tile shows the unallocated count right after its label, here 2.
        waitText(current(home), "客户分配 2");
        tapTile(home, "客户分配");
        FenjieUserListFragment fenjie = (FenjieUserListFragment) current(home);
        // The tabs are taken by position: index 0 is used as the unallocated tab and index 1 as
        // the waiting tab, so reordering the tabs changes what these assertions test.
        Fragment unallocated = fenjie.getChildFragmentManager().getFragments().get(0);
        Fragment waiting = fenjie.getChildFragmentManager().getFragments().get(1);
        waitText(unallocated, "郝运");
        assertTrue(texts(unallocated).contains("蒋欣"));
        // A lead that is already waiting must not appear among the unallocated.
        assertFalse(texts(unallocated).contains("马腾"));
        waitText(waiting, "马腾");

        // Pressing allocate with no row selected only raises a toast and stays on this screen.
        unallocated.getView().findViewById(R.id.button).performClick();
        assertEquals("请选择客户", ShadowToast.getTextOfLatestToast());

        // Selecting a row first makes the same button open NewReceptionFragment; settle lets the
        // transaction commit before current is read.
        AppTestSupport.tap(unallocated.getView(), "郝运");
        unallocated.getView().findViewById(R.id.button).performClick();
        AppTestSupport.settle(300);
        NewReceptionFragment reception = (NewReceptionFragment) current(home);
        waitText(reception, "湖畔销售一组");
        // Submitting before a consultant is picked is rejected with a toast.
        AppTestSupport.tap(home, "提交");
        assertEquals("请选择销售人员", ShadowToast.getTextOfLatestToast());
        // Tapping the group shows its members; the consultant is listed with an offline marker and
        // can still be chosen.
        AppTestSupport.tap(home, "湖畔销售一组");
        waitText(reception, "李娜 (离线)");
        AppTestSupport.tap(home, "李娜 (离线)");
        AppTestSupport.tap(home, "提交");
        // After the success toast, the reception screen closes and the list screen is current
        // again.
        AppTestSupport.waitFor("the allocation", () -> "分配成功".equals(ShadowToast.getTextOfLatestToast()));
        AppTestSupport.settle(300);
        assertEquals(FenjieUserListFragment.class, current(home).getClass());

        // Going back home and tapping the tile again builds the list screen anew, so its child
        // fragments are fetched again rather than reused.
        home.getSupportFragmentManager().popBackStackImmediate();
        tapTile(home, "客户分配");
        fenjie = (FenjieUserListFragment) current(home);
        Fragment waitingNow = fenjie.getChildFragmentManager().getFragments().get(1);
        Fragment unallocatedNow = fenjie.getChildFragmentManager().getFragments().get(0);
        waitText(waitingNow, "郝运");
        // The consultant's name now appears twice in the waiting tab's texts, which counts exact
        // entries only.
        assertEquals(2, texts(waitingNow).stream().filter("李娜"::equals).count());
        waitText(unallocatedNow, "蒋欣");
        assertFalse(texts(unallocatedNow).contains("郝运"));

        home.getSupportFragmentManager().popBackStackImmediate();
        // The history is opened from its own home tile, after going back from the list.
        AppTestSupport.tap(home, "分配历史");
        Fragment history = current(home);
        waitText(history, "郝运");
        ((EditText) history.getView().findViewById(R.id.searchContent)).setText("林浩");
        history.getView().findViewById(R.id.searchButton).performClick();
        AppTestSupport.waitFor("the search", () -> !texts(history).contains("郝运"));
        assertTrue(texts(history).contains("周博"));
    }

    /**
     * Covers three outcomes of a walk-in lookup: a bad number, a known customer, and an unknown
     * number.
     */
    @Test
    public void walkInLookupSendsTheArrivalNoticeOrOpensTheEntryPage() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("qianlei", "a123456");
        AppTestSupport.tap(home, "自然到访");
        Fragment lookup = current(home);
        EditText phone = (EditText) lookup.getView().findViewById(R.id.mIpone);
        // A seven-digit number fails the format check, which answers with a toast.
        phone.setText("1398100");
        lookup.getView().findViewById(R.id.cKehu).performClick();
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());

        // An eleven-digit number of an existing customer lists the customer and the consultant.
        phone.setText("13981000001");
        lookup.getView().findViewById(R.id.cKehu).performClick();
        waitText(lookup, "钱多多");
        assertTrue(texts(lookup).contains("孙浩"));
        // The notice is checked in the backend's raw JSON text, so the stored message, its
        // escaping and the key order after it must match exactly.
        lookup.getView().findViewById(R.id.gMessage).performClick();
        AppTestSupport.waitFor("the arrival notice", () -> "发送提醒消息成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AppTestSupport.backend().records().getAsJsonArray("notices").toString()
                .contains("您的客户钱多多已到访，请及时接待\",\"noticetype\":\"91\""));

        // The other lookup button, with a different number, replaces the list; the wait checks
        // both texts so it cannot pass on the old list.
        phone.setText("13800000082");
        lookup.getView().findViewById(R.id.cGwen).performClick();
        AppTestSupport.waitFor("the consultant", () -> !texts(lookup).contains("钱多多") && texts(lookup).contains("孙浩"));

        // Must come before the unknown number, because the entry dialog is expected to show only
        // over the top activity.
        onTop(home);
        phone.setText("13981009999");
        lookup.getView().findViewById(R.id.cKehu).performClick();
        AppTestSupport.waitFor("the entry dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        // The dialog's button is found by its label in the dialog window's own view tree, not in
        // the activity's views.
        AppTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "录入");
        Fragment web = current(home);
        assertEquals(PublicH5Fragment.class, web.getClass());
        // The WebView loads asynchronously, so this polls the last loaded url until it carries the
        // entry path with this login's uid and ends with the typed phone.
        AppTestSupport.waitFor("the entry page", () -> {
            String url = shadowOf((WebView) web.getView().findViewById(R.id.runWebViewforontheway)).getLastLoadedUrl();
            return url != null && url.contains("/web/fjsaleclue?uid=U81") && url.endsWith("phone=13981009999");
        });
    }
}
