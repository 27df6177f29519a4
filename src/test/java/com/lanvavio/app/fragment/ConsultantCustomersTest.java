/*
 * Logs in as qianhui or luoyi on a fixed 360x800 dp screen and drives HomeActivity's fragments by
 * tapping labels and ids. Tests assert on the current fragment's visible texts, the loaded WebView
 * address, toasts, dialogs and the backend's stored records. home prepares the login and the task
 * list. Helpers wrap the common steps: waitShows and toast poll for a text, click clicks and
 * settles, tapInDialog picks a label in the latest dialog, and records and detail walk to the
 * follow-up records and the sales detail. Every check reads current(home), so each step acts on
 * whichever fragment is on top.
 */
package com.lanvavio.app.fragment;

import static com.lanvavio.app.AppTestSupport.current;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.webkit.WebView;
import android.widget.EditText;

import com.brarefen.websocket.R;
import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.HomeActivity;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The customer screens of a consultant (钱慧, qianhui) and her supervisor (罗毅, luoyi) on the
 * customers of 钱塘府 (stubs/backend/backend/customers.json): registration, first visits, questionnaires,
 * follow-ups and instructions, giving up a customer, deals, the ledger and the sales detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ConsultantCustomersTest {

    /**
     * Unlike the other test classes, which start the backend once per class, this one calls
     * startBackend before every test.
     */
    @Before
    public void backend() {
        AppTestSupport.startBackend();
    }

    /** Logs in and makes the home screen the top of the running task, where the app's dialogs show. */
    static HomeActivity home(String user) throws Exception {
        HomeActivity home = AppTestSupport.loginAs(user, "a123456");
        AppTestSupport.waitFor("the home page", () -> texts(home).contains("客户跟进"));
        // Registers a single running task whose top activity is HomeActivity with the shadow
        // ActivityManager, so code that asks for the top activity finds home.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(home, HomeActivity.class);
        shadowOf((ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        return home;
    }

    static List<String> texts(HomeActivity home) {
        // Reads only the current fragment's view, so texts of fragments lower on the back stack
        // are not counted.
        return AppTestSupport.visibleTexts(current(home).getView());
    }

    static void waitShows(HomeActivity home, String text) {
        try {
            AppTestSupport.waitFor(text, () -> texts(home).contains(text));
        } catch (AssertionError e) {
            // Rethrows with the texts that are visible, so a failure shows what the screen held
            // instead.
            throw new AssertionError("expected " + text + " in " + texts(home));
        }
    }

    /** Waits until the screen's WebView has loaded a page and returns its address. */
    private static String page(HomeActivity home, int webViewId) {
        WebView web = (WebView) current(home).getView().findViewById(webViewId);
        // Polls until a URL has been loaded; the caller then checks the path and the uid, jobtype
        // and picoid query.
        AppTestSupport.waitFor("the web page", () -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }

    private static void type(HomeActivity home, int id, String text) {
        ((EditText) current(home).getView().findViewById(id)).setText(text);
    }

    private static void click(HomeActivity home, int id) {
        current(home).getView().findViewById(id).performClick();
        // The 300 ms settle lets a fragment change or a request started by the click finish before
        // the next step.
        AppTestSupport.settle(300);
    }

    /** Taps the label in the dialog shown last. */
    private static void tapInDialog(String label) {
        AppTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
    }

    private static void toast(String text) {
        AppTestSupport.waitFor(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 客户跟进 → the customer (first or multi visit) → its follow-up records. */
    private static void records(HomeActivity home, boolean multi, String name) {
        AppTestSupport.tap(home, "客户跟进");
        // The multi-visit customers sit behind the 多次来访 tab, which is clicked once its count of 2
        // appears.
        if (multi) {
            waitShows(home, "多次来访(2)");
            click(home, R.id.daysLaifang);
        }
        waitShows(home, name);
        AppTestSupport.tap(home, name);
        assertEquals(FollowUpCommicationFragment.class, current(home).getClass());
        // Gives the records list time to load after the fragment opens.
        AppTestSupport.settle(500);
    }

    @Test
    public void registerACustomerAndConfirmReceptionsOpenTheirPages() throws Exception {
        HomeActivity home = home("qianhui");
        AppTestSupport.tap(home, "客户报备");
        // The port is matched by any digits, so the check does not depend on which port the
        // backend uses; the query carries qianhui's uid U71 and jobtype 0.
        assertTrue(page(home, R.id.runWebViewforontheway).matches("http://127\\.0\\.0\\.1:\\d+/web/saleclue\\?uid=U71&jobtype=0"));
        // Pops the report page so that home's 接待确认 entry can be tapped next.
        home.getSupportFragmentManager().popBackStackImmediate();
        AppTestSupport.tap(home, "接待确认");
        assertTrue(page(home, R.id.runWebViewforontheway).endsWith("/web/confirmlist?uid=U71&jobtype=0"));
    }

    @Test
    public void firstVisitInfoOpensTheFormOfAPendingCustomer() throws Exception {
        HomeActivity home = home("qianhui");
        AppTestSupport.tap(home, "首访信息填写");
        waitShows(home, "吴芳");
        assertFalse(texts(home).contains("郑凯"));
        // Searching 孙 must hide 吴芳, while searching her mobile 13971000001 brings her back.
        type(home, R.id.searchContent, "孙");
        click(home, R.id.searchBut);
        AppTestSupport.waitFor("an empty search", () -> !texts(home).contains("吴芳"));
        type(home, R.id.searchContent, "13971000001");
        click(home, R.id.searchBut);
        waitShows(home, "吴芳");
        AppTestSupport.tap(home, "吴芳");
        assertEquals(CustomFirstIncomeFragment.class, current(home).getClass());
        // The form's address ends with the customer's picoid, K71 for 吴芳.
        assertTrue(page(home, R.id.runWebViewforfistvisitinformation).endsWith("/web/firstvisit?uid=U71&jobtype=0&picoid=K71"));
    }

    @Test
    public void questionnaireListOpensTheCustomersQuestionnaire() throws Exception {
        HomeActivity home = home("qianhui");
        AppTestSupport.tap(home, "完成客户问卷");
        waitShows(home, "孙浩");
        AppTestSupport.tap(home, "孙浩");
        assertEquals(PublicH5Fragment.class, current(home).getClass());
        assertTrue(page(home, R.id.runWebViewforontheway).endsWith("/web/cstques?uid=U71&jobtype=0&picoid=K74"));
    }

    @Test
    public void followUpListFiltersByVisitsAndShowsTheRecords() throws Exception {
        HomeActivity home = home("qianhui");
        AppTestSupport.tap(home, "客户跟进");
        waitShows(home, "郑凯");
        // 王蕾 is a multi-visit customer, so she is hidden while the first-visit tab is active.
        assertFalse(texts(home).toString(), texts(home).contains("王蕾"));
        // Only the first-visit count is exact; the multi-visit label is only checked to begin with
        // '多次来访('.
        AppTestSupport.waitFor("the counts", () -> texts(home).contains("首次来访(3)") && texts(home).toString().contains("多次来访("));
        click(home, R.id.dayimg);
        assertTrue(texts(home).toString(), texts(home).contains("首访\n(3)"));
        // The multi-visit label is read and reshaped to the panel's two-line form: '多次来访(2)'
        // becomes '多访\n(2)'.
        String multi = ((android.widget.TextView) current(home).getView().findViewById(R.id.daysLaifang)).getText().toString();
        click(home, R.id.daysimg);
        assertTrue(texts(home).toString(), texts(home).contains(multi.replace("多次来访", "多访\n")));
        click(home, R.id.daysLaifang);
        waitShows(home, "王蕾");
        assertFalse(texts(home).contains("郑凯"));
        click(home, R.id.dayLaifang);
        waitShows(home, "郑凯");
        AppTestSupport.tap(home, "郑凯");
        assertEquals(FollowUpCommicationFragment.class, current(home).getClass());
        // The records show the supervisor's instruction with 罗毅 and 销售主管 next to the consultant's
        // own record.
        waitShows(home, "尽快邀约二次到访，重点介绍学区");
        List<String> texts = texts(home);
        assertTrue(texts.toString(), texts.contains("客户对三居室感兴趣，约下周带家人再来"));
        assertTrue(texts.contains("罗毅"));
        assertTrue(texts.contains("销售主管"));
    }

    @Test
    public void addingAFollowUpRecordShowsItInTheRecords() throws Exception {
        HomeActivity home = home("qianhui");
        records(home, false, "孙浩");
        // For qianhui, rightButtom opens the consultant's add-record form; for luoyi, the same
        // button opens AddCommunicateFragment, as supervisorAddsAnInstruction checks.
        click(home, R.id.rightButtom);
        assertEquals(AddFollowRecordByGuwenFragment.class, current(home).getClass());
        AppTestSupport.tap(home, "电话");
        AppTestSupport.tap(home, "项目资讯");
        click(home, R.id.mB);
        // Saving with the detail still empty must be refused before any text is typed.
        click(home, R.id.savebutton);
        toast("请填写跟进详情!");
        type(home, R.id.followdesc, "客户关注学区与交房时间");
        click(home, R.id.savebutton);
        toast("添加成功");
        assertEquals(FollowUpCommicationFragment.class, current(home).getClass());
        waitShows(home, "客户关注学区与交房时间");
        // The saved record shows 意向等级:B next to its text.
        assertTrue(texts(home).contains("意向等级:B"));
    }

    @Test
    public void givingUpACustomerTakesItOffTheFollowUpList() throws Exception {
        HomeActivity home = home("qianhui");
        records(home, true, "周涛");
        click(home, R.id.rightButtom);
        // rightButtom followed by functionBut opens FangqiFragment for 周涛, whose mobile
        // 13971000009 is shown.
        click(home, R.id.functionBut);
        assertEquals(FangqiFragment.class, current(home).getClass());
        waitShows(home, "13971000009");
        // Saving without a reason is refused first.
        click(home, R.id.fangqibutton);
        toast("请选择放弃原因");
        // Each of the three pickers is a dialog: tap the label, then 确定.
        click(home, R.id.fangqilayout);
        tapInDialog("购买力不足");
        tapInDialog("确定");
        waitShows(home, "购买力不足");
        click(home, R.id.kangxinglayout);
        tapInDialog("产品不认可或不匹配");
        tapInDialog("确定");
        click(home, R.id.bupipeilayout);
        tapInDialog("面积");
        tapInDialog("确定");
        // The final save asks for confirmation in a dialog before it sends.
        click(home, R.id.fangqibutton);
        tapInDialog("确定");
        toast("放弃成功！");
        // 存下的是所选答案的 id
        assertTrue(AppTestSupport.backend().records().getAsJsonArray("customers").toString().contains("\"factor\":\"GA22\",\"remark\":\"GA32\""));
        // After giving up, the screen returns to the follow-up list, which reloads without 周涛.
        assertEquals(CustomFollowUpFragment.class, current(home).getClass());
        AppTestSupport.waitFor("the list without 周涛", () -> texts(home).contains("王蕾") && !texts(home).contains("周涛"));
        // 筛选 over the loaded follow-up entries keeps the screen
        click(home, R.id.rightButtom);
        assertEquals(CustomFollowUpFragment.class, current(home).getClass());
    }

    @Test
    public void supervisorAddsAnInstruction() throws Exception {
        HomeActivity home = home("luoyi");
        records(home, false, "郑凯");
        // luoyi's rightButtom opens AddCommunicateFragment titled 添加批示, not the consultant's
        // record form.
        click(home, R.id.rightButtom);
        assertEquals(AddCommunicateFragment.class, current(home).getClass());
        assertTrue(texts(home).contains("添加批示"));
        click(home, R.id.savebutton);
        toast("请输入内容");
        type(home, R.id.followcontent, "周末带客户看样板间");
        click(home, R.id.savebutton);
        toast("发送成功");
        waitShows(home, "周末带客户看样板间");
    }

    @Test
    public void replyingToAFollowUpAddsToItsThread() throws Exception {
        HomeActivity home = home("qianhui");
        records(home, false, "郑凯");
        // Tapping the instruction text opens its reply thread, which already holds 已约周六上午到访 and
        // 罗毅.
        AppTestSupport.tap(home, "尽快邀约二次到访，重点介绍学区");
        assertEquals(GenJinJLFragmentIM.class, current(home).getClass());
        waitShows(home, "已约周六上午到访");
        assertTrue(texts(home).contains("罗毅"));
        // An empty reply is refused with a toast before any text is typed.
        click(home, R.id.sbmitButton);
        toast("请填写回复内容");
        type(home, R.id.replycontent, "好的，周六带客户看样板间");
        click(home, R.id.sbmitButton);
        waitShows(home, "好的，周六带客户看样板间");
    }

    @Test
    public void dealInfoListOpensTheDealForm() throws Exception {
        HomeActivity home = home("qianhui");
        AppTestSupport.tap(home, "成交信息填写");
        waitShows(home, "赵敏");
        assertFalse(texts(home).contains("郑凯"));
        AppTestSupport.tap(home, "赵敏");
        assertEquals(ChengjiaoFragment2.class, current(home).getClass());
        // 赵敏's picoid K75 ends the deal form's address.
        assertTrue(page(home, R.id.runWebViewforTransactioninformation).endsWith("/web/orderques?uid=U71&jobtype=0&picoid=K75"));
    }

    @Test
    public void ledgerTabsAndFiltersListTheDealCustomers() throws Exception {
        HomeActivity home = home("qianhui");
        AppTestSupport.tap(home, "成交后跟进");
        assertEquals(ReceptionFragment2.class, current(home).getClass());
        // The ledger's tabs carry their counts: 2 subscribed but unsigned and 2 signed.
        waitShows(home, "认购未签(2)");
        assertTrue(texts(home).contains("已签约(2)"));
        waitShows(home, "郑凯");
        // noWeiqian lists 钱进 and 赵敏; the middle panel's overdue filter (1) then keeps only 钱进.
        click(home, R.id.noWeiqian);
        waitShows(home, "钱进");
        assertTrue(texts(home).contains("赵敏"));
        click(home, R.id.showMideIcon);
        waitShows(home, "逾期\n(1)");
        click(home, R.id.mYqnum);
        AppTestSupport.waitFor("the overdue customers", () -> texts(home).contains("钱进") && !texts(home).contains("赵敏"));
        assertTrue(texts(home).contains("逾期"));
        // yesQian lists 陈宇 and 冯琳; the right panel's 已收房 filter (1) then keeps only 陈宇.
        click(home, R.id.yesQian);
        waitShows(home, "陈宇");
        assertTrue(texts(home).contains("冯琳"));
        click(home, R.id.showRightIcon);
        waitShows(home, "已收房\n(1)");
        click(home, R.id.ajwhjia);
        // 冯琳 owes a down-payment loan (逾期 1); no one is 按揭未回 or 首付无借款, so each 面签 button counts 0
        assertTrue(texts(home).toString(), texts(home).containsAll(java.util.Arrays.asList(
                "未面签\n(0)", "已面签\n(0)", "首付无借款未面签\n(0)", "首付无借款已面签\n(0)")));
        click(home, R.id.mysfnum);
        AppTestSupport.waitFor("the customers who took their homes", () -> texts(home).contains("陈宇") && !texts(home).contains("冯琳"));
        click(home, R.id.noRengou);
        // noRengou returns to the first tab, where 郑凯 shows again.
        waitShows(home, "郑凯");

        // Back on home, the 客户 entry opens ClientFragment, which shows the same signed count and
        // also lists 吴芳.
        home.getSupportFragmentManager().popBackStackImmediate();
        AppTestSupport.tap(home, "客户");
        assertEquals(ClientFragment.class, current(home).getClass());
        waitShows(home, "已签约(2)");
        waitShows(home, "吴芳");
    }

    @Test
    public void receptionTabSignedPanelCountsEachButton() throws Exception {
        // Reaches the signed panel from 客户 instead of 成交后跟进 and expects the same zero counts.
        HomeActivity home = home("qianhui");
        AppTestSupport.tap(home, "客户");
        assertEquals(ClientFragment.class, current(home).getClass());
        waitShows(home, "已签约(2)");
        click(home, R.id.showRightIcon);
        waitShows(home, "已收房\n(1)");
        click(home, R.id.ajwhjia);
        // 冯琳 owes a down-payment loan (逾期 1); no one is 按揭未回 or 首付无借款, so each 面签 button counts 0
        assertTrue(texts(home).toString(), texts(home).containsAll(java.util.Arrays.asList(
                "未面签\n(0)", "已面签\n(0)", "首付无借款未面签\n(0)", "首付无借款已面签\n(0)")));
    }

    /** 成交后跟进 → 已签约 → the customer's sales detail. */
    private static void detail(HomeActivity home, String name) {
        AppTestSupport.tap(home, "成交后跟进");
        waitShows(home, "已签约(2)");
        // Only the signed tab lists 陈宇 and 冯琳, whose sales details the tests open.
        click(home, R.id.yesQian);
        waitShows(home, name);
        AppTestSupport.tap(home, name);
        assertEquals(CustomerSalesMX.class, current(home).getClass());
    }

    @Test
    public void salesDetailHidesTheMobileAndShowsItsQrCode() throws Exception {
        HomeActivity home = home("qianhui");
        detail(home, "陈宇");
        waitShows(home, "13971000008");
        // 2023-11-20 appears only after imagelayout is clicked, so that section starts folded.
        assertFalse(texts(home).contains("2023-11-20"));
        click(home, R.id.imagelayout);
        List<String> texts = texts(home);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("陈宇", "钱慧", "2023-11-21", "王强", "2023-11-20")));
        ((android.widget.CompoundButton) current(home).getView().findViewById(R.id.sb_phone)).setChecked(false);
        // With sb_phone unchecked, the mobile 13971000008 shows as 139****0008: its first three
        // and last four digits stay.
        waitShows(home, "139****0008");
        click(home, R.id.iv_right_btn);
        // iv_right_btn opens a dialog whose iv_code image must hold a drawable, the QR code.
        android.widget.ImageView code = (android.widget.ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.iv_code);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(code.getDrawable() != null);
    }

    @Test
    public void editingBasicInfoChecksTheIdNumber() throws Exception {
        HomeActivity home = home("qianhui");
        detail(home, "冯琳");
        click(home, R.id.basicinfo);
        assertEquals(BasicinformationFragment.class, current(home).getClass());
        // 冯琳's stored number 330106198805052345 is shown with card type 身份证.
        waitShows(home, "330106198805052345");
        assertTrue(texts(home).contains("身份证"));
        AppTestSupport.tap(home, "编辑");
        click(home, R.id.cardtype_data);
        tapInDialog("确定");
        // Confirming the card type dialog unchanged keeps the number in idcard_data.
        assertEquals("330106198805052345", ((EditText) current(home).getView().findViewById(R.id.idcard_data)).getText().toString());
        click(home, R.id.jb_zjhm);
        // jb_zjhm starts an activity titled 证件号码; follow returns it while the fragment stays
        // current.
        assertEquals("证件号码", ((android.widget.TextView) AppTestSupport.follow(home).findViewById(R.id.mTitle)).getText().toString());
        click(home, R.id.nature);
        tapInDialog("投资");
        tapInDialog("确定");
        type(home, R.id.name_data, "");
        // Save checks the name first; with the name filled, the stored number ending in 5 is
        // refused and the one ending in X is accepted.
        click(home, R.id.savebutton);
        toast("客户姓名不能为空");
        type(home, R.id.name_data, "冯琳");
        click(home, R.id.savebutton);
        toast("身份证号码格式不正确");
        type(home, R.id.idcard_data, "33010619880505234X");
        click(home, R.id.savebutton);
        toast("保存成功!");
        // A successful save returns to the sales detail; reopening basic info shows the new number
        // and nature 投资.
        assertEquals(CustomerSalesMX.class, current(home).getClass());
        click(home, R.id.basicinfo);
        waitShows(home, "33010619880505234X");
        assertTrue(texts(home).contains("投资"));
    }
}
