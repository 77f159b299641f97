/*
 * Carries a login flag to RxBus subscribers after any login succeeds.
 */
package com.elteto.view.usercenter.user;

/**
 * 不论微信登录、手机登录还是其他登录方式   全部通过Rxbus把数据传递出来
 */
public class LoginEvent {
    public LoginEvent(boolean logged){
        this.logged = logged;
    }
    public boolean logged;
}
