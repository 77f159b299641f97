/*
 * Collects a new password twice and posts it to the server as a reset. The intent supplies an int
 * type, default 0, and an optional token, and both are forwarded in the request. Two text watchers
 * mirror the fields into password1 and password2 and make the submit button blue and clickable
 * when both are non-empty. Eye icons toggle each field between hidden and shown text. A successful
 * response sets result 1001 and closes the screen.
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
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.AppContentResponseModel;
import com.elteto.view.base.BaseActivity;
import com.elteto.view.module.MyButton;
import com.elteto.view.module.MyEditText;
import com.elteto.view.module.MyTextView;

import io.reactivex.Observable;

import java.util.HashMap;

public class ReSetPasswordRealActivity extends BaseActivity {

    @BindString(R.string.s_reset_password)
    String title;
    @BindString(R.string.s_text_request)
    String loading;
    @BindString(R.string.s_register_password_dif)
    String passwordDif;
    @BindString(R.string.s_request_update_success)
    String sRequestUpdateSuccess;
    @BindDrawable(R.drawable.button_dian_circle_gray)
    Drawable drawableButtonGray;
    @BindDrawable(R.drawable.button_dian_circle_blue)
    Drawable drawableButtonBlue;
    @BindDrawable(R.mipmap.open_eye)
    Drawable drawableOpenEye;
    @BindDrawable(R.mipmap.close_eye)
    Drawable drawableCloseEye;
    @BindColor(R.color.textColorGray)
    int textColorGray;
    @BindColor(R.color.white)
    int textColorWhite;
    @BindView(R.id.tv_title)
    MyTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_clear1_phone)
    ImageView ivClear1;
    @BindView(R.id.et_password1)
    MyEditText etPassword1;
    @BindView(R.id.iv_clear2)
    ImageView ivClear2;
    @BindView(R.id.et_password2)
    MyEditText etPassword2;
    @BindView(R.id.bt_register)
    MyButton btSubmit;
    @BindView(R.id.iv_eye1)
    ImageView ivEye1;
    @BindView(R.id.iv_eye2)
    ImageView ivEye2;
    /**
     * Copies of the two fields, written only by their text watchers and read by onBtSubmitClicked.
     */
    String password1;
    String password2;
    Context mContext;
    /**
     * Read from the intent with default 0 and sent unchanged as the type entry.
     */
    int type;
    /**
     * May be null; it is added to the request only when non-empty.
     */
    String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        // On recreation from saved state nothing is bound and startMain from BaseActivity runs
        // instead.
        if (savedInstanceState != null) {
            startMain();
        } else {
            ButterKnife.bind(this);
            initConstants();
        }
    }

    void initConstants() {
        mContext = this;
        type = getIntent().getIntExtra("type", 0);
        token = getIntent().getStringExtra("token");
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                finish();
            }
        });
        // The button starts disabled; the watchers below are the only code here that makes it
        // clickable.
        btSubmit.setClickable(false);
        // Both fields start with visible text, so the first eye click on either one hides its
        // text.
        etPassword1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        etPassword2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        etPassword1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                password1 = s.toString();
                // A non-empty first field enables submit only if the second is non-empty too:
                // typing "a" here while the second is empty shows the clear icon but leaves the
                // button gray. An empty first field disables the button whatever the second holds.
                if (!TextUtils.isEmpty(password1)) {
                    ivClear1.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(password2)) {
                        btSubmit.setTextColor(textColorWhite);
                        btSubmit.setBackground(drawableButtonBlue);
                        btSubmit.setClickable(true);
                    }
                } else {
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
        etPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                password2 = s.toString();
                if (!TextUtils.isEmpty(password2)) {
                    ivClear2.setVisibility(View.VISIBLE);
                    // Mirror of the first watcher's rule: the button turns blue and clickable only
                    // once both fields hold text.
                    if (!TextUtils.isEmpty(password1)) {
                        btSubmit.setTextColor(textColorWhite);
                        btSubmit.setBackground(drawableButtonBlue);
                        btSubmit.setClickable(true);
                    }
                } else {
                    // Emptying the second field disables submit even if the first still has text.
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
        // Setting empty text fires the first watcher, which hides this icon and disables submit.
        etPassword1.setText("");
    }

    @OnClick(R.id.iv_clear2)
    public void onIvClear2Clicked() {
        // Same for the second field and its watcher.
        etPassword2.setText("");
    }

    // toggles between hidden and visible password input
    @OnClick(R.id.iv_eye1)
    public void onIvEye1Clicked() {
        // This local type shadows the field of the same name, which stays unchanged. From the
        // visible variation set in initConstants, the first click takes the else branch: the text
        // is hidden and the closed eye is shown. The next click matches the hidden variation and
        // restores visible text with the open eye.
        int type = etPassword1.getInputType();
        if (type == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            etPassword1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivEye1.setImageDrawable(drawableOpenEye);
        } else {
            etPassword1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivEye1.setImageDrawable(drawableCloseEye);
        }
    }

    @OnClick(R.id.iv_eye2)
    public void onIvEye2Clicked() {
        // Same toggle as onIvEye1Clicked, applied to the second field and its icon.
        int type = etPassword2.getInputType();
        if (type == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            etPassword2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivEye2.setImageDrawable(drawableOpenEye);
        } else {
            etPassword2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivEye2.setImageDrawable(drawableCloseEye);
        }
    }

    @OnClick(R.id.bt_register)
    public void onBtSubmitClicked() {
        // equals compares the two copies; "abc" against "abd" fails and only the passwordDif toast
        // appears, with no request sent.
        if (!password1.equals(password2)) {
            ChainforUtils.toast(mContext, passwordDif);
            return;
        }
        ChainforUtils.showDialog(loading, mContext);
        HashMap<String, Object> hm = new HashMap<>();
        // The two matching copies go to the server as pwd and repwd, alongside type and the token
        // when present.
        hm.put("type", type);
        hm.put("pwd", password1);
        hm.put("repwd", password2);
        if (!TextUtils.isEmpty(token)) {
            hm.put("token", token);
        }
        Observable<AppContentResponseModel> observable = DataLayer.get().getApi()
                .postResetPassword(hm)
                .compose(DataLayer.applySchedulers());

        // doOnSubscribe adds the Disposable to the inherited mCompositeDisposable as soon as the
        // request is subscribed.
        observable.doOnSubscribe(mCompositeDisposable::add).subscribe(model -> {
            ChainforUtils.toast(mContext, sRequestUpdateSuccess);
            // Result code 1001 tells the caller the reset succeeded. On error no result is set,
            // the loading dialog closes and the screen stays open.
            setResult(1001);
            finish();

        }, throwable -> {
            throwable.printStackTrace();
            ChainforUtils.cancelDialog();
        });

    }
}
