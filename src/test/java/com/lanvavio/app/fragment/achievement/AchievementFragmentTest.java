/*
 * Checks that the director's achievement report changes with the picked date, the period tab, the
 * organisation and the collection tab. pick turns the wheels of the latest dialog to given labels
 * and confirms it. waitShows polls the current screen until a run of texts appears in order;
 * TeamWorkFragmentTest also uses it. The report rows are compared by their visible texts only.
 */
package com.lanvavio.app.fragment.achievement;

import static com.lanvavio.app.AppTestSupport.current;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.HomeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The director's achievement report follows the picked date, period and organisation. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class AchievementFragmentTest {

    @Before
    public void backend() {
        AppTestSupport.startBackend();
    }

    /** Turns the wheels of the picker dialog shown last to these labels (in wheel order) and taps 确定. */
    public static void pick(String... labels) {
        // Works on the dialog shown last, so the picker must be opened just before the call.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(dialog.getWindow().getDecorView(), wheels);
        // Labels map to the visible wheels in order. Passing more labels than there are wheels
        // throws on get.
        for (int i = 0; i < labels.length; i++) {
            NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            int value = Arrays.asList(wheel.getDisplayedValues()).indexOf(labels[i]);
            assertTrue(labels[i] + " not on the wheel", value >= 0);
            // NumberPicker.setValue does not notify its listener. So the listener is called by
            // hand with the old and new value, as a scroll would. A wheel whose choices depend on
            // an earlier one, such as days on the month, is then updated before it is set.
            wheel.setValue(value);
            if (shadowOf(wheel).getOnValueChangeListener() != null) {
                shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
            }
        }
        AppTestSupport.tap(dialog.getWindow().getDecorView(), "确定");
    }

    private static void wheels(View view, List<NumberPicker> out) {
        // Only visible pickers count, collected depth-first, so a hidden wheel does not shift the
        // labels. A picker's own children are not searched.
        if (view instanceof NumberPicker && view.getVisibility() == View.VISIBLE) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Waits until the screen shows these texts one after another. */
    public static void waitShows(HomeActivity home, String... texts) {
        try {
            AppTestSupport.waitFor(Arrays.toString(texts), () -> {
                // Runs on every poll, so rows laid out since the last check are included.
                AppTestSupport.idleFor(20);  // lets the lists lay out their rows
                // indexOfSubList needs the texts adjacent and in order. For example, "杭州分公司" must
                // be followed directly by the five figures.
                return Collections.indexOfSubList(AppTestSupport.visibleTexts(current(home).getView()), Arrays.asList(texts)) >= 0;
            });
        } catch (AssertionError e) {
            // Replaces waitFor's message with the texts actually on screen, to show what was there
            // instead.
            throw new AssertionError("expected " + Arrays.toString(texts) + " in " + AppTestSupport.visibleTexts(current(home).getView()));
        }
    }

    @Test
    public void reportFollowsDatePeriodAndOrganisation() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("sunli", "a123456");
        AppTestSupport.tap(home, "业绩");
        assertEquals(AchievementFragment.class, current(home).getClass());
        // Before any pick the company row shows only zeros.
        waitShows(home, "杭州分公司", "0", "0", "0", "0", "0");

        AppTestSupport.tap(home, "时间选择");
        pick("2024年", "6月", "15日");
        waitShows(home, "2024-06-15");
        waitShows(home, "杭州分公司", "11", "2", "1", "3", "3");

        AppTestSupport.tap(home, "本月");
        waitShows(home, "杭州分公司", "44", "25", "5", "11", "10");

        AppTestSupport.tap(home, "组织");
        // Two wheels: the company and then "全部" on the second.
        pick("杭州分公司", "全部");
        waitShows(home, "滨江壹号", "36", "22", "5", "8", "8");

        // The collection tab swaps the figures for the same organisation row.
        AppTestSupport.tap(home, "回款");
        waitShows(home, "滨江壹号", "1680", "2320", "870", "120", "750");
    }
}
