/*
 * Checks that the process monitor counts flows by type and state between a start and an end date.
 * Both dates are picked through a year, month and day picker, and a type row opens its list of
 * flows. A start date later than the end date is refused with a toast, and the counts already
 * shown stay.
 */
package com.lanvavio.app.fragment.process;

import static com.lanvavio.app.AppTestSupport.current;
import static com.lanvavio.app.fragment.achievement.AchievementFragmentTest.pick;
import static com.lanvavio.app.fragment.achievement.AchievementFragmentTest.waitShows;
import static org.junit.Assert.assertEquals;

import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The process monitor counts the flows by type and state from a picked start date; a row lists its flows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ProcessMainFragmentTest {

    @Before
    public void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void countsFollowStartDateAndRowListsFlows() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("sunli", "a123456");
        AppTestSupport.tap(home, "流程");
        assertEquals(ProcessMainFragment.class, current(home).getClass());
        // A type name followed by its six counts; with no dates picked, 认购审批 totals 6.
        waitShows(home, "认购审批", "6", "0", "2", "2", "1", "1");

        AppTestSupport.tap(home, "开始时间");
        // The three wheels take year, month and day texts.
        pick("2024年", "6月", "1日");
        // From 1 June on, the total drops from 6 to 3.
        waitShows(home, "认购审批", "3", "0", "0", "2", "0", "1");

        AppTestSupport.tap(home, "认购审批");
        assertEquals(ProcessInfoFragment.class, current(home).getClass());
        // Each flow is shown with its number, title, person, time, state and current step.
        waitShows(home, "1", "认购审批：孙浩 5-1-1603", "冯涛", "2024-06-14 12:48", "审批中", "营销总监审批");
        waitShows(home, "3", "认购审批：周敏 5-1-1603");
    }

    @Test
    public void startMayNotFollowTheEnd() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("sunli", "a123456");
        AppTestSupport.tap(home, "流程");
        waitShows(home, "认购审批", "6", "0", "2", "2", "1", "1");
        AppTestSupport.tap(home, "结束时间");
        pick("2024年", "5月", "31日");
        // An end date of 31 May alone gives a total of 3, with other state counts than the
        // start-date filter gave.
        waitShows(home, "认购审批", "3", "0", "2", "0", "1", "0");

        AppTestSupport.tap(home, "开始时间");
        pick("2024年", "6月", "1日");
        assertEquals("截止时间不能早于起始时间", ShadowToast.getTextOfLatestToast());
        // The refused start date leaves the end-date counts as they were.
        waitShows(home, "认购审批", "3", "0", "2", "0", "1", "0");
    }
}
