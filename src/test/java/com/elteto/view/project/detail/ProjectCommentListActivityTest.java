/*
 * Robolectric test that follows a review from the detail screen's review tab into
 * ProjectCommentListActivity. Clicking the tab row records an Intent with projectId and commentId.
 * Robolectric only records started activities, so the test builds the thread screen from that
 * Intent itself. It checks the review header, the feeling tags and the reply count. It then uses
 * the reply dialog three times: a short text that must send nothing, a reply to the review, and a
 * reply to a reply. Between sends it idles past the app's 2-second HTTP cache, so each list reload
 * gets fresh data.
 */
package com.elteto.view.project.detail;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.elteto.AppTestBase;
import com.elteto.R;
import com.elteto.view.usercenter.message.ProjectCommentListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import static com.elteto.view.project.detail.ProjectDetailActivityTest.open;
import static com.elteto.view.project.detail.ProjectDetailTabsTest.pager;
import static com.elteto.view.project.detail.ProjectDetailTabsTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A review's thread, opened from the review tab: the review, its replies, replying. */
@Config(qualifiers = "w360dp-h2600dp")
public class ProjectCommentListActivityTest extends AppTestBase {

    @Before
    public void config() {
        useServerConfig();
    }

    @Test
    public void showsTheThreadAndRepliesToTheReviewAndToAReply() {
        // The returned name is what the newest reply row must show as its author after sending.
        String me = freshUser();
        ProjectDetailActivity detail = open(1).get();
        pager(detail).setCurrentItem(2);
        RecyclerView reviews = tab(detail, 2).findViewById(R.id.recycler);
        waitFor(() -> column(reviews, R.id.tv_name).contains("李娜看行情"), 10_000);
        // Child 2 is the first review row, after the summary row and the filter row.
        reviews.getChildAt(2).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("projectId", 0));
        assertEquals(1, intent.getIntExtra("commentId", 0));

        ProjectCommentListActivity thread = Robolectric.buildActivity(ProjectCommentListActivity.class, intent).setup().get();
        ListView replies = thread.findViewById(R.id.lv_list);
        // Waiting for at least two laid-out rows means the known replies are on screen before any
        // names are read.
        waitFor(() -> replies.getChildCount() >= 2, 10_000);
        assertEquals(Arrays.asList("李娜看行情", "优质", "团队经验丰富，技术路线清晰"),
                Arrays.asList(text(thread, R.id.tv_name2), text(thread, R.id.tv_commentType), text(thread, R.id.tv_content)));
        assertEquals(Arrays.asList("团队强大", "社区活跃"), texts(thread.findViewById(R.id.tag_layout_feeling)));
        // The count is taken from the adapter rather than fixed, so the title check and the later
        // +1 and +2 checks hold whatever number of replies the server already has.
        int count = replies.getAdapter().getCount();
        assertEquals(count + "条回复", text(thread, R.id.tv_title));
        assertTrue(names(replies).containsAll(Arrays.asList("李娜看行情", "链闻小张")));
        idleFor(2_100); // the app's HTTP cache keeps a GET for 2 s; the list reloads after a send

        thread.findViewById(R.id.tv_comment_create).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.et_content);
        input.setText("太短了");
        // The last reply request is captured before sending. assertSame afterwards shows the short
        // text produced no new request, and the dialog staying open shows it was rejected on the
        // device.
        RecordedRequest before = server.lastRequest("/project/commentRepl");
        dialog.findViewById(R.id.tv_create).performClick();
        assertTrue(dialog.isShowing());
        assertSame(before, server.lastRequest("/project/commentRepl"));

        input.setText("同意，团队确实很强大。");
        dialog.findViewById(R.id.tv_create).performClick();
        // The wait covers both the title count and a non-empty list, so row 0 can be read straight
        // after.
        waitFor(() -> (count + 1 + "条回复").equals(text(thread, R.id.tv_title)) && replies.getChildCount() > 0, 10_000);
        assertEquals("评论成功", toast());
        // The new reply comes first in the list and is written by the fresh user.
        assertEquals(me, names(replies).get(0));
        // A reply to the review is stored as the typed text, then "//@", the review author, "："
        // and the review text.
        assertEquals("同意，团队确实很强大。//@李娜看行情：团队经验丰富，技术路线清晰", rowText(replies, 0));

        idleFor(2_100);
        int linaRow = names(replies).indexOf("李娜看行情");
        // Tapping a reply's tv_time view, not the send button, retargets the dialog: the hint
        // names that reply's author and the input is cleared.
        replies.getChildAt(linaRow).findViewById(R.id.tv_time).performClick();
        assertEquals("回复：@李娜看行情", input.getHint().toString());
        assertEquals("", input.getText().toString());
        // Only the part before the first "//@" is kept, that reply's own text, because the final
        // assertion expects the nested quote to carry just that part.
        String quoted = rowText(replies, linaRow).split("//@")[0];
        input.setText("主网稳定是很重要的一点");
        dialog.findViewById(R.id.tv_create).performClick();
        waitFor(() -> (count + 2 + "条回复").equals(text(thread, R.id.tv_title)) && replies.getChildCount() > 0, 10_000);
        assertEquals("主网稳定是很重要的一点//@李娜看行情：" + quoted, rowText(replies, 0));
    }

    private static List<String> names(ListView replies) {
        // Reads tv_comment_name from each laid-out reply row, top first.
        return column(replies, R.id.tv_comment_name);
    }

    private static String rowText(ListView replies, int row) {
        return text(replies.getChildAt(row), R.id.tv_comment_content);
    }
}
