package com.elteto.common.util.net;

import android.text.TextUtils;

import com.elteto.view.main.App;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the logged-in user's token (saved at login under "authorization") in the
 * "authorization" header of every API request. Guests send none.
 */
public class HttpRequestHeaderInterceptor implements Interceptor {

    private static final String HEADER_AUTHORIZATION = "authorization";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        App app = App.getInstance();
        String authorization = app == null || app.userModel == null ? null : app.userModel.getAuthorization();
        if (!TextUtils.isEmpty(authorization)) {
            request = request.newBuilder().header(HEADER_AUTHORIZATION, authorization).build();
        }
        return chain.proceed(request);
    }
}
