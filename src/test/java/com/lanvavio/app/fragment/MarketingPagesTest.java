/*
 * Checks three manager pages after login. The funds-in-transit and market tiles open web pages
 * whose url carries the login's uid. The market tile opens only for a login whose rights allow it,
 * and another login is refused with a toast. A plan entry opens a three-page preview carousel.
 */
package com.lanvavio.app.fragment;

import static com.lanvavio.app.AppTestSupport.current;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.brarefen.websocket.R;
import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.HomeActivity;
import com.lanvavio.app.fragment.marktingmanager.NewMainFragment;
import com.lanvavio.app.fragment.marktingmanager.OnthewayMoneyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The funds-in-transit and market web pages (the market only with the right), and a feature preview carousel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MarketingPagesTest {

    /**
     * Runs before each test, so every login meets a started backend.
     */
    @Before
    public void backend() {
        AppTestSupport.startBackend();
    }

    /**
     * Assumes the current fragment holds the WebView with this id; waits until a url has been
     * loaded and returns it.
     */
    private static String loaded(HomeActivity home) {
        WebView web = current(home).getView().findViewById(R.id.runWebViewforontheway);
        AppTestSupport.waitFor("the page", () -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void fundsInTransitPage() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("weidong", "a123456");
        AppTestSupport.tap(home, "在途");
        assertEquals(OnthewayMoneyFragment.class, current(home).getClass());
        String url = loaded(home);
        // The url must carry this page's path and the uid this login is given.
        assertTrue(url, url.contains("/web/fundinfloat?uid=U12"));
    }

    @Test
    public void marketPageNeedsTheRight() throws Exception {
        // The first login is allowed to open the market page.
        HomeActivity home = AppTestSupport.loginAs("chuying", "a123456");
        // a tap before the rights reply arrives does nothing
        AppTestSupport.waitFor("the market page", () -> {
            // Each poll taps again, since a tap before the rights reply is ignored; the wait ends
            // once the market fragment is current.
            AppTestSupport.tap(home, "市场");
            return current(home) instanceof NewMarketFragment;
        });
        assertTrue(loaded(home).contains("/web/market?uid=U11"));

        // A second login without the right gets the refusal toast on a retried tap and stays on
        // NewMainFragment.
        HomeActivity other = AppTestSupport.loginAs("jiangtao", "a123456");
        AppTestSupport.waitFor("the refusal", () -> {
            AppTestSupport.tap(other, "市场");
            return "没有查看权限".equals(ShadowToast.getTextOfLatestToast());
        });
        assertEquals(NewMainFragment.class, current(other).getClass());
    }

    @Test
    public void planPreviewCarousel() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("chuying", "a123456");
        AppTestSupport.tap(home, "计划");
        AppTestSupport.tap(home, "计划To表查询");
        assertEquals(SampleFragment.class, current(home).getClass());
        ViewPager pager = current(home).getView().findViewById(R.id.viewpager);
        // The carousel has three pages, so index 2 is the last one.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        // Paging settles in a short pause before the current item is read.
        AppTestSupport.settle(100);
        assertEquals(2, pager.getCurrentItem());
    }
}
