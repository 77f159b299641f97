/*
 * Logged-in UI test of the activity centre opened from the user tab. It waits for the campaign
 * list to load and checks the first row's title. The invite row must start WebView4GameActivity
 * with the test server's /h5/invite.html as its url extra. The contribution row must open
 * MakeArticleActivity, whose pager is awaited until it holds one page with a five-cell grid and
 * two filled text views.
 */
package com.elteto.view.usercenter;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.elteto.R;
import com.elteto.view.base.WebView4GameActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The activity centre (campaign pages) and the contribution-incentive page. */
public class ActivityCenterTest extends LoggedInTestBase {

    @Test
    public void campaignsAndTheContributionPage() {
        ActivityCenterActivity centre = openRow(openUserTab(), R.id.rl_make_article, ActivityCenterActivity.class);
        RecyclerView list = centre.findViewById(R.id.recycler);
        // The list fills from the test server, so the test waits, up to the 10000 limit, for the
        // invite row before reading any row.
        waitFor(() -> rowWith(list, "邀请好友") != null, 10000);
        assertEquals("投稿激励", text(list.getChildAt(0).findViewById(R.id.textView)));

        click(rowWith(list, "邀请好友").findViewById(R.id.item));
        assertEquals(server.baseUrl() + "/h5/invite.html",
                nextIntent(centre, WebView4GameActivity.class).getStringExtra("url"));

        click(rowWith(list, "投稿激励").findViewById(R.id.item));
        MakeArticleActivity page = next(centre, MakeArticleActivity.class);
        ViewPager pager = page.findViewById(R.id.view_pager);
        // Both the adapter count and the attached child count are awaited, because getChildAt(0)
        // below needs the page view itself, not just the adapter's count.
        waitFor(() -> pager.getAdapter().getCount() == 1 && pager.getChildCount() == 1, 10000);
        assertEquals(5, ((GridView) pager.getChildAt(0)).getAdapter().getCount());
        assertTrue(text(page, R.id.tv6).length() > 0 && text(page, R.id.tv8).length() > 0);
    }
}
