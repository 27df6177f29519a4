package com.lanvavio.app.fragment;

import static com.lanvavio.app.AppTestSupport.current;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.HomeActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** Screen helpers shared by the tests of the house source and sales control screens. */
public final class HouseTests {

    private HouseTests() {
    }

    public static List<String> texts(HomeActivity home) {
        return AppTestSupport.visibleTexts(current(home).getView());
    }

    public static void waitShows(HomeActivity home, String... shown) {
        try {
            AppTestSupport.waitFor("the screen", () -> texts(home).containsAll(Arrays.asList(shown)));
        } catch (AssertionError e) {
            throw new AssertionError("expected " + Arrays.toString(shown) + " in " + texts(home));
        }
    }

    /** Waits until the home page shows the label and has stored the sales-control url its header tile reads. */
    public static void homeShows(HomeActivity home, String label) {
        AppTestSupport.waitFor("the home page", () -> texts(home).contains(label) && RuntimeEnvironment.getApplication()
                .getSharedPreferences("brarefen", Context.MODE_PRIVATE).contains("SHOWFYXKURL"));
    }

    /** The app's dialogs show only over the running task's top activity. */
    public static void topIs(HomeActivity home) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(home, HomeActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    /** Asserts that these texts follow one another on the screen, from the first on. */
    public static void assertRow(HomeActivity home, String... row) {
        List<String> t = texts(home);
        int i = t.indexOf(row[0]);
        assertTrue(t.toString(), i >= 0 && i + row.length <= t.size());
        assertEquals(Arrays.asList(row), t.subList(i, i + row.length));
    }

    /** Taps a row that takes its clicks on a view of its own, not through its list. */
    public static void tapRow(HomeActivity home, String label) {
        for (View v = find(current(home).getView(), label); v != null; v = (View) v.getParent()) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                AppTestSupport.settle(300);
                return;
            }
        }
        throw new AssertionError("no row labelled " + label + " in " + texts(home));
    }

    public static View find(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
