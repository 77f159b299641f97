/* Stand-in for WsManager (com.rabtman.wsmanager), which no registry serves: one WebSocket
 * connection made with OkHttp's WebSocket. It sends text frames, reports open and message to its
 * WsStatusListener on the main thread and, when built with needReconnect(true), connects again
 * after a failure, waiting a little longer after each failed attempt. */
package com.rabtman.wsmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.rabtman.wsmanager.listener.WsStatusListener;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WsManager {

    private static final int STATUS_DISCONNECTED = 0;
    private static final int STATUS_CONNECTING = 1;
    private static final int STATUS_CONNECTED = 2;
    private static final int STATUS_RECONNECT = 3;

    private static final long RECONNECT_INTERVAL = 2000;
    private static final long RECONNECT_MAX_INTERVAL = 30000;

    private final String mWsUrl;
    private final OkHttpClient mOkHttpClient;
    private final boolean mNeedReconnect;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private WsStatusListener mWsStatusListener;
    private WebSocket mWebSocket;
    private int mCurrentStatus = STATUS_DISCONNECTED;
    private int mReconnectCount;

    private final Runnable mReconnectRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (WsManager.this) {
                if (mCurrentStatus == STATUS_RECONNECT) {
                    buildConnect();
                }
            }
        }
    };

    private WsManager(Builder builder) {
        mWsUrl = builder.mWsUrl;
        mOkHttpClient = builder.mOkHttpClient;
        mNeedReconnect = builder.mNeedReconnect;
    }

    public void setWsStatusListener(WsStatusListener listener) {
        mWsStatusListener = listener;
    }

    public synchronized boolean isWsConnected() {
        return mCurrentStatus == STATUS_CONNECTED;
    }

    /** Connects unless a connection is open or being made; a waiting reconnect happens now. */
    public synchronized void startConnect() {
        if (mCurrentStatus == STATUS_CONNECTING || mCurrentStatus == STATUS_CONNECTED) {
            return;
        }
        mMainHandler.removeCallbacks(mReconnectRunnable);
        buildConnect();
    }

    /** Closes the connection and drops a waiting reconnect; nothing more is delivered. */
    public synchronized void stopConnect() {
        mMainHandler.removeCallbacks(mReconnectRunnable);
        mCurrentStatus = STATUS_DISCONNECTED;
        WebSocket webSocket = mWebSocket;
        mWebSocket = null;
        if (webSocket != null) {
            webSocket.close(1000, null);
        }
    }

    /** Sends a text frame; false when not connected or OkHttp refused it. */
    public boolean sendMessage(String msg) {
        WebSocket webSocket;
        synchronized (this) {
            if (mCurrentStatus != STATUS_CONNECTED) {
                return false;
            }
            webSocket = mWebSocket;
        }
        return webSocket != null && msg != null && webSocket.send(msg);
    }

    private void buildConnect() {
        mCurrentStatus = STATUS_CONNECTING;
        Request request = new Request.Builder().url(mWsUrl).build();
        mWebSocket = mOkHttpClient.newWebSocket(request, mSocketListener);
    }

    private synchronized boolean isCurrent(WebSocket webSocket) {
        return webSocket == mWebSocket;
    }

    private final WebSocketListener mSocketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, final Response response) {
            synchronized (WsManager.this) {
                if (webSocket != mWebSocket) {
                    return;
                }
                mCurrentStatus = STATUS_CONNECTED;
                mReconnectCount = 0;
            }
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    WsStatusListener listener = mWsStatusListener;
                    if (listener != null) {
                        listener.onOpen(response);
                    }
                }
            });
        }

        @Override
        public void onMessage(WebSocket webSocket, final String text) {
            if (!isCurrent(webSocket)) {
                return;
            }
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    WsStatusListener listener = mWsStatusListener;
                    if (listener != null) {
                        listener.onMessage(text);
                    }
                }
            });
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            if (!isCurrent(webSocket)) {
                return;
            }
            // Answer the server's close so the socket can finish closing.
            webSocket.close(code, reason);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            synchronized (WsManager.this) {
                if (webSocket != mWebSocket) {
                    return;
                }
                mWebSocket = null;
                mCurrentStatus = STATUS_DISCONNECTED;
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            synchronized (WsManager.this) {
                if (webSocket != mWebSocket) {
                    return;
                }
                mWebSocket = null;
                if (mNeedReconnect) {
                    mCurrentStatus = STATUS_RECONNECT;
                    long delay = Math.min(RECONNECT_INTERVAL * (mReconnectCount + 1), RECONNECT_MAX_INTERVAL);
                    mReconnectCount++;
                    mMainHandler.postDelayed(mReconnectRunnable, delay);
                } else {
                    mCurrentStatus = STATUS_DISCONNECTED;
                }
            }
        }
    };

    public static final class Builder {
        private String mWsUrl;
        private OkHttpClient mOkHttpClient;
        private boolean mNeedReconnect;

        /** The context is not needed by the connection itself. */
        public Builder(Context context) {
        }

        public Builder wsUrl(String url) {
            mWsUrl = url;
            return this;
        }

        public Builder client(OkHttpClient client) {
            mOkHttpClient = client;
            return this;
        }

        public Builder needReconnect(boolean needReconnect) {
            mNeedReconnect = needReconnect;
            return this;
        }

        public WsManager build() {
            return new WsManager(this);
        }
    }
}
