/*
 * Runs the SMS-code login screen and its QQ, WeChat and Weibo login buttons. The phone and code
 * fields drive the enabled state of the two buttons through TextWatchers. "Get code" starts a
 * TimeCount on its button and asks the server to send a code. "Login" posts the phone and code,
 * stores the returned authorization and closes. A third-party login hands the SDK's user map to
 * onOtherLogin, which either logs in directly or opens a phone-binding screen first. Each
 * successful path ends with result code 1001, which is also passed on when a child screen returns
 * it.
 */
package com.elteto.view.usercenter.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import com.elteto.common.Contants;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.LogUtil;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.OtherLoginNetModel;
import com.elteto.view.base.BaseActivity;
import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.view.main.App;
import com.elteto.view.module.MyButton;
import com.elteto.view.module.MyEditText;
import com.elteto.view.module.MyTextView;
import com.elteto.view.module.TimeCount;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Any login that succeeds here, or in a screen started from here that returns 1001, ends with
 * setResult(1001) and finish().
 */
public class LoginSmsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    MyTextView tvTitle;
    @BindView(R.id.tv_protocol1)
    MyTextView tvProtocol1;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_phone)
    MyEditText etPhone;
    @BindView(R.id.et_code)
    MyEditText etCode;
    @BindView(R.id.iv_clear1_phone)
    ImageView ivClear1;
    @BindView(R.id.iv_clear2)
    ImageView ivClear2;
    @BindView(R.id.bt_login)
    MyButton btLogin;
    @BindView(R.id.bt_get_code)
    MyButton btGetCode;

    /**
     * Set in initConstants and used by the listeners, dialogs and intents below.
     */
    Context mContext;
    @BindColor(R.color.textColorGray)
    int textColorGray;
    @BindColor(R.color.empty)
    int textColorEmpty;
    @BindColor(R.color.blue3)
    int textColorBlue;
    @BindColor(R.color.white)
    int textColorWhite;

    @BindDrawable(R.drawable.button_dian_circle_gray)
    Drawable drawableButtonGray;

    @BindDrawable(R.drawable.button_dian_circle_blue)
    Drawable drawableButtonBlue;


    @BindString(R.string.s_register)
    String register;
    @BindString(R.string.s_tv_register_protocol2)
    String sProtocol;
    @BindString(R.string.s_phone_error)
    String sPhoneError;
    @BindString(R.string.s_user_login)
    String title;
    @BindString(R.string.s_verification_code_get)
    String sVerificationCodeGet;
    @BindString(R.string.s_text_request)
    String loading;

    /**
     * Copies of the two input fields, written by the TextWatchers on each change and read when
     * requests are built; they stay null until the field is first edited.
     */
    String phone;
    String verificationCode;
    /**
     * Shared intent field, reused for each child screen this activity starts.
     */
    Intent it;
    /**
     * Holds the current countdown so it can be cancelled on a repeat tap, a failed send or
     * onDestroy.
     */
    TimeCount timeCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_sms);
        // In this branch the views are never bound and initConstants does not run.
        if (savedInstanceState != null) {//异常情况下回到首页
            startMain();
        } else {
            // Binding must come first because initConstants reads every bound view, color and
            // string.
            ButterKnife.bind(this);
            initConstants();
        }
    }

    void initConstants() {
        mContext = this;
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.back);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The menu's close item is reused as a text-only entry: its icon is removed and its title
        // set to the register string.
        toolbar.inflateMenu(R.menu.menu_webview);
        MenuItem item = toolbar.getMenu().findItem(R.id.action_close);
        item.setIcon(null);
        item.setTitle(register);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_close://注册
                        it = new Intent(mContext, RegisterActivity.class);
                        // Request code 0; if the register screen returns 1001, onActivityResult
                        // passes it up and closes this screen too.
                        startActivityForResult(it, 0);
                        break;
                }
                return true;
            }
        });

        // Both buttons start disabled, and the TextWatchers below enable them once the fields have
        // text.
        btLogin.setClickable(false);
        btGetCode.setClickable(false);
        SpannableStringBuilder builder = new SpannableStringBuilder(sProtocol);
        // Only the last ten characters become the clickable link, so sProtocol must be at least
        // ten long or setSpan throws; for a 30-character string the span covers 20 to 30.
        builder.setSpan(new TextClick(), sProtocol.length() - 10, sProtocol.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProtocol1.setText(builder);
        tvProtocol1.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
        tvProtocol1.setHighlightColor(textColorEmpty);//设置点击后的颜色

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With a code already typed, entering any phone enables login; clearing the phone
                // greys and disables login and disables "get code" again.
                phone = s.toString();
                if (!TextUtils.isEmpty(phone)) {
                    ivClear1.setVisibility(View.VISIBLE);
                    btGetCode.setClickable(true);

                    if (!TextUtils.isEmpty(verificationCode) && !TextUtils.isEmpty(phone)) {
                        btLogin.setTextColor(textColorWhite);
                        btLogin.setBackground(drawableButtonBlue);
                        btLogin.setClickable(true);
                    }

                } else {
                    btGetCode.setClickable(false);
                    ivClear1.setVisibility(View.GONE);
                    btLogin.setTextColor(textColorGray);
                    btLogin.setBackground(drawableButtonGray);
                    btLogin.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the phone watcher, mirrored: login turns blue only when both fields
                // have text, and any empty code greys it out.
                verificationCode = s.toString();
                if (!TextUtils.isEmpty(verificationCode)) {
                    ivClear2.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(verificationCode) && !TextUtils.isEmpty(phone)) {
                        btLogin.setTextColor(textColorWhite);
                        btLogin.setBackground(drawableButtonBlue);
                        btLogin.setClickable(true);
                    }
                } else {
                    ivClear2.setVisibility(View.GONE);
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

    @OnClick(R.id.iv_clear1_phone)
    public void onIvClear1Clicked() {
        // Setting empty text fires the phone watcher, which hides this icon and disables both
        // buttons.
        etPhone.setText("");
    }

    @OnClick(R.id.tv_login_account)
    public void onTvLoginAccountClicked() {
        finish();
    }

    @OnClick(R.id.iv_clear2)
    public void onIvClear2Clicked() {
        etCode.setText("");
    }

    @OnClick(R.id.bt_login)
    public void onBtSubmitClicked() {
        // The dialog is cancelled only on error; on success the activity finishes instead.
        ChainforUtils.showDialog(loading, mContext);

        HashMap<String, Object> hm = new HashMap<>();
        hm.put("phone", phone);
        hm.put("code", verificationCode);
        hm.put("type", Contants.VERIFY_PHONE_CODE_LOGIN);

        DataLayer.get().getApi()
                .postVerifyPhoneCode(hm)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(model -> {
                    // The token is kept in memory and also saved under "authorization" in the
                    // "chainfor" preferences.
                    App.getInstance().userModel.setAuthorization(model.appContentResponse);
                    SharePreferencesUtils.saveStringValue2SP(mContext, "chainfor", "authorization", model.appContentResponse);
                    setResult(1001);
                    finish();
                }, throwable -> {
                    // After an error the dialog is closed and the button stays enabled, so the
                    // user can try again.
                    throwable.printStackTrace();
                    ChainforUtils.cancelDialog();
                });
    }


    @OnClick(R.id.bt_get_code)
    public void onBtGetCodeClicked() {
        // Only an exact length of 11 passes; a 10-character entry just shows sPhoneError and
        // starts no countdown and no request.
        if (phone.length() != 11)
            ChainforUtils.toast(mContext, sPhoneError);
        else {
            // The previous countdown is cancelled before a new one replaces it, so only the latest
            // keeps driving the button.
            if (timeCount != null) {
                timeCount.cancel();
            }
            timeCount = new TimeCount(mContext, 60000, 1000, sVerificationCodeGet);
            timeCount.setButton(btGetCode);
            timeCount.start();
            // The countdown starts before the request, so getCode's error handler has to undo it.
            getCode();
        }
    }

    void getCode() {
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("phone", phone);
        hm.put("type", Contants.SEND_PHONE_CODE_LOGIN);

        DataLayer.get().getApi()
                .postSendPhoneCode(hm)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(model -> {

                }, throwable -> {
                    // On a failed send, the countdown stops and the button gets back its label and
                    // clickability, so the user can ask again at once.
                    timeCount.cancel();
                    btGetCode.setText(sVerificationCodeGet);
                    btGetCode.setClickable(true);
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates the button after the screen is gone.
        if (timeCount != null)
            timeCount.cancel();
    }

    /**
     * Link span over the protocol text: a tap opens RegisterProtocolActivity, and it is drawn in
     * blue.
     */
    class TextClick extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            startActivity(new Intent(mContext, RegisterProtocolActivity.class));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(textColorBlue);
            ds.setUnderlineText(false);//去掉下划线
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is forwarded to UMShareAPI, which it needs to complete the authorization
        // started by getPlatformInfo.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);


        // 1001 from the register or binding screen means the user is logged in, so it is passed on
        // and this screen closes.
        if (resultCode == 1001) {
            setResult(resultCode);
            finish();
        }
    }

    @OnClick(R.id.iv_qq)
    public void onIvQqClicked() {
        // All three platform buttons share authListener, which initConstants must have created
        // first.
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


    UMAuthListener authListener;

    void initAuthListener() {
        authListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            /**
             * @desc 授权成功的回调
             * @param platform 平台名称
             * @param action 行为序号，开发者用不上
             * @param data 用户资料返回
             */
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                LogUtil.d("login", "第三方登录成功了");
                // mData points to the SDK's own map, and the added keys are written into that same
                // map.
                mData = data;
                // Each platform gets a thirdPartyType code (WeChat 1, QQ 2, Weibo 3), and its
                // fields are copied to the names onOtherLogin reads: WeChat's access_token becomes
                // accessToken and Weibo's uid becomes openid.
                if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                    mData.put("accessToken", mData.get("access_token"));
                    mData.put("thirdPartyType", "1");
                } else if (platform.equals(SHARE_MEDIA.QQ)) {
                    mData.put("thirdPartyType", "2");
                } else if (platform.equals(SHARE_MEDIA.SINA)) {
                    mData.put("thirdPartyType", "3");
                    mData.put("openid", data.get("uid"));
                }
                onOtherLogin();
            }

            /**
             * @desc 授权失败的回调
             * @param platform 平台名称
             * @param action 行为序号，开发者用不上
             * @param t 错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                ChainforUtils.toast(mContext, "失败：" + t.getMessage());
            }

            /**
             * @desc 授权取消的回调
             * @param platform 平台名称
             * @param action 行为序号，开发者用不上
             */
            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        };
    }

    /**
     * Static, so the last third-party user map is shared by every instance of this class.
     */
    public static Map<String, String> mData;

    public void onOtherLogin() {
        ChainforUtils.showDialog(loading, mContext);
        HashMap<String, Object> hm = new HashMap<>();
        // Missing keys come through as null values; phone and vlidateCode are added only when they
        // are non-empty.
        hm.put("userID", mData.get("uid"));
        hm.put("oppenId", mData.get("openid"));
        hm.put("accessToken", mData.get("accessToken"));
        hm.put("thirdPartyType", mData.get("thirdPartyType"));
        hm.put("nickName", mData.get("name"));
        if (!TextUtils.isEmpty(mData.get("phone")))
            hm.put("phone", mData.get("phone"));
        if (!TextUtils.isEmpty(mData.get("vlidateCode")))
            hm.put("vlidateCode", mData.get("vlidateCode"));

        DataLayer.get().getApi()
                .postOtherLogin(hm)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(model -> {
                    OtherLoginNetModel.AppContentResponseBean bean = model.getAppContentResponse();

                    // The binding screen's 1001 result is handled in onActivityResult. The direct
                    // path stores the authorization like the SMS login and returns 1001 too.
                    if (bean.getNeedBinding() == 1) {//需要绑定手机
                        // The dialog is closed here because this activity stays open under the
                        // binding screen.
                        ChainforUtils.cancelDialog();
                        it = new Intent(mContext, BindingPhone4OtherLoginActivity.class);
                        it.putExtra("from", 1);
                        startActivityForResult(it, 0);
                    } else {
                        App.getInstance().userModel.setAuthorization(bean.getAuthorization());
                        SharePreferencesUtils.saveStringValue2SP(mContext, "chainfor", "authorization", bean.getAuthorization());
                        setResult(1001);
                        finish();
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                    ChainforUtils.cancelDialog();
                });
    }
}
