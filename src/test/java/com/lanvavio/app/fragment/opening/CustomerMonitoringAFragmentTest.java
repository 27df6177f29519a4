/*
 * Drives the opening-day customer monitor as a consultant: an activity is picked, the customer
 * list loads, a call goes through the server and its result is saved. RxJava's computation
 * scheduler is swapped for a test clock, so timed work runs only when the test advances it. The IO
 * scheduler runs work at once on the calling thread. The call result is then checked in the
 * backend's records, not on screen.
 */
package com.lanvavio.app.fragment.opening;

import static com.lanvavio.app.AppTestSupport.current;
import static com.lanvavio.app.fragment.LeadAllocationTest.texts;
import static com.lanvavio.app.fragment.LeadAllocationTest.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.brarefen.websocket.R;
import com.google.gson.JsonObject;
import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.HomeActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

/** A consultant picks the opening activity, calls an own customer through the server and records the result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CustomerMonitoringAFragmentTest {

    /** The screen's one-minute refresh and its ten seconds' wait after a call run on this clock. */
    private final TestScheduler mClock = new TestScheduler();

    @Before
    public void backend() {
        AppTestSupport.startBackend();
        // Hooks are global, so every computation timer the screen starts, here or anywhere, now
        // waits on mClock.
        RxJavaHooks.setOnComputationScheduler(s -> mClock);
        // Schedulers.immediate runs IO work on the calling thread, so requests finish inside the
        // click that starts them.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
    }

    @After
    public void clock() {
        // Without the reset the fake clock and the immediate scheduler would leak into later tests
        // in the same process.
        RxJavaHooks.reset();
    }

    @Test
    public void callsAnOwnCustomerAndRecordsTheResult() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("sunhao", "a123456");
        AppTestSupport.tap(home, "开盘客户监控");
        Fragment monitor = current(home);
        monitor.getView().findViewById(R.id.title_select).performClick();
        AppTestSupport.waitFor("the activity picker", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        // Confirms the picker with whatever it selects by default.
        AppTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitText(monitor, "钱多多");
        // The screen lists only this consultant's customers, so 王芳芳 must be absent.
        assertFalse(texts(monitor).contains("王芳芳"));
        assertEquals("湖畔雅苑首开", ((android.widget.TextView) monitor.getView().findViewById(R.id.tv_content)).getText().toString());

        monitor.getView().findViewById(R.id.rl_phone).performClick();
        // The earlier activity picker may still be the latest dialog, so only a showing dialog of
        // another type counts as the call dialog.
        AppTestSupport.waitFor("the call", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && !(ShadowDialog.getLatestDialog() instanceof com.brarefen.pickviewlib.OptionsPickerView));
        // Lets the post-call wait elapse on the test clock without real sleeping, so the dialog
        // that follows can appear.
        mClock.advanceTimeBy(10, TimeUnit.SECONDS);
        AppTestSupport.settle(200);
        AppTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "客户沟通");
        Dialog result = ShadowDialog.getLatestDialog();
        result.findViewById(R.id.ll_01).performClick();
        ((EditText) result.findViewById(R.id.et_01)).setText("客户确认周六来签约");
        result.findViewById(R.id.btn_01).performClick();
        // The first record in the backend's calls array must carry the connected result and the
        // typed remark; polling covers the time the save request takes.
        AppTestSupport.waitFor("the call result", () -> {
            JsonObject call = AppTestSupport.backend().records().getAsJsonArray("calls").get(0).getAsJsonObject();
            return "已接通".equals(call.get("result").getAsString())
                    && "客户确认周六来签约".equals(call.get("remark").getAsString());
        });
    }
}
