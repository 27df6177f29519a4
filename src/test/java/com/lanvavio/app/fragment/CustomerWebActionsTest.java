package com.lanvavio.app.fragment;

import static com.lanvavio.app.AppTestSupport.current;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.brarefen.websocket.R;
import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.HomeActivity;
import com.lanvavio.app.base.BaseFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C17, C18: the customer web actions of the sales detail, and the consultant's submit and withdraw lists. */
@RunWith(RobolectricTestRunner.class)
public class CustomerWebActionsTest {

    @Before
    public void backend() {
        AppTestSupport.startBackend();
    }

    private static void waitUrl(Fragment web, String url) {
        AppTestSupport.waitFor(url, () -> url.equals(shadowOf((WebView) web.getView()
                .findViewById(R.id.runWebViewforontheway)).getLastLoadedUrl()));
    }

    /** Opens the web page of a CustomerSalesMX button with the bundle that button builds. */
    private static Fragment salesAction(HomeActivity home, String title, String urlName) {
        Bundle bd = new Bundle();
        bd.putStringArray("PARAM_STRING_LIST", new String[]{"U82", "K81"});
        bd.putString("FRAMGENT_NAME", title);
        bd.putString("URL_NAME", urlName);
        FragmentManager.addStackFragment(home, BaseFragment.getInstance(home, PublicH5Fragment.class.getName(), bd));
        AppTestSupport.settle(300);
        return current(home);
    }

    @Test
    public void customerWebActionsLoadTheirPages() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("sunhao", "a123456");
        String base = System.getProperty("app.server", "http://127.0.0.1:18808") + "/web/";
        waitUrl(salesAction(home, "更新信息", "getCstUpdateUrl"), base + "cstupdate?uid=U82&jobtype=0&picoid=K81");
        home.getSupportFragmentManager().popBackStackImmediate();
        waitUrl(salesAction(home, "撤回客户信息", "getRevokeUrl"), base + "revoke?uid=U82&jobtype=0&picoid=K81");
        home.getSupportFragmentManager().popBackStackImmediate();
        waitUrl(salesAction(home, "提交客户信息", "getOrderUrl"), base + "order?uid=U82&jobtype=0&picoid=K81");
        home.getSupportFragmentManager().popBackStackImmediate();

        AppTestSupport.tap(home, "客户提交");
        assertEquals(SxsqFragment.class, current(home).getClass());
        waitUrl(current(home), base + "authorize?uid=U82&jobtype=0");
        home.getSupportFragmentManager().popBackStackImmediate();
        AppTestSupport.tap(home, "客户撤回");
        assertEquals(ChczFragment.class, current(home).getClass());
        waitUrl(current(home), base + "revokelist?uid=U82&jobtype=0");
    }
}
