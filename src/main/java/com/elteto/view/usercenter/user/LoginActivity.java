/*
 * Runs the login screen: it enables the login button only while both account and password fields
 * hold text, posts the credentials through DataLayer, and on success stores the returned
 * authorization in App's user model and in shared preferences, posts a LoginEvent on RxBus and
 * finishes. Third-party login goes through UMShareAPI: authListener copies the platform's user
 * data into the static mData map, adds a thirdPartyType code, then onOtherLogin sends it to the
 * server. Register, SMS login and phone binding are started for a result, and onActivityResult
 * closes this screen when one of them returns result code 1001.
 */
package com.elteto.view.usercenter.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.LogUtil;
import com.elteto.common.util.RxBus;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.OtherLoginNetModel;
import com.elteto.view.base.BaseActivity;
import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.view.main.App;
import com.elteto.view.module.MyButton;
import com.elteto.view.module.MyEditText;
import com.elteto.view.module.MyTextView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户登录页面
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    MyTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_account)
    MyEditText etAccount;
    @BindView(R.id.et_password)
    MyEditText etPassword;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.bt_login)
    MyButton btLogin;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.iv_wb)
    ImageView ivWb;
    @BindView(R.id.tv_login_other)
    MyTextView tvLoginOther;

    @BindColor(R.color.textColorGray)
    int textColorGray;
    @BindColor(R.color.white)
    int textColorWhite;
    @BindDrawable(R.drawable.button_dian_circle_gray)
    Drawable drawableButtonGray;
    @BindDrawable(R.drawable.button_dian_circle_blue)
    Drawable drawableButtonBlue;
    @BindDrawable(R.mipmap.password)
    Drawable drawablePasswordGray;
    @BindDrawable(R.mipmap.password_blue)
    Drawable drawablePasswordBlue;
    @BindDrawable(R.mipmap.close_eye)
    Drawable drawableCloseEye;
    @BindDrawable(R.mipmap.open_eye)
    Drawable drawableOpenEye;
    @BindString(R.string.s_user_login)
    String title;
    @BindString(R.string.s_register)
    String register;
    @BindString(R.string.s_text_loading)
    String loading;

    /**
     * Mirrors of the two inputs, written only by the text watchers, so each stays null until its
     * field first changes.
     */
    String account;
    String password;

    /**
     * Shared by every navigation handler; each one overwrites it just before starting an activity.
     */
    Intent it;
    Context mContext;

    UMAuthListener authListener;
    /**
     * Set in authListener.onComplete, read by onOtherLogin and set to null in onDestroy; it is
     * static, so the map stays reachable past this instance until onDestroy runs.
     */
    public static Map<String, String> mData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // On recreation the views are not bound and initConstants is skipped, so no listeners are
        // attached in this branch.
        if(savedInstanceState != null){
            startMain();
        }else{
            // Must run before initConstants, which reads the bound views, colors, drawables and
            // strings.
            ButterKnife.bind(this);
            initConstants();
        }
    }



    void initConstants() {
        mContext = this;
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener((view) -> finish());
        toolbar.inflateMenu(R.menu.menu_webview);
        MenuItem item = toolbar.getMenu().findItem(R.id.action_close);
        // The reused menu's close item loses its icon and shows the register text instead.
        item.setIcon(null);
        item.setTitle(register);
        // The button starts disabled; only the text watchers below make it clickable again.
        btLogin.setClickable(false);
        toolbar.setOnMenuItemClickListener(item2 -> {
            switch (item2.getItemId()) {
                case R.id.action_close:
                    it = new Intent(mContext, RegisterActivity.class);
                    // Request code 0 is shared with the SMS and binding screens; onActivityResult
                    // looks only at resultCode.
                    startActivityForResult(it, 0);
                    break;
                default:
                    break;
            }
            return true;
        });
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button turns blue and clickable only when both fields hold text; for
                // example, typing "a" with password still null leaves it gray and disabled.
                account = s.toString();
                if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
                    btLogin.setTextColor(textColorWhite);
                    btLogin.setBackground(drawableButtonBlue);
                    btLogin.setClickable(true);
                } else {
                    btLogin.setTextColor(textColorGray);
                    btLogin.setBackground(drawableButtonGray);
                    btLogin.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                password = s.toString();
                // With a password but an empty account the button is left as it is; the account
                // watcher has already disabled it in that case.
                if (!TextUtils.isEmpty(password)) {
                    etPassword.setCompoundDrawablesWithIntrinsicBounds(drawablePasswordBlue, null, null, null);
                    ivClear.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(account)) {
                        btLogin.setTextColor(textColorWhite);
                        btLogin.setBackground(drawableButtonBlue);
                        btLogin.setClickable(true);
                    }
                } else {
                    etPassword.setCompoundDrawablesWithIntrinsicBounds(drawablePasswordGray, null, null, null);
                    ivClear.setVisibility(View.GONE);
                    btLogin.setTextColor(textColorGray);
                    btLogin.setBackground(drawableButtonGray);
                    btLogin.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        initAuthListener();
    }


    @OnClick(R.id.iv_clear)
    public void onIvClearClicked() {
        // Emptying the field fires the password watcher, which hides this clear icon and disables
        // the login button.
        etPassword.setText("");
    }

    @OnClick(R.id.iv_eye)
    public void onIvEyeClicked() {
        // Toggles visibility: when the type is 129 it switches to visible-password text and shows
        // the open eye; any other type, including the visible one set here, goes back to 129 with
        // the closed eye.
        int type = etPassword.getInputType();
        if (type == 129) {
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivEye.setImageDrawable(drawableOpenEye);
        } else {
            etPassword.setInputType(129);
            ivEye.setImageDrawable(drawableCloseEye);
        }
    }

    @OnClick(R.id.bt_login)
    public void onBtLoginClicked() {
        // Sends the values held by the watchers, so it sees exactly the last text typed into each
        // field.
        HashMap<String,Object> hm = new HashMap<>();
        hm.put("account",account);
        hm.put("pwd",password);
        // The request is added to mCompositeDisposable on subscribe, and withDialog shows a
        // progress dialog bound to this context while it runs.
        DataLayer.get().getApi().postLogin(hm)
                .compose(DataLayer.applySchedulers())
                .compose(DataLayer.withDialog(mContext))
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(model -> {
                    // The token is kept both in memory and under key "authorization" in the
                    // "chainfor" preferences file.
                    App.getInstance().userModel.setAuthorization(model.appContentResponse);
                    SharePreferencesUtils.saveStringValue2SP(mContext, "chainfor", "authorization", model
                            .appContentResponse);
                    // The event is posted before finish, so subscribers learn of the login while
                    // this screen is closing.
                    RxBus.get().post(new LoginEvent(true));
                    finish();
                }, Throwable::printStackTrace);
    }

    @OnClick(R.id.tv_forget_password)
    public void onTvForgetPasswordClicked() {
        it = new Intent(mContext, ForgetPasswordActivity.class);
        startActivity(it);
    }

    @OnClick(R.id.tv_login_sms)
    public void onTvLoginSmsClicked() {
        it = new Intent(mContext, LoginSmsActivity.class);
        startActivityForResult(it, 0);
    }

    @OnClick(R.id.iv_qq)
    public void onIvQqClicked() {
        // All three platform buttons share one authListener; the SHARE_MEDIA value tells
        // onComplete which keys to add.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
    }

    @OnClick(R.id.iv_wx)
    public void onIvWxClicked() {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
    }

    @OnClick(R.id.iv_wb)
    public void onIvWbClicked() {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, authListener);
    }

    @OnClick(R.id.tv_login_other)
    public void onTvLoginOtherClicked() {

    }

    /**
     * Builds the single callback used by every third-party login button; only onComplete continues
     * the flow, and onError shows a toast with the exception message.
     */
    void initAuthListener(){
        authListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            /**
             * @desc 授权成功的回调
             *
             * @param platform 平台名称
             * @param action 行为序号，开发者用不上
             * @param data 用户资料返回
             */
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                LogUtil.d("login","第三方登录成功了");
                // The SDK's map itself is stored and then changed in place, so the added keys land
                // in the same map the SDK passed in.
                mData = data;
                if(platform.equals(SHARE_MEDIA.WEIXIN)){
                    // WeChat data arrives under "access_token"; it is copied to "accessToken", the
                    // key onOtherLogin reads.
                    mData.put("accessToken",mData.get("access_token"));
                    mData.put("thirdPartyType","1");

                }else if(platform.equals(SHARE_MEDIA.QQ)){
                    mData.put("thirdPartyType","2");

                }else if(platform.equals(SHARE_MEDIA.SINA)){
                    mData.put("thirdPartyType","3");
                    // For Sina, the "uid" value doubles as "openid", so onOtherLogin sends the
                    // same id in both fields.
                    mData.put("openid",data.get("uid"));
                }
                // Called synchronously inside the callback, so mData has already been filled in
                // for the chosen platform.
                onOtherLogin();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                ChainforUtils.toast(mContext, "失败：" + throwable.getMessage());

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        };
    }


    /**
     * 第三方登录校验
     */
    public void onOtherLogin() {
        // The dialog is shown by hand here, unlike onBtLoginClicked; it is cancelled in the
        // binding branch, the error branch and onDestroy, which runs after the success branch
        // calls finish.
        ChainforUtils.showDialog(loading,mContext);
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("userID", mData.get("uid"));
        hm.put("oppenId", mData.get("openid"));
        hm.put("accessToken", mData.get("accessToken"));
        hm.put("thirdPartyType", mData.get("thirdPartyType"));
        hm.put("nickName", mData.get("name"));
        // Phone and validation code are optional: they are sent only when mData holds a non-empty
        // value for them.
        if(!TextUtils.isEmpty(mData.get("phone"))) {
            hm.put("phone", mData.get("phone"));
        }
        if(!TextUtils.isEmpty(mData.get("vlidateCode"))) {
            hm.put("vlidateCode", mData.get("vlidateCode"));
        }
        DataLayer.get().getApi().postOtherLogin(hm)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(model -> {
                    OtherLoginNetModel.AppContentResponseBean bean = model.getAppContentResponse();
                    // A needBinding of 1 sends the user to bind a phone first; any other value
                    // counts as logged in and stores the returned authorization the same way as
                    // password login.
                    if(bean.getNeedBinding() == 1) {
                        ChainforUtils.cancelDialog();
                        it = new Intent(mContext, BindingPhone4OtherLoginActivity.class);
                        startActivityForResult(it,0);
                    }else{
                        App.getInstance().userModel.setAuthorization(bean.getAuthorization());
                        SharePreferencesUtils.saveStringValue2SP(mContext, "chainfor", "authorization", bean.getAuthorization());
                        RxBus.get().post(new LoginEvent(true));
                        finish();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ChainforUtils.cancelDialog();
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards every result to UMShareAPI, which needs it to deliver the third-party auth
        // callbacks to authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // A 1001 result from any screen started here (register, SMS login or phone binding) is
        // treated as a completed login.
        if(resultCode == 1001){
            RxBus.get().post(new LoginEvent(true));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static map so third-party data does not outlive the screen, and closes any
        // dialog left open by onOtherLogin.
        mData= null;
        ChainforUtils.cancelDialog();
    }
}
