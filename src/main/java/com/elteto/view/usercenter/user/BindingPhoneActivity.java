/*
 * Lets the signed-in user attach a phone number to the account. Two text watchers copy the phone
 * and code fields into phone and verificationCode and switch the submit and get-code buttons
 * between their active and inactive looks. A valid get-code click starts a countdown on btGetCode
 * and asks the server to send a code, and submit posts the phone and code for checking. Both
 * requests pass through DataLayer.applySchedulers() and their subscriptions go into
 * mCompositeDisposable. A successful check writes the phone into the app-wide user model and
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

import io.reactivex.Observable;

import java.util.HashMap;

public class BindingPhoneActivity extends BaseActivity {
    /**
     * Set to this activity in initConstants, then passed to toasts, dialogs and the countdown.
     */
    Context mContext;

    @BindView(R.id.tv_title)
    MyTextView tvTitle;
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

    @BindView(R.id.bt_submit)
    MyButton btSubmit;
    @BindView(R.id.bt_get_code)
    MyButton btGetCode;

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
    @BindString(R.string.s_binding_phone_title1)
    String title;
    @BindString(R.string.s_verification_code_get)
    String sVerificationCodeGet;
    @BindString(R.string.s_text_request)
    String loading;

    /**
     * Countdown shown on btGetCode. It is null until the first get-code click that passes the
     * length check, is replaced on each later such click, and is cancelled in onDestroy.
     */
    TimeCount timeCount;

    /**
     * Copies of the two input fields, refreshed on every text change. Each stays null until its
     * field is first edited.
     */
    String verificationCode, phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindingphone);
        // A restored instance goes back to the main screen instead of rebuilding this one
        if (null != savedInstanceState)
            startMain();
        else {
            // Binding must come before initConstants, which reads tvTitle, the toolbar, the
            // buttons and the bound strings.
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
            public void onClick(View v) {
                finish();
            }
        });
        // Binding attached click listeners, and setting a click listener makes a view clickable,
        // so both buttons are switched off here, after the bind, until the watchers below see
        // input.
        btSubmit.setClickable(false);
        btGetCode.setClickable(false);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s,
                                      int start, int before, int count) {
                // Runs on every edit, including the empty text set by the clear icon.
                phone = s.toString();
                if (!TextUtils.isEmpty(phone)) {
                    ivClear1.setVisibility(View.VISIBLE);
                    btGetCode.setClickable(true);
                    // Submit turns blue and clickable only when both fields hold text. For
                    // example, typing a phone while the code field is empty leaves submit grey,
                    // and the first code character typed afterwards activates it.
                    if (!TextUtils.isEmpty(verificationCode) && !TextUtils.isEmpty(phone)) {
                        btSubmit.setTextColor(textColorWhite);
                        btSubmit.setBackground(drawableButtonBlue);
                        btSubmit.setClickable(true);
                    }
                } else {
                    // An empty phone disables both buttons and greys submit, whatever the code
                    // field holds.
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
            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s,
                                      int start, int before, int count) {
                // Same rule as the phone watcher, seen from the code field. An empty code greys
                // submit but leaves get-code as it was.
                verificationCode = s.toString();
                if (!TextUtils.isEmpty(verificationCode)) {
                    ivClear2.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(verificationCode) && !TextUtils.isEmpty(phone)) {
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
        // Setting empty text fires the phone watcher, which hides this icon, disables get-code and
        // greys submit.
        etPhone.setText("");
    }

    @OnClick(R.id.iv_clear2)
    public void onIvClear2Clicked() {
        etCode.setText("");
    }

    @OnClick(R.id.bt_submit)
    public void onBtSubmitClicked() {
        // The loading dialog is cancelled here only on error; on success the activity finishes
        // instead.
        ChainforUtils.showDialog(loading, mContext);
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("phone", phone);
        hm.put("code", verificationCode);
        hm.put("type", Contants.VERIFY_PHONE_CODE_BINDING);
        Observable<?> observable = DataLayer.get().getApi()
                .postVerifyPhoneCode(hm)
                .compose(DataLayer.applySchedulers());
        // Adding the disposable to mCompositeDisposable puts the request in the activity's
        // collection of subscriptions, so it can be disposed along with them.
        observable.doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                .subscribe(model -> {
                    // Updates the cached user, so later reads of the user model see the new phone
                    // and hasPhone set to 1.
                    App.getInstance().userModel.getAppContentResponse().setPhone(phone);
                    App.getInstance().userModel.getAppContentResponse().setHasPhone(1);
                    ChainforUtils.toast(mContext, sRequestUpdateSuccess);
                    finish();
                }, throwable -> {
                    // On failure the dialog is closed and the screen stays open, so the user can
                    // correct the input and submit again.
                    throwable.printStackTrace();
                    ChainforUtils.cancelDialog();
                });
    }

    @OnClick(R.id.bt_get_code)
    public void onBtGetCodeClicked() {
        // Only 11-digit phone numbers are accepted
        if (phone.length() != 11)
            ChainforUtils.toast(mContext, sPhoneError);
        else {
            // Any running countdown is cancelled before it is replaced, so only the newest one is
            // tied to btGetCode.
            if (timeCount != null) {
                timeCount.cancel();
            }
            timeCount = new TimeCount(mContext, 60000, 1000, sVerificationCodeGet);
            timeCount.setButton(btGetCode);
            timeCount.start();
            // The countdown starts before the request is sent, so the button is already counting
            // while the request is in flight.
            getCode();
        }
    }

    /**
     * Asks the server to send a code to the current phone. timeCount is always set here because
     * the only caller assigns it first. Success needs no action; the countdown simply keeps
     * running.
     */
    void getCode() {
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("phone", phone);
        hm.put("type", Contants.SEND_PHONE_CODE_BINDING);
        Observable<?> observableSignIn = DataLayer.get().getApi()
                .postSendPhoneCode(hm)
                .compose(DataLayer.applySchedulers());
        observableSignIn.doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                .subscribe(model -> {
                }, throwable -> {
                    // A failed send cancels the countdown and restores the button label and
                    // clickability, so the user can ask again straight away.
                    timeCount.cancel();
                    btGetCode.setText(sVerificationCodeGet);
                    btGetCode.setClickable(true);
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timeCount is null when no get-code click passed the length check; otherwise the
        // countdown is stopped along with the activity.
        if (timeCount != null) timeCount.cancel();
    }
}
