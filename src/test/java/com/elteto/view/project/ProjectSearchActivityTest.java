/*
 * Checks ProjectSearchActivity. Enter on an empty field sends no request and keeps the results
 * hidden, while typed words and hot words search /project/list by name. Each search is kept as
 * local history shown on the next opening, and the clear icon deletes that history. The @Before
 * removes the stored history so every run starts with none. names returns empty while the result
 * area is hidden.
 */
package com.elteto.view.project;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.elteto.AppTestBase;
import com.elteto.R;
import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.view.main.App;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** Searching projects by name: typed words, hot words, the local history and clearing it. */
@Config(qualifiers = "w360dp-h2600dp")
public class ProjectSearchActivityTest extends AppTestBase {

    @Before
    public void noHistory() {
        useServerConfig();
        // Saving null wipes any history an earlier test left under this key.
        SharePreferencesUtils.saveStringValue2SP(App.getInstance(), "chainfor", "project_search_history", null);
    }

    @Test
    public void searchesTypedAndHotWordsKeepsThemAsHistoryAndClearsIt() {
        ProjectSearchActivity a = open();
        EditText input = a.findViewById(R.id.et_search);
        RecordedRequest before = server.lastRequest("/project/list");
        enter(input);
        idleFor(300);
        // assertSame on the last recorded request proves that 300 ms after the empty Enter no new
        // /project/list request was made.
        assertSame(before, server.lastRequest("/project/list"));
        // The results area stays hidden as well.
        assertEquals(View.GONE, a.findViewById(R.id.refreshLayout).getVisibility());

        input.setText("币");
        enter(input);
        // Seven projects have 币 in their name.
        waitFor(() -> names(a).size() == 7, 10_000);
        assertEquals(Arrays.asList("比特币", "莱特币", "门罗币", "艾达币", "文件币", "零币", "达世币"), names(a));

        // Clearing the field brings the search panel back with its hot words.
        a.findViewById(R.id.iv_clear1).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_search).getVisibility());
        clickText(a.findViewById(R.id.tag_layout_hot), "以太");
        waitFor(() -> names(a).equals(Arrays.asList("以太坊")), 10_000);
        // A clicked hot word is also put into the input field.
        assertEquals("以太", input.getText().toString());

        ProjectSearchActivity again = open();
        // The history keeps the words in the order they were searched, oldest first, and survives
        // reopening the screen.
        assertEquals(Arrays.asList("币", "以太"), texts(again.findViewById(R.id.tag_layout_history)));
        clickText(again.findViewById(R.id.tag_layout_history), "币");
        // A history word searches like a typed one.
        waitFor(() -> names(again).size() == 7, 10_000);

        again.findViewById(R.id.iv_clear).performClick();
        assertEquals(View.GONE, again.findViewById(R.id.rl_history).getVisibility());
        // Clearing removes the stored history, not only its views.
        assertNull(SharePreferencesUtils.getHomeSearchHistoryDataFromSP(again, "chainfor", "project_search_history"));
    }

    /** The screen as the project tab's search action starts it (no extras), with its hot words shown. */
    private static ProjectSearchActivity open() {
        ProjectSearchActivity a = Robolectric.buildActivity(ProjectSearchActivity.class).setup().get();
        // The hot words load after setup, so the screen is returned only once they are shown.
        waitFor(() -> ((ViewGroup) a.findViewById(R.id.tag_layout_hot)).getChildCount() > 0, 10_000);
        assertEquals(Arrays.asList("比特", "以太", "存储", "隐私"), texts(a.findViewById(R.id.tag_layout_hot)));
        return a;
    }

    private static void enter(EditText input) {
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private static List<String> names(ProjectSearchActivity a) {
        // Hidden results count as none, so a wait for names cannot pass on stale rows.
        if (a.findViewById(R.id.refreshLayout).getVisibility() != View.VISIBLE) return Arrays.asList();
        return column((RecyclerView) a.findViewById(R.id.recycler), R.id.tv_name);
    }
}
