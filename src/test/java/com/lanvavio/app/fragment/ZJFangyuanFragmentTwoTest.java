/*
 * Two tests of the house status screen. One, as sunli, checks the tree's rows and drills from a
 * status through phase, building and room to a room dialog. It then pops back to the tree and
 * filters it to shops. The other, as zhoujie, checks that each picker and the filter refuse to go
 * on without the choice they depend on. Row and text checks come from the static helpers of
 * HouseTests.
 */
package com.lanvavio.app.fragment;

import static com.lanvavio.app.AppTestSupport.current;
import static com.lanvavio.app.fragment.HouseTests.assertRow;
import static com.lanvavio.app.fragment.HouseTests.homeShows;
import static com.lanvavio.app.fragment.HouseTests.tapRow;
import static com.lanvavio.app.fragment.HouseTests.texts;
import static com.lanvavio.app.fragment.HouseTests.topIs;
import static com.lanvavio.app.fragment.HouseTests.waitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.HomeActivity;
import com.lanvavio.app.fragment.houselist.HouseListFilterFragment;
import com.lanvavio.app.fragment.houselist.HouseListFragment;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 房源状态一览 — status tree, drill-down by phase and building to rooms, product-type filter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ZJFangyuanFragmentTwoTest {

    @Before
    public void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void statusTreeDrillDownAndFilter() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("sunli", "a123456");
        topIs(home);
        homeShows(home, "房源");
        AppTestSupport.tap(home, "房源");
        assertEquals(ZJFangyuanFragmentTwo.class, current(home).getClass());
        waitShows(home, "全部房源", "策略性销控");
        // assertRow checks the figures shown in the row with this label, in order.
        assertRow(home, "全部房源", "34", "3561.50", "9794.57");
        assertRow(home, "可售", "17", "1674.00", "4592.80");

        // Tapping a status row opens the house list for that status.
        AppTestSupport.tap(home, "可售");
        assertEquals(HouseListFragment.class, current(home).getClass());
        waitShows(home, "分期", "滨江壹号一期", "滨江壹号二期", "西溪悦府一期");
        assertRow(home, "滨江壹号一期", "11", "1076.00", "2858.60");
        tapRow(home, "滨江壹号一期");
        waitShows(home, "楼栋", "一期1栋", "一期2栋");
        tapRow(home, "一期2栋");
        waitShows(home, "房间", "2栋-1单元-102", "2栋-1单元-201", "2栋-1单元-301");
        tapRow(home, "2栋-1单元-201");
        // The room dialog opens after its data arrives, so it is polled for.
        AppTestSupport.waitFor("the room dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.visibleTexts(dialog.getWindow().getDecorView()).containsAll(
                Arrays.asList("滨江壹号", "2栋", "A1户型", "89.50㎡")));
        dialog.dismiss();

        // 只看商铺
        for (int i = 0; i < 3; i++) {
            // Three immediate pops return to the status tree. settle then lets it redraw before
            // its class is checked.
            home.getSupportFragmentManager().popBackStackImmediate();
        }
        AppTestSupport.settle(300);
        assertEquals(ZJFangyuanFragmentTwo.class, current(home).getClass());
        AppTestSupport.tap(home, "更多选项");
        assertEquals(HouseListFilterFragment.class, current(home).getClass());
        waitShows(home, "住宅", "商铺");
        AppTestSupport.tap(home, "商铺");
        // Confirming returns to the tree, which reloads asynchronously. So the test waits for a
        // figure only the shop-filtered data shows before asserting the row.
        AppTestSupport.tap(home, "确定");
        assertEquals(ZJFangyuanFragmentTwo.class, current(home).getClass());
        AppTestSupport.waitFor("the filtered tree", () -> texts(home).contains("179.00"));
        assertRow(home, "可售", "2", "179.00", "468.98");
    }

    @Test
    public void pickersAndFilterNeedAChoice() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("zhoujie", "a123456");
        homeShows(home, "房源");
        AppTestSupport.tap(home, "房源");
        waitShows(home, "全部房源");
        // The project picker refuses until a company has been chosen.
        AppTestSupport.tap(home, "项目");
        assertEquals("请选择分公司", ShadowToast.getTextOfLatestToast());
        AppTestSupport.tap(home, "分公司");
        waitShows(home, "杭州分公司", "南京分公司");
        // Confirms the company picker without turning it, so some company is chosen and the
        // refusal moves on to the project.
        AppTestSupport.tap(home, "确定");
        AppTestSupport.tap(home, "分期");
        assertEquals("请选择项目", ShadowToast.getTextOfLatestToast());
        AppTestSupport.tap(home, "更多选项");
        waitShows(home, "住宅");
        // Confirming the filter with no type ticked is refused, and the filter screen stays
        // current.
        AppTestSupport.tap(home, "确定");
        assertEquals("请选择一个类型", ShadowToast.getTextOfLatestToast());
        assertEquals(HouseListFilterFragment.class, current(home).getClass());
    }
}
