/*
 * Follows the project information screen through its package downloads from the test backend.
 * Opening the screen fetches and unzips the template package, whose version is recorded in
 * PreferencesUtils as mode_versions plus the project id. A dialog then offers the resource
 * package, whose version is recorded as version plus the project id after 开始下载. The test checks
 * the web view's file URL and the unzipped files under FileUitls' web folder. It then switches to
 * a second project from the title's popup and back, and finally routes a page link to the
 * marketing book screen.
 */
package com.lanvavio.app.fragment;

import static com.lanvavio.app.AppTestSupport.current;
import static com.lanvavio.app.fragment.HouseTests.homeShows;
import static com.lanvavio.app.fragment.HouseTests.topIs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import com.brarefen.websocket.R;
import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.HomeActivity;
import com.lanvavio.app.download.FileUitls;
import com.lanvavio.app.util.PreferencesUtils;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** 项目信息 — the project's template and resource packages are downloaded, unzipped and shown (also another chosen project's); its links open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ProjectFragmentTest {

    @Before
    public void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void downloadsAndShowsThePackage() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("tangning", "a123456");
        topIs(home);
        homeShows(home, "项目信息");
        AppTestSupport.tap(home, "项目信息");
        assertEquals(ProjectFragment.class, current(home).getClass());

        // 模板包下载并解压后，提示有新的资源
        AppTestSupport.waitFor("the template package", () -> "2".equals(PreferencesUtils.getString("mode_versionsP01"))
                && ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.visibleTexts(dialog.getWindow().getDecorView()).contains("有新的资源需要下载"));
        dialog.findViewById(R.id.btnConfirm).performClick();
        // settle lets the click's layout change run before the visibility check.
        AppTestSupport.settle(100);
        View root = current(home).getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.downlayout).getVisibility());

        AppTestSupport.tap(home, "开始下载");
        // The resource download is done once versionP01 reads "1.3".
        AppTestSupport.waitFor("the resource package", () -> "1.3".equals(PreferencesUtils.getString("versionP01")));
        AppTestSupport.settle(100);
        WebView web = (WebView) root.findViewById(R.id.datalist);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.downlayout).getVisibility());
        String shown = shadowOf(web).getLastLoadedUrl();
        // The page is loaded from the unzipped local copy, and the ProjectID query selects the
        // project.
        assertTrue(shown, shown.startsWith("file://" + FileUitls.getCompleteSaveFile("web") + "/mode/2D/index.html?ProjectID=P01"));
        String res = read("web/mode/2D/res/P01.js");
        // The resource script holds the package version and the project's buildings, such as 5栋.
        assertTrue(res, res.contains("\"Version\":\"1.3\"") && res.contains("5栋"));

        // 标题处换成另一个项目：载入它的模板包、资源包与页面
        AppTestSupport.tap(home, "滨江壹号");
        // The project list is a popup window, so the tap searches its content view rather than the
        // activity.
        AppTestSupport.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "西溪悦府");
        // The test also waits for a dialog other than the first one, the resource prompt for the
        // second project.
        AppTestSupport.waitFor("the other project's page", () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("ProjectID=P02")
                && ShadowDialog.getLatestDialog() != dialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        AppTestSupport.settle(100);
        AppTestSupport.tap(home, "开始下载");
        AppTestSupport.waitFor("the other resource package", () -> "1.3".equals(PreferencesUtils.getString("versionP02")));

        // 换回第一个项目：不再下载，页面按地址里的 ProjectID 读第一个项目的资料
        AppTestSupport.tap(home, "西溪悦府");
        AppTestSupport.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "滨江壹号");
        AppTestSupport.waitFor("the first project's page again", () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("ProjectID=P01"));
        String index = read("web/mode/2D/index.html");
        // A single index.html serves every project: it reads location.search and loads 'res/' plus
        // the id. It must not hold the second project's name, or the first project's page would
        // show it.
        assertTrue(index, index.contains("location.search") && index.contains("'res/' + ") && !index.contains("西溪悦府"));
        res = read("web/mode/2D/res/P01.js");
        assertTrue(res, res.contains("滨江壹号") && res.contains("二期") && !res.contains("西溪悦府"));
        // After the switch back, both projects' resource scripts sit side by side in res.
        assertTrue(read("web/mode/2D/res/P02.js").contains("西溪悦府"));

        // 页面里的营销宝典链接
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "file:///@:yxbd");
        AppTestSupport.settle(300);
        assertEquals(MarketingBaodianFragment.class, current(home).getClass());
        WebView book = (WebView) current(home).getView().findViewById(R.id.mWebView);
        AppTestSupport.waitFor("the sale book page", () -> shadowOf(book).getLastLoadedUrl() != null);
        // The sale book page is fetched from the backend with uid UD1.
        assertTrue(shadowOf(book).getLastLoadedUrl().contains("/web/salebook?uid=UD1"));
    }

    private static String read(String name) throws Exception {
        // The name is resolved under the same save folder the downloads unzip into.
        // Files.readAllBytes throws if the file has not been unzipped yet.
        return new String(Files.readAllBytes(FileUitls.getCompleteSaveFile(name).toPath()), StandardCharsets.UTF_8);
    }
}
