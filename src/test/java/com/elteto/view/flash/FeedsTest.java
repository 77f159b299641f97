/*
 * Walks from Home to the Information tab's flash section and checks the Weibo and Twitter feed
 * pages inside FlashFragment's pager. Each feed is awaited until its fragment's list reaches the
 * expected post count. A thumbnail click is then checked for the picture-viewer intent and a row
 * click for the address opened in WebViewActivity. picture returns a row's first grid picture and
 * asserts the grid is visible, and pics reads the viewer's "picurls" extra.
 */
package com.elteto.view.flash;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.elteto.AppTestBase;
import com.elteto.R;
import com.elteto.model.NewsListNetModel;
import com.elteto.view.base.PictureBrowsingPagerViewActivity;
import com.elteto.view.base.WebViewActivity;
import com.elteto.view.main.App;
import com.elteto.view.main.MainActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Weibo and Twitter feeds under Information > 快讯. */
public class FeedsTest extends AppTestBase {

    @Test
    public void feedsShowPostsWithTheirPicturesAndLinks() {
        MainActivity main = startOnHome().get();
        // Home must finish loading before the Information tab is opened.
        waitFor(() -> homeLoaded(main), 20_000);
        main.findViewById(R.id.llmain_three).performClick();
        waitFor(() -> main.findViewById(R.id.tv_web) != null, 10_000);
        // The tv_web tab appears only once the Information screen exists, hence the wait before
        // clicking it.
        main.findViewById(R.id.tv_web).performClick();
        waitFor(() -> fragment(main, FlashFragment.class) != null, 10_000);
        ViewPager pages = fragment(main, FlashFragment.class).mViewPager;

        // Page 1 holds the Weibo feed; its fragment appears only after the switch, so both the
        // fragment and its three posts are awaited.
        pages.setCurrentItem(1);
        waitFor(() -> fragment(main, WebFragment.class) != null && fragment(main, WebFragment.class).myList.size() == 3, 10_000);
        WebFragment weibo = fragment(main, WebFragment.class);
        picture(weibo.myListView, 0).performClick();
        Intent viewer = nextIntent(main, PictureBrowsingPagerViewActivity.class);
        // The viewer gets the large picture of the thumbnail.
        assertEquals(App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl() + "/weibo/mw690/w1.png",
                pics(viewer).get(0).thumbnail_pic);
        // A row click opens the post's page; only its "url" extra is checked here.
        weibo.myListView.performItemClick(null, 0, 0);
        assertEquals(server.baseUrl() + "/h5/weibo-1.html", shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        // Page 2 holds the Twitter feed.
        pages.setCurrentItem(2);
        // Every post shows, also one that forwards nothing.
        waitFor(() -> fragment(main, TwitterFragment.class) != null && fragment(main, TwitterFragment.class).myList.size() == 4, 10_000);
        TwitterFragment twitter = fragment(main, TwitterFragment.class);
        // Rows 0 and 1 both give the thumbnail path, unlike the larger mw690 path of the Weibo
        // feed; getNextStartedActivity is read directly, so the started class is not checked in
        // this loop.
        for (int row : new int[]{0, 1}) {
            picture(twitter.myListView, row).performClick();
            viewer = shadowOf(main).getNextStartedActivity();
            assertEquals(App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl() + "/weibo/thumbnail/w1.png",
                    pics(viewer).get(0).thumbnail_pic);
        }
        // A post that forwards another one links to the forwarded post.
        twitter.myListView.performItemClick(null, 2, 0);
        assertEquals(server.baseUrl() + "/h5/tweet-9.html", nextIntent(main, WebViewActivity.class).getStringExtra("url"));
    }

    /** The first picture of a post as its row shows it. */
    private static View picture(ListView list, int row) {
        // The grid must be visible, or the row shows no pictures to click.
        GridView grid = row(list, row).findViewById(R.id.gv_pic);
        assertEquals(View.VISIBLE, grid.getVisibility());
        return row(grid, 0).findViewById(R.id.iv_pic);
    }

    /**
     * The extra comes back as a plain Serializable, so the cast to the list type is unchecked.
     */
    @SuppressWarnings("unchecked")
    private static List<NewsListNetModel.AppContentResponseBean.Introduction.Pic> pics(Intent viewer) {
        return (List<NewsListNetModel.AppContentResponseBean.Introduction.Pic>) viewer.getSerializableExtra("picurls");
    }
}
