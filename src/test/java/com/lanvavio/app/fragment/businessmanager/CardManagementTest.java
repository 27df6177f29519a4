/*
 * Exercises card management from three user levels: chuying starts at the project, weidong at the
 * company and jiangtao at the group. The project test drills from an activity to its teams and
 * then to one team's cards, and narrows those cards with the status filter. The other test checks
 * the per-company and per-project counts, including a drill into a company. Rows are compared as
 * runs of visible texts taken from a row's first cell.
 */
package com.lanvavio.app.fragment.businessmanager;

import static com.lanvavio.app.AppTestSupport.current;
import static com.lanvavio.app.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarefen.websocket.R;
import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.HomeActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 业务 → 排卡管理 opens at the user's group level and drills down to the cards, which the status filter narrows. */
@RunWith(RobolectricTestRunner.class)
public class CardManagementTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    /** Logs in, opens 业务 → 排卡管理 and waits for the screen of this class to show its first row. */
    private static HomeActivity open(String user, Class<?> screen, String firstRow) throws Exception {
        HomeActivity home = AppTestSupport.loginAs(user, "a123456");
        tap(home, "业务");
        tap(home, "排卡管理");
        shows(home, screen, firstRow);
        return home;
    }

    /** Waits until the current screen is of this class and shows the text. */
    private static List<String> shows(HomeActivity home, Class<?> screen, String text) {
        // The exact class and the text must both match, so a screen still loading in the old
        // fragment does not pass.
        AppTestSupport.waitFor(text, () -> current(home).getClass() == screen && texts(home).contains(text));
        return texts(home);
    }

    private static List<String> texts(HomeActivity home) {
        // Reads only the current fragment's view, not the activity's other views.
        return AppTestSupport.visibleTexts(current(home).getView());
    }

    @Test
    public void projectLevelDrillsDownToTheCardsAndFiltersThemByStatus() throws Exception {
        HomeActivity home = open("chuying", CardProjectFragment.class, "滨江壹号三期排卡");
        List<String> texts = texts(home);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("滨江壹号", "进行中", "滨江壹号车位排卡", "已截止", "滨江壹号二期排卡")));
        // Takes the row's first cell and the four after it. If the name is missing, indexOf gives
        // -1 and subList throws.
        assertEquals(Arrays.asList("滨江壹号三期排卡", "线上", "9", "2万元", "150"),
                texts.subList(texts.indexOf("滨江壹号三期排卡"), texts.indexOf("滨江壹号三期排卡") + 5));

        // Taps within the current screen's view only, so the same text elsewhere in the activity
        // is not hit.
        tap(current(home).getView(), "滨江壹号三期排卡");
        texts = shows(home, CardTeamFragment.class, "滨江销售一组");
        assertEquals(Arrays.asList("滨江销售一组", "6", "2", "2", "1", "滨江销售二组", "3", "1", "0", "1"),
                texts.subList(texts.indexOf("滨江销售一组"), texts.indexOf("滨江销售一组") + 10));

        tap(current(home).getView(), "滨江销售一组");
        texts = shows(home, CardCustomerFragment.class, "周游");
        assertTrue(texts.toString(), texts.contains("滨江壹号三期排卡 · 滨江销售一组"));
        // The names come in row order, so the first three are the first three cards.
        assertEquals(Arrays.asList("周游", "孙悦", "钱进"), names(texts).subList(0, 3));

        // The title bar's right button opens the status filter for the card list.
        home.findViewById(R.id.iv_right_btn).performClick();
        shows(home, SubscriptionDelayFilterFragment.class, "预约");
        // Taps these four options in turn, then confirms.
        for (String state : new String[] {"预约", "退卡", "转卡", "成交"}) {
            tap(current(home).getView(), state);
        }
        tap(current(home).getView(), "确定");
        // Waits for the list screen and for exactly these names in this order.
        AppTestSupport.waitFor("the filtered cards", () -> current(home) instanceof CardCustomerFragment
                && names(texts(home)).equals(Arrays.asList("赵敏", "王芳")));
    }

    @Test
    public void companyAndGroupLevelsCountOngoingActivitiesAndCards() throws Exception {
        List<String> texts = texts(open("weidong", CardCompanyFragment.class, "西溪悦府"));
        assertEquals(Arrays.asList("滨江壹号", "2", "11", "西溪悦府", "1", "3"),
                texts.subList(texts.indexOf("滨江壹号"), texts.indexOf("滨江壹号") + 6));

        // A group-level user opens at the companies.
        HomeActivity group = open("jiangtao", CardManagerFragment.class, "南京分公司");
        texts = texts(group);
        assertEquals(Arrays.asList("杭州分公司", "3", "14", "南京分公司", "1", "2"),
                texts.subList(texts.indexOf("杭州分公司"), texts.indexOf("杭州分公司") + 6));
        tap(current(group).getView(), "南京分公司");
        // Drilling into a company opens the company screen with its projects.
        texts = shows(group, CardCompanyFragment.class, "金陵华府");
        assertEquals(Arrays.asList("金陵华府", "1", "2", "紫金山庄", "0", "0"),
                texts.subList(texts.indexOf("金陵华府"), texts.indexOf("金陵华府") + 6));
    }

    /** The customer names of the card rows (the cell after each card number). */
    private static List<String> names(List<String> texts) {
        // The loop stops one short of the end, so a card number in the last cell is skipped rather
        // than read past the list. A text like "PK03-015" adds the text after it.
        List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i + 1 < texts.size(); i++) {
            if (texts.get(i).matches("PK\\d\\d-\\d{3}")) {
                names.add(texts.get(i + 1));
            }
        }
        return names;
    }
}
