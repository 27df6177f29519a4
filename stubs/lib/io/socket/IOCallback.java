// Stand-in for the old socket.io-java-client (Gottox, io.socket.IOCallback): only the members this app calls.
// Its callbacks are called on the client's own threads (see SocketIO).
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
