/*
 * Robolectric tests of the quotation tab's watchlist page, run against the test server. A guest
 * sees default markets whose sort order and live prices come from the server, and its rows open
 * pair or currency details. A logged-in user adds entries on an add screen and reorders or deletes
 * them on an edit screen. Every test reaches the page through openWatchlist. Tests that need a
 * known list call setWatchlist first, so the server already holds that state when the page loads.
 * Assertions read on-screen cells and the server's recorded request parameters and watchlist ids.
 */
package com.elteto.view.quatation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elteto.R;
import com.elteto.common.util.net.DataLayer;
import com.elteto.view.main.MainActivity;
import com.elteto.view.quatation.detail.QuatationCurrencyDetailAllActivity;
import com.elteto.view.quatation.detail.QuotationPairActivity;
import com.elteto.view.usercenter.user.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static com.elteto.view.quatation.detail.Views.descending;
import static org.robolectric.Shadows.shadowOf;

/** The watchlist page, adding to it and editing it. */
public class WatchlistTest extends QuotationScreens {

    /**
     * Account that setWatchlist logs in as; the two guest tests never call it and stay logged out.
     */
    private static final String USER = "zhaolei";

    @Test
    public void guestSeesTheDefaultMarketsSortedByTheServerAndLive() {
        QuatationFragmentOwner page = openWatchlist();
        ListView list = page.getView().findViewById(R.id.lv_list);
        // three default pairs and one currency, as the server holds them
        assertEquals(Arrays.asList("BTC/USDT", "ETH/USDT", "BTC/USDT", "BTC/CNY"), names(list));

        // The test waits first for the new request with priceType 1 and then for the rows to show
        // descending prices.
        page.getView().findViewById(R.id.tv_price).performClick();
        waitFor(() -> "1".equals(param("/market/list/optionalMarketWithDefaultMarket", "priceType")), 10000);
        waitFor(() -> descending(prices(list)), 10000);
        page.getView().findViewById(R.id.tv_percentage).performClick();
        // Switching to the 24h-change header sends changePer24HType 1, and the assertion below
        // shows priceType is then absent, so only one sort key goes out at a time.
        waitFor(() -> "1".equals(param("/market/list/optionalMarketWithDefaultMarket", "changePer24HType")), 10000);
        assertEquals(null, param("/market/list/optionalMarketWithDefaultMarket", "priceType"));

        List<String> before = prices(list);
        // The page must have subscribed to the push topic before ticks can change anything on
        // screen.
        waitFor(() -> server.subscribedTopics().contains("app/markitcap/newListById"), 10000);
        // Each server.tick pushes data; at most 40 ticks, 100 ms apart, stopping as soon as any
        // shown price differs from the snapshot.
        for (int i = 0; i < 40 && prices(list).equals(before); i++) {
            server.tick();
            idleFor(100);
        }
        assertNotEquals(before, prices(list));
    }

    @Test
    public void rowsOpenTheirDetailAndEditingAsksAGuestToLogIn() {
        QuatationFragmentOwner page = openWatchlist();
        ListView list = page.getView().findViewById(R.id.lv_list);
        Activity main = page.getActivity();

        // Position 1 is the ETH/USDT row; the pair screen gets type 3, the tapped position and a
        // data list of 3, the pair rows without the currency row.
        list.performItemClick(null, 1, 0);
        Intent pair = nextIntent(main, QuotationPairActivity.class);
        assertEquals(3, pair.getIntExtra("type", 0));
        assertEquals(1, pair.getIntExtra("position", -1));
        assertEquals(3, ((List<?>) pair.getSerializableExtra("data")).size());

        // Position 3, BTC/CNY, is the currency row, so it opens the currency detail instead, with
        // currencyId 1.
        list.performItemClick(null, 3, 0);
        assertEquals(1, nextIntent(main, QuatationCurrencyDetailAllActivity.class).getIntExtra("currencyId", 0));

        // The tv_name header is the edit entry; for a guest it leads to login instead of the edit
        // screen.
        page.getView().findViewById(R.id.tv_name).performClick();
        nextIntent(main, LoginActivity.class);
    }

    @Test
    public void addScreenStarsSearchResultsAndCategoryRows() {
        // With no ids this logs in and empties the list, which makes the page show its add prompt.
        setWatchlist();
        QuatationFragmentOwner page = openWatchlist();
        // an empty watchlist offers to add
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.ll_add).getVisibility());
        page.getView().findViewById(R.id.ll_add).performClick();
        QuatationOwnerAddActivity add = next(page.getActivity(), QuatationOwnerAddActivity.class);

        // "全网" lists the currencies by market cap; star the second one
        ViewPager pages = add.findViewById(R.id.view_pager);
        // The pager is filled from the server; 8 pages are expected, page 0 being the all-network
        // list.
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 8, 10000);
        RecyclerView all = pageRecycler(add, 0);
        waitFor(() -> all.getAdapter().getItemCount() == 20, 10000);
        assertEquals("BTC", rowText(all, 0, R.id.tv_name));
        assertEquals("ETH", rowText(all, 1, R.id.tv_name));
        // ivState is the row's star; starting from an empty list, starring ETH leaves exactly one
        // entry, 2_2.
        row(all, 1).findViewById(R.id.ivState).performClick();
        waitFor(() -> watchlist().equals(Arrays.asList("2_2")), 10000);
        waitFor(() -> "添加自选成功".equals(toast()), 10000);
        // the second page of currencies comes on a pull-up
        pull(all, false);
        // The first page held 20 rows; the pull-up appends the next page, giving 22.
        waitFor(() -> all.getAdapter().getItemCount() == 22, 10000);

        // a category page lists the pairs of its currency
        pages.setCurrentItem(2);
        // Page 2 is the ETH category, whose rows carry the pair name in tv_name2.
        RecyclerView eth = pageRecycler(add, 2);
        waitFor(() -> eth.getAdapter() != null && eth.getAdapter().getItemCount() > 0, 10000);
        assertEquals("ETH/USDT", rowText(eth, 0, R.id.tv_name2));

        // search: results page, star and unstar a pair
        EditText search = add.findViewById(R.id.et_search);
        search.setText("LTC");
        View panel = add.findViewById(R.id.flSearch);
        // The panel opens as soon as the text is set, while its results arrive later; row 0 is the
        // currency, row 1 its pair.
        assertEquals(View.VISIBLE, panel.getVisibility());
        RecyclerView results = panel.findViewById(R.id.recycler);
        waitFor(() -> results.getAdapter().getItemCount() > 1, 10000);
        assertEquals("LTC", rowText(results, 0, R.id.tv_name));
        assertEquals("LTC/USDT", rowText(results, 1, R.id.tv_name));
        // Starring LTC/USDT adds a second entry; tapping the same star again removes it, so the
        // list is back to 2_2.
        row(results, 1).findViewById(R.id.ivState).performClick();
        waitFor(() -> watchlist().size() == 2, 10000);
        row(results, 1).findViewById(R.id.ivState).performClick();
        waitFor(() -> watchlist().equals(Arrays.asList("2_2")), 10000);
        waitFor(() -> "删除自选成功".equals(toast()), 10000);

        // clearing the keyword closes the results without a new search
        add.findViewById(R.id.iv_clear).performClick();
        // Checked right after the click, with no wait, so the panel closes without going back to
        // the server.
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void editScreenReordersAndDeletesAfterConfirming() {
        // Three entries in this order; on the edit screen 2_2 shows as ETH on the all-network
        // market.
        setWatchlist("1_1", "2_2", "4_1");
        QuatationFragmentOwner page = openWatchlist();
        page.getView().findViewById(R.id.tv_name).performClick();
        QuatationOwnerEditActivity edit = next(page.getActivity(), QuatationOwnerEditActivity.class);
        RecyclerView recycler = edit.findViewById(R.id.recycler);
        waitFor(() -> recycler.getAdapter().getItemCount() == 3, 10000);
        idleFor(100);
        assertEquals("ETH", rowText(recycler, 1, R.id.tv_name));
        assertEquals("全网", rowText(recycler, 1, R.id.tv_name2));

        // drag the first row to the bottom by its handle
        dragRow(recycler, 0, 2);
        waitFor(() -> watchlist().equals(Arrays.asList("2_2", "4_1", "1_1")), 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // select one row, then all; cancelling the confirmation deletes nothing
        TextView del = edit.findViewById(R.id.tvDel);
        // Delete stays disabled until at least one row is selected.
        assertFalse(del.isEnabled());
        row(recycler, 0).performClick();
        assertTrue(del.isEnabled());
        // Selecting all makes the confirmation count 3, matching the three rows.
        edit.findViewById(R.id.ivAll).performClick();
        del.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定取消3个自选？", text(confirm.findViewById(R.id.tv_content)));
        // Cancelling closes the dialog and all 3 entries remain.
        confirm.findViewById(R.id.tv_cancel).performClick();
        idleFor(300);
        assertEquals(3, watchlist().size());

        // a user takes longer than the app's 2 s cache of the list before deleting
        idleFor(2000);
        del.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // Confirming empties the server list, and the screen then drops every row.
        waitFor(() -> watchlist().isEmpty(), 10000);
        waitFor(() -> recycler.getAdapter().getItemCount() == 0, 10000);
    }

    // ------------------------------------------------------------------ helpers

    /** The quotation tab's "自选" page, as a first start shows it. */
    static QuatationFragmentOwner openWatchlist() {
        // setup() runs the activity through create, start and resume; page 1 of the quotation
        // tab's pager is the ranking fragment, whose title 0 is the watchlist.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        QuatationFragment2 ranking = pager(quotationTab(main), 1);
        // The titles come from the server; more than three means they have loaded.
        waitFor(() -> titles(ranking).size() > 3, 10000);
        titleViews(ranking).get(0).performClick();
        QuatationFragmentOwner page = (QuatationFragmentOwner) currentPage(ranking);
        // The page's view and list are created lazily, so the test waits until the list has an
        // adapter before returning.
        waitFor(() -> page.getView() != null && page.getView().findViewById(R.id.lv_list) != null
                && ((ListView) page.getView().findViewById(R.id.lv_list)).getAdapter() != null, 10000);
        idleFor(100);
        return page;
    }

    /** Logs the test user in with exactly these watchlist entries. */
    private static void setWatchlist(String... ids) {
        // The existing list is removed with one comma-joined del call, then each id is added with
        // its own call; blocking on each makes the server state final before any page opens.
        logIn(USER);
        List<String> now = watchlist();
        // A del call is sent only when something is there to remove.
        if (!now.isEmpty())
            DataLayer.get().getApi().toggleQuotationOwnerList("del", String.join(",", now)).blockingFirst();
        for (String id : ids) DataLayer.get().getApi().toggleQuotationOwnerList("add", id).blockingFirst();
    }

    private static List<String> names(ListView list) {
        // Joins the base and quote columns by index, e.g. "BTC" and "USDT" give "BTC/USDT"; both
        // columns must hold the same number of cells.
        List<String> names = cells(list, R.id.tv_column1_title), quotes = cells(list, R.id.tv_column1_title2);
        for (int i = 0; i < names.size(); i++) names.set(i, names.get(i) + "/" + quotes.get(i));
        return names;
    }

    private static List<String> prices(ListView list) {
        return cells(list, R.id.tv_column2_title);
    }

    /**
     * Pager pages create their views later than the pager, so this waits for the page's recycler
     * to exist.
     */
    private static RecyclerView pageRecycler(QuatationOwnerAddActivity add, int index) {
        ViewPager pages = add.findViewById(R.id.view_pager);
        Fragment f = page(pages, index);
        waitFor(() -> f.getView() != null && f.getView().findViewById(R.id.recycler) != null, 10000);
        return f.getView().findViewById(R.id.recycler);
    }

    /** Presses a row's drag handle and moves the finger down onto a later row. */
    private static void dragRow(RecyclerView recycler, int from, int to) {
        View handle = row(recycler, from).findViewById(R.id.iv_drag);
        // x is the handle's centre and y the source row's centre; the drag ends one pixel above
        // the target row's bottom so the finger lands inside that row.
        float x = handle.getLeft() + handle.getWidth() / 2f;
        float y = row(recycler, from).getTop() + row(recycler, from).getHeight() / 2f;
        drag(recycler, x, y, x, row(recycler, to).getBottom() - 1, 0);
        // Gives the move and the save it triggers time to finish.
        idleFor(300);
    }
}
