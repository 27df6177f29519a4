/*
 * Drills the unsold-value view from product types down to a single room against the test backend,
 * using the HouseTests helpers to wait for texts and check row figures. Each tap replaces the
 * shown table with the next level: project, phase, building, then room. The last tap opens a
 * dialog, and the room's details are read from the visible texts of its window's decor view.
 */
package com.lanvavio.app.fragment.housesource;

import static com.lanvavio.app.AppTestSupport.current;
import static com.lanvavio.app.fragment.HouseTests.assertRow;
import static com.lanvavio.app.fragment.HouseTests.homeShows;
import static com.lanvavio.app.fragment.HouseTests.topIs;
import static com.lanvavio.app.fragment.HouseTests.waitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.HomeActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** 可售货值 — unsold value by product type, then project, phase, building and room, and the room's details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class EnableToSaleFragmentTest {

    @Before
    public void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void valuesDrillDownToRoom() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("weidong", "a123456");
        topIs(home);
        homeShows(home, "房源");
        AppTestSupport.tap(home, "房源");
        AppTestSupport.tap(home, "可售货值");
        assertEquals(EnableToSaleFragment.class, current(home).getClass());
        waitShows(home, "状态", "合计", "住宅");
        // assertRow checks the figures that follow a row's label; the total is checked first, then
        // one product type.
        assertRow(home, "合计", "6587.20");
        assertRow(home, "住宅", "5800.22");

        AppTestSupport.tap(home, "住宅");
        waitShows(home, "项目", "滨江壹号", "西溪悦府");
        // The project row has four figures, and the second and third add up to the first: 3181.97
        // + 1293.60 = 4475.57.
        assertRow(home, "滨江壹号", "4475.57", "3181.97", "1293.60", "0.00");
        AppTestSupport.tap(home, "滨江壹号");
        waitShows(home, "分期", "滨江壹号一期");
        AppTestSupport.tap(home, "滨江壹号一期");
        waitShows(home, "楼栋", "1栋");
        AppTestSupport.tap(home, "1栋");
        waitShows(home, "房间", "1单元-202");
        // The checked room row holds the same value in its first two figures and zero in the
        // others.
        assertRow(home, "1单元-202", "320.40", "320.40", "0.00", "0.00");
        AppTestSupport.tap(home, "1单元-302");
        // The room detail opens as a dialog rather than a fragment, so the wait watches
        // ShadowDialog.
        AppTestSupport.waitFor("the room dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> room = AppTestSupport.visibleTexts(dialog.getWindow().getDecorView());
        assertTrue(room.toString(), room.containsAll(Arrays.asList("所在项目", "滨江壹号", "房间户型", "B2户型", "3228000元")));
        // 销控房：申请人在销控人下，审批人在审批人下
        assertTrue(room.toString(), Collections.indexOfSubList(room, Arrays.asList("销控人", "孙丽", "审批人", "周杰")) >= 0);
    }
}
