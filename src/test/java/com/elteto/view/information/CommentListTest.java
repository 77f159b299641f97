package com.elteto.view.information;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.elteto.AppTestBase;
import com.elteto.R;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.Comment2ListNetModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The comment thread (CommentListActivity): read, like, reply to the comment or to a reply. */
public class CommentListTest extends AppTestBase {

    @Before
    public void setUp() {
        useServerConfig();
    }

    @Test
    public void threadShowsRepliesLikesBothLevelsAndTakesReplies() {
        logIn("chenjing");
        // as the article's "N回复" link opens it
        Intent it = new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class)
                .putExtra("newsId", 1).putExtra("commentId", 1);
        CommentListActivity thread = Robolectric.buildActivity(CommentListActivity.class, it).setup().get();
        waitFor(() -> thread.mList != null, 20000);
        idleFor(200);
        assertEquals("4条回复", thread.tvTitle.getText().toString());
        assertEquals("写得很好，学习了很多", thread.tvCommentContent.getText().toString());
        // newest reply first, quoting what it answers
        assertEquals(Arrays.asList("赵磊", "0", "哪一部分最有帮助？//@陈静：同感，写得很清楚"),
                texts(thread.lvList.getChildAt(0)).subList(0, 3));

        click(thread.tvAgree);
        assertEquals("2", thread.tvAgree.getText().toString());
        waitFor(() -> ArticleDetailTest.comment(1, 1).getLike(), 20000);
        click(InfoScreens.scrollTo(thread.lvList, 2).findViewById(R.id.tv_agree));
        idleFor(100);
        assertEquals("1", text(InfoScreens.shown(thread.lvList, 2), R.id.tv_agree));
        waitFor(() -> reply(2).getLike(), 20000);

        send(thread, R.id.tv_comment_create, "", "赞同，这篇的数据很扎实");
        waitFor(() -> "5条回复".equals(thread.tvTitle.getText().toString()), 20000);
        idleFor(100);
        assertEquals("赞同，这篇的数据很扎实//@李娜看行情：写得很好，学习了很多",
                texts(thread.lvList.getChildAt(0)).get(2));

        // answering 赵磊's reply, now the second row
        send(thread, -1, "回复：@赵磊", "数据部分最有帮助，谢谢");
        waitFor(() -> "6条回复".equals(thread.tvTitle.getText().toString()), 20000);
        idleFor(100);
        assertEquals("数据部分最有帮助，谢谢//@赵磊：哪一部分最有帮助？", texts(thread.lvList.getChildAt(0)).get(2));
    }

    /** Opens the reply box from the view (-1: the second row's reply link), checks its hint and sends the text. */
    private static void send(CommentListActivity thread, int viewId, String hint, String text) {
        // typing takes longer than the 2 s the app keeps a GET, so the reload sees the new reply
        idleFor(2000);
        click(viewId == -1 ? thread.lvList.getChildAt(1).findViewById(R.id.tv_time) : thread.findViewById(viewId));
        Dialog compose = ShadowDialog.getLatestDialog();
        TextView field = compose.findViewById(R.id.et_content);
        assertEquals(hint, field.getHint().toString());
        field.setText(text);
        click(compose.findViewById(R.id.tv_create));
        assertTrue(!compose.isShowing());
    }

    private static Comment2ListNetModel.AppContentResponseBean.ListBean reply(int replyId) {
        for (Comment2ListNetModel.AppContentResponseBean.ListBean lb : DataLayer.get().getApi().getComments2(fresh("newsId", 1, "commentId", 1)).blockingFirst()
                .getAppContentResponse().getList())
            if (lb.getId() == replyId) return lb;
        throw new AssertionError("no reply " + replyId);
    }
}
