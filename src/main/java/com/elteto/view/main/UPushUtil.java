/*
 * Wraps the push SDK. init configures it with the build's channel, installs a message handler,
 * registers the device and sends the returned device token to the server, then adds the alias. The
 * alias is the signed-in user's id read from App.getInstance().userModel, so addAlias and
 * removeAlias act only once that model holds a positive id. Incoming messages whose extras carry
 * notificationType and newid become a local notification through NotificationHelper, and tapping
 * it opens an article or flash-news detail screen. enable and disable turn delivery on and off.
 */
package com.elteto.view.main;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.elteto.common.util.net.DataLayer;
import com.elteto.view.flash.FlashDetailActivity;
import com.elteto.view.information.ArticleDetailActivity;
import com.elteto.ws.L;
import com.meituan.android.walle.WalleChannelReader;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

public class UPushUtil {

    private static final String APP_KEY;
    private static final String SECRET;

    private static final String TAG = "PUSH";
    private static final String ALIAS_TYPE = "chainfor";
    /**
     * This is a plain %s pattern, so the alias sent is the uid string unchanged, for example "42",
     * always paired with ALIAS_TYPE.
     */
    private static final String ALIAS_FORMAT = "%s";

    private static UmengMessageHandler messageHandler;

    static {
        APP_KEY = "YOUR_UMENG_APP_KEY";
        SECRET = "YOUR_UMENG_MESSAGE_SECRET";
    }

    /**
     * Returns the user id as a string when the model, its profile and a positive id are all
     * present; for example, id 42 gives "42". Otherwise it returns null, which makes addAlias and
     * removeAlias do nothing.
     */
    public static String getAlias() {
        return App.getInstance().userModel != null
                && App.getInstance().userModel.getAppContentResponse() != null
                && App.getInstance().userModel.getAppContentResponse().getId() > 0 ?
                App.getInstance().userModel.getAppContentResponse().getId() + "" : null;
    }

    public static void init() {
        // The channel name read by WalleChannelReader is logged and passed to UMConfigure.init
        // together with the key and secret.
        String channel = WalleChannelReader.getChannel(App.getInstance());
        L.d(TAG, "channel - " + channel);
        UMConfigure.init(App.getInstance(), APP_KEY, channel, UMConfigure.DEVICE_TYPE_PHONE, SECRET);
        UMConfigure.setLogEnabled(false);

        PushAgent mPushAgent = PushAgent.getInstance(App.getInstance());
        mPushAgent.setResourcePackageName("com.elteto");

        // 消息处理
        initMessageHandler();
        // The handler is built and set before register, so it is in place before registration
        // starts.
        mPushAgent.setMessageHandler(messageHandler);

        // 注册推送服务
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                // Each successful registration posts the token to the server. A failure is only
                // logged.
                L.i(TAG, "onSuccess - " + deviceToken);
                postDeviceToken2Server(deviceToken);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                L.e(TAG, "onFailure - " + errorCode + " - " + errorMessage);
            }
        });

        // 添加别名
        addAlias();
    }

    /**
     * 添加别名
     */
    public static void addAlias() {
        String alias = getAlias();
        if (alias != null) {
            addAlias(alias);
        }
    }

    /**
     * 添加别名
     */
    public static void addAlias(String uid) {
        L.v(TAG, "addAlias - " + uid);
        PushAgent mPushAgent = PushAgent.getInstance(App.getInstance());
        // The result callback logs success and failure alike at error level, and nothing is
        // retried.
        mPushAgent.addAlias(String.format(ALIAS_FORMAT, uid), ALIAS_TYPE, (isSuccess, message) ->
                L.e(TAG, "addAlias - " + isSuccess + " - " + message));
    }

    /**
     * 移除别名
     */
    public static void removeAlias() {
        String alias = getAlias();
        if (alias != null) {
            removeAlias(alias);
        }
    }

    /**
     * 移除别名
     */
    public static void removeAlias(String uid) {
        L.v(TAG, "removeAlias - " + uid);
        PushAgent mPushAgent = PushAgent.getInstance(App.getInstance());
        mPushAgent.deleteAlias(String.format(ALIAS_FORMAT, uid), ALIAS_TYPE, (isSuccess, message) ->
                L.e(TAG, "removeAlias - " + isSuccess + " - " + message));
    }

    private static void initMessageHandler(){
        messageHandler = new UmengMessageHandler() {
            // Does not call the superclass method. A notification appears here only when the
            // extras hold both notificationType and newid; any other message is just logged.
            @Override
            public void handleMessage(Context context, UMessage uMessage) {

                L.v(TAG, "title - " + uMessage.title);
                L.v(TAG, "text - " + uMessage.text);
                L.v(TAG, "extra - " + uMessage.extra);

                if(uMessage.extra != null){
                    if(uMessage.extra.get("notificationType") != null
                            && uMessage.extra.get("newid") != null){

                        handlerNotice(context,uMessage);
                    }
                }
            }
        };

    }

    private static void handlerNotice(Context context,UMessage msg){
        // Both extras must be decimal integers. A non-numeric value throws NumberFormatException
        // from here.
        int type = Integer.parseInt(msg.extra.get("notificationType"));
        int id = Integer.parseInt(msg.extra.get("newid"));
        PendingIntent intent;
        // Type 1 opens ArticleDetailActivity and type 2 opens FlashDetailActivity, each with the
        // id passed as the "id" extra. Any other type leaves intent null, and no notification is
        // posted.
        switch (type){
            case 1://文章详情
                // Request code 0 with FLAG_UPDATE_CURRENT means a pending intent for the same
                // activity is reused, with its extras replaced by the newest id.
                intent = PendingIntent.getActivity(context,0,
                        new Intent(context, ArticleDetailActivity.class)
                                .putExtra("id",id),
                        PendingIntent.FLAG_UPDATE_CURRENT);
                break;
            case 2://快讯详情
                intent = PendingIntent.getActivity(context,0,
                        new Intent(context,FlashDetailActivity.class)
                                .putExtra("id",id),
                        PendingIntent.FLAG_UPDATE_CURRENT);
                break;
            default:
                intent = null;
                break;
        }

        if(intent != null){
            NotificationHelper.notify(context,
                    msg.title,
                    msg.text,
                    msg.ticker,
                    intent);
        }
    }


    private static void postDeviceToken2Server(String deviceToken) {
        // The response is ignored. A failed upload is only printed, with no retry.
        DataLayer.get().getApi().postRegisterDeviceToken(deviceToken)
                .compose(DataLayer.applySchedulers())
                .subscribe(rep->{
                    //nothing
                },Throwable::printStackTrace);
    }

    public static void disable() {
        PushAgent pushAgent = PushAgent.getInstance(App.getInstance());
        // Both callbacks are empty, so whether disabling worked is never reported to the caller.
        pushAgent.disable(new IUmengCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });
    }

    public static void enable() {
        PushAgent pushAgent = PushAgent.getInstance(App.getInstance());
        // As in disable, the outcome of enabling is ignored.
        pushAgent.enable(new IUmengCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });
    }
}
