/*
 * Lets the user edit their nickname and send it to the server. initConstants fills the field from
 * the cached user model held by App. A text watcher keeps nickName, the clear icon and the finish
 * button in step with the field. Clicking finish checks the length and posts the name through
 * DataLayer. On success the name is written into the cached model and the screen closes.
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
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.base.BaseModel;
import com.elteto.view.base.BaseActivity;
import com.elteto.view.main.App;
import com.elteto.view.module.MyButton;
import com.elteto.view.module.MyEditText;
import com.elteto.view.module.MyTextView;

import io.reactivex.Observable;

import java.util.HashMap;

public class NickNameUpdateActivity extends BaseActivity {

    @BindString(R.string.s_nick_name_update_title)
    String title;
    @BindString(R.string.s_nick_name_update_error)
    String sError;
    @BindString(R.string.s_text_request)
    String sTextRequest;
    @BindString(R.string.s_request_update_success)
    String sRequestUpdateSuccess;
    @BindDrawable(R.drawable.button_dian_circle_gray)
    Drawable drawableButtonGray;
    @BindDrawable(R.drawable.button_dian_circle_blue)
    Drawable drawableButtonBlue;
    @BindColor(R.color.textColorGray)
    int textColorGray;
    @BindColor(R.color.white)
    int textColorWhite;
    @BindView(R.id.tv_title)
    MyTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_clear11)
    ImageView ivClear1;
    @BindView(R.id.et_nick_name)
    MyEditText etNickName;
    @BindView(R.id.bt_finish)
    MyButton btFinish;
    Context mContext;
    /**
     * Latest text of the field, written only by the text watcher; onBtRegisterClicked reads this
     * copy, not the EditText.
     */
    String nickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nick_name_update);
        // When the activity is recreated from saved state, the views are not bound and startMain
        // from BaseActivity runs instead, so nothing below is set up on that path.
        if (savedInstanceState != null) {
            startMain();
        } else {
            // Binding has to come before initConstants, which touches tvTitle, toolbar and the
            // bound drawables right away.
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
            public void onClick(View paramView) {
                finish();
            }
        });
        // The watcher is added before the setText call at the end, so filling in the stored name
        // already fires onTextChanged: nickName takes that name and the button turns blue and
        // clickable, or stays gray if the name is empty.
        etNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                nickName = s.toString();
                if (TextUtils.isEmpty(nickName)) {
                    ivClear1.setVisibility(View.GONE);
                    btFinish.setBackground(drawableButtonGray);
                    btFinish.setTextColor(textColorGray);
                    // The gray look and setClickable(false) go together, so an empty name shows as
                    // a disabled button.
                    btFinish.setClickable(false);
                } else {
                    ivClear1.setVisibility(View.VISIBLE);
                    btFinish.setBackground(drawableButtonBlue);
                    btFinish.setTextColor(textColorWhite);
                    btFinish.setClickable(true);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        String tempName = App.getInstance().userModel.getAppContentResponse().getNickName();
        etNickName.setText(tempName);
    }

    @OnClick(R.id.iv_clear11)
    public void onIvClear1Clicked() {
        // Setting empty text fires the watcher, which clears nickName, hides this icon and
        // disables the finish button.
        etNickName.setText("");
    }

    /**
     * Validates nickName, shows the loading dialog, then posts a one-entry map with the key
     * nickName. The name "abc" has length 3 and only gets the sError toast; "abcd" is sent to the
     * server.
     */
    @OnClick(R.id.bt_finish)
    public void onBtRegisterClicked() {
        // nickname must be 4 to 20 characters long
        if (TextUtils.isEmpty(nickName) || nickName.length() < 4 || nickName.length() > 20) {
            ChainforUtils.toast(mContext, sError);
            return;
        }
        ChainforUtils.showDialog(sTextRequest, mContext);
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("nickName", nickName);
        Observable<BaseModel> observable = DataLayer.get().getApi()
                .postBasicInfo(hm)
                .compose(DataLayer.applySchedulers());

        // doOnSubscribe hands the Disposable to the inherited mCompositeDisposable as soon as the
        // request is subscribed.
        observable.doOnSubscribe(mCompositeDisposable::add).subscribe(model -> {
            // The cached user model changes only after the server accepts the name. On error the
            // loading dialog closes, the cache keeps the old name and the screen stays open.
            App.getInstance().userModel.getAppContentResponse().setNickName(nickName);
            ChainforUtils.toast(mContext, sRequestUpdateSuccess);
            finish();

        }, throwable -> {
            throwable.printStackTrace();
            ChainforUtils.cancelDialog();
        });
    }
}
