/*
 * Checks the push service behind the app's login. After log-in the service's socket must log the
 * user in on the push server. A pushed message must become a notification and an in-app broadcast,
 * and log-out must stop the service. The second test serves a 503 to the first socket connection
 * on a local port. It then starts the backend on that same port and expects the service to
 * reconnect and log in. ConnectServer's static socket field and Constant.MESSAGEURL are swapped
 * for that test and restored afterwards. Other tests in the same process rely on both.
 */
package com.lanvavio.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.brarefen.websocket.R;
import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.HomeActivity;
import com.lanvavio.app.constant.Constant;
import com.lanvavio.app.util.PreferencesUtils;

import backend.BackendServer;
import backend.PushServer;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J1: after log-in the push socket logs the user in; a pushed message becomes the 新消息 notification and the broadcast. */
@RunWith(RobolectricTestRunner.class)
public class LocalServiceTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void pushedMessageNotifiesAndBroadcastsUntilLogout() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("zhangwei", "a123456");
        // Log-in only asks for the service; Robolectric records the start request instead of
        // running the service, so the test builds the service from this intent.
        Intent start = shadowOf(home).getNextStartedService();
        assertEquals(LocalService.class.getName(), start.getComponent().getClassName());
        // 宿主的部分：按启动请求创建服务
        Robolectric.buildService(LocalService.class, start).create().startCommand(0, 1);
        // The user id the app stored at log-in is the id the push server must see.
        String uid = PreferencesUtils.getString("brarefenUserid");
        PushServer push = AppTestSupport.backend().push();
        AppTestSupport.waitFor("the login on the push socket", () -> push.logins().contains(uid));

        String message = "客户王先生已到访";
        // The message is URL-encoded twice; the notification and broadcast assertions below expect
        // the plain text, so the app undoes both layers. send must report 1.
        assertEquals(1, push.send(uid, "user message", "system", URLEncoder.encode(URLEncoder.encode(message, "UTF-8"), "UTF-8")));
        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        AppTestSupport.waitFor("the notification and the broadcast", () -> !shadowOf(manager).getAllNotifications().isEmpty()
                && !shadowOf(home.getApplication()).getBroadcastIntents().isEmpty());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("新消息", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(message, notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        List<Intent> broadcasts = shadowOf(home.getApplication()).getBroadcastIntents();
        // The last broadcast is taken, since earlier ones may already be recorded.
        Intent broadcast = broadcasts.get(broadcasts.size() - 1);
        assertEquals("com.brarefen.push_action", broadcast.getAction());
        // The broadcast is limited to the app's own package.
        assertEquals(home.getPackageName(), broadcast.getPackage());
        assertEquals(message, broadcast.getStringExtra("pushData"));

        // 宿主的部分：主页在任务栈顶（确认框显示前检查）
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(home, HomeActivity.class);
        // The faked task list puts HomeActivity on top, the state the log-out confirmation checks
        // before showing.
        shadowOf((ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        AppTestSupport.tap(home, "我的");
        AppTestSupport.tap(home, "退出登录");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        Intent stop = shadowOf(home).getNextStoppedService();
        // Confirming log-out must stop the push service.
        assertTrue(stop != null && LocalService.class.getName().equals(stop.getComponent().getClassName()));
    }

    @Test
    public void socketThatFailsToConnectConnectsAgainAndLogsIn() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("zhangwei", "a123456");
        Intent start = shadowOf(home).getNextStartedService();
        String uid = PreferencesUtils.getString("brarefenUserid");
        // 推送服务器一时不可用：第一次连接得到 503，之后同一地址上的服务器恢复
        HttpServer down = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Counts down once the 503 has been sent, so the test knows the first connection attempt
        // has happened.
        CountDownLatch refused = new CountDownLatch(1);
        down.createContext("/socket", ex -> {
            // A length of -1 sends the status with no body.
            ex.sendResponseHeaders(503, -1);
            ex.close();
            refused.countDown();
        });
        down.start();
        // Binding to port 0 gave a free port, which the backend reuses after the failing server
        // stops.
        int port = down.getAddress().getPort();
        String url = Constant.MESSAGEURL;
        Field shared = ConnectServer.class.getDeclaredField("socket");
        shared.setAccessible(true);
        // Saves the shared static socket to restore in the finally block.
        Object socket = shared.get(null);
        try {
            Constant.MESSAGEURL = "http://127.0.0.1:" + port + "/socket";
            // Clearing the static socket makes the new service connect to the failing URL instead
            // of reusing a socket.
            shared.set(null, null);
            Robolectric.buildService(LocalService.class, start).create().startCommand(0, 1);
            assertTrue(refused.await(20, TimeUnit.SECONDS));
            down.stop(0);
            // The backend on the same port is what a retry of the same address must reach.
            BackendServer again = BackendServer.start(port);
            try {
                AppTestSupport.waitFor("the login once the socket connects again", () -> {
                    // Each poll idles for 5000 before checking whether the user has logged in on
                    // the new server.
                    AppTestSupport.idleFor(5000);
                    return again.push().logins().contains(uid);
                });
            } finally {
                again.stop();
            }
        } finally {
            Constant.MESSAGEURL = url;
            // Restores the URL and the shared socket even when an assertion fails, so later tests
            // connect as before.
            shared.set(null, socket);
        }
    }
}
