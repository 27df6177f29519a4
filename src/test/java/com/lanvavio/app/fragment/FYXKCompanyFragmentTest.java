/*
 * Walks the sales-control screens from FYXKCompanyFragment down through company, project, phase
 * and building lists to FYXKLoudongListFragment's floor-by-room grid. HouseTests helpers read the
 * visible texts in screen order. The tests check the counts beside each building, the grid's cell
 * positions, the FYXKSelectFragment sale-status filter and the return to the grid, and the room
 * dialog. They also check that a building chosen on the WheelView survives the filter, that places
 * are ordered numerically, and that a director without sales control sees combined counts. The
 * Config fixes a 360×800 dp screen so layout is the same on every run.
 */
package com.lanvavio.app.fragment;

import static com.lanvavio.app.AppTestSupport.current;
import static com.lanvavio.app.fragment.HouseTests.homeShows;
import static com.lanvavio.app.fragment.HouseTests.texts;
import static com.lanvavio.app.fragment.HouseTests.topIs;
import static com.lanvavio.app.fragment.HouseTests.waitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MotionEvent;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.HomeActivity;
import com.lanvavio.app.widget.WheelView;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** 房源销控 company → project → phase → building → floor×room grid, its filter and the room dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class FYXKCompanyFragmentTest {

    /**
     * Starts the backend before each test, since each test logs in afresh.
     */
    @Before
    public void backend() {
        AppTestSupport.startBackend();
    }

    /** Logs in and taps the home page's 房源销控: the companies' screen. */
    private static HomeActivity salesControl(String user) throws Exception {
        // topIs and homeShows wait for the home screen and its 房源销控 tile before the tap.
        HomeActivity home = AppTestSupport.loginAs(user, "a123456");
        topIs(home);
        homeShows(home, "房源销控");
        AppTestSupport.tap(home, "房源销控");
        assertEquals(FYXKCompanyFragment.class, current(home).getClass());
        return home;
    }

    @Test
    public void drillDownFilterAndRoom() throws Exception {
        HomeActivity home = salesControl("zhoujie");
        waitShows(home, "杭州分公司", "南京分公司");
        AppTestSupport.tap(home, "杭州分公司");
        waitShows(home, "滨江壹号", "西溪悦府");
        AppTestSupport.tap(home, "滨江壹号");
        waitShows(home, "一期", "二期");
        AppTestSupport.tap(home, "一期");
        waitShows(home, "1栋", "2栋");
        // texts returns the visible strings in layout order, so a building's name is followed by
        // its three counts.
        List<String> buildings = texts(home);
        // 1栋: 8 可售, 3 销控, 5 已售
        assertEquals(Arrays.asList("1栋", "8", "3", "5"), buildings.subList(buildings.indexOf("1栋"), buildings.indexOf("1栋") + 4));
        AppTestSupport.tap(home, "1栋");
        assertEquals(FYXKLoudongListFragment.class, current(home).getClass());
        // Both unit headers and rooms from both units must be present before the grid is
        // inspected.
        waitShows(home, "楼层", "1单元", "2单元", "401", "101", "102", "503");
        // 5层只有 2单元的 503：它在该层第三格，2单元之下
        android.view.View cell = HouseTests.find(current(home).getView(), "503");
        // indexOfChild counts from zero, so 2 means the third child of the row view.
        assertEquals(2, ((android.view.ViewGroup) cell.getParent()).indexOfChild(cell));

        // 只看已售
        current(home).getView().findViewById(R.id.yishou_imageview).performClick();
        // yishou_imageview opens FYXKSelectFragment above the grid, and the settle lets the
        // transaction finish.
        AppTestSupport.settle(300);
        assertEquals(FYXKSelectFragment.class, current(home).getClass());
        AppTestSupport.tap(home, "销售状态");
        // 看一眼面积再回到销售状态：开合面板不应勾上第一行「可售」
        AppTestSupport.tap(home, "面积");
        AppTestSupport.tap(home, "销售状态");
        AppTestSupport.tap(home, "已售");
        // The state field must read exactly 已售, with no other status appended.
        assertEquals("已售", ((TextView) current(home).getView().findViewById(R.id.textview_state)).getText().toString());
        current(home).getView().findViewById(R.id.button_ok).performClick();
        AppTestSupport.settle(300);
        assertEquals(FYXKLoudongListFragment.class, current(home).getClass());
        // Waiting for an unsold room to vanish, rather than for a fixed delay, shows when the
        // filtered grid has replaced the full one.
        AppTestSupport.waitFor("the filtered grid", () -> !texts(home).contains("101"));
        List<String> sold = texts(home);
        assertTrue(sold.toString(), sold.containsAll(Arrays.asList("102", "201", "204", "303", "402")));
        assertFalse(sold.toString(), sold.contains("104"));

        AppTestSupport.tap(home, "102");
        AppTestSupport.waitFor("the room dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> room = AppTestSupport.visibleTexts(dialog.getWindow().getDecorView());
        // The dialog for room 102 must show the project, building, layout, area with two decimals
        // and total price in yuan.
        assertTrue(room.toString(), room.containsAll(Arrays.asList("滨江壹号", "1栋", "B2户型", "120.00㎡", "3180000元")));
    }

    /** 2栋 picked on the 楼栋 wheel stays the building when the grid comes back from the 已售 filter. */
    @Test
    public void buildingPickedOnWheelKeepsItsFilter() throws Exception {
        // Each level is waited for before it is tapped, because each list loads only after the
        // previous tap.
        HomeActivity home = salesControl("zhoujie");
        for (String row : Arrays.asList("杭州分公司", "滨江壹号", "一期", "1栋")) {
            waitShows(home, row);
            AppTestSupport.tap(home, row);
        }
        waitShows(home, "102", "503");
        AppTestSupport.tap(home, "楼栋");
        waitShows(home, "1栋", "2栋");
        WheelView wheel = current(home).getView().findViewById(R.id.wheelView);
        // Scrolls the wheel by the pixel distance between the 1栋 and 2栋 rows. MotionEvent.obtain
        // with ACTION_UP then ends the simulated drag at that offset.
        wheel.scrollTo(0, HouseTests.find(wheel, "2栋").getTop() - HouseTests.find(wheel, "1栋").getTop());
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        AppTestSupport.settle(300);
        AppTestSupport.tap(home, "确定");
        // The test treats 503's absence as the sign that 2栋's grid has loaded.
        AppTestSupport.waitFor("2栋's grid", () -> !texts(home).contains("503"));

        current(home).getView().findViewById(R.id.yishou_imageview).performClick();
        AppTestSupport.settle(300);
        AppTestSupport.tap(home, "销售状态");
        AppTestSupport.tap(home, "已售");
        current(home).getView().findViewById(R.id.button_ok).performClick();
        // Waiting for 301 to vanish detects the filtered grid. The check below then requires 2栋's
        // sold rooms and rejects 1栋's 102.
        AppTestSupport.waitFor("the filtered grid", () -> !texts(home).contains("301"));
        // 2栋 已售: 101、202；1栋 已售: 102、201…
        List<String> sold = texts(home);
        assertTrue(sold.toString(), sold.containsAll(Arrays.asList("101", "202")) && !sold.contains("102"));
    }

    /** 8栋 has places 1, 2 and 10 on its first floor: the grid lays them out by number, 110 after 102. */
    @Test
    public void placesAreLaidOutByNumber() throws Exception {
        // This path uses the region director account, whose list includes 南京分公司.
        HomeActivity home = salesControl("wuming");
        for (String row : Arrays.asList("南京分公司", "紫金山庄", "一期", "8栋")) {
            waitShows(home, row);
            AppTestSupport.tap(home, row);
        }
        assertEquals(FYXKLoudongListFragment.class, current(home).getClass());
        waitShows(home, "101", "102", "110", "201", "202");
        List<String> grid = texts(home);
        // Sorting the place numbers as text would give 1, 10, 2 and put 110 before 102, so this
        // order requires a numeric sort.
        assertEquals(grid.toString(), Arrays.asList("101", "102", "110"), grid.subList(grid.indexOf("101"), grid.indexOf("101") + 3));
    }

    /** A director whose job attribute is not 1 sees no sales control: those rooms count as saleable. */
    @Test
    public void externalViewCountsSalesControlAsSaleable() throws Exception {
        // The director's tile is labelled 项目信息 but opens the same FYXKCompanyFragment.
        HomeActivity home = AppTestSupport.loginAs("sunli", "a123456");
        homeShows(home, "项目信息");
        AppTestSupport.tap(home, "项目信息");
        assertEquals(FYXKCompanyFragment.class, current(home).getClass());
        waitShows(home, "杭州分公司");
        List<String> t = texts(home);
        // Only the director's own company may appear, and no 销控 label may show.
        assertFalse(t.toString(), t.contains("南京分公司") || t.contains("销控"));
        // 滨江壹号、西溪悦府：17 可售 + 6 销控，11 已售
        assertEquals(Arrays.asList("杭州分公司", "23", "11"), t.subList(t.indexOf("杭州分公司"), t.indexOf("杭州分公司") + 3));
    }
}
