/*
 * Drives the dismissal view end to end against the local test backend, using the shared helpers of
 * SubscriptionDelayTest to open, read and filter screens. The test moves the start back a year,
 * checks the per-team sums, taps a team to check its list, narrows that list with one filter box
 * and opens a customer's file. Each step waits on what the screen shows, so the steps must run in
 * this order. The backend is started once for the class.
 */
package com.lanvavio.app.fragment.businessmanager;

import static com.lanvavio.app.AppTestSupport.current;
import static com.lanvavio.app.AppTestSupport.tap;
import static com.lanvavio.app.fragment.businessmanager.SubscriptionDelayTest.customerFile;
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
import com.lanvavio.app.fragment.customerquery.CustomerQueryDetailFragment;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 认购管理 → 清退管理 sums the period's refunds and give-ups per team (the year up to today, picked), lists a team's, filters them and opens the customer. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionDismissTest {

    @BeforeClass
    public static void backend() {
        // Starting once per class is enough because the class has a single test, and the backend's
        // records supply the sums checked below.
        AppTestSupport.startBackend();
    }

    @Test
    public void projectLevelSumsListsFiltersAndOpensTheCustomer() throws Exception {
        HomeActivity home = open("chuying", "清退管理", SubscriptionDismissFragment.class, "滨江销售一组");
        // The sums below cover a year back from today, so without this step the screen shows a
        // shorter default period and the expected list would not match.
        pickStart(home, LocalDate.now().minusYears(1));
        // Each team's name is followed by its four figures, and indexOfSubList requires all ten
        // texts to be contiguous and in this order, so one team's figures cannot match the other
        // team's.
        List<String> sums = Arrays.asList("滨江销售一组", "1", "330", "1", "290", "滨江销售二组", "0", "0", "1", "385");
        AppTestSupport.waitFor("the year's sums " + sums, () -> Collections.indexOfSubList(texts(home), sums) >= 0);

        tap(current(home).getView(), "滨江销售一组");
        List<String> texts = shows(home, SubscriptionDismissDetailFragment.class, "周敏");
        // The from helper takes eight texts starting at the first customer's name, which here are
        // two rows of four: a name, a reason and two days.
        assertEquals(Arrays.asList("周敏", "超期未签约", day("2026-08-08"), day("2026-09-10"), "黄磊", "客户资金问题",
                day("2026-06-12"), day("2026-07-20")),
                from(texts, "周敏", 8));

        // Unchecking one kind leaves only the other; the wait requires the detail fragment to be
        // current, the remaining row to be present and the removed row to be gone.
        uncheck(home, "弃房");
        AppTestSupport.waitFor("the refunds", () -> current(home) instanceof SubscriptionDismissDetailFragment
                && texts(home).contains("黄磊") && !texts(home).contains("周敏"));

        tap(current(home).getView(), "黄磊");
        AppTestSupport.waitFor("the customer file", () -> current(home) instanceof CustomerQueryDetailFragment);
        List<String> file = texts(home);
        // The file must show the status text, and no line may be made of two null values joined by
        // four spaces.
        assertTrue(file.toString(), file.contains("未认购") && !file.contains("null    null"));
        // Checks the file's time and the customer's gender image against the expected record.
        customerFile(home, "2026-03-02 17:20:00", R.drawable.t_male);
    }
}
