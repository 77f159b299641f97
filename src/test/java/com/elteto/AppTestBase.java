package com.elteto;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elteto.common.Contants;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.SPUtil;
import com.elteto.common.util.net.ClientAPI;
import com.elteto.common.util.net.DataLayer;
import com.elteto.common.util.net.NetResultException;
import com.elteto.model.ConfigureNetModel;
import com.elteto.model.UserModel;
import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.view.main.App;
import com.elteto.view.main.MainActivity;
import com.elteto.ws2.WebSocketHelper;
import com.elteto.ws2.WebSocketHelper2;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.mockwebserver.RecordedRequest;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's Robolectric tests. It starts the stub server before the app's Application is
 * created (the app reads the server's address, the system property elteto.baseUri, once when its
 * classes load), runs the main looper in PAUSED mode and offers what the tests share: waiting for
 * background work, the storage permission the app insists on, a login as the app keeps it, the
 * screens a test starts (closed when it ends), and reading and tapping what a screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {

    protected static final StubServer server = StubServer.start();

    private static final List<ActivityController<?>> created = new ArrayList<>();

    static {
        // like a fresh install: no files (caches, downloads) of an earlier run with another server
        deleteAll(new File(Contants.baseFileName));
    }

    /**
     * What a fresh start of the app has and tests of one JVM would otherwise hand on to each
     * other: a guest, no cache-only pass, ButterKnife's clicks on (a click turns them off until the
     * main looper runs the post that turns them on again) and a working Picasso (see endOfProcess()).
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
     * clears the loopers) its stats thread dies. Before that, the activities the test created are
     * destroyed and the quote feeds left; after it, the timers a screen of the test left running
     * are stopped (RxJava's schedulers start anew), as the end of the app's process would.
     */
    @After
    public void endOfProcess() throws Exception {
        for (int i = created.size() - 1; i >= 0; i--) created.get(i).close();
        created.clear();
        WebSocketHelper.get().clear();
        WebSocketHelper2.get().clear();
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
    public static void waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within " + timeoutMillis + " ms");
            sleep(20);
        }
    }

    /** Runs the main looper for a while (real time passes too). */
    public static void idleFor(long millis) {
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

    /** Waits without running the main looper (e.g. until the app's 2 s HTTP cache lets a GET through). */
    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    // ------------------------------------------------------------------ logins and the server

    /** Logs the account in as the app keeps a login; returns its token. */
    protected static String logIn(String account) {
        String token = server.tokenOf(account);
        keepLogin(token);
        return token;
    }

    /** Keeps the token as the login screens do: in App.userModel and in the "chainfor" preferences. */
    protected static void keepLogin(String token) {
        App app = App.getInstance();
        app.userModel = new UserModel();
        app.userModel.setAuthorization(token);
        SharePreferencesUtils.saveStringValue2SP(app, "chainfor", "authorization", token);
    }

    /** Registers a new account (its nickname is the account, password 123456) and logs it in; returns the account. */
    protected static String freshUser() {
        String account = "pj" + (System.nanoTime() / 1000 % 100_000_000);
        keepLogin(DataLayer.get().getApi().postRegister(form("account", account, "pwd", "123456", "repwd", "123456"))
                .blockingFirst().appContentResponse);
        return account;
    }

    /** Runs calls of the app's API as another account (to make data a test needs, or read what it has), then logs back. */
    protected static void as(String account, Consumer<ClientAPI> calls) {
        UserModel me = App.getInstance().userModel;
        App.getInstance().userModel = new UserModel();
        App.getInstance().userModel.setAuthorization(server.tokenOf(account));
        try {
            calls.accept(DataLayer.get().getApi());
        } finally {
            App.getInstance().userModel = me;
        }
    }

    /** The parameters of a request: keys and values in turn. */
    protected static Map<String, Object> form(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The parameters of a GET that the app's 2 s HTTP cache has not seen yet. */
    protected static Map<String, Object> fresh(Object... kv) {
        Map<String, Object> m = form(kv);
        m.put("t", System.nanoTime());
        return m;
    }

    /** The refusal a call of the app's API ends with (the status interceptor wraps it in an IOException). */
    protected static NetResultException failure(Observable<?> call) {
        try {
            call.blockingFirst();
        } catch (RuntimeException e) {
            for (Throwable t = e; t != null; t = t.getCause())
                if (t instanceof NetResultException) return (NetResultException) t;
            throw e;
        }
        throw new AssertionError("the call passed");
    }

    /** A query parameter of the last request the server saw for a path (null before any). */
    protected static String param(String path, String name) {
        RecordedRequest r = server.lastRequest(path);
        return r == null ? null : r.getRequestUrl().queryParameter(name);
    }

    // ------------------------------------------------------------------ screens

    /** Creates the activity for the Intent (null: none) as Android does (setup()); it is destroyed when the test ends. */
    protected static <T extends Activity> ActivityController<T> create(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        created.add(controller);
        return controller.setup();
    }

    /** MainActivity as every start after the first opens it: on Home. */
    protected static ActivityController<MainActivity> startOnHome() {
        grantStoragePermission();
        SharePreferencesUtils.saveBooleanValue2SP(App.getInstance(), "chainfor", "KEY_AGAIN_TO_MAIN", true);
        return create(MainActivity.class, null);
    }

    /**
     * Home has loaded its live data. (While it loads from the cache every request of the app is
     * answered from the cache only, so a test waits for this as a reader would.)
     */
    protected static boolean homeLoaded(MainActivity main) {
        ListView home = main.findViewById(R.id.lv_list);
        View header = ((ViewGroup) main.findViewById(R.id.refreshLayout)).getChildAt(0);
        return !Contants.LOAD_CACHE && home != null && home.getAdapter() != null
                && !"正在刷新...".equals(text(header));
    }

    /** The fragment of this class that has a view, among those the activity hosts, at any depth (null if none). */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return fragment(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            T inner = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The Intent `from` started last; it must be for `screen`. */
    protected static Intent nextIntent(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The Intent `from` starts next (the main looper runs until it does); it must be for `screen`. */
    protected static Intent awaitIntent(Activity from, Class<?> screen) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, 10000);
        return nextIntent(from, screen);
    }

    /** Creates the screen `from` started last, with the Intent it built. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        return started(screen, nextIntent(from, screen));
    }

    /** Waits for the screen `from` starts (e.g. when an answer comes), then creates it. */
    protected static <T extends Activity> T awaitNext(Activity from, Class<T> screen) {
        return started(screen, awaitIntent(from, screen));
    }

    private static <T extends Activity> T started(Class<T> screen, Intent intent) {
        T activity = create(screen, intent).get();
        idleFor(100);
        return activity;
    }

    // ------------------------------------------------------------------ what a screen shows

    /** A tap on the view; the main looper then runs what the tap posted (ButterKnife takes the next tap only after that). */
    protected static void click(View view) {
        view.performClick();
        idleFor(50);
    }

    protected static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    protected static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    protected static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    /** The texts of the visible TextViews under the view (empty ones too), in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(text(v));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The first visible TextView under the view that shows exactly this text, or null. */
    protected static TextView withText(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(text(v))) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Taps the visible TextView under the view that shows this text (a tab title, a hot word ...). */
    protected static void clickText(View root, String text) {
        TextView v = withText(root, text);
        assertNotNull("no \"" + text + "\" shown", v);
        click(v);
    }

    /** The row the list's adapter makes for a position, as the list asks for a new one. */
    protected static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The text of the id's view in the row the list's adapter makes for a position. */
    protected static String cell(AdapterView<?> list, int position, int id) {
        return text(row(list, position), id);
    }

    /** The text of the id's view in each shown row of a list (the rows that have one). */
    protected static List<String> column(ViewGroup list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v instanceof TextView) out.add(text(v));
        }
        return out;
    }

    /** The message of the latest toast: the app's own (ChainforUtils.mToast) or a plain one; null if none. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        View own = toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_toast_msg);
        return own != null ? text(own) : ShadowToast.getTextOfLatestToast();
    }

    // ------------------------------------------------------------------ gestures

    /** A finger put down at (x0, y0) of the view, held there for holdMillis, moved to (x1, y1) in steps and lifted. */
    protected static void drag(View view, float x0, float y0, float x1, float y1, long holdMillis) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** Scrolls the list to its top (down) or end, then pulls its refresh layout down (refresh) or up (load more). */
    protected static void pull(View list, boolean down) {
        if (list instanceof ListView) ((ListView) list).setSelection(down ? 0 : ((ListView) list).getCount() - 1);
        else ((RecyclerView) list).scrollToPosition(down ? 0 : ((RecyclerView) list).getAdapter().getItemCount() - 1);
        idleFor(500);
        View layout = list;
        while (!(layout instanceof SmartRefreshLayout)) layout = (View) layout.getParent();
        float x = 2, y = layout.getHeight() / 2f;
        drag(layout, x, y, x, down ? y + 400 : y - 400, 0);
    }
}
