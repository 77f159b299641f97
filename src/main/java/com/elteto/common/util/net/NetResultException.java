/*
 * Unchecked exception that carries an integer error code beside its message. Its constants are the
 * status codes that MyObserver compares with BaseModel.status and switches on in onError.
 */
package com.elteto.common.util.net;

/**
 * 描述 : 网络请求结果异常，携带错误码
 */


public class NetResultException extends RuntimeException {
    /**
     * 数据解析成功
     */
    public static final int ERROR_NO = 1000;
    public static final int ERROR_LOGIN_SFAIL = 1002;
    /**
     * 重新登录
     */
    public static final int ERROR_RELOGIN = 1001;
    /**
     * 网络错误
     */
    public static final int ERROR_NO_NET = 1004;
    /**
     * http请求服务器异常
     */
    public static final int ERROR_SERVER_BAD = 1003;
    //手机和邮箱都没有绑定
    public static final int ERROR_UNBINDING_PHONE_MAIL = 1002030;
    /*
     *项目动态图文没有内容
     */
    public static final int ERROR_PROJECT_SURVEY_NO_CONTENT = 1002050;
    private int errCode;

    /**
     * getMessage returns msg, which MyObserver shows for ERROR_SERVER_BAD.
     */
    public NetResultException(int code, String msg) {
        super(msg);
        errCode = code;
    }

    /**
     * Falls back to a fixed message when none is given.
     */
    public NetResultException(int code) {
        this(code, "unknow error");
    }

    public int getErrCode() {
        return errCode;
    }
}
