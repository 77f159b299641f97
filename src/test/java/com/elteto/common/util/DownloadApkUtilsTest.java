package com.elteto.common.util;

import android.app.Dialog;
import android.widget.TextView;

import com.elteto.AppTestBase;
import com.elteto.R;
import com.elteto.common.Contants;
import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.view.main.App;
import com.elteto.view.main.MainActivity;
import com.elteto.ws2.WebSocketHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The self-update offered on Home: the version check, the dialog and the download. */
public class DownloadApkUtilsTest extends AppTestBase {

    private ActivityController<MainActivity> controller;

    @Before
    public void guestOnHome() {
        grantStoragePermission();
        SharePreferencesUtils.saveBooleanValue2SP(App.getInstance(), "chainfor", "KEY_AGAIN_TO_MAIN", true);
    }

    @After
    public void close() {
        // Publishing the installed version again makes it the latest, as the seed has it.
        server.release("1.0.0", "首个正式版本$行情、资讯、项目与个人中心");
        if (controller != null) controller.pause().stop().destroy();
        WebSocketHelper.get().clear();
    }

    @Test
    public void aNewerVersionIsOfferedAndItsDownloadIsNotInstalledWhenItIsNotThisApp() {
        // The installed version is the latest: Home offers nothing. (Each check must reach the
        // server, not the app's 2 s cache.)
        sleep(2_100);
        MainActivity main = startHome();
        assertNull(ShadowDialog.getLatestDialog());
        controller.pause().stop().destroy();

        server.release("9.9.9", "修复若干问题$优化体验");
        sleep(2_100);
        main = startHome();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals("V9.9.9", text(offer, R.id.tv_version));
        assertEquals("修复若干问题\n优化体验", text(offer, R.id.tv_content));

        offer.findViewById(R.id.tv_sure).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertFalse(offer.isShowing());
        assertEquals("9.9.9", text(progress, R.id.version));
        waitFor(() -> !progress.isShowing(), 15_000);
        assertNotNull(server.lastRequest("/files/chainfor.apk"));
        // The served file is no APK of this app: it is deleted, not installed.
        waitFor(() -> !new File(Contants.baseFileName, "chainfor9.9.9.apk").exists(), 5_000);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Starts the app on Home and waits for the version check of the live load. */
    private MainActivity startHome() {
        RecordedRequest before = server.lastRequest("/common/app/version");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> server.lastRequest("/common/app/version") != before, 20_000);
        idleFor(500);
        return controller.get();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
