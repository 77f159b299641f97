/*
 * Checks the JSON status of each response passing through the OkHttp chain. Statuses 1000, 1002030
 * and 1002050 pass on with a rebuilt body. Status 1001 opens the login screen and calls
 * SharePreferencesUtils.logout. Any other status, or an unparsable body, becomes an IOException
 * after a toast.
 */
package com.elteto.common.util.net;

import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.view.main.App;
import com.elteto.view.usercenter.user.LoginActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class HttpResponseStatusInterceptor implements Interceptor
{

  @Override
  public Response intercept(Chain chain) throws IOException
  {
    Request request = chain.request();
    // Failures of the call itself are thrown here, outside the try, so they get no toast.
    Response response = chain.proceed(request);
    try
    {
      String json = response.body().string();
      JSONObject jsonObject = new JSONObject(json);
      int code = jsonObject.getInt("status");
      String message;
      switch (code) {
        case 1000:
        case 1002030:
        case 1002050:
          // string() consumed the original body, so it is rebuilt from the parsed JSON; otherwise
          // later readers would find it empty.
          response = response.newBuilder()
                  .body(ResponseBody.create(MediaType.parse("text/plain"), jsonObject.toString()))
                  .build();
          return response;
        case 1001:
          Intent it = new Intent(App.getInstance(),LoginActivity.class);
          // Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK.
          it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          App.getInstance().startActivity(it);
          SharePreferencesUtils.logout(App.getInstance());
          throw new NetResultException(code, "需要授权");
        default:
          message = jsonObject.getString("msg");
          throw new NetResultException(code, message);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // The NetResultException thrown above lands here too, so its message is shown; the 1001
      // message and empty strings are filtered out and get no toast.
      Observable.just("网络错误，请稍后再试")
              .map(s -> e instanceof NetResultException ? e.getMessage() : s)
              .filter(s -> !"需要授权".equals(s))
              .filter(s -> !s.isEmpty())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(
                      s -> ChainforUtils.mToast(App.getInstance(), s, ContextCompat.getDrawable(App.getInstance(),R.mipmap.wrong)),
                      Throwable::printStackTrace
              );
      // intercept may only throw IOException, so the cause is wrapped; Retrofit then delivers it
      // as the Observable's error.
      throw new IOException(e);
    }
  }
}
