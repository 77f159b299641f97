/*
 * Drives a MainActivity under Robolectric to the ranking pager's page at title index 2, a
 * QuatationFragmentAll, and checks its rise/fall bar chart and its ten-row list against the test
 * server. Expected chart values are not constants: the distribution helper asks the same API
 * through DataLayer, and the chart is compared with that answer bar by bar. The live checks call
 * server.tick() in bounded loops until a shown value differs, then wait for the screen to follow.
 * The list screens reached through the page's "more" button are also built directly from Intents
 * carrying the extras that the page sends.
 */
package com.elteto.view.quatation;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.elteto.R;
import com.elteto.common.Contants;
import com.elteto.common.util.net.DataLayer;
import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.view.main.App;
import com.elteto.view.main.MainActivity;
import com.elteto.view.quatation.detail.QuatationCurrencyDetailAllActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The market overview page and its full gainers/losers and turnover lists. */
public class MarketOverviewTest extends QuotationScreens {

    @Test
    public void overviewShowsTheDistributionAndTheTopTens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        QuatationFragment2 ranking = pager(quotationTab(main), 1);
        // More than three titles must be present, so index 2 exists before it is clicked.
        waitFor(() -> titles(ranking).size() > 3, 10000);
        titleViews(ranking).get(2).performClick();
        // Checks that the strip's indicator line moved under the clicked title, not only that the
        // click ran.
        assertLineUnder(titleViews(ranking).get(2));
        // The cast holds only while the pager's current item after the click is a
        // QuatationFragmentAll.
        QuatationFragmentAll page = (QuatationFragmentAll) currentPage(ranking);
        // The chart's data arrives after the network answer, so the view, the chart and its data
        // are all polled before any of them is read.
        waitFor(() -> page.getView() != null && page.getView().findViewById(R.id.barChart) != null
                && ((BarChart) page.getView().findViewById(R.id.barChart)).getData() != null, 10000);
        BarChart chart = page.getView().findViewById(R.id.barChart);
        ListView top = page.getView().findViewById(R.id.lv_increase);

        // top 500: every currency counted once; up/down counts as the server gives them
        waitFor(() -> distribution(2).equals(bars(chart)), 10000);
        // The bars add up to the same 22 that the turnover list's title reports in the last test.
        assertEquals(22, sum(bars(chart)));
        TextView up = page.getView().findViewById(R.id.tv_up);
        // Only the label's format is checked here, not which count it shows.
        assertTrue(up.getText().toString().matches("上涨 \\d+家"));

        // gainers, then losers, turnover and turnover rate
        waitFor(() -> top.getAdapter() != null && top.getCount() == 10, 10000);
        // percent strips "%" and "+", so "+5.20%" becomes 5.20; only the first and tenth rows are
        // compared, not the full order.
        assertTrue(percent(cell(top, 0, R.id.tv_column3_title)) >= percent(cell(top, 9, R.id.tv_column3_title)));
        // This is the page's own inner strip, not the pager's strip that was clicked above.
        List<TextView> tabs = titleViews(page.getView().findViewById(R.id.magic_indicator));
        tabs.get(1).performClick();
        assertLineUnder(tabs.get(1));
        // The losers list is recognised by its first row turning negative.
        waitFor(() -> percent(cell(top, 0, R.id.tv_column3_title)) < 0, 10000);
        tabs.get(2).performClick();
        // Tab 2 ranks by turnover amount; USDT leads it here, as it does in the amount list of the
        // last test.
        waitFor(() -> "USDT".equals(cell(top, 0, R.id.tv_column1_title)), 10000);
        // the price column is in yuan: USDT at $1 is ¥7.10
        assertEquals("7.10", cell(top, 0, R.id.tv_column2_title));
        tabs.get(3).performClick();
        // Tab 3 is the turnover rate: the third column becomes a percentage and the header text
        // changes.
        waitFor(() -> cell(top, 0, R.id.tv_column3_title).endsWith("%"), 10000);
        assertEquals("换手率", text(page.getView(), R.id.tv_percentage));

        page.getView().findViewById(R.id.tv_increase_more).performClick();
        // With tab 3 selected, the "more" button opens the rate list with increaseType 3, which
        // the last test opens directly.
        assertEquals(3, nextIntent(main, ChangeRateListActivity.class).getIntExtra("increaseType", 0));
        top.performItemClick(null, 0, 0);
        nextIntent(main, QuatationCurrencyDetailAllActivity.class);
        // Back on the gainers tab, the same "more" button opens IncreaseListActivity instead; the
        // idle lets the tab change settle first.
        tabs.get(0).performClick();
        idleFor(100);
        page.getView().findViewById(R.id.tv_increase_more).performClick();
        Intent more = nextIntent(main, IncreaseListActivity.class);
        assertEquals("0", more.getStringExtra("type"));
        assertEquals("涨幅榜", more.getStringExtra("title"));
    }

    @Test
    public void topTwoHundredFilterStaysLive() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        QuatationFragment2 ranking = pager(quotationTab(main), 1);
        waitFor(() -> titles(ranking).size() > 3, 10000);
        titleViews(ranking).get(2).performClick();
        QuatationFragmentAll page = (QuatationFragmentAll) currentPage(ranking);
        // Ten rows mean the page's first load has finished before the filter is switched.
        waitFor(() -> page.getView() != null && page.getView().findViewById(R.id.barChart) != null
                && ((ListView) page.getView().findViewById(R.id.lv_increase)).getCount() == 10, 10000);
        BarChart chart = page.getView().findViewById(R.id.barChart);

        // The top-200 button sends type "1" to the distribution endpoint, which is the value
        // distribution(1) asks for.
        page.getView().findViewById(R.id.tv_200).performClick();
        waitFor(() -> "1".equals(param("/market/increaseDistribution", "type")), 10000);
        waitFor(() -> distribution(1).equals(bars(chart)), 10000);

        // prices move until the distribution changes; the pushes bring the chart along
        List<Integer> before = distribution(1), now = before;
        // Up to 80 ticks; the loop stops as soon as the server's buckets differ from the first
        // answer.
        for (int i = 0; i < 80 && now.equals(before); i++) {
            server.tick();
            now = distribution(1);
        }
        // This fails if 80 ticks never moved a bucket, before the chart is even checked.
        assertNotEquals(before, now);
        // The chart must change without the test asking again, so only pushed data can bring it
        // along.
        waitFor(() -> !before.equals(bars(chart)), 10000);
    }

    @Test
    public void gainersListChangesPeriodAndMarketCapFilter() {
        // Reset so the screen starts as on a first run; the check below finds the stored flag set
        // to "1" afterwards.
        Contants.INCREASE_FIRST_START = "";
        Intent open = new Intent(App.getInstance(), IncreaseListActivity.class).putExtra("type", "0").putExtra("title", "涨幅榜");
        IncreaseListActivity screen = Robolectric.buildActivity(IncreaseListActivity.class, open).setup().get();
        ListView list = screen.findViewById(R.id.lv_list);
        // Twenty rows is the first page of results.
        waitFor(() -> list.getCount() == 20, 10000);
        assertEquals("涨幅榜", text(screen, R.id.tv_title));
        // The default period is sent as timeType "1"; the hour button switches it to "0".
        assertEquals("1", param("/quotation/list/changeRatio", "timeType"));
        assertEquals("1", SharePreferencesUtils.getStringValueFromSP(screen, "chainfor", "increase_first_start"));

        // the hour period: the column shows the hour change, largest first
        List<String> day = cells(list, R.id.tv_column4_title);
        screen.findViewById(R.id.tv_hour).performClick();
        waitFor(() -> "0".equals(param("/quotation/list/changeRatio", "timeType")), 10000);
        // (the live feed can change the column first: the screen ignores a filter while it loads)
        waitFor(() -> !screen.loading && !cells(list, R.id.tv_column4_title).equals(day), 10000);

        // market-cap filter: top 100
        screen.findViewById(R.id.tv_limit).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        ListView choices = filter.findViewById(R.id.lv_dialog);
        // Choice 1 in the dialog becomes marketCapLimit "0" in the request.
        choices.performItemClick(null, 1, 1);
        waitFor(() -> "0".equals(param("/quotation/list/changeRatio", "marketCapLimit")), 10000);
        assertEquals("市值前100", text(screen, R.id.tv_limit));
        assertTrue(!filter.isShowing());

        List<String> prices = cells(list, R.id.tv_column2_title);
        // Ticks are only useful once the list listens on the push topic, so the subscription is
        // awaited first.
        waitFor(() -> server.subscribedTopics().contains("app/markitcap/stat"), 10000);
        // At most 40 ticks with 100 ms of idle each, stopping once any price differs.
        for (int i = 0; i < 40 && cells(list, R.id.tv_column2_title).equals(prices); i++) {
            server.tick();
            idleFor(100);
        }
        assertNotEquals(prices, cells(list, R.id.tv_column2_title));
    }

    @Test
    public void turnoverRankingsPageWithTheirCountAndStayLive() {
        // increaseType 3 is the value the overview's "more" button sends for the rate list.
        ChangeRateListActivity rate = Robolectric.buildActivity(ChangeRateListActivity.class,
                new Intent(App.getInstance(), ChangeRateListActivity.class).putExtra("increaseType", 3)).setup().get();
        ListView list = rate.findViewById(R.id.lv_list);
        waitFor(() -> list.getCount() == 20, 10000);
        // The title shows the server's total of 22 while only the first 20 rows are loaded.
        assertEquals("换手率榜(22)", text(rate, R.id.tv_title));
        // The USDT row is looked up by name, so its position is not assumed.
        assertEquals("7.10", cells(list, R.id.tv_column2_title).get(cells(list, R.id.tv_column1_title).indexOf("USDT")));
        // Pulling up loads page 2, which brings the remaining two rows.
        pull(list, false);
        waitFor(() -> list.getCount() == 22, 10000);
        assertEquals("2", param("/market/turnoverRate", "pageNo"));

        List<String> prices = cells(list, R.id.tv_column2_title);
        waitFor(() -> server.subscribedTopics().contains("app/markitcap/multiWebsocketType"), 10000);
        for (int i = 0; i < 40 && cells(list, R.id.tv_column2_title).equals(prices); i++) {
            server.tick();
            idleFor(100);
        }
        assertNotEquals(prices, cells(list, R.id.tv_column2_title));

        // increaseType 2 opens the amount list, led by USDT as in the overview's tab 2.
        ChangeRateListActivity amount = Robolectric.buildActivity(ChangeRateListActivity.class,
                new Intent(App.getInstance(), ChangeRateListActivity.class).putExtra("increaseType", 2)).setup().get();
        ListView amounts = amount.findViewById(R.id.lv_list);
        waitFor(() -> amounts.getCount() == 20, 10000);
        assertEquals("成交额榜(22)", text(amount, R.id.tv_title));
        assertEquals("USDT", cell(amounts, 0, R.id.tv_column1_title));
    }

    // ------------------------------------------------------------------ helpers

    /** The server's current rise/fall buckets for the top 200 (1) or 500 (2). */
    private static List<Integer> distribution(int type) {
        // blockingFirst waits for the first answer, so the expected buckets come straight from the
        // server, not from the screen.
        return DataLayer.get().getApi().getIncreaseDistribution(fresh("type", type)).blockingFirst().getAppContentResponse().getInfo();
    }

    private static List<Integer> bars(BarChart chart) {
        List<Integer> list = new ArrayList<>();
        // A chart without data gives an empty list, which never equals a server answer, so polling
        // keeps going instead of throwing.
        if (chart.getData() == null) return list;
        // Only the first data set is read, and each bar's float value is truncated to an int.
        BarDataSet set = (BarDataSet) chart.getData().getDataSetByIndex(0);
        for (int i = 0; i < set.getEntryCount(); i++) list.add((int) set.getEntryForIndex(i).getY());
        return list;
    }

    private static int sum(List<Integer> list) {
        int n = 0;
        for (int i : list) n += i;
        return n;
    }

    private static double percent(String text) {
        // Text that is not a number, such as "--", throws NumberFormatException here.
        return Double.parseDouble(text.replace("%", "").replace("+", ""));
    }
}
