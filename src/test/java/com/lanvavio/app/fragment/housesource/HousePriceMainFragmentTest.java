package com.lanvavio.app.fragment.housesource;

import static com.lanvavio.app.AppTestSupport.current;
import static com.lanvavio.app.fragment.HouseTests.assertRow;
import static com.lanvavio.app.fragment.HouseTests.homeShows;
import static com.lanvavio.app.fragment.HouseTests.texts;
import static com.lanvavio.app.fragment.HouseTests.waitShows;
import static org.junit.Assert.assertEquals;

import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** D7: 房源价格查询 — sold rooms of the chosen period and unsold rooms, by product type and unit type. */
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
        assertRow(home, "合计", "0", "0.00", "0.00", "0");

        AppTestSupport.tap(home, "本季");
        AppTestSupport.waitFor("the quarter's sales", () -> texts(home).contains("559.69"));
        assertRow(home, "合计", "2", "209.50", "559.69", "26716");
        assertRow(home, "B2户型", "1", "120.00", "325.20", "27100");
        AppTestSupport.tap(home, "本年");
        AppTestSupport.waitFor("the year's sales", () -> texts(home).indexOf("9") == texts(home).indexOf("合计") + 1);
    }
}
