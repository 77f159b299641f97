/*
 * Opens MainActivity on the project tab against the test server and checks the project lists. It
 * covers the counts in the title and the indicator, paging, column sorting, the concept filter
 * dialog, the featured carousel, the campaign banner at the head of the "all" list, and pull to
 * refresh. The @Before leaves main and tab set, and waits for the first page of ten names plus the
 * separately requested counts and carousel. The helpers read pages through tab.mFragmentDataList,
 * index 0 all, 1 hot, 2 selected, and return empty while a page has no view, so waits can poll
 * without failing.
 */
package com.elteto.view.project;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elteto.AppTestBase;
import com.elteto.R;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.UserModel;
import com.elteto.view.base.WebView4GameActivity;
import com.elteto.view.main.App;
import com.elteto.view.main.MainActivity;
import com.elteto.view.module.DrawableTextView;
import com.elteto.view.project.detail.ProjectDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The project tab as MainActivity shows it: the three lists with counts, paging,
 * sorting, the concept filter, the featured carousel, the campaign banners and pull to refresh.
 * The screen is tall enough to lay out every row of a page.
 */
@Config(qualifiers = "w360dp-h2600dp")
public class ProjectFragmentTest extends AppTestBase {

    /**
     * Set in openTheProjectTab; tab is also reassigned every time tab() runs.
     */
    private MainActivity main;
    private ProjectFragment tab;

    @Before
    public void openTheProjectTab() {
        grantStoragePermission();
        useServerConfig();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.llmain_four).performClick();
        // tab() runs first so that tab is set before tab.getView() and names(0) use it. The
        // short-circuit keeps the poll from failing while the fragment is not yet added.
        waitFor(() -> tab() != null && tab.getView() != null && names(0).size() == 10, 10_000);
        // the counts and the carousel come with a request of their own
        waitFor(() -> tab.llBannerTip.getChildCount() > 0 && tab.rvBanner.getChildCount() > 0, 10_000);
    }

    @Test
    public void listsAllHotAndSelectedWithCountsAndPagesOn() {
        // 11 projects in all with 10 per page: the first page shows 10, and one more page brings
        // the 11th.
        assertEquals("项目(11)", tab.tvTitle.getText().toString());
        assertEquals(Arrays.asList("全部(11)", "热门(3)", "精选(4)"), texts(tab.getView().findViewById(R.id.magic_indicator)));
        assertEquals(Arrays.asList("比特币", "以太坊"), names(0).subList(0, 2));
        assertEquals(Arrays.asList("热门", "精选"), column(list(0), R.id.tv_status).subList(0, 2));

        // Loads the next page: the list grows from 10 to 11 names, with 达世币 last.
        pull(list(0), false);
        waitFor(() -> names(0).size() == 11, 10_000);
        assertEquals("达世币", names(0).get(10));

        // The selected list loads on switching to it; all four of its projects fit on one page.
        clickText(tab.getView().findViewById(R.id.magic_indicator), "精选(4)");
        waitFor(() -> names(2).size() == 4, 10_000);
        assertEquals(Arrays.asList("以太坊", "柚子", "文件币", "本体"), names(2));
        assertEquals(Arrays.asList("精选", "精选", "精选", "精选"), column(list(2), R.id.tv_status));

        // The search action must start ProjectSearchActivity.
        tab.toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        nextIntent(main, ProjectSearchActivity.class);
    }

    /** Column 1 sorts by score (flag 1/2), column 2 by followers (3/4), column 3 by online date (5/6). */
    @Test
    public void eachColumnCyclesThroughDescendingAscendingAndOff() {
        DrawableTextView column3 = tab.getView().findViewById(R.id.tv_column3_title);

        // Each click steps a column through descending, ascending and off. The flag recorded by
        // the server shows the step: 5 after the first click on column 3.
        column3.performClick();
        waitFor(() -> names(0).size() == 10 && names(0).get(0).equals("柚子"), 10_000);
        assertEquals("本体", names(0).get(1));
        assertEquals("5", param("/project/list", "flag"));
        assertEquals(main.getResources().getColor(R.color.blue), column3.getCurrentTextColor());

        column3.performClick();
        // On the second click (ascending) 比特币 stays first, as when unsorted, so the wait keys on
        // the second name, 莱特币, instead.
        waitFor(() -> names(0).size() == 10 && names(0).get(1).equals("莱特币"), 10_000);
        assertEquals("比特币", names(0).get(0));

        column3.performClick();
        // The third click turns sorting off: 以太坊 is second again, as unsorted, and the title turns
        // grey.
        waitFor(() -> names(0).size() == 10 && names(0).get(1).equals("以太坊"), 10_000);
        assertEquals(main.getResources().getColor(R.color.textColorGray), column3.getCurrentTextColor());

        View column1 = tab.getView().findViewById(R.id.tv_column1_title);
        column1.performClick();
        // The first click on column 1 sends flag 1, sorting by score descending.
        waitFor(() -> "1".equals(param("/project/list", "flag")), 10_000);
        column1.performClick();
        // Lowest scores first: the page ends higher than it starts (unlike the unsorted list).
        waitFor(() -> {
            List<String> scores = column(list(0), R.id.tv_score);
            for (int i = 1; i < scores.size(); i++)
                if (Double.parseDouble(scores.get(i - 1)) > Double.parseDouble(scores.get(i))) return false;
            return scores.size() == 10 && Double.parseDouble(scores.get(0)) < Double.parseDouble(scores.get(9));
        }, 10_000);
        assertEquals("2", param("/project/list", "flag"));
    }

    @Test
    public void conceptDialogListsTheTabsConceptsWithCountsAndFilters() {
        DrawableTextView concept = tab.getView().findViewById(R.id.tv_column4_title);
        concept.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView options = dialog.findViewById(R.id.lv_dialog);
        // "全部" has no count; every other option is a concept with its number of projects.
        assertEquals(Arrays.asList("全部", "公链(5)", "支付(3)", "存储(1)", "隐私(3)", "平台币(1)"), dialogTexts(options));

        // Position 4 is 隐私(3). The request then carries conceptId 4, and the list shrinks to that
        // concept's three projects.
        shadowOf(options).performItemClick(4);
        waitFor(() -> names(0).size() == 3, 10_000);
        assertEquals(Arrays.asList("门罗币", "零币", "达世币"), names(0));
        assertEquals("隐私(3)", concept.getText().toString());
        assertEquals("4", param("/project/list", "conceptId"));

        concept.performClick();
        // options is the list from the first opening. Position 0 clears the filter, so the full
        // first page returns and the title resets.
        shadowOf(options).performItemClick(0);
        waitFor(() -> names(0).size() == 10, 10_000);
        assertEquals("项目概念", concept.getText().toString());
    }

    @Test
    public void carouselShowsThreeBannersAPageAdvancesAndOpensAProject() {
        RecyclerView banners = tab.getView().findViewById(R.id.recycler);
        ViewGroup tips = tab.getView().findViewById(R.id.llBannerTip);
        // Four featured projects at three per page make two pages, hence two tip views.
        assertEquals(Arrays.asList("以太坊", "柚子", "文件币"), bannerNames(shownPage(banners)));
        assertEquals(2, tips.getChildCount());
        assertTrue(tips.getChildAt(0).isSelected());

        // Every 3 s the carousel moves on a page; the second page holds the fourth project.
        waitFor(() -> tips.getChildAt(1).isSelected(), 8_000);
        View page = shownPage(banners);
        assertEquals(Arrays.asList("本体"), bannerNames(page));

        page.findViewById(R.id.viewBg).performClick();
        // The fourth featured project opens its detail page with id 10.
        assertEquals(10, nextIntent(main, ProjectDetailActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void campaignBannerAtTheHeadOfAllOpensItsPage() {
        // The banner comes with its own request, after or before the list.
        waitFor(() -> ((ViewGroup) list(0).getChildAt(0)).getChildAt(0).getId() == R.id.imageView, 10_000);
        View header = list(0).getChildAt(0);

        header.performClick();
        assertEquals(server.baseUrl() + "/h5/review-season.html", nextIntent(main, WebView4GameActivity.class).getStringExtra("url"));
    }

    @Test
    public void pullToRefreshReloadsTheCountsAndTheShownList() {
        assertEquals("零币", names(0).get(8));
        // The follower count of row 8, the project followed below, with the suffix stripped before
        // parsing.
        int followers = Integer.parseInt(column(list(0), R.id.tv_attention).get(8).replace("人关注", ""));
        freshUser();
        // A fresh user follows project 9, adding one follower. The user model is then reset so the
        // tab keeps loading as a guest.
        DataLayer.get().getApi().postProjectMutual(form("projectId", 9, "type", 1)).blockingFirst();
        App.getInstance().userModel = new UserModel(); // a guest again
        idleFor(2_100); // the app's HTTP cache keeps a GET for 2 s

        ((SmartRefreshLayout) tab.getView().findViewById(R.id.refreshLayout)).autoRefresh(0, 100, 1f);
        // The refresh must reload the shown list, so row 8 shows exactly one follower more than
        // before.
        waitFor(() -> ((followers + 1) + "人关注").equals(column(list(0), R.id.tv_attention).get(8)), 10_000);
        assertEquals("全部(11)", texts(tab.getView().findViewById(R.id.magic_indicator)).get(0));
    }

    // ------------------------------------------------------------------ helpers

    private ProjectFragment tab() {
        // Assigns the field as a side effect, so the poll in openTheProjectTab leaves tab set.
        return tab = fragment(main, ProjectFragment.class);
    }

    private View page(int index) {
        return tab.mFragmentDataList.get(index).getView();
    }

    private RecyclerView list(int index) {
        return page(index) == null ? null : page(index).findViewById(R.id.recycler);
    }

    /** The project names the list of the tab shows. */
    private List<String> names(int index) {
        return list(index) == null ? Arrays.asList() : column(list(index), R.id.tv_name);
    }

    /** The carousel page that fills the banner list now. */
    private static View shownPage(RecyclerView banners) {
        for (int i = 0; i < banners.getChildCount(); i++)
            if (banners.getChildAt(i).getLeft() == 0) return banners.getChildAt(i);
        throw new AssertionError("no page in place");
    }

    private static List<String> bannerNames(View page) {
        List<String> out = new ArrayList<>();
        for (int id : new int[]{R.id.tvName, R.id.tvName2, R.id.tvName3}) {
            TextView tv = page.findViewById(id);
            // Hidden slots are skipped, so the second page, with one project, yields one name.
            if (tv.getVisibility() == View.VISIBLE) out.add(tv.getText().toString());
        }
        return out;
    }

    private static List<String> dialogTexts(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            out.add(texts(row(list, i)).get(0));
        return out;
    }
}
