/*
 * Exercises the room search screens against the test backend, which is restarted before each test.
 * The first test walks the building tree to the floor-by-unit table and checks that its cells are
 * laid out. It then opens a room's file and its tabs, pops back twice and runs a text search. The
 * second test checks three cases: an empty search is refused, a customer outside the login's
 * projects gives no match, and a failed search on the result page clears the earlier results.
 * Recorded days are moved by day(), so the expectations stay relative to today.
 */
package com.lanvavio.app.fragment.housesource;

import static com.lanvavio.app.AppTestSupport.current;
import static com.lanvavio.app.fragment.HouseTests.assertRow;
import static com.lanvavio.app.fragment.HouseTests.find;
import static com.lanvavio.app.fragment.HouseTests.homeShows;
import static com.lanvavio.app.fragment.HouseTests.tapRow;
import static com.lanvavio.app.fragment.HouseTests.texts;
import static com.lanvavio.app.fragment.HouseTests.waitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.brarefen.websocket.R;
import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.HomeActivity;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 房源查询 — building tree to the floor×unit table, the room file's tabs, and the text search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class HouseSourceSearchFragmentTest {

    @Before
    public void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void treeTableRoomFileAndSearch() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("chuying", "a123456");
        homeShows(home, "房源");
        AppTestSupport.tap(home, "房源");
        AppTestSupport.tap(home, "房源查询");
        assertEquals(HouseSourceSearchFragment.class, current(home).getClass());

        tapRow(home, "请选择楼栋");
        waitShows(home, "滨江壹号一期", "滨江壹号二期");
        tapRow(home, "滨江壹号一期");
        waitShows(home, "1栋", "2栋");
        tapRow(home, "2栋");
        assertEquals(HouseSourceBuildingFragment.class, current(home).getClass());
        waitShows(home, "滨江壹号一期-2栋", "1单元", "3层", "101", "302");
        for (String cell : new String[] {"楼层", "1单元", "3层", "101", "302"}) {
            // A width above zero shows that the cell was measured and laid out, not merely present
            // in the view tree.
            assertTrue(cell + " is drawn", find(current(home).getView(), cell).getWidth() > 0);
        }
        tapRow(home, "101");
        assertEquals(HouseSourceRoomDetailFragment.class, current(home).getClass());
        // The percentage is the second figure over the first: 72.30 / 89.50 = 80.78%.
        waitShows(home, "滨江壹号一期2栋-1单元-101", "89.50", "72.30", "80.78%", "A1户型", "住宅");
        tapRow(home, "交易过程");
        waitShows(home, "孙浩", day("2026-10-17"), day("2026-11-06"), day("2026-11-13"));
        tapRow(home, "交易过程");
        tapRow(home, "历史客户");
        waitShows(home, "孙浩", "签约");
        tapRow(home, "付款信息");
        assertRow(home, "付款方式", "一次性付款", "合同总价", "2298002.00");

        for (int i = 0; i < 2; i++) {
            // Two pops leave the room file and the building table, returning to the search screen
            // whose box is used next.
            home.getSupportFragmentManager().popBackStackImmediate();
        }
        EditText search = (EditText) current(home).getView().findViewById(R.id.et_search);
        search.setText("李明");
        // The search runs on the keyboard's search action, so the editor action is fired directly.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.settle(300);
        assertEquals(HouseSourceSearchDetailFragment.class, current(home).getClass());
        waitShows(home, "滨江壹号一期1栋", "1单元-102");
    }

    @Test
    public void searchNeedsTextAndReportsNoMatch() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("chuying", "a123456");
        homeShows(home, "房源");
        AppTestSupport.tap(home, "房源");
        AppTestSupport.tap(home, "房源查询");
        EditText search = (EditText) current(home).getView().findViewById(R.id.et_search);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.settle(100);
        // An empty box is refused with a toast and the screen stays the same.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(HouseSourceSearchFragment.class, current(home).getClass());
        // 钱多多买的是西溪悦府的房，不在褚颖所辖项目内
        search.setText("钱多多");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.waitFor("the reply", () -> "没有找到相关房间".equals(ShadowToast.getTextOfLatestToast()));

        // 结果页里先搜李明，再搜钱多多：李明的房不应还列着
        assertEquals(HouseSourceSearchDetailFragment.class, current(home).getClass());
        // The result page has its own search box, so it is looked up again from the current view.
        EditText again = (EditText) current(home).getView().findViewById(R.id.et_search);
        again.setText("李明");
        again.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitShows(home, "滨江壹号一期1栋", "1单元-102");
        // The earlier no-match search raised the same toast text, so the toasts are reset to make
        // the next wait see only the toast from the second search.
        ShadowToast.reset();
        again.setText("钱多多");
        again.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.waitFor("the reply", () -> "没有找到相关房间".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed search, the previous result must no longer be listed.
        assertFalse(texts(home).toString(), texts(home).contains("1单元-102"));
    }

    /** A day of houses.json, shifted as the stand-in shifts it (by the days from its anchor to today). */
    private static String day(String recorded) {
        // Shifts a recorded day by the number of days from a fixed anchor to today. If today is
        // three days after the anchor, every recorded day moves three days later.
        return LocalDate.parse(recorded).plusDays(ChronoUnit.DAYS.between(LocalDate.of(2026, 12, 17), LocalDate.now())).toString();
    }
}
