package com.lanvavio.app.fragment;

import static com.lanvavio.app.AppTestSupport.current;
import static com.lanvavio.app.AppTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.brarefen.websocket.R;
import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.HomeActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** C20–C22: the lead allocator (job type 1) allocates a lead, looks up a walk-in and reads the history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class LeadAllocationTest {

    @Before
    public void backend() {
        AppTestSupport.startBackend();
    }

    static List<String> texts(Fragment f) {
        return visibleTexts(f.getView());
    }

    static void waitText(Fragment f, String text) {
        try {
            AppTestSupport.waitFor(text, () -> texts(f).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + f.getClass().getSimpleName() + " " + texts(f)
                    + " toast " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Taps the home tile whose label starts with the given text (its count follows the label). */
    static void tapTile(HomeActivity home, String prefix) {
        AppTestSupport.waitFor("the tile " + prefix, () -> texts(current(home)).stream().anyMatch(t -> t.startsWith(prefix)));
        AppTestSupport.tap(home, texts(current(home)).stream().filter(t -> t.startsWith(prefix)).findFirst().get());
    }

    @Test
    public void allocatesAnUnallocatedLeadToAConsultant() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("qianlei", "a123456");
        tapTile(home, "客户分配");
        FenjieUserListFragment fenjie = (FenjieUserListFragment) current(home);
        Fragment unallocated = fenjie.getChildFragmentManager().getFragments().get(0);
        Fragment waiting = fenjie.getChildFragmentManager().getFragments().get(1);
        waitText(unallocated, "郝运");
        assertTrue(texts(unallocated).contains("蒋欣"));
        assertFalse(texts(unallocated).contains("马腾"));
        waitText(waiting, "马腾");

        unallocated.getView().findViewById(R.id.button).performClick();
        assertEquals("请选择客户", ShadowToast.getTextOfLatestToast());

        AppTestSupport.tap(unallocated.getView(), "郝运");
        unallocated.getView().findViewById(R.id.button).performClick();
        AppTestSupport.settle(300);
        NewReceptionFragment reception = (NewReceptionFragment) current(home);
        waitText(reception, "湖畔销售一组");
        AppTestSupport.tap(home, "提交");
        assertEquals("请选择销售人员", ShadowToast.getTextOfLatestToast());
        AppTestSupport.tap(home, "湖畔销售一组");
        waitText(reception, "李娜 (离线)");
        AppTestSupport.tap(home, "李娜 (离线)");
        AppTestSupport.tap(home, "提交");
        AppTestSupport.waitFor("the allocation", () -> "分配成功".equals(ShadowToast.getTextOfLatestToast()));
        AppTestSupport.settle(300);
        assertEquals(FenjieUserListFragment.class, current(home).getClass());

        home.getSupportFragmentManager().popBackStackImmediate();
        tapTile(home, "客户分配");
        fenjie = (FenjieUserListFragment) current(home);
        Fragment waitingNow = fenjie.getChildFragmentManager().getFragments().get(1);
        Fragment unallocatedNow = fenjie.getChildFragmentManager().getFragments().get(0);
        waitText(waitingNow, "郝运");
        assertEquals(2, texts(waitingNow).stream().filter("李娜"::equals).count());
        waitText(unallocatedNow, "蒋欣");
        assertFalse(texts(unallocatedNow).contains("郝运"));

        home.getSupportFragmentManager().popBackStackImmediate();
        AppTestSupport.tap(home, "分配历史");
        Fragment history = current(home);
        waitText(history, "郝运");
        ((EditText) history.getView().findViewById(R.id.searchContent)).setText("林浩");
        history.getView().findViewById(R.id.searchButton).performClick();
        AppTestSupport.waitFor("the search", () -> !texts(history).contains("郝运"));
        assertTrue(texts(history).contains("周博"));
    }
}
