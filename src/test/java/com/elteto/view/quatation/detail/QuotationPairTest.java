/*
 * Drives QuotationPairActivity under Robolectric. It opens the screen with the same extras a
 * category page's row sends: type, banner id, position, banner name, and the banner's pair list
 * fetched through DataLayer. Each test waits for the screen's figures, then checks them against
 * answers fetched directly from the same API or against the requests the mock server recorded.
 * start and open build the screen and wait until its header figures and candles have arrived.
 * choose and tap drive the currency dialog and touches on the chart.
 */
package com.elteto.view.quatation.detail;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elteto.AppTestBase;
import com.elteto.R;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.QuatationCurrencyListNetModel;
import com.elteto.model.QuatationPairDetailStatisticsNetModel;
import com.elteto.model.QuatationPairDetailTradeOrderAmountNetModel;
import com.elteto.view.module.MyTextView;
import com.elteto.view.quatation.charts.DepthChartView;
import com.elteto.view.quatation.kline.KLine;
import com.elteto.view.quatation.kline.KLineData;
import com.elteto.view.quatation.kline.Utils;
import com.elteto.view.usercenter.user.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

import static com.elteto.view.quatation.detail.Views.descending;
import static com.elteto.view.quatation.detail.Views.drawn;
import static com.elteto.view.quatation.detail.Views.number;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pair screen's header and its pages: trades, order book, depth, announcements. */
@Config(qualifiers = "w360dp-h760dp")
public class QuotationPairTest extends AppTestBase {

    /** Pair ids of the ETH banner: ETH/USDT and ETH/BTC on 火星交易所 first. */
    private static final int ETH = 2, ETH_USDT = 2, ETH_BTC = 7;

    /**
     * Runs before each test. Nothing here logs in, so a test starts as a guest;
     * watchlistRefreshAndShare relies on this when the watchlist tap leads to the login screen.
     */
    @Before
    public void guest() {
        grantStoragePermission();
        useServerConfig();
    }

    @Test
    public void headerFollowsTheDisplayCurrencyTheFeedAndTheArrows() {
        // Type 1 is a currency banner and position 0 is its first pair, so the screen opens on
        // ETH/USDT with index 0 of the banner's list.
        ActivityController<QuotationPairActivity> controller = start(1, ETH, 0, "ETH");
        QuotationPairActivity a = controller.get();
        assertEquals("ETH/USDT", text(a, R.id.tvName));
        assertEquals("火星交易所", text(a, R.id.tvSub));
        // ETH/USDT: today's open never moves, and a dollar is 7.1 yuan
        double open = stats(ETH_USDT).getTodayOpen();
        // The ¥ sign shows the screen starts in yuan, so tvOpen carries the open times the rate;
        // number() strips the sign and the thousands separators before comparing.
        assertEquals("¥", text(a, R.id.tvPriceSymbol));
        assertEquals(open * 7.1, number(text(a, R.id.tvOpen)), 0.01);
        // tv2 switches to dollars; for this USDT pair the shown open then equals the raw
        // statistics figure.
        choose(a, R.id.tv2);
        assertEquals("$", text(a, R.id.tvPriceSymbol));
        assertEquals(open, number(text(a, R.id.tvOpen)), 0.01);
        choose(a, R.id.tv3);
        assertEquals("平台价", text(a, R.id.tv_money_type));

        // the next pair, ETH/BTC, in the platform price: bitcoin's sign and the raw price
        a.findViewById(R.id.ivNext).performClick();
        // Switching pairs loads asynchronously, so the test waits up to 20 s for the sign of the
        // new quote currency instead of asserting at once.
        waitFor(() -> "฿".equals(text(a, R.id.tvPriceSymbol)), 20000);
        assertEquals("ETH/BTC", text(a, R.id.tvName));
        // The header request for the new pair must carry exchangePairId 7, not the previous 2.
        assertEquals(String.valueOf(ETH_BTC), param("/market/marketQuotationSymbolDetail/v2", "exchangePairId"));
        // In the platform price the shown price equals the raw statistics price; the tolerance is
        // 0.001 because a price in BTC has few whole digits.
        assertEquals(stats(ETH_BTC).getPrice(), number(text(a, R.id.tvPrice)), 0.001);
        KLine kline = a.findViewById(R.id.kline);
        // its candles: ETH priced in BTC, a few hundredths
        waitFor(() -> !kline.getData().isEmpty() && kline.getData().get(0).close() < 1, 20000);

        // a tap on the chart reads out that candle, in the platform price with all its decimals
        tap(kline, kline.getWidth() / 2f);
        // model.index is the candle the tap selected, so the readout is checked against that
        // candle's close rather than the last one.
        KLineData candle = kline.getData().get(kline.getModel().index);
        assertTrue(text(a, R.id.tvValue), text(a, R.id.tvValue).endsWith("收:" + Utils.format01(candle.close())));

        // Going back from ETH/BTC in the platform price shows the USDT pair's own sign, $, rather
        // than returning to yuan.
        a.findViewById(R.id.ivLast).performClick();
        waitFor(() -> "$".equals(text(a, R.id.tvPriceSymbol)), 20000);
        assertEquals("ETH/USDT", text(a, R.id.tvName));
        // Position 0 is the first pair of the list, so there is no earlier pair and the back arrow
        // is disabled.
        assertFalse(a.findViewById(R.id.ivLast).isEnabled());

        // another pair opened from the markets page takes the feed while it is shown ...
        clickText(a.findViewById(R.id.magicIndicator), "市场");
        // Row 2 of the markets page is tapped only once at least three rows exist, so
        // getChildAt(2) is never null.
        RecyclerView markets = a.mMarketFragment.getView().findViewById(R.id.recyclerQuotation);
        waitFor(() -> markets.getChildCount() > 2, 20000);
        markets.getChildAt(2).performClick();
        // The lifecycle is replayed in the order Android uses when another screen covers this one:
        // this screen pauses, then the started screen is built from the intent the click recorded.
        controller.pause();
        ActivityController<QuotationPairActivity> other = Robolectric.buildActivity(QuotationPairActivity.class,
                shadowOf(a).getNextStartedActivity()).setup();
        // "- -" is the placeholder before the header's first answer; once it is gone, the other
        // screen has taken over the feed.
        waitFor(() -> !"- -".equals(text(other.get(), R.id.tvOpen)), 20000);
        // The return trip follows the same order: the other screen pauses, this one resumes, then
        // the other is stopped and destroyed.
        other.pause();
        controller.resume();
        other.stop().destroy();

        // ... and back here the feed moves this header's price again, without a reload
        String before = text(a, R.id.tvPrice);
        // The last header request is kept so that the final identity check can prove the price
        // changed through the feed and not through a fresh header load.
        RecordedRequest stats = server.lastRequest("/market/marketQuotationSymbolDetail/v2");
        // Ticks the server and idles 30 ms at a time, at most 300 times (about 9 s of idle time),
        // and stops as soon as the price text differs.
        for (int i = 0; i < 300 && before.equals(text(a, R.id.tvPrice)); i++) {
            server.tick();
            idleFor(30);
        }
        assertFalse(before.equals(text(a, R.id.tvPrice)));
        // The comparison uses == on purpose: the same recorded request object means no new header
        // request was sent.
        assertTrue(stats == server.lastRequest("/market/marketQuotationSymbolDetail/v2"));
    }

    @Test
    public void watchlistRefreshAndShare() {
        // Type 2 is an exchange banner; position 2 of banner 3's list is XRP/BTC.
        QuotationPairActivity a = open(2, 3, 2, "星河交易所");
        assertEquals("XRP/BTC", text(a, R.id.tvName));
        assertEquals("星河交易所", text(a, R.id.tvSub));
        a.findViewById(R.id.tv_fav).performClick();
        nextIntent(a, LoginActivity.class);

        logIn("chenjing");
        // A fresh screen is opened after login because the watchlist state is read when the screen
        // loads.
        a = open(2, 3, 2, "星河交易所");
        TextView fav = a.findViewById(R.id.tv_fav);
        assertEquals("加自选", fav.getText().toString());
        fav.performClick();
        waitFor(() -> "添加自选成功".equals(toast()), 20000);
        idleFor(2100); // past the app's 2 s cache of the screen's first answer
        // This second screen reads the server's watchlist state, so its button must now offer
        // removal.
        QuotationPairActivity again = open(2, 3, 2, "星河交易所");
        TextView fav2 = again.findViewById(R.id.tv_fav);
        assertEquals("删自选", fav2.getText().toString());
        fav2.performClick();
        waitFor(() -> "删除自选成功".equals(toast()), 20000);

        // refresh reloads the header (the server's watchlist state), the chart and the page shown
        // (after the app's 2 s cache)
        idleFor(2100);
        // The header, chart and trades requests are snapshotted before the refresh; trades is the
        // page shown by default.
        RecordedRequest top = server.lastRequest("/market/marketQuotationSymbolDetail/v2");
        RecordedRequest kline = server.lastRequest("/market/kline");
        RecordedRequest trades = server.lastRequest("/market/list/tradeAmount");
        again.findViewById(R.id.llRefresh).performClick();
        // Each request must be replaced by a newer one. This proves refresh reloads all three, not
        // just the header.
        waitFor(() -> top != server.lastRequest("/market/marketQuotationSymbolDetail/v2") && kline != server.lastRequest("/market/kline")
                && trades != server.lastRequest("/market/list/tradeAmount"), 20000);
        idleFor(100);
        // fav2 is re-read after the reload, so the label reflects the removal the server now
        // reports.
        assertEquals("加自选", fav2.getText().toString());

        again.findViewById(R.id.tv_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // Tapping iv_1 in sViews[1] must dismiss the share dialog.
        again.sViews[1].findViewById(R.id.iv_1).performClick();
        assertFalse(share.isShowing());
    }

    @Test
    public void tradesFilterByDirectionAndPoll() {
        // The trades page is the first page, so its fragment's view exists without switching tabs.
        QuotationPairActivity a = open(1, 1, 0, "BTC");
        View page = a.mTradeAmountFragment.getView();
        RecyclerView rows = page.findViewById(R.id.recycler);
        waitFor(() -> rows.getChildCount() > 0, 20000);

        // The first tap on the direction filter sends orderType 1, and the rows show only sells.
        page.findViewById(R.id.tv_type_amount).performClick();
        waitFor(() -> "1".equals(param("/market/list/tradeAmount", "orderType"))
                && column(rows, R.id.tv_type).contains("卖出") && !column(rows, R.id.tv_type).contains("买入"), 20000);
        // Lets the first filtered answer settle before the second tap, so the two answers don't
        // race.
        idleFor(50);
        page.findViewById(R.id.tv_type_amount).performClick();
        waitFor(() -> column(rows, R.id.tv_type).contains("买入") && !column(rows, R.id.tv_type).contains("卖出"), 20000);

        // polled again 5 s after the last answer, with the same filter
        RecordedRequest last = server.lastRequest("/market/list/tradeAmount");
        // No action triggers this request; a newer trades request appearing is the page's own
        // poll.
        waitFor(() -> last != server.lastRequest("/market/list/tradeAmount"), 20000);
        // The buy-only filter is sent as orderType "0" and survives into the poll.
        assertEquals("0", param("/market/list/tradeAmount", "orderType"));
    }

    @Test
    public void orderBookBarsFollowTheAmounts() {
        QuotationPairActivity a = open(1, 1, 0, "BTC");
        // clickText picks the page by its tab title, so the order of the tabs doesn't matter here.
        clickText(a.findViewById(R.id.magicIndicator), "委单量");
        View page = a.mTradeOrderFragment.getView();
        RecyclerView rows = page.findViewById(R.id.recycler);
        waitFor(() -> rows.getChildCount() > 0, 20000);
        // Gives the rows a layout pass so the bar widths are set before they are measured.
        idleFor(100);
        // the largest amount of the book fills the bar; the others in proportion
        List<QuatationPairDetailTradeOrderAmountNetModel.AppContentResponseBean> book = a.mTradeOrderFragment.mList;
        // The book holds 15 price levels per answer; the depth test relies on this when it takes
        // index 14 as the last level.
        assertEquals(15, book.size());
        // The largest amount is taken over both sides of every level, so one scale is shared by
        // the bid and ask bars.
        double max = 0;
        for (QuatationPairDetailTradeOrderAmountNetModel.AppContentResponseBean level : book)
            max = Math.max(max, Math.max(level.getBidAmount(), level.getAskAmount()));
        View row = rows.getChildAt(0);
        int full = fullBar(a);
        // Bar width is full × amount / max, within 1 px. For example, with a 94 px full bar, a bid
        // half of the max gets 47 px.
        assertEquals(full * book.get(0).getBidAmount() / max, row.findViewById(R.id.view_pic_left).getWidth(), 1);
        assertEquals(full * book.get(0).getAskAmount() / max, row.findViewById(R.id.view_pic_right).getWidth(), 1);

        // the filter sorts both sides by amount, largest first
        page.findViewById(R.id.tv_amount_left).performClick();
        waitFor(() -> "1".equals(param("/market/list/tradeOrderAmount", "orderType"))
                && descending(column(rows, R.id.tv_amount_left)) && descending(column(rows, R.id.tv_amount_right)), 20000);

        // a page left while its answer is on the way queues no next poll, nor does the hidden depth page
        page.findViewById(R.id.tv_amount_left).performClick();
        withText(a.findViewById(R.id.magicIndicator), "成交量").performClick();
        waitFor(() -> "0".equals(param("/market/list/tradeOrderAmount", "orderType")), 20000);
        idleFor(500);
        // Message 100 on circleHandler is the queued next poll; neither this page nor the
        // never-shown depth page may hold one.
        assertFalse(a.mTradeOrderFragment.circleHandler.hasMessages(100));
        assertFalse(a.mDepthFragment.circleHandler.hasMessages(100));
    }

    @Test
    public void depthChartShowsTheBookInTheDisplayCurrency() {
        QuotationPairActivity a = open(1, 1, 0, "BTC");
        clickText(a.findViewById(R.id.magicIndicator), "深度图");
        DepthChartView chart = a.mDepthFragment.getView().findViewById(R.id.depthChart);
        // drawn once the book arrives in the display currency (the first page load may come first)
        waitFor(() -> drawn(chart).size() > 12 && drawn(chart).get(11).startsWith("¥"), 20000);
        List<String> texts = drawn(chart);
        assertEquals("买单", texts.get(0));
        assertEquals("卖单", texts.get(1));
        // price axis: lowest bid and highest ask, in yuan
        List<?> book = DataLayer.get().getApi().getQuatationPairDetailTradeOrderAmount(pair(1, 1)).blockingFirst().getAppContentResponse();
        // The price-axis labels sit sixth and fifth from the end of the drawn texts.
        String low = texts.get(texts.size() - 6), high = texts.get(texts.size() - 5);
        assertTrue(low, low.startsWith("¥"));
        double rate = stats(1).getRateCNY();
        // Index 14, the last of the 15 levels, holds the lowest bid; it is converted to yuan with
        // the statistics rate.
        double lowest = ((QuatationPairDetailTradeOrderAmountNetModel.AppContentResponseBean) book.get(14)).getBidPrice() * rate;
        // A 1 % tolerance absorbs rounding in the label and the rate.
        assertEquals(lowest, number(low), lowest * 0.01);
        assertTrue(number(high) > number(low));
        assertEquals(texts.toString(), "最高价", texts.get(texts.size() - 1));

        // a tap shows the price and the depth there
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 200, 0);
        chart.dispatchTouchEvent(down);
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 20, 200, 0));
        List<String> tapped = drawn(chart);
        assertTrue(tapped.toString(), tapped.get(tapped.size() - 1).startsWith("买单: "));
    }

    @Test
    public void announcementsPageFoldAndOpenInFull() {
        // Position 0 of exchange banner 3 opens a pair whose announcements page has items.
        QuotationPairActivity a = open(2, 3, 0, "星河交易所");
        clickText(a.findViewById(R.id.magicIndicator), "公告");
        RecyclerView rows = a.mNotifyFragment.getView().findViewById(R.id.recycler);
        // Waits for a first page of exactly 10 items and for at least one bound row.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10 && rows.getChildCount() > 0, 20000);
        MyTextView first = rows.getChildAt(0).findViewById(R.id.tv_content);
        assertEquals(3, first.getMaxLines());
        first.performClick();
        idleFor(100);
        // The row is looked up again after the click, in case the adapter rebound it.
        first = rows.getChildAt(0).findViewById(R.id.tv_content);
        // Expanding raises the line limit from 3 to 22 and reveals the "more" link.
        assertEquals(22, first.getMaxLines());
        View more = rows.getChildAt(0).findViewById(R.id.tv_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        PairDetailNotifyDetailActivity detail = next(a, PairDetailNotifyDetailActivity.class);
        // The detail screen must show the same full text. Its name line has the exchange name
        // followed by the announcement's date.
        assertEquals(first.getText().toString(), text(detail, R.id.tv_content));
        assertEquals("星河交易所 2024-05-16", text(detail, R.id.tv_name2));

        // the end of the list loads page 2
        rows.smoothScrollToPosition(9);
        waitFor(() -> rows.getAdapter().getItemCount() == 11, 20000);
        assertEquals("2", param("/market/getAnnouncement", "pageNo"));
    }

    /**
     * The width the largest amount's bar is expected to fill: half the screen width less 86 dp,
     * converted to pixels.
     */
    private static int fullBar(QuotationPairActivity a) {
        return com.elteto.common.util.ChainforUtils.getScreenWidth(a) / 2 - com.elteto.common.util.ChainforUtils.dip2px(a, 86);
    }

    /**
     * The key names the API reads for a pair; the map is rebuilt on each call.
     */
    private static Map<String, Object> pair(int exchangeId, int pairId) {
        Map<String, Object> map = new HashMap<>();
        map.put("exchangeId", exchangeId);
        map.put("exchangePairId", pairId);
        return map;
    }

    /**
     * Uses exchangeId 0 and takes the first emission of the statistics call, blocking until it
     * arrives.
     */
    static QuatationPairDetailStatisticsNetModel.AppContentResponseBean stats(int pairId) {
        return DataLayer.get().getApi().getQuatationPairDetailStatistics(pair(0, pairId)).blockingFirst().getAppContentResponse();
    }

    /** Picks a display currency in the bottom bar's dialog (tv1 CNY, tv2 USD, tv3 platform price). */
    static void choose(QuotationPairActivity a, int option) {
        a.findViewById(R.id.tv_money_type).performClick();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        // Gives the screen 50 ms to redraw its figures in the chosen currency.
        idleFor(50);
    }

    /**
     * The tap lands at mid-height; the up event 50 ms after the down makes it a short tap, not a
     * press.
     */
    static void tap(View v, float x) {
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        idleFor(50);
    }

    /** The pairs of a currency (type 1) or exchange (type 2) banner, as its category page loads them. */
    static ArrayList<QuatationCurrencyListNetModel.AppContentResponseBean.ListBean> banner(int type, int bannerId) {
        // Page 1 of 20 pairs, the same query the category page makes, so positions match that
        // page's rows.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", 1);
        map.put("pageSize", 20);
        map.put("type", type);
        map.put("bannerId", bannerId);
        return new ArrayList<>(DataLayer.get().getApi().getQuatationCurrencyList(map).blockingFirst().getAppContentResponse().getList());
    }

    /** Opens the pair screen as a category page's row does, and waits for its figures and chart. */
    static ActivityController<QuotationPairActivity> start(int type, int bannerId, int position, String bannerName) {
        // Each extra is what a category page's row puts in. data carries the whole banner list, so
        // the arrows can move between pairs.
        Intent it = new Intent(RuntimeEnvironment.getApplication(), QuotationPairActivity.class)
                .putExtra("position", position).putExtra("data", banner(type, bannerId)).putExtra("type", type)
                .putExtra("bannerName", bannerName);
        // setup() takes the screen through create, start and resume, so it is visible and
        // requesting data.
        ActivityController<QuotationPairActivity> controller = Robolectric.buildActivity(QuotationPairActivity.class, it).setup();
        QuotationPairActivity a = controller.get();
        KLine kline = a.findViewById(R.id.kline);
        // The screen counts as loaded only when the open is no longer the "- -" placeholder and
        // the chart holds candles.
        waitFor(() -> !"- -".equals(text(a, R.id.tvOpen)) && !kline.getData().isEmpty(), 20000);
        idleFor(100);
        return controller;
    }

    /**
     * Discards the controller, so callers that need to pause or resume the screen use start
     * instead.
     */
    static QuotationPairActivity open(int type, int bannerId, int position, String bannerName) {
        return start(type, bannerId, position, bannerName).get();
    }
}
