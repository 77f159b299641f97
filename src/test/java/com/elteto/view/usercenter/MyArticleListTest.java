/*
 * Checks the user's article list split by review state, and the toolbar menu. The tab of type -1
 * must hold six articles; the pending tab, type 1, must hold exactly one. That pending article
 * opens the article detail with id 13 and examine 1. The toolbar's close action shows a dialog
 * whose first entry starts the page of author 1 and whose second starts BeAuthorActivity; the menu
 * is opened again before the second tap.
 */
package com.elteto.view.usercenter;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import com.elteto.R;
import com.elteto.view.information.ArticleDetailActivity;
import com.elteto.view.information.AuthorDetailActivity;
import com.elteto.view.information.BeAuthorActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** My articles by review state; open one; my author page; become an author. */
public class MyArticleListTest extends LoggedInTestBase {

    @Test
    public void myArticlesByReviewStateAndTheMenu() {
        logIn("zhangwei");
        MyArticleListActivity screen = openRow(openUserTab(), R.id.tv_article, MyArticleListActivity.class);
        ListView all = tab(screen, -1, R.id.lv_list);
        waitFor(() -> rowWith(all, "智能合约审计清单（待审核）") != null, 10000);
        // Waiting for the pending article's row first makes sure the list has loaded before the
        // count is read.
        assertEquals(6, all.getAdapter().getCount()); // four published, one pending, one refused

        clickText(screen.getWindow().getDecorView(), "待审核");
        ListView pending = tab(screen, 1, R.id.lv_list);
        waitForRows(pending, 1);
        assertEquals(1, pending.getAdapter().getCount());
        // No published article, such as the one titled with "年度回顾", may appear among the pending
        // ones.
        assertNull(rowWith(pending, "年度回顾"));
        clickRow(pending, "智能合约审计清单（待审核）");
        Intent open = nextIntent(screen, ArticleDetailActivity.class);
        assertEquals(13, open.getIntExtra("id", 0));
        // The default 3 differs from the expected 1, so a missing extra fails.
        assertEquals(1, open.getIntExtra("examine", 3));

        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_close, 0);
        idleFor(100);
        Dialog menu = ShadowDialog.getLatestDialog();
        click(menu.findViewById(R.id.tv_content1));
        assertEquals(1, nextIntent(screen, AuthorDetailActivity.class).getIntExtra("authorId", 0));
        toolbar.getMenu().performIdentifierAction(R.id.action_close, 0);
        idleFor(100);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_content2));
        nextIntent(screen, BeAuthorActivity.class);
    }
}
