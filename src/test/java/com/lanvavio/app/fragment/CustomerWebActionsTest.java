/*
 * Drives the customer-related web pages with Robolectric. Each step pushes a fragment onto the
 * home activity's back stack, then checks the exact URL its WebView last loaded. That URL is built
 * from the backend base address, the user's uid and job type, and, for the sales-detail actions,
 * the customer's picoid. All steps share one HomeActivity, and current(home) reads the top screen,
 * so each step pops what it pushed before the next one starts.
 */
package com.lanvavio.app.fragment;

import static com.lanvavio.app.AppTestSupport.current;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import com.brarefen.websocket.R;
import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.HomeActivity;
import com.lanvavio.app.base.BaseFragment;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The customer web actions of the sales detail, and the consultant's submit and withdraw lists. */
@RunWith(RobolectricTestRunner.class)
public class CustomerWebActionsTest {

    /**
     * Starts the backend before every test method, whereas DataPadFragmentTest and
     * HomeDashboardsTest start it once per class.
     */
    @Before
    public void backend() {
        AppTestSupport.startBackend();
    }

    /**
     * Reads the URL from the Robolectric shadow of the runWebViewforontheway WebView, so the
     * fragment's view must contain that id. The expected URL also serves as waitFor's label.
     */
    private static void waitUrl(Fragment web, String url) {
        AppTestSupport.waitFor(url, () -> url.equals(shadowOf((WebView) web.getView()
                .findViewById(R.id.runWebViewforontheway)).getLastLoadedUrl()));
    }

    /** Opens the web page of a CustomerSalesMX button with the bundle that button builds. */
    private static Fragment salesAction(HomeActivity home, String title, String urlName) {
        // The string list holds U82 then K81, matching the uid and picoid in the expected URLs
        // below. The keys are spelled as the fragment reads them, FRAMGENT_NAME included.
        Bundle bd = new Bundle();
        bd.putStringArray("PARAM_STRING_LIST", new String[]{"U82", "K81"});
        bd.putString("FRAMGENT_NAME", title);
        bd.putString("URL_NAME", urlName);
        FragmentManager.addStackFragment(home, BaseFragment.getInstance(home, PublicH5Fragment.class.getName(), bd));
        // Lets the fragment transaction and view creation run before current(home) reads the top
        // fragment.
        AppTestSupport.settle(300);
        return current(home);
    }

    @Test
    public void customerWebActionsLoadTheirPages() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("sunhao", "a123456");
        // Falls back to the local address when app.server is not set.
        String base = System.getProperty("app.server", "http://127.0.0.1:18808") + "/web/";
        waitUrl(salesAction(home, "更新信息", "getCstUpdateUrl"), base + "cstupdate?uid=U82&jobtype=0&picoid=K81");
        // Pops the web page so the next push starts from the home screen again.
        home.getSupportFragmentManager().popBackStackImmediate();
        // 钱多多的记录可撤回：销售明细显示撤回客户，首访、推荐人与推荐日期取自 leads.json 的记录
        Bundle bd = new Bundle();
        bd.putString("PICOID", "K81");
        FragmentManager.addStackFragment(home, BaseFragment.getInstance(home, CustomerSalesMX.class.getName(), bd));
        AppTestSupport.settle(300);
        // The view reference is taken once and then polled until it becomes VISIBLE, because the
        // withdraw button's state depends on the loaded record.
        View cancel = current(home).getView().findViewById(R.id.cancelbutton);
        AppTestSupport.waitFor("the withdraw button", () -> cancel.getVisibility() == View.VISIBLE);
        // Clicking imagelayout has to bring the first-visit date, referrer and referral date on
        // screen before the assertion reads the visible texts.
        current(home).getView().findViewById(R.id.imagelayout).performClick();
        assertTrue(AppTestSupport.visibleTexts(current(home).getView()).containsAll(Arrays.asList("2024-05-21", "方宇", "2024-05-20")));
        cancel.performClick();
        AppTestSupport.settle(300);
        // The withdraw click pushes a web page above the sales detail, so two pops are needed to
        // get back home.
        waitUrl(current(home), base + "revoke?uid=U82&jobtype=0&picoid=K81");
        home.getSupportFragmentManager().popBackStackImmediate();
        home.getSupportFragmentManager().popBackStackImmediate();
        waitUrl(salesAction(home, "提交客户信息", "getOrderUrl"), base + "order?uid=U82&jobtype=0&picoid=K81");
        home.getSupportFragmentManager().popBackStackImmediate();

        // These tiles open list pages whose URLs carry only uid and job type, with no picoid.
        AppTestSupport.tap(home, "客户提交");
        assertEquals(SxsqFragment.class, current(home).getClass());
        waitUrl(current(home), base + "authorize?uid=U82&jobtype=0");
        home.getSupportFragmentManager().popBackStackImmediate();
        AppTestSupport.tap(home, "客户撤回");
        assertEquals(ChczFragment.class, current(home).getClass());
        waitUrl(current(home), base + "revokelist?uid=U82&jobtype=0");
    }
}
