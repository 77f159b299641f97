/*
 * Tests the article tabs of the Information screen and the tab editor dialog. The first test seeds
 * the cached latest list with one unpinned article removed, so opening the tab reports one update,
 * then loads more and refreshes to check paging and the pinned item. The second hides and reorders
 * categories and checks what the next visit keeps; the third separates a tap from a swipe on the
 * banner. tabs and page wait until the fragments have data before a test reads them.
 */
package com.elteto.view.information;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elteto.AppTestBase;
import com.elteto.R;
import com.elteto.common.util.FileUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.ArticleListNetModel;
import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.view.main.App;
import com.elteto.view.main.MainActivity;
import com.elteto.view.module.dynamicgrid.DynamicGridView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The article tabs (cache first, "N new", pinned items, refresh, load more) and the tab editor. */
public class ArticleTabsTest extends AppTestBase {

    @Before
    public void setUp() {
        useServerConfig();
    }

    @Test
    public void latestTabCountsWhatCameOutSinceTheCacheKeepsPinnedOnTopAndPages() {
        // The list as the last visit cached it, before the newest unpinned article came out.
        ArticleListNetModel cached = DataLayer.get().getApi().getArticleList(form("categoryId", "", "pageNo", 1)).blockingFirst();
        // The cache is the server's own first page with the article at index 1 removed, saved
        // under the empty category id that the latest tab then reads.
        cached.getAppContentResponse().getList().remove(1);
        FileUtils.saveArticleList2File(cached, "");

        MainActivity main = InfoScreens.openInformationTab();
        ArticlePagerFragment latest = page(main, 0);
        // One article is on the server but not in the cache, so the tab reports 为您更新了1条内容.
        waitFor(() -> "为您更新了1条内容".equals(latest.tv_update_count.getText().toString()), 20000);
        ListView list = latest.lv_list;
        idleFor(100);
        // banner, campaign entrance, then the pinned article with its mark
        assertEquals(Arrays.asList("零知识证明入门"), texts(list.getChildAt(0)));
        List<String> pinned = texts(list.getChildAt(2));
        assertEquals("年度回顾：区块链行业的十个关键词", pinned.get(0));
        assertTrue(pinned.contains("置顶"));

        // pull(list, false) loads the next page: two header rows plus 16 articles.
        pull(list, false);
        waitFor(() -> list.getCount() == 2 + 16, 20000);
        idleFor(500);
        // Selecting the last position scrolls it into view so the last child is the final article.
        list.setSelection(list.getCount() - 1);
        idleFor(100);
        assertEquals("行业研报：数字身份赛道概览", texts(list.getChildAt(list.getChildCount() - 1)).get(0));

        // Nothing came out since the last answer.
        pull(list, true);
        waitFor(() -> "暂无更新，休息一会儿".equals(latest.tv_update_count.getText().toString()), 20000);
        waitFor(() -> list.getCount() == 2 + 10, 20000);

        // Position 3 is the first article after the pinned one and opens id 2.
        list.performItemClick(null, 3, 0);
        assertEquals(2, nextIntent(main, ArticleDetailActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void hiddenCategoryStaysHiddenNextTimeWhileTheOrderIsNotKept() {
        MainActivity main = InfoScreens.openInformationTab();
        ArticleFragment articles = tabs(main);
        click(articles.iv_select);
        Dialog editor = ShadowDialog.getLatestDialog();
        DynamicGridView selected = editor.findViewById(R.id.grid_selected);
        idleFor(100);

        // "最新" is fixed; "技术" goes to the hidden grid.
        selected.performItemClick(selected.getChildAt(0), 0, 0);
        selected.performItemClick(selected.getChildAt(2), 2, 0);
        idleFor(100);
        // "政策" is dragged in front of "行业".
        View policy = selected.getChildAt(4);
        // After 技术 leaves, the grid reads 最新, 行业, 行情, 专访, 政策, so 政策 is child 4 and 行业 child 1; the
        // drag runs between their centres.
        View industry = selected.getChildAt(1);
        float x0 = policy.getLeft() + policy.getWidth() / 2f, y0 = policy.getTop() + policy.getHeight() / 2f;
        drag(selected, x0, y0, industry.getLeft() + industry.getWidth() / 2f, industry.getTop() + industry.getHeight() / 2f, 1000);
        click(editor.findViewById(R.id.tv_finish));
        idleFor(200);
        assertEquals(Arrays.asList("最新", "政策", "行业", "行情", "专访"), texts(articles.magicIndicator));
        // The hidden category is stored in the preference as the value 2.
        assertEquals("2", SharePreferencesUtils.getStringValueFromSP(App.getInstance(), "chainfor", "KEY_ARTICLE_CATEGORY_DELETE"));

        // Next visit: still hidden, server order again. Showing it again puts it back.
        ArticleFragment again = tabs(InfoScreens.openInformationTab());
        // On the next visit 政策 is back in server order while 技术 stays hidden.
        assertEquals(Arrays.asList("最新", "行业", "行情", "专访", "政策"), texts(again.magicIndicator));
        click(again.iv_select);
        editor = ShadowDialog.getLatestDialog();
        DynamicGridView hidden = editor.findViewById(R.id.grid_unselected);
        idleFor(100);
        assertEquals(Arrays.asList("技术"), texts(hidden));
        // Showing 技术 again appends it as the last tab and sets the stored value to an empty
        // string.
        hidden.performItemClick(hidden.getChildAt(0), 0, 0);
        click(editor.findViewById(R.id.tv_finish));
        idleFor(200);
        assertEquals(Arrays.asList("最新", "行业", "行情", "专访", "政策", "技术"), texts(again.magicIndicator));
        assertEquals("", SharePreferencesUtils.getStringValueFromSP(App.getInstance(), "chainfor", "KEY_ARTICLE_CATEGORY_DELETE"));
    }

    @Test
    public void bannerOpensOnATapButNotOnASwipe() {
        ArticlePagerFragment latest = page(InfoScreens.openInformationTab(), 0);
        waitFor(() -> latest.lv_list.getChildCount() > 0, 20000);
        idleFor(100);
        ViewGroup banner = latest.lv_list.getChildAt(0).findViewById(R.id.tabpager_advert);
        View picture = null;
        // Uses a banner child whose picture carries a tag; the loop keeps the last such one.
        for (int i = 0; i < banner.getChildCount(); i++)
            if (banner.getChildAt(i).findViewById(R.id.iv_pic).getTag() != null) picture = banner.getChildAt(i).findViewById(R.id.iv_pic);
        // a quick sideways swipe
        drag(picture, 250, 60, 50, 60, 0);
        assertNull(shadowOf(latest.getActivity()).getNextStartedActivity());
        drag(picture, 150, 60, 150, 60, 0);
        assertNotNull(shadowOf(latest.getActivity()).getNextStartedActivity());
    }

    private ArticleFragment tabs(MainActivity main) {
        // Waits until the ArticleFragment exists and its selectList is set, then looks it up again
        // after the idle.
        waitFor(() -> {
            ArticleFragment f = fragment(main, ArticleFragment.class);
            return f != null && f.selectList != null;
        }, 20000);
        idleFor(100);
        return fragment(main, ArticleFragment.class);
    }

    private ArticlePagerFragment page(MainActivity main, int index) {
        ArticleFragment articles = tabs(main);
        // Pages come from mFragmentDataList by index, 0 being the latest tab, and are returned
        // after waiting for their list to have rows.
        ArticlePagerFragment page = (ArticlePagerFragment) articles.mFragmentDataList.get(index);
        waitFor(() -> page.lv_list != null && page.lv_list.getCount() > 0, 20000);
        return page;
    }
}
