/*
 * Logs in as a director, opens the 数据 tab and checks that the datalist WebView loads the report
 * URL for that user. It then fetches that URL over HTTP and checks that the body contains the
 * report heading, so the backend must really serve the page rather than the app merely asking for
 * it.
 */
package com.lanvavio.app.fragment;

import static com.lanvavio.app.AppTestSupport.current;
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

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The data tab of a director without the client pool loads the report page the backend names. */
@RunWith(RobolectricTestRunner.class)
public class DataPadFragmentTest {

    /**
     * Starts the backend once for the class.
     */
    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void dataTabLoadsTheReportPage() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("wuming", "a123456");
        AppTestSupport.tap(home, "数据");
        assertEquals(DataPadFragment.class, current(home).getClass());
        WebView web = current(home).getView().findViewById(R.id.datalist);
        AppTestSupport.waitFor("the report url", () -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        // There is no default here, so app.server must be set, or the expected string starts with
        // null and the check fails.
        assertEquals(System.getProperty("app.server") + "/web/report?uid=U07&jobtype=6", url);
        // try-with-resources closes the stream, and readAllBytes needs Java 9 or later.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h3>数据看板</h3>"));
        }
    }
}
