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
}
