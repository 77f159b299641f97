/* Stand-in for Umeng share (com.umeng.socialize), which no registry serves: keeps the app keys the
 * app registers for each platform. No key is sent anywhere: the stand-in makes no network calls. */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {

    /** The keys of one platform. */
    static final class Keys {
        final String appId;
        final String appSecret;
        final String redirectUrl;

        Keys(String appId, String appSecret, String redirectUrl) {
            this.appId = appId;
            this.appSecret = appSecret;
            this.redirectUrl = redirectUrl;
        }
    }

    private static final Map<SHARE_MEDIA, Keys> sKeys = new EnumMap<>(SHARE_MEDIA.class);

    public static synchronized void setWeixin(String appId, String appSecret) {
        Keys keys = new Keys(appId, appSecret, null);
        sKeys.put(SHARE_MEDIA.WEIXIN, keys);
        sKeys.put(SHARE_MEDIA.WEIXIN_CIRCLE, keys);
    }

    public static synchronized void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        sKeys.put(SHARE_MEDIA.SINA, new Keys(appKey, appSecret, redirectUrl));
    }

    public static synchronized void setQQZone(String appId, String appKey) {
        Keys keys = new Keys(appId, appKey, null);
        sKeys.put(SHARE_MEDIA.QQ, keys);
        sKeys.put(SHARE_MEDIA.QZONE, keys);
    }

    public static synchronized void setTwitter(String consumerKey, String consumerSecret) {
        sKeys.put(SHARE_MEDIA.TWITTER, new Keys(consumerKey, consumerSecret, null));
    }

    static synchronized Keys getKeys(SHARE_MEDIA platform) {
        return sKeys.get(platform);
    }
}
