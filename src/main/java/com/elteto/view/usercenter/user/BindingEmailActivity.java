/*
 * Screen that binds an email address to the signed-in user through a send-code then verify-code
 * exchange. Two text watchers copy etPhone and etCode into the fields phone and verificationCode,
 * and switch the submit button between its grey and blue look. The get-code button starts a
 * TimeCount on btGetCode and posts a send request, and submit posts the typed code for
 * verification. A successful verify writes the address into the user model cached by App and
 * closes the screen.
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
import com.elteto.view.base.BaseActivity;
import com.elteto.view.main.App;
import com.elteto.view.module.MyButton;
import com.elteto.view.module.MyEditText;
import com.elteto.view.module.MyTextView;
import com.elteto.view.module.TimeCount;

import java.util.HashMap;

/**
 * 绑定邮箱
 */

public class BindingEmailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    MyTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_phone)
    MyEditText etPhone;
    @BindView(R.id.et_code)
    MyEditText etCode;
    @BindView(R.id.iv_clear1_email)
    ImageView ivClear1;
    @BindView(R.id.iv_clear2)
    ImageView ivClear2;
    @BindView(R.id.bt_submit)
    MyButton btSubmit;
    @BindView(R.id.bt_get_code)
    MyButton btGetCode;
    @BindString(R.string.s_request_update_success)
    String sRequestUpdateSuccess;
    @BindString(R.string.s_verification_code_get)
    String sVerificationCodeGet;
    @BindString(R.string.s_text_request)
    String loading;
    @BindColor(R.color.white)
    int textColorWhite;
    @BindColor(R.color.textColorGray)
    int textColorGray;
    @BindDrawable(R.drawable.button_dian_circle_gray)
    Drawable drawableButtonGray;
    @BindDrawable(R.drawable.button_dian_circle_blue)
    Drawable drawableButtonBlue;
    /**
     * Mirrors etCode's text; both watchers read it to decide whether submit may be enabled, and
     * submit sends it under the key code.
     */
    String verificationCode;
    /**
     * Mirrors etPhone's text; both requests send it under the key mail.
     */
    String phone;
    /**
     * Countdown driving btGetCode; it is replaced on each get-code click and cancelled on a send
     * failure and in onDestroy.
     */
    TimeCount timeCount;
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindingmail);
        // When the activity is recreated from saved state, ButterKnife.bind and initConstants are
        // skipped, so no view fields or watchers are set up and startMain is called instead.
        if (savedInstanceState != null) {
            startMain();
        } else {
            ButterKnife.bind(this);
            initConstants();
        }
    }

    void initConstants() {
        mContext = this;
        tvTitle.setText(getIntent().getStringExtra("title"));
        tvTitle.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Both buttons start disabled. The watchers below make get-code clickable once etPhone
        // holds text, and submit clickable only once etCode also does.
        btSubmit.setClickable(false);
        btGetCode.setClickable(false);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty address enables get-code, but submit is enabled only if a code was
                // typed too. For example, typing into etPhone while etCode is empty leaves submit
                // grey.
                phone = s.toString();
                if (!TextUtils.isEmpty(phone)) {
                    ivClear1.setVisibility(View.VISIBLE);
                    btGetCode.setClickable(true);
                    if (!TextUtils.isEmpty(verificationCode)
                            && !TextUtils.isEmpty(phone)) {
                        btSubmit.setTextColor(textColorWhite);
                        btSubmit.setBackground(drawableButtonBlue);
                        btSubmit.setClickable(true);
                    }
                } else {
                    // Clearing the address disables both buttons and greys submit, even if a code
                    // is still in etCode.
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
                // The etPhone rule applies in mirror: submit turns blue and clickable only when
                // phone is also non-empty, and an empty code greys and disables it.
                verificationCode = s.toString();
                if (!TextUtils.isEmpty(verificationCode)) {
                    ivClear2.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(verificationCode)
                            && !TextUtils.isEmpty(phone)) {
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

    @OnClick(R.id.iv_clear1_email)
    public void onIvClear1Clicked() {
        // The empty text fires the etPhone watcher, which hides this icon and disables both
        // buttons; the same happens for etCode below.
        etPhone.setText("");
    }

    @OnClick(R.id.iv_clear2)
    public void onIvClear2Clicked() {
        etCode.setText("");
    }

    @OnClick(R.id.bt_submit)
    public void onBtSubmitClicked() {
        // The error branch cancels this dialog; the success branch finishes the activity instead.
        ChainforUtils.showDialog(loading, mContext);
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("mail", phone);
        hm.put("code", verificationCode);
        // The type uses the binding constant, paired with SEND_EMAIL_CODE_BINDING in getCode.
        hm.put("type", Contants.VERIFY_MAIL_CODE_BINDING);
        DataLayer.get().getApi().postVerifyMailCode(hm)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(model -> {
                    // Updates the profile cached by App in place with the verified address and
                    // sets hasMail to 1.
                    App.getInstance().userModel.getAppContentResponse().setMail(phone);
                    App.getInstance().userModel.getAppContentResponse().setHasMail(1);
                    ChainforUtils.toast(mContext, sRequestUpdateSuccess);
                    finish();
                }, throwable -> {
                    throwable.printStackTrace();
                    ChainforUtils.cancelDialog();
                });
    }

    @OnClick(R.id.bt_get_code)
    public void onBtGetCodeClicked() {
        // Cancels any running countdown first, so that two timers never drive btGetCode at once.
        if (timeCount != null) {
            timeCount.cancel();
        }
        // The countdown is created and started before the request goes out, with
        // sVerificationCodeGet passed as the button's label.
        timeCount = new TimeCount(mContext, 60000, 1000, sVerificationCodeGet);
        timeCount.setButton(btGetCode);
        timeCount.start();
        getCode();
    }

    void getCode() {
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("mail", phone);
        hm.put("type", Contants.SEND_EMAIL_CODE_BINDING);
        // The success handler is empty because the countdown is already running; only a failure
        // needs handling.
        DataLayer.get().getApi().postSendMailCode(hm)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(model -> {
                }, throwable -> {
                    // On failure the countdown stops, and the button gets its label back and
                    // becomes clickable, so the user can ask for a code again.
                    timeCount.cancel();
                    btGetCode.setText(sVerificationCodeGet);
                    btGetCode.setClickable(true);
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown exists only after a get-code click, hence the null check.
        if (timeCount != null) {
            timeCount.cancel();
        }
    }
}
