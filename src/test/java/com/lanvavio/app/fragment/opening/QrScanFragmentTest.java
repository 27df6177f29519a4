/*
 * Renders a QR code for given content into a PNG and hands its path to the app through the
 * qrscan.image system property. It then taps the home page's camera icon and reads the scan result
 * screen. Native graphics mode makes the bitmap really hold the encoded pixels. The tests check a
 * first sign-in and the second scan of the same ticket. They also check that a digits-only code
 * leaves the scanner open and that an unknown ticket gives the invalid-code page.
 */
package com.lanvavio.app.fragment.opening;

import static com.lanvavio.app.AppTestSupport.current;
import static com.lanvavio.app.AppTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.brarefen.websocket.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The camera icon of a home page scans an opening-day ticket and shows the sign-in result. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrScanFragmentTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @After
    public void noCamera() {
        // Clears the image path after each test, so a later scan cannot read a stale file.
        System.clearProperty("qrscan.image");
    }

    /** Points the camera at a QR code of the given content and taps the home page's camera icon. */
    private static void scan(HomeActivity home, String content) throws Exception {
        int size = 240;
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
        int[] pixels = new int[size * size];
        for (int i = 0; i < pixels.length; i++) {
            // Pixels are laid out row by row: index i maps to x = i % size and y = i / size, so
            // with size 240, i = 241 is (1, 1).
            pixels[i] = matrix.get(i % size, i / size) ? Color.BLACK : Color.WHITE;
        }
        // The file name carries the content, so each code gets its own file under target in the
        // working directory.
        File png = new File("target", "qr-" + content + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("qrscan.image", png.getAbsolutePath());
        home.findViewById(R.id.main_qr_scan).performClick();
        AppTestSupport.settle(300);
    }

    private static List<String> result(HomeActivity home) {
        // Polls until the result fragment is on top, then returns its visible texts in screen
        // order.
        AppTestSupport.waitFor("the scan result", () -> current(home) instanceof QrScanResultFragment);
        return visibleTexts(current(home).getView());
    }

    @Test
    public void scanningATicketSignsTheCustomerInOnce() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("zhangwei", "a123456");
        scan(home, "KP-A01-0001");
        List<String> texts = result(home);
        // The first sixteen texts are the fixed part of the success page, ending with the sign-in
        // time label.
        assertEquals(Arrays.asList("返回", "二维码", "扫码成功！", "开盘活动", "滨江壹号二期开盘", "已签到", "2 人",
                "客户姓名", "刘洋", "身份证号", "330106199001011234", "手机号", "13900000001", "认筹号", "RC0001",
                "入场签到时间"), texts.subList(0, 16));
        // The seventeenth text is the sign-in time and starts with today's date in yyyy-MM-dd.
        assertTrue(texts.get(16).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));

        AppTestSupport.tap(home, "继续扫码");
        // The property still points at the same ticket, so scanning again reaches the duplicate
        // message at index 2.
        assertEquals("该客户已签到，请勿重复签到", result(home).get(2));
    }

    @Test
    public void unknownCodeFailsAndDigitsAreIgnored() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("chuying", "a123456");
        scan(home, "20240615");
        // A digits-only code opens no result page; the scanner fragment stays current.
        assertEquals(QrScanFragment.class, current(home).getClass());
        // Pops the scanner, so the home page's camera icon is reachable for the next scan.
        home.getSupportFragmentManager().popBackStackImmediate();
        scan(home, "KP-B99-0009");
        assertEquals(Arrays.asList("返回", "二维码", "无效的二维码", "继续扫码"), result(home));
    }
}
