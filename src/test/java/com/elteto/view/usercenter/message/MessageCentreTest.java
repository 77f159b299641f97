/*
 * Tests the message centre against the server: unread counts per kind, and the comment, project
 * and system lists. Most tests seed messages by posting from another account, open the centre
 * through the user tab, and check the intents that rows start. A return from a list is played by
 * handing the captured started-for-result intent back to the centre with code 0. That makes the
 * centre reload its counts, and each such return waits past the app's two-second GET cache first.
 */
package com.elteto.view.usercenter.message;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elteto.R;
import com.elteto.view.information.ArticleDetailActivity;
import com.elteto.view.information.CommentListActivity;
import com.elteto.view.main.MainActivity;
import com.elteto.view.project.detail.ProjectDetailActivity;
import com.elteto.view.usercenter.LoggedInTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The message centre and its three lists. */
public class MessageCentreTest extends LoggedInTestBase {

    private static MessageMainActivity openMessageCentre() {
        MainActivity main = openUserTab();
        return openRow(main, R.id.rl_message, MessageMainActivity.class);
    }

    /** Unread counts per kind; opening a list marks its kind read and the count goes on return. */
    @Test
    public void unreadCountsPerKindAndReadOnOpen() {
        logIn("wangqiang");
        // Marks comment and project messages read first, so each of the two posts below adds
        // exactly one unread item of its kind.
        as("wangqiang", api -> {
            api.postCommentRead().blockingFirst();
            api.postProjectRead().blockingFirst();
        });
        as("lina", api -> {
            // One comment on article 6 and one reply to project review 2, both from another
            // account.
            api.postComment(form("newId", 6, "content", "P35 一条新评论")).blockingFirst();
            api.postComment4Project(form("firstLevel", 2, "content", "P35 回复你的点评内容")).blockingFirst();
        });

        MessageMainActivity centre = openMessageCentre();
        waitFor(() -> centre.findViewById(R.id.tv_comment_count).getVisibility() == View.VISIBLE, 10000);
        assertEquals("1", text(centre, R.id.tv_comment_count));
        assertEquals("1", text(centre, R.id.tv_project_count));
        // System messages are not marked read beforehand; three unread are expected for this
        // account.
        assertEquals("3", text(centre, R.id.tv_sysout_count));

        click(centre.findViewById(R.id.tv_comment));
        next(centre, MessageListCommentActivity.class);
        idleFor(2100); // past the app's 2 s GET cache, as a reader would be
        // Robolectric does not finish the child screen, so its result is delivered by hand;
        // opening the list is what marked comments read, and the badge must then hide.
        shadowOf(centre).receiveResult(shadowOf(centre).getNextStartedActivityForResult().intent, 0, null);
        waitFor(() -> centre.findViewById(R.id.tv_comment_count).getVisibility() == View.GONE, 10000);
        // The other kind stays at 1, so opening one list marks only its own kind read.
        assertEquals("1", text(centre, R.id.tv_project_count));

        click(centre.findViewById(R.id.tv_project));
        next(centre, MessageListProjectActivity.class);
        idleFor(2100);
        shadowOf(centre).receiveResult(shadowOf(centre).getNextStartedActivityForResult().intent, 0, null);
        waitFor(() -> centre.findViewById(R.id.tv_project_count).getVisibility() == View.GONE, 10000);
        assertEquals("3", text(centre, R.id.tv_sysout_count));
    }

    /** Comment messages; received ones open the article or the comment thread. */
    @Test
    public void commentMessagesOpenTheArticleOrTheThread() {
        logIn("wangqiang");
        as("lina", api -> {
            // A comment on article 9 and a reply to comment 2, both addressed to the logged-in
            // account.
            api.postComment(form("newId", 9, "content", "P36 评论了你的文章")).blockingFirst();
            api.postComment2(form("firstLevel", 2, "content", "P36 回复了你的评论")).blockingFirst();
        });
        MessageMainActivity centre = openMessageCentre();
        click(centre.findViewById(R.id.tv_comment));
        MessageListCommentActivity screen = next(centre, MessageListCommentActivity.class);

        clickText(screen.getWindow().getDecorView(), "我收到的");
        ListView received = tab(screen, 2, R.id.lv_list);
        waitFor(() -> rowWith(received, "P36 回复了你的评论") != null, 10000);
        View reply = rowWith(received, "P36 回复了你的评论");
        assertEquals("李娜看行情 回复了 老王说链", text(reply.findViewById(R.id.tv_title)));
        assertEquals("文章来源：《年度回顾：区块链行业的十个关键词》", text(reply.findViewById(R.id.tv_news_title)));

        clickRow(received, "P36 回复了你的评论");
        Intent thread = nextIntent(screen, CommentListActivity.class);
        // The reply opens the thread of comment 2 under article 1, the article that comment
        // belongs to.
        assertEquals(1, thread.getIntExtra("newsId", 0));
        assertEquals(2, thread.getIntExtra("commentId", 0));

        clickRow(received, "P36 评论了你的文章");
        assertEquals(9, nextIntent(screen, ArticleDetailActivity.class).getIntExtra("id", 0));

        // Tapping the article title on the same row opens the article itself, not the thread.
        click(reply.findViewById(R.id.tv_news_title));
        assertEquals(1, nextIntent(screen, ArticleDetailActivity.class).getIntExtra("id", 0));

        clickText(screen.getWindow().getDecorView(), "我发出的");
        ListView sent = tab(screen, 1, R.id.lv_list);
        waitFor(() -> rowWith(sent, "老王说链 发表了评论") != null, 10000);
        // The sent tab has no "P36" items, because another account posted them.
        assertNull(rowWith(sent, "P36"));
    }

    /** Project-review messages open the project or the review thread. */
    @Test
    public void projectMessagesOpenTheProjectOrTheThread() {
        logIn("wangqiang");
        as("lina", api -> api.postComment4Project(form("firstLevel", 2, "content", "P37 对你点评的回复")).blockingFirst());
        MessageMainActivity centre = openMessageCentre();
        click(centre.findViewById(R.id.tv_project));
        MessageListProjectActivity screen = next(centre, MessageListProjectActivity.class);

        // Tab 0 is a RecyclerView; rowWith accepts any ViewGroup, but clickRow needs a ListView,
        // so the row view is clicked directly.
        RecyclerView all = tab(screen, 0, R.id.recycler);
        waitFor(() -> rowWith(all, "P37 对你点评的回复") != null, 10000);
        View reply = rowWith(all, "P37 对你点评的回复");
        click(reply);
        Intent thread = nextIntent(screen, ProjectCommentListActivity.class);
        // A review reply opens the review thread of project 1, comment 2, while its title opens
        // the project.
        assertEquals(1, thread.getIntExtra("projectId", 0));
        assertEquals(2, thread.getIntExtra("commentId", 0));

        click(reply.findViewById(R.id.tv_news_title));
        assertEquals(1, nextIntent(screen, ProjectDetailActivity.class).getIntExtra("id", 0));

        // his own review (seeded) opens the project
        click(rowWith(all, "底层稳定，生态还可以更丰富"));
        // A seeded review by the user himself opens the project, not a thread.
        assertEquals(1, nextIntent(screen, ProjectDetailActivity.class).getIntExtra("id", 0));
    }

    /** System messages; a tap expands one and marks it read, the centre's count drops on return. */
    @Test
    public void systemMessageExpandsAndIsMarkedRead() {
        logIn("chenjing");
        MessageMainActivity centre = openMessageCentre();
        waitFor(() -> centre.findViewById(R.id.tv_sysout_count).getVisibility() == View.VISIBLE, 10000);
        // The starting count is read from the screen, since other tests may have changed this
        // account's system messages.
        int unread = Integer.parseInt(text(centre, R.id.tv_sysout_count));
        click(centre.findViewById(R.id.tv_system));
        MessageListSystemActivity screen = next(centre, MessageListSystemActivity.class);

        ListView list = screen.findViewById(R.id.lv_list);
        waitForRows(list, 3);
        assertEquals("系统消息(3)", text(screen, R.id.tv_title));
        View row = rowWith(list, "投稿活动开启");
        TextView content = row.findViewById(R.id.tv_content);
        // Rows start collapsed at two lines; after the tap the content is unlimited
        // (Integer.MAX_VALUE).
        assertEquals(2, content.getMaxLines());

        clickRow(list, "投稿活动开启");
        idleFor(100);
        content = rowWith(list, "投稿活动开启").findViewById(R.id.tv_content);
        assertEquals(Integer.MAX_VALUE, content.getMaxLines());

        idleFor(2100); // past the app's 2 s GET cache, as a reader would be
        shadowOf(centre).receiveResult(shadowOf(centre).getNextStartedActivityForResult().intent, 0, null);
        // At 1 the badge hides instead of showing 0; otherwise it drops by one, so 3 becomes "2".
        if (unread == 1) {
            waitFor(() -> centre.findViewById(R.id.tv_sysout_count).getVisibility() == View.GONE, 10000);
        } else {
            waitFor(() -> text(centre, R.id.tv_sysout_count).equals(String.valueOf(unread - 1)), 10000);
        }
    }
}
