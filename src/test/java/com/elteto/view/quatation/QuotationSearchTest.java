/*
 * Opens QuatationSearchActivity2 the way the quotation tab's toolbar does and checks hot words and
 * hot currencies, the stored search history, paged results, the empty message, starring with its
 * login and watchlist effects, live price pushes and opening a result's detail. Requests are
 * observed on the server through the search path. Each open() builds a new MainActivity and a new
 * search screen, so the history seen on a later open comes from what the earlier screen stored in
 * shared preferences.
 */
package com.elteto.view.quatation;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.view.main.MainActivity;
import com.elteto.view.quatation.detail.QuatationCurrencyDetailAllActivity;
import com.elteto.view.quatation.detail.QuotationPairActivity;
import com.elteto.view.usercenter.user.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The quotation search screen. */
public class QuotationSearchTest extends QuotationScreens {

    private static final String SEARCH = "/market/search/currencyExchange/v2";

    @Test
    public void hotWordsHistoryAndPagedResults() {
        QuatationSearchActivity2 search = open();
        ViewGroup hot = search.findViewById(R.id.tag_layout_hot);
        // Eight hot words, with USDT as the first.
        waitFor(() -> hot.getChildCount() == 8, 10000);
        assertEquals("USDT", text(hot.getChildAt(0)));
        RecyclerView hotCurrencies = search.findViewById(R.id.recyclerHot);
        waitFor(() -> hotCurrencies.getAdapter().getItemCount() == 7, 10000);
        assertEquals("USDT", rowText(hotCurrencies, 1, R.id.tv_name));
        View history = search.findViewById(R.id.rl_history);
        assertEquals(View.GONE, history.getVisibility());

        // an empty search sends nothing
        EditText keyword = search.findViewById(R.id.et_search);
        // The last recorded request is held so that assertSame can prove the empty search sent no
        // new one.
        Object last = server.lastRequest(SEARCH);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleFor(200);
        assertSame(last, server.lastRequest(SEARCH));

        // a hot word searches at once and goes into the history
        hot.getChildAt(1).performClick();
        RecyclerView results = search.findViewById(R.id.recycler);
        waitFor(() -> "BTC".equals(param(SEARCH, "keyword")) && results.getAdapter().getItemCount() > 0, 10000);
        assertEquals("BTC", keyword.getText().toString());
        assertEquals("BTC", rowText(results, 0, R.id.tv_name));
        // Results mix currencies and pairs: row 0 is a currency, row 2 a pair.
        assertEquals("ETH/BTC", rowText(results, 2, R.id.tv_name));

        // a typed word, two pages
        keyword.setText("USDT");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Twenty results are the first page; a pull brings the total to 25, with pageNo 2.
        waitFor(() -> results.getAdapter().getItemCount() == 20, 10000);
        pull(results, false);
        waitFor(() -> results.getAdapter().getItemCount() == 25, 10000);
        assertEquals("2", param(SEARCH, "pageNo"));
        // History is stored comma-joined in search order; XYZ is added after this point, which
        // gives three tags on the next visit.
        assertEquals("BTC,USDT", SharePreferencesUtils.getStringValueFromSP(search, "chainfor", "quatation_search_history"));

        // nothing found
        keyword.setText("XYZ");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TextView empty = search.findViewById(R.id.tvEmpty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE, 10000);
        // The empty message embeds the searched keyword.
        assertEquals("我的生命中缺少XYZ，快联系客服MM帮我补上吧", empty.getText().toString());

        // the history shows on the next visit, and is cleared there
        QuatationSearchActivity2 again = open();
        View againHistory = again.findViewById(R.id.rl_history);
        assertEquals(View.VISIBLE, againHistory.getVisibility());
        assertEquals(3, ((ViewGroup) again.findViewById(R.id.tag_layout_history)).getChildCount());
        again.findViewById(R.id.tv_clear).performClick();
        assertEquals(View.GONE, againHistory.getVisibility());
        // A fresh screen shows that the clear was stored, not just hidden.
        assertEquals(View.GONE, open().findViewById(R.id.rl_history).getVisibility());
    }

    @Test
    public void resultsStarLiveAndOpenTheirDetail() {
        QuatationSearchActivity2 search = open();
        EditText keyword = search.findViewById(R.id.et_search);
        keyword.setText("LTC");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.recycler);
        // LTC gives three results.
        waitFor(() -> results.getAdapter().getItemCount() == 3, 10000);

        // a guest is sent to log in
        row(results, 0).findViewById(R.id.ivState).performClick();
        nextIntent(search, LoginActivity.class);

        logIn("wangqiang");
        // Currency 7 (row 0, as the detail Intent below confirms) is removed first, so the star
        // starts unselected whatever earlier runs left.
        DataLayer.get().getApi().toggleQuotationOwnerList("del", "7_2").blockingFirst();
        row(results, 0).findViewById(R.id.ivState).performClick();
        waitFor(() -> "添加自选成功".equals(toast()), 10000);
        // The star shows selected after the add succeeds, and the server's watchlist agrees.
        assertTrue(row(results, 0).findViewById(R.id.ivState).isSelected());
        assertTrue(watchlist().contains("7_2"));
        row(results, 0).findViewById(R.id.ivState).performClick();
        waitFor(() -> "删除自选成功".equals(toast()), 10000);
        assertTrue(!watchlist().contains("7_2"));

        List<String> before = prices(results);
        waitFor(() -> server.subscribedTopics().contains("app/markitcap/newListById"), 10000);
        // The same bounded tick loop as the list tests, started once the screen listens on the
        // push topic.
        for (int i = 0; i < 40 && prices(results).equals(before); i++) {
            server.tick();
            idleFor(100);
        }
        assertNotEquals(before, prices(results));

        row(results, 0).findViewById(R.id.root).performClick();
        assertEquals(7, nextIntent(search, QuatationCurrencyDetailAllActivity.class).getIntExtra("currencyId", 0));
        // Row 2 is a pair, so it opens the pair screen with type 4, position 1 and a two-item
        // list.
        row(results, 2).findViewById(R.id.root).performClick();
        Intent pair = nextIntent(search, QuotationPairActivity.class);
        assertEquals(4, pair.getIntExtra("type", 0));
        assertEquals(1, pair.getIntExtra("position", -1));
        assertEquals(2, ((List<?>) pair.getSerializableExtra("data")).size());

        // a star the server refuses (the login has ended there) shows the old state again
        DataLayer.get().getApi().getLogout().blockingFirst();
        row(results, 0).findViewById(R.id.ivState).performClick();
        waitFor(() -> !ChainforUtils.ifLogined(), 10000);
        // The idle gives the star time to return to its old state after the app drops the login.
        idleFor(300);
        assertTrue(!row(results, 0).findViewById(R.id.ivState).isSelected());
    }

    /** The search screen as the quotation tab's toolbar opens it. */
    private static QuatationSearchActivity2 open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The second bottom tab shows the quotation tab before its toolbar is used.
        main.findViewById(R.id.llmain_second).performClick();
        Toolbar toolbar = quotationTab(main).getView().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        return next(main, QuatationSearchActivity2.class);
    }

    private static List<String> prices(RecyclerView results) {
        List<String> list = new java.util.ArrayList<>();
        // rowText scrolls to each row, so prices are read for every result, including rows off
        // screen.
        for (int i = 0; i < results.getAdapter().getItemCount(); i++) list.add(rowText(results, i, R.id.tv_price));
        return list;
    }
}
