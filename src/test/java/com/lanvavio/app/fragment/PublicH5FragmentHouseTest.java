/*
 * Checks that the two 房源 menu items load backend pages with the manager's rooms. page taps an
 * item, waits for the PublicH5Fragment web view to get a URL, and fetches that URL over HTTP to
 * read the page text.
 */
package com.lanvavio.app.fragment;

import static com.lanvavio.app.AppTestSupport.current;
import static com.lanvavio.app.fragment.HouseTests.homeShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.brarefen.websocket.R;
import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.HomeActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 房源 → 房态一览 and 实时销控 load the backend's pages of the manager's rooms. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PublicH5FragmentHouseTest {

    @Before
    public void backend() {
        AppTestSupport.startBackend();
    }

    /** Opens the 房源 menu item and returns the page its web view loads. */
    private static String page(HomeActivity home, String item) throws Exception {
        AppTestSupport.tap(home, item);
        assertEquals(PublicH5Fragment.class, current(home).getClass());
        WebView web = (WebView) current(home).getView().findViewById(R.id.runWebViewforontheway);
        // The URL is set after the fragment starts, so the test waits for it to be non-null.
        AppTestSupport.waitFor("the page", () -> shadowOf(web).getLastLoadedUrl() != null);
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void roomStatusAndLiveSalesControl() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("chuying", "a123456");
        homeShows(home, "房源");
        AppTestSupport.tap(home, "房源");
        String status = page(home, "房态一览");
        // The summary row for the project is matched as written in the HTML, cells and all.
        assertTrue(status, status.contains("<td>滨江壹号</td><td>14</td><td>5</td><td>9</td>"));
        // Popping returns to the 房源 menu so the second item can be tapped.
        home.getSupportFragmentManager().popBackStackImmediate();
        String live = page(home, "实时销控");
        assertTrue(live, live.contains("滨江壹号一期1栋") && live.contains("<th>4层</th><td>401 可售</td><td>402 已售</td>"));
    }
}
