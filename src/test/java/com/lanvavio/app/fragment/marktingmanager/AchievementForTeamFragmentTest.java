/*
 * Checks the agencies' team achievement view against the test backend. The calendar is not driven
 * through its own screen. Instead, the test takes the intent started for a result, builds that
 * calendar activity itself, selects a day on it and hands the result code and intent back to the
 * home activity. The figures then follow the picked day and change when the period tab is
 * switched. Tapping an agency opens the same fragment one level down.
 */
package com.lanvavio.app.fragment.marktingmanager;

import static com.lanvavio.app.AppTestSupport.current;
import static com.lanvavio.app.fragment.achievement.AchievementFragmentTest.waitShows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brarefen.websocket.R;
import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.CalendarActivityForTeam;
import com.lanvavio.app.activity.HomeActivity;
import com.lanvavio.app.mode.bean.DateBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The agencies' team achievement follows the day picked in its calendar and the period, and drills to an agency's companies. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class AchievementForTeamFragmentTest {

    @Before
    public void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void agencyAchievementByDayPeriodAndAgency() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("jiangtao", "a123456");
        AppTestSupport.tap(home, "团队");
        AppTestSupport.tap(home, "团队业绩");
        assertEquals(AchievementForTeamFragment.class, current(home).getClass());
        // Before a day is picked, every figure in the agency row is zero.
        waitShows(home, "链家代理", "0", "0", "0", "0", "0");

        home.findViewById(R.id.rl_time).performClick();
        // Robolectric records started activities instead of launching them, so the calendar has to
        // be built from this intent.
        Intent open = shadowOf(home).getNextStartedActivityForResult().intent;
        CalendarActivityForTeam calendar = Robolectric.buildActivity(CalendarActivityForTeam.class, open).setup().get();
        DateBean day = new DateBean();
        day.setYear(2024);
        day.setMonth(6);
        day.setDay(15);
        // onDaySelect sets the calendar's result, which is read back through its shadow on the
        // next line.
        calendar.onDaySelect(day);
        // Delivering the result by hand stands in for the return trip the system would make from
        // the calendar.
        shadowOf(home).receiveResult(open, shadowOf((Activity) calendar).getResultCode(), shadowOf((Activity) calendar).getResultIntent());
        waitShows(home, "2024-06-15");
        // In each row the last two figures add up to the third: 150 + 60 = 210 here, and 150 + 0 =
        // 150 in the next row.
        waitShows(home, "全部", "800", "1160", "210", "150", "60");
        waitShows(home, "链家代理", "480", "560", "150", "150", "0");

        AppTestSupport.tap(home, "本月");
        waitShows(home, "我爱我家代理", "960", "600", "210", "0", "210");

        AppTestSupport.tap(home, "链家代理");
        assertEquals(AchievementForTeamFragment.class, current(home).getClass());
        // The drilled view reuses the same fragment class, and its row keeps the same sum: 750 +
        // 120 = 870.
        waitShows(home, "杭州分公司", "1680", "2320", "870", "750", "120");
    }
}
