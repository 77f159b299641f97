/*
 * Lets the user turn article and flash push messages on or off for this device's push registration
 * id. Setup leaves every switch off. getData then reads the server's settings, sets the switches,
 * makes the master switch clickable and only then attaches listeners, so loading posts nothing
 * back. Each user change goes to postSetData. savedArticle and savedFlash hold the last pair the
 * server accepted, and a failed post restores the switches from them.
 */
package com.elteto.view.usercenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteto.R;
import com.elteto.common.util.LogUtil;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.PushConfigNetModel;
import com.elteto.view.base.BaseActivity;
import com.elteto.view.module.MyTextView;
import com.umeng.message.PushAgent;

public class PushSetActivity extends BaseActivity {

    @BindView(R.id.switch_all)
    Switch switch_all;
    @BindView(R.id.switch_article)
    Switch switch_article;
    @BindView(R.id.switch_flash)
    Switch switch_flash;
    @BindView(R.id.rl_article)
    RelativeLayout rl_article;

    @BindView(R.id.tv_title)
    MyTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindString(R.string.s_push_set)
    String title;

    Context mContext;
    String deviceToken;
    /**
     * Last article and flash settings the server accepted; restoreSavedSwitches falls back to
     * them.
     */
    boolean savedArticle;
    boolean savedFlash;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_set);
        // A restored instance skips binding and loading and calls startMain instead.
        if (savedInstanceState != null) {
            startMain();
        } else {
            ButterKnife.bind(this);
            initConstants();
            getData();
        }
    }

    void initConstants(){
        mContext = this;
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(v -> finish());
        deviceToken = PushAgent.getInstance(mContext).getRegistrationId();
        rl_article.setVisibility(View.GONE);
        switch_all.setChecked(false);
        switch_article.setChecked(false);
        switch_flash.setChecked(false);
        // The master switch ignores taps until the server settings have loaded.
        switch_all.setClickable(false);
    }

    void initSwitch(){
        // A non-null tag marks a programmatic change that must not be handled again. It is
        // cleared after each setChecked too, since no callback runs when the state doesn't change.
        switch_all.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.getTag() == null){
                // Example: turning the master on sets article and flash on without their listeners
                // posting, shows rl_article and posts (true, true) once.
                switch_article.setTag(0);
                switch_article.setChecked(isChecked);
                switch_article.setTag(null);
                switch_flash.setTag(0);
                switch_flash.setChecked(isChecked);
                switch_flash.setTag(null);
                rl_article.setVisibility(!isChecked ? View.GONE : View.VISIBLE);
                postSetData(isChecked,isChecked);
            }
            buttonView.setTag(null);
        });
        switch_article.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.getTag() == null){
                switch_all.setTag(0);
                // Example: turning article off while flash is on keeps the master on and posts
                // (false, true). With flash off, the master goes off too and (false, false) is
                // posted.
                switch_all.setChecked(isChecked || switch_flash.isChecked());
                switch_all.setTag(null);
                rl_article.setVisibility(!switch_all.isChecked() ? View.GONE : View.VISIBLE);
                postSetData(isChecked,switch_flash.isChecked());
            }
            buttonView.setTag(null);

        });
        switch_flash.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.getTag() == null){
                switch_all.setTag(0);
                switch_all.setChecked(isChecked || switch_article.isChecked());
                switch_all.setTag(null);
                rl_article.setVisibility(!switch_all.isChecked() ? View.GONE : View.VISIBLE);
                postSetData(switch_article.isChecked(),isChecked);
            }
            buttonView.setTag(null);
        });
    }

    void postSetData(boolean isArticle,boolean isFlash){
        // Flags are sent as 1 or 0. Success records them as saved; a failure puts the switches
        // back to the last saved state.
        DataLayer.get().getApi().postSetPushConfig(deviceToken,(isArticle ? 1 : 0), (isFlash ? 1 : 0))
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(model -> {
                    savedArticle = isArticle;
                    savedFlash = isFlash;
                }, throwable -> {
                    throwable.printStackTrace();
                    // Restoring sets the tags, so no listener posts the old values back.
                    restoreSavedSwitches();
                });
    }

    /**
     * Puts both switches back to the saved pair while every listener is suppressed. The master
     * becomes their OR and rl_article follows it.
     */
    private void restoreSavedSwitches(){
        switch_article.setTag(0);
        switch_article.setChecked(savedArticle);
        switch_article.setTag(null);
        switch_flash.setTag(0);
        switch_flash.setChecked(savedFlash);
        switch_flash.setTag(null);
        switch_all.setTag(0);
        switch_all.setChecked(savedArticle || savedFlash);
        switch_all.setTag(null);
        rl_article.setVisibility(!switch_all.isChecked() ? View.GONE : View.VISIBLE);
    }

    void getData(){
        // Without a registration id nothing is requested, so the switches stay off and the master
        // stays unclickable.
        if (TextUtils.isEmpty(deviceToken)){
            LogUtil.e("deviceToken","deviceToken:" + deviceToken);
        }else {
            DataLayer.get().getApi().getPushConfig(deviceToken)
                    .compose(DataLayer.applySchedulers())
                    .doOnSubscribe(mCompositeDisposable::add)
                    .subscribe(model -> {
                        PushConfigNetModel.AppContentResponseBean bean = model.getAppContentResponse();
                        savedArticle = bean.getNewsMessageEnable() == 1;
                        savedFlash = bean.getFlashMessageEnable() == 1;
                        switch_article.setChecked(bean.getNewsMessageEnable() == 1);
                        switch_flash.setChecked(bean.getFlashMessageEnable() == 1);
                        // No listener is attached yet, so these setChecked calls post nothing.
                        switch_all.setChecked(switch_article.isChecked() || switch_flash.isChecked());
                        rl_article.setVisibility(!switch_all.isChecked() ? View.GONE : View.VISIBLE);
                        switch_all.setClickable(true);
                        // Listeners are attached only after a successful load; if getPushConfig
                        // fails, none are ever attached.
                        initSwitch();
                    }, Throwable::printStackTrace);
        }
    }

}
