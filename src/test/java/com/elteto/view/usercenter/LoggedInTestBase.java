package com.elteto.view.usercenter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elteto.AppTestBase;
import com.elteto.R;
import com.elteto.common.Contants;
import com.elteto.view.main.App;
import com.elteto.view.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the user-centre job tests: the app with its config, the user-centre tab of MainActivity,
 * the screens its rows start and the rows of their lists.
 */
public abstract class LoggedInTestBase extends AppTestBase {

    private final String appFolder = Contants.baseFileName;

    @Before
    public void prepareApp() {
        grantStoragePermission();
        useServerConfig();
    }

    @After
    public void appFolderBack() {
        Contants.baseFileName = appFolder;
    }

    /** Moves the app's folder (caches, picked pictures) to a fresh place until the test ends, away from other runs' files. */
    protected static File freshAppFolder() throws IOException {
        File folder = Files.createTempDirectory("chainfor").toFile();
        Contants.baseFileName = folder.getPath();
        return folder;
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
        return fragment(main, UserCenterFragment.class).getView().findViewById(id);
    }

    /** Clicks a row of the user-centre tab and starts the screen it asks for. */
    protected static <T extends Activity> T openRow(MainActivity main, int id, Class<T> screen) {
        click(tabView(main, id));
        return next(main, screen);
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
