package com.elteto.common.util.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * HTTP client for file downloads (APK updates, white papers). It has no cache and no
 * interceptors, so a large body streams straight through, and it trusts the same bundled
 * certificate as the API client.
 */
public class NetUtilsDownload {

    public static OkHttpClient getDownLoadClient() {
        return Holder.CLIENT;
    }

    private static final class Holder {
        private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .sslSocketFactory(NetUtils.setCertificates(NetUtils.getIs()))
                .build();
    }
}
