package com.elteto;

import android.Manifest;
import android.os.Looper;

import com.elteto.common.util.SPUtil;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.ConfigureNetModel;
import com.elteto.view.main.App;
import com.google.gson.Gson;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's Robolectric tests. It starts the stub server before the app's Application is
 * created (the app reads the server's address, the system property elteto.baseUri, once when its
 * classes load), runs the main looper in PAUSED mode and offers helpers to wait for background
 * work and to grant the storage permission the app insists on.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {

    protected static final StubServer server = StubServer.start();

    /**
     * Waits until the condition holds, running the main looper meanwhile; its clock moves on with
     * real time, so delayed posts (timers, reconnects) run as they would on a device.
     */
    protected static void waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within " + timeoutMillis + " ms");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for a while (real time passes too). */
    protected static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() >= end, millis + 1000);
    }

    /**
     * Loads the server's /common/config and keeps it as the home screen does (App and SPUtil key
     * "configureNetModel"); the picture and OSS addresses come from it. Until it is loaded the
     * websocket helpers use their default address, which the server's setting elteto.wsUri gives.
     */
    protected static ConfigureNetModel useServerConfig() {
        ConfigureNetModel model = DataLayer.get().getApi().getConfigure().blockingFirst();
        App.getInstance().configureNetModel = model;
        SPUtil.saveString("configureNetModel", new Gson().toJson(model));
        return model;
    }

    protected static void grantStoragePermission() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
