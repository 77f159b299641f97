package com.elteto.ws;

import com.elteto.common.util.net.NetUtils;

import io.reactivex.ObservableTransformer;

/**
 * Reusable stream transformers.
 */
public class RxTransformers {

    /**
     * Work on the io threads, results on the Android main thread.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return NetUtils.getTransformer();
    }
}
