/*
 * Starts password recovery from an account the user types. The watcher enables the submit button
 * once the field holds text, and submit posts that text as the account to verify. A response with
 * status 1002030 reveals the ll_no_phone layout. Any other response opens UpdatePasswordActivity
 * with the account's mail and phone and a from value of 2. When that screen returns result code
 * 1001, this activity finishes too.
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
import android.widget.LinearLayout;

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

import java.util.HashMap;

public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    MyTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.et_password1)
    MyEditText etPassword1;
    @BindView(R.id.bt_register)
    MyButton btSubmit;
    /**
     * Hidden in initConstants and shown only when the server answers with status 1002030.
     */
    @BindView(R.id.ll_no_phone)
    LinearLayout ll_no_phone;
    @BindColor(R.color.textColorGray)
    int textColorGray;
    @BindColor(R.color.white)
    int textColorWhite;
    @BindDrawable(R.drawable.button_dian_circle_gray)
    Drawable drawableButtonGray;
    @BindDrawable(R.drawable.button_dian_circle_blue)
    Drawable drawableButtonBlue;

    @BindString(R.string.s_text_request)
    String loading;
    @BindString(R.string.s_find_password)
    String title;
    Context mContext;
    String password1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // When the activity is being recreated, the views are never bound and BaseActivity's
        // startMain runs instead.
        if (savedInstanceState != null) {
            startMain();
        } else {
            ButterKnife.bind(this);
            initConstants();
        }
    }

    void initConstants() {
        mContext = this;
        ll_no_phone.setVisibility(View.GONE);
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 初始状态下，按钮为不可点击-1
        btSubmit.setClickable(false);
        // password1 copies the field on every change. Any non-empty text turns submit blue and
        // clickable, and clearing the field greys and disables it again.
        etPassword1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                password1 = s.toString();
                if (TextUtils.isEmpty(password1)) {
                    btSubmit.setTextColor(textColorGray);
                    btSubmit.setBackground(drawableButtonGray);
                    btSubmit.setClickable(false);
                } else {
                    // 已输入账号则为可以点击-2
                    btSubmit.setTextColor(textColorWhite);
                    btSubmit.setBackground(drawableButtonBlue);
                    btSubmit.setClickable(true);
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


    @OnClick(R.id.bt_register)
    public void onBtSubmitClicked() {
        // The text of etPassword1 is sent under the account key, and the dialog is closed on both
        // outcomes.
        ChainforUtils.showDialog(loading, mContext);
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("account", password1);
        DataLayer.get().getApi().postVerifyAccount(hm)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(model -> {
                    ChainforUtils.cancelDialog();
                    // Any status other than 1002030 opens the next screen, using the mail and
                    // phone from the response body.
                    if (model.status == 1002030) {
                        ll_no_phone.setVisibility(View.VISIBLE);
                    } else {
                        Intent it = new Intent(mContext, UpdatePasswordActivity.class);
                        it.putExtra("mail", model.getAppContentResponse().getMail());
                        it.putExtra("phone", model.getAppContentResponse().getPhone());
                        it.putExtra("from", 2);
                        // Request code 0. onActivityResult checks only the result code.
                        startActivityForResult(it, 0);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ChainforUtils.cancelDialog();
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1001 closes this screen. A back press in the child returns
        // RESULT_CANCELED (0), which keeps this screen open for another attempt.
        if (resultCode == 1001) {
            finish();
        }
    }
}
