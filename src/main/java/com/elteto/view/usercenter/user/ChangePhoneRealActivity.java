/*
 * Lets the user bind a new phone number. Two text watchers copy the phone and code fields into the
 * phone and verificationCode fields. They also show or hide the clear icons and enable the
 * get-code and submit buttons. The get-code button starts a 60-second countdown and asks the
 * server to send a code, and submit posts the phone and code for verification. On success the
 * phone is written into the user model held by App, the result is set to SUCCESS and the activity
 * finishes. Both requests join mCompositeDisposable from BaseActivity, and onDestroy cancels the
 * countdown.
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

public class ChangePhoneRealActivity extends BaseActivity {
    /**
     * Result code passed to setResult only after the server accepts the phone and code, so the
     * caller can tell a completed binding from a back press, which yields RESULT_CANCELED (0).
     */
    public static final int SUCCESS = 1001;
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
    @BindString(R.string.s_bind)
    String sBinding;
    @BindString(R.string.s_new_phone)
    String sNewPhone;
    @BindString(R.string.s_binding_success)
    String sRequestUpdateSuccess;
    @BindString(R.string.s_phone_error)
    String sPhoneError;
    @BindString(R.string.s_verification_code_get)
    String sVerificationCodeGet;
    @BindString(R.string.s_text_request)
    String loading;
    @BindString(R.string.s_binding_phone_title)
    String title;
    /**
     * phone and verificationCode hold the latest text of etPhone and etCode, written by the
     * watchers. They stay null until a field is first edited, and TextUtils.isEmpty treats null as
     * empty.
     */
    Context mContext;
    TimeCount timeCount;
    String phone;
    String verificationCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindingphone);
        // When the activity is being recreated, the views are never bound and BaseActivity's
        // startMain runs instead, so nothing below may touch the bound fields on that path.
        if (savedInstanceState != null) {
            startMain();
        } else {
            // Binding has to come before initConstants, which uses the bound views, colours,
            // drawables and strings straight away.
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
        // Both buttons start non-clickable, and only the watchers below enable them once their
        // fields hold text.
        btSubmit.setClickable(false);
        btGetCode.setClickable(false);
        etPhone.setHint(sNewPhone);
        btSubmit.setText(sBinding);
        // Non-empty phone text shows the clear icon and enables get-code, and submit turns blue
        // only if the code is also non-empty. Clearing the phone greys and disables submit and
        // disables get-code. Typing a phone while the code is empty leaves submit as it was.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phone = s.toString();
                if (!TextUtils.isEmpty(phone)) {
                    ivClear1.setVisibility(View.VISIBLE);
                    btGetCode.setClickable(true);
                    if (!TextUtils.isEmpty(verificationCode) && !TextUtils.isEmpty(phone)) {
                        btSubmit.setTextColor(textColorWhite);
                        btSubmit.setBackground(drawableButtonBlue);
                        btSubmit.setClickable(true);
                    }
                } else {
                    btGetCode.setClickable(false);
                    ivClear1.setVisibility(View.GONE);
                    btSubmit.setTextColor(textColorGray);
                    btSubmit.setBackground(drawableButtonGray);
                    btSubmit.setClickable(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Mirrors the phone watcher: submit is enabled only when both fields are non-empty, and
        // clearing the code greys it. The get-code button is not touched here.
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick(R.id.iv_clear1_phone)
    public void onIvClear1Clicked() {
        // Setting empty text fires the phone watcher, which hides this icon and disables both
        // buttons.
        etPhone.setText("");
    }

    @OnClick(R.id.iv_clear2)
    public void onIvClear2Clicked() {
        etCode.setText("");
    }

    /**
     * Posts the phone, the code and the binding verify type while the loading dialog is shown. On
     * success it updates the cached user in App (phone stored, hasPhone set to 1), shows a toast,
     * sets SUCCESS and finishes. On error it logs the throwable and closes the dialog, so the user
     * can try again.
     */
    @OnClick(R.id.bt_submit)
    public void onBtSubmitClicked() {
        ChainforUtils.showDialog(loading, mContext);
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("phone", phone);
        hm.put("code", verificationCode);
        hm.put("type", Contants.VERIFY_PHONE_CODE_BINDING);
        DataLayer.get().getApi().postVerifyPhoneCode(hm)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(model -> {
                    App.getInstance().userModel.getAppContentResponse().setPhone(phone);
                    App.getInstance().userModel.getAppContentResponse().setHasPhone(1);
                    ChainforUtils.toast(mContext, sRequestUpdateSuccess);
                    setResult(SUCCESS);
                    finish();
                }, throwable -> {
                    throwable.printStackTrace();
                    ChainforUtils.cancelDialog();
                });
    }

    @OnClick(R.id.bt_get_code)
    public void onBtGetCodeClicked() {
        // Only an 11-character phone passes. For example, 10 digits shows sPhoneError and starts
        // neither a countdown nor a request. The button becomes clickable only after the phone
        // watcher has stored non-empty text.
        if (phone.length() != 11) {
            ChainforUtils.toast(mContext, sPhoneError);
        } else {
            // Cancel any running countdown before replacing it, so that two timers never drive
            // btGetCode at once.
            if (timeCount != null) {
                timeCount.cancel();
            }
            // 60000 ms in total with 1000 ms ticks gives a 60-second countdown on btGetCode, which
            // is given sVerificationCodeGet as its label.
            timeCount = new TimeCount(mContext, 60000, 1000, sVerificationCodeGet);
            timeCount.setButton(btGetCode);
            timeCount.start();
            getCode();
        }
    }

    /**
     * Asks the server to send a code to phone, using the binding send type. Success needs no
     * action. On failure the countdown stops, and the button gets its get-code label back and
     * becomes clickable again.
     */
    void getCode() {
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("phone", phone);
        hm.put("type", Contants.SEND_PHONE_CODE_BINDING);
        DataLayer.get().getApi().postSendPhoneCode(hm)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(model -> {

                }, throwable -> {
                    // timeCount is the instance that onBtGetCodeClicked created just before
                    // calling getCode.
                    timeCount.cancel();
                    btGetCode.setText(sVerificationCodeGet);
                    btGetCode.setClickable(true);
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timeCount is null if get-code never passed the length check.
        if (timeCount != null) {
            timeCount.cancel();
        }
    }
}
