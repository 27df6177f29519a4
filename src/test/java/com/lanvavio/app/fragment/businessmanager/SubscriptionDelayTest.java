/*
 * Exercises subscription delay management at the project and group levels. The project test lists
 * one team's delayed subscriptions, filters out the undelayed, and opens a customer's file. The
 * group test starts at the companies and drills into a company's projects. The static helpers open
 * screens, wait for texts and slice rows. day shifts recorded dates by the same offset the backend
 * applies, so expected dates follow today's date. startBackend runs once for the class.
 */
package com.lanvavio.app.fragment.businessmanager;

import static com.lanvavio.app.AppTestSupport.current;
import static com.lanvavio.app.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.HomeActivity;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 业务 → 认购管理 → 延期管理 counts open subscriptions by delay per level, lists a team's, filters them and opens one. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionDelayTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    /**
     * Like CardManagementTest.open, but with an extra tap on the given entry under 认购管理.
     */
    static HomeActivity open(String user, String entry, Class<?> screen, String firstRow) throws Exception {
        HomeActivity home = AppTestSupport.loginAs(user, "a123456");
        tap(home, "业务");
        tap(home, "认购管理");
        tap(home, entry);
        shows(home, screen, firstRow);
        return home;
    }

    static List<String> shows(HomeActivity home, Class<?> screen, String text) {
        AppTestSupport.waitFor(text, () -> current(home).getClass() == screen && texts(home).contains(text));
        return texts(home);
    }

    static List<String> texts(HomeActivity home) {
        return AppTestSupport.visibleTexts(current(home).getView());
    }

    /** The n texts from the first one given on. */
    static List<String> from(List<String> texts, String first, int n) {
        // If first is missing, i is -1 and subList throws. Math.min lets a short tail return fewer
        // than n texts.
        int i = texts.indexOf(first);
        return texts.subList(i, Math.min(i + n, texts.size()));
    }

    /** Opens the filter of the current list, unchecks these options and confirms. */
    static void uncheck(HomeActivity home, String... options) {
        // options must be non-empty. Waiting for the first option shows the filter has loaded
        // before the taps.
        home.findViewById(R.id.iv_right_btn).performClick();
        shows(home, SubscriptionDelayFilterFragment.class, options[0]);
        for (String option : options) {
            tap(current(home).getView(), option);
        }
        tap(current(home).getView(), "确定");
    }

    /** A day of business.json as the backend shows it: shifted by the days from its anchor (2026-12-17) to today. */
    static String day(String recorded) {
        // The shift is the number of days from the anchor to today. On the anchor day a date shows
        // unchanged; a recorded day 45 days after the anchor shows 45 days after today.
        return LocalDate.parse(recorded).plusDays(ChronoUnit.DAYS.between(LocalDate.of(2026, 12, 17), LocalDate.now())).toString();
    }

    /** Taps the start of the current screen's period and picks this day on the picker's year, month and day wheels. */
    static void pickStart(HomeActivity home, LocalDate start) {
        current(home).getView().findViewById(R.id.tv_start_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Finds the wheels by fixed position: the content's first child, then its second child,
        // whose first three children are taken as year, month and day. A change to the picker's
        // layout breaks this.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        String[] values = {start.getYear() + "年", start.getMonthValue() + "月", start.getDayOfMonth() + "日"};
        for (int i = 0; i < values.length; i++) {
            NumberPicker wheel = (NumberPicker) wheels.getChildAt(i);
            // Sets the value directly without calling any change listener, unlike
            // AchievementFragmentTest.pick.
            wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(values[i]));
        }
        tap(picker.getWindow().getDecorView(), "确定");
        // After confirming, the start field must show the date in ISO form.
        assertEquals(start.toString(), ((TextView) current(home).getView().findViewById(R.id.tv_start_time)).getText().toString());
    }

    @Test
    public void projectLevelListsATeamsDelaysFiltersThemAndOpensOne() throws Exception {
        HomeActivity home = open("chuying", "延期管理", SubscriptionDelayFragment.class, "滨江销售一组");
        List<String> texts = texts(home);
        // Fourteen texts are two team rows of seven cells each.
        assertEquals(Arrays.asList("滨江销售一组", "3", "1", "0", "1", "0", "1", "滨江销售二组", "2", "1", "0", "0", "1", "0"),
                from(texts, "滨江销售一组", 14));

        tap(current(home).getView(), "滨江销售一组");
        texts = shows(home, SubscriptionDelayListFragment.class, "何静");
        // Due dates go through day() so they match the shifted backend.
        assertEquals(Arrays.asList("2栋0802", "何静", "VIP客户特批", day("2027-01-31"), "2栋0801", "林芳", "贷款审批中",
                day("2027-01-15"), "1栋1201", "刘洋", "未延期", day("2026-12-28")), from(texts, "2栋0802", 12));

        uncheck(home, "未延期");
        // Waits until a delayed customer stays in the list and the undelayed one is gone.
        AppTestSupport.waitFor("the delayed ones", () -> current(home) instanceof SubscriptionDelayListFragment
                && texts(home).contains("林芳") && !texts(home).contains("刘洋"));

        tap(current(home).getView(), "林芳");
        AppTestSupport.waitFor("the customer and room file", () -> current(home) instanceof BusinessCustomerDetailFragment);
        TabLayout tabs = current(home).getView().findViewById(R.id.tab_layout);
        assertEquals("客户", tabs.getTabAt(0).getText());
        assertEquals("房间", tabs.getTabAt(1).getText());
        // The header date is passed as recorded, not through day().
        customerFile(home, "2026-10-14 16:05:00", R.drawable.t_female);
    }

    /** A customer's file: the header's date and the gender icon (林芳 is a woman, 黄磊 a man). */
    static void customerFile(HomeActivity home, String date, int icon) {
        // The header loads after the file opens, so the date view is waited for.
        AppTestSupport.waitFor("the customer's header", () -> current(home).getView().findViewById(R.id.customer_date) != null);
        assertEquals(date, ((TextView) current(home).getView().findViewById(R.id.customer_date)).getText().toString());
        ImageView image = current(home).getView().findViewById(R.id.img_cus);
        // getCreatedFromResId gives the resource the drawable came from. A missing drawable is
        // read as 0, so the failure shows a value instead of throwing.
        assertEquals(icon, image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void groupLevelStartsAtTheCompanies() throws Exception {
        HomeActivity home = open("jiangtao", "延期管理", SubscriptionDelayFragment.class, "南京分公司");
        // Two company rows of seven cells each.
        assertEquals(Arrays.asList("杭州分公司", "6", "2", "1", "1", "1", "1", "南京分公司", "1", "1", "0", "0", "0", "0"),
                from(texts(home), "杭州分公司", 14));
        tap(current(home).getView(), "杭州分公司");
        AppTestSupport.waitFor("the projects", () -> texts(home).contains("西溪悦府"));
        // The projects replace the companies on the same screen, checked as two seven-cell rows.
        assertEquals(Arrays.asList("滨江壹号", "5", "2", "0", "1", "1", "1", "西溪悦府", "1", "0", "1", "0", "0", "0"),
                from(texts(home), "滨江壹号", 14));
    }
}
