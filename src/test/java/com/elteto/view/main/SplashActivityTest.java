/*
 * Covers SplashActivity as launched through the package manager's launch intent. With storage
 * permission already granted, it waits its delay, restores the stored login into App.userModel and
 * opens MainActivity. When permission must be asked for, a refusal finishes the splash without
 * starting anything. A grant opens the class named in the "className" extra and carries the other
 * extras on to it.
 */
package com.elteto.view.main;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import com.elteto.common.util.PermissionsUtils;
import com.elteto.view.flash.FlashDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash, the storage permission, the stored login, the way on. */
public class SplashActivityTest extends StartTestBase {

    @Test
    public void afterTheDelayTheStoredLoginIsRestoredAndMainOpens() {
        String token = storeLogin("lina", 2, "莉娜");
        grantStoragePermission();

        SplashActivity splash = launch(null).get();
        // After 1.4 s nothing has started yet, so the splash's delay is longer than that;
        // awaitIntent then waits for the MainActivity intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(splash).getNextStartedActivity());
        awaitIntent(splash, MainActivity.class);

        assertTrue(splash.isFinishing());
        App app = App.getInstance();
        // The token, id and nickname equal what storeLogin wrote, showing that the login came from
        // the preferences.
        assertEquals(token, app.userModel.getAuthorization());
        assertEquals(2, app.userModel.getAppContentResponse().getId());
        assertEquals("莉娜", app.userModel.getAppContentResponse().getNickName());
        // nothing saved yet: the config the lists need is loaded meanwhile
        waitFor(() -> app.configureNetModel != null, 10_000);
        assertEquals(server.websocketUrl(), app.configureNetModel.getAppContentResponse().getWebsocketURL());
    }

    @Test
    public void refusedStoragePermissionClosesTheApp() {
        SplashActivity splash = launch(null).get();
        ShadowActivity.PermissionsRequest[] request = new ShadowActivity.PermissionsRequest[1];
        // The request can come after create returns, so the lambda polls and keeps the latest
        // request in the one-element array for use after the wait.
        waitFor(() -> (request[0] = shadowOf(splash).getLastRequestedPermission()) != null, 5000);
        assertEquals(Arrays.asList(PermissionsUtils.PERMISSIONS_STORAGE), Arrays.asList(request[0].requestedPermissions));
        shadowOf(splash).getNextStartedActivity(); // the system's permission dialog

        splash.onRequestPermissionsResult(request[0].requestCode, request[0].requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        assertTrue(splash.isFinishing());
        // Nothing is started after the refusal: the only started activity, the dialog, was drained
        // above.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void permissionGrantedInTheDialogOpensTheClassPassedInTheExtras() {
        Bundle extras = new Bundle();
        extras.putSerializable("className", FlashDetailActivity.class);
        extras.putInt("id", 7);
        SplashActivity splash = launch(extras).get();
        ShadowActivity.PermissionsRequest[] request = new ShadowActivity.PermissionsRequest[1];
        waitFor(() -> (request[0] = shadowOf(splash).getLastRequestedPermission()) != null, 5000);

        // Recorded as granted before the callback, as the system would after the dialog.
        grantStoragePermission();
        splash.onRequestPermissionsResult(request[0].requestCode,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        // The id 7 from the launch extras reaches the started FlashDetailActivity.
        assertEquals(7, nextIntent(splash, FlashDetailActivity.class).getIntExtra("id", 0));
        assertTrue(splash.isFinishing());
    }
}
