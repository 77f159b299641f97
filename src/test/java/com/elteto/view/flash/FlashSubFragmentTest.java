/*
 * Opens the 7x24 flash list under Information through MainActivity and checks it. The first test
 * checks the day headers against the flashes under them and closes the screen. It then has another
 * account vote and restarts, stepping the main looper one task at a time to catch each adapter the
 * list gets: first the saved list with the old count, then the server's list with one more. The
 * second test covers voting after login, taking the vote back, the share card and the content
 * link. controller is shared state set by openFlashes and replaced on restart; vote and
 * flashOnServer call the API directly and wait past the app's 2 s cache.
 */
package com.elteto.view.flash;

import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.elteto.AppTestBase;
import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.NewsListNetModel;
import com.elteto.view.base.WebViewActivity;
import com.elteto.view.main.MainActivity;
import com.elteto.view.usercenter.user.LoginActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 7x24 flash news under Information > 快讯, kept on disk for the next start. */
public class FlashSubFragmentTest extends AppTestBase {

    /**
     * Holds the running MainActivity; openFlashes sets it and the first test replaces it when it
     * restarts the app.
     */
    private ActivityController<MainActivity> controller;

    @Test
    public void showsTheSavedListFirstThenTheServersUnderDayHeaders() {
        FlashSubFragment flashes = openFlashes();
        // The banner's text is taken as the sign that the list has loaded.
        waitFor(() -> bannerShown(flashes), 10_000);
        List<NewsListNetModel.AppContentResponseBean.ListBean> rows = flashes.myList;
        ListAdapter adapter = flashes.myListView.getAdapter();
        // Row 0 is a day header, with view type 0.
        assertEquals(0, adapter.getItemViewType(0));
        // Header rows are checked against the flash after them, and a flash following another
        // flash must fall on the same day; reading i + 1 and i - 1 relies on the list starting
        // with a header and not ending with one.
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).type == 0) {
                // A header names the day of the flashes under it.
                assertEquals(ChainforUtils.formatDate(rows.get(i + 1).getCreateDate()), rowText(flashes, i, R.id.tv_content));
            } else if (rows.get(i - 1).type == 1) {
                assertTrue(ChainforUtils.isSameDay(rows.get(i - 1).getCreateDate(), rows.get(i).getCreateDate()));
            }
        }
        // Row 1 is the first flash under the first header; its count and id are used for the vote
        // made while the app is closed.
        int goods = rows.get(1).getGoodNews();
        int id = rows.get(1).getId();
        // The screen is torn down only once the banner has hidden itself.
        waitFor(() -> flashes.tv_update_count.getVisibility() == View.GONE, 5_000);
        controller.pause().stop().destroy();

        // Another reader votes meanwhile; the next start shows the saved list, then the new one.
        vote("chenjing", id);
        // A one-element array holds the fragment because the wait lambda further down needs an
        // effectively final variable.
        FlashSubFragment[] again = new FlashSubFragment[1];
        List<String> seen = new ArrayList<>();
        ListAdapter last = null;
        // The main looper is driven by hand, so no list the page shows is skipped over.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // A wall-clock deadline of 20 s bounds the loop if fewer than two lists appear.
        long end = System.currentTimeMillis() + 20_000;
        controller = startOnHome();
        waitFor(() -> homeLoaded(controller.get()), 20_000);
        controller.get().findViewById(R.id.llmain_three).performClick();
        while (seen.size() < 2 && System.currentTimeMillis() < end) {
            // One main-thread task at a time, so that each list the page shows is seen.
            if (looper.getNextScheduledTaskTime().isZero()) sleep(2);
            else looper.runOneTask();
            // Until the fragment is found, the flash tab is clicked whenever it exists and is not
            // yet selected.
            if (again[0] == null) {
                View tab = controller.get().findViewById(R.id.tv_web);
                if (tab != null && !tab.isSelected()) tab.performClick();
                again[0] = fragment(controller.get(), FlashSubFragment.class);
            }
            ListAdapter now = again[0] == null || again[0].myListView == null ? null : again[0].myListView.getAdapter();
            // A new adapter instance marks a newly shown list; adapters with at most one row are
            // ignored.
            if (now != null && now != last && now.getCount() > 1) {
                last = now;
                seen.add(rowText(again[0], 1, R.id.tv_yes));
            }
        }
        // The saved list still has the count from before the other account's vote, and the
        // server's list has one more.
        assertEquals("利好" + goods, seen.get(0));
        assertEquals("利好" + (goods + 1), seen.get(1));
        waitFor(() -> again[0].tv_update_count.getVisibility() == View.GONE, 5_000);
        // Voting again as the same account takes the vote back on the server.
        vote("chenjing", id);
    }

    @Test
    public void votesAfterLoginSharesAnImageCardAndOpensTheSource() {
        FlashSubFragment flashes = openFlashes();
        waitFor(() -> bannerShown(flashes), 10_000);
        // Row 1 is the first flash under the first header.
        NewsListNetModel.AppContentResponseBean.ListBean flash = flashes.myList.get(1);
        int goods = flash.getGoodNews();

        // Without a login the vote click only starts LoginActivity.
        row(flashes, 1).findViewById(R.id.tv_yes).performClick();
        nextIntent(controller.get(), LoginActivity.class);
        logIn("lina");
        // After login the count rises by one at once and the server is polled for the recorded
        // vote.
        row(flashes, 1).findViewById(R.id.tv_yes).performClick();
        assertEquals("利好" + (goods + 1), rowText(flashes, 1, R.id.tv_yes));
        waitFor(() -> flashOnServer(flash.getId()).getTypes() == 1, 10_000);
        // A second click takes the vote back, restoring the count.
        row(flashes, 1).findViewById(R.id.tv_yes).performClick();
        assertEquals("利好" + goods, rowText(flashes, 1, R.id.tv_yes));
        waitFor(() -> flashOnServer(flash.getId()).getTypes() != 1, 10_000);

        // The share card's title is the flash's subIntroduction, and clicking iv_1 closes the
        // card.
        row(flashes, 1).findViewById(R.id.tv_share).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals(flash.getSubIntroduction(), text(card.findViewById(R.id.tv_title)));
        idleFor(100);
        card.findViewById(R.id.iv_1).performClick();
        assertFalse(card.isShowing());

        TextView content = row(flashes, 1).findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // The first clickable span in the content opens the flash's url in WebViewActivity.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(content);
        assertEquals(flash.getUrl(), nextIntent(controller.get(), WebViewActivity.class).getStringExtra("url"));
    }

    /**
     * Leaves controller pointing at the new MainActivity, opens Information and then its flash
     * tab, and returns the fragment once it exists.
     */
    private FlashSubFragment openFlashes() {
        controller = startOnHome();
        MainActivity main = controller.get();
        waitFor(() -> homeLoaded(main), 20_000);
        main.findViewById(R.id.llmain_three).performClick();
        waitFor(() -> main.findViewById(R.id.tv_web) != null, 10_000);
        main.findViewById(R.id.tv_web).performClick();
        waitFor(() -> fragment(main, FlashSubFragment.class) != null, 10_000);
        return fragment(main, FlashSubFragment.class);
    }

    /**
     * The banner of new flashes has shown: it hides itself a second later, and the looper's clock
     * may pass that second while the page opens, but its text stays.
     */
    private static boolean bannerShown(FlashSubFragment flashes) {
        return flashes.tv_update_count.getText().length() > 0;
    }

    private static View row(FlashSubFragment flashes, int position) {
        return row(flashes.myListView, position);
    }

    private static String rowText(FlashSubFragment flashes, int position, int id) {
        return cell(flashes.myListView, position, id);
    }

    /** Votes bullish as another reader (or takes the vote back) through the app's own call. */
    private static void vote(String account, int id) {
        // Runs postYesNo as the given account and blocks until it answers; type 1 is the bullish
        // vote.
        as(account, api -> api.postYesNo(form("id", id, "type", 1)).blockingFirst());
        // The app keeps each answer for 2 s; the page must ask again.
        sleep(2_100);
    }

    /** The flash as the server now gives it to the logged-in user (past the app's 2 s cache). */
    static NewsListNetModel.AppContentResponseBean.ListBean flashOnServer(int id) {
        // Pending main-thread work runs first, then the detail is fetched synchronously through
        // DataLayer's API.
        idleFor(500);
        return DataLayer.get().getApi().getFlashDetail(id).blockingFirst().getAppContentResponse();
    }
}
