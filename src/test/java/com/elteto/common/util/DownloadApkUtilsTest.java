package com.elteto.common.util;

import android.app.Dialog;

import com.elteto.AppTestBase;
import com.elteto.R;
import com.elteto.common.Contants;
import com.elteto.view.main.MainActivity;

import org.junit.After;
import org.junit.Test;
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

    @After
    public void latestAgain() {
        // Publishing the installed version again makes it the latest, as the seed has it.
        server.release("1.0.0", "首个正式版本$行情、资讯、项目与个人中心");
    }

    @Test
    public void aNewerVersionIsOfferedAndItsDownloadIsNotInstalledWhenItIsNotThisApp() {
        // The installed version is the latest: Home offers nothing. (Each check must reach the
        // server, not the app's 2 s cache.)
        sleep(2_100);
        ActivityController<MainActivity> first = startHome();
        assertNull(ShadowDialog.getLatestDialog());
        first.pause().stop().destroy();

        server.release("9.9.9", "修复若干问题$优化体验");
        sleep(2_100);
        MainActivity main = startHome().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null, 10_000);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals("V9.9.9", text(offer.findViewById(R.id.tv_version)));
        assertEquals("修复若干问题\n优化体验", text(offer.findViewById(R.id.tv_content)));

        offer.findViewById(R.id.tv_sure).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertFalse(offer.isShowing());
        assertEquals("9.9.9", text(progress.findViewById(R.id.version)));
        waitFor(() -> !progress.isShowing(), 15_000);
        assertNotNull(server.lastRequest("/files/chainfor.apk"));
        // The served file is no APK of this app: it is deleted, not installed.
        waitFor(() -> !new File(Contants.baseFileName, "chainfor9.9.9.apk").exists(), 5_000);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Starts the app on Home and waits for the version check of the live load. */
    private static ActivityController<MainActivity> startHome() {
        RecordedRequest before = server.lastRequest("/common/app/version");
        ActivityController<MainActivity> controller = startOnHome();
        waitFor(() -> server.lastRequest("/common/app/version") != before, 20_000);
        idleFor(500);
        return controller;
    }
}
