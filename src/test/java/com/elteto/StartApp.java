/*
 * Starts the app the way the launcher does, then walks its bottom tabs and prints what each one
 * shows. The launcher activity is built from the package's launch intent, and the test waits up to
 * 15 s for it to start another activity, which is then built as the main screen. A loop then
 * visits every tab, printing the highlighted tab's label and up to six lines of list rows. The
 * pass for the screen as it first shows runs without a click and is the only one drawn to a PNG.
 * The helpers rows and texts flatten the view tree, rows picking out list views and texts joining
 * the visible TextViews.
 */
package com.elteto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README 'Start'): with the stub server up (AppTestBase) and the Application from the
 * manifest created, the launcher activity that the package manager names is started, then, after
 * the splash's delay, the activity it starts. Each bottom tab is clicked and what its lists show is
 * printed; the main screen as it first shows is drawn into target/start-main.png.
 * Run: mvn -B test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    /**
     * TABS and LABELS are parallel arrays: LABELS[i] is the text of the tab clicked through
     * TABS[i], so both must keep the same order and length.
     */
    private static final int[] TABS = {R.id.llmain_first, R.id.llmain_second, R.id.llmain_three, R.id.llmain_four, R.id.llmain_five};
    private static final int[] LABELS = {R.id.tv_main_first, R.id.tv_main_second, R.id.tv_main_three, R.id.tv_main_four, R.id.tv_main_five};

    @Test
    public void start() throws Exception {
        grantStoragePermission();
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("server " + server.baseUrl() + "  application " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        System.out.println("launcher " + splash.getClass().getSimpleName());
        Intent[] next = new Intent[1];
        // getNextStartedActivity hands out each started intent only once, so the one-element array
        // keeps it for use after waitFor returns.
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null, 15000);
        Activity main = Robolectric.buildActivity(activityClass(next[0]), next[0]).setup().get();
        System.out.println("then " + main.getClass().getSimpleName());

        View content = main.findViewById(R.id.layout_fragment);
        int blue = main.getResources().getColor(R.color.blue);
        // Index of the label drawn in blue, taken as the selected tab; if several are blue the
        // last one wins, and if none is, it stays -1.
        int first = -1;
        for (int i = 0; i < LABELS.length; i++)
            if (main.<TextView>findViewById(LABELS[i]).getCurrentTextColor() == blue) first = i;
        // Pass -1 shows the screen without a click; with first = 0 the passes are -1, 1, 2, 3, 4,
        // so the tab already shown is not clicked twice; with first = -1 the unclicked pass itself
        // is skipped and there is no screenshot.
        for (int i = -1; i < TABS.length; i++) {
            if (i == first) continue;
            if (i >= 0) main.findViewById(TABS[i]).performClick();
            try {
                // If waitFor gives up it throws AssertionError, which is caught so that a tab
                // whose lists stay empty still gets printed.
                waitFor(() -> !shown(content).isEmpty(), 15000);
            } catch (AssertionError e) {
                // a tab without lists: its texts are printed below
            }
            // Extra idle time lets the lists fill beyond their first row before they are read.
            idleFor(1000);
            for (int label : LABELS) {
                TextView tv = main.findViewById(label);
                if (tv.getCurrentTextColor() == blue) System.out.println("== " + tv.getText());
            }
            List<String> lines = shown(content);
            // With no list rows, all the visible texts under the content become one line instead.
            if (lines.isEmpty()) {
                StringBuilder texts = new StringBuilder();
                texts(content, texts);
                lines.add(texts.toString().trim());
            }
            for (String line : lines.subList(0, Math.min(6, lines.size()))) System.out.println("   " + line);
            if (i == -1) screenshot(main, "start-main.png");
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // Needs an explicit component on the intent, otherwise getComponent() returns null and
        // this line throws.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** One line per row shown in the visible lists: the visible texts in it. */
    private static List<String> shown(View content) {
        List<String> out = new ArrayList<>();
        rows(content, out);
        return out;
    }

    private static void rows(View v, List<String> out) {
        // Views that are invisible or gone are skipped with their whole subtree, and so are leaf
        // views.
        if (v.getVisibility() != View.VISIBLE || !(v instanceof ViewGroup)) return;
        ViewGroup g = (ViewGroup) v;
        // RecyclerView is matched by class-name suffix, which covers it whatever its package; each
        // direct child of a list counts as one row.
        boolean list = v instanceof AbsListView || v.getClass().getName().endsWith("RecyclerView");
        for (int i = 0; i < g.getChildCount(); i++) {
            if (list) {
                StringBuilder line = new StringBuilder();
                texts(g.getChildAt(i), line);
                // Rows without text are dropped. The recursion below still enters every child, so
                // a list nested in a row adds its own rows as well.
                if (line.length() > 0) out.add(line.toString().trim());
            }
            rows(g.getChildAt(i), out);
        }
    }

    private static void texts(View v, StringBuilder line) {
        if (v.getVisibility() != View.VISIBLE) return;
        // Newlines become spaces so that a row stays on one line; each text is followed by two
        // spaces, which callers trim.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            line.append(((TextView) v).getText().toString().replace('\n', ' ')).append("  ");
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), line);
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The decor view must already be laid out: Bitmap.createBitmap throws on a width or height
        // of zero.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The folder comes from the build.dir system property and defaults to target.
        File out = new File(System.getProperty("build.dir", "target"), name);
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screenshot " + out.getAbsolutePath());
    }
}
