// Stand-in for the old socket.io-java-client (Gottox, io.socket.SocketIO/IOCallback): only the members this app calls.
// A plain client of the push stand-in (stubs/backend/backend/PushServer.java) at the given URL: GET <url> holds a
// stream open whose first line is the session id and each further line an event {"name":…,"args":[…]}; emit POSTs
// {"name":…,"args":[…]} to <url>?sid=<id>. As in the library, its own threads call the IOCallback, emits wait in a
// buffer until the socket is connected, and an exception thrown by a callback is handed to onError.
package io.socket;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SocketIO {

    private final URL mUrl;
    /** 按顺序发送 emit 的线程 */
    private final ExecutorService mSender = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "SocketIO sender");
        t.setDaemon(true);
        return t;
    });
    /** 连上之前 emit 的消息 */
    private final List<String> mBuffer = new ArrayList<String>();
    private IOCallback mCallback;
    /** 连上时服务器给的会话 id，未连上为 null */
    private String mSid;
    private boolean mConnecting;

    public SocketIO(String url, IOCallback callback) throws MalformedURLException {
        mUrl = new URL(url);
        connect(callback);
    }

    /** 以给定回调连接；已连上（或正在连）时只换回调 */
    public synchronized void connect(IOCallback callback) {
        mCallback = callback;
        // Calling connect again here only swaps the callback; the library throws a
        // RuntimeException once the instance has connected.
        if (mSid != null || mConnecting) {
            return;
        }
        mConnecting = true;
        Thread reader = new Thread(this::read, "SocketIO " + mUrl);
        reader.setDaemon(true);
        reader.start();
    }

    public synchronized void emit(String event, Object... args) {
        String line;
        try {
            line = new JSONObject().put("name", event).put("args", new JSONArray(Arrays.asList(args))).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        if (mSid == null) {
            mBuffer.add(line);
        } else {
            post(mSid, line);
        }
    }

    private synchronized IOCallback callback() {
        return mCallback;
    }

    /** 连接线程：握手，送出缓存的 emit，再逐行把推送的事件交给回调，直到连接断开 */
    private void read() {
        HttpURLConnection c = null;
        boolean connected = false;
        try {
            c = (HttpURLConnection) mUrl.openConnection();
            BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), "UTF-8"));
            String sid = in.readLine();
            if (sid == null) {
                throw new IOException("no session id from " + mUrl);
            }
            synchronized (this) {
                mSid = sid;
                mConnecting = false;
                connected = true;
                for (String line : mBuffer) {
                    post(sid, line);
                }
                mBuffer.clear();
            }
            try {
                callback().onConnect();
            } catch (Exception e) {
                error("Exception was thrown in onConnect()", e);
            }
            String line;
            while ((line = in.readLine()) != null) {
                deliver(line);
            }
        } catch (IOException e) {
            if (!connected) {
                synchronized (this) {
                    mConnecting = false;
                }
                error("Error while connecting to " + mUrl, e);
                return;
            }
        } finally {
            if (c != null) {
                c.disconnect();
            }
        }
        synchronized (this) {
            mSid = null;
        }
        try {
            callback().onDisconnect();
        } catch (Exception e) {
            error("Exception was thrown in onDisconnect()", e);
        }
    }

    /** 一行事件 {"name":…,"args":[…]}：参数是 JSON 对象的交 JSONObject，其余按 JSON 值 */
    private void deliver(String line) {
        String name;
        Object[] args;
        try {
            JSONObject event = new JSONObject(line);
            name = event.getString("name");
            JSONArray a = event.getJSONArray("args");
            args = new Object[a.length()];
            for (int i = 0; i < args.length; i++) {
                args[i] = a.isNull(i) ? null : a.get(i);
            }
        } catch (JSONException e) {
            error("Malformed event: " + line, e);
            return;
        }
        try {
            // Every pushed line goes to on(). This stub never calls either onMessage, unlike the
            // library, which uses them for plain-text and JSON message frames.
            callback().on(name, null, args);
        } catch (Exception e) {
            error("Exception was thrown in on(String, IOAcknowledge, Object...). Event was: " + line, e);
        }
    }

    private void post(final String sid, final String line) {
        mSender.execute(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(mUrl + "?sid=" + sid).openConnection();
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = c.getOutputStream();
                out.write(line.getBytes("UTF-8"));
                out.close();
                int code = c.getResponseCode();
                InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
                if (in != null) {
                    in.close();
                }
                if (code != 200) {
                    error("Emit refused (" + code + "): " + line, null);
                }
            } catch (IOException e) {
                error("Error while sending: " + line, e);
            }
        });
    }

    private void error(String message, Exception cause) {
        callback().onError(new SocketIOException(message, cause));
    }

    @Override
    public String toString() {
        return "SocketIO[" + mUrl + "]";
    }
}
