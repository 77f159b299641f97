package com.elteto.view.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elteto.AppTestBase;
import com.elteto.R;
import com.elteto.common.util.net.ClientAPI;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.UserModel;
import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.view.main.App;
import com.elteto.view.main.MainActivity;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the user-centre job tests: a seeded user logged in the way the app keeps a login, the
 * user-centre tab of MainActivity, and the screens its rows start.
 */
public abstract class LoggedInTestBase extends AppTestBase {

    @Before
    public void prepareApp() {
        grantStoragePermission();
        useServerConfig();
    }

    /** Logs in as the app keeps a login: the token in App.userModel and in the "chainfor" preferences. */
    protected static String logIn(String account) {
        String token = server.tokenOf(account);
        App.getInstance().userModel = new UserModel();
        App.getInstance().userModel.setAuthorization(token);
        SharePreferencesUtils.saveStringValue2SP(App.getInstance(), "chainfor", "authorization", token);
        return token;
    }

    /** Runs calls of the app's API as another seeded user (to make data the test needs), then logs back. */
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

    protected static Map<String, Object> form(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** MainActivity with its user-centre tab chosen (the bottom tab llmain_five). */
    protected static MainActivity openUserTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.llmain_five).performClick();
        idleFor(200);
        // A logged-in user's profile comes in (the header shows it) before the rows are used.
        if (!TextUtils.isEmpty(App.getInstance().userModel.getAuthorization()))
            waitFor(() -> App.getInstance().userModel.getAppContentResponse() != null, 10000);
        return main;
    }

    /** A view of the user-centre tab (other tabs use some of the same ids). */
    protected static View tabView(MainActivity main, int id) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof UserCenterFragment) return f.getView().findViewById(id);
        throw new AssertionError("no user-centre tab");
    }

    /** Clicks a row of the user-centre tab and starts the screen it asks for. */
    protected static <T extends Activity> T openRow(MainActivity main, int id, Class<T> screen) {
        tap(tabView(main, id));
        return started(main, screen);
    }

    /** Starts the screen that `from` asked for last, with the Intent it built. */
    protected static <T extends Activity> T started(Activity from, Class<T> screen) {
        Intent next = nextIntent(from, screen);
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        idleFor(100);
        return activity;
    }

    /** The Intent `from` started last; it must be for `screen`. */
    protected static Intent nextIntent(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** A tap, then the main looper runs (ButterKnife takes no second tap before that). */
    protected static void tap(View v) {
        v.performClick();
        idleFor(50);
    }

    protected static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    /** The first view under root that is a TextView showing exactly this text, or null. */
    protected static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(text(root)) && root.isShown()) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = findText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** Taps the view of the screen that shows this text (a tab title, a dialog button ...). */
    protected static void clickText(Activity a, String text) {
        View v = findText(a.getWindow().getDecorView(), text);
        assertNotNull("nothing shows " + text, v);
        tap(v);
    }

    /** The row (a child of the list) holding a TextView whose text contains `part`, or null. */
    protected static View rowWith(ViewGroup list, String part) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (contains(list.getChildAt(i), part)) return list.getChildAt(i);
        return null;
    }

    private static boolean contains(View v, String part) {
        if (v instanceof TextView && text(v).contains(part)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (contains(((ViewGroup) v).getChildAt(i), part)) return true;
        return false;
    }

    /** Waits for the row holding `part` and taps it as a list item. */
    protected static void clickRow(ListView list, String part) {
        waitFor(() -> rowWith(list, part) != null, 10000);
        int position = list.getPositionForView(rowWith(list, part));
        shadowOf(list).performItemClick(position);
    }

    /** The list of one tab (by the type its fragment asks for) of a pager screen. */
    protected static <T extends View> T tab(FragmentActivity screen, int type, int listId) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f.getArguments() != null && f.getArguments().getInt("type", -9) == type && f.getView() != null) {
                T list = f.getView().findViewById(listId);
                if (list != null) return list;
            }
        throw new AssertionError("no tab of type " + type);
    }

    /** Waits until the list shows at least n rows. */
    protected static void waitForRows(ListView list, int n) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= n, 10000);
        idleFor(100);
    }
}
