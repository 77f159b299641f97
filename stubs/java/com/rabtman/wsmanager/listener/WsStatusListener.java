/* Stand-in for WsManager (com.rabtman.wsmanager), which no registry serves: the callbacks a
 * WsManager reports on the main thread; each does nothing unless overridden. */
package com.rabtman.wsmanager.listener;

import okhttp3.Response;

public abstract class WsStatusListener {

    /** The socket is open (also after a reconnect). */
    public void onOpen(Response response) {
    }

    /** A text frame arrived. */
    public void onMessage(String text) {
    }

    /** A new connection attempt starts after a failure. */
    public void onReconnect() {
    }

    /** The server is closing the socket. */
    public void onClosing(int code, String reason) {
    }

    /** The socket is closed. */
    public void onClosed(int code, String reason) {
    }

    /** Connecting failed or the connection broke. */
    public void onFailure(Throwable t, Response response) {
    }
}
