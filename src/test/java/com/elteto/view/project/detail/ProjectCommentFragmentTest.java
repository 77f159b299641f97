/*
 * Robolectric test of the detail screen's third tab (index 2), a RecyclerView of reviews served by
 * the test server. It opens project 1 through ProjectDetailActivityTest.open, switches the pager
 * and waits until three review rows exist. It then reads the summary row (child 0), the filter row
 * (child 1) and the review rows below them. Liking is tried twice: logged out, where the tap must
 * start LoginActivity, and as a fresh user, where the on-screen count and the server's hasLike
 * flag are both polled. reviewOne reads the server's answer through the app's own API client.
 */
package com.elteto.view.project.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elteto.AppTestBase;
import com.elteto.R;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.ProjectDetailCommentListNetModel;
import com.elteto.view.usercenter.user.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.elteto.view.project.detail.ProjectDetailActivityTest.open;
import static com.elteto.view.project.detail.ProjectDetailTabsTest.pager;
import static com.elteto.view.project.detail.ProjectDetailTabsTest.tab;
import static org.junit.Assert.assertEquals;

/** The review tab: summary and averages, filter by verdict, like and unlike. */
@Config(qualifiers = "w360dp-h2600dp")
public class ProjectCommentFragmentTest extends AppTestBase {

    @Before
    public void config() {
        useServerConfig();
    }

    @Test
    public void summaryFilterAndLikes() {
        ProjectDetailActivity a = open(1).get();
        pager(a).setCurrentItem(2);
        RecyclerView list = tab(a, 2).findViewById(R.id.recycler);
        // Rows arrive asynchronously, so the test waits for exactly three tv_commentType cells
        // before using any getChildAt index; by then the summary, the filter row and all three
        // reviews are laid out.
        waitFor(() -> column(list, R.id.tv_commentType).size() == 3, 10_000);

        View summary = list.getChildAt(0);
        assertEquals("3.8分", text(summary, R.id.tv_average));
        assertEquals("3人点评", text(summary, R.id.tv_comment_count));
        assertEquals(Arrays.asList("4.0", "4.0", "3.3", "4.0", "3.7"), Arrays.asList(text(summary, R.id.tv_businessSum),
                text(summary, R.id.tv_teamSum), text(summary, R.id.tv_adviserSum), text(summary, R.id.tv_productSum), text(summary, R.id.tv_channelSum)));
        // Each filter cell shows a verdict label with its count on a second line, and the counts 1
        // + 1 + 1 + 0 add up to the total of 3.
        assertEquals(Arrays.asList("全部\n3", "优质\n1", "不错\n1", "一般\n1", "差\n0"), texts(list.getChildAt(1)));
        assertEquals(Arrays.asList("优质", "不错", "一般"), column(list, R.id.tv_commentType));
        assertEquals("李娜看行情", column(list, R.id.tv_name).get(0));

        // Clicking ll_best narrows the list to the "优质" review. The wait on a one-element column
        // shows the reload finished, so child 2 is now that single review.
        list.getChildAt(1).findViewById(R.id.ll_best).performClick();
        waitFor(() -> column(list, R.id.tv_commentType).equals(Arrays.asList("优质")), 10_000);
        TextView like = list.getChildAt(2).findViewById(R.id.tv_like_count);
        // The original text, in the form "赞 N", is kept so later waits can expect N + 1 after a
        // like and the exact original text after an unlike.
        String likes = text(like);

        like.performClick();
        nextIntent(a, LoginActivity.class);

        freshUser();
        like.performClick();
        // count turns the saved text into a number, for example "赞 4" into 4, so this wait expects
        // "赞 5".
        waitFor(() -> likeText(list).equals("赞 " + (count(likes) + 1)), 10_000);
        // The server is queried separately, so the like must be stored there and not just shown.
        // reviewOne(0) sends commentType 0, and the check after the unlike sends no commentType at
        // all.
        waitFor(() -> reviewOne(0).isHasLike(), 10_000);

        // Unliking looks the like view up again from child 2 and expects the text to return
        // exactly to the saved value.
        list.getChildAt(2).findViewById(R.id.tv_like_count).performClick();
        waitFor(() -> likeText(list).equals(likes), 10_000);
        waitFor(() -> !reviewOne(-1).isHasLike(), 10_000);
    }

    private static String likeText(RecyclerView list) {
        // Always reads child 2, which after the filter is the only review row below the summary
        // and filter rows.
        return text(list.getChildAt(2), R.id.tv_like_count);
    }

    private static int count(String likes) {
        // Only the "赞 " prefix is removed, so any other text around the number makes parseInt
        // throw NumberFormatException.
        return Integer.parseInt(likes.replace("赞 ", ""));
    }

    /** Review 1 of project 1 as the server gives it to the logged-in user (two forms of the query). */
    private static ProjectDetailCommentListNetModel.AppContentResponseBean.ListBean reviewOne(int commentType) {
        Map<String, Object> query = form("projectId", 1, "pageNo", 1);
        // A negative commentType leaves the key out, giving the unfiltered query; 0 or above adds
        // it as a filter.
        if (commentType >= 0) query.put("commentType", commentType);
        List<ProjectDetailCommentListNetModel.AppContentResponseBean.ListBean> reviews =
                DataLayer.get().getApi().getProjectDetailCommentList(query).blockingFirst().getAppContentResponse().getList();
        // The review is matched by id 1 rather than by position; if it is absent, the test fails
        // with an AssertionError.
        for (ProjectDetailCommentListNetModel.AppContentResponseBean.ListBean r : reviews) if (r.getId() == 1) return r;
        throw new AssertionError("review 1 missing");
    }
}
