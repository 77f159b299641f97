/*
 * Follows writing a review of project 4 from its detail screen. The review tab's create button
 * starts ProjectCommentCreateActivity for a result, and the form needs a verdict and five ratings
 * before it submits. After a submit the form finishes with RESULT_OK, the server holds the review
 * and the follow, and handing the result back to the detail screen reloads its reviews. A second
 * opening checks that reset clears ratings, impressions and text and ticks the follow box again.
 */
package com.elteto.view.project.detail;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.elteto.AppTestBase;
import com.elteto.R;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.ProjectDetailCommentListNetModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static com.elteto.view.project.detail.ProjectDetailActivityTest.open;
import static com.elteto.view.project.detail.ProjectDetailTabsTest.pager;
import static com.elteto.view.project.detail.ProjectDetailTabsTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Writing a review: verdict, five ratings, impressions, text, the follow flag; reset. */
@Config(qualifiers = "w360dp-h2600dp")
public class ProjectCommentCreateActivityTest extends AppTestBase {

    @Before
    public void config() {
        useServerConfig();
    }

    @Test
    public void postsTheReviewFollowsTheProjectAndTheListReloads() {
        String me = freshUser();
        ProjectDetailActivity detail = open(4).get();
        // The third page (index 2) holds the reviews.
        pager(detail).setCurrentItem(2);
        RecyclerView reviews = tab(detail, 2).findViewById(R.id.recycler);
        // At least two children, so the first row, which holds the create button, is laid out.
        waitFor(() -> reviews.getChildCount() >= 2, 10_000);
        reviews.getChildAt(0).findViewById(R.id.tv_comment_create).performClick();
        // The request intent is kept: it opens both forms and returns the result to the detail
        // screen.
        Intent request = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(4, request.getIntExtra("projectId", 0));
        ProjectCommentCreateActivity form = openForm(request);
        // The follow box starts ticked (blue), and the review then follows the project.
        assertEquals(R.mipmap.selected_blue, followBox(form));
        tap(form, R.id.tv_submit);
        // Submitting with nothing chosen stops at the first missing rating and shows a toast.
        assertEquals("请为商业模式打分", toast());

        // The first id picks the verdict. The others pick ratings whose value is in the id, e.g.
        // tv_business4 gives 4, matching 4, 3, 2, 4, 3 below.
        for (int id : new int[]{R.id.tv_comment_type1, R.id.tv_business4, R.id.tv_team3, R.id.tv_adviser2, R.id.tv_product4, R.id.tv_channel3})
            tap(form, id);
        assertEquals("很好", texts(form.findViewById(R.id.tv_business_status)).get(0));
        clickText(form.findViewById(R.id.tag_layout_hot), "团队强大");
        ViewGroup impressions = form.findViewById(R.id.tag_layout_impression);
        ((EditText) impressions.findViewById(R.id.et_add)).setText("生态丰富");
        impressions.findViewById(R.id.iv_add).performClick();
        // The last entry is the et_add field, empty after its text was added as a tag.
        assertEquals(Arrays.asList("团队强大", "生态丰富", ""), texts(impressions));
        ((EditText) form.findViewById(R.id.et_content)).setText("公链性能不错，生态还在发展");
        tap(form, R.id.tv_submit);

        waitFor(form::isFinishing, 10_000);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The toast names the project, the same name openForm finds in tv_name.
        assertEquals("感谢您对波场的点评", toast());
        ProjectDetailCommentListNetModel.AppContentResponseBean.ListBean mine = reviewBy(me);
        assertEquals(1, mine.getCommentType());
        // The ratings come back as floats in the order business, team, adviser, product and
        // channel.
        assertEquals(Arrays.asList(4f, 3f, 2f, 4f, 3f), Arrays.asList(mine.getBusiness(), mine.getTeam(), mine.getAdviser(), mine.getProduct(), mine.getChannel()));
        assertEquals(Arrays.asList("团队强大", "生态丰富"), mine.getImpressionArray());
        assertEquals("公链性能不错，生态还在发展", mine.getContent());
        idleFor(2_100); // the app's HTTP cache keeps a GET for 2 s
        // Read after the cache window, so isFocus reflects the follow made by the submitted
        // review.
        assertTrue(DataLayer.get().getApi().getProjectDetailTop(form("projectId", 4)).blockingFirst().getAppContentResponse().getBasicInfo().isIsFocus());

        // Delivers the form's result as the system would. The detail screen then reloads until the
        // new review by this user is listed.
        shadowOf(detail).receiveResult(request, Activity.RESULT_OK, null);
        waitFor(() -> column(reviews, R.id.tv_name).contains(me), 10_000);

        ProjectCommentCreateActivity again = openForm(request);
        tap(again, R.id.tv_business4);
        clickText(again.findViewById(R.id.tag_layout_hot), "团队强大");
        ((EditText) again.findViewById(R.id.et_content)).setText("先写一半");
        // Unticks the follow box, so the check after reset shows that reset ticks it again.
        tap(again, R.id.iv_attention);
        assertEquals(R.mipmap.selected_gray, followBox(again));
        tap(again, R.id.tv_reset);
        assertEquals(View.GONE, again.findViewById(R.id.tv_business_status).getVisibility());
        assertEquals("", ((EditText) again.findViewById(R.id.et_content)).getText().toString());
        // After reset only the empty et_add field is left among the impressions.
        assertEquals(Arrays.asList(""), texts(again.findViewById(R.id.tag_layout_impression)));
        assertEquals(R.mipmap.selected_blue, followBox(again));
    }

    /** The form as the review tab starts it, with the project's hot impressions loaded. */
    private static ProjectCommentCreateActivity openForm(Intent request) {
        ProjectCommentCreateActivity form = Robolectric.buildActivity(ProjectCommentCreateActivity.class, request).setup().get();
        // The hot impressions load after setup, so the form is returned only once they are shown.
        waitFor(() -> ((ViewGroup) form.findViewById(R.id.tag_layout_hot)).getChildCount() > 0, 10_000);
        assertEquals("波场", texts(form.findViewById(R.id.tv_name)).get(0));
        return form;
    }

    private static int followBox(Activity form) {
        return shadowOf(((ImageView) form.findViewById(R.id.iv_attention)).getDrawable()).getCreatedFromResId();
    }

    /** Clicks a view the form binds with ButterKnife, which takes one click per frame. */
    private static void tap(Activity form, int id) {
        click(form.findViewById(id));
    }

    private static ProjectDetailCommentListNetModel.AppContentResponseBean.ListBean reviewBy(String nickName) {
        for (ProjectDetailCommentListNetModel.AppContentResponseBean.ListBean r
                : DataLayer.get().getApi().getProjectDetailCommentList(form("projectId", 4, "commentType", 1, "pageNo", 1)).blockingFirst().getAppContentResponse().getList())
            if (nickName.equals(r.getNickName())) return r;
        throw new AssertionError("no review by " + nickName);
    }
}
