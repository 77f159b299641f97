/*
 * Tests the article detail screen against the test server: the row layout of body, source, ad and
 * related articles, text size and links, the favourite toggle behind a login, posting, liking and
 * opening comments, and the share board. Each test builds the screen through open, which waits for
 * the first page of rows, and checks server-side effects by calling the API directly through
 * favourites and comment. Tests that need a user call logIn before building the screen.
 */
package com.elteto.view.information;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.elteto.AppTestBase;
import com.elteto.R;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.ArticleListNetModel;
import com.elteto.model.CommentListNetModel;
import com.elteto.view.base.WebViewActivity;
import com.elteto.view.usercenter.user.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reading an article, its favourite, its comments and likes, and sharing it. */
public class ArticleDetailTest extends AppTestBase {

    @Before
    public void setUp() {
        useServerConfig();
    }

    @Test
    public void readsBodyTextSizeSourceAdRelatedArticlesAndJumpsToTheComments() {
        ArticleDetailActivity detail = open(1);
        ListView list = detail.lvList;
        assertEquals(Arrays.asList("年度回顾：区块链行业的十个关键词", "链闻小张"), texts(list.getChildAt(0)).subList(0, 2));
        // The body is not list-row text but HTML loaded into the WebView, so it is read back from
        // the last loadDataWithBaseURL call.
        assertTrue(shadowOf(detail.getWebView()).getLastLoadDataWithBaseURL().data.contains("从公链竞争到合规落地"));
        assertEquals(Arrays.asList("文章来源: 本站原创"), texts(list.getChildAt(2)));
        assertEquals(Arrays.asList("推荐文章"), texts(list.getChildAt(4)));
        assertEquals("交易所上币流程全解析", texts(list.getChildAt(5)).get(0));

        // action_close opens the text size dialog; its large option sets the WebView text zoom to
        // 125.
        detail.toolbar.getMenu().performIdentifierAction(R.id.action_close, 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_size_big));
        assertEquals(125, detail.getWebView().getSettings().getTextZoom());

        // Row 3 is the ad: its picture opens WebViewActivity with the banner page on the test
        // server's base URL.
        click(list.getChildAt(3).findViewById(R.id.iv_pic));
        assertEquals(server.baseUrl() + "/h5/banner-3.html", nextIntent(detail, WebViewActivity.class).getStringExtra("url"));
        // Position 5 is the single related article, which starts a screen with id 10.
        list.performItemClick(null, 5, 0);
        assertEquals(10, shadowOf(detail).getNextStartedActivity().getIntExtra("id", 0));

        // rows: top, body, source, ad, header and 1 related article, then the comment header
        waitFor(() -> !detail.commentList.isEmpty(), 20000);
        // rl_message_all scrolls the list so the comment header, position 6 here, becomes the
        // first visible row.
        click(detail.rl_message_all);
        idleFor(100);
        assertEquals(6, list.getFirstVisiblePosition());
        assertEquals(Arrays.asList("全部评论"), texts(list.getChildAt(0)));
        assertEquals("11", detail.tv_comment_count.getText().toString());
    }

    @Test
    public void favouriteNeedsALoginThenTogglesOnTheServer() {
        ArticleDetailActivity guest = open(3);
        click(guest.ivFav);
        // As a guest the tap starts LoginActivity instead of changing the favourite.
        nextIntent(guest, LoginActivity.class);

        logIn("zhaolei");
        ArticleDetailActivity detail = open(3);
        click(detail.ivFav);
        // Each toggle is confirmed on the server by polling favourites, then the toast tells which
        // way it went.
        waitFor(() -> favourites().contains(3), 20000);
        assertEquals("收藏成功", toast());
        click(detail.ivFav);
        waitFor(() -> !favourites().contains(3), 20000);
        assertEquals("已取消收藏", toast());
    }

    @Test
    public void commentNeedsEightCharactersAndCommentsCanBeLikedAndOpened() {
        logIn("zhaolei");
        ArticleDetailActivity detail = open(2);
        click(detail.tvCommentCreate);
        Dialog compose = ShadowDialog.getLatestDialog();
        TextView field = compose.findViewById(R.id.et_content);
        // A three-character comment is refused: the compose dialog stays open.
        field.setText("好文章");
        click(compose.findViewById(R.id.tv_create));
        assertTrue(compose.isShowing());
        // (typing takes longer than the 2 s the app keeps a GET, so the reload sees the new comment)
        idleFor(2000);
        field.setText("链上数据的统计口径讲得很清楚");
        click(compose.findViewById(R.id.tv_create));
        // A long enough text closes the dialog, and the reloaded comments then number three.
        assertFalse(compose.isShowing());
        waitFor(() -> detail.commentList.size() == 3, 20000);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        idleFor(100);

        // rows: top, body, source, ad, header and 2 related articles, comment header, comments
        click(detail.rl_message_all);
        idleFor(100);
        ListView list = detail.lvList;
        // With two related articles the comment header sits one row lower than in the first test,
        // at position 7, and the new comment follows at 8 with zero likes.
        assertEquals(7, list.getFirstVisiblePosition());
        assertEquals(Arrays.asList("赵磊", "0", "链上数据的统计口径讲得很清楚"), texts(InfoScreens.shown(list, 8)).subList(0, 3));
        // comment 12 has one like; this user adds one
        assertEquals("链上数据确实在好转，值得关注", texts(InfoScreens.scrollTo(list, 10)).get(2));
        // The like count on the row rises at once, while the server's like flag is polled
        // separately through comment(2, 12).
        click(InfoScreens.shown(list, 10).findViewById(R.id.tv_agree));
        idleFor(100);
        assertEquals("2", text(InfoScreens.shown(list, 10), R.id.tv_agree));
        waitFor(() -> comment(2, 12).getLike(), 20000);

        // comment 13 has a reply
        TextView replies = InfoScreens.scrollTo(list, 9).findViewById(R.id.tv_comment_all);
        assertEquals("1回复", replies.getText().toString());
        // The reply link starts CommentListActivity with the article id and the comment id as
        // newsId and commentId.
        click(replies);
        Intent thread = nextIntent(detail, CommentListActivity.class);
        assertEquals(2, thread.getIntExtra("newsId", 0));
        assertEquals(13, thread.getIntExtra("commentId", 0));
    }

    @Test
    public void shareBoardOffersThePlatformsAndCopiesTheLink() {
        ArticleDetailActivity detail = open(1);
        click(detail.ivShare);
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        List<String> entries = new ArrayList<>();
        // Collects each share board entry's text so the whole list is compared in order.
        for (int i = 0; i < board.getListView().getCount(); i++) entries.add(board.getListView().getItemAtPosition(i).toString());
        assertEquals(Arrays.asList("新浪微博", "微信", "微信朋友圈", "QQ", "QQ空间", "Twitter", "Facebook", "复制链接"), entries);
        // Item 7 is the last entry, 复制链接, which puts the article's H5 URL on the clipboard.
        shadowOf(board).clickOnItem(7);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(server.baseUrl() + "/h5/news/1.html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    /** The detail screen as the lists open it, once its first page of comments is shown. */
    static ArticleDetailActivity open(int id) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("id", id);
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, it).setup().get();
        // The screen counts as ready when mList and refreshLayout are set and the list has rows;
        // the extra idle lets those rows lay out.
        waitFor(() -> detail.mList != null && detail.refreshLayout != null && detail.lvList.getCount() > 0, 20000);
        idleFor(300);
        return detail;
    }

    /** Ids of the logged-in user's favourites, as the server lists them now. */
    private static List<Integer> favourites() {
        List<Integer> ids = new ArrayList<>();
        // Reads only the first page of the favourites list, synchronously via blockingFirst.
        for (ArticleListNetModel.AppContentResponseBean.ListBean lb : DataLayer.get().getApi().getFavList(fresh("pageNo", 1)).blockingFirst()
                .getAppContentResponse().getList()) ids.add(lb.getId());
        return ids;
    }

    /**
     * Looks the comment up on the server in pages 1 to 3 of the article's comments and fails with
     * an AssertionError if none of them has that id; the comment thread test uses it too.
     */
    static CommentListNetModel.AppContentResponseBean.ListBean comment(int articleId, int commentId) {
        for (int page = 1; page <= 3; page++) {
            for (CommentListNetModel.AppContentResponseBean.ListBean lb : DataLayer.get().getApi()
                    .getComments(fresh("newsId", articleId, "pageNo", page)).blockingFirst().getAppContentResponse().getList())
                if (lb.getId() == commentId) return lb;
        }
        throw new AssertionError("no comment " + commentId);
    }
}
