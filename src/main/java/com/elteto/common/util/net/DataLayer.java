/*
 * Holds one process-wide ClientAPI and provides two RxJava transformers: applySchedulers
 * subscribes on the io pool and delivers results on the main thread, and withDialog shows a
 * loading dialog from subscription until termination or disposal.
 */
package com.elteto.common.util.net;

import android.content.Context;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * layer between network and ui, processes messages between data remote API
 */
public final class DataLayer
{

  private final ClientAPI mApi;

  private DataLayer()
  {
    mApi = NetUtils.getApi();
  }

  public static DataLayer get()
  {
    return Hold.dataLayer;
  }

  public ClientAPI getApi()
  {
    return mApi;
  }

  public static <T> ObservableTransformer<T, T> applySchedulers() {
    return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  public static <T> ObservableTransformer<T, T> withDialog(Context context)
  {
    return upstream -> upstream.doOnSubscribe(d -> ChainforUtils.showDialog(context.getString(R.string.s_text_loading), context))
            .doFinally(ChainforUtils::cancelDialog);
  }

  private static final class Hold {
    /**
     * The JVM initializes Hold only on the first get() call, so the API is created lazily and
     * once.
     */
    private static final DataLayer dataLayer = new DataLayer();
  }
}
