package com.elteto;

import android.Manifest;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.MessageQueue;

import com.elteto.common.Contants;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.SPUtil;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.ConfigureNetModel;
import com.elteto.model.UserModel;
import com.elteto.view.main.App;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.reactivex.schedulers.Schedulers;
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

    static {
        // like a fresh install: no files (caches, downloads) of an earlier run with another server
        deleteAll(new File(Contants.baseFileName));
    }

    /**
     * What a fresh start of the app has and tests of one JVM would otherwise hand on to each
     * other: a guest, no cache-only pass, ButterKnife's clicks on (a click turns them off until the
     * main looper runs the post that turns them on again) and a working Picasso (see after()).
     */
    @Before
    public void freshStart() throws Exception {
        Contants.LOAD_CACHE = false;
        App.getInstance().userModel = new UserModel();
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Picasso picasso = Picasso.with(App.getInstance());
        if (!((HandlerThread) field(field(picasso, "stats"), "statsThread")).isAlive()) {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
            ChainforUtils.initPicasso(App.getInstance());
        }
    }

    /**
     * Lets the pictures in flight finish: Picasso 2.5.2 divides by its count of decoded pictures
     * when it counts a transformed one, so when a test ends between the two (Robolectric then
     * clears the loopers) its stats thread dies. Then stops the timers a screen of the test left
     * running (RxJava's schedulers start anew), as the end of the app's process would.
     */
    @After
    public void endOfProcess() throws Exception {
        Picasso picasso = Picasso.with(App.getInstance());
        HandlerThread statsThread = (HandlerThread) field(field(picasso, "stats"), "statsThread");
        if (statsThread.isAlive()) {
            Object dispatcher = field(picasso, "dispatcher");
            Map<?, ?> hunters = (Map<?, ?>) field(dispatcher, "hunterMap");
            MessageQueue dispatching = ((HandlerThread) field(dispatcher, "dispatcherThread")).getLooper().getQueue();
            MessageQueue counting = statsThread.getLooper().getQueue();
            waitFor(() -> dispatching.isIdle() && hunters.isEmpty() && counting.isIdle(), 10000);
        }
        Schedulers.shutdown();
        Schedulers.start();
    }

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteAll(child);
        file.delete();
    }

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
