/*
 * Tests the author screens against the test server: the ranked author lists reached from the
 * Information tab, an author's profile with its follow button and three article tabs, the fans
 * list, and the become-an-author page. Profiles are built through profile, and follow state is
 * confirmed on the server through author, which reads isHasFocus as the logged-in user sees it.
 * Login order matters in the profile test, because one user's reading has to reach the server
 * before another user opens the profile.
 */
package com.elteto.view.information;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.elteto.AppTestBase;
import com.elteto.R;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.AuthorDetailNetModel;
import com.elteto.view.main.MainActivity;
import com.elteto.view.usercenter.AuthorAttentionListActivity;
import com.elteto.view.usercenter.user.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The author lists, an author's profile, the fans list and "become an author". */
public class AuthorTest extends AppTestBase {

    @Before
    public void setUp() {
        useServerConfig();
    }

    @Test
    public void authorListsRankTheAuthorsAndOpenProfilesAndTheBecomeAuthorPage() {
        MainActivity main = InfoScreens.openInformationTab();
        // (the Quotes tab inflates the same layout, tabs hidden)
        click(fragment(main, InformationFragment.class).getView().findViewById(R.id.tv_twitter));
        waitFor(() -> fragment(main, AuthorFragment.class) != null, 20000);
        AuthorFragment authors = fragment(main, AuthorFragment.class);
        AuthorPagerFragment all = (AuthorPagerFragment) authors.mFragmentDataList.get(0);
        // The first author page must show three rows before their texts are read.
        waitFor(() -> all.lv_list != null && all.lv_list.getCount() == 3, 20000);
        idleFor(100);
        // every author with name, sign and counts, and the "查看" mark
        assertEquals(Arrays.asList("链闻小张", "十年金融从业者，专注数字资产研究", "文章", "4", "阅读"),
                texts(all.lv_list.getChildAt(0)).subList(0, 5));
        assertEquals("查看", last(texts(all.lv_list.getChildAt(0))));
        // the round avatar keeps transparent corners
        ImageView avatar = all.lv_list.getChildAt(0).findViewById(R.id.iv_pic);
        // The avatar starts as the default_photo resource; once another drawable is set, its
        // bitmap must be ARGB_8888, a config with an alpha channel.
        waitFor(() -> shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.mipmap.default_photo, 20000);
        assertEquals(Bitmap.Config.ARGB_8888, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getConfig());
        all.lv_list.performItemClick(all.lv_list.getChildAt(1), 1, 0);
        // Row 1 opens the profile of author 2 through the authorId extra.
        assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("authorId", 0));

        // the recommended ones, ranked by reads
        clickText(authors.magicIndicator, "推荐作家");
        AuthorPagerFragment recommended = (AuthorPagerFragment) authors.mFragmentDataList.get(1);
        waitFor(() -> recommended.lv_list != null && recommended.lv_list.getCount() == 2, 20000);
        idleFor(100);
        List<String> first = texts(recommended.lv_list.getChildAt(0));
        List<String> second = texts(recommended.lv_list.getChildAt(1));
        // Rows of the recommended page begin with their rank, and reads compares the numbers after
        // 阅读 to show they are ordered by reads.
        assertEquals("1", first.get(0));
        assertEquals("2", second.get(0));
        assertTrue(reads(first) > reads(second));

        // ll_btn on the author fragment opens BeAuthorActivity, whose picture loads
        // asynchronously.
        click(authors.getView().findViewById(R.id.ll_btn));
        BeAuthorActivity page = next(main, BeAuthorActivity.class);
        assertEquals("成为作家", page.tvTitle.getText().toString());
        waitFor(() -> page.ivBe.getDrawable() != null, 20000);
    }

    @Test
    public void profileShowsStatsFollowsAndTheAuthorsArticleTabs() {
        // lina has read article 5 lately
        logIn("lina");
        // Reading article 5 as lina puts it on the server for the profile's TA看过 tab; the test
        // then continues as zhaolei.
        DataLayer.get().getApi().getArticleDetail(fresh("newId", 5)).blockingFirst();
        logIn("zhaolei");
        AuthorDetailActivity profile = profile(2);
        assertEquals("李娜看行情", profile.tvAuthorName.getText().toString());
        assertEquals("4", profile.tvNewsCount.getText().toString());
        assertEquals("2", profile.tvFans.getText().toString());
        assertTrue(profile.tvSign.getText().toString().startsWith("用数据说话的行情分析师"));

        // Each follow tap is checked on the server, isHasFocus going 1 then 0, so the test leaves
        // author 2 unfollowed.
        click(profile.ivFollow);
        waitFor(() -> author(2).isHasFocus() == 1, 20000);
        click(profile.ivFollow);
        waitFor(() -> author(2).isHasFocus() == 0, 20000);

        AuthorDetailPagerFragment articles = (AuthorDetailPagerFragment) profile.mFragmentDataList.get(0);
        // Each tab is a fragment in mFragmentDataList; a tab's list is read only after its tab is
        // selected and its rows arrive.
        waitFor(() -> articles.lv_list != null && articles.lv_list.getCount() == 4, 20000);
        clickText(profile.magicIndicator, "热门");
        AuthorDetailPagerFragment hot = (AuthorDetailPagerFragment) profile.mFragmentDataList.get(1);
        waitFor(() -> hot.lv_list != null && hot.lv_list.getCount() == 4, 20000);
        idleFor(100);
        assertEquals("稳定币市值突破新高", texts(hot.lv_list.getChildAt(0)).get(0));
        clickText(profile.magicIndicator, "TA看过");
        AuthorDetailPagerFragment seen = (AuthorDetailPagerFragment) profile.mFragmentDataList.get(2);
        waitFor(() -> seen.lv_list != null && seen.lv_list.getCount() > 0, 20000);
        idleFor(100);
        assertEquals("比特币算力再创新高，矿工收入结构生变", texts(seen.lv_list.getChildAt(0)).get(0));
        // The first seen article opens as id 5, the one lina read.
        seen.lv_list.performItemClick(seen.lv_list.getChildAt(0), 0, 0);
        assertEquals(5, shadowOf(profile).getNextStartedActivity().getIntExtra("id", 0));

        click(profile.findViewById(R.id.ll_fans));
        // The fans link passes the author id under the extra foucsId, the same key the fans list
        // test uses.
        assertEquals(2, shadowOf(profile).getNextStartedActivity().getIntExtra("foucsId", 0));
        click(profile.findViewById(R.id.ll_focus));
        assertEquals(2, nextIntent(profile, AuthorAttentionListActivity.class).getIntExtra("userId", 0));
    }

    @Test
    public void fansListFollowsTheFanOfTheRowAndNeedsALogin() {
        // As a guest, the follow button on a fan row starts LoginActivity.
        Intent it = new Intent(RuntimeEnvironment.getApplication(), FansListActivity.class).putExtra("foucsId", 2);
        FansListActivity guest = Robolectric.buildActivity(FansListActivity.class, it).setup().get();
        waitFor(() -> guest.myListView.getCount() == 2, 20000);
        idleFor(100);
        click(guest.myListView.getChildAt(0).findViewById(R.id.tv_detail));
        nextIntent(guest, LoginActivity.class);

        logIn("zhaolei");
        FansListActivity fans = Robolectric.buildActivity(FansListActivity.class, it).setup().get();
        waitFor(() -> fans.myListView.getCount() == 2, 20000);
        idleFor(100);
        assertEquals("粉丝(2)", fans.tvTitle.getText().toString());
        assertEquals("陈静", texts(fans.myListView.getChildAt(0)).get(0));
        // Following the first fan, 陈静, changes author 4 only, and author 2 stays unfollowed; the
        // second tap unfollows again.
        click(fans.myListView.getChildAt(0).findViewById(R.id.tv_detail));
        waitFor(() -> author(4).isHasFocus() == 1, 20000);
        assertEquals(0, author(2).isHasFocus());
        click(fans.myListView.getChildAt(0).findViewById(R.id.tv_detail));
        waitFor(() -> author(4).isHasFocus() == 0, 20000);

        // Tapping the row opens that fan's profile, author 4.
        fans.myListView.performItemClick(fans.myListView.getChildAt(0), 0, 0);
        assertEquals(4, shadowOf(fans).getNextStartedActivity().getIntExtra("authorId", 0));
    }

    /** The profile as the author lists open it, once its data is shown. */
    private static AuthorDetailActivity profile(int authorId) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), AuthorDetailActivity.class).putExtra("authorId", authorId);
        AuthorDetailActivity profile = Robolectric.buildActivity(AuthorDetailActivity.class, it).setup().get();
        // The profile is ready once authorDetailNetModel is set; the idle lets the views take its
        // values.
        waitFor(() -> profile.authorDetailNetModel != null, 20000);
        idleFor(100);
        return profile;
    }

    /** The author as the logged-in user sees it on the server now. */
    private static AuthorDetailNetModel.AppContentResponseBean author(int id) {
        // Reads synchronously via blockingFirst and returns the response body for that author id.
        return DataLayer.get().getApi().getAuthorDetail(fresh("id", id)).blockingFirst().getAppContentResponse();
    }

    private static int reads(List<String> row) {
        // Expects a number right after 阅读 in the row's texts; for texts ending in 阅读, 120 it
        // returns 120, and a non-number there throws NumberFormatException.
        return Integer.parseInt(row.get(row.indexOf("阅读") + 1));
    }

    private static String last(List<String> texts) {
        // The list must hold at least one text, else get throws.
        return texts.get(texts.size() - 1);
    }
}
