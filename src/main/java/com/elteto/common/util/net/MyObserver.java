/*
 * Base RxJava observer for network calls whose emitted value is a BaseModel. onNext reads the
 * model's status and sends success-like statuses to the subclass's onSuccess. It sends the relogin
 * status to LoginActivity and ends the session. Any other status is turned into a
 * NetResultException and routed through onError. onError picks a toast message from the exception
 * type and dismisses the ChainforUtils dialog, as onComplete also does, and the Disposable from
 * onSubscribe is kept so cancel can stop the stream.
 */
package com.elteto.common.util.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.res.ResourcesCompat;

import com.elteto.R;
import com.elteto.common.Contants;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.LogUtil;
import com.elteto.model.base.BaseModel;
import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.view.usercenter.user.LoginActivity;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 描述 : 自定义观察者，对应用了自定义code的响应结果进行拦截处理
 */

public abstract class MyObserver<T> implements Observer<T> {
    private String TAG = MyObserver.class.getSimpleName();
    private Context mContext;
    private String mDialogContent;
    private ReConnect reConnect;

    interface ReConnect {
        void reConnect();
    }

    /**
     * The context must be non-null: onError reads its resources for the toast icon, and onNext
     * starts LoginActivity from it.
     */
    protected MyObserver(Context context, String dialogContent ) {
        this.mContext = context;
        mDialogContent = dialogContent;
    }


    @Override
    public void onError(@NonNull Throwable e) {
        LogUtil.e(TAG, "onError:" + e.getMessage());
        e.printStackTrace();
        boolean show = true;
        // This default text is kept for connection failures, HTTP errors and every
        // NetResultException code except ERROR_SERVER_BAD.
        String msg = "网络错误，请稍后再试";
        if (e instanceof UnknownHostException
                || e instanceof SocketTimeoutException
                || e instanceof ConnectException) {

        } else if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            if (exception.code() == 502) {
                if (reConnect != null) {

                }
            }
        } else if (e instanceof NetResultException) {
            NetResultException resultException = (NetResultException) e;
            int code = resultException.getErrCode();
            switch (code) {
                case NetResultException.ERROR_NO_NET:
                    break;
                case NetResultException.ERROR_LOGIN_SFAIL:
                    break;
                case NetResultException.ERROR_SERVER_BAD:
                    // Only this code replaces the default with the exception's own message, which
                    // is how server text passed on by onNext reaches the toast.
                    msg = resultException.getMessage();
                    break;
            }
        }
        // While Contants.LOAD_CACHE is true, nothing is shown and the dialog is not cancelled
        // here.
        if (show && !Contants.LOAD_CACHE) {
            ChainforUtils.mToast(mContext, msg, ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.wrong, null));
            ChainforUtils.cancelDialog();
        }
    }

    @Override
    public void onComplete() {
        ChainforUtils.cancelDialog();
    }

    @Override
    public void onNext(@NonNull T t) {
        // Delivery is skipped when the context is a destroyed Activity; any other context passes
        // this check.
        if (!(mContext instanceof Activity) || !((Activity) mContext).isDestroyed()) {
            // T must be a BaseModel subtype, or this cast throws.
            BaseModel baseModel = (BaseModel) t;

            if (baseModel.status == NetResultException.ERROR_NO) {
                // 数据解析完成
                onSuccess(t);
            } else if (baseModel.status == NetResultException.ERROR_RELOGIN) {//重新登录
                // onSuccess is not called for this status; the login screen opens and the stored
                // session is cleared.
                Intent it = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(it);
                SharePreferencesUtils.logout(mContext);
            }else if (baseModel.status == NetResultException.ERROR_UNBINDING_PHONE_MAIL) { //手机和邮箱都没有绑定
                   onSuccess(t);
            }else if (baseModel.status == NetResultException.ERROR_PROJECT_SURVEY_NO_CONTENT) { //项目动态图文没有内容
                onSuccess(t);
            }else {//意外错误
                // Any other status, e.g. 1002 (ERROR_LOGIN_SFAIL), becomes code 1003 carrying the
                // model's msg, so onError toasts that msg.
                onError(new NetResultException(NetResultException.ERROR_SERVER_BAD, ((BaseModel) t).msg));
            }
        }
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        this.d = d;
    }

    private Disposable d;

    /**
     * This does nothing before onSubscribe or after disposal, so repeated calls have no further
     * effect.
     */
    public void cancel() {
        if (d != null && !d.isDisposed()) {
            d.dispose();
        }
    }

    /**
     * Receives the model for statuses 1000, 1002030 and 1002050.
     */
    public abstract void onSuccess(T t);

    public void setReConnect(ReConnect reConnect) {
        this.reConnect = reConnect;
    }
}
