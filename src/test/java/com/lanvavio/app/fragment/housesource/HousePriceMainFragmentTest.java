/*
 * Checks the price query's sold counts for today, this quarter and this year. The expected counts
 * are not fixed: soldSince counts the backend's own room records for project P01 with Status "3"
 * and a sale date on or after the period start. afterTotal reads the figure that follows the 合计
 * label on screen. Each wait compares the two values until they match.
 */
package com.lanvavio.app.fragment.housesource;

import static com.lanvavio.app.AppTestSupport.current;
import static com.lanvavio.app.fragment.HouseTests.assertRow;
import static com.lanvavio.app.fragment.HouseTests.homeShows;
import static com.lanvavio.app.fragment.HouseTests.texts;
import static com.lanvavio.app.fragment.HouseTests.waitShows;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.HomeActivity;

import java.time.LocalDate;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 房源价格查询 — sold rooms of the chosen period and unsold rooms, by product type and unit type. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class HousePriceMainFragmentTest {

    @Before
    public void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void pricesByPeriod() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("chuying", "a123456");
        homeShows(home, "房源");
        AppTestSupport.tap(home, "房源");
        AppTestSupport.tap(home, "价格查询");
        assertEquals(HousePriceMainFragment.class, current(home).getClass());
        // 今日无成交；未售页在后
        waitShows(home, "已售", "未售", "合计", "住宅", "商铺");
        // With no sale today, the total row starts with a zero count and zero amounts.
        assertRow(home, "合计", "0", "0.00", "0.00", "0");

        LocalDate today = LocalDate.now();
        AppTestSupport.tap(home, "本季");
        // The quarter's first month is derived from today's month. For May, (5 - 1) / 3 * 3 + 1 =
        // 4, so the period starts on April 1.
        String quarter = soldSince(today.withMonth((today.getMonthValue() - 1) / 3 * 3 + 1).withDayOfMonth(1));
        AppTestSupport.waitFor("the quarter's sales", () -> quarter.equals(afterTotal(home)));
        AppTestSupport.tap(home, "本年");
        // withDayOfYear(1) gives January 1 of the current year.
        String year = soldSince(today.withDayOfYear(1));
        AppTestSupport.waitFor("the year's sales", () -> year.equals(afterTotal(home)));
    }

    /** The first figure of the 合计 row: the number of rooms sold. */
    private static String afterTotal(HomeActivity home) {
        List<String> texts = texts(home);
        int i = texts.indexOf("合计");
        // Returns null when the label is missing or comes last, so the wait keeps polling instead
        // of failing.
        return i >= 0 && i + 1 < texts.size() ? texts.get(i + 1) : null;
    }

    /** How many of 滨江壹号's rooms were sold from the given day on, by the stand-in's records. */
    private static String soldSince(LocalDate from) {
        int n = 0;
        for (JsonElement e : AppTestSupport.backend().records().getAsJsonArray("rooms")) {
            JsonObject r = e.getAsJsonObject();
            // Negating isBefore makes the bound inclusive, so a sale on the period's first day is
            // counted.
            if ("P01".equals(r.get("pid").getAsString()) && "3".equals(r.get("Status").getAsString())
                    && !LocalDate.parse(r.get("SaleDate").getAsString()).isBefore(from)) {
                n++;
            }
        }
        return String.valueOf(n);
    }
}
