/*
 * Lets a user who signed in through a third party attach a phone number by entering it and an SMS
 * code. Two text watchers copy the phone and code fields into the phone and verificationCode
 * fields, and they turn the submit button blue and clickable only while both are non-empty. The
 * get-code button checks for an 11-character number, starts a 60-second countdown on itself and
 * requests a code. Submit posts the third-party identity plus the phone and code, stores the
 * returned authorization and closes with result 1001.
 */
package com.elteto.view.usercenter.user;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.OtherLoginNetModel;
import com.elteto.view.base.BaseActivity;
import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.view.main.App;
import com.elteto.view.module.MyButton;
import com.elteto.view.module.MyEditText;
import com.elteto.view.module.MyTextView;
import com.elteto.view.module.TimeCount;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds a phone number to an account that signed in through a third party. The third-party
 * identity is read from the calling login screen's mData, and a successful bind returns result
 * code 1001 to the caller.
 */
public class BindingPhone4OtherLoginActivity extends BaseActivity {
    @BindColor(R.color.textColorGray)
    int textColorGray;
    @BindColor(R.color.white)
    int textColorWhite;
    @BindDrawable(R.drawable.button_dian_circle_gray)
    Drawable drawableButtonGray;
    @BindDrawable(R.drawable.button_dian_circle_blue)
    Drawable drawableButtonBlue;
    @BindString(R.string.s_request_update_success)
    String sRequestUpdateSuccess;
    @BindString(R.string.s_phone_error)
    String sPhoneError;
    @BindString(R.string.s_binding_phone_title2)
    String title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    MyTextView tvTitle;
    @BindString(R.string.s_verification_code_get)
    String sVerificationCodeGet;
    /**
     * Countdown that drives btGetCode; it is null until the first accepted get-code tap and is
     * replaced on each later one.
     */
    TimeCount timeCount;
    @BindString(R.string.s_text_request)
    String loading;
    @BindView(R.id.et_phone)
    MyEditText etPhone;
    @BindView(R.id.et_code)
    MyEditText etCode;
    @BindView(R.id.iv_clear1_phone)
    ImageView ivClear1;
    @BindView(R.id.iv_clear2)
    ImageView ivClear2;
    @BindView(R.id.bt_submit)
    MyButton btSubmit;
    @BindView(R.id.bt_get_code)
    MyButton btGetCode;
    /**
     * These hold the current text of etCode and etPhone, kept up to date by the watchers in
     * initConstants. Both stay null until their field is first edited, and the submit request
     * sends whatever they hold.
     */
    String verificationCode;
    String phone;
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindingphone_other_login);
        // When restoring from saved state, views are never bound and initConstants never runs;
        // control goes to startMain instead, so no bound field may be used on that path.
        if (savedInstanceState != null) {
            startMain();
        } else {
            // Binding must come before initConstants, which reads tvTitle, toolbar and the other
            // bound fields.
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
            public void onClick(View v) {
                finish();
            }
        });
        // Both buttons start disabled, and only the watchers below re-enable them. This must
        // follow the binding, because setting a click listener on a view makes it clickable again.
        btSubmit.setClickable(false);
        btGetCode.setClickable(false);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty phone enables get-code, and its length is checked only on tap.
                // Submit is enabled here only if a code was already typed: code "1234" then phone
                // "1" enables it at once.
                phone = s.toString();
                if (!TextUtils.isEmpty(phone)) {
                    ivClear1.setVisibility(View.VISIBLE);
                    btGetCode.setClickable(true);
                    if (!TextUtils.isEmpty(verificationCode) && !TextUtils.isEmpty(phone)) {
                        // both phone and code entered: enable submit
                        btSubmit.setTextColor(textColorWhite);
                        btSubmit.setBackground(drawableButtonBlue);
                        btSubmit.setClickable(true);
                    }
                } else {
                    // Clearing the phone disables both buttons and greys submit out, whatever the
                    // code field holds.
                    btGetCode.setClickable(false);
                    ivClear1.setVisibility(View.GONE);
                    btSubmit.setTextColor(textColorGray);
                    btSubmit.setBackground(drawableButtonGray);
                    btSubmit.setClickable(false);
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
                // This mirrors the phone watcher. A code alone never enables submit; only a code
                // with a non-empty phone does. Clearing the code disables submit but leaves
                // get-code as it was.
                verificationCode = s.toString();
                if (!TextUtils.isEmpty(verificationCode)) {
                    ivClear2.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(verificationCode) && !TextUtils.isEmpty(phone)) {
                        // both phone and code entered: enable submit
                        btSubmit.setTextColor(textColorWhite);
                        btSubmit.setBackground(drawableButtonBlue);
                        btSubmit.setClickable(true);
                    }
                } else {
                    ivClear2.setVisibility(View.GONE);
                    btSubmit.setTextColor(textColorGray);
                    btSubmit.setBackground(drawableButtonGray);
                    btSubmit.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.iv_clear1_phone)
    public void onIvClear1Clicked() {
        etPhone.setText("");
    }

    @OnClick(R.id.iv_clear2)
    public void onIvClear2Clicked() {
        etCode.setText("");
    }

    @OnClick(R.id.bt_submit)
    public void onBtSubmitClicked() {
        // The loading dialog is dismissed only in the error branch, because on success the
        // activity finishes.
        ChainforUtils.showDialog(loading, mContext);
        HashMap<String, Object> hm = new HashMap<>();
        // The third-party values come from the mData of the login screen that started this one
        // (from=1: LoginSmsActivity); the request keys are sent exactly as written here.
        Map<String, String> mData = getIntent().getIntExtra("from", 0) == 1 ? LoginSmsActivity.mData : LoginActivity.mData;
        hm.put("userID", mData.get("uid"));
        hm.put("oppenId", mData.get("openid"));
        hm.put("accessToken", mData.get("accessToken"));
        hm.put("thirdPartyType", mData.get("thirdPartyType"));
        hm.put("nickName", mData.get("name"));
        hm.put("phone", phone);
        hm.put("vlidateCode", verificationCode);
        // The request is composed with DataLayer.applySchedulers, and its disposable is handed to
        // mCompositeDisposable as soon as it is subscribed.
        DataLayer.get().getApi().postOtherLogin(hm)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(disposable -> {
                    mCompositeDisposable.add(disposable);
                }).subscribe(model -> {
            OtherLoginNetModel.AppContentResponseBean bean = model.getAppContentResponse();
            // The token is written both to the in-memory user model and to the "chainfor"
            // preferences under "authorization", so later reads from either place see the new
            // session.
            App.getInstance().userModel.setAuthorization(bean.getAuthorization());
            SharePreferencesUtils.saveStringValue2SP(mContext,
                    "chainfor",
                    "authorization",
                    bean.getAuthorization());
            // Result 1001 tells the calling login screen that the bind succeeded. Leaving through
            // the toolbar's finish gives the default cancelled result instead.
            setResult(1001);
            finish();
        }, throwable -> {
            // On failure the screen stays open with its input intact, so the user can submit
            // again.
            throwable.printStackTrace();
            ChainforUtils.cancelDialog();
        });
    }

    @OnClick(R.id.bt_get_code)
    public void onBtGetCodeClicked() {
        // Only the length is checked: exactly 11 characters passes, so a 10-character entry shows
        // sPhoneError and no request is sent.
        if (phone.length() != 11) {
            ChainforUtils.toast(mContext, sPhoneError);
        } else {
            // Cancelling the previous countdown keeps two timers from both updating btGetCode.
            if (timeCount != null) {
                timeCount.cancel();
            }
            // A total of 60000 ms with 1000 ms ticks gives 60 ticks. The countdown starts before
            // the request is sent.
            timeCount = new TimeCount(mContext, 60000L, 1000L, sVerificationCodeGet);
            timeCount.setButton(btGetCode);
            timeCount.start();
            getCode();
        }
    }

    void getCode() {
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("phone", phone);
        // Contants.SEND_PHONE_CODE_LOGIN selects the kind of code, and the phone is sent as typed.
        hm.put("type", Contants.SEND_PHONE_CODE_LOGIN);
        DataLayer.get().getApi().postSendPhoneCode(hm).compose(DataLayer.applySchedulers()).doOnSubscribe(disposable -> {
            mCompositeDisposable.add(disposable);
        }).subscribe(model -> {
        }, throwable -> {
            // A failed send ends the countdown early and restores the button's label and
            // clickability so the user can ask again. Success needs no handling because the
            // countdown is already running.
            timeCount.cancel();
            btGetCode.setText(sVerificationCodeGet);
            btGetCode.setClickable(true);
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown, if one was ever created, so it does not keep running after the
        // screen is gone.
        super.onDestroy();
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

}
