package com.elteto.view.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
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
import com.elteto.ws2.WebSocketHelper;

import org.junit.After;
import org.junit.Before;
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

    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        grantStoragePermission();
    }

    @After
    public void close() {
        if (main != null) main.pause().stop().destroy();
        WebSocketHelper.get().clear();
    }

    @Test
    public void homeEntranceOpensThePageWhichGetsTheTokenAndJumpsToProjects() {
        String token = server.tokenOf("lina");
        App.getInstance().userModel.setAuthorization(token);
        SharePreferencesUtils.saveBooleanValue2SP(App.getInstance(), "chainfor", "KEY_AGAIN_TO_MAIN", true);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        waitFor(() -> homeList(activity) != null && homeList(activity).getAdapter() != null, 20_000);
        ListView list = homeList(activity);
        ListAdapter rows = list.getAdapter();
        int entrance = 0;
        while (rows.getItemViewType(entrance) != 8) entrance++;
        rows.getView(entrance, null, list).findViewById(R.id.imageView).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(server.baseUrl() + "/h5/task.html", page.getStringExtra("url"));

        WebView4GameActivity game = Robolectric.buildActivity(WebView4GameActivity.class, page).setup().get();
        WebView web = webView(game);
        assertEquals(server.baseUrl() + "/h5/task.html", shadowOf(web).getLastLoadedUrl());
        WebView4GameActivity bridge = (WebView4GameActivity) shadowOf(web).getJavascriptInterface("chainfor");
        bridge.login(1);
        waitFor(() -> ("javascript:LXAPP.loginBack('" + token + "')").equals(shadowOf(web).getLastLoadedUrl()), 5_000);

        bridge.onJumpClick("{\"type\":1}");
        Intent jump = shadowOf(game).getNextStartedActivity();
        assertTrue(game.isFinishing());
        main.newIntent(jump);
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_main_four)).getCurrentTextColor()
                == activity.getResources().getColor(R.color.blue), 5_000);
    }

    @Test
    public void pageSharesAnImageCardOrALinkAndShowsPictures() {
        String url = server.baseUrl() + "/h5/task.html";
        WebView4GameActivity game = Robolectric.buildActivity(WebView4GameActivity.class,
                new Intent(App.getInstance(), WebView4GameActivity.class).putExtra("url", url)).setup().get();
        WebView web = webView(game);
        WebView4GameActivity bridge = (WebView4GameActivity) shadowOf(web).getJavascriptInterface("chainfor");

        // An image share without its picture is answered "not shared".
        bridge.share("{\"type\":1,\"img\":\"\"}");
        waitFor(() -> "javascript:LXAPP.shareBack(0)".equals(shadowOf(web).getLastLoadedUrl()), 5_000);

        bridge.share("{\"type\":1,\"img\":\"" + png() + "\",\"title\":\"新手任务\",\"introduction\":\"完成任务领奖励\"}");
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        assertEquals("新手任务", ((TextView) card.findViewById(R.id.tv_1)).getText().toString());
        idleFor(100);
        card.findViewById(R.id.iv_1).performClick();
        waitFor(() -> "javascript:LXAPP.shareBack(1)".equals(shadowOf(web).getLastLoadedUrl()), 5_000);
        assertTrue(!card.isShowing());

        // A link share offers the platforms and "copy link".
        bridge.share("{\"type\":2,\"img\":\"http://127.0.0.1/x.png\",\"title\":\"新手任务\",\"introduction\":\"完成任务领奖励\",\"url\":\"" + url + "\"}");
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = board.getListView();
        assertEquals("复制链接", choices.getAdapter().getItem(choices.getAdapter().getCount() - 1));
        shadowOf(board).clickOnItem(choices.getAdapter().getCount() - 1);
        ClipboardManager clip = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        bridge.onImgClick(server.baseUrl() + "/pic.png");
        Intent viewer = shadowOf(game).getNextStartedActivity();
        assertEquals(PictureBrowsingPagerViewActivity.class.getName(), viewer.getComponent().getClassName());
        List<NewsListNetModel.AppContentResponseBean.Introduction.Pic> pics =
                (List<NewsListNetModel.AppContentResponseBean.Introduction.Pic>) viewer.getSerializableExtra("picurls");
        assertEquals(server.baseUrl() + "/pic.png", pics.get(0).thumbnail_pic);
    }

    private static ListView homeList(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof HomeFragment && f.getView() != null) return f.getView().findViewById(R.id.lv_list);
        return null;
    }

    private static WebView webView(WebView4GameActivity game) {
        android.view.ViewGroup root = game.findViewById(R.id.root);
        for (int i = 0; i < root.getChildCount(); i++)
            if (root.getChildAt(i) instanceof WebView) return (WebView) root.getChildAt(i);
        throw new AssertionError("no web view");
    }

    private static String png() {
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
