/*
 * Walks a marketing manager through customer search and a customer's file against the test
 * backend, which is restarted before each test. search() types into the query box and clicks the
 * search row, and dialog() opens a call-bar dialog, types into it and confirms. The test checks a
 * no-match search, a blank search and a named search by their result-count line. It then opens a
 * file and checks its header, image and one expanded section. Finally it sends an empty and a
 * filled message and verifies a wrong and a right phone number, judging each by its toast.
 */
package com.lanvavio.app.fragment.customerquery;

import static com.lanvavio.app.AppTestSupport.current;
import static com.lanvavio.app.fragment.LeadAllocationTest.texts;
import static com.lanvavio.app.fragment.LeadAllocationTest.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.brarefen.websocket.R;
import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The marketing manager (job type 18) searches customers, opens one's file and texts and verifies it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CustomerListQueryFragmentTest {

    @Before
    public void backend() {
        AppTestSupport.startBackend();
    }

    private static void search(Fragment query, String text) {
        ((EditText) query.getView().findViewById(R.id.et_main)).setText(text);
        query.getView().findViewById(R.id.ll_search).performClick();
    }

    /** Opens the message or verify dialog from the file's call bar, types and confirms. */
    private static void dialog(Fragment detail, int button, String text) {
        detail.getView().findViewById(button).performClick();
        // The latest dialog is taken to be the one just opened by the click.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_01)).setText(text);
        d.findViewById(R.id.tv_02).performClick();
        // Settling gives the confirm handler time to run before the caller reads the toast.
        AppTestSupport.settle(300);
    }

    @Test
    public void searchesOpensTheFileAndTextsTheCustomer() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("hefang", "a123456");
        AppTestSupport.tap(home, "客户");
        AppTestSupport.tap(home, "客户查询");
        Fragment query = current(home);
        assertEquals(CustomerListQueryFragment.class, query.getClass());

        search(query, "不存在");
        // A search with no match both raises a toast and sets the count line to 0, and both are
        // checked.
        AppTestSupport.waitFor("no match", () -> "没有符合条件的客户".equals(ShadowToast.getTextOfLatestToast()));
        waitText(query, "已搜索到符合条件的客户记录 0 条");
        // A blank search returns every customer this login can see, which is four in the test
        // records.
        search(query, "");
        waitText(query, "已搜索到符合条件的客户记录 4 条");
        search(query, "钱多多");
        waitText(query, "已搜索到符合条件的客户记录 1 条");

        AppTestSupport.tap(home, "钱多多");
        Fragment detail = current(home);
        assertEquals(CustomerQueryDetailFragment.class, detail.getClass());
        waitText(detail, "湖畔雅苑一期 3-1201");
        assertTrue(texts(detail).containsAll(java.util.Arrays.asList("湖畔雅苑", "认购未签", "孙浩    湖畔销售一组")));
        ImageView man = detail.getView().findViewById(R.id.img_cus);
        // A missing drawable reads as 0, so the assertion fails with a value instead of a null
        // pointer.
        assertEquals(R.drawable.t_male, man.getDrawable() == null ? 0 : shadowOf(man.getDrawable()).getCreatedFromResId());
        ExpandableListView sections = (ExpandableListView) detail.getView().findViewById(R.id.el_main);
        // Group 3 is converted to a flat position and clicked, which expands the fourth section
        // whose fields are checked next.
        sections.performItemClick(null, sections.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(3)), 3);
        waitText(detail, "湖畔雅苑一期");
        assertTrue(texts(detail).containsAll(java.util.Arrays.asList("认购电话", "13981000001", "身份证", "330106198203041234")));

        // The empty message is refused with a toast that is read at once, while the filled message
        // and the number checks wait for the reply.
        dialog(detail, R.id.dt_msg, "");
        assertEquals("短信内容不能为空", ShadowToast.getTextOfLatestToast());
        dialog(detail, R.id.dt_msg, "周六开盘，欢迎莅临");
        AppTestSupport.waitFor("the message", () -> "短信发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // A number other than the registered one gives the failure toast, and the registered
        // number gives success.
        dialog(detail, R.id.dt_code, "13900000000");
        AppTestSupport.waitFor("the check", () -> "验证失败，该号码不是客户登记的电话".equals(ShadowToast.getTextOfLatestToast()));
        dialog(detail, R.id.dt_code, "13981000001");
        AppTestSupport.waitFor("the check", () -> "验证通过，该号码为客户本人电话".equals(ShadowToast.getTextOfLatestToast()));
    }
}
