/* Stand-in for com.umeng.message.PushAgent of the served Umeng push SDK (com.umeng.sdk:push:4.2.0).
 * The served register() goes to Umeng's push service through the SDK's channel service (a device
 * and network service in a process of its own); under Robolectric it never answers: no device
 * token, no failure, and getRegistrationId() stays empty. This class takes its place (pom.xml
 * leaves the served PushAgent out of target/classes); the rest of the SDK (UMessage,
 * UmengMessageHandler, the callback interfaces) is used as served. register() hands a device token
 * to its callback on the main thread, as the service would: random, made once per install and
 * kept in the app's preferences; getRegistrationId() returns it afterwards. A push reaches the app
 * the way the SDK hands it on: getMessageHandler().handleMessage(context, message). Aliases and
 * enable/disable live on Umeng's server: they report success. */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushAgent {

    private static final String PREFS = "umeng_push";
    private static final String KEY_DEVICE_TOKEN = "device_token";

    private static PushAgent instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private UHandler messageHandler;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /** The served SDK looks up its notification resources there; this stand-in shows no notifications. */
    public void setResourcePackageName(String packageName) {
    }

    public void setMessageHandler(UHandler handler) {
        messageHandler = handler;
    }

    public UHandler getMessageHandler() {
        return messageHandler;
    }

    public void register(IUmengRegisterCallback callback) {
        main.post(() -> {
            SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String token = sp.getString(KEY_DEVICE_TOKEN, null);
            if (token == null) {
                token = (UUID.randomUUID().toString() + UUID.randomUUID().toString()).replace("-", "").substring(0, 44);
                sp.edit().putString(KEY_DEVICE_TOKEN, token).apply();
            }
            if (callback != null) callback.onSuccess(token);
        });
    }

    public String getRegistrationId() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_DEVICE_TOKEN, "");
    }

    public void addAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        main.post(() -> callBack.onMessage(true, ""));
    }

    public void deleteAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        main.post(() -> callBack.onMessage(true, ""));
    }

    public void enable(IUmengCallback callback) {
        main.post(callback::onSuccess);
    }

    public void disable(IUmengCallback callback) {
        main.post(callback::onSuccess);
    }
}
