/* Stand-in for Umeng share (com.umeng.socialize), which no registry serves: keeps the app id the
 * app registers for each platform (the sign-in stand-in derives its users from it). Secrets and
 * redirect URLs would go to the platforms' servers; this stand-in makes no network calls, so it
 * keeps none of them. */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {

    private static final Map<SHARE_MEDIA, String> sAppIds = new EnumMap<>(SHARE_MEDIA.class);

    public static synchronized void setWeixin(String appId, String appSecret) {
        sAppIds.put(SHARE_MEDIA.WEIXIN, appId);
        sAppIds.put(SHARE_MEDIA.WEIXIN_CIRCLE, appId);
    }

    public static synchronized void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        sAppIds.put(SHARE_MEDIA.SINA, appKey);
    }

    public static synchronized void setQQZone(String appId, String appKey) {
        sAppIds.put(SHARE_MEDIA.QQ, appId);
        sAppIds.put(SHARE_MEDIA.QZONE, appId);
    }

    public static synchronized void setTwitter(String consumerKey, String consumerSecret) {
        sAppIds.put(SHARE_MEDIA.TWITTER, consumerKey);
    }

    /** The app id registered for the platform, or null. */
    static synchronized String getAppId(SHARE_MEDIA platform) {
        return sAppIds.get(platform);
    }
}
