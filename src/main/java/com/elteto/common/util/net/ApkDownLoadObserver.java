/*
 * Base RxJava observer for an APK download: on subscribe it checks connectivity and either
 * disposes at once or opens a progress dialog, and cancel or an error closes that dialog. The
 * Disposable saved in onSubscribe is what cancel later disposes.
 */
package com.elteto.common.util.net;

import android.content.Context;

import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.DownLoadApkDialogUtils;
import com.elteto.common.util.LogUtil;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class ApkDownLoadObserver<T> implements Observer<T> {

    private String TAG = ApkDownLoadObserver.class.getSimpleName();
    private Context context;
    private boolean isShowLoadDialog = true;
    private boolean isCancelDialog = false;
    private String versionText = "";
    private int progressMax = 0;

    protected ApkDownLoadObserver(Context context, boolean isShowLoadDialog, boolean isCancelDialog, String versionText,int progressMax) {
        this.context = context;
        this.isShowLoadDialog = isShowLoadDialog;
        this.isCancelDialog = isCancelDialog;
        this.versionText = versionText;
        this.progressMax = progressMax;
    }

    /**
     * Null until onSubscribe runs; cancel reads it.
     */
    private Disposable d;

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        LogUtil.e(TAG, "onSubscribe()");
        this.d = d;
        // With no network the subscription is disposed at once and no dialog is shown.
        if (!ChainforUtils.ifConnectNet(context)) {
            d.dispose();
        } else {
            if (isShowLoadDialog) {
                DownLoadApkDialogUtils.showDownloadProgress(context,versionText,isCancelDialog,progressMax);
                // Progress text starts at 0M/0M before any bytes arrive.
                DownLoadApkDialogUtils.updateDownloadText("0M/0M");
            }
        }
    }

    public void cancel() {
        LogUtil.e(TAG, "cancel()");
        DownLoadApkDialogUtils.dismissProgressDialog();
        // The null and isDisposed check lets cancel run before onSubscribe or after disposal.
        if (d != null && !d.isDisposed()) {
            d.dispose();
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        LogUtil.e(TAG, "onError():" + e.getMessage());
        e.printStackTrace();
        // Closes the dialog so an error does not leave it open.
        DownLoadApkDialogUtils.dismissProgressDialog();
    }

    @Override
    public void onNext(@NonNull T t) {
        LogUtil.e(TAG, "onNext()");
    }

    @Override
    public void onComplete() {
        LogUtil.e(TAG, "onComplete()");
    }
}
