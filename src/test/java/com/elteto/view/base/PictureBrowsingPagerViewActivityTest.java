/*
 * Builds three picture entries under the configured image base URL and opens the pager at index 1,
 * as a tap on a post's second picture does. The title counts pages from one, so it reads 2/3. A
 * leftward drag moves to index 2 and the title becomes 3/3. A tap on a page view then finishes the
 * activity.
 */
package com.elteto.view.base;

import android.content.Intent;

import com.elteto.AppTestBase;
import com.elteto.model.NewsListNetModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The picture pager as the Weibo feed opens it (a post's pictures, starting at the tapped one). */
public class PictureBrowsingPagerViewActivityTest extends AppTestBase {

    @Test
    public void opensAtTheTappedPictureSwipesAndClosesOnATap() {
        String base = useServerConfig().getAppContentResponse().getAliyunBaseUrl();
        ArrayList<NewsListNetModel.AppContentResponseBean.Introduction.Pic> pics = new ArrayList<>();
        for (String name : new String[]{"weibo/mw690/w1.png", "img/article1.png", "img/article2.png"}) {
            NewsListNetModel.AppContentResponseBean.Introduction.Pic pic = new NewsListNetModel.AppContentResponseBean.Introduction.Pic();
            pic.thumbnail_pic = base + "/" + name;
            pics.add(pic);
        }
        Intent it = new Intent(RuntimeEnvironment.getApplication(), PictureBrowsingPagerViewActivity.class)
                .putExtra("picurls", pics).putExtra("position", 1);
        PictureBrowsingPagerViewActivity viewer = Robolectric.buildActivity(PictureBrowsingPagerViewActivity.class, it).setup().get();
        idleFor(100);
        // The title is position + 1 over the list size: 1 + 1 = 2 out of 3.
        assertEquals("2/3", viewer.tvTitle.getText().toString());
        assertEquals(1, viewer.mPager.getCurrentItem());

        float y = viewer.mPager.getHeight() / 2f;
        // Dragging from 80% to 10% of the width moves leftwards across 70% of the pager, which
        // pages forward by one.
        drag(viewer.mPager, viewer.mPager.getWidth() * 0.8f, y, viewer.mPager.getWidth() * 0.1f, y, 0);
        idleFor(500);
        assertEquals(2, viewer.mPager.getCurrentItem());
        assertEquals("3/3", viewer.tvTitle.getText().toString());

        // Any page view the pager holds receives the tap; the test expects the tap itself to close
        // the viewer.
        click(viewer.mPager.getChildAt(0));
        assertTrue(viewer.isFinishing());
    }
}
