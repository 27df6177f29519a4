// Stand-in for the old socket.io-java-client (Gottox, io.socket.SocketIO/IOCallback): only the members this app calls.
// No network: it records the URL, "connects" by calling the callback's onConnect(), and emit() sends nothing.
package io.socket;

import java.net.MalformedURLException;
import java.net.URL;

public class SocketIO {

    private final URL mUrl;

    /** 解析地址并立即连接 */
    public SocketIO(String url, IOCallback callback) throws MalformedURLException {
        mUrl = new URL(url);
        connect(callback);
    }

    public void connect(IOCallback callback) {
        callback.onConnect();
    }

    /** 不发送任何数据 */
    public void emit(String event, Object... args) {
    }

    @Override
    public String toString() {
        return "SocketIO[" + mUrl + "]";
    }
}
