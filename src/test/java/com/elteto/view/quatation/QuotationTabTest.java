/*
 * Checks the quotation tab of MainActivity: switching between the ranking pager (type 1) and the
 * exchange pager (type 2), its toolbar search, the first page shown on a first run, title clicks,
 * and the editor dialog that hides and reorders titles. Editor choices are kept per pager type and
 * are read back by a new MainActivity. Grid cells are tapped and dragged by helpers that work from
 * each cell's laid-out position.
 */
package com.elteto.view.quatation;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;

import com.elteto.R;
import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.view.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The quotation tab of MainActivity: its two views, search, the category tabs and their editor. */
public class QuotationTabTest extends QuotationScreens {

    /**
     * The ranking titles in their default order; the editor leaves the first three fixed.
     */
    static final List<String> CURRENCY_TABS = Arrays.asList("自选", "市值", "综合", "BTC", "ETH", "EOS", "LTC");

    @Test
    public void switchesBetweenRankingAndExchangeViews() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        QuotationFragment tab = quotationTab(main);
        waitFor(() -> titles(pager(tab, 1)).size() == CURRENCY_TABS.size(), 10000);
        assertEquals(CURRENCY_TABS, titles(pager(tab, 1)));

        tab.getView().findViewById(R.id.tvExchange).performClick();
        // The exchange pager exists only after its first switch, so it is polled for non-null.
        waitFor(() -> pager(tab, 2) != null && titles(pager(tab, 2)).size() == 3, 10000);
        assertEquals(Arrays.asList("火星交易所", "云链交易所", "星河交易所"), titles(pager(tab, 2)));
        // Switching hides the other pager and keeps it attached.
        assertTrue(pager(tab, 1).isHidden());

        tab.getView().findViewById(R.id.tvCurrency).performClick();
        idleFor(100);
        assertFalse(pager(tab, 1).isHidden());
        assertTrue(pager(tab, 2).isHidden());
    }

    @Test
    public void toolbarSearchOpensTheQuotationSearch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Toolbar toolbar = quotationTab(main).getView().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        nextIntent(main, QuatationSearchActivity2.class);
    }

    @Test
    public void firstRunOpensTheFirstCategoryAndTitlesSwitchPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        QuatationFragment2 ranking = pager(quotationTab(main), 1);
        waitFor(() -> titles(ranking).size() == CURRENCY_TABS.size(), 10000);
        ViewPager pages = ranking.getView().findViewById(R.id.view_pager);
        // On a first run the pager opens at item 3, the first category after the three fixed tabs,
        // and the run is recorded in preferences.
        assertEquals(3, pages.getCurrentItem());
        assertTrue(SharePreferencesUtils.getBooleanValueFromSP(main, "chainfor", "KEY_AGAIN_TO_MAIN"));

        titleViews(ranking).get(4).performClick();
        idleFor(100);
        assertEquals(4, pages.getCurrentItem());
        assertTrue(currentPage(ranking) instanceof QuatationFragmentCurrency);
    }

    @Test
    public void editorHidesAndReordersTabsAndKeepsThemPerType() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        QuatationFragment2 ranking = pager(quotationTab(main), 1);
        waitFor(() -> titles(ranking).size() == CURRENCY_TABS.size(), 10000);

        ranking.getView().findViewById(R.id.iv_select).performClick();
        Dialog editor = ShadowDialog.getLatestDialog();
        idleFor(100);
        GridView selected = editor.findViewById(R.id.grid_selected);
        GridView unselected = editor.findViewById(R.id.grid_unselected);
        // the fixed tabs can be neither hidden nor dragged
        tapCell(selected, 0);
        dragCell(selected, 1, 4);
        // Neither the tap nor the drag changed the seven selected cells.
        assertEquals(7, selected.getCount());
        // hide ETH, then drag LTC in front of BTC
        tapCell(selected, 4);
        assertEquals(1, unselected.getCount());
        dragCell(selected, 5, 3);
        editor.findViewById(R.id.tv_finish).performClick();
        idleFor(100);

        List<String> expected = Arrays.asList("自选", "市值", "综合", "LTC", "BTC", "EOS");
        assertEquals(expected, titles(ranking));
        ViewPager pages = ranking.getView().findViewById(R.id.view_pager);
        // The pager's page count follows the six remaining titles.
        assertEquals(6, pages.getAdapter().getCount());

        // the exchange view: only a reorder, nothing hidden
        quotationTab(main).getView().findViewById(R.id.tvExchange).performClick();
        QuatationFragment2 exchanges = pager(quotationTab(main), 2);
        waitFor(() -> titles(exchanges).size() == 3, 10000);
        exchanges.getView().findViewById(R.id.iv_select).performClick();
        editor = ShadowDialog.getLatestDialog();
        idleFor(100);
        // Dragging cell 2 to 0 turns 火星 云链 星河 into 星河 火星 云链.
        dragCell(editor.findViewById(R.id.grid_selected), 2, 0);
        editor.findViewById(R.id.tv_finish).performClick();
        idleFor(100);
        List<String> exchangeOrder = Arrays.asList("星河交易所", "火星交易所", "云链交易所");
        assertEquals(exchangeOrder, titles(exchanges));

        // a new start reads both choices back
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The new activity must show the quotation tab before its pagers can be read.
        again.findViewById(R.id.llmain_second).performClick();
        QuotationFragment tab = quotationTab(again);
        waitFor(() -> titles(pager(tab, 1)).size() == expected.size(), 10000);
        assertEquals(expected, titles(pager(tab, 1)));
        tab.getView().findViewById(R.id.tvExchange).performClick();
        waitFor(() -> titles(pager(tab, 2)).size() == 3, 10000);
        assertEquals(exchangeOrder, titles(pager(tab, 2)));
    }

    // ------------------------------------------------------------------ helpers

    private static void tapCell(GridView grid, int position) {
        // The child index matches the adapter position only while the grid shows every cell
        // unscrolled.
        View cell = grid.getChildAt(position);
        grid.performItemClick(cell, position, position);
        idleFor(50);
    }

    /** Long-presses a cell, moves the finger onto another cell and lifts it. */
    private static void dragCell(GridView grid, int from, int to) {
        View a = grid.getChildAt(from), b = grid.getChildAt(to);
        // Finger positions are the centres of both cells in the grid's coordinates.
        drag(grid, a.getLeft() + a.getWidth() / 2f, a.getTop() + a.getHeight() / 2f,
                b.getLeft() + b.getWidth() / 2f, b.getTop() + b.getHeight() / 2f, 800);
        idleFor(50);
    }
}
