// Stand-in for the old socket.io-java-client (Gottox, io.socket.SocketIOException): what went wrong on the socket.
package io.socket;

public class SocketIOException extends Exception {

    public SocketIOException(String message, Exception cause) {
        super(message, cause);
    }
}
