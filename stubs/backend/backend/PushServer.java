/*
 * 本类代替消息推送服务器（stands in for the socket.io push server at Constant.MESSAGEURL = app.server + "/socket"）：
 * 挂在后台替身的 HttpServer 的 /socket 路径上。协议（与 stubs/lib/io/socket/SocketIO 配对）：
 *   GET  /socket          建立连接：回复保持打开（分块传输），第一行是会话 id，之后每行一个推送事件 {"name":…,"args":[…]}
 *   POST /socket?sid=<id> 客户端 emit：请求体 {"name":…,"args":[…]}；"login" 的 args[0] 是用户 id，记入登录表
 * send(uid, event, args…) 把事件推给该用户的每个连接（测试调用它）。
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PushServer {

    /** 一个连接：保持打开的回复流和登录的用户 id */
    private static class Session {
        OutputStream out;
        String uid;
    }

    private static final Gson GSON = new Gson();

    private final Map<String, Session> mSessions = new LinkedHashMap<>();
    private final List<String> mLogins = new ArrayList<>();

    PushServer(HttpServer server) {
        server.createContext("/socket", this::handle);
    }

    /**
     * Unlike a real socket.io server, which uses the Engine.IO handshake and packet framing, this
     * stub sends the session id as a bare first line and then each event as one plain JSON line.
     * Only the paired stub client can read this stream.
     */
    private void handle(HttpExchange ex) throws IOException {
        if ("GET".equals(ex.getRequestMethod())) {
            Session s = new Session();
            s.out = ex.getResponseBody();
            String sid = UUID.randomUUID().toString();
            ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            ex.sendResponseHeaders(200, 0);
            synchronized (this) {
                mSessions.put(sid, s);
                write(s, sid);
            }
            return;  // 回复不关闭，推送时继续写
        }
        String query = ex.getRequestURI().getQuery();
        String sid = query != null && query.startsWith("sid=") ? query.substring(4) : "";
        JsonObject msg = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        boolean known;
        synchronized (this) {
            Session s = mSessions.get(sid);
            known = s != null;
            JsonArray args = msg.getAsJsonArray("args");
            if (known && "login".equals(msg.get("name").getAsString()) && args.size() > 0) {
                s.uid = args.get(0).getAsString();
                mLogins.add(s.uid);
            }
        }
        byte[] reply = (known ? "1" : "0").getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(known ? 200 : 404, reply.length);
        ex.getResponseBody().write(reply);
        ex.close();
    }

    /** 收到的 login 的用户 id，按先后 */
    public synchronized List<String> logins() {
        return new ArrayList<>(mLogins);
    }

    /** 把事件推给用户 uid 的每个连接，返回推到的连接数；写不进的连接已断开，移除 */
    public synchronized int send(String uid, String event, Object... args) {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("name", event);
        msg.put("args", args);
        String line = GSON.toJson(msg);
        int n = 0;
        for (Iterator<Session> it = mSessions.values().iterator(); it.hasNext(); ) {
            Session s = it.next();
            if (uid.equals(s.uid)) {
                if (write(s, line)) {
                    n++;
                } else {
                    it.remove();
                }
            }
        }
        return n;
    }

    private static boolean write(Session s, String line) {
        try {
            s.out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
            s.out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
