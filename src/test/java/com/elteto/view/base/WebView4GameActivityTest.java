/*
 * Drives campaign web pages hosted in WebView4GameActivity under Robolectric by calling the
 * methods of its "chainfor" JavaScript interface directly, as a page would, and checking the
 * javascript: URLs the activity loads back into its WebView. The first test enters from a Home
 * list row and checks that the login callback hands the token to a page on the test server's host
 * but not to a page on another host. It then follows a jump back to MainActivity's project tab.
 * The second test covers image-card and link shares, copying to the clipboard and opening the
 * picture viewer. Helpers find the WebView under the root view and build a small PNG as Base64 for
 * the image share.
 */
package com.elteto.view.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elteto.AppTestBase;
import com.elteto.R;
import com.elteto.model.NewsListNetModel;
import com.elteto.view.home.HomeFragment;
import com.elteto.view.main.App;
import com.elteto.view.main.MainActivity;
import com.elteto.view.project.ProjectFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Campaign pages (H5) in WebView4GameActivity and their bridge "chainfor". */
public class WebView4GameActivityTest extends AppTestBase {

    @Test
    public void homeEntranceOpensThePageWhichGetsTheTokenAndJumpsToProjects() {
        // The returned token is what the page must later receive through loginBack, so the login
        // has to happen before the page asks for it.
        String token = logIn("lina");
        ActivityController<MainActivity> main = startOnHome();
        MainActivity activity = main.get();
        // The home list fills asynchronously, and both the fragment's view and the list's adapter
        // must exist before its rows can be scanned.
        waitFor(() -> homeList(activity) != null && homeList(activity).getAdapter() != null, 20_000);
        ListView list = homeList(activity);
        ListAdapter rows = list.getAdapter();
        // The entrance is the first row whose view type is 8; the scan has no upper bound, so it
        // relies on such a row being present.
        int entrance = 0;
        while (rows.getItemViewType(entrance) != 8) entrance++;
        row(list, entrance).findViewById(R.id.imageView).performClick();
        // The started intent carries the page address in its "url" extra.
        Intent page = nextIntent(activity, WebView4GameActivity.class);
        assertEquals(server.baseUrl() + "/h5/task.html", page.getStringExtra("url"));

        // Building the activity from the very intent Home started makes it load the same URL.
        WebView4GameActivity game = Robolectric.buildActivity(WebView4GameActivity.class, page).setup().get();
        WebView web = webView(game);
        assertEquals(server.baseUrl() + "/h5/task.html", shadowOf(web).getLastLoadedUrl());
        // The activity registers itself as the interface object, so this cast gives direct access
        // to the bridge methods.
        WebView4GameActivity bridge = (WebView4GameActivity) shadowOf(web).getJavascriptInterface("chainfor");
        // The answer comes asynchronously as a loaded javascript: URL calling LXAPP.loginBack with
        // the token, hence the wait instead of an immediate assert.
        bridge.login(1);
        waitFor(() -> ("javascript:LXAPP.loginBack('" + token + "')").equals(shadowOf(web).getLastLoadedUrl()), 5_000);
        // A page on another host gets no token.
        web.loadUrl("https://example.org/");
        // After the page moves to another host, the same call must load nothing new; the idle
        // gives any answer time to arrive before the last loaded URL is checked.
        bridge.login(1);
        idleFor(200);
        assertEquals("https://example.org/", shadowOf(web).getLastLoadedUrl());

        // A jump of type 1 starts MainActivity with "from" set to 2 and finishes the page.
        bridge.onJumpClick("{\"type\":1}");
        Intent jump = nextIntent(game, MainActivity.class);
        assertEquals(2, jump.getIntExtra("from", 0));
        assertTrue(game.isFinishing());
        // Delivering the jump to the running MainActivity switches tabs; the fourth tab label
        // turning blue marks the switch, after which ProjectFragment is visible.
        main.newIntent(jump);
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_main_four)).getCurrentTextColor()
                == activity.getResources().getColor(R.color.blue), 5_000);
        assertTrue(fragment(activity, ProjectFragment.class).isVisible());
    }

    @Test
    public void pageSharesAnImageCardOrALinkAndShowsPictures() {
        String url = server.baseUrl() + "/h5/task.html";
        // The page is started directly with the test server's URL instead of through Home.
        WebView4GameActivity game = Robolectric.buildActivity(WebView4GameActivity.class,
                new Intent(App.getInstance(), WebView4GameActivity.class).putExtra("url", url)).setup().get();
        WebView web = webView(game);
        WebView4GameActivity bridge = (WebView4GameActivity) shadowOf(web).getJavascriptInterface("chainfor");

        // An image share without its picture is answered "not shared".
        bridge.share("{\"type\":1,\"img\":\"\"}");
        // An empty img field is answered with shareBack(0) and no card.
        waitFor(() -> "javascript:LXAPP.shareBack(0)".equals(shadowOf(web).getLastLoadedUrl()), 5_000);

        // With a real Base64 PNG the share opens a card dialog whose tv_1 shows the title.
        bridge.share("{\"type\":1,\"img\":\"" + png() + "\",\"title\":\"新手任务\",\"introduction\":\"完成任务领奖励\"}");
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        assertEquals("新手任务", text(card.findViewById(R.id.tv_1)));
        // Pending main-thread work runs before the click; clicking iv_1 reports shareBack(1) and
        // dismisses the card.
        idleFor(100);
        card.findViewById(R.id.iv_1).performClick();
        waitFor(() -> "javascript:LXAPP.shareBack(1)".equals(shadowOf(web).getLastLoadedUrl()), 5_000);
        assertTrue(!card.isShowing());

        // A link share offers the platforms and "copy link".
        bridge.share("{\"type\":2,\"img\":\"http://127.0.0.1/x.png\",\"title\":\"新手任务\",\"introduction\":\"完成任务领奖励\",\"url\":\"" + url + "\"}");
        // A type-2 share opens a list dialog; its last item copies the url field to the clipboard
        // and shows a toast.
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = board.getListView();
        assertEquals("复制链接", choices.getAdapter().getItem(choices.getAdapter().getCount() - 1));
        shadowOf(board).clickOnItem(choices.getAdapter().getCount() - 1);
        ClipboardManager clip = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // The viewer receives a one-item list whose thumbnail_pic is the clicked address.
        bridge.onImgClick(server.baseUrl() + "/pic.png");
        Intent viewer = nextIntent(game, PictureBrowsingPagerViewActivity.class);
        List<NewsListNetModel.AppContentResponseBean.Introduction.Pic> pics =
                (List<NewsListNetModel.AppContentResponseBean.Introduction.Pic>) viewer.getSerializableExtra("picurls");
        assertEquals(server.baseUrl() + "/pic.png", pics.get(0).thumbnail_pic);
    }

    /**
     * Returns null until the Home fragment exists, so it can serve inside a wait condition.
     */
    private static ListView homeList(MainActivity activity) {
        HomeFragment home = fragment(activity, HomeFragment.class);
        return home == null ? null : home.getView().findViewById(R.id.lv_list);
    }

    /**
     * Searches only the direct children of R.id.root and fails the test if none is a WebView.
     */
    private static WebView webView(WebView4GameActivity game) {
        android.view.ViewGroup root = game.findViewById(R.id.root);
        for (int i = 0; i < root.getChildCount(); i++)
            if (root.getChildAt(i) instanceof WebView) return (WebView) root.getChildAt(i);
        throw new AssertionError("no web view");
    }

    /**
     * A 20x20 bitmap is compressed to PNG and Base64-encoded with NO_WRAP, so the string has no
     * line breaks and can sit inside the JSON argument of share.
     */
    private static String png() {
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
