package com.elteto.view.flash;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.elteto.AppTestBase;
import com.elteto.R;
import com.elteto.model.NewsListNetModel;
import com.elteto.view.base.PictureBrowsingPagerViewActivity;
import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.view.base.WebViewActivity;
import com.elteto.view.main.App;
import com.elteto.view.main.MainActivity;
import com.elteto.ws2.WebSocketHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Weibo and Twitter feeds under Information > 快讯. */
public class FeedsTest extends AppTestBase {

    private ActivityController<MainActivity> controller;

    @Before
    public void guest() {
        grantStoragePermission();
        SharePreferencesUtils.saveBooleanValue2SP(App.getInstance(), "chainfor", "KEY_AGAIN_TO_MAIN", true);
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
        WebSocketHelper.get().clear();
    }

    @Test
    public void feedsShowPostsWithTheirPicturesAndLinks() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        waitFor(() -> FlashSubFragmentTest.homeSettled(main), 20_000);
        main.findViewById(R.id.llmain_three).performClick();
        waitFor(() -> main.findViewById(R.id.tv_web) != null, 10_000);
        main.findViewById(R.id.tv_web).performClick();
        waitFor(() -> find(main, FlashFragment.class) != null, 10_000);
        ViewPager pages = find(main, FlashFragment.class).mViewPager;

        pages.setCurrentItem(1);
        waitFor(() -> find(main, WebFragment.class) != null && find(main, WebFragment.class).myList.size() == 3, 10_000);
        WebFragment weibo = find(main, WebFragment.class);
        picture(weibo.myListView, 0).performClick();
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(PictureBrowsingPagerViewActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the large picture of the thumbnail.
        assertEquals(App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl() + "/weibo/mw690/w1.png",
                pics(viewer).get(0).thumbnail_pic);
        weibo.myListView.performItemClick(null, 0, 0);
        assertEquals(server.baseUrl() + "/h5/weibo-1.html", shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        pages.setCurrentItem(2);
        // Every post shows, also one that forwards nothing.
        waitFor(() -> find(main, TwitterFragment.class) != null && find(main, TwitterFragment.class).myList.size() == 4, 10_000);
        TwitterFragment twitter = find(main, TwitterFragment.class);
        for (int row : new int[]{0, 1}) {
            picture(twitter.myListView, row).performClick();
            viewer = shadowOf(main).getNextStartedActivity();
            assertEquals(App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl() + "/weibo/thumbnail/w1.png",
                    pics(viewer).get(0).thumbnail_pic);
        }
        // A post that forwards another one links to the forwarded post.
        twitter.myListView.performItemClick(null, 2, 0);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/h5/tweet-9.html", web.getStringExtra("url"));
    }

    private static <T extends Fragment> T find(MainActivity main, Class<T> type) {
        return find(main.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The first picture of a post as its row shows it. */
    private static View picture(ListView list, int row) {
        GridView grid = list.getAdapter().getView(row, null, list).findViewById(R.id.gv_pic);
        assertEquals(View.VISIBLE, grid.getVisibility());
        return grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_pic);
    }

    @SuppressWarnings("unchecked")
    private static List<NewsListNetModel.AppContentResponseBean.Introduction.Pic> pics(Intent viewer) {
        return (List<NewsListNetModel.AppContentResponseBean.Introduction.Pic>) viewer.getSerializableExtra("picurls");
    }
}
