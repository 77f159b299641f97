package com.elteto.view.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elteto.AppTestBase;
import com.elteto.view.base.SharePreferencesUtils;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/**
 * Starts the app as Android does (the Application from the manifest is already created): the
 * launcher activity that the package manager names, then, after the splash's delay, the activity it
 * starts.
 */
public abstract class StartTestBase extends AppTestBase {

    @Before
    public void fresh() {
        MainActivity.totalBean = null;
    }

    protected static ActivityController<SplashActivity> launch(Bundle extras) {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        if (extras != null) intent.putExtras(extras);
        return create(SplashActivity.class, intent);
    }

    /** Launches the app (storage permission granted) and creates the MainActivity the splash starts. */
    protected static ActivityController<MainActivity> start() {
        grantStoragePermission();
        return create(MainActivity.class, awaitIntent(launch(null).get(), MainActivity.class));
    }

    /** Leaves a login in the preferences as the login screen and the user centre store it. */
    protected static String storeLogin(String account, int userId, String nickName) {
        Context app = RuntimeEnvironment.getApplication();
        String token = server.tokenOf(account);
        SharePreferencesUtils.saveStringValue2SP(app, "chainfor", "authorization", token);
        SharePreferencesUtils.saveIntValue2SP(app, "chainfor", "user_id", userId);
        SharePreferencesUtils.saveStringValue2SP(app, "chainfor", "user_nickname", nickName);
        return token;
    }
}
