/*
 * Opens screens that no other test reaches and collects failures instead of stopping at the first.
 * everyScreenOpensFromItsHost turns each FRAGMENTS row into a Bundle and an expected text, then
 * starts TransFragmentActivity with the fragment's full class name. It passes an Opener to open,
 * which settles, checks the text and the latest toast, and finishes the screen. The other tests
 * open a single fragment from home with start and then drive it by clicking and polling its texts.
 * The static home is set by each test's login and shared by start and open.
 */
package com.lanvavio.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.google.gson.Gson;
import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.fragment.HouseTests;
import com.lanvavio.app.fragment.businessmanager.SubscriptionFilterFragment;
import com.lanvavio.app.fragment.marktingmanager.OrgInforFragment;
import com.lanvavio.app.mode.HouseEntity;
import com.lanvavio.app.mode.bean.SJJCTimeCyleBean;
import com.lanvavio.app.mode.bean.YeTaiBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Each screen that no job reaches opens from its host (a Fragment in TransFragmentActivity by
 * its name, with the arguments its code reads; an Activity by its intent) without an error, and a screen
 * that asks the backend for data gets an answer.
 */
@RunWith(RobolectricTestRunner.class)
public class UnreachedScreensTest {

    /**
     * Fragment (under com.lanvavio.app.fragment), the arguments its code reads as key=value pairs, and ?text
     * that the screen shows from the stand-in's records.
     */
    private static final String[][] FRAGMENTS = {
        {"marktingmanager.SJJCFangyuanFragment1", "?杭州都市圈"},
        {"marktingmanager.SJJCFangyuanFragment2", "key_sjjcid=M01", "key_sjjctimeid=T2406", "?滨江区"},
        {"marktingmanager.SJJCFangyuanFragment3"}, {"marktingmanager.SJJCChildFragment"},
        {"marktingmanager.SJJCChildThirdFragment", "child_type=type_salessituation"},
        {"marktingmanager.SJJCFirstToImageFragment", "itemdsqid=M01"}, {"marktingmanager.ZKKXFragment", "?滨江区地块成交"},
        {"marktingmanager.ZKKXDetailsFragment", "id=N001"}, {"ClienteleclienteleFragment", "PICOID=K03"}, {"EditFragment"},
        {"ShowKeHuWebView"}, {"EditKehuFragment"}, {"AcceptConfirmFragment", "?郭强"}, {"ReportFragment", "from=TO_BAOBIE", "?滨江壹号"},
        {"ToBuyListFragment", "?周敏"}, {"ToByItemFragment"}, {"UpdateSignInfoFragment", "picoid=K02"},
        {"DirectlyfillinFragment"}, {"MakeAargainFragment", "?周敏"},
        {"InitiateAmeetingFragment"}, {"NewAchievementFragment"}, {"OrganizationFragment", "?杭州分公司"},
        {"TeamFragment", "?分接专员"}, {"TeamFragmentpianqu"}, {"GongzuojiankongFragment", "?42/18"}, {"CehuaFragment", "?陈静"},
        {"ZJDailigongsiFragment", "?杭州置家代理"}, {"ZJFengjieFragment", "?王强"}, {"ZJYQFragment2", "?张伟"}, {"ZJYejiFragment"},
        {"ZuzhijiagouFragment", "?分接专员"}, {"ZJFangyuanFragment"}, {"ZJFangyuanFragmentTwoCopy"}, {"FYDTInfoFragment", "?101"},
        {"FYDTSelectFragment", "SelectIndex=one"}, {"HouseListFragment2", "projectid=P01", "setTitle=房源搜索"}, {"HouseDetailListFragment", "buildid=B01", "?101"},
        {"HouseFilterFragment"}, {"MuiltChoiceFragment"}, {"SalesStatusFragment"}, {"XiaokongbuttonFragment"},
        {"HuxingFragment"}, {"MianjiFragment"}, {"PriceFragment"}, {"PropertyIDFragment"}, {"ShowProjectFragment"},
        {"CustomerReportListFragment"}, {"CountDownFragment"}, {"DeviceInfoFragment"}, {"TestFragment"},
        {"ToDoFragment2"}, {"YEjidaofangFragment"}, {"YEjihuikuanFragment"}, {"YEjiqianyueFragment"},
        {"YEjirengouFragment"}, {"businessmanager.ContractManagerFragment"},
        {"customerquery.CustomerSearchFragment"},
        {"marktingmanager.SJJCFangyuanChildFragment", "child_type=money"},
        {"marktingmanager.TeamAchieveFilterFragment"}, {"opening.AnalyseHouseBuyerFragment", "?123"},
    };

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void everyScreenOpensFromItsHost() throws Exception {
        // home must be set before the loop: every opener launches from it, and open compares
        // against it so that the home screen is never finished.
        home = AppTestSupport.loginAs("chuying", "a123456");
        List<String> failures = new ArrayList<>();
        for (String[] screen : FRAGMENTS) {
            Bundle args = new Bundle();
            // Stays null when the row has no ?-entry; open then skips the text check for that
            // screen.
            String shows = null;
            for (int i = 1; i < screen.length; i++) {
                if (screen[i].startsWith("?")) {
                    shows = screen[i].substring(1);
                } else {
                    // Each non-? entry is split at '='; 'key_sjjcid=M01' gives key key_sjjcid and
                    // value M01, stored as a String argument.
                    args.putString(screen[i].split("=")[0], screen[i].split("=")[1]);
                }
            }
            // HouseDetailListFragment also reads a serializable house list. One house (project
            // P01, building B01, named 1号楼) is parsed from JSON so that the screen has a building
            // to show.
            if (screen[0].equals("HouseDetailListFragment")) {
                ArrayList<HouseEntity> houses = new ArrayList<>();
                houses.add(new Gson().fromJson("{Projguid:'P01',Bldguid:'B01',Bldname:'1号楼'}", HouseEntity.class));
                args.putSerializable("HouseList", houses);
            }
            TransFragmentActivity.start(home, args, "com.lanvavio.app.fragment." + screen[0]);
            // follow returns the activity that home just started, so this opener yields the new
            // TransFragmentActivity.
            open(screen[0], shows, () -> AppTestSupport.follow(home), failures);
        }
        // two plain Fragments: shown in HomeActivity's screen container
        for (Fragment plain : new Fragment[] {new SubscriptionFilterFragment(), new OrgInforFragment()}) {
            open(plain.getClass().getSimpleName(), null, () -> {
                // commitNow applies the replace at once, so open sees the fragment in home's view;
                // returning home keeps open from finishing it.
                home.getSupportFragmentManager().beginTransaction().replace(R.id.fragmentlayout, plain).commitNow();
                return home;
            }, failures);
        }
        Gson gson = new Gson();
        // TimeCycleActivity and YeTaiActivity read bean extras; each gets a minimal bean parsed
        // from JSON, one period for the cycle, and one Data1 and one Data2 entry for yeTai.
        Intent cycle = new Intent(home, TimeCycleActivity.class).putExtra("timeCyleDate", gson.fromJson(
                "{Data:[[{ID:'1',Name:'2024年6月',MaxPName:'月',IsNow:'1',Level:'3',InYear:'2024'}]]}", SJJCTimeCyleBean.class));
        Intent yeTai = new Intent(home, YeTaiActivity.class).putExtra("depDate", gson.fromJson(
                "{Data1:[{ID:'1',Name:'住宅',BuildClass:'住宅',BuildType:'0'}],Data2:[{ID:'2',Name:'车位',BuildClass:'车位',BuildType:'1'}]}",
                YeTaiBean.class));
        Intent[] intents = {
            new Intent(home, HintActivityForSJJC.class), new Intent(home, BigImageForSCActivity.class),
            new Intent(home, com.brarefen.websocket.TishiActivity.class).putExtra("from", "tishi"),
            new Intent(home, HouseDetailActivity.class).putExtra("roomguid", "B01-101"),
            new Intent(home, PersonneselectActivity.class), cycle, yeTai,
            new Intent(home, com.lanvavio.app.fragment.FeedbackFragment.class),
        };
        for (Intent intent : intents) {
            // The class is taken back out of each intent's component so that buildActivity can
            // build it with that same intent and its extras.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            open(cls.getSimpleName(), null, () -> Robolectric.buildActivity(cls, intent).setup().get(), failures);
        }
        // All failures are joined into one message, one per line, so a single run names every
        // screen that broke.
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /** Confirms two receptions at once; a report and a signer's latest contact are saved and read back. */
    @Test
    public void savesReadBack() throws Exception {
        // Relies on shiyan's data: pending receptions for 程浩 and 夏雯, the default project 临湖苑, and
        // signer K93's latest contact.
        home = AppTestSupport.loginAs("shiyan", "a123456");
        Activity confirm = start("AcceptConfirmFragment", "from", "");
        AppTestSupport.waitFor("the receptions", () -> texts(confirm).contains("程浩"));
        // rightButtom and then button confirm the receptions together; the wait needs the toast
        // and both names gone from the list.
        confirm.findViewById(R.id.rightButtom).performClick();
        confirm.findViewById(R.id.button).performClick();
        AppTestSupport.waitFor("both confirmed", () -> "确认成功".equals(ShadowToast.getTextOfLatestToast())
                && !texts(confirm).contains("程浩") && !texts(confirm).contains("夏雯"));

        Activity report = start("ReportFragment", "from", "TO_BAOBIE");
        AppTestSupport.waitFor("the default project", () -> texts(report).contains("临湖苑"));
        ((TextView) report.findViewById(R.id.coustmername)).setText("柳青");
        ((TextView) report.findViewById(R.id.coustmerPhone)).setText("13991000009");
        ((TextView) report.findViewById(R.id.coustomerFrom)).setText("朋友介绍");
        // The report's fields are set directly on the views before submitting;
        // FenjieUserListFragment must then list 柳青, which shows the report was stored and not only
        // acknowledged.
        report.findViewById(R.id.submitBut).performClick();
        AppTestSupport.waitFor("the report", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        Activity leads = start("FenjieUserListFragment", "from", "");
        AppTestSupport.waitFor("the report to allocate", () -> texts(leads).contains("柳青"));

        Activity sign = start("UpdateSignInfoFragment", "picoid", "K93");
        AppTestSupport.waitFor("the latest contact", () -> texts(sign).contains("13991000003"));
        // rightButtom is clicked before et_02 and et_03 are filled. After tv_save the wait needs
        // the new mobile, the new address and the signer's name 石岩 all shown again.
        sign.findViewById(R.id.rightButtom).performClick();
        ((TextView) sign.findViewById(R.id.et_02)).setText("13991000010");
        ((TextView) sign.findViewById(R.id.et_03)).setText("临平区 迎宾路 1 号");
        sign.findViewById(R.id.tv_save).performClick();
        AppTestSupport.waitFor("the contact read back", () -> "操作成功".equals(ShadowToast.getTextOfLatestToast())
                && texts(sign).containsAll(Arrays.asList("13991000010", "临平区 迎宾路 1 号", "石岩")));
    }

    /** The deal ledger's 未认购 panel fills its counts when it first opens. */
    @Test
    public void dealLedgerPanelShowsItsCounts() throws Exception {
        home = AppTestSupport.loginAs("chuying", "a123456");
        Activity ledger = start("MakeAargainFragment", "from", "");
        AppTestSupport.waitFor("the 未认购 list", () -> texts(ledger).contains("周敏"));
        // showLeftIcon opens the panel; its 全部 count is drawn as a two-line label, so the text
        // looked for is '全部\n(4)'.
        ledger.findViewById(R.id.showLeftIcon).performClick();
        AppTestSupport.waitFor("the panel counts", () -> texts(ledger).contains("全部\n(4)"));
    }

    /** A building group picked in the house search stays in the fetch that a type change starts. */
    @Test
    public void houseSearchKeepsThePickedGroup() throws Exception {
        home = AppTestSupport.loginAs("chuying", "a123456");
        Activity search = start("HouseListFragment2", "projectid", "P01");
        // The grid first holds all three buildings of project P01.
        AppTestSupport.waitFor("the buildings", () -> buildings(search).equals(Arrays.asList("1栋", "2栋", "5栋")));
        search.findViewById(R.id.spinerhousegroup).performClick();
        AppTestSupport.settle(300);
        // The group dropdown appears in a PopupWindow; after a short settle, tap finds the 2栋
        // entry in its content view.
        AppTestSupport.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "2栋");
        AppTestSupport.waitFor("the group's building", () -> buildings(search).equals(Arrays.asList("2栋")));
        // The current type is read and then picked again, so a type change's fetch runs without
        // changing the type; the grid must still hold only 2栋, which shows the picked group was
        // kept.
        String type = ((TextView) search.findViewById(R.id.spinerhousetype)).getText().toString();
        search.findViewById(R.id.spinerhousetype).performClick();
        AppTestSupport.settle(300);
        AppTestSupport.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), type);
        // A fixed settle is used instead of waitFor because the expected list already equals the
        // one before the fetch.
        AppTestSupport.settle(400);
        assertEquals(Arrays.asList("2栋"), buildings(search));
    }

    /** The buildings in the house search's grid. */
    private static List<String> buildings(Activity search) {
        List<String> names = new ArrayList<>();
        Adapter grid = ((GridView) search.findViewById(R.id.housegridview)).getAdapter();
        // A null adapter yields an empty list instead of a NullPointerException, so callers can
        // keep polling before the grid is filled.
        for (int i = 0; grid != null && i < grid.getCount(); i++) {
            names.add(((HouseEntity) grid.getItem(i)).Bldname);
        }
        return names;
    }

    /**
     * Puts exactly one String argument and launches name under com.lanvavio.app.fragment from
     * home, returning the TransFragmentActivity that follow picks up.
     */
    private static Activity start(String name, String key, String value) throws Exception {
        Bundle args = new Bundle();
        args.putString(key, value);
        TransFragmentActivity.start(home, args, "com.lanvavio.app.fragment." + name);
        return AppTestSupport.follow(home);
    }

    private static List<String> texts(Activity screen) {
        return AppTestSupport.visibleTexts(screen.getWindow().getDecorView());
    }

    /**
     * Lets an opener throw checked exceptions, which Supplier would not allow; open catches
     * whatever it throws.
     */
    interface Opener {
        Activity open() throws Exception;
    }

    /**
     * Static because the helpers are static; each test reassigns it through loginAs before calling
     * start or open.
     */
    private static HomeActivity home;

    /** Opens the screen; it fails on an error, on a fucid the stand-in lacks, or when the expected text isn't shown. */
    private static void open(String name, String shows, Opener opener, List<String> failures) {
        // Clears earlier toasts so that the fucid check sees only the toasts of this screen.
        ShadowToast.reset();
        try {
            Activity screen = opener.open();
            // Gives the screen 400 ms for its requests to answer before its texts are read.
            AppTestSupport.settle(400);
            List<String> texts = AppTestSupport.visibleTexts(screen.getWindow().getDecorView());
            View shown = shows == null ? null : HouseTests.find(screen.getWindow().getDecorView(), shows);
            // A found view of zero width counts as not shown, just like no view at all.
            if (shows != null && (shown == null || shown.getWidth() == 0)) {
                failures.add(name + ": no " + shows + " in " + texts);
            }
            String toast = ShadowToast.getTextOfLatestToast();
            if (toast != null && toast.contains("unknown fucid")) {
                failures.add(name + ": " + toast);
            }
            // home stays running so the next screen can be launched from it; every other screen is
            // finished so screens do not pile up.
            if (screen != home) {
                screen.finish();
            }
        } catch (Throwable t) {
            t.printStackTrace();
            failures.add(name + ": " + t);
        }
    }
}
