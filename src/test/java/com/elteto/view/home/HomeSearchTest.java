/*
 * Drives the global search screen against the test server. It opens search from the Information
 * tab's toolbar, checks the hot words and runs a typed search. It then opens an article, switches
 * result pages, and returns to the word panel to search from a hot word and from the history, and
 * finally clears the history. One HomeSearchActivity instance carries every step, and the order
 * matters because each search adds its term to the local history that later assertions read.
 */
package com.elteto.view.home;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;

import com.elteto.AppTestBase;
import com.elteto.R;
import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.view.information.ArticleDetailActivity;
import com.elteto.view.information.InfoScreens;
import com.elteto.view.information.InformationFragment;
import com.elteto.view.main.App;
import com.elteto.view.main.MainActivity;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The global search (articles, authors, flashes), its hot words and its local history. */
public class HomeSearchTest extends AppTestBase {

    @Before
    public void setUp() {
        useServerConfig();
    }

    @Test
    public void searchesTheThreeKindsFromTypedHotAndHistoryWordsAndKeepsTheHistory() {
        MainActivity main = InfoScreens.openInformationTab();
        Toolbar toolbar = fragment(main, InformationFragment.class).getView().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        HomeSearchActivity search = next(main, HomeSearchActivity.class);
        // Hot words arrive asynchronously, so the tag layout is read only after it has children;
        // the history panel is still hidden because nothing has been searched yet.
        waitFor(() -> search.tagLayoutHot.getChildCount() > 0, 20000);
        assertEquals(Arrays.asList("比特币", "以太坊", "零知识证明", "监管", "稳定币"), texts(search.tagLayoutHot));
        assertEquals(View.GONE, search.rlHistory.getVisibility());

        // Enter on an empty box searches nothing
        enter(search);
        // llContent is the results area; staying GONE shows that the empty box ran no search.
        assertEquals(View.GONE, search.llContent.getVisibility());

        search.etSearch.setText("以太坊");
        enter(search);
        waitFor(() -> search.articleListFragment.lv_list.getCount() == 1, 20000);
        // Gives the list time to lay out its rows, since getChildAt returns only rows that already
        // exist.
        idleFor(100);
        assertEquals("以太坊周线收涨，链上活跃地址创新高", texts(search.articleListFragment.lv_list.getChildAt(0)).get(0));
        // A null view is enough for performItemClick here; the started detail intent carries the
        // row's article id, 2.
        search.articleListFragment.lv_list.performItemClick(null, 0, 0);
        Intent article = nextIntent(search, ArticleDetailActivity.class);
        assertEquals(2, article.getIntExtra("id", 0));

        clickText(search.magicIndicator, "快讯");
        // The flash page's list field is checked for null first because it may not be set right
        // after the tab switch.
        waitFor(() -> search.flashListFragment.lv_list != null && search.flashListFragment.lv_list.getCount() == 1, 20000);

        // back to the words: the history shows the new term at once; a hot word searches the shown page
        click(search.ivClear1);
        assertEquals(View.VISIBLE, search.llSearch.getVisibility());
        assertEquals(Collections.singletonList("以太坊"), texts(search.tagLayoutHistory));
        clickText(search.tagLayoutHot, "监管");
        // A hot word searches the page currently shown, flashes here: both the fragment's
        // searchContent and the keyWord sent to /search/list must become 监管.
        waitFor(() -> "监管".equals(search.flashListFragment.searchContent)
                && param("/search/list", "keyWord").equals("监管"), 20000);
        clickText(search.magicIndicator, "作家");
        waitFor(() -> search.authorListFragment.llNoData != null && search.authorListFragment.llNoData.getVisibility() == View.VISIBLE, 20000);
        clickText(search.magicIndicator, "文章");
        waitFor(() -> search.articleListFragment.lv_list.getCount() == 1
                && texts(search.articleListFragment.lv_list).contains("多地出台数字资产监管新规"), 20000);

        // a history word searches again; clearing empties it
        click(search.ivClear1);
        // The history lists terms in the order they were searched, the earlier one first.
        assertEquals(Arrays.asList("以太坊", "监管"), texts(search.tagLayoutHistory));
        clickText(search.tagLayoutHistory, "以太坊");
        waitFor(() -> texts(search.articleListFragment.lv_list).contains("以太坊周线收涨，链上活跃地址创新高"), 20000);
        click(search.ivClear1);
        // tv_clear empties the history: the panel hides and the stored home_search_history
        // preference reads back as null.
        click(search.findViewById(R.id.tv_clear));
        assertEquals(View.GONE, search.rlHistory.getVisibility());
        assertNull(SharePreferencesUtils.getHomeSearchHistoryDataFromSP(App.getInstance(), "chainfor", "home_search_history"));
    }

    /**
     * Sends a single ACTION_DOWN Enter to the search box, the key that starts a search here, then
     * idles briefly so the key handler's work runs.
     */
    private static void enter(HomeSearchActivity search) {
        search.etSearch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idleFor(50);
    }
}
