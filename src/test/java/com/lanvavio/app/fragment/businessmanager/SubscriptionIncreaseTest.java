/*
 * Checks the new-subscription view at two levels against the test backend. The project-level test
 * confirms that the default start is January 1 of the running year and moves it a year back. It
 * then matches each team's sums as one contiguous run, opens a team's list and filters out two
 * kinds so that only a late-entry row remains, then opens the customer and room file. The
 * company-level test sees projects first and drills into one to reach its teams. Both tests reuse
 * the navigation and reading helpers of SubscriptionDelayTest.
 */
package com.lanvavio.app.fragment.businessmanager;

import static com.lanvavio.app.AppTestSupport.current;
import static com.lanvavio.app.AppTestSupport.tap;
import static com.lanvavio.app.fragment.businessmanager.SubscriptionDelayTest.day;
import static com.lanvavio.app.fragment.businessmanager.SubscriptionDelayTest.from;
import static com.lanvavio.app.fragment.businessmanager.SubscriptionDelayTest.open;
import static com.lanvavio.app.fragment.businessmanager.SubscriptionDelayTest.pickStart;
import static com.lanvavio.app.fragment.businessmanager.SubscriptionDelayTest.shows;
import static com.lanvavio.app.fragment.businessmanager.SubscriptionDelayTest.texts;
import static com.lanvavio.app.fragment.businessmanager.SubscriptionDelayTest.uncheck;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarefen.websocket.R;
import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.HomeActivity;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.Calendar;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 认购管理 → 新增管理 sums the period's subscriptions per team (the year up to today, picked), lists a team's, filters them by kind and opens one. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionIncreaseTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void projectLevelSumsListsFiltersAndOpensASubscription() throws Exception {
        HomeActivity home = open("chuying", "新增管理", SubscriptionIncreaseFragment.class, "滨江销售一组");
        List<String> texts = texts(home);
        // The year is read from Calendar at run time, so the check on the default start holds in
        // any year.
        assertTrue(texts.toString(), texts.contains(Calendar.getInstance().get(Calendar.YEAR) + "-01-01"));
        pickStart(home, LocalDate.now().minusYears(1));
        // There are five texts per group, a name and then four figures; matching them as one
        // sublist ties each figure to its own team.
        List<String> sums = Arrays.asList("滨江销售一组", "6", "1806", "6", "1", "滨江销售二组", "3", "1037", "3", "1");
        AppTestSupport.waitFor("the year's sums " + sums, () -> Collections.indexOfSubList(texts(home), sums) >= 0);

        tap(current(home).getView(), "滨江销售一组");
        texts = shows(home, SubscriptionIncreaseDetailFragment.class, "何静");
        // These are two rows of four texts, starting at the first room: the room, the customer, a
        // day and the kind.
        assertEquals(Arrays.asList("2栋0802", "何静", day("2026-11-21"), "正常认购", "2栋0801", "林芳", day("2026-11-20"), "系统故障补录"),
                from(texts, "2栋0802", 8));

        // Removing two kinds leaves only the late-entry kind; the wait requires that row's
        // customer to be present and the other row's customer to be absent.
        uncheck(home, "正常", "换房");
        AppTestSupport.waitFor("the late entries", () -> current(home) instanceof SubscriptionIncreaseDetailFragment
                && texts(home).contains("林芳") && !texts(home).contains("何静"));

        tap(current(home).getView(), "林芳");
        AppTestSupport.waitFor("the customer and room file", () -> current(home) instanceof BusinessCustomerDetailFragment);
        // Here the customer file opens in BusinessCustomerDetailFragment, unlike the dismissal
        // test, yet the same helper checks its time and image.
        SubscriptionDelayTest.customerFile(home, "2026-10-14 16:05:00", R.drawable.t_female);
    }

    @Test
    public void companyLevelStartsAtItsProjects() throws Exception {
        // A company-level login opens on project rows rather than team rows, so the anchor text
        // passed to open is a project name.
        HomeActivity home = open("weidong", "新增管理", SubscriptionIncreaseFragment.class, "西溪悦府");
        pickStart(home, LocalDate.now().minusYears(1));
        List<String> sums = Arrays.asList("滨江壹号", "9", "2843", "9", "2", "西溪悦府", "3", "936", "3", "0");
        AppTestSupport.waitFor("the year's sums " + sums, () -> Collections.indexOfSubList(texts(home), sums) >= 0);
        tap(current(home).getView(), "滨江壹号");
        // Tapping a project shows its teams, which completes the drill from company to project to
        // team.
        AppTestSupport.waitFor("the teams", () -> texts(home).contains("滨江销售二组"));
    }
}
