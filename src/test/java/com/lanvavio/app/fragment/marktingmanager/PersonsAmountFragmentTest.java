/*
 * Logs in as a developer-side user, opens the team headcount screen and checks three views in
 * turn: headcount by project, agencies drilled down to their teams, and one agency's monthly
 * chart. The flow runs from text taps to the agency tab, then to an agency row. The agency field
 * is then opened through its view id, the agency is picked, and the chart's drawn labels are read
 * back.
 */
package com.lanvavio.app.fragment.marktingmanager;

import static com.lanvavio.app.AppTestSupport.current;
import static com.lanvavio.app.fragment.achievement.AchievementFragmentTest.pick;
import static com.lanvavio.app.fragment.achievement.AchievementFragmentTest.waitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.brarefen.websocket.R;
import com.github.mikephil.charting.charts.LineChart;
import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Headcount of the developer by project, of the agencies with a drill to their teams, and an agency's monthly chart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PersonsAmountFragmentTest {

    @Before
    public void backend() {
        // Runs before each test method, so each test talks to a backend started for it.
        AppTestSupport.startBackend();
    }

    @Test
    public void developerAgencyAndChart() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("weidong", "a123456");
        AppTestSupport.tap(home, "团队");
        AppTestSupport.tap(home, "人员数量");
        // The two taps must land on this exact fragment class; a subclass would fail the check.
        assertEquals(PersonsAmountFragment.class, current(home).getClass());
        waitShows(home, "滨江壹号");
        waitShows(home, "营销总监");

        AppTestSupport.tap(home, "代理商");
        // Waits until the agency row and its four counts are all on screen.
        waitShows(home, "我爱我家代理", "2", "1", "1", "0");
        AppTestSupport.tap(home, "我爱我家代理");
        waitShows(home, "西溪分销组", "2", "1", "1", "0");

        AppTestSupport.tap(home, "代理商变动");
        // The agency field is clicked through its id rather than by text, and that click opens a
        // picker dialog.
        home.findViewById(R.id.ll_dl_orginfo).performClick();
        AppTestSupport.waitFor("the agency picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        pick("我爱我家代理");
        // Data with exactly one data set means the picked agency's series has loaded; until then
        // the chart may hold no data.
        AppTestSupport.waitFor("the chart", () -> {
            LineChart chart = current(home).getView().findViewById(R.id.chart);
            return chart.getData() != null && chart.getData().getDataSetCount() == 1;
        });
        // Twelve value labels, one for each month of the chart.
        waitShows(home, "2人", "2人", "2人", "2人", "2人", "2人", "2人", "2人", "2人", "2人", "2人", "2人");
        LineChart chart = current(home).getView().findViewById(R.id.chart);
        // Drawing into an off-screen bitmap makes the Robolectric canvas shadow record every text
        // the chart draws, in draw order.
        Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        List<String> drawn = new ArrayList<>();
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            drawn.add(shadowOf(canvas).getDrawnTextEvent(i).text);
        }
        // indexOf gives -1 for a missing text, so the first check requires "1" to be drawn and the
        // second requires it before "12". If "12" is absent, its -1 fails the check, and the
        // message prints the whole drawn list.
        assertTrue(drawn.toString(), drawn.indexOf("1") >= 0 && drawn.indexOf("1") < drawn.indexOf("12"));  // 一月在左
    }
}
