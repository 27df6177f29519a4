/*
 * Opens 签署督导 through OpeningManagementTest's helpers, picks an activity and reads the ledger of
 * subscriptions still to sign. The phone icon of the first row must start a direct call. After a
 * refresh, that row must show the logged-in user as the one who followed it up.
 */
package com.lanvavio.app.fragment.opening;

import static com.lanvavio.app.AppTestSupport.current;
import static com.lanvavio.app.fragment.opening.OpeningManagementTest.open;
import static com.lanvavio.app.fragment.opening.OpeningManagementTest.pick;
import static com.lanvavio.app.fragment.opening.OpeningManagementTest.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.HomeActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 开盘管理 → 签署督导 lists the activity's subscriptions still to sign; calling one records the follow-up. */
@RunWith(RobolectricTestRunner.class)
public class SignOrderTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void ledgerOfThePickedActivityAndACallRecordsTheFollowUp() throws Exception {
        HomeActivity home = open("签署督导", SignOrderFragment.class);
        // This picker has a single wheel, so one text chooses the activity.
        pick(home, R.id.title_select, "滨江壹号三期开盘");
        AppTestSupport.waitFor("the ledger", () -> texts(current(home).getView()).contains("何静"));
        List<String> texts = texts(current(home).getView());
        // The row starts with the customer's name, a masked phone and an overdue state, and the
        // next row's texts follow.
        assertEquals(Arrays.asList("何静", "139****0006", "已超期", "张伟", "刘洋", "139****0001"),
                texts.subList(texts.indexOf("何静"), texts.indexOf("何静") + 6));

        ListView list = current(home).getView().findViewById(R.id.lv_main);
        // The list is not scrolled, so child 0 is the ledger's first row.
        View first = list.getChildAt(0);
        assertEquals("何静", ((TextView) first.findViewById(R.id.tv_01)).getText().toString());
        first.findViewById(R.id.rl_phone).performClick();
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call uses the full number even though the row shows it masked.
        assertEquals("tel:13900000006", call.getData().toString());

        AppTestSupport.settle(500);
        ((SignOrderFragment) current(home)).onRefresh();
        // The refresh must reload the row with the caller's name in tv_04, which shows the
        // follow-up was recorded.
        AppTestSupport.waitFor("the follow-up", () -> "褚颖".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_04))
                .getText().toString()));
    }
}
