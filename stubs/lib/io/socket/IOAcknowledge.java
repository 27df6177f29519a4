// Stand-in for the old socket.io-java-client (Gottox, io.socket.SocketIO/IOCallback): only the members this app calls.
// No network: it records the URL, "connects" by calling the callback's onConnect(), and emit() sends nothing.
package io.socket;

public interface IOAcknowledge {
}
