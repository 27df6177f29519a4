/*
 * Takes one meeting from creation to cancellation, against a backend started before the test, on a
 * screen sized 360 by 800 dp. The organiser opens the start-meeting activity from my meetings and
 * is refused twice, until a title, content, a start time and a participant are all set. The
 * participant is picked in a separate selection activity. After sending, the test reads the stored
 * meeting through MyMeetingsFragmentTest.meeting. A fresh login then opens the meeting's details.
 * Cancel is tried first with the meeting removed from the backend records, then again after it is
 * put back.
 */
package com.lanvavio.app.activity;

import static com.lanvavio.app.AppTestSupport.current;
import static com.lanvavio.app.AppTestSupport.tap;
import static com.lanvavio.app.AppTestSupport.visibleTexts;
import static com.lanvavio.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.brarefen.websocket.R;
import com.google.gson.JsonObject;
import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.fragment.MyMeetingsFragment;
import com.lanvavio.app.fragment.MyMeetingsFragmentTest;
import com.lanvavio.app.fragment.SponsorInformFragmentTest;
import com.lanvavio.app.fragment.TheMeetingdetailsFragment2;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Start a meeting with chosen participants; the organiser then finds it in my meetings and can cancel it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class InitiateAmeetingActivityTest {

    @Before
    public void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void startMeetingThenCancel() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("weidong", "a123456");
        tap(home, "我的");
        tap(home, "我的会议");
        tap(home, "发起会议");
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(InitiateAmeetingActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<InitiateAmeetingActivity> controller = Robolectric.buildActivity(InitiateAmeetingActivity.class, next).setup();
        InitiateAmeetingActivity start = controller.get();
        // Sending with nothing filled in is refused with a toast.
        tap(start, "发起");
        assertEquals("请填写会议名称/时间/人员", ShadowToast.getTextOfLatestToast());

        ((EditText) start.findViewById(R.id.titlename)).setText("二期认筹复盘会");
        ((EditText) start.findViewById(R.id.content)).setText("认筹数据,问题与改进");
        // Opens the date dialog; confirming its default puts today's date, formatted yyyy-MM-dd,
        // on the screen.
        start.findViewById(R.id.starttime).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(visibleTexts(start.getWindow().getDecorView()).contains(today));
        tap(start, "发起");
        // A title, content and time alone are still refused, because participants are required
        // too.
        assertEquals("请填写会议名称/时间/人员", ShadowToast.getTextOfLatestToast());

        tap(start, "参会人员");
        PersonneselectActivity select = AppTestSupport.follow(start);
        // The start screen is paused and stopped while the selection screen is in front, then
        // restarted and resumed after that screen finishes, following the real lifecycle.
        controller.pause().stop();
        waitFor("the teams", () -> visibleTexts(select.getWindow().getDecorView()).contains("滨江销售一组"));
        tap(select, "滨江销售二组");
        // Ticks one person in the second team through the helper in SponsorInformFragmentTest.
        SponsorInformFragmentTest.check(select.getWindow().getDecorView(), "尤丽");
        tap(select, "确定");
        assertTrue(select.isFinishing());
        controller.restart().resume();
        // Lets pending work run briefly so the returned selection shows as a count of one and the
        // person's name.
        AppTestSupport.settle(200);
        assertTrue(visibleTexts(start.getWindow().getDecorView()).toString(),
                visibleTexts(start.getWindow().getDecorView()).containsAll(Arrays.asList("1人", "尤丽")));
        tap(start, "发起");
        // Both the stored meeting and the finishing screen are awaited, since the reply arrives
        // later.
        waitFor("the meeting saved", () -> MyMeetingsFragmentTest.meeting("二期认筹复盘会") != null);
        waitFor("the reply", () -> start.isFinishing());
        assertEquals("发起成功", ShadowToast.getTextOfLatestToast());
        JsonObject meeting = MyMeetingsFragmentTest.meeting("二期认筹复盘会");
        assertEquals(today, meeting.get("BeginDatetime").getAsString());
        // The app stores the content URL-encoded, so it is decoded as UTF-8 before it is compared.
        assertEquals("认筹数据,问题与改进", java.net.URLDecoder.decode(meeting.get("Content").getAsString(), "UTF-8"));

        // A second login as the organiser reaches the new meeting through the person-centre tab.
        HomeActivity organiser = AppTestSupport.loginAs("weidong", "a123456");
        tap(organiser, "我的");
        tap(organiser, "我的会议");
        assertEquals(MyMeetingsFragment.class, current(organiser).getClass());
        waitFor("the new meeting", () -> visibleTexts(current(organiser).getView()).contains("二期认筹复盘会"));
        tap(organiser, "二期认筹复盘会");
        assertEquals(TheMeetingdetailsFragment2.class, current(organiser).getClass());
        waitFor("the attendees", () -> visibleTexts(current(organiser).getView()).containsAll(Arrays.asList("尤丽", "未读")));
        AppTestSupport.settle(500);
        assertTrue(visibleTexts(current(organiser).getView()).toString(), visibleTexts(current(organiser).getView()).contains("取消"));
        // The participant must appear exactly once in the details list.
        assertEquals(1, Collections.frequency(visibleTexts(current(organiser).getView()), "尤丽"));
        // gone from the server meanwhile: no 取消成功
        AppTestSupport.backend().records().getAsJsonArray("meetings").remove(meeting);
        ShadowToast.reset();
        // With the meeting removed from the backend's records just above, this cancel must leave
        // the details screen in place and show no success toast.
        tap(organiser, "取消");
        AppTestSupport.settle(500);
        assertEquals(TheMeetingdetailsFragment2.class, current(organiser).getClass());
        assertFalse(ShadowToast.showedToast("取消成功"));
        // Putting the same object back lets the second cancel succeed; the backend marks that
        // object with a revoked key, which the test waits for.
        AppTestSupport.backend().records().getAsJsonArray("meetings").add(meeting);
        tap(organiser, "取消");
        waitFor("the meeting cancelled", () -> meeting.has("revoked"));
        waitFor("the cancelled toast", () -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
