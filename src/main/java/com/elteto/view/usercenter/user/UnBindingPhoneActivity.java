/*
 * Lets the signed-in user unlink the phone number held in the shared App user model by confirming
 * an SMS verification code. Setup shows a masked, read-only copy of the stored number and enables
 * submit only while the code field has text. The get-code button starts a countdown on btGetCode
 * and asks the server to send an unbinding code; if that request fails, the countdown is rolled
 * back. Submit posts phone, code and type. On success it clears the phone in the shared model,
 * sets result 1001 and finishes. Both requests register their subscriptions in
 * mCompositeDisposable from BaseActivity.
 */
package com.elteto.view.usercenter.user;

import android.content.Context;
import android.content.Intent;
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
import com.elteto.model.AppContentResponseModel;
import com.elteto.model.base.BaseModel;
import com.elteto.view.base.BaseActivity;
import com.elteto.view.main.App;
import com.elteto.view.module.MyButton;
import com.elteto.view.module.MyEditText;
import com.elteto.view.module.MyTextView;
import com.elteto.view.module.TimeCount;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class UnBindingPhoneActivity extends BaseActivity {

    @BindView(R.id.et_code)
    MyEditText etCode;
    @BindView(R.id.iv_clear2)
    ImageView ivClear2;
    @BindView(R.id.bt_submit)
    MyButton btSubmit;
    @BindColor(R.color.textColorGray)
    int textColorGray;
    @BindColor(R.color.white)
    int textColorWhite;
    @BindDrawable(R.drawable.button_dian_circle_gray)
    Drawable drawableButtonGray;
    @BindDrawable(R.drawable.button_dian_circle_blue)
    Drawable drawableButtonBlue;
    @BindString(R.string.s_unbinding_success)
    String sRequestUpdateSuccess;
    @BindString(R.string.s_unbinding_phone_title)
    String title;
    @BindString(R.string.s_unbinding_phone_sb)
    String sSubmit;
    @BindView(R.id.bt_get_code)
    MyButton btGetCode;
    @BindView(R.id.et_phone)
    MyEditText etPhone;
    @BindString(R.string.s_verification_code_get)
    String sVerificationCodeGet;
    @BindString(R.string.s_text_request)
    String loading;

    Context mContext;
    /**
     * Read once in initConstants from the shared user model; both requests send this full number,
     * while etPhone shows only a masked copy.
     */
    String phone;
    /**
     * Mirrors etCode's text and is updated on every change; it stays null until the first edit,
     * which is also when submit first becomes clickable.
     */
    String verificationCode;
    /**
     * Null until the first get-code tap; each tap replaces it with a new countdown.
     */
    TimeCount timeCount;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    MyTextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindingphone);
        // On a restore with saved state, ButterKnife.bind and initConstants never run, so every
        // bound field stays null; startMain is called instead.
        if (savedInstanceState != null) {
            startMain();
        } else {
            ButterKnife.bind(this);
            initConstants();
        }
    }

    void initConstants() {
        mContext = this;
        phone = App.getInstance().userModel.getAppContentResponse().getPhone();

        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        btSubmit.setText(sSubmit);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Submit starts unclickable because the code field is empty; the TextWatcher below is the
        // only place that enables it.
        btSubmit.setClickable(false);
        btGetCode.setClickable(true);
        // The phone field can't take focus, so the user can't edit the number being unbound.
        etPhone.setFocusable(false);
        etPhone.setFocusableInTouchMode(false);
        String phone = App.getInstance().userModel.getAppContentResponse().getPhone();
        // Mask the four digits after the first three
        etPhone.setText(phone.substring(0, 3) + "****" + phone.substring(7));
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including setText("") from the clear icon, so clearing also
                // greys out and disables submit.
                verificationCode = s.toString();
                // Any non-empty text counts, with no length or format check, and it turns submit
                // blue with white text, makes it clickable and shows the clear icon.
                if (!TextUtils.isEmpty(verificationCode)) {
                    ivClear2.setVisibility(View.VISIBLE);
                    btSubmit.setTextColor(textColorWhite);
                    btSubmit.setBackground(drawableButtonBlue);
                    btSubmit.setClickable(true);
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

    @OnClick(R.id.iv_clear2)
    public void onIvClear2Clicked() {
        // Goes through the TextWatcher, which hides this icon and disables submit again.
        etCode.setText("");
    }

    @OnClick(R.id.bt_submit)
    public void onBtSubmitClicked() {
        // The error handler cancels this dialog; the success handler finishes the activity
        // instead.
        ChainforUtils.showDialog(loading, mContext);

        HashMap<String, Object> hm = new HashMap<>();
        hm.put("phone", phone);
        hm.put("code", verificationCode);
        // The type constant tells the server which verification this is; getCode sends
        // SEND_PHONE_CODE_UNBINDING for the matching send step.
        hm.put("type", Contants.VERIFY_PHONE_CODE_UNBINDING);
        // The subscription is added to BaseActivity's mCompositeDisposable as soon as it is
        // subscribed.
        DataLayer.get().getApi().postVerifyPhoneCode(hm).compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new Consumer<BaseModel>() {
                               @Override
                               public void accept(BaseModel models) {
                                   // The response body is not inspected; any successful emission
                                   // clears the phone and sets hasPhone to 0 in the shared model
                                   // that other screens read.
                                   App.getInstance().userModel.getAppContentResponse().setPhone("");
                                   App.getInstance().userModel.getAppContentResponse().setHasPhone(0);
                                   ChainforUtils.toast(mContext, sRequestUpdateSuccess);
                                   // 1001 is the same code that onActivityResult here treats as a
                                   // signal to close.
                                   setResult(1001);
                                   finish();
                               }
                           },
                        throwable -> {
                            throwable.printStackTrace();
                            ChainforUtils.cancelDialog();
                        });
    }

    @OnClick(R.id.bt_get_code)
    public void onBtGetCodeClicked() {
        // Cancelling the old countdown first keeps two timers from driving btGetCode at once on
        // repeated taps.
        if (timeCount != null) {
            timeCount.cancel();
        }
        // A fresh TimeCount gets this context, 60000, 1000 and the label to restore, then owns
        // btGetCode through setButton.
        timeCount = new TimeCount(mContext, 60000, 1000, sVerificationCodeGet);
        timeCount.setButton(btGetCode);
        timeCount.start();
        // The countdown starts before the request returns, so the failure handler in getCode must
        // undo it.
        getCode();
    }

    void getCode() {
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("phone", phone);
        hm.put("type", Contants.SEND_PHONE_CODE_UNBINDING);
        DataLayer.get().getApi().postSendPhoneCode(hm).compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new Consumer<BaseModel>() {
                               @Override
                               public void accept(BaseModel models) {

                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // On failure the countdown stops, and the button gets back its
                                // label and clickability so the user can request again; success
                                // needs no action.
                                timeCount.cancel();
                                btGetCode.setText(sVerificationCodeGet);
                                btGetCode.setClickable(true);
                            }
                        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A started activity returning 1001 closes this screen too.
        if (resultCode == 1001) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates btGetCode after the activity is destroyed.
        if (timeCount != null)
            timeCount.cancel();
    }
}
