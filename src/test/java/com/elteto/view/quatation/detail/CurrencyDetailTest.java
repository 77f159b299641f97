/*
 * Robolectric tests, as a guest, of the currency detail screen against the test server. They cover
 * its header, price chart and display-currency switch, the watchlist toggle, refresh and share,
 * and the markets page with sorting, live pushes and pair navigation. They also cover the exchange
 * list shown for a currency without pairs and the introduction page. Every test opens the screen
 * through open, which waits until price, chart data and progress bar show the first load is done.
 * Requests are checked through param and lastRequest, and server.tick drives live data.
 */
package com.elteto.view.quatation.detail;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.elteto.AppTestBase;
import com.elteto.R;
import com.elteto.model.QuatationCurrencyListNetModel;
import com.elteto.view.base.WebViewActivity;
import com.elteto.view.project.detail.ProjectDetailActivity;
import com.elteto.view.usercenter.user.LoginActivity;
import com.github.mikephil.charting.data.Entry;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import static com.elteto.view.quatation.detail.Views.descending;
import static com.elteto.view.quatation.detail.Views.number;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The currency's network-index screen: header, chart, markets and introduction. */
public class CurrencyDetailTest extends AppTestBase {

    /**
     * Yuan per dollar used to convert the marker's yuan price into the expected dollar price.
     */
    private static final double USD_CNY = 7.1;

    @Before
    public void guest() {
        grantStoragePermission();
        useServerConfig();
    }

    @Test
    public void headerChartAndDisplayCurrency() {
        // Currency 1 is BTC: rank No.1, a yuan price by default, and 49 chart points for the
        // initial range.
        QuatationCurrencyDetailAllActivity a = open(1, "BTC");
        assertEquals("BTC/全网指数", text(a.toolbar, R.id.tv_title));
        assertEquals("No.1", a.tv_sort.getText().toString());
        assertTrue(a.tv_price.getText().toString().startsWith("¥"));
        assertEquals(49, a.lineChart.getData().getEntryCount());

        // the 7-day tab asks for range 2
        clickText(a.magicIndicatorTop, "7天");
        // The wait covers the request and the progress bar, so the chart shows the 7-day data
        // before it is touched.
        waitFor(() -> "2".equals(param("/market/list/bazaarTendency", "queryRange"))
                && a.progressBar.getVisibility() == View.GONE, 20000);

        // touching the chart shows the point's price in yuan, then in dollars once USD is chosen
        List<?> last = marked(a);
        assertTrue(marker(a), marker(a).startsWith("价格:¥"));
        assertEquals((Float) last.get(1), number(marker(a)), 0.01);
        choose(a, R.id.tv2);
        assertEquals("USD", a.tv_money_type.getText().toString());
        assertTrue(a.tv_price.getText().toString().startsWith("$"));
        marked(a);
        assertTrue(marker(a), marker(a).startsWith("价格:$"));
        // The same point after switching to USD: yuan divided by 7.1, e.g. 71 yuan shows as about
        // 10 dollars.
        assertEquals((Float) last.get(1) / USD_CNY, number(marker(a)), 0.01);

        // live: a price move reaches the header without a reload
        String before = a.tv_price.getText().toString();
        // The header request is kept so the identity check below shows the price changed through
        // pushes, not through a new request.
        RecordedRequest top = server.lastRequest("/market/entireNetworkIndex/v2");
        // At most 300 ticks, 30 ms apart, until the header price text changes.
        for (int i = 0; i < 300 && before.equals(a.tv_price.getText().toString()); i++) {
            server.tick();
            idleFor(30);
        }
        assertFalse(before.equals(a.tv_price.getText().toString()));
        // A pushed price keeps the chosen currency, still in dollars.
        assertTrue(a.tv_price.getText().toString().startsWith("$"));
        assertTrue(top == server.lastRequest("/market/entireNetworkIndex/v2"));

        choose(a, R.id.tv3);
        // BTC priced in BTC reads ฿1.
        assertEquals("฿1", a.tv_price.getText().toString());
    }

    @Test
    public void watchlistRefreshAndShare() {
        // Currency 7 is LTC; a guest's tap on the watchlist button leads to login.
        QuatationCurrencyDetailAllActivity a = open(7, "LTC");
        a.tv_fav.performClick();
        idleFor(50);
        nextIntent(a, LoginActivity.class);

        logIn("chenjing");
        a = open(7, "LTC");
        // 加自选 means the currency is not yet in the list.
        assertEquals("加自选", a.tv_fav.getText().toString());
        a.tv_fav.performClick();
        waitFor(() -> "添加自选成功".equals(toast()), 20000);
        idleFor(2100); // past the app's 2 s cache of the screen's first answer
        QuatationCurrencyDetailAllActivity again = open(7, "LTC");
        // A fresh screen after the cache window reads the new state from the server and offers
        // 删自选.
        assertEquals("删自选", again.tv_fav.getText().toString());
        again.tv_fav.performClick();
        waitFor(() -> "删除自选成功".equals(toast()), 20000);

        // refresh reloads the header (the server's watchlist state), the chart and the shown page
        idleFor(2100);
        RecordedRequest top = server.lastRequest("/market/entireNetworkIndex/v2");
        RecordedRequest chart = server.lastRequest("/market/list/bazaarTendency");
        RecordedRequest markets = server.lastRequest("/market/list/marketQuotation/v2");
        again.findViewById(R.id.llRefresh).performClick();
        // Refresh must send new header, chart and markets requests; each is compared by identity
        // with the one recorded before.
        waitFor(() -> top != server.lastRequest("/market/entireNetworkIndex/v2") && chart != server.lastRequest("/market/list/bazaarTendency")
                && markets != server.lastRequest("/market/list/marketQuotation/v2"), 20000);
        idleFor(100);
        // The reloaded header reflects the deletion made above.
        assertEquals("加自选", again.tv_fav.getText().toString());

        // share: a preview of the screen, and a platform tap shares it and closes the dialog
        idleFor(50);
        again.findViewById(R.id.tv_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // The share dialog shows a bitmap preview of the screen.
        assertNotNull(((BitmapDrawable) again.shareBinding.image.getDrawable()).getBitmap());
        // Tapping a platform button shares and closes the dialog.
        again.sViews[0].findViewById(R.id.iv_2).performClick();
        assertFalse(share.isShowing());
        idleFor(50);
    }

    @Test
    public void marketsSortLiveAndOpenThePair() {
        // Currency 2 is ETH, whose markets page shows 5 pair rows.
        QuatationCurrencyDetailAllActivity a = open(2, "ETH");
        View page = a.mFragmentDataList.get(0).getView();
        RecyclerView rows = page.findViewById(R.id.recyclerQuotation);
        waitFor(() -> rows.getChildCount() == 5, 20000);

        // price header: highest price first
        page.findViewById(R.id.tv_price).performClick();
        // The wait covers both the priceType 1 request and the resulting descending price column.
        waitFor(() -> "1".equals(param("/market/list/marketQuotation/v2", "priceType"))
                && descending(column(rows, R.id.tv_column2_title)), 20000);
        idleFor(300);

        // live pushes on the second feed change the rows
        List<String> before = column(rows, R.id.tv_column2_title);
        // Same bounded tick loop as for the header, here watching the row prices.
        for (int i = 0; i < 300 && before.equals(column(rows, R.id.tv_column2_title)); i++) {
            server.tick();
            idleFor(30);
        }
        assertFalse(before.equals(column(rows, R.id.tv_column2_title)));

        rows.getChildAt(1).performClick();
        Intent pair = nextIntent(a, QuotationPairActivity.class);
        // The second row opens the pair screen with type 1, its position 1, the banner ETH and all
        // 5 rows.
        assertEquals(1, pair.getIntExtra("type", 0));
        assertEquals(1, pair.getIntExtra("position", -1));
        assertEquals("ETH", pair.getStringExtra("bannerName"));
        List<?> data = (List<?>) pair.getSerializableExtra("data");
        assertEquals(5, data.size());
        // Element 1 of the passed list names the tapped row, so the list keeps the displayed order
        // after sorting.
        assertEquals(text(rows.getChildAt(1), R.id.tv_column1_title),
                ((QuatationCurrencyListNetModel.AppContentResponseBean.ListBean) data.get(1)).getShowName());
    }

    @Test
    public void currencyWithoutPairsListsTheExchangesThatTradeIt() {
        // Currency 3 (USDT) has no pairs here, so the pair header is hidden and a list of
        // exchanges is shown instead.
        QuatationCurrencyDetailAllActivity a = open(3, "USDT");
        View page = a.mFragmentDataList.get(0).getView();
        RecyclerView exchanges = page.findViewById(R.id.recycler);
        waitFor(() -> exchanges.getVisibility() == View.VISIBLE && exchanges.getChildCount() > 0, 20000);
        assertEquals(View.GONE, page.findViewById(R.id.llHeader).getVisibility());
        assertEquals("火星交易所", text(exchanges.getChildAt(0), R.id.tv_name));
        assertEquals("BTC/USDT", text(exchanges.getChildAt(0), R.id.tv_pair));
        String url = text(exchanges.getChildAt(0), R.id.tv_home);
        assertTrue(url.endsWith("/h5/exchange-1.html"));

        // Tapping an exchange opens the web page whose address the row shows.
        exchanges.getChildAt(0).performClick();
        Intent web = nextIntent(a, WebViewActivity.class);
        assertEquals(url, web.getStringExtra("url"));
    }

    @Test
    public void introductionLinksToTheProjectAndTheHomepage() {
        QuatationCurrencyDetailAllActivity a = open(1, "BTC");
        // The introduction is page 1 of the lower pager.
        clickText(a.magicIndicator, "简介");
        View page = a.mFragmentDataList.get(1).getView();
        waitFor(() -> page.findViewById(R.id.tv_more).getVisibility() == View.VISIBLE, 20000);
        assertEquals("第一个去中心化数字货币，总量2100万枚。", text(page, R.id.tv_info));
        assertEquals("1", text(page, R.id.tv_sort));
        assertEquals("1,750.00万", text(page, R.id.tv_circle_count));
        // Circulation rate 17,500,000 / 21,000,000 = 0.8333, shown as 83.33%.
        assertEquals("83.33%", text(page, R.id.tv_circle_rate));

        // tv_more opens the project with id 1, and tv_home opens the currency's site in the web
        // screen.
        page.findViewById(R.id.tv_more).performClick();
        idleFor(50);
        Intent project = nextIntent(a, ProjectDetailActivity.class);
        assertEquals(1, project.getIntExtra("id", 0));
        page.findViewById(R.id.tv_home).performClick();
        idleFor(50);
        Intent home = nextIntent(a, WebViewActivity.class);
        assertTrue(home.getStringExtra("url").endsWith("/h5/site/btc.html"));
    }

    /** Opens the screen as the market-cap list does, and waits for its header and chart. */
    static QuatationCurrencyDetailAllActivity open(int currencyId, String name) {
        // The screen reads the currency from the currencyId and currencyName extras.
        Intent it = new Intent(RuntimeEnvironment.getApplication(), QuatationCurrencyDetailAllActivity.class)
                .putExtra("currencyId", currencyId).putExtra("currencyName", name);
        QuatationCurrencyDetailAllActivity a = Robolectric.buildActivity(QuatationCurrencyDetailAllActivity.class, it).setup().get();
        // Text in the price field, chart data and a hidden progress bar together mark the first
        // load as finished.
        waitFor(() -> a.tv_price.getText().length() > 0 && a.lineChart.getData() != null && a.progressBar.getVisibility() == View.GONE, 20000);
        return a;
    }

    /** Picks a display currency in the bottom bar's dialog (tv1 CNY, tv2 USD, tv3 BTC). */
    private static void choose(QuatationCurrencyDetailAllActivity a, int option) {
        // Opens the currency dialog, taps an option, and idles so the screen can apply it.
        a.tv_money_type.performClick();
        idleFor(50);
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        idleFor(50);
    }

    /** Touches the chart's right edge and draws it: the marker shows the last point. */
    private static List<?> marked(QuatationCurrencyDetailAllActivity a) {
        // x sits one pixel inside the right edge, where the last point lies.
        float x = a.lineChart.getWidth() - 1, y = a.lineChart.getHeight() / 2f;
        a.lineChart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Drawing onto an offscreen bitmap makes the chart render, so the marker view's text gets
        // filled in.
        a.lineChart.draw(new Canvas(Bitmap.createBitmap(a.lineChart.getWidth(), a.lineChart.getHeight(), Bitmap.Config.ARGB_8888)));
        Entry e = a.lineChart.getData().getDataSetByIndex(0).getEntryForIndex(a.lineChart.getData().getEntryCount() - 1);
        // The entry's data list carries the point's prices; the callers read element 1.
        return (List<?>) e.getData();
    }

    private static String marker(QuatationCurrencyDetailAllActivity a) {
        // The price line of the chart's marker view.
        return text(a.markView, R.id.tv_price);
    }
}
