/*
 * Robolectric tests of ProjectDetailActivity against the test server: the header fields, the live
 * quote pushed on a subscribed topic, the follow toggle and the share board. open is the shared
 * entry point for the other detail tests too. It builds the screen with the "id" extra and returns
 * only once topModel is set. The quote test ticks the server until the price changes colour, then
 * pauses the screen and waits for the subscription to end. menu opens the toolbar dialog, whose
 * tv1 is follow and tv2 is share.
 */
package com.elteto.view.project.detail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import com.elteto.AppTestBase;
import com.elteto.R;
import com.elteto.view.main.App;
import com.elteto.view.usercenter.user.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A project's detail screen: header and live quote, follow, share and copy link. */
public class ProjectDetailActivityTest extends AppTestBase {

    /**
     * Push topic for quote updates; whether it appears in server.subscribedTopics() is how the
     * test tells if the screen follows the feed.
     */
    private static final String TOPIC = "app/markitcap/projectQuotations";


    @Before
    public void config() {
        useServerConfig();
    }

    @Test
    public void headerShowsTheQuoteAndFollowsTheFeedOnlyWhileShown() {
        ActivityController<ProjectDetailActivity> screen = open(1);
        ProjectDetailActivity a = screen.get();
        assertEquals("比特币", a.tvTitle.getText().toString());
        assertEquals("3.8分", a.tvScore.getText().toString());
        // Project 1 has no cost price, which the header shows as "- -".
        assertEquals("- -", a.tvCostPrice.getText().toString());
        assertEquals("市值排名 NO.1", a.tvLevel.getText().toString());
        assertTrue(a.tvPrice.getText().toString().startsWith("¥"));

        // Subscribing is asynchronous, so the baseline price is read only after the topic shows up
        // on the server.
        waitFor(() -> server.subscribedTopics().contains(TOPIC), 10_000);
        String price = a.tvPrice.getText().toString();
        // The server moves a few random currencies a tick; the screen colours a move of its own.
        for (int i = 0; i < 200 && a.tvPrice.getCurrentTextColor() == Color.WHITE; i++) {
            // Each tick is followed by 50 ms of idling so the pushed update can reach the view. Up
            // to 200 ticks are tried before the colour assertion decides.
            server.tick();
            idleFor(50);
        }
        // While the colour is white there has been no move. After a move it must be the activity's
        // own cGreen or cRed, and the text must differ from the baseline.
        assertTrue(a.tvPrice.getCurrentTextColor() == a.cGreen || a.tvPrice.getCurrentTextColor() == a.cRed);
        assertNotEquals(price, a.tvPrice.getText().toString());

        // Pausing alone must drop the subscription; stop and destroy come only after the wait
        // confirms it.
        screen.pause();
        waitFor(() -> !server.subscribedTopics().contains(TOPIC), 10_000);
        screen.stop().destroy();
    }

    @Test
    public void followNeedsALoginThenTogglesFromTheMenu() {
        ProjectDetailActivity a = open(7).get();
        // Logged out, the follow item starts LoginActivity instead of toggling.
        menu(a).findViewById(R.id.tv1).performClick();
        nextIntent(a, LoginActivity.class);

        freshUser();
        // The screen is reopened after logging in so its menu reflects this user's follow state,
        // with "关注" meaning not yet followed.
        a = open(7).get();
        TextView follow = menu(a).findViewById(R.id.tv1);
        assertEquals("关注", text(follow));
        follow.performClick();
        waitFor(() -> "关注成功".equals(toast()), 5_000);
        idleFor(2_100); // the app's HTTP cache keeps a GET for 2 s
        // A fresh screen opened after the cache window shows "已关注", so the follow was stored on
        // the server and not only on the open screen.
        assertEquals("已关注", text(menu(open(7).get()).findViewById(R.id.tv1)));

        a = open(7).get();
        // A second tap unfollows, checked the same way: toast, 2.1 s idle, then a fresh screen.
        menu(a).findViewById(R.id.tv1).performClick();
        waitFor(() -> "已取消关注".equals(toast()), 5_000);
        idleFor(2_100);
        assertEquals("关注", text(menu(open(7).get()).findViewById(R.id.tv1)));
    }

    @Test
    public void sharesTheProjectCardOrCopiesItsLink() {
        ProjectDetailActivity a = open(2).get();
        menu(a).findViewById(R.id.tv2).performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // The share board has eight entries: index 1 is "微信" and index 7 is "复制链接".
        assertEquals(8, board.getListView().getAdapter().getCount());
        assertEquals("微信", board.getListView().getAdapter().getItem(1).toString());
        shadowOf(board.getListView()).performItemClick(1);
        // Choosing a share target loads the project card into the activity's web view, whose title
        // is the project name.
        assertEquals("以太坊", a.web.getTitle());

        menu(a).findViewById(R.id.tv2).performClick();
        board = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("复制链接", board.getListView().getAdapter().getItem(7).toString());
        shadowOf(board.getListView()).performItemClick(7);
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy link puts the project's h5 page, under the server's base URL, on the clipboard and
        // shows "复制成功".
        assertEquals(server.baseUrl() + "/h5/project/2.html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());
    }

    /** The screen as the project lists open it: the project id in the extra "id". */
    static ActivityController<ProjectDetailActivity> open(int projectId) {
        Intent intent = new Intent(App.getInstance(), ProjectDetailActivity.class).putExtra("id", projectId);
        // setup runs the screen through resume, but the header data comes over the network.
        ActivityController<ProjectDetailActivity> screen = Robolectric.buildActivity(ProjectDetailActivity.class, intent).setup();
        // Callers get the controller only once topModel is non-null, so header fields can be read
        // at once.
        waitFor(() -> screen.get().topModel != null, 10_000);
        return screen;
    }

    /** Opens the toolbar's menu dialog (follow / share). */
    private static Dialog menu(ProjectDetailActivity a) {
        // Performing the action_close item shows the follow/share dialog. It must be showing and
        // hold exactly two text views, tv1 and tv2.
        a.toolbar.getMenu().performIdentifierAction(R.id.action_close, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(2, texts(dialog.getWindow().getDecorView()).size());
        return dialog;
    }
}
