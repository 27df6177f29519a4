/*
 * Exercises the personal centre of a logged-in user in Robolectric against the test backend.
 * personCentre logs in, makes the home screen the top of the running task through foreground, and
 * opens 我的. Each test then taps one entry and checks the screen class, visible texts, a dialog, a
 * toast, the clipboard, a started activity or a stopped service. QR codes are read back with ZXing
 * and compared with addresses built from Constant. One is read from the PNG the invitation screen
 * saves to external storage, the other from the bitmap in the download screen's ImageView.
 * ShezhiFragmentTest also calls foreground.
 */
package com.lanvavio.app.fragment;

import static com.lanvavio.app.AppTestSupport.current;
import static com.lanvavio.app.AppTestSupport.tap;
import static com.lanvavio.app.AppTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Environment;
import android.widget.ImageView;

import com.brarefen.websocket.R;
import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.HomeActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lanvavio.app.activity.LoginActivity;
import com.lanvavio.app.constant.Constant;
import com.lanvavio.app.service.LocalService;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 我的: profile, invitation QR, download address, login history, help, log-out. */
@RunWith(RobolectricTestRunner.class)
public class PersonCenterFragmentTest {

    @Before
    public void backend() {
        // The backend must be up before loginAs, which the personal centre and its entries depend
        // on.
        AppTestSupport.startBackend();
    }

    /** Makes the home screen the top of the running task, which the app's dialogs check before they show. */
    static void foreground(Activity activity) {
        // setTasks replaces the shadow ActivityManager's task list, so the running tasks become
        // just this one with the given activity on top.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = activity.getComponentName();
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    private static HomeActivity personCentre(String user) throws Exception {
        // Every user here shares the same password, so only the user name varies between tests.
        HomeActivity home = AppTestSupport.loginAs(user, "a123456");
        foreground(home);
        tap(home, "我的");
        assertEquals(PersonCenterFragment.class, current(home).getClass());
        return home;
    }

    /** 我的 shows the user's name, job, phone, project, team and unit. */
    @Test
    public void profileShowsTheUser() throws Exception {
        HomeActivity home = personCentre("zhangwei");
        AppTestSupport.waitFor("the profile", () -> visibleTexts(current(home).getView()).contains("张伟"));
        // subList(1, 7) skips visible text 0 and takes the next six in layout order, so the order
        // of the profile fields on screen is part of the assertion.
        assertEquals(Arrays.asList("张伟", "置业顾问", "13800000001", "滨江壹号", "滨江销售一组", "滨江壹号项目部"),
                visibleTexts(current(home).getView()).subList(1, 7));
    }

    /** 退出登录 → 确定 stops the message service, logs out at the backend and returns to the login screen. */
    @Test
    public void logOutReturnsToTheLoginScreen() throws Exception {
        HomeActivity home = personCentre("zhangwei");
        tap(home, "退出登录");
        // The tap has just shown the confirm dialog, so it is the latest one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains("确定要退出登录吗？"));
        dialog.findViewById(R.id.btnConfirm).performClick();
        // The test waits because the login screen starts only after the log-out has gone to the
        // backend.
        AppTestSupport.waitFor("the login screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        // getNextStartedActivity and getNextStoppedService each take the recorded item off its
        // queue, so each is asserted once.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(LocalService.class.getName(), shadowOf(home).getNextStoppedService().getComponent().getClassName());
        assertTrue(!dialog.isShowing());
    }

    /** Reads the QR code drawn in a picture. */
    private static String decode(int[] pixels, int width, int height) throws Exception {
        // RGBLuminanceSource takes packed ARGB ints row by row and HybridBinarizer turns them into
        // black and white. QRCodeReader throws when it finds no code, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(width, height, pixels)))).getText();
    }

    /** 邀请注册 shows the invitation QR code (saved to erweima.png), which holds the user's registration address. */
    @Test
    public void invitationQrCodeHoldsTheRegistrationAddress() throws Exception {
        HomeActivity home = personCentre("zhangwei");
        File png = new File(Environment.getExternalStorageDirectory(), "brarefen/erweima.png");
        // The old PNG is deleted first so that only a file written during this test can pass the
        // read below.
        png.delete();
        tap(home, "邀请注册");
        assertEquals(TwoCodeFragment.class, current(home).getClass());
        ImageView image = (ImageView) current(home).getView().findViewById(R.id.twodemensionimg);
        // The drawable shows that the code has been made; the check itself reads the saved file,
        // not the drawable.
        AppTestSupport.waitFor("the QR code", () -> image.getDrawable() != null);
        BufferedImage picture = ImageIO.read(png);
        // With the scan size equal to the width, rows are packed back to back, the layout
        // RGBLuminanceSource expects.
        int[] pixels = picture.getRGB(0, 0, picture.getWidth(), picture.getHeight(), null, 0, picture.getWidth());
        // The registration address is TWODEMENSION followed by this user's id U01 and type=1.
        assertEquals(Constant.TWODEMENSION + "U01&type=1", decode(pixels, picture.getWidth(), picture.getHeight()));
    }

    /** 下载地址 shows the app's download address as a QR code; 复制链接 puts it on the clipboard. */
    @Test
    public void downloadAddressIsShownAndCopied() throws Exception {
        HomeActivity home = personCentre("zhangwei");
        tap(home, "下载地址");
        assertEquals(DownAddressFragment.class, current(home).getClass());
        ImageView image = (ImageView) current(home).getView().findViewById(R.id.imageView_code);
        AppTestSupport.waitFor("the QR code", () -> image.getDrawable() != null);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // The stride is again the width, giving the same packing as the PNG read above.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String url = Constant.SERVER + "/download/app.apk";
        assertEquals(url, decode(pixels, bitmap.getWidth(), bitmap.getHeight()));
        tap(home, "复制链接");
        assertEquals("链接复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** 登录日志 lists the user's log-ins, newest first, this one at the top. */
    @Test
    public void loginHistoryListsThisLogin() throws Exception {
        HomeActivity home = personCentre("xuqing");
        tap(home, "登录日志");
        assertEquals(LoginHistoryFragment.class, current(home).getClass());
        // The test waits until an older log-in from the backend data is listed, so the whole list
        // has arrived.
        AppTestSupport.waitFor("the log-ins", () -> visibleTexts(current(home).getView()).contains("HUAWEI P40"));
        List<String> texts = visibleTexts(current(home).getView());
        // Cutting at the 登录设备 header keeps whatever precedes it on the page from shifting the
        // indexes.
        texts = texts.subList(texts.indexOf("登录设备"), texts.size());
        // The newest entry's device is Build.MODEL of the Robolectric device, so it is this test's
        // own log-in.
        assertEquals(Arrays.asList("登录设备", "登录时间", Build.MODEL), texts.subList(0, 3));
        // Only the month-day prefix of today's date is checked, because the time of the log-in
        // varies between runs.
        assertTrue(texts.get(3).startsWith(new SimpleDateFormat("MM-dd").format(new Date())));
        // The two earlier log-ins come from the backend data, newest first, as device and time
        // pairs.
        assertEquals(Arrays.asList("Xiaomi 10", "06-12 18:40:05", "HUAWEI P40", "06-10 09:12:30"), texts.subList(4, 8));
    }

    /** 帮助 shows the help text. */
    @Test
    public void helpPageShowsTheHelpText() throws Exception {
        HomeActivity home = personCentre("zhangwei");
        tap(home, "帮助");
        assertEquals(RequestFragment.class, current(home).getClass());
        List<String> texts = visibleTexts(current(home).getView());
        // Index 1 is the page title and index 2 is the help body, which starts with its first
        // section.
        assertEquals("帮助", texts.get(1));
        assertTrue(texts.get(2).startsWith("1. 登录"));
    }
}
