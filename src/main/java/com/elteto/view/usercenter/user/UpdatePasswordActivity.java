/*
 * Lets a user confirm a stored phone number or mail address with a one-time code before going on
 * to set a new password. The intent supplies phone, mail and from: from picks the numeric type
 * values sent to the server, and whichever contact is present decides which channel starts
 * selected, held in the shared type field. Requesting a code starts a countdown on the get-code
 * button and calls the send endpoint for the selected channel. Typing a code enables submit, which
 * calls the matching verify endpoint and, on success, opens ReSetPasswordRealActivity with the
 * returned token. A 1001 result from that screen closes this one with the same result.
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
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.view.base.BaseActivity;
import com.elteto.view.module.MyButton;
import com.elteto.view.module.MyEditText;
import com.elteto.view.module.MyTextView;
import com.elteto.view.module.TimeCount;

import java.util.HashMap;

/**
 *      verificationCode输入 -> 替换登录密码
 */
public class UpdatePasswordActivity extends BaseActivity {
    @BindColor(R.color.textColorGray)
    int textColorGray;
    @BindColor(R.color.white)
    int textColorWhite;
    @BindColor(R.color.lvse)
    int textColorLvse;
    @BindDrawable(R.mipmap.phone)
    Drawable drawablePhone;
    @BindDrawable(R.mipmap.mail)
    Drawable drawableMail;
    @BindDrawable(R.drawable.button_dian_circle_gray)
    Drawable drawableButtonGray;
    @BindDrawable(R.drawable.button_dian_circle_blue)
    Drawable drawableButtonBlue;
    @BindDrawable(R.mipmap.close_eye)
    Drawable drawableCloseEye;
    @BindDrawable(R.mipmap.open_eye)
    Drawable drawableOpenEye;
    @BindDrawable(R.mipmap.check1)
    Drawable drawableCheck1;
    @BindDrawable(R.mipmap.check2)
    Drawable drawableCheck2;
    @BindString(R.string.s_verification_valid)
    String title;
    @BindString(R.string.s_verification_code_get)
    String sVerificationCodeGet;
    @BindString(R.string.s_text_request)
    String loading;

    @BindView(R.id.tv_title)
    MyTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_phone_title)
    MyTextView tvPhoneTitle;
    @BindView(R.id.tv_mail_title)
    MyTextView tvMailTitle;
    @BindView(R.id.tv_phone)
    MyTextView tvPhone;
    @BindView(R.id.et_code)
    MyEditText etCode;
    @BindView(R.id.bt_get_code)
    MyButton btGetCode;
    @BindView(R.id.iv_clear_code)
    ImageView ivClearCode;
    @BindView(R.id.bt_submit)
    MyButton btSubmit;

    /**
     * Selected channel: 1 for phone, 2 for mail. Every send and verify call branches on it, and
     * only initConstants and the two title click handlers change it.
     */
    int type = 1;
    /**
     * Read from the intent in initConstants and defaults to 0 when absent. Only the value 1
     * selects the first set of request type numbers; any other value selects the second.
     */
    int from = 1;
    Context mContext;
    String phone;
    String mail;
    String verificationCode;
    /**
     * These four values are sent as the type field of the verify and send requests. They are set
     * once in initConstants from from and not changed afterwards.
     */
    int verifyPhoneCode;
    int verifymailCode;
    int sendmailCode;
    int sendPhoneCode;
    /**
     * Countdown for the get-code button. It is null until the first code request, replaced on each
     * later one, and cancelled on a send error and in onDestroy.
     */
    TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        // A restored instance is handed to startMain instead. On this path views are not bound and
        // the intent is not read.
        if (savedInstanceState != null) {
            startMain();
        } else {
            // Binding must come before initConstants, which uses the bound views and resources.
            // Binding also attaches the click listeners, so the setClickable(false) that
            // initConstants then applies to submit stays in effect.
            ButterKnife.bind(this);
            initConstants();
        }
    }

    void initConstants() {
        mContext = this;
        from = getIntent().getIntExtra("from", 0);
        if (from == 1) {
            verifyPhoneCode = 4;
            verifymailCode = 4;
            sendmailCode = 3;
            sendPhoneCode = 3;
        } else {
            verifyPhoneCode = 7;
            verifymailCode = 6;
            sendmailCode = 5;
            sendPhoneCode = 6;
        }
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        phone = getIntent().getStringExtra("phone");
        mail = getIntent().getStringExtra("mail");
        btSubmit.setClickable(false);
        btGetCode.setClickable(true);
        // Phone takes priority. When a phone is given it is selected, and the mail title is shown
        // unselected only if a mail also exists; otherwise mail is selected and the phone title is
        // hidden. So channel switching is possible only when both are present.
        if (!TextUtils.isEmpty(phone)) {
            type = 1;
            tvPhone.setCompoundDrawablesWithIntrinsicBounds(drawablePhone, null, null, null);
            // Masks the middle digits, e.g. 12345678901 becomes 123****8901. The phone string must
            // have at least seven characters, or substring throws.
            tvPhone.setText(phone.substring(0, 3) + "****" + phone.substring(7));
            tvPhoneTitle.setVisibility(View.VISIBLE);
            tvPhoneTitle.setTextColor(textColorLvse);
            tvPhoneTitle.setCompoundDrawablesWithIntrinsicBounds(drawableCheck1, null, null, null);
            if (!TextUtils.isEmpty(mail)) {
                tvMailTitle.setVisibility(View.VISIBLE);
                tvMailTitle.setTextColor(textColorGray);
                tvMailTitle.setCompoundDrawablesWithIntrinsicBounds(drawableCheck2, null, null, null);
            } else {
                tvMailTitle.setVisibility(View.GONE);
            }
        } else {
            type = 2;
            tvPhone.setText(ChainforUtils.getMailFormat(mail));
            tvPhone.setCompoundDrawablesWithIntrinsicBounds(drawableMail, null, null, null);
            tvPhoneTitle.setVisibility(View.GONE);
            tvMailTitle.setVisibility(View.VISIBLE);
            tvMailTitle.setTextColor(textColorLvse);
            tvMailTitle.setCompoundDrawablesWithIntrinsicBounds(drawableCheck1, null, null, null);
        }
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The latest text is cached here and read by onBtSubmitClicked. Submit is enabled
                // for any non-empty text, with no length check.
                verificationCode = charSequence.toString();
                if (!TextUtils.isEmpty(verificationCode)) {
                    ivClearCode.setVisibility(View.VISIBLE);
                    btSubmit.setTextColor(textColorWhite);
                    btSubmit.setBackground(drawableButtonBlue);
                    btSubmit.setClickable(true);
                } else {
                    ivClearCode.setVisibility(View.GONE);
                    btSubmit.setTextColor(textColorGray);
                    btSubmit.setBackground(drawableButtonGray);
                    btSubmit.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick(R.id.iv_clear_code)
    public void onIvClearCodeClicked() {
        // Setting empty text fires onTextChanged, which hides this icon and disables submit again.
        etCode.setText("");
    }

    @OnClick(R.id.bt_submit)
    public void onBtSubmitClicked() {
        // The code is sent with the selected channel's address and its verify type. On success the
        // server token is passed on; errors are only printed, leaving the user on this screen with
        // submit still enabled.
        if (type == 1) { // 手机号验证
            HashMap<String, Object> hm = new HashMap<>();
            hm.put("phone", phone);
            hm.put("code", verificationCode);
            hm.put("type", verifyPhoneCode);
            DataLayer.get().getApi().postVerifyPhoneCode(hm)
                    .compose(DataLayer.applySchedulers())
                    .doOnSubscribe(mCompositeDisposable::add)
                    .subscribe(model -> {
                        Intent it = new Intent(mContext, ReSetPasswordRealActivity.class);
                        it.putExtra("type", type);
                        it.putExtra("token", model.appContentResponse);
                        // Request code 0 is not checked; onActivityResult looks only at the result
                        // code.
                        startActivityForResult(it, 0);
                    }, Throwable::printStackTrace);
        } else { // 邮箱验证
            HashMap<String, Object> hm = new HashMap<>();
            hm.put("mail", mail);
            hm.put("code", verificationCode);
            hm.put("type", verifymailCode);
            DataLayer.get().getApi().postVerifyMailCode(hm)
                    .compose(DataLayer.applySchedulers())
                    .doOnSubscribe(mCompositeDisposable::add)
                    .subscribe(model -> {
                        Intent it = new Intent(mContext, ReSetPasswordRealActivity.class);
                        it.putExtra("type", type);
                        it.putExtra("token", model.appContentResponse);
                        startActivityForResult(it, 0);
                    }, Throwable::printStackTrace);
        }
    }

    @OnClick(R.id.tv_phone_title)
    public void onPhoneClicked() {
        // Acts only when the mail option is shown next to phone, i.e. when both were supplied. It
        // moves the highlight and the displayed address to phone and sets type to 1.
        if (tvMailTitle.getVisibility() == View.VISIBLE) {
            tvMailTitle.setTextColor(textColorGray);
            tvMailTitle.setCompoundDrawablesWithIntrinsicBounds(drawableCheck2, null, null, null);
            type = 1;
            tvPhone.setCompoundDrawablesWithIntrinsicBounds(drawablePhone, null, null, null);
            tvPhone.setText(phone.substring(0, 3) + "****" + phone.substring(7));
            tvPhoneTitle.setTextColor(textColorLvse);
            tvPhoneTitle.setCompoundDrawablesWithIntrinsicBounds(drawableCheck1, null, null, null);
        }
    }

    @OnClick(R.id.tv_mail_title)
    public void onMailClicked() {
        // Mirror of onPhoneClicked: acts only when the phone option is shown alongside mail, and
        // switches the selection, display and type to mail.
        if (tvPhoneTitle.getVisibility() == View.VISIBLE) {
            tvPhoneTitle.setTextColor(textColorGray);
            tvPhoneTitle.setCompoundDrawablesWithIntrinsicBounds(drawableCheck2, null, null, null);
            type = 2;
            tvPhone.setCompoundDrawablesWithIntrinsicBounds(drawableMail, null, null, null);
            tvPhone.setText(ChainforUtils.getMailFormat(mail));
            tvMailTitle.setTextColor(textColorLvse);
            tvMailTitle.setCompoundDrawablesWithIntrinsicBounds(drawableCheck1, null, null, null);
        }
    }

    @OnClick(R.id.bt_get_code)
    public void onBtGetCodeClicked() {
        // The countdown starts before the request, giving 60000 ms / 1000 ms = 60 ticks. Each tap
        // cancels and replaces the previous instance.
        if (timeCount != null) {
            timeCount.cancel();
        }
        timeCount = new TimeCount(mContext, 60000, 1000, sVerificationCodeGet);
        timeCount.setButton(btGetCode);
        timeCount.start();
        if (type == 1) {
            getPhoneCode();
        } else {
            getMailCode();
        }
    }

    void getPhoneCode() {
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("phone", phone);
        hm.put("type", sendPhoneCode);
        // Success needs no handling because the countdown is already running. On any error the
        // countdown is cancelled and the button's label and clickability are restored, so the user
        // can ask again at once.
        DataLayer.get().getApi().postSendPhoneCode(hm)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(model -> {

                }, throwable -> {
                    timeCount.cancel();
                    btGetCode.setText(sVerificationCodeGet);
                    btGetCode.setClickable(true);
                });
    }

    void getMailCode() {
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("mail", mail);
        hm.put("type", sendmailCode);
        // Same flow as getPhoneCode, using the mail address and sendmailCode.
        DataLayer.get().getApi().postSendMailCode(hm)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(model -> {

                }, throwable -> {
                    timeCount.cancel();
                    btGetCode.setText(sVerificationCodeGet);
                    btGetCode.setClickable(true);
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 1001 from the reset screen is passed up to this activity's caller before
        // closing. Any other result, including a back press there, leaves this screen open for
        // another attempt.
        if (resultCode == 1001) {
            setResult(1001);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates the button after the activity is gone.
        if (timeCount != null) timeCount.cancel();
    }
}
