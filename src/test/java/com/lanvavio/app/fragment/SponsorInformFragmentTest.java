/*
 * Drives the home activity through the whole life of a group notice. The sender composes it, picks
 * recipients, and saves; the recipient then sees it, and the sender opens it and revokes it. Each
 * step works on whatever screen the previous tap left current, so the order of taps matters.
 * Assertions read both the visible texts and the backend's "notices" records. The static helpers
 * check, tick and find tick a row's box by the row's text, and notice looks a record up by its
 * Title.
 */
package com.lanvavio.app.fragment;

import static com.lanvavio.app.AppTestSupport.current;
import static com.lanvavio.app.AppTestSupport.tap;
import static com.lanvavio.app.AppTestSupport.waitFor;
import static com.lanvavio.app.fragment.MyNotificationsFragmetTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

/** A group notice goes to the chosen people, shows in their notices, and its sender can open and revoke it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class SponsorInformFragmentTest {

    /**
     * Runs before every test method, so the backend is up before any login.
     */
    @Before
    public void backend() {
        AppTestSupport.startBackend();
    }

    /** Ticks the check box in the row that shows the name. */
    public static void check(View root, String name) {
        // Failing here names the missing person, instead of letting a later assertion fail for an
        // unclear reason.
        if (!tick(root, name)) {
            throw new AssertionError("no row with a check box for " + name);
        }
    }

    /**
     * Depth-first, pre-order search for a TextView whose whole text equals name. If a matching
     * text has no box near it, the search goes on to later views, so a second row with the same
     * name can still be ticked.
     */
    private static boolean tick(View view, String name) {
        if (view instanceof TextView && name.equals(((TextView) view).getText().toString())) {
            // Climbs from the text towards the root, looking only among each parent's direct
            // children. The nearest enclosing group that holds a CheckBox decides, so a row laid
            // out as [TextView, CheckBox] is hit at the first step.
            for (View v = view; v.getParent() instanceof ViewGroup; v = (View) v.getParent()) {
                CheckBox box = find((ViewGroup) v.getParent());
                if (box != null) {
                    // performClick toggles the box and runs its listeners as a tap would, so
                    // calling check twice for one name unticks it.
                    box.performClick();
                    return true;
                }
            }
        }
        // Recurses into each child in order and stops at the first success.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tick(((ViewGroup) view).getChildAt(i), name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Scans direct children only, not deeper descendants, and returns the first CheckBox in child
     * order, or null.
     */
    private static CheckBox find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof CheckBox) {
                return (CheckBox) group.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Reads the live "notices" array on every call, so a waitFor poll sees records saved after it
     * started. Every record must carry a "Title", or getAsString fails on a null. Returns the
     * first record with that title, or null.
     */
    static JsonObject notice(String title) {
        for (JsonElement e : AppTestSupport.backend().records().getAsJsonArray("notices")) {
            if (e.getAsJsonObject().get("Title").getAsString().equals(title)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static void openMyNotices(HomeActivity home) {
        tap(home, "我的");
        tap(home, "我的通知");
        // Compares exact classes, so a subclass of the notices screen would fail.
        assertEquals(MyNotificationsFragmet.class, current(home).getClass());
    }

    @Test
    public void sendToChosenPeopleThenRevoke() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("weidong", "a123456");
        openMyNotices(home);
        tap(home, "发起通知");
        assertEquals(SponsorInformFragment.class, current(home).getClass());
        ((EditText) current(home).getView().findViewById(R.id.titlename)).setText("端午值班安排");
        ((EditText) current(home).getView().findViewById(R.id.content)).setText("值班表已发群里,请于6月22日前确认");
        // Title and content are set but no one is picked yet, so the form refuses with its own
        // toast.
        tap(home, "保存");
        assertEquals("请填写主题/人员/内容", ShadowToast.getTextOfLatestToast());
        // Checked at once, without waiting, that the refused save left no record.
        assertNull(notice("端午值班安排"));

        tap(home, "选择人员");
        assertEquals(PersonneselectFragment.class, current(home).getClass());
        // The team list arrives asynchronously, so the team is tapped only once its name shows.
        waitFor("the teams", () -> texts(home).contains("滨江销售一组"));
        tap(home, "滨江销售一组");
        check(current(home).getView(), "赵磊");
        // Confirming returns to the composer, which must show the count "1人" and the picked name.
        tap(home, "确定");
        assertEquals(SponsorInformFragment.class, current(home).getClass());
        assertTrue(texts(home).toString(), texts(home).containsAll(Arrays.asList("1人", "赵磊")));
        ((EditText) current(home).getView().findViewById(R.id.titlename)).setText("端午值班安排");
        // The same refusal is expected here; the content is typed again only after this save.
        tap(home, "保存");
        assertEquals("请填写主题/人员/内容", ShadowToast.getTextOfLatestToast());
        ((EditText) current(home).getView().findViewById(R.id.content)).setText("值班表已发群里,请于6月22日前确认");
        // a title of blanks passes the form but the server refuses it: the screen stays, with its error
        ((EditText) current(home).getView().findViewById(R.id.titlename)).setText("  ");
        tap(home, "保存");
        // Waits because the refusal comes with the server's reply; its text differs from the
        // form's own toast, which tells the two checks apart.
        waitFor("the refusal", () -> "请填写主题".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(SponsorInformFragment.class, current(home).getClass());
        ((EditText) current(home).getView().findViewById(R.id.titlename)).setText("端午值班安排");
        tap(home, "保存");
        waitFor("the saved toast", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The record shows up only after the reply, so it is polled for.
        waitFor("the notice saved", () -> notice("端午值班安排") != null);
        // "to" holds the recipients' ids as a JSON array; the one ticked person gives exactly one
        // id.
        assertEquals("[\"U04\"]", notice("端午值班安排").get("to").toString());

        HomeActivity zhaolei = AppTestSupport.loginAs("zhaolei", "a123456");
        openMyNotices(zhaolei);
        // The list shows the title in square brackets.
        waitFor("the notice at the recipient", () -> texts(zhaolei).contains("[端午值班安排]"));

        // A fresh login as the sender reloads the notices list.
        HomeActivity sender = AppTestSupport.loginAs("weidong", "a123456");
        openMyNotices(sender);
        waitFor("the sent notice", () -> texts(sender).contains("[端午值班安排]"));
        tap(sender, "[端午值班安排]");
        assertEquals(NoticethedetailFragment.class, current(sender).getClass());
        waitFor("the notice detail", () -> texts(sender).contains("值班表已发群里,请于6月22日前确认"));
        // Gives the detail's remaining rows time to fill in before they are counted.
        AppTestSupport.settle(500);
        assertTrue(texts(sender).toString(), texts(sender).containsAll(Arrays.asList("端午值班安排", "1", "赵磊")));
        // The recipient's name must appear exactly once in the detail, not repeated.
        assertEquals(1, Collections.frequency(texts(sender), "赵磊"));
        // revoked meanwhile from elsewhere: the refusal shows and the detail stays
        JsonObject revoked = notice("端午值班安排");
        // Removing the record from the backend stands for a revocation done elsewhere, so the next
        // withdraw tap finds nothing.
        AppTestSupport.backend().records().getAsJsonArray("notices").remove(revoked);
        current(sender).getView().findViewById(R.id.mWithdrawbutton).performClick();
        waitFor("the refusal", () -> "通知不存在或已撤回".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(NoticethedetailFragment.class, current(sender).getClass());
        // showedToast looks at every toast shown so far, so this proves the refused tap never
        // reported success.
        assertTrue(!ShadowToast.showedToast("撤回成功"));
        // Restores the record so the second tap has something to revoke.
        AppTestSupport.backend().records().getAsJsonArray("notices").add(revoked);
        // the toast shows with the reply; the detail screen's exit animation reloads it afterwards (framework's setViews)
        current(sender).getView().findViewById(R.id.mWithdrawbutton).performClick();
        // Waits for the record to go first, then for the success toast.
        waitFor("the notice revoked", () -> notice("端午值班安排") == null);
        waitFor("the revoked toast", () -> ShadowToast.showedToast("撤回成功"));
        assertNull(notice("端午值班安排"));
    }
}
