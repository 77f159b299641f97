/*
 * Robolectric tests of ProjectDetailActivity's five pager tabs. pager switches tabs, and tab
 * returns the view of the fragment at that index in mFragmentDataList. Most tests open one project
 * that has the content and another that lacks it, then check the no-data layout or toast. Clicks
 * that start other screens are checked through the "url" or "id" extra of the next started intent.
 * assertStarted idles one frame before reading that intent. The review tests in this package reuse
 * pager and tab.
 */
package com.elteto.view.project.detail;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elteto.AppTestBase;
import com.elteto.R;
import com.elteto.view.base.PdfViewActivity;
import com.elteto.view.base.WebViewActivity;
import com.elteto.view.information.ArticleDetailActivity;
import com.github.mikephil.charting.charts.RadarChart;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static com.elteto.view.project.detail.ProjectDetailActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The detail tabs: overview, due-diligence survey, articles, followers. */
public class ProjectDetailTabsTest extends AppTestBase {

    @Before
    public void config() {
        useServerConfig();
    }

    @Test
    public void overviewOpensHomepageExplorerAndWhitePaper() {
        ProjectDetailActivity a = open(2).get();
        View page = tab(a, 0);
        // The overview fills in asynchronously; once the name reads "以太坊", the other fields are
        // checked.
        waitFor(() -> "以太坊".equals(text(page, R.id.tv_name)), 10_000);
        assertEquals(Arrays.asList("公链", "流通率66%", "2015-07-30", "瑞士"),
                Arrays.asList(text(page, R.id.tv_concept), text(page, R.id.tv_team), text(page, R.id.tv_time), text(page, R.id.tv_address)));
        // The review and article counts go to the tab badges.
        assertEquals(Arrays.asList("2", "1"), Arrays.asList(text(a.mColorTextViewList.get(2)), text(a.mColorTextViewList.get(3))));

        // Homepage and block explorer open WebViewActivity, and the white paper opens
        // PdfViewActivity, each with its address in the "url" extra.
        page.findViewById(R.id.tv_homeurl).performClick();
        assertStarted(a, WebViewActivity.class, server.baseUrl() + "/h5/site/project-2.html");
        page.findViewById(R.id.tv_block).performClick();
        assertStarted(a, WebViewActivity.class, server.baseUrl() + "/h5/explorer/project-2.html");
        page.findViewById(R.id.tv_pdf).performClick();
        assertStarted(a, PdfViewActivity.class, server.baseUrl() + "/files/whitepaper-2.pdf");

        // Project 1 has no white paper: the tap shows "暂无相关内容" and starts nothing.
        ProjectDetailActivity noPaper = open(1).get();
        waitFor(() -> "比特币".equals(text(tab(noPaper, 0), R.id.tv_name)), 10_000);
        tab(noPaper, 0).findViewById(R.id.tv_pdf).performClick();
        assertEquals("暂无相关内容", toast());
        assertNull(shadowOf(noPaper).getNextStartedActivity());
    }

    @Test
    public void surveyShowsScoreRankRadarAndEachQuestionsMarks() {
        ProjectDetailActivity a = open(1).get();
        pager(a).setCurrentItem(1);
        View page = tab(a, 1);
        // The survey score "67.63分" marks tab 1 as loaded.
        waitFor(() -> "67.63分".equals(text(page, R.id.tv_score)), 10_000);
        assertEquals("NO.1", text(page, R.id.tv_sort));
        assertEquals(Arrays.asList("67", "60", "72"), Arrays.asList(text(page, R.id.tv_channel), text(page, R.id.tv_team), text(page, R.id.tv_token)));
        RadarChart chart = page.findViewById(R.id.chart);
        // The radar has eight entries, and the first is 67, the same as the tv_channel cell.
        assertEquals(8, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(67f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);

        // The team section is found by its label. Clicking it expands its questions, and the first
        // question is child 1 of the parent, after the section row at child 0.
        View teamRow = (View) withText(page, "团队实力").getParent();
        teamRow.performClick();
        View question = ((ViewGroup) teamRow.getParent()).getChildAt(1);
        assertEquals(Arrays.asList("1. 核心团队是否有相关经验？", "60"), texts(question));
        // Tapping a question's score opens a dialog listing each answer with its points; this
        // question has two.
        question.findViewById(R.id.tv_score).performClick();
        Dialog marks = ShadowDialog.getLatestDialog();
        ListView list = marks.findViewById(R.id.lv_dialog);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(Arrays.asList("完全满足", "60"), texts(row(list, 0)));
        assertEquals(Arrays.asList("部分满足", "30"), texts(row(list, 1)));

        // Project 3 has no survey: the no-data layout shows "暂无项目尽调" and ll_content is gone.
        ProjectDetailActivity none = open(3).get();
        pager(none).setCurrentItem(1);
        waitFor(() -> tab(none, 1).findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE, 10_000);
        assertEquals("暂无项目尽调", text(tab(none, 1), R.id.tv_no_data));
        assertEquals(View.GONE, tab(none, 1).findViewById(R.id.ll_content).getVisibility());
    }

    @Test
    public void articlesTabListsTheProjectsArticlesAndOpensOne() {
        ProjectDetailActivity a = open(1).get();
        pager(a).setCurrentItem(3);
        RecyclerView list = tab(a, 3).findViewById(R.id.recycler);
        waitFor(() -> list.getChildCount() > 0, 10_000);
        assertEquals("比特币算力再创新高，矿工收入结构生变", column(list, R.id.tv_content).get(0));

        // The first article row opens ArticleDetailActivity with article id 5 in the "id" extra.
        list.getChildAt(0).performClick();
        assertEquals(5, nextIntent(a, ArticleDetailActivity.class).getIntExtra("id", 0));

        // Project 4 has no articles, so tab 3 ends up showing its no-data layout.
        ProjectDetailActivity none = open(4).get();
        pager(none).setCurrentItem(3);
        waitFor(() -> tab(none, 3).findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE, 10_000);
    }

    @Test
    public void followersTabShowsWhoFollowsTheProject() {
        ProjectDetailActivity a = open(1).get();
        pager(a).setCurrentItem(4);
        RecyclerView grid = tab(a, 4).findViewById(R.id.recycler);
        waitFor(() -> grid.getChildCount() >= 2, 10_000);
        // containsAll lets the grid hold more followers than the two known ones.
        assertTrue(column(grid, R.id.tv_name).containsAll(Arrays.asList("链闻小张", "李娜看行情")));
    }

    static ViewPager pager(ProjectDetailActivity a) {
        return a.findViewById(R.id.view_pager);
    }

    /** The view of the detail tab (0 overview ... 4 followers). */
    static View tab(ProjectDetailActivity a, int index) {
        // getView returns null while the fragment has no view, so callers switch the pager or wait
        // before reading from it.
        return a.mFragmentDataList.get(index).getView();
    }

    private static void assertStarted(ProjectDetailActivity a, Class<?> screen, String url) {
        idleFor(50); // ButterKnife takes one click per frame
        assertEquals(url, nextIntent(a, screen).getStringExtra("url"));
    }
}
