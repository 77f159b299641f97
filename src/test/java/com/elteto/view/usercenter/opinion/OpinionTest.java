/*
 * Tests the feedback form, its history screen and the pictures sent with it. Before each test a
 * PNG from the test resources is copied into a fresh app folder. The pick helper drives the
 * picture chooser and hands a gallery result back to the form. The history and entry helpers read
 * the server again on every call, and stored sends a HEAD request to a picture URL. One test
 * covers the validation toasts, the four-picture limit, sending, the history row, the viewer
 * intent and delete; the other covers a send refused without a login and retried after one.
 */
package com.elteto.view.usercenter.opinion;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.elteto.R;
import com.elteto.model.NewsListNetModel;
import com.elteto.model.OpinionHistoryListNetModel;
import com.elteto.view.base.PictureBrowsingPagerViewActivity;
import com.elteto.view.main.App;
import com.elteto.view.main.MainActivity;
import com.elteto.view.usercenter.LoggedInTestBase;
import com.elteto.view.usercenter.user.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Feedback with an optional e-mail and up to 4 pictures; the history, its picture viewer and delete. */
public class OpinionTest extends LoggedInTestBase {

    /**
     * Set again before each test, inside that test's fresh app folder.
     */
    private File picture;

    @Before
    public void pictureAndFolder() throws Exception {
        // the app copies picked pictures to its folder
        picture = new File(freshAppFolder(), "gallery.png");
        // The resource is copied rather than used in place, so the form gets a plain file that
        // Uri.fromFile can point to.
        try (InputStream in = OpinionTest.class.getResourceAsStream("/oss/img/article1.png")) {
            Files.copy(in, picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Picks a picture from the gallery, as the chooser dialog and the gallery's answer do. */
    private static void pick(OpinionCreateActivity form, File picture) {
        click(form.findViewById(R.id.rl_picture));
        // Item 1 of the chooser dialog is the gallery entry.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 从相册选择
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The picked file goes back as a file Uri in the data of an OK result, as a gallery would
        // send it.
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idleFor(50);
    }

    private static List<OpinionHistoryListNetModel.AppContentResponseBean> history(String account) {
        // A one-element array carries the result out of the lambda, which cannot assign a local;
        // the cast back is unchecked.
        Object[] list = new Object[1];
        as(account, api -> list[0] = api.getOpinionHistoryList(form("pageNo", 1)).blockingFirst().getAppContentResponse());
        @SuppressWarnings("unchecked") List<OpinionHistoryListNetModel.AppContentResponseBean> l = (List<OpinionHistoryListNetModel.AppContentResponseBean>) list[0];
        return l;
    }

    private static OpinionHistoryListNetModel.AppContentResponseBean entry(String account, String content) {
        // Returns the first entry whose content matches exactly, or null; the delete check relies
        // on that null.
        for (OpinionHistoryListNetModel.AppContentResponseBean o : history(account))
            if (o.getContent().equals(content)) return o;
        return null;
    }

    /** The HTTP status of a picture in the server's picture store. */
    private static int stored(String url) throws Exception {
        // HEAD fetches no body; try-with-resources closes the response, and the status code alone
        // shows whether the picture is stored.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).head().build()).execute()) {
            return r.code();
        }
    }

    @Test
    public void sendWithPicturesThenHistoryViewerAndDelete() throws Exception {
        logIn("chenjing");
        MainActivity main = openUserTab();
        OpinionCreateActivity form = openRow(main, R.id.rl_suggest, OpinionCreateActivity.class);
        click(form.findViewById(R.id.bt_finish));
        // An empty message is refused before anything is sent.
        assertEquals("请输入您的问题或建议", ShadowToast.getTextOfLatestToast());

        // The GIF has the PNG's bytes under a .gif name; since it is still refused and no slot
        // appears, the refusal turns on the name.
        File gif = new File(picture.getParent(), "gallery.gif");
        Files.copy(picture.toPath(), gif.toPath());
        pick(form, gif);
        assertEquals("图片有误", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, form.findViewById(R.id.iv_pic1_1).getVisibility());
        // Four picks fill slots 1 to 4; a fifth tap on the picker is refused with a toast.
        for (int i = 0; i < 4; i++) pick(form, picture);
        assertEquals(View.VISIBLE, form.findViewById(R.id.iv_pic4_1).getVisibility());
        click(form.findViewById(R.id.rl_picture));
        assertEquals("最多只能上传四张图片", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.tv_content)).setText("P48 行情页加载慢");
        ((EditText) form.findViewById(R.id.tv_mail)).setText("cj@example.com");
        click(form.findViewById(R.id.bt_finish));
        // The long wait covers the upload of four pictures plus the send, after which the form
        // finishes.
        waitFor(form::isFinishing, 20000);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        OpinionHistoryListNetModel.AppContentResponseBean sent = entry("chenjing", "P48 行情页加载慢");
        assertEquals("cj@example.com", sent.getEmail());
        // The server keeps the picture keys as one comma-separated string, one key per picture,
        // four in all.
        String[] keys = sent.getImgs().split(",");
        assertEquals(4, keys.length);

        // The first form has finished, so a new one is opened to reach the history.
        form = openRow(main, R.id.rl_suggest, OpinionCreateActivity.class);
        click(form.findViewById(R.id.tv_title_right));
        OpinionHistoryActivity history = next(form, OpinionHistoryActivity.class);
        ListView list = history.findViewById(R.id.lv_list);
        waitFor(() -> rowWith(list, "P48 行情页加载慢") != null, 10000);
        View row = rowWith(list, "P48 行情页加载慢");
        assertEquals("邮箱：cj@example.com", text(row.findViewById(R.id.tv_mail)));

        click(row.findViewById(R.id.iv_pic2));
        Intent viewer = nextIntent(history, PictureBrowsingPagerViewActivity.class);
        // The second picture's view passes position 1, since positions count from zero.
        assertEquals(1, viewer.getIntExtra("position", 0));
        @SuppressWarnings("unchecked") List<NewsListNetModel.AppContentResponseBean.Introduction.Pic> pics =
                (List<NewsListNetModel.AppContentResponseBean.Introduction.Pic>) viewer.getSerializableExtra("picurls");
        assertEquals(4, pics.size());
        for (int i = 0; i < 4; i++) {
            // Each viewer URL is the configured picture base URL, "/" and the key, in the order
            // sent, and each must answer 200.
            assertEquals(useServerConfig().getAppContentResponse().getAliyunBaseUrl() + "/" + keys[i], pics.get(i).thumbnail_pic);
            assertEquals(200, stored(pics.get(i).thumbnail_pic));
        }

        click(row.findViewById(R.id.tv_delete));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您确定是否删除？", text(dialog.findViewById(R.id.tv_content)));
        click(dialog.findViewById(R.id.tv_sure));
        // Confirming removes the row, and the server no longer returns the entry.
        waitFor(() -> rowWith(list, "P48 行情页加载慢") == null, 10000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(entry("chenjing", "P48 行情页加载慢"));
    }

    /** A send refused for want of a login, then sent again after logging in, carries only its own pictures. */
    @Test
    public void aRetriedSendCarriesEachPictureOnce() throws Exception {
        // There is no logIn here, so the first send happens as a guest.
        OpinionCreateActivity form = openRow(openUserTab(), R.id.rl_suggest, OpinionCreateActivity.class);
        pick(form, picture);
        pick(form, picture);
        ((EditText) form.findViewById(R.id.tv_content)).setText("P48 未登录时提交");
        click(form.findViewById(R.id.bt_finish));
        waitFor(() -> {
            // The login screen is looked for among activities started from the application, which
            // is where the refusal sends it.
            Intent next = shadowOf(App.getInstance()).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        }, 20000);

        // After logging in, the same form and its two pictures are sent again.
        logIn("zhaolei");
        click(form.findViewById(R.id.bt_finish));
        waitFor(form::isFinishing, 20000);
        String[] keys = entry("zhaolei", "P48 未登录时提交").getImgs().split(",");
        // Exactly 2 keys: the retry uploads each picked picture once and carries nothing from the
        // refused attempt.
        assertEquals(2, keys.length);
        for (String key : keys)
            assertEquals(200, stored(useServerConfig().getAppContentResponse().getAliyunBaseUrl() + "/" + key));
    }
}
