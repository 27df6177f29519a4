package com.lanvavio.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.activity.LoginActivity;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.widget.UserNameEditTextView;

import backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.BindException;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared by the tests and the start command: the backend stand-in, waiting on replies, reading the screen. */
public final class AppTestSupport {

    private static BackendServer server;

    private AppTestSupport() {
    }

    /** Starts the backend stand-in on the port of the app.server setting, once per JVM. */
    public static synchronized void startBackend() {
        if (server != null) {
            return;
        }
        int port = URI.create(System.getProperty("app.server", "http://127.0.0.1:18808")).getPort();
        try {
            server = BackendServer.start(port);
        } catch (RuntimeException e) {
            if (!(e.getCause() instanceof BindException)) {
                throw e;
            }
            // already started by another class loader of this JVM
        }
    }

    /** The backend stand-in started by this class loader (its records are reachable through it). */
    public static BackendServer backend() {
        if (server == null) {
            throw new AssertionError("the backend stand-in was started by another class loader");
        }
        return server;
    }

    /**
     * Opens the login screen with the runtime permissions granted. It is made the top of the running
     * task, which the app's dialogs check before they show (the host's part; Robolectric keeps no task list).
     */
    public static LoginActivity openLogin() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.SEND_SMS, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), LoginActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Opens the login screen, types the user and password and taps 登录. */
    public static LoginActivity typeLogin(String user, String password) {
        LoginActivity login = openLogin();
        ((UserNameEditTextView) login.findViewById(R.id.editname)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.loginbutton).performClick();
        return login;
    }

    /**
     * Logs in, waits until the user's projects are stored, and follows to the screen the login leads to
     * (HomeActivity for an ordinary user).
     */
    public static <T extends Activity> T loginAs(String user, String password) throws ClassNotFoundException {
        return loginAs(user, password, false);
    }

    private static <T extends Activity> T loginAs(String user, String password, boolean retried) throws ClassNotFoundException {
        LoginActivity login = typeLogin(user, password);
        waitFor("the login reply", () -> shadowOf(login).peekNextStartedActivity() != null);
        waitFor("the project list", () -> !PreferencesUtils.getString("workspaceName").isEmpty());
        T next = follow(login);
        if (next instanceof LoginActivity && !retried) {
            // a left-over login of the same user from a test before took the session (-5): log in again
            return loginAs(user, password, true);
        }
        idleFor(100);
        return next;
    }

    /** Runs the main looper until the condition holds; Volley answers on its own threads. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The class name of the activity that the given one started last, without launching it. */
    public static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Runs the main looper for the given real time, so that replies to the requests just sent arrive. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            idleFor(20);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    /** The screen shown in HomeActivity's container: the home tab page or the screen pushed last. */
    public static Fragment current(FragmentActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragmentlayout);
    }

    /** Taps what carries the visible label: its nearest clickable ancestor, or its row in a list or grid. */
    public static void tap(Activity activity, String label) {
        tap(activity.getWindow().getDecorView(), label);
    }

    public static void tap(View root, String label) {
        if (!tapIn(root, label)) {
            throw new AssertionError("nothing to tap labelled " + label);
        }
        settle(300);
    }

    /** Taps what carries the label, as tap does, without waiting for what it starts. */
    public static boolean tapIn(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
                if (v.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) v.getParent();
                    int position = list.getPositionForView(v);
                    return list.performItemClick(v, position, list.getItemIdAtPosition(position));
                }
                if (v.hasOnClickListeners()) {
                    return v.performClick();
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (tapIn(group.getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Launches the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** The texts of the visible TextViews (buttons and edit boxes included), in screen order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0) {
                text = ((TextView) view).getHint();
            }
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static File savePng(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
