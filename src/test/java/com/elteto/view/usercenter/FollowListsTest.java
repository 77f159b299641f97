/*
 * Drives the follow screens against the live server: the user's own followed projects and authors,
 * and an author's follow list opened from the author page. Each test first seeds follows through
 * the API, then opens the screen and checks three things: the counts in the labels, the intents
 * that rows start, and a row's detail button tapped twice. After each tap it polls the server's
 * lists until the follow flips and then flips back, so the accounts end as they were seeded. The
 * two helpers read the server again on every call, which lets the polls see what the screen
 * changed.
 */
package com.elteto.view.usercenter;

import android.content.Intent;
import android.widget.ListView;

import com.elteto.R;
import com.elteto.model.AuthorListNetModel;
import com.elteto.model.MyAttentionProjectNetModel;
import com.elteto.view.information.AuthorDetailActivity;
import com.elteto.view.project.detail.ProjectDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My follows (projects and authors) and an author's follow list. */
public class FollowListsTest extends LoggedInTestBase {

    /** The projects the user follows, as the server holds them. */
    private static List<Integer> followedProjects(String account) {
        // The ids go into a list made outside the lambda, because a lambda may add to that list
        // but cannot reassign a local; only the first page of 20 is read.
        List<Integer> ids = new ArrayList<>();
        as(account, api -> {
            for (MyAttentionProjectNetModel.AppContentResponseBean.ListBean p
                    : api.getAttentionProjectList(form("pageNo", 1, "pageSize", 20)).blockingFirst().getAppContentResponse().getList())
                ids.add(p.getId());
        });
        return ids;
    }

    /** The authors the user follows, as the server holds them. */
    private static List<Integer> followedAuthors(String account) {
        // Same pattern, but only pageNo is sent, so the page size is whatever the server uses by
        // default.
        List<Integer> ids = new ArrayList<>();
        as(account, api -> {
            for (AuthorListNetModel.AppContentResponseBean.ListBean a
                    : api.getAttentionList(form("pageNo", 1)).blockingFirst().getAppContentResponse().getList())
                ids.add(a.getFocusId());
        });
        return ids;
    }

    @Test
    public void myFollowsWithCountsOpenUnfollowAndRefollow() {
        logIn("zhaolei");
        as("zhaolei", api -> {
            // Type 1 follows projects 5 and 6 and author 3 before the screen opens, so the rows
            // tapped below exist whatever earlier tests left.
            api.postProjectMutual(form("projectId", 5, "type", 1)).blockingFirst();
            api.postProjectMutual(form("projectId", 6, "type", 1)).blockingFirst();
            api.postMutual(form("foucsId", 3, "type", 1)).blockingFirst();
        });
        // The counts are read from the server after seeding, so the tab labels checked below, such
        // as "项目(" + n + ")", must match the server's totals.
        int projects = followedProjects("zhaolei").size(), authors = followedAuthors("zhaolei").size();
        MyAttentionListActivity screen = openRow(openUserTab(), R.id.tv_attention, MyAttentionListActivity.class);

        // Fragment 0 is the project tab and fragment 1 the author tab; the row lookups depend on
        // that order.
        ListView projectList = (ListView) screen.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.lv_list);
        waitFor(() -> rowWith(projectList, "门罗币") != null, 10000);
        assertTrue(withText(screen.getWindow().getDecorView(), "项目(" + projects + ")") != null);
        clickRow(projectList, "莱特币");
        // The default 0 cannot match 5, so a missing extra fails the assertion.
        assertEquals(5, nextIntent(screen, ProjectDetailActivity.class).getIntExtra("id", 0));
        // The first tap unfollows project 6, and the poll waits until the server drops it; the
        // second tap follows it again, restoring the seeded state.
        click(rowWith(projectList, "门罗币").findViewById(R.id.tv_detail));
        waitFor(() -> !followedProjects("zhaolei").contains(6), 10000);
        click(rowWith(projectList, "门罗币").findViewById(R.id.tv_detail));
        waitFor(() -> followedProjects("zhaolei").contains(6), 10000);

        // The author tab is chosen by its label text, which must carry the count read before the
        // screen opened.
        clickText(screen.getWindow().getDecorView(), "作家(" + authors + ")");
        ListView authorList = (ListView) screen.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.lv_list);
        waitFor(() -> rowWith(authorList, "老王说链") != null, 10000);
        clickRow(authorList, "老王说链");
        assertEquals(3, nextIntent(screen, AuthorDetailActivity.class).getIntExtra("authorId", 0));
        // Same unfollow-then-refollow cycle for author 3, polled through the server's author list.
        click(rowWith(authorList, "老王说链").findViewById(R.id.tv_detail));
        waitFor(() -> !followedAuthors("zhaolei").contains(3), 10000);
        click(rowWith(authorList, "老王说链").findViewById(R.id.tv_detail));
        waitFor(() -> followedAuthors("zhaolei").contains(3), 10000);
    }

    @Test
    public void anAuthorsFollowListFromTheAuthorPage() {
        logIn("zhaolei");
        // A second account follows authors 1 and 2; the page for author 3 opened below is expected
        // to list exactly these two, shown as "关注(2)".
        as("wangqiang", api -> {
            api.postMutual(form("foucsId", 1, "type", 1)).blockingFirst();
            api.postMutual(form("foucsId", 2, "type", 1)).blockingFirst();
        });
        // Type 2 for author 2 makes the logged-in account start out not following author 2, so the
        // first tap on the row must add 2 to its follows.
        as("zhaolei", api -> api.postMutual(form("foucsId", 2, "type", 2)).blockingFirst());
        AuthorDetailActivity author = Robolectric.buildActivity(AuthorDetailActivity.class,
                new Intent().putExtra("authorId", 3)).setup().get();
        // Waits until the author's name has loaded, which shows the page's data is in before the
        // follow block is tapped.
        waitFor(() -> "老王说链".equals(text(author, R.id.tv_author_name)), 10000);
        click(author.findViewById(R.id.ll_focus));
        Intent next = nextIntent(author, AuthorAttentionListActivity.class);
        assertEquals(3, next.getIntExtra("userId", 0));
        // Robolectric only records the started intent, so the next screen is built from that
        // captured intent.
        AuthorAttentionListActivity screen = Robolectric.buildActivity(AuthorAttentionListActivity.class, next).setup().get();

        ListView list = screen.findViewById(R.id.lv_list);
        waitFor(() -> rowWith(list, "李娜看行情") != null && rowWith(list, "链闻小张") != null, 10000);
        assertEquals("关注(2)", text(screen, R.id.tv_title));
        clickRow(list, "李娜看行情");
        assertEquals(2, nextIntent(screen, AuthorDetailActivity.class).getIntExtra("authorId", 0));

        // Follows author 2, then unfollows again, leaving the account as it was seeded.
        click(rowWith(list, "李娜看行情").findViewById(R.id.tv_detail));
        waitFor(() -> followedAuthors("zhaolei").contains(2), 10000);
        click(rowWith(list, "李娜看行情").findViewById(R.id.tv_detail));
        waitFor(() -> !followedAuthors("zhaolei").contains(2), 10000);
    }
}
