/*
 * Robolectric tests of the pair list in the quotation tab's QuatationFragment2 pagers: a currency
 * banner at pager index 1 and an exchange banner at index 2. Tapping a row starts
 * QuotationPairActivity with the banner type, the banner name, the row position and the whole row
 * list. The exchange test also drives sorting and paging, checked through the query parameters the
 * server saw on LIST, and live updates pushed with server.tick. pairList is the shared wait that
 * returns the current page's list once it has rows.
 */
package com.elteto.view.quatation;

import android.content.Intent;
import android.widget.ListView;

import com.elteto.R;
import com.elteto.view.main.MainActivity;
import com.elteto.view.quatation.detail.QuotationPairActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** A category's pair list: a currency banner and an exchange banner. */
public class CategoryPairListTest extends QuotationScreens {

    /**
     * Request path whose recorded query parameters are read with param to check sorting and
     * paging.
     */
    private static final String LIST = "/market/list/marketQuotation/v2";

    @Test
    public void currencyBannerListsItsPairsOnEveryExchange() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        QuatationFragment2 ranking = pager(quotationTab(main), 1);
        ListView list = pairList(ranking);
        // The BTC banner lists its pair on three exchanges, priced in USDT.
        assertEquals(Arrays.asList("火星交易所", "云链交易所", "星河交易所"), cells(list, R.id.tv_column1_title));
        assertEquals("USDT", cell(list, 0, R.id.tv_column1_title2));

        // performItemClick is given no view, so only position 1, the second exchange, counts.
        list.performItemClick(null, 1, 0);
        Intent pair = nextIntent(main, QuotationPairActivity.class);
        // Type 1 here, for the currency banner, against type 2 for the exchange banner in the
        // other test.
        assertEquals(1, pair.getIntExtra("type", 0));
        assertEquals("BTC", pair.getStringExtra("bannerName"));
        assertEquals(1, pair.getIntExtra("position", -1));
        // The whole list of three rows travels as a Serializable extra next to the clicked
        // position.
        assertEquals(3, ((List<?>) pair.getSerializableExtra("data")).size());
    }

    @Test
    public void exchangeBannerSortsPagesAndStaysLive() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        QuotationFragment tab = quotationTab(main);
        tab.getView().findViewById(R.id.tvExchange).performClick();
        // The exchange pager has loaded once it shows three titles; the first page then holds 12
        // rows led by BTC.
        waitFor(() -> titles(pager(tab, 2)).size() == 3, 10000);
        QuatationFragment2 exchanges = pager(tab, 2);
        ListView list = pairList(exchanges);
        assertEquals(12, list.getCount());
        assertEquals("BTC", cell(list, 0, R.id.tv_column1_title));

        // price: highest first, then lowest first, then the server's own order
        QuatationFragmentCurrency page = (QuatationFragmentCurrency) currentPage(exchanges);
        page.getView().findViewById(R.id.tv_price).performClick();
        // Each wait pairs the parameter sent with the row order it should give, for example
        // priceType 1 with BTC then BCH on top.
        waitFor(() -> "1".equals(param(LIST, "priceType")) && "BCH".equals(cell(list, 1, R.id.tv_column1_title)), 10000);
        assertEquals("BTC", cell(list, 0, R.id.tv_column1_title));
        page.getView().findViewById(R.id.tv_price).performClick();
        waitFor(() -> "0".equals(param(LIST, "priceType")) && "TRX".equals(cell(list, 0, R.id.tv_column1_title)), 10000);
        page.getView().findViewById(R.id.tv_percentage).performClick();
        // Sorting by 24 h change sends changePer24HType and no longer sends priceType, so only one
        // sort key goes with each request.
        waitFor(() -> "1".equals(param(LIST, "changePer24HType")) && param(LIST, "priceType") == null, 10000);

        // Pulling up requests page 2; after 200 ms of idling the list is still expected to hold 12
        // rows.
        pull(list, false);
        waitFor(() -> "2".equals(param(LIST, "pageNo")), 10000);
        idleFor(200);
        assertEquals(12, list.getCount());

        List<String> before = cells(list, R.id.tv_column2_title);
        // Live prices arrive on the quotationsList topic. The loop ticks up to 40 times, 100 ms
        // apart, until a price cell changes.
        waitFor(() -> server.subscribedTopics().contains("app/markitcap/quotationsList"), 10000);
        for (int i = 0; i < 40 && cells(list, R.id.tv_column2_title).equals(before); i++) {
            server.tick();
            idleFor(100);
        }
        assertNotEquals(before, cells(list, R.id.tv_column2_title));

        // Row 0 opens the exchange's pairs with type 2, the exchange name and all 12 rows.
        list.performItemClick(null, 0, 0);
        Intent pair = shadowOf(main).getNextStartedActivity();
        assertEquals(2, pair.getIntExtra("type", 0));
        assertEquals("火星交易所", pair.getStringExtra("bannerName"));
        assertEquals(12, ((List<?>) pair.getSerializableExtra("data")).size());
    }

    /** The pair list of the pager's current page, once loaded. */
    private static ListView pairList(QuatationFragment2 pager) {
        // The list is returned only when there are at least three titles, a created page view, its
        // lv_list and a non-empty adapter; otherwise the wait fails after 10 s.
        waitFor(() -> titles(pager).size() >= 3 && currentPage(pager).getView() != null
                && currentPage(pager).getView().findViewById(R.id.lv_list) != null
                && ((ListView) currentPage(pager).getView().findViewById(R.id.lv_list)).getCount() > 0, 10000);
        return currentPage(pager).getView().findViewById(R.id.lv_list);
    }
}
