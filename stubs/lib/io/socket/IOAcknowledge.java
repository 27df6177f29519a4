// Stand-in for the old socket.io-java-client (Gottox, io.socket.IOAcknowledge): only the members this app calls.
// The library passes it with an event the server wants acknowledged; the push stand-in asks none, so it is null.
package io.socket;

public interface IOAcknowledge {
}
