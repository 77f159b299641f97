/*
 * Keeps process-wide state for the app: a static instance set in onCreate, shared models, a list
 * of registered activities, and an OSS client built on demand and held through a soft reference.
 * onCreate starts the WebView, image, push, share and analytics SDKs and then loads the
 * configuration model. setOss builds its client from that model, so getOss must not be called
 * before onCreate has run. exit finishes every registered activity and then resets the shared
 * state, so the next getOss call builds a new client.
 */
package com.elteto.view.main;

import android.app.Activity;
import android.app.Application;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.elteto.common.Contants;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.LogUtil;
import com.elteto.model.AppActivityNetModel;
import com.elteto.model.ConfigureNetModel;
import com.elteto.model.UserModel;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.PlatformConfig;

import java.lang.ref.SoftReference;
import java.util.LinkedList;
import java.util.List;

public class App extends Application {
    private final String TAG = "App";
    public AppActivityNetModel.AppContentResponseBean appActivities;
    public ConfigureNetModel configureNetModel;
    public UserModel userModel;
    private static App instance;
    private List<Activity> mList = new LinkedList<>();
    /**
     * Held softly so the GC may reclaim the client under memory pressure; getOss builds it again
     * when needed.
     */
    private SoftReference<OSS> oss;

    public OSS getOss() {
        // the soft reference may have been cleared by the GC
        if (oss == null || oss.get() == null) {
            setOss();
        }
        return oss.get();
    }

    /**
     * Builds a client for the endpoint and access key pair in the configuration response, with
     * 15-second timeouts, at most 5 concurrent requests and 2 retries per error. It replaces any
     * earlier reference and needs configureNetModel to have been set in onCreate.
     */
    public void setOss() {
        ConfigureNetModel.AppContentResponseBean bean = configureNetModel.getAppContentResponse();
        String endpoint = bean.getAliyunEndPoint();
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(bean.getAliyunAccessKeyId(), bean.getAliyunAccessKeySecret(), "");
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // connection timeout 15s
        conf.setSocketTimeout(15 * 1000); // socket timeout 15s
        conf.setMaxConcurrentRequest(5); // max concurrent requests 5
        conf.setMaxErrorRetry(2); // max error retries 2
        OSS client = new OSSClient(this, endpoint, credentialProvider, conf);
        oss = new SoftReference<>(client);
    }


    /**
     * On create.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Stored statically so getInstance can reach it from anywhere; getInstance returns null
        // until this line has run.
        instance = (App) getApplicationContext();
        QbSdk.initX5Environment(this,null);//x5内核初始化
        ChainforUtils.initPicasso(instance);
        LogUtil.setDebugMode(false);
        UPushUtil.init();
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
//微信 appid appsecret
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET","https://api.weibo.com/oauth2/default.html");
//新浪微博 appkey appsecret
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
// QQ和Qzone appid appkey
        PlatformConfig.setTwitter("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET");
// Twitter appid appsecret
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // Lets the analytics SDK record uncaught exceptions.
        MobclickAgent.setCatchUncaughtExceptions(true);
        // Loaded last; setOss reads its app content response.
        configureNetModel = ConfigureNetModel.get();
    }

    /**
     * get application instance
     *
     * @return return application instance
     */
    public static App getInstance() {
        return instance;
    }

    /**
     * add activity
     * @param activity add the activity to controller
     */
    public void addActivity(Activity activity) {
        // Activities stay strongly referenced until exit clears the list. Nothing checks for
        // duplicates, so the same activity can be added twice.
        mList.add(activity);
    }

    /**
     * exit activity
     */
    public void exit() {
        // Finish is requested in insertion order, and null entries are skipped.
        for (Activity activity : mList) {
            if (activity != null) {
                activity.finish();
            }
        }
        mList.clear();
        clearConstants();
    }

    /**
     * Drops the user model and the OSS client, so the next getOss builds a fresh client from
     * configureNetModel, which is kept. It also resets the cache flag.
     */
    public void clearConstants() {
        userModel = null;
        oss = null;
        Contants.LOAD_CACHE = false;
    }
}
