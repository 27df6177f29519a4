/*
 * Drives the feedback screen against a backend that is started before each test. One test passes a
 * generated PNG through a fake media provider into the screen's pick-image flow and waits for the
 * upload. It then sends a text and checks the record the backend stored, including that the stored
 * picture address serves the same bytes. The other test checks that an empty text is refused by
 * the screen and a blank one by the server. Both tests open the screen the same way, through
 * openFeedback. The static picture field is shared between the test and the provider, so it must
 * be set before the provider is queried.
 */
package com.lanvavio.app.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;

import com.brarefen.websocket.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvavio.app.AppTestSupport;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 我的 → 意见反馈, a picture picked from the gallery is uploaded, 发送 sends the text with its address. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /**
     * Set by the picture test before the provider is registered; Gallery reads it on every query,
     * so a query made while it is still null would throw.
     */
    private static File picture;

    /** The gallery's media store: each picture's file path (the host's part). */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Answers every query, whatever its uri, projection or selection, with a single row
            // that holds only the data column: the absolute path of the generated picture.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {picture.getAbsolutePath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        /**
         * Writes are not exercised: insert yields no uri, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Runs before each test, so every test talks to a started backend.
     */
    @Before
    public void backend() {
        AppTestSupport.startBackend();
    }

    /**
     * Logs in, taps the person-centre tab and then the feedback entry, and checks that the home
     * screen asked for the feedback activity. It builds that activity from the same intent so its
     * extras carry over; setup runs create, start and resume.
     */
    private static ActivityController<FeedbackActivity> openFeedback() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("zhangwei", "a123456");
        AppTestSupport.tap(home, "我的");
        AppTestSupport.tap(home, "意见反馈");
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(FeedbackActivity.class, next).setup();
    }

    @Test
    public void pictureIsUploadedAndSentWithTheText() throws Exception {
        picture = new File("target", "feedback-picture.png");
        // A 16 by 16 RGB image with one orange pixel at (3, 5) is written under target, so the
        // image is not uniform and its bytes can be compared at the end.
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        image.setRGB(3, 5, 0xff8800);
        ImageIO.write(image, "png", picture);
        // Registering Gallery under the media authority makes the content uri delivered below
        // resolve to it.
        Robolectric.setupContentProvider(Gallery.class, "media");

        ActivityController<FeedbackActivity> controller = openFeedback();
        FeedbackActivity feedback = controller.get();
        GridView grid = (GridView) feedback.findViewById(R.id.gridView1);
        // Clicking the first grid cell makes the screen start a pick intent for a result; the test
        // asserts that intent is ACTION_PICK.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent pick = shadowOf(feedback).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result is delivered between pause and resume, the order a real activity goes through
        // when it returns from the picker.
        controller.pause();
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        controller.resume();
        // After the pick, the grid has grown to two cells.
        assertEquals(2, grid.getAdapter().getCount());
        Dialog upload = ShadowDialog.getLatestDialog();
        // The dialog is captured once, so the check watches that one dialog: the upload is done
        // when it is a progress dialog that is no longer showing.
        AppTestSupport.waitFor("the upload", () -> upload instanceof ProgressDialog && !upload.isShowing());

        String text = "客户跟进页希望能按到访时间排序";
        ((EditText) feedback.findViewById(R.id.yijian_et)).setText(text);
        // Sends the typed text together with the uploaded picture's address.
        feedback.findViewById(R.id.sendButton).performClick();
        // Waits until an alert dialog newer than the upload dialog appears, then expects its
        // message to report success.
        AppTestSupport.waitFor("the sent dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != upload);
        assertEquals("发送成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        JsonObject[] sent = new JsonObject[1];
        // Polls the backend until a question with exactly this content is stored; the one-element
        // array lets the lambda hand the found record out.
        AppTestSupport.waitFor("the feedback", () -> (sent[0] = sent(text)) != null);
        assertEquals("Android意见反馈", sent[0].get("Title").getAsString());
        // The first picture address must point at the backend's host and serve exactly the bytes
        // of the file written above.
        String url = sent[0].getAsJsonArray("pics").get(0).getAsString();
        assertEquals("saleapp.example", new URL(url).getHost());
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void emptyTextIsRefused() throws Exception {
        FeedbackActivity feedback = openFeedback().get();
        feedback.findViewById(R.id.sendButton).performClick();
        // Clicking send with nothing typed is refused at once with a toast.
        assertEquals("请填写意见内容", ShadowToast.getTextOfLatestToast());
        // blanks pass the form but the server refuses them: its error shows, and no 发送成功
        ShadowToast.reset();
        ((EditText) feedback.findViewById(R.id.yijian_et)).setText("   ");
        feedback.findViewById(R.id.sendButton).performClick();
        // The refusal for blanks comes back later, so the test waits for the same toast text and
        // then checks that no alert dialog was shown.
        AppTestSupport.waitFor("the refusal", () -> "请填写意见内容".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** The feedback the backend holds with this text, or null. */
    private static JsonObject sent(String text) {
        // Holds the backend's monitor while walking the questions array; this is the same lock the
        // other tests take when they replace records. It returns the first match.
        synchronized (AppTestSupport.backend()) {
            for (JsonElement e : AppTestSupport.backend().records().getAsJsonArray("questions")) {
                if (text.equals(e.getAsJsonObject().get("Content").getAsString())) {
                    return e.getAsJsonObject();
                }
            }
        }
        // No stored question has this exact content.
        return null;
    }
}
