/*
 * Runs the same flow as WebSocketHelper but as a separate singleton. It keeps its own connection,
 * subscription JSON and handler, so subscribing or clearing here leaves the other helper
 * untouched, even though both read the same configured URL and default.
 */
package com.elteto.ws2;

import android.text.TextUtils;

import com.elteto.common.util.LogUtil;
import com.elteto.common.util.net.NetUtils;
import com.elteto.view.main.App;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.rabtman.wsmanager.WsManager;
import com.rabtman.wsmanager.listener.WsStatusListener;

import okhttp3.Response;

public final class WebSocketHelper2 {
    private static final String TAG = "WebSocket";
    private WsManager mManager;
    /**
     * The JSON most recently set by subscribe() or clear(). onOpen sends it after every connect or
     * reconnect of this helper's socket.
     */
    private String mJson;
    private WebSocketHandler mHandler;
    // default feed; the setting (system property) elteto.wsUri points it at another server
    private String webSocketUrl = System.getProperty("elteto.wsUri", "wss://ws.quotes.example:8061/feed");

    /**
     * Construction reads the URL once and builds an idle connection; nothing is sent until
     * subscribe() starts it.
     */
    private WebSocketHelper2() {
        mManager = createWebSocket(getWebSocketUrl());
        mManager.setWsStatusListener(new MyWsStatusListener());
    }

    private WsManager createWebSocket(String url) {

        LogUtil.d(TAG, "create - " + url);

        return new WsManager.Builder(App.getInstance()).wsUrl(url)
                .needReconnect(true)
                .client(NetUtils.getWSOkhttpClient())
                .build();
    }

    private String getWebSocketUrl() {
        // Falls back to the system-property default when the config, its content or its URL is
        // null or empty.
        if (App.getInstance().configureNetModel != null && App.getInstance().configureNetModel.getAppContentResponse() != null && !TextUtils.isEmpty(App.getInstance().configureNetModel.getAppContentResponse().getWebsocketURL()))
            webSocketUrl = App.getInstance().configureNetModel.getAppContentResponse().getWebsocketURL();

        return webSocketUrl;
    }

    private void check() {
        if (App.getInstance().configureNetModel != null && App.getInstance().configureNetModel.getAppContentResponse() != null && !TextUtils.isEmpty(App.getInstance().configureNetModel.getAppContentResponse().getWebsocketURL())) {
            String url = App.getInstance().configureNetModel.getAppContentResponse().getWebsocketURL();
            // Rebuilds only on a real URL change. Because getWebSocketUrl stored the configured
            // value, an unchanged config costs nothing here.
            if (!url.equals(webSocketUrl)) {
                mManager.stopConnect();
                mManager = createWebSocket(url);
                mManager.setWsStatusListener(new MyWsStatusListener());
                webSocketUrl = url;
            }
        }
    }

    public void subscribe(WebSocketHandler handler, WebSocketParam... params) {
        check();
        // An empty params array serializes to [], the same payload clear() sends, but unlike
        // clear() the handler stays set.
        mJson = new Gson().toJson(params);
        mHandler = handler;
        if (mManager.isWsConnected()) {
            boolean result = mManager.sendMessage(mJson);
            LogUtil.d(TAG, "sendMessage - " + result + " - " + mJson);
        } else
            mManager.startConnect();
    }

    public void clear() {
        check();
        // A later reconnect then resends this empty list rather than the previous subscription.
        mJson = new JsonArray().toString();
        mHandler = null;
        if (mManager.isWsConnected()) {
            boolean result = mManager.sendMessage(mJson);
            LogUtil.d(TAG, "sendMessage - " + result + " - " + mJson);
        }
    }

    public static WebSocketHelper2 get() {
        return Holder.INSTANCE;
    }

    public interface WebSocketHandler {
        void apply(WebSocketResult result);
    }

    private static class Holder {
        /**
         * Created on the first get() call, independently of WebSocketHelper's instance.
         */
        private static final WebSocketHelper2 INSTANCE = new WebSocketHelper2();
    }

    private class MyWsStatusListener extends WsStatusListener {
        @Override
        public void onOpen(Response response) {
            LogUtil.d(TAG, "onOpen");
            boolean result = mManager.sendMessage(mJson);
            LogUtil.d(TAG, "sendMessage - " + result + " - " + mJson);
        }

        @Override
        public void onMessage(String text) {
            LogUtil.d(TAG, "onMessage - " + text);
            // With no handler, which is the state after clear(), incoming messages are logged and
            // otherwise ignored.
            if (mHandler != null) {
                try {
                    final Gson gson = new Gson();
                    WebSocketResult result = gson.fromJson(text, WebSocketResult.class);
                    // Only status 1000 with non-null content reaches the handler, and src carries
                    // the raw message text. Any exception is printed and swallowed so one bad
                    // message does not stop delivery.
                    if (result != null && result.status == 1000 && result.appContentResponse != null) {
                        result.src = text;
                        mHandler.apply(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
