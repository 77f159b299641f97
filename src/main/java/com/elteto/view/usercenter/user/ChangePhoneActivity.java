/*
 * Verifies the phone number the user already has bound, using a code, before moving on to change
 * it. initConstants reads the bound number from the app's user model, shows it masked, and
 * relabels the toolbar's action_close item so it opens the unbind screen. The get-code button
 * starts a countdown and requests a code for that number; typing a code enables submit, which
 * verifies the code and, on success, opens ChangePhoneRealActivity. Both child screens are started
 * with request code 0, and either one returning result 1001 closes this screen too.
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
import com.elteto.common.util.net.DataLayer;
import com.elteto.view.base.BaseActivity;
import com.elteto.view.main.App;
import com.elteto.view.module.MyButton;
import com.elteto.view.module.MyEditText;
import com.elteto.view.module.MyTextView;
import com.elteto.view.module.TimeCount;

import java.util.HashMap;

public class ChangePhoneActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    MyTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_phone)
    MyEditText etPhone;
    @BindView(R.id.et_code)
    MyEditText etCode;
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

    @BindString(R.string.s_binding_phone_title)
    String title;
    @BindString(R.string.s_unbind)
    String sUnbind;
    @BindString(R.string.s_change_phone_title)
    String sSubmit;
    @BindString(R.string.s_verification_code_get)
    String sVerificationCodeGet;
    @BindString(R.string.s_text_request)
    String loading;
    Context mContext;
    //验证码倒计时
    TimeCount timeCount;

    String phone, verificationCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindingphone);
        // On recreation from saved state the screen is not rebuilt: startMain is called and
        // ButterKnife.bind is skipped, so no view or resource field is set on that path.
        if (savedInstanceState != null) {
            startMain();
        } else {
            ButterKnife.bind(this);
            // Must follow bind, since it reads the bound views and strings.
            initConstants();
        }
    }

    void initConstants() {
        mContext = this;
        // Kept unmasked for both requests; the masked text put into etPhone is for display only
        // and is never read back.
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
        // The menu_webview menu is reused; its action_close item loses its icon and becomes a text
        // item showing sUnbind.
        toolbar.inflateMenu(R.menu.menu_webview);

        MenuItem menuItem = toolbar.getMenu().findItem(R.id.action_close);
        menuItem.setIcon(null);
        menuItem.setTitle(sUnbind);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_close:
                        //解绑手机
                        Intent it = new Intent(mContext, UnBindingPhoneActivity.class);
                        startActivityForResult(it, 0);
                        break;
                }
                // Every item click is reported as handled, including ids other than action_close.
                return true;
            }
        });

        // Runs after ButterKnife.bind has set the click listeners, and setOnClickListener makes a
        // view clickable, so submit is switched off here and only re-enabled by the code watcher.
        btSubmit.setClickable(false);
        btGetCode.setClickable(true);
        // The phone field is display-only: it cannot take focus, so the number cannot be edited
        // here.
        etPhone.setFocusable(false);
        etPhone.setFocusableInTouchMode(false);

        //设置手机号码中间4位用*号隐藏
        String phone = App.getInstance().userModel.getAppContentResponse().getPhone();
        // Expects at least 7 characters; e.g. 12345678901 shows as 123****8901 (first three
        // digits, four stars, then everything from index 7).
        etPhone.setText(phone.substring(0, 3) + "****" + phone.substring(7));

        //设置监听事件
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit stores the whole current text, so verificationCode tracks the field
                // and is what submit sends.
                ChangePhoneActivity.this.verificationCode = s.toString();

                // Any non-empty text counts and length is not checked, e.g. a single digit already
                // enables submit.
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
        // Setting empty text fires onTextChanged with an empty value, which hides this icon and
        // disables submit.
        etCode.setText("");
    }

    @OnClick(R.id.bt_submit)
    public void onBtSubmitClicked() {
        ChainforUtils.showDialog(loading, mContext);
        // The code sent is whatever the field held at its last edit; type tells the server which
        // check this is.
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("phone", phone);
        hm.put("code", verificationCode);
        hm.put("type", Contants.VERIFY_PHONE_CODE_TEMP);

        // A failed verification closes the loading dialog; the screen stays as it is.
        DataLayer.get().getApi()
                .postVerifyPhoneCode(hm)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                .subscribe(model -> {
                            Intent it = new Intent(mContext, ChangePhoneRealActivity.class);
                            startActivityForResult(it, 0);
                        },
                        throwable -> {
                            throwable.printStackTrace();
                            ChainforUtils.cancelDialog();
                        });
    }

    @OnClick(R.id.bt_get_code)
    public void onBtGetCodeClicked() {
        if (timeCount != null) {
            timeCount.cancel();
        }
        // Any earlier countdown is cancelled first so two timers never drive the same button; the
        // new one is built with 60000 ms (1000 * 60) and 1000 ms.
        timeCount = new TimeCount(mContext, 1000 * 60, 1000, sVerificationCodeGet);
        timeCount.setButton(btGetCode);
        timeCount.start();
        // The countdown starts before the request so the button reacts at once; getCode undoes it
        // if the request fails.
        getCode();
    }

    void getCode() {
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("phone", phone);
        hm.put("type", Contants.SEND_PHONE_CODE_CHANGE);
        DataLayer.get().getApi()
                .postSendPhoneCode(hm)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                .subscribe(model -> {
                        },
                        throwable -> {
                            // On failure the countdown is stopped and the button gets back its
                            // get-code text and is made clickable again, so the user can retry at
                            // once; success changes nothing.
                            timeCount.cancel();
                            btGetCode.setText(sVerificationCodeGet);
                            btGetCode.setClickable(true);
                        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1001 from either child (both use request code 0) closes this screen as well;
        // other results leave it open.
        if (resultCode == 1001) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timeCount is still null if the get-code button was never pressed.
        if (timeCount != null) {
            timeCount.cancel();
        }
    }
}
