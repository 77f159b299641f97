/*
 * Retrofit service that streams a file download from a full URL given on each call.
 */
package com.elteto.common.util;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RetrofitDownload {

    @Streaming
    @GET
    Call<ResponseBody> downloadRetrofit(@Url String url);

}
