package com.elteto.view.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elteto.AppTestBase;
import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.ws2.WebSocketHelper;
import com.elteto.ws2.WebSocketHelper2;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does (the Application from the manifest is already created): the
 * launcher activity that the package manager names, then, after the splash's delay, the activity it
 * starts.
 */
public abstract class StartTestBase extends AppTestBase {

    private static final List<ActivityController<?>> created = new ArrayList<>();

    @Before
    public void fresh() {
        MainActivity.totalBean = null;
    }

    /** Destroys the activities the test created, so that none of their work runs on in later tests. */
    @After
    public void destroy() {
        for (int i = created.size() - 1; i >= 0; i--) created.get(i).close();
        created.clear();
        WebSocketHelper.get().clear();
        WebSocketHelper2.get().clear();
    }

    /** Creates the activity for the intent (setup()); it is destroyed after the test. */
    protected static <T extends Activity> ActivityController<T> create(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        created.add(controller);
        return controller.setup();
    }

    protected static ActivityController<SplashActivity> launch(Bundle extras) {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        if (extras != null) intent.putExtras(extras);
        return create(SplashActivity.class, intent);
    }

    /** The activity the given one starts next (waits for it). */
    protected static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 10000);
        return next[0];
    }

    /** Launches the app (storage permission granted) and creates the MainActivity the splash starts. */
    protected static ActivityController<MainActivity> start() {
        grantStoragePermission();
        Intent next = nextStarted(launch(null).get());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return create(MainActivity.class, next);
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
