// Stand-in for the old socket.io-java-client (Gottox, io.socket.SocketIO/IOCallback): only the members this app calls.
// No network: it records the URL, "connects" by calling the callback's onConnect(), and emit() sends nothing.
package io.socket;

import org.json.JSONObject;

public interface IOCallback {

    void onDisconnect();

    void onConnect();

    void onMessage(String data, IOAcknowledge ack);

    void onMessage(JSONObject json, IOAcknowledge ack);

    void on(String event, IOAcknowledge ack, Object... args);

    void onError(SocketIOException socketIOException);
}
