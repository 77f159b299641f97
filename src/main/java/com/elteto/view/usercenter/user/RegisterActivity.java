/*
 * Registration screen that collects an account and two password entries and posts them to the
 * register API. Text watchers copy each field into account, password1 and password2, and turn the
 * register button gray and unclickable or blue and clickable from those values. On click, the
 * passwords must match and fall within the length limits; after that the request runs with a
 * loading dialog. A successful request stores the returned authorization in the app's user model
 * and in shared preferences, sets REGISTER_SUCCESS as the result and finishes. When the activity
 * is recreated from saved state, it calls startMain and does not bind views.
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
import com.elteto.view.base.BaseActivity;
import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.view.main.App;
import com.elteto.view.module.MyButton;
import com.elteto.view.module.MyEditText;
import com.elteto.view.module.MyTextView;
import com.elteto.view.usercenter.aboutus.ProtocolActivity;

import java.util.HashMap;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    MyTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_account)
    MyEditText etAccount;
    @BindView(R.id.et_password1)
    MyEditText etPassword1;
    @BindView(R.id.iv_eye1)
    ImageView ivEye1;
    @BindView(R.id.iv_clear11)
    ImageView ivClear1;
    @BindView(R.id.et_password2)
    MyEditText etPassword2;
    @BindView(R.id.iv_eye2)
    ImageView ivEye2;
    @BindView(R.id.iv_clear2)
    ImageView ivClear2;
    @BindView(R.id.bt_register)
    MyButton btRegister;

    /**
     * These colors, strings and drawables are injected by ButterKnife.bind and are only valid
     * after onCreate has bound them.
     */
    @BindColor(R.color.textColorGray)
    int textColorGray;
    @BindColor(R.color.white)
    int textColorWhite;
    @BindString(R.string.s_user_register)
    String title;
    @BindString(R.string.s_text_loading)
    String loading;
    @BindString(R.string.s_register_password_dif)
    String passwordDif;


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




    /**
     * Copies of the three inputs kept by the text watchers; each stays null until its watcher
     * first fires, and TextUtils.isEmpty treats null as empty.
     */
    String account;
    String password1;
    String password2;

    Context mContext;
    /**
     * Result code set on success so the activity that started this screen can tell that
     * registration completed.
     */
    public static final int REGISTER_SUCCESS = 1001;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register);
        // On recreation from saved state the views are never bound and initConstants does not run;
        // control passes to startMain from BaseActivity instead.
        if (savedInstanceState != null) {
            startMain();
        } else {
            // bind must come before initConstants, because initConstants uses the bound views and
            // resources.
            ButterKnife.bind(this);
            initConstants();
        }

    }

    void initConstants() {
        // Kept for the toasts, the loading dialog, the intent and the shared-preferences write
        // below.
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
        // Both password fields start with their text visible, so the first tap on either eye icon
        // hides the text.
        etPassword1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        etPassword2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // The button cannot be clicked until all three fields have text.
        btRegister.setClickable(false);
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is enabled only when all three values are non-empty; for example,
                // account "abcde", password1 "123456" and password2 still null keep it gray and
                // unclickable.
                account = s.toString();
                if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password1) && !TextUtils.isEmpty(password2)) {
                    btRegister.setTextColor(textColorWhite);
                    btRegister.setBackground(drawableButtonBlue);
                    btRegister.setClickable(true);
                } else {
                    btRegister.setTextColor(textColorGray);
                    btRegister.setBackground(drawableButtonGray);
                    btRegister.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPassword1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                password1 = s.toString();
                // A non-empty password1 enables the button only if the other two fields have text;
                // otherwise the button is left in whatever state the other watchers set.
                if (!TextUtils.isEmpty(password1)) {
                    ivClear1.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password2)) {
                        btRegister.setTextColor(textColorWhite);
                        btRegister.setBackground(drawableButtonBlue);
                        btRegister.setClickable(true);
                    }
                } else {
                    // Emptying this field always hides its clear icon and disables the button,
                    // whatever the other fields hold.
                    ivClear1.setVisibility(View.GONE);
                    btRegister.setTextColor(textColorGray);
                    btRegister.setBackground(drawableButtonGray);
                    btRegister.setClickable(false);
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

                // Mirrors the password1 watcher: it enables the button only when account and
                // password1 have text, and emptying the field hides ivClear2 and disables the
                // button.
                if (!TextUtils.isEmpty(password2)) {
                    ivClear2.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password1)) {
                        btRegister.setTextColor(textColorWhite);
                        btRegister.setBackground(drawableButtonBlue);
                        btRegister.setClickable(true);
                    }
                } else {
                    ivClear2.setVisibility(View.GONE);
                    btRegister.setTextColor(textColorGray);
                    btRegister.setBackground(drawableButtonGray);
                    btRegister.setClickable(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick(R.id.iv_eye1)
    public void onIvEye1Clicked() {// 显示
        // Any input type other than the exact hidden-password combination, including the visible
        // type set in initConstants, is treated as visible: the text is then hidden and the
        // closed-eye icon shown.
        int type = etPassword1.getInputType();
        if (type == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            etPassword1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivEye1.setImageDrawable(drawableOpenEye);
        } else {
            etPassword1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivEye1.setImageDrawable(drawableCloseEye);
        }

    }


    @OnClick(R.id.iv_clear11)
    public void onIvClear1Clicked() {// 清空
        // Setting empty text fires the password1 watcher, which hides this clear icon and disables
        // the register button.
        etPassword1.setText("");
    }

    @OnClick(R.id.iv_eye2)
    public void onIvEye2Clicked() {// 显示

        // Same toggle as onIvEye1Clicked, applied to the second password field and its eye icon.
        int type = etPassword2.getInputType();
        if (type == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            etPassword2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivEye2.setImageDrawable(drawableOpenEye);
        } else {
            etPassword2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivEye2.setImageDrawable(drawableCloseEye);
        }

    }


    @OnClick(R.id.iv_clear2)
    public void onIvClear2Clicked() {// 清除
        // Fires the password2 watcher, which hides ivClear2 and disables the button.
        etPassword2.setText("");
    }

    @OnClick(R.id.bt_register)
    public void onBtRegisterClicked() {// 注册
        // Checks run in order: mismatch first, then length. Since the passwords are equal by the
        // time of the length check, only password1's length is tested.
        if (!password1.equals(password2)) {
            ChainforUtils.toastCenter(mContext, passwordDif);
        } else {
            // Accepted ranges are inclusive: account 5 to 10 characters, password 6 to 16. For
            // example, account "abcd" (4 characters) with matching passwords "123456" gets the
            // length toast and sends no request.
            if (account.length()> 10 || account.length() < 5 || password1.length() < 6 || password1.length() > 16){
                ChainforUtils.toastCenter(mContext, "账号长度5-10位，密码长度6-16位");
            } else {

                // The dialog stays up for the request; the error branch cancels it, and the
                // success branch finishes the activity.
                ChainforUtils.showDialog(loading, mContext);
                // The request body carries the account, the password and its repeat under the keys
                // "account", "pwd" and "repwd".
                HashMap<String, Object> hm = new HashMap<>();
                hm.put("account", account);
                hm.put("pwd", password1);
                hm.put("repwd", password2);

                // Each subscription is added to the inherited mCompositeDisposable, so
                // BaseActivity can dispose of it together with its other subscriptions.
                DataLayer.get().getApi().postRegister(hm)
                        .compose(DataLayer.applySchedulers())
                        .doOnSubscribe(mCompositeDisposable::add)
                        .subscribe(responseModel -> {
                            // The returned appContentResponse is stored as the authorization both
                            // in memory and in the "chainfor" shared preferences under the key
                            // "authorization".
                            App.getInstance().userModel.setAuthorization(responseModel.appContentResponse);
                            SharePreferencesUtils.saveStringValue2SP(mContext, "chainfor", "authorization", responseModel.appContentResponse);
                            setResult(REGISTER_SUCCESS);
                            // On failure the loading dialog closes and the screen stays open.
                            finish();
                        }, throwable -> {
                            throwable.printStackTrace();
                            ChainforUtils.cancelDialog();
                        });
            }

        }


    }

    @OnClick(R.id.tv_protocol)
    public void onTvProtocolClicked() {// 注册协议
        // Opens ProtocolActivity from the aboutus package to show the registration agreement.
        Intent it = new Intent(mContext, ProtocolActivity.class);
         startActivity(it);
    }
}
