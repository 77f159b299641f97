/*
 * Opens the category list screen with the extras a home entrance passes, a string id and a title.
 * It checks the title, the two listed articles and a read count, and that tapping the second row
 * starts the article detail for id 16.
 */
package com.elteto.view.information;

import android.content.Intent;

import com.elteto.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** One category's list as the home "项目专访" entrances open it. */
public class ArticleCategoryListTest extends AppTestBase {

    @Before
    public void setUp() {
        useServerConfig();
    }

    @Test
    public void interviewCategoryListsItsArticlesAndOpensOne() {
        // The category id travels as a String extra, while the article id read back from the
        // detail intent is an int.
        Intent it = new Intent(RuntimeEnvironment.getApplication(), ArticleCategoryListActivity.class)
                .putExtra("id", "9").putExtra("title", "项目专访");
        ArticleCategoryListActivity category = Robolectric.buildActivity(ArticleCategoryListActivity.class, it).setup().get();
        waitFor(() -> category.lv_list.getCount() == 2, 20000);
        idleFor(100);
        assertEquals("项目专访", category.tvTitle.getText().toString());
        assertEquals("项目专访：跨链桥团队谈安全设计", texts(category.lv_list.getChildAt(0)).get(0));
        assertTrue(texts(category.lv_list.getChildAt(1)).contains("95次阅读"));

        category.lv_list.performItemClick(category.lv_list.getChildAt(1), 1, 0);
        assertEquals(16, nextIntent(category, ArticleDetailActivity.class).getIntExtra("id", 0));
    }
}
