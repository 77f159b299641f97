/*
 * Start-up screen that fades in a logo, restores the signed-in user from shared preferences and
 * fetches the server configuration if none is held, then opens the next screen after a short
 * delay. onCreate queues a delayed message on startLater. When it fires, storage permission is
 * checked: either startAppMain runs at once, or a request is made whose answer arrives in
 * onRequestPermissionsResult, which then starts the app or closes it. startAppMain forwards to the
 * class named in the launch extras, or to MainActivity.
 */
package com.elteto.view.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elteto.R;
import com.elteto.common.Contants;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.PermissionsUtils;
import com.elteto.common.util.SPUtil;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.UserModel;
import com.elteto.view.base.BaseActivity;
import com.elteto.view.base.SharePreferencesUtils;
import com.google.gson.Gson;

public class SplashActivity extends BaseActivity {
    private ImageView v_center2;
    private ImageView v_center1;
    private Context mContext;

    /**
     * Runs 1500 ms after onCreate. The request code 1 here must match the case handled in
     * onRequestPermissionsResult, or the answer would be ignored and the splash would stay open.
     */
    @SuppressLint("HandlerLeak")
    Handler startLater = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (PermissionsUtils
                    .hasStoragePermissions((Activity) mContext)) {
                startAppMain();
            } else {
                ActivityCompat.requestPermissions((Activity) mContext,
                        PermissionsUtils.PERMISSIONS_STORAGE,
                        1);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity isn't at the root of its task, it is closed at once, so the splash
        // flow doesn't run again inside a task that is already open.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        // 设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mContext = this;
        setContentView(R.layout.activity_splash);

        v_center2 = (ImageView) findViewById(R.id.v_center2);
        v_center1 = (ImageView) findViewById(R.id.v_center1);
        // Top margins are scaled from the screen height. On a 1640 px tall screen, 1640 * 260 /
        // 820 = 520 px for the first image and 1640 * 125 / 820 = 250 px for the second. Integer
        // division truncates any remainder.
        int mHeight1 = ChainforUtils.getScreenHeight(mContext) * 260 / 820;
        int mHeight2 = ChainforUtils.getScreenHeight(mContext) * 125 / 820;
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) v_center1.getLayoutParams();
        layoutParams1.topMargin = mHeight1;

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) v_center2.getLayoutParams();
        layoutParams2.topMargin = mHeight2;
        AlphaAnimation aa = new AlphaAnimation(0, 1);
        long durationMillis = 500;
        aa.setDuration(durationMillis);
        // Fill-after keeps the image fully opaque once the 500 ms fade ends. The fade itself
        // starts 200 ms after it is posted, when the image is first made visible.
        aa.setFillAfter(true);
        v_center1.postDelayed(()->{
            v_center1.setVisibility(View.VISIBLE);
            v_center1.startAnimation(aa);
        },200);
        App.getInstance().addActivity(this);
        startLater.sendEmptyMessageDelayed(0, 1500);

        // The user model must be in place before later code reads App.getInstance().userModel,
        // including the push alias set at the end of setUserModel.
        setUserModel();
        if (App.getInstance().configureNetModel == null) {
            getConfigure();
        }
        Contants.QUATATION_FIRST_START = SharePreferencesUtils.getStringValueFromSP(mContext,"chainfor","quatation_first_start");
        Contants.INCREASE_FIRST_START = SharePreferencesUtils.getStringValueFromSP(mContext,"chainfor","increase_first_start");
    }

    void setUserModel() {
        // A fresh, empty model is always installed. The profile fields are filled only when a
        // stored authorization is found, so a signed-out user keeps an empty profile.
        App.getInstance().userModel = new UserModel();
        String cekey = SharePreferencesUtils.getStringValueFromSP(mContext, "chainfor", "authorization");
        if (!TextUtils.isEmpty(cekey)) {
            App.getInstance().userModel.setAuthorization(cekey);
            UserModel.AppContentResponseBean model = new UserModel.AppContentResponseBean();
            model.setId(SharePreferencesUtils.getIntValueFromSP(mContext, "chainfor", "user_id"));
            model.setIcon(SharePreferencesUtils.getStringValueFromSP(mContext, "chainfor", "user_photo"));
            model.setNickName(SharePreferencesUtils.getStringValueFromSP(mContext, "chainfor", "user_nickname"));
            model.setIntroduction(SharePreferencesUtils.getStringValueFromSP(mContext, "chainfor", "user_introduction"));
            App.getInstance().userModel.setAppContentResponse(model);
        }
        // This runs after the model is filled because the alias is the stored user id. With no
        // profile, or an id of 0 or less, no alias is added.
        UPushUtil.addAlias();
    }

    /**
     * No config saved yet (first run): the quotes tab opens first, but the other tabs' lists build
     * their picture addresses from the config, which only the home tab loads. Loaded here and kept
     * as the home tab keeps it.
     */
    void getConfigure() {
        // On success the config is stored in App and saved as JSON under configureNetModel. A
        // failed request only prints the stack trace, leaving the config null until a later load.
        DataLayer.get().getApi().getConfigure()
                .compose(DataLayer.applySchedulers())
                .subscribe(netModel -> {
                    App.getInstance().configureNetModel = netModel;
                    SPUtil.saveString("configureNetModel", new Gson().toJson(netModel));
                }, Throwable::printStackTrace);
    }

    private void startAppMain() {
        Bundle bundle = getIntent().getExtras();
        // A launch that passes a Class under className in its extras opens that screen with all
        // the same extras. Otherwise MainActivity opens with from = 1. Either way the splash
        // finishes, so it isn't left on the back stack.
        if (null != bundle && null != bundle.getSerializable("className")) {
            Intent intent = new Intent(this, (Class) bundle.getSerializable("className"));
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.putExtra("from", 1);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, matching the single request made from startLater. A
        // denial closes the splash instead of continuing.
        switch (requestCode) {
            case 1:
                // 请求被取消时结果数组为空
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    finish();
                } else {
                    startAppMain();
                }
                break;
        }
    }
}
