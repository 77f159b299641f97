/* Stand-in for Umeng third-party sign-in (com.umeng.socialize), which no registry serves. There is
 * no platform app to ask, so getPlatformInfo signs in a user of the chosen platform whose ids are
 * derived from the platform and the app key given to PlatformConfig (a fresh access token each
 * time), and deleteOauth just completes; each reports onStart and then its outcome on the main
 * thread. No network. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /**
     * Signs in with {@code platform}. The map holds uid and name, plus what each platform hands
     * out: WeChat openid and access_token, QQ openid and accessToken, Weibo accessToken.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        final String appId = PlatformConfig.getAppId(platform);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
            }
        });
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (appId == null) {
                    listener.onError(platform, ACTION_GET_PROFILE,
                            new IllegalStateException(ShareAction.showWord(platform) + "未配置"));
                    return;
                }
                listener.onComplete(platform, ACTION_GET_PROFILE, userOf(platform, appId));
            }
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
            }
        });
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
            }
        });
    }

    /** Nothing to do: no platform app is started, so no result comes back through the activity. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Nothing to do: this stand-in keeps no activity. */
    public void release() {
    }

    private static Map<String, String> userOf(SHARE_MEDIA platform, String appId) {
        String name = platform.name().toLowerCase(Locale.US);
        String appPart = Integer.toHexString(appId.hashCode());
        String token = UUID.randomUUID().toString().replace("-", "");
        Map<String, String> data = new HashMap<>();
        data.put("uid", name + "_uid_" + appPart);
        data.put("name", ShareAction.showWord(platform) + "用户");
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                data.put("openid", name + "_openid_" + appPart);
                data.put("access_token", token);
                break;
            case QQ:
            case QZONE:
                data.put("openid", name + "_openid_" + appPart);
                data.put("accessToken", token);
                break;
            default:
                data.put("accessToken", token);
                break;
        }
        return data;
    }
}
