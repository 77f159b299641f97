/*
 * Lets the signed-in user set a password after verifying the phone number held in the app's user
 * model. Three text watchers copy the code and the two password fields into verificationCode,
 * password1 and password2. They enable the submit button only when all three are non-empty.
 * Tapping the get-code button starts a countdown and asks the server to send a code. Submit checks
 * that both passwords match, posts them with the phone and code, marks the user model as having a
 * password and closes the screen. The eye icons switch each password field between hidden and
 * visible text.
 */
package com.elteto.view.usercenter.user;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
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
import com.elteto.model.base.BaseModel;
import com.elteto.view.base.BaseActivity;
import com.elteto.view.main.App;
import com.elteto.view.module.MyButton;
import com.elteto.view.module.MyEditText;
import com.elteto.view.module.MyTextView;
import com.elteto.view.module.TimeCount;

import java.util.HashMap;

/**
 * Description:设置密码
 */
public class SetPasswordActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    MyTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_phone)
    MyTextView tvPhone;
    @BindView(R.id.et_code)
    MyEditText etCode;
    @BindView(R.id.bt_get_code)
    MyButton btGetCode;
    @BindView(R.id.iv_clear_code)
    ImageView ivClearCode;
    @BindView(R.id.iv_clear1_set)
    ImageView ivClear1;
    @BindView(R.id.et_password1)
    MyEditText etPassword1;
    @BindView(R.id.iv_eye1)
    ImageView ivEye1;
    @BindView(R.id.iv_clear2)
    ImageView ivClear2;
    @BindView(R.id.et_password2)
    MyEditText etPassword2;
    @BindView(R.id.iv_eye2)
    ImageView ivEye2;
    @BindView(R.id.bt_submit)
    MyButton btSubmit;
    @BindString(R.string.s_user_info_password)
    String title;
    @BindColor(R.color.textColorGray)
    int textColorGray;
    @BindColor(R.color.white)
    int textColorWhite;
    @BindDrawable(R.mipmap.phone)
    Drawable drawablePhone;
    @BindDrawable(R.mipmap.mail)
    Drawable drawableMail;
    @BindDrawable(R.drawable.button_dian_circle_gray)
    Drawable drawableButtonGray;
    @BindDrawable(R.drawable.button_dian_circle_blue)
    Drawable drawableButtonBlue;
    @BindDrawable(R.mipmap.open_eye)
    Drawable drawableOpenEye;
    @BindDrawable(R.mipmap.close_eye)
    Drawable drawableCloseEye;
    @BindString(R.string.s_verification_code_get)
    String sVerificationCodeGet;
    @BindString(R.string.s_register_password_dif)
    String passwordDif;
    @BindString(R.string.s_request_update_success)
    String sRequestUpdateSuccess;
    @BindString(R.string.s_text_request)
    String loading;
    /**
     * Latest text of the password and code fields, written by the watchers set up in initConstants
     * and read by onBtSubmitClicked; each stays null until its field first changes.
     */
    String password1, password2, verificationCode;
    /**
     * Countdown shown on the get-code button, replaced on each tap and cancelled in onDestroy.
     */
    TimeCount timeCount;
    /**
     * Set to this in initConstants, so it stays null when onCreate returns early.
     */
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        // On a restored instance the screen is not rebuilt: it hands off to startMain and returns
        // before binding, so none of the bound fields are set.
        if (savedInstanceState != null) {
            startMain();
            return;
        }
        // Binding must come before initConstants, which reads the bound views, colors and strings.
        ButterKnife.bind(this);
        initConstants();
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
        // The same stored phone number is sent again by getCode and by the submit request.
        tvPhone.setText(App.getInstance().userModel.getAppContentResponse().getPhone());
        // Submit starts disabled; only the watchers below turn it on.
        btSubmit.setClickable(false);
        btGetCode.setClickable(true);
        // Both fields start with visible text, so the first tap on either eye icon hides the text
        // (see onIvEye1Clicked).
        etPassword1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        etPassword2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // Each watcher stores its field's text and then gates submit. Emptying any field greys out
        // and disables the button. A non-empty change enables it only if the other two stored
        // values are also non-empty. Example: code 1234, password1 abc and an empty password2
        // leave submit off; typing x into password2 turns it on.
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                verificationCode = s.toString();
                if (TextUtils.isEmpty(verificationCode)) {
                    ivClearCode.setVisibility(View.GONE);
                    btSubmit.setTextColor(textColorGray);
                    btSubmit.setBackground(drawableButtonGray);
                    btSubmit.setClickable(false);
                } else {
                    ivClearCode.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(password1) && !TextUtils.isEmpty(password2)) {
                        btSubmit.setTextColor(textColorWhite);
                        btSubmit.setBackground(drawableButtonBlue);
                        btSubmit.setClickable(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same gate as the code watcher, using this field's clear icon.
        etPassword1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                password1 = s.toString();
                if (TextUtils.isEmpty(password1)) {
                    ivClear1.setVisibility(View.GONE);
                    btSubmit.setTextColor(textColorGray);
                    btSubmit.setBackground(drawableButtonGray);
                    btSubmit.setClickable(false);
                } else {
                    ivClear1.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(verificationCode) && !TextUtils.isEmpty(password2)) {
                        btSubmit.setTextColor(textColorWhite);
                        btSubmit.setBackground(drawableButtonBlue);
                        btSubmit.setClickable(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same gate again, for the confirmation field.
        etPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                password2 = s.toString();
                if (TextUtils.isEmpty(password2)) {
                    ivClear2.setVisibility(View.GONE);
                    btSubmit.setTextColor(textColorGray);
                    btSubmit.setBackground(drawableButtonGray);
                    btSubmit.setClickable(false);
                } else {
                    ivClear2.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(verificationCode) && !TextUtils.isEmpty(password1)) {
                        btSubmit.setTextColor(textColorWhite);
                        btSubmit.setBackground(drawableButtonBlue);
                        btSubmit.setClickable(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Setting empty text fires the matching watcher, which hides the clear icon and disables
     * submit.
     */
    @OnClick(R.id.iv_clear_code)
    public void onIvClearCodeClicked() {
        etCode.setText("");
    }

    @OnClick(R.id.iv_clear1_set)
    public void onIvClear1Clicked() {
        etPassword1.setText("");
    }

    @OnClick(R.id.iv_clear2)
    public void onIvClear2Clicked() {
        etPassword2.setText("");
    }

    /**
     * Compares the exact input type. Only hidden-password text is switched to visible. Any other
     * value, including the visible-password type set in initConstants, is switched to hidden. So
     * the first tap hides the text and shows the closed eye, and the second tap shows it again
     * with the open eye.
     */
    @OnClick(R.id.iv_eye1)
    public void onIvEye1Clicked() {
        int inputType = etPassword1.getInputType();
        if (inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            etPassword1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivEye1.setImageDrawable(drawableOpenEye);
        } else {
            etPassword1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivEye1.setImageDrawable(drawableCloseEye);
        }
    }

    /**
     * Same toggle as onIvEye1Clicked, for the confirmation field.
     */
    @OnClick(R.id.iv_eye2)
    public void onIvEye2Clicked() {
        int inputType = etPassword2.getInputType();
        if (inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            etPassword2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivEye2.setImageDrawable(drawableOpenEye);
        } else {
            etPassword2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivEye2.setImageDrawable(drawableCloseEye);
        }
    }

    @OnClick(R.id.bt_submit)
    public void onBtSubmitClicked() {
        // Different entries only produce a toast; the request is sent only when the two strings
        // are equal.
        if (!password1.equals(password2)) {
            ChainforUtils.toast(mContext, passwordDif);
        } else {
            ChainforUtils.showDialog(loading, mContext);
            // The request carries the phone, the entered code, the set-password type constant and
            // both passwords.
            HashMap<String, Object> hm = new HashMap<>();
            hm.put("phone", App.getInstance().userModel.getAppContentResponse().getPhone());
            hm.put("code", verificationCode);
            hm.put("type", Contants.VERIFY_PHONE_CODE_SET_PASSWORD);
            hm.put("pwd", password1);
            hm.put("repwd", password2);
            // The subscription is added to the inherited mCompositeDisposable. On success the user
            // model's password flag is set to 1 before the toast and finish, so later screens see
            // the new state.
            DataLayer.get().getApi()
                    .postVerifyPhoneCode(hm)
                    .compose(DataLayer.applySchedulers())
                    .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                    .subscribe((BaseModel model) -> {
                        App.getInstance().userModel.getAppContentResponse().setHasSetPassword(1);
                        ChainforUtils.toast(mContext, sRequestUpdateSuccess);
                        finish();
                    }, throwable -> {
                        throwable.printStackTrace();
                        ChainforUtils.cancelDialog();
                    });
        }
    }

    /**
     * Each tap restarts the countdown and requests a new code.
     */
    @OnClick(R.id.bt_get_code)
    public void onBtGetCodeClicked() {
        // 60000 ms in 1000 ms steps gives a 60-tick countdown. A new TimeCount replaces the field
        // on each tap, after the previous one is cancelled.
        if (timeCount != null) {
            timeCount.cancel();
        }
        timeCount = new TimeCount(mContext, 60000, 1000, sVerificationCodeGet);
        timeCount.setButton(btGetCode);
        timeCount.start();
        getCode();
    }

    /**
     * Asks the server to send a code to the stored phone. Success needs no action. Failure stops
     * the countdown, restores the button's text and makes it clickable again so the user can
     * retry. timeCount is non-null here because onBtGetCodeClicked sets it before calling this
     * method.
     */
    void getCode() {
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("phone", App.getInstance().userModel.getAppContentResponse().getPhone());
        hm.put("type", Contants.SEND_PHONE_CODE_SET_PASSWORD);
        DataLayer.get().getApi()
                .postSendPhoneCode(hm)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                .subscribe((BaseModel model) -> {
                }, throwable -> {
                    timeCount.cancel();
                    btGetCode.setText(sVerificationCodeGet);
                    btGetCode.setClickable(true);
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the get-code button was never tapped; cancelling stops further ticks on the
        // button once the screen is gone.
        if (timeCount != null) timeCount.cancel();
    }
}
