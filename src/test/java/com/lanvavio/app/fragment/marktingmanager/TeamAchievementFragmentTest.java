/*
 * Drives the group marketing manager's achievement table through a picked day, then a period, then
 * a company row that opens its projects. pickDay stands in for the calendar round trip. It catches
 * the activity the time field starts, runs the real CalendarActivity on that intent, and feeds the
 * calendar's result back into the home activity. A search on the project table followed by a
 * period switch checks that the table refills rather than appending.
 */
package com.lanvavio.app.fragment.marktingmanager;

import static com.lanvavio.app.AppTestSupport.current;
import static com.lanvavio.app.fragment.achievement.AchievementFragmentTest.waitShows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.brarefen.websocket.R;
import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.CalendarActivity;
import com.lanvavio.app.activity.HomeActivity;
import com.lanvavio.app.mode.bean.DateBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The group marketing manager's achievement follows the picked day and period, and a company row drills to its projects. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class TeamAchievementFragmentTest {

    @Before
    public void backend() {
        AppTestSupport.startBackend();
    }

    /** Taps the time field, picks the day in the calendar it opens and hands the calendar's answer back. */
    public static void pickDay(HomeActivity home, String timeLabel, int year, int month, int day) {
        AppTestSupport.tap(home, timeLabel);
        // Takes the intent the tap just started for a result; the same intent is needed to address
        // the result back at the end.
        Intent open = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(CalendarActivity.class.getName(), open.getComponent().getClassName());
        // setup() takes the calendar through create, start and resume, so onDaySelect finds a live
        // activity.
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, open).setup().get();
        DateBean bean = new DateBean();
        bean.setYear(year);
        bean.setMonth(month);
        bean.setDay(day);
        // Month 6 ends up shown as 2024-06-15, so the month here is one-based.
        calendar.onDaySelect(bean);
        // Robolectric does not route a result between separately built activities, so the
        // calendar's result code and intent are handed to the home activity by hand.
        shadowOf(home).receiveResult(open, shadowOf((Activity) calendar).getResultCode(), shadowOf((Activity) calendar).getResultIntent());
        // Gives the reload triggered by the result time to run before callers assert.
        AppTestSupport.settle(300);
    }

    @Test
    public void groupAchievementByDayPeriodAndCompany() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("jiangtao", "a123456");
        AppTestSupport.tap(home, "业绩");
        assertEquals(TeamAchievementFragment.class, current(home).getClass());
        // Before a day is picked, every figure in the company row is zero.
        waitShows(home, "杭州分公司", "0", "0", "0", "0", "0");

        pickDay(home, "时间", 2024, 6, 15);
        waitShows(home, "2024-06-15");
        waitShows(home, "杭州分公司", "800", "860", "210", "150", "60");
        waitShows(home, "南京分公司", "0", "300", "0", "0", "0");

        AppTestSupport.tap(home, "本月");
        // The month figures add up to the project rows below, for example 2640 = 1680 (滨江壹号) + 960
        // (西溪悦府), and 330 = 120 + 210.
        waitShows(home, "杭州分公司", "2640", "2920", "1080", "750", "330");

        AppTestSupport.tap(home, "杭州分公司");
        // Tapping a company replaces the table with this project-level fragment.
        assertEquals(TeamAchievement2Fragment.class, current(home).getClass());
        waitShows(home, "滨江壹号", "1680", "2320", "870", "750", "120");
        waitShows(home, "西溪悦府", "960", "600", "210", "0", "210");

        // a search narrows the table; the next period then lists each project once, not the old rows too
        ((EditText) current(home).getView().findViewById(R.id.et_main)).setText("滨江");
        AppTestSupport.tap(home, "搜索");
        // After the search only the matching project is listed under the header row that ends with
        // 名称.
        waitShows(home, "按揭回款", "滨江壹号", "1680", "2320", "870", "750", "120", "名称");
        AppTestSupport.tap(home, "本年");
        waitShows(home, "按揭回款", "滨江壹号", "3940", "3040", "1140", "1020", "120",
                "西溪悦府", "1720", "1160", "450", "150", "300", "名称");
    }
}
