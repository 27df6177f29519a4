/*
 * Logs in as each job type and checks the home page. The user card and counts must appear in the
 * expected order. Then the QR icon and each header button or tile is tapped, the opened fragment's
 * class is asserted, and the back stack is popped to the home page. The home helper waits for both
 * the ordered texts and the stored SHOWFYXKURL preference, and assertOpens pairs each tap with its
 * expected class. Because the backend starts once per class and is shared by all tests, the log
 * test compares counts before and after a tap rather than absolute numbers.
 */
package com.lanvavio.app.fragment;

import static com.lanvavio.app.AppTestSupport.current;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.brarefen.websocket.R;
import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.HomeActivity;
import com.lanvavio.app.fragment.achievement.AchievementFragment;
import com.lanvavio.app.fragment.marktingmanager.NewMainFragment;
import com.lanvavio.app.fragment.marktingmanager.NewTeamFragment;
import com.lanvavio.app.fragment.marktingmanager.OnthewayMoneyFragment;
import com.lanvavio.app.fragment.marktingmanager.TeamAchievement2Fragment;
import com.lanvavio.app.fragment.marktingmanager.TeamAchievement3Fragment;
import com.lanvavio.app.fragment.marktingmanager.TeamAchievementFragment;
import com.lanvavio.app.fragment.marktingmanager.TeamTeamFragment;
import com.lanvavio.app.fragment.opening.CustomerMonitoringAFragment;
import com.lanvavio.app.fragment.opening.QrScanFragment;
import com.lanvavio.app.fragment.process.ProcessMainFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Each job type's home page shows the user card and its counts, and every header button and tile
 * (and the QR icon) opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardsTest {

    /**
     * Starts the backend once for the whole class, so state persists from test to test.
     */
    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    /** Logs in and waits until the home page shows these texts, in this order, and the sales-control url is stored. */
    private static HomeActivity home(String user, String... shows) throws Exception {
        HomeActivity home = AppTestSupport.loginAs(user, "a123456");
        // The catch turns a timeout into a message listing the expected texts beside what the page
        // actually showed.
        try {
            // Also waits for the SHOWFYXKURL key in the brarefen preferences, so the sales-control
            // url is stored before any tile is tapped.
            AppTestSupport.waitFor("the home page", () -> inOrder(texts(home), shows) && RuntimeEnvironment.getApplication()
                    .getSharedPreferences("brarefen", Context.MODE_PRIVATE).contains("SHOWFYXKURL"));
        } catch (AssertionError e) {
            throw new AssertionError("expected " + Arrays.toString(shows) + " in " + texts(home));
        }
        return home;
    }

    /**
     * Returns only the top fragment's texts, not the whole activity's.
     */
    private static List<String> texts(HomeActivity home) {
        return AppTestSupport.visibleTexts(current(home).getView());
    }

    /**
     * Checks for a subsequence: each expected text must come after the previous match, with other
     * texts allowed in between. For example, [A, x, B, C] matches (A, B) but not (B, A), because
     * the shared iterator never moves back. A repeated value such as "1", "1" needs two separate
     * occurrences.
     */
    private static boolean inOrder(List<String> texts, String... expected) {
        Iterator<String> it = texts.iterator();
        for (String e : expected) {
            while (true) {
                // Running out of texts before an expected value is found means the order check
                // fails.
                if (!it.hasNext()) {
                    return false;
                }
                if (it.next().equals(e)) {
                    break;
                }
            }
        }
        return true;
    }

    /** Taps the QR icon, then each label (or view id) in turn, asserting the screen it opens and going back. */
    private static void assertOpens(HomeActivity home, Object... tapsAndScreens) {
        // Records the home page's class so that every pop can be checked to return to it.
        Class<?> homePage = current(home).getClass();
        home.findViewById(R.id.main_qr_scan).performClick();
        AppTestSupport.settle(300);
        assertEquals(QrScanFragment.class, current(home).getClass());
        home.getSupportFragmentManager().popBackStackImmediate();
        // The arguments come in pairs, a tap key followed by the expected class, so the array must
        // have an even length.
        for (int i = 0; i < tapsAndScreens.length; i += 2) {
            // An Integer is a view id clicked on the activity directly, with settle letting the
            // transaction finish. Any other key is cast to String and tapped by its label.
            if (tapsAndScreens[i] instanceof Integer) {
                home.findViewById((Integer) tapsAndScreens[i]).performClick();
                AppTestSupport.settle(300);
            } else {
                AppTestSupport.tap(home, (String) tapsAndScreens[i]);
            }
            // The tap key is the failure message, which names the tile that opened the wrong
            // screen.
            assertEquals(String.valueOf(tapsAndScreens[i]), tapsAndScreens[i + 1], current(home).getClass());
            home.getSupportFragmentManager().popBackStackImmediate();
            // Each pop must return to the same home page before the next tap.
            assertEquals(homePage, current(home).getClass());
        }
    }

    @Test
    public void consultantHome() throws Exception {
        // The user card fields come first, then each label followed by its count, in the page's
        // layout order.
        HomeActivity home = home("zhangwei", "张伟", "置业顾问", "13800000001", "滨江壹号", "滨江销售一组", "滨江壹号项目部",
                "预警", "3", "通知", "2", "首访信息填写", "1", "客户跟进", "2", "成交信息填写", "1", "完成客户问卷", "1");
        assertOpens(home, "预警", EarlywarningFragment.class, "通知", NoticeFragmentpianqu.class,
                "项目信息", ProjectFragment.class, "客户", ClientFragment.class, "客户报备", KhbbFragment.class,
                "接待确认", PublicH5Fragment.class, "首访信息填写", FirstIncomeUserListFragment.class,
                "客户跟进", CustomFollowUpFragment.class, "成交信息填写", MakeabargainFragment.class,
                "完成客户问卷", CustomerAskListFragment.class, "成交后跟进", ReceptionFragment2.class,
                "开盘客户监控", CustomerMonitoringAFragment.class, "客户提交", SxsqFragment.class, "客户撤回", ChczFragment.class);
    }

    @Test
    public void receptionConsultantHome() throws Exception {
        HomeActivity home = home("liting", "李婷", "接待顾问", "13800000002", "预警", "1", "通知", "3",
                "接待确认", "1", "首访信息填写", "1");
        assertOpens(home, "预警", EarlywarningFragment.class, "通知", NoticeFragmentpianqu.class,
                "项目信息", ProjectFragment.class, "客户", ClientFragment.class, "接待确认", PublicH5Fragment.class,
                "首访信息填写", FirstIncomeUserListFragment.class, "客户跟进", CustomFollowUpFragment.class,
                "成交信息填写", MakeabargainFragment.class, "完成客户问卷", CustomerAskListFragment.class,
                "成交后跟进", ReceptionFragment2.class, "开盘客户监控", CustomerMonitoringAFragment.class,
                "客户提交", SxsqFragment.class, "客户撤回", ChczFragment.class);
    }

    @Test
    public void leadAllocatorHome() throws Exception {
        HomeActivity home = home("wangqiang", "王强", "分接专员", "13800000003", "滨江壹号、西溪悦府", "杭州分公司",
                "通知", "4", "客户分配 3");
        assertOpens(home, "客户分配 3", FenjieUserListFragment.class, "自然到访", DaofangFragment.class,
                "通知", NoticeFragmentpianqu.class, "分配历史", FenpeiLsFragment.class);
    }

    @Test
    public void supervisorHome() throws Exception {
        HomeActivity home = home("zhaolei", "赵磊", "销售主管", "滨江销售一组", "预警", "3", "团队", "5",
                "首访信息填写", "2", "客户跟进", "2", "成交信息填写", "1", "完成客户问卷", "1");
        assertOpens(home, "预警", EarlywarningFragment.class, "团队", TeamTeamFragment.class,
                "项目信息", ProjectFragment.class, "客户", ClientFragment.class,
                "首访信息填写", FirstIncomeUserListFragment.class, "客户跟进", CustomFollowUpFragment.class,
                "成交信息填写", MakeabargainFragment.class, "完成客户问卷", CustomerAskListFragment.class,
                "开盘客户监控", CustomerMonitoringAFragment.class);
    }

    @Test
    public void directorHome() throws Exception {
        HomeActivity home = home("sunli", "孙丽", "营销总监", "13800000005", "滨江壹号、西溪悦府", "杭州分公司",
                "预警", "2", "待办通知", "4");
        // For this director, 项目信息 opens FYXKCompanyFragment, whereas for the consultant it opens
        // ProjectFragment.
        assertOpens(home, "预警", EarlywarningFragment.class, "待办通知", Notice_ToDo_Fragment.class,
                "项目信息", FYXKCompanyFragment.class, "客户", ClientFragment.class, "业绩", AchievementFragment.class,
                "团队", TeamWorkFragment.class, "房源", ZJFangyuanFragmentTwo.class, "流程", ProcessMainFragment.class);
    }

    @Test
    public void areaDirectorHome() throws Exception {
        HomeActivity home = home("zhoujie", "周杰", "片区总监", "13800000006", "华东片区", "流程", "2", "通知", "4");
        // The 流程 label opens PianquLiuchengFragment, while the liucheng_layout view id, clicked by
        // id, opens ProcessMainFragment.
        assertOpens(home, "流程", PianquLiuchengFragment.class, "通知", NoticeFragmentpianqu.class,
                "房源销控", FYXKCompanyFragment.class, "客户", ClientFragment.class, "业绩", AchievementFragment.class,
                "团队", TeamWorkFragment.class, "房源", ZJFangyuanFragmentTwo.class, R.id.liucheng_layout, ProcessMainFragment.class);
    }

    @Test
    public void regionDirectorHome() throws Exception {
        HomeActivity home = home("wuming", "吴明", "大区总监", "13800000007", "华东大区", "流程", "2", "通知", "4");
        assertOpens(home, "流程", PianquLiuchengFragment.class, "通知", NoticeFragmentpianqu.class,
                "房源销控", FYXKCompanyFragment.class, "客户", ClientFragment.class, "业绩", AchievementFragment.class,
                "团队", TeamWorkFragment.class, "房源", ZJFangyuanFragmentTwo.class, R.id.liucheng_layout, ProcessMainFragment.class);
    }

    @Test
    public void distributorHome() throws Exception {
        HomeActivity home = home("zhengshuang", "郑爽", "分销经纪人", "13800000008", "西溪分销组", "通知", "4", "客户跟进", "1");
        assertOpens(home, "通知", NoticeFragmentpianqu.class, "项目信息", ProjectFragment.class,
                "客户", ClientFragment.class, "客户报备", KhbbFragment.class, "客户跟进", CustomFollowUpFragment.class);
    }

    @Test
    public void distributionSupervisorHome() throws Exception {
        HomeActivity home = home("fengtao", "冯涛", "分销主管", "13800000009", "西溪分销组", "通知", "4", "客户跟进", "1");
        // Same page as the distributor's, except that 通知 opens Notice_ToDo_Fragment.
        assertOpens(home, "通知", Notice_ToDo_Fragment.class, "项目信息", ProjectFragment.class,
                "客户", ClientFragment.class, "客户报备", KhbbFragment.class, "客户跟进", CustomFollowUpFragment.class);
    }

    @Test
    public void plannerHome() throws Exception {
        HomeActivity home = home("chenjing", "陈静", "策划专员", "滨江壹号项目部", "待办通知", "3");
        assertOpens(home, "待办通知", Notice_ToDo_Fragment.class, "项目信息", FYXKCompanyFragment.class,
                "客户", ClientFragment.class, "首访信息填写", FirstIncomeUserListFragment.class,
                "客户跟进", CustomFollowUpFragment.class, "成交信息填写", MakeabargainFragment.class);
    }

    @Test
    public void marketingManagerHome() throws Exception {
        // Only the 业绩 and 在途 labels are checked here, with no card fields.
        HomeActivity home = home("chuying", "业绩", "在途");
        assertOpens(home, "业绩", TeamAchievement3Fragment.class, "团队", NewTeamFragment.class,
                "计划", NewPlanFragment.class, "房源", NewHomeSourceFragment.class, "业务", NewBusinessFragment.class,
                "市场", NewMarketFragment.class, "客户", NewClientFragment.class, "在途", OnthewayMoneyFragment.class);
    }

    @Test
    public void marketingManagerAchievementByGroupLevelAndMarketRight() throws Exception {
        // The same 业绩 tile opens a different achievement screen per account:
        // TeamAchievement2Fragment for this one and TeamAchievementFragment for the next.
        HomeActivity company = home("weidong", "业绩");
        assertOpens(company, "业绩", TeamAchievement2Fragment.class);
        HomeActivity group = home("jiangtao", "业绩");
        assertOpens(group, "业绩", TeamAchievementFragment.class);
        // Without market rights the 市场 tap leaves NewMainFragment on top and only shows a toast.
        AppTestSupport.tap(group, "市场");
        assertEquals(NewMainFragment.class, current(group).getClass());
        assertEquals("没有查看权限", ShadowToast.getTextOfLatestToast());
    }

    /** The marketing manager's menu taps are recorded by the backend (ModuleLog). */
    @Test
    public void marketingManagerMenuTapsAreLogged() throws Exception {
        HomeActivity home = home("chuying", "业绩");
        // Takes baseline counts first, because the shared backend may already hold logs from
        // earlier tests such as marketingManagerHome.
        long achievements = logged("U11", "业绩");
        long market = logged("U11", "数据监测");
        AppTestSupport.tap(home, "业绩");
        // Exactly one new record is expected per tap, and the 市场 tap is logged under the module
        // 数据监测.
        AppTestSupport.waitFor("the 业绩 log", () -> logged("U11", "业绩") == achievements + 1);
        // Returns to the home page so that 市场 can be tapped.
        home.getSupportFragmentManager().popBackStackImmediate();
        AppTestSupport.tap(home, "市场");
        AppTestSupport.waitFor("the 数据监测 log", () -> logged("U11", "数据监测") == market + 1);
    }

    /** How many menu-use records the backend holds for this user and module. */
    private static long logged(String uid, String module) {
        // Reads the logs table afresh on every call, so the waitFor conditions see records added
        // after the tap.
        JsonArray logs = AppTestSupport.backend().records().getAsJsonArray("logs");
        long n = 0;
        for (JsonElement e : logs) {
            JsonObject log = e.getAsJsonObject();
            if (log.get("uid").getAsString().equals(uid) && log.get("module").getAsString().equals(module)) {
                n++;
            }
        }
        return n;
    }
}
