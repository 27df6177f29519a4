/*
 * Logs in as a director, reaches the client pool from the data tab and reads two child tables,
 * reported and deposited, which are taken by position from the pool's child fragment manager.
 * Counts are read by row(), which returns the eight texts after a team's name; a null result means
 * the team is not shown. The project picker dialog is driven through a NumberPicker found by
 * pickerOf, a depth-first walk of the dialog's views. After the pick, both tables must drop the
 * teams of other projects.
 */
package com.lanvavio.app.fragment.clientpool;

import static com.lanvavio.app.AppTestSupport.current;
import static com.lanvavio.app.AppTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.HomeActivity;
import com.lanvavio.app.fragment.main.DataPadForManagerFragment;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A director with the client pool opens it from the data tab and narrows it to one project. */
@RunWith(RobolectricTestRunner.class)
public class ClientPoolMainFragmentTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    /** The eight counts of a team's row: signed, subscribed, online, card queue, following 1N/2N/3N, unfollowed. */
    private static List<String> row(Fragment table, String team) {
        // This relies on visibleTexts listing a row's texts in order, so the eight texts after the
        // team name are its counts. A team that is absent gives null, which the waits use as their
        // signal. subList throws if fewer than eight texts follow the name.
        List<String> texts = visibleTexts(table.getView());
        int i = texts.indexOf(team);
        return i < 0 ? null : texts.subList(i + 1, i + 9);
    }

    @Test
    public void clientPoolShowsCountsPerTeamAndFiltersByProject() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("sunli", "a123456");
        AppTestSupport.tap(home, "数据");
        assertEquals(DataPadForManagerFragment.class, current(home).getClass());
        AppTestSupport.tap(home, "客户池");
        ClientPoolMainFragment pool = (ClientPoolMainFragment) current(home);
        // Index 0 is taken as the reported table and index 1 as the deposited one, which depends
        // on the order in which the pool added its child fragments.
        Fragment reported = pool.getChildFragmentManager().getFragments().get(0);
        Fragment deposited = pool.getChildFragmentManager().getFragments().get(1);
        // Waiting for the last team's row ensures the table has loaded before any row is read.
        AppTestSupport.waitFor("the reported table", () -> row(reported, "西溪分销组") != null);
        assertEquals(Arrays.asList("0", "0", "1", "1", "3", "1", "1", "0"), row(reported, "滨江销售一组"));
        assertEquals(Arrays.asList("0", "0", "1", "0", "0", "0", "0", "2"), row(reported, "滨江销售二组"));

        AppTestSupport.tap(home, "项目：");
        AppTestSupport.waitFor("the project picker", () -> ShadowDialog.getLatestDialog() != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) ((ViewGroup) pickerOf(picker.getWindow().getDecorView()).getParent()).getChildAt(1)).setValue(1);
        AppTestSupport.tap(picker.getWindow().getDecorView(), "确定");
        assertEquals("杭州分公司-西溪悦府", ((TextView) pool.getView().findViewById(R.id.tv_orginfo)).getText().toString());
        // The table has switched to the single project once a team from the other project
        // disappears.
        AppTestSupport.waitFor("the table of one project", () -> row(reported, "滨江销售一组") == null);
        assertEquals(Arrays.asList("0", "0", "0", "0", "0", "1", "0", "1"), row(reported, "西溪分销组"));

        // Switching the tab shows the deposited table, which the same project choice has already
        // filtered.
        AppTestSupport.tap(home, "交定");
        assertEquals(Arrays.asList("1", "0", "0", "0", "0", "0", "0", "0"), row(deposited, "西溪分销组"));
        assertFalse(visibleTexts(deposited.getView()).contains("滨江销售二组"));
    }

    /**
     * Works depth-first: it returns the view itself if it is a NumberPicker, otherwise the first
     * match among the children in child order, otherwise null.
     */
    private static NumberPicker pickerOf(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker p = pickerOf(((ViewGroup) view).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }
}
