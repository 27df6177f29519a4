/*
 * Logs in as three accounts with different job types. For each, it checks which fragment the home
 * activity shows first and which fragment each bottom tab swaps in, reading the shown fragment
 * with current and pressing tabs by their label with tap. The backend is started once for the
 * whole class. Before tapping, each test waits until the value written to preferences or the view
 * state has caught up with the login.
 */
package com.lanvavio.app.activity;

import static com.lanvavio.app.AppTestSupport.current;
import static com.lanvavio.app.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.brarefen.websocket.R;
import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.fragment.DataPadFragment;
import com.lanvavio.app.fragment.FYXKCompanyFragment;
import com.lanvavio.app.fragment.HomeFragment;
import com.lanvavio.app.fragment.HomeFragment_pianquzongjian;
import com.lanvavio.app.fragment.NewMsgFragment;
import com.lanvavio.app.fragment.PersonCenterFragment;
import com.lanvavio.app.fragment.ProjectFragment;
import com.lanvavio.app.fragment.main.DataPadForManagerFragment;
import com.lanvavio.app.fragment.marktingmanager.NewMainFragment;
import com.lanvavio.app.util.PreferencesUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home shell routes each job type to its home page and its three bottom tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void consultantGetsProjectInfoDataPadAndPersonCentre() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("zhangwei", "a123456");
        assertEquals(HomeFragment.class, current(home).getClass());
        // The job attribute is not set at once after login; this account must end with attribute 2
        // before the tabs are tapped.
        AppTestSupport.waitFor("the job attribute", () -> "2".equals(PreferencesUtils.getString("ATTRIBUTE")));
        tap(home, "项目信息");
        assertEquals(ProjectFragment.class, current(home).getClass());
        tap(home, "数据");
        assertEquals(DataPadFragment.class, current(home).getClass());
        tap(home, "我的");
        assertEquals(PersonCenterFragment.class, current(home).getClass());
        // Going back to the first tab shows the same kind of home fragment as after login.
        tap(home, "首页");
        assertEquals(HomeFragment.class, current(home).getClass());
    }

    @Test
    public void areaDirectorGetsSalesControlAndClientPoolPad() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("zhoujie", "a123456");
        assertEquals(HomeFragment_pianquzongjian.class, current(home).getClass());
        // This account needs attribute 1 and a sales-control url containing the fyxk web path
        // before the sales-control tab is tapped.
        AppTestSupport.waitFor("the attribute and the sales-control url", () -> "1".equals(PreferencesUtils.getString("ATTRIBUTE"))
                && PreferencesUtils.getString("SHOWFYXKURL").contains("/web/fyxk"));
        tap(home, "房源销控");
        assertEquals(FYXKCompanyFragment.class, current(home).getClass());
        tap(home, "数据");
        // For this job type the data tab shows the manager's data pad, not the consultant's.
        assertEquals(DataPadForManagerFragment.class, current(home).getClass());
    }

    @Test
    public void marketingManagerGetsMessageTabWithRedDot() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("chuying", "a123456");
        assertEquals(NewMainFragment.class, current(home).getClass());
        // The dot is the second child of the second bottom tab; the test waits until it becomes
        // visible before opening the message tab.
        View dot = ((ViewGroup) ((ViewGroup) home.findViewById(R.id.bottom_tab)).getChildAt(1)).getChildAt(1);
        AppTestSupport.waitFor("the red dot on the message tab", () -> dot.getVisibility() == View.VISIBLE);
        tap(home, "消息");
        assertEquals(NewMsgFragment.class, current(home).getClass());
    }
}
