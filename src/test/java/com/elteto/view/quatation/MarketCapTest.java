/*
 * Robolectric tests of the market-cap ranking in four forms: the MarketValueFragment2 page in the
 * quotation tab, QuatationLandscapeActivity, the portrait MarketValueActivity and the
 * PriceTypeSelectActivity unit picker. Sorting is checked through the order parameter the server
 * saw on LIST and through the first row's name. Paging is checked through pageNo and the row
 * count, and live prices by ticking the server until cells change. The price unit travels as the
 * "type" extra, into the picker and back in the result intents of the picker and the landscape
 * screen. StartedForResult and navigationButton help with the picker flow.
 */
package com.elteto.view.quatation;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elteto.R;
import com.elteto.common.Contants;
import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.view.main.App;
import com.elteto.view.main.MainActivity;
import com.elteto.view.module.CustomHScrollView;
import com.elteto.view.quatation.detail.QuatationCurrencyDetailAllActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The market-cap rankings: the tab page, the landscape table, the portrait screen and the unit picker. */
public class MarketCapTest extends QuotationScreens {

    /**
     * Request path of the ranking; param reads the order and pageNo values recorded for it.
     */
    private static final String LIST = "/quotation/list/eequo";

    @Test
    public void tabPageSortsPagesUpdatesAndOpens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        QuatationFragment2 ranking = pager(quotationTab(main), 1);
        // More than three titles means the ranking pager has loaded; title 1 is the market-cap
        // page.
        waitFor(() -> titles(ranking).size() > 3, 10000);
        titleViews(ranking).get(1).performClick();
        MarketValueFragment2 page = (MarketValueFragment2) currentPage(ranking);
        // The first page holds 20 rows, led by BTC.
        waitFor(() -> page.getView() != null && page.getView().findViewById(R.id.lv_list) != null
                && ((ListView) page.getView().findViewById(R.id.lv_list)).getCount() == 20, 10000);
        ListView list = page.getView().findViewById(R.id.lv_list);
        assertEquals("BTC", cell(list, 0, R.id.tvName));

        // 24H turnover: down, up, then no order
        View turnover = page.getView().findViewById(R.id.tvChange);
        turnover.performClick();
        // The first press sends order 6 and puts USDT first; the second sends 7 with IOTA first;
        // the third returns BTC to the top.
        waitFor(() -> "6".equals(param(LIST, "order")) && "USDT".equals(cell(list, 0, R.id.tvName)), 10000);
        // a change that shows as +0.00% is neutral in both the price colour and the badge
        View usdt = row(list, 0);
        assertEquals("+0.00%", text(usdt, R.id.tvRate));
        // A change that shows as "+0.00%" gives the price textColorNormal and the badge the gray
        // circle drawable.
        assertEquals(main.getResources().getColor(R.color.textColorNormal), ((TextView) usdt.findViewById(R.id.tvPrice)).getCurrentTextColor());
        assertEquals(R.drawable.button_qt_circle_gray, shadowOf(usdt.findViewById(R.id.tvRate).getBackground()).getCreatedFromResId());
        turnover.performClick();
        waitFor(() -> "7".equals(param(LIST, "order")) && "IOTA".equals(cell(list, 0, R.id.tvName)), 10000);
        turnover.performClick();
        waitFor(() -> "BTC".equals(cell(list, 0, R.id.tvName)), 10000);

        pull(list, false);
        // Page 2 adds rows, taking the list from 20 to 22, the total that the portrait title also
        // reports.
        waitFor(() -> list.getCount() == 22, 10000);
        assertEquals("2", param(LIST, "pageNo"));

        List<String> before = cells(list, R.id.tvPrice);
        // Up to 40 ticks, 100 ms apart, until any price cell differs from the saved ones.
        for (int i = 0; i < 40 && cells(list, R.id.tvPrice).equals(before); i++) {
            server.tick();
            idleFor(100);
        }
        assertNotEquals(before, cells(list, R.id.tvPrice));

        // Position 1 is ETH, and its detail screen receives that symbol as "currencyName".
        list.performItemClick(null, 1, 0);
        assertEquals("ETH", nextIntent(main, QuatationCurrencyDetailAllActivity.class).getStringExtra("currencyName"));
        // The orientation icon starts the landscape table.
        page.getView().findViewById(R.id.ivOrientation).performClick();
        nextIntent(main, QuatationLandscapeActivity.class);
    }

    @Test
    public void landscapeTableSortsScrollsSwitchesUnitAndReturnsIt() {
        // as the tab page opens it: no extras, so yuan
        QuatationLandscapeActivity land = Robolectric.buildActivity(QuatationLandscapeActivity.class,
                new Intent(App.getInstance(), QuatationLandscapeActivity.class)).setup().get();
        ListView list = land.findViewById(R.id.lv_list);
        waitFor(() -> list.getCount() == 20, 10000);

        // the name column sorts by market cap as in portrait; the total-supply column by supply
        land.findViewById(R.id.tv_column7_title).performClick();
        // Sorting by total supply puts XRP first.
        waitFor(() -> "XRP".equals(cell(list, 0, R.id.tv_column1_title)), 10000);
        // The first press on the name column gives the market-cap order with BTC first; the second
        // reverses it so FIL is first.
        land.findViewById(R.id.tv_column1_title).performClick();
        waitFor(() -> "BTC".equals(cell(list, 0, R.id.tv_column1_title)), 10000);
        land.findViewById(R.id.tv_column1_title).performClick();
        waitFor(() -> "FIL".equals(cell(list, 0, R.id.tv_column1_title)), 10000);

        // a sideways drag on the rows moves the header and every row
        CustomHScrollView header = land.findViewById(R.id.h_scrollView);
        // Idling first lets the list get its size, since the drag coordinates come from its width
        // and height.
        idleFor(200);
        // A leftward drag across half the list width, at a quarter of its height.
        drag(list, list.getWidth() * 3 / 4f, list.getHeight() / 4f, list.getWidth() / 4f, list.getHeight() / 4f, 0);
        idleFor(600);
        // The header must have scrolled, and the first row's own scroll view must sit at exactly
        // the same offset.
        assertTrue(header.getScrollX() > 0);
        CustomHScrollView rowScroll = list.getChildAt(0).findViewById(R.id.h_scrollView);
        assertEquals(header.getScrollX(), rowScroll.getScrollX());

        String yuan = cell(list, 0, R.id.tv_column2_title);
        land.findViewById(R.id.tv_usd).performClick();
        // Switching to dollars relabels the price column, and the cell text is read again after
        // the switch.
        assertEquals("价格($)", text(land, R.id.tv_column2_title));
        String dollars = cell(list, 0, R.id.tv_column2_title);
        // Commas are removed before parsing. The dollar price must equal the yuan price divided by
        // 7.1, within 0.5; for example, 71,000 yuan must show about 10,000.
        assertEquals(Double.parseDouble(yuan.replace(",", "")) / 7.1, Double.parseDouble(dollars.replace(",", "")), 0.5);

        // Back finishes the screen and returns type 1, the dollar unit chosen here.
        land.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(land.isFinishing());
        assertEquals(1, shadowOf(land).getResultIntent().getIntExtra("type", -1));
    }

    @Test
    public void portraitRankingShowsTheCountPicksTheUnitAndHintsOnce() {
        // Emptying QUATATION_FIRST_START makes the screen act as on a first start, after which it
        // must have stored "1" under quatation_first_start in the chainfor preferences.
        Contants.QUATATION_FIRST_START = "";
        ActivityController<MarketValueActivity> controller = Robolectric.buildActivity(MarketValueActivity.class,
                new Intent(App.getInstance(), MarketValueActivity.class)).setup();
        MarketValueActivity screen = controller.get();
        ListView list = screen.findViewById(R.id.lv_list);
        TextView title = screen.findViewById(R.id.tv_title);
        waitFor(() -> list.getCount() == 20, 10000);
        // The title shows the full count of 22 while only the first 20 rows are loaded.
        assertEquals("市值排行榜(22)", title.getText().toString());
        assertEquals("1", SharePreferencesUtils.getStringValueFromSP(screen, "chainfor", "quatation_first_start"));

        // market cap, then smallest first
        screen.findViewById(R.id.tv_column3_title).performClick();
        idleFor(1000);
        screen.findViewById(R.id.tv_column3_title).performClick();
        waitFor(() -> "FIL".equals(cell(list, 0, R.id.tv_column1_title)), 10000);

        screen.findViewById(R.id.tv_quatation_price_type).performClick();
        // The helper fails unless request code 1001 was used. The picker is opened with type 0,
        // the unit the screen was showing.
        StartedForResult picker = new StartedForResult(screen);
        assertEquals(PriceTypeSelectActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(0, picker.intent.getIntExtra("type", -1));
        // the picker, as opened, returns BTC
        PriceTypeSelectActivity select = Robolectric.buildActivity(PriceTypeSelectActivity.class, picker.intent).setup().get();
        select.findViewById(R.id.tv_value3).performClick();
        select.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(screen).receiveResult(picker.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("BTC", text(screen, R.id.tv_quatation_price_type));
        assertEquals("价格(BTC)", text(screen, R.id.tv_column2_title));
        // FIL at about 5 dollars, BTC at about 9800
        assertEquals(5.0 / 9800, Double.parseDouble(cell(list, 0, R.id.tv_column2_title)), 0.2 * 5.0 / 9800);
    }

    @Test
    public void unitPickerReturnsTheChosenOrTheGivenType() {
        // The picker is opened with type 1.
        Intent open = new Intent(App.getInstance(), PriceTypeSelectActivity.class).putExtra("type", 1);
        PriceTypeSelectActivity select = Robolectric.buildActivity(PriceTypeSelectActivity.class, open).setup().get();
        // closing without a choice gives back what it was given
        select.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Backing out without a choice returns the type it was given, 1.
        assertEquals(1, shadowOf(select).getResultIntent().getIntExtra("type", -1));

        select = Robolectric.buildActivity(PriceTypeSelectActivity.class, open).setup().get();
        // A fresh picker: choosing tv_value1 and then the toolbar's up button finishes with
        // RESULT_CANCELED, yet the result intent still carries type 0.
        select.findViewById(R.id.tv_value1).performClick();
        navigationButton(select.findViewById(R.id.toolbar)).performClick();
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(select).getResultCode());
        assertEquals(0, shadowOf(select).getResultIntent().getIntExtra("type", -1));
    }

    // ------------------------------------------------------------------ helpers

    /** The activity a screen started for a result, and its request code. */
    private static final class StartedForResult {
        final Intent intent;

        StartedForResult(Activity from) {
            // Takes the next activity started for a result and fails unless its request code is
            // 1001.
            org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
            assertEquals(1001, started.requestCode);
            intent = started.intent;
        }
    }

    /**
     * Returns the toolbar's first ImageButton child, the up button; fails if the toolbar has none.
     */
    static View navigationButton(android.view.ViewGroup toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) return toolbar.getChildAt(i);
        throw new AssertionError("no navigation button");
    }

}
