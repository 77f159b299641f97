package com.elteto.view.home;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elteto.AppTestBase;
import com.elteto.R;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.QuatationCurrencyListNetModel;
import com.elteto.model.QuotesListNetModel;
import com.elteto.view.base.WebViewActivity;
import com.elteto.view.information.ArticleDetailActivity;
import com.elteto.view.main.MainActivity;
import com.elteto.view.quatation.detail.QuotationPairActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab: dashboard (cache first, then live, pull to refresh), quote ticker and banners. */
public class HomeFragmentTest extends AppTestBase {

    private static final String TICKER = "app/markitcap/specify";

    @Test
    public void showsTheCacheFirstThenLiveDataAndAPullReloadsIt() {
        ActivityController<MainActivity> first = startHome();
        MainActivity main = first.get();
        int news = firstRowOfType(main, 1);
        String shown = rowText(main, news, R.id.tv_flow);
        list(main).performItemClick(null, news, 0);
        int id = shadowOf(main).getNextStartedActivity().getIntExtra("id", 0);
        first.pause().stop().destroy();

        // Someone reads the article meanwhile; the next start shows the saved answers first.
        int reads = readArticle(id);
        assertEquals(reads - 1 + "次阅读", shown);
        main = startOnHome().get();
        List<String> seen = new ArrayList<>();
        ListAdapter last = null;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 20_000;
        while (seen.size() < 2 && System.currentTimeMillis() < end) {
            // One main-thread task at a time, so that each list the screen builds is seen.
            if (looper.isIdle()) sleep(2);
            else looper.runOneTask();
            ListAdapter now = list(main).getAdapter();
            if (now != null && now != last) {
                last = now;
                seen.add(rowText(main, firstRowOfType(main, 1), R.id.tv_flow));
            }
        }
        assertEquals(reads - 1 + "次阅读", seen.get(0));
        assertEquals(reads + "次阅读", seen.get(1));

        // A pull reloads the whole chain.
        int again = readArticle(id);
        idleFor(1_000);
        pull(list(main), true);
        MainActivity m = main;
        waitFor(() -> (again + "次阅读").equals(rowText(m, firstRowOfType(m, 1), R.id.tv_flow)), 10_000);
    }

    @Test
    public void quotesFollowTheFeedWhileShownAndOpenThePairOrTheQuotesTab() {
        MainActivity main = startHome().get();
        waitFor(() -> server.subscribedTopics().contains(TICKER), 10_000);
        List<String> before = priceTexts(main);
        waitFor(() -> {
            server.tick();
            idleFor(200);
            return !priceTexts(main).equals(before);
        }, 20_000);
        // Every change shows with its third decimal dropped, towards zero.
        HomeFragment home = home(main);
        for (QuotesListNetModel.QuotesBean q : home.quotesList_t.getAppContentResponse()) {
            double shown = Double.parseDouble(cellOf(main, home.quotesList_t.getAppContentResponse().indexOf(q), R.id.tv_percentage1, R.id.tv_percentage2, R.id.tv_percentage3).replace("%", ""));
            double change = q.getChangePercentage() * 100;
            assertTrue(change + " shown as " + shown, Math.abs(shown) <= Math.abs(change) + 1e-9 && Math.abs(change) - Math.abs(shown) < 0.01);
            assertTrue(shown == 0 || Math.signum(shown) == Math.signum(change));
        }

        find(main, R.id.ll_1, 0).performClick();
        Intent pair = nextIntent(main, QuotationPairActivity.class);
        assertEquals(4, pair.getIntExtra("type", 0));
        assertEquals(0, pair.getIntExtra("position", -1));
        List<QuatationCurrencyListNetModel.AppContentResponseBean.ListBean> data =
                (List<QuatationCurrencyListNetModel.AppContentResponseBean.ListBean>) pair.getSerializableExtra("data");
        assertEquals(home.quotesList_t.getAppContentResponse().get(0).getExchangePairId(), data.get(0).getExchangePairId());

        // Another tab hides Home: the feed is left until Home shows again.
        main.findViewById(R.id.llmain_three).performClick();
        waitFor(() -> !server.subscribedTopics().contains(TICKER), 10_000);
        main.findViewById(R.id.llmain_first).performClick();
        waitFor(() -> server.subscribedTopics().contains(TICKER), 10_000);

        // The list may bind its price row again after the reload, so the last page is asked for each time.
        waitFor(() -> {
            ViewPager pager = main.findViewById(R.id.pager_price);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            idleFor(50);
            return find(main, R.id.ll_1, "more") != null;
        }, 5_000);
        find(main, R.id.ll_1, "more").performClick();
        waitFor(() -> ((TextView) main.findViewById(R.id.tv_main_second)).getCurrentTextColor()
                == main.getResources().getColor(R.color.blue), 5_000);
    }

    @Test
    public void bannersTurnByTheirOwnTimesAndOpenOnATapButNotOnASwipe() {
        ActivityController<MainActivity> home = startHome();
        MainActivity main = home.get();
        ViewPager banner = main.findViewById(R.id.tabpager_advert);
        // The ads of adposition 1 play 4 s, 3 s and 3 s, then the first again.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        List<Integer> items = new ArrayList<>();
        List<Long> times = new ArrayList<>();
        for (int i = 0; i < 400 && items.size() < 4; i++) {
            looper.idleFor(Duration.ofMillis(50));
            if (items.isEmpty() ? banner.getCurrentItem() != 1 : banner.getCurrentItem() != items.get(items.size() - 1)) {
                items.add(banner.getCurrentItem());
                times.add(SystemClock.uptimeMillis());
            }
        }
        assertEquals(Arrays.asList(2, 3, 1, 2), items);
        assertEquals(3_000, times.get(1) - times.get(0), 100);
        assertEquals(3_000, times.get(2) - times.get(1), 100);
        assertEquals(4_000, times.get(3) - times.get(2), 100);

        drag(adPage(banner, 0), 100, 20, 102, 20, 0);
        assertEquals(server.baseUrl() + "/h5/banner-1.html", nextIntent(main, WebViewActivity.class).getStringExtra("url"));
        // An ad linking to an article of the news site opens that article here.
        drag(adPage(banner, 2), 100, 20, 102, 20, 0);
        assertEquals(3, nextIntent(main, ArticleDetailActivity.class).getIntExtra("id", 0));

        // A quick swipe along the banner is no tap.
        drag(adPage(banner, 0), 100, 20, 200, 20, 0);
        assertNull(shadowOf(main).getNextStartedActivity());

        // Once the screen is gone the banner turns no more.
        home.close();
        int item = banner.getCurrentItem();
        looper.idleFor(Duration.ofSeconds(5));
        assertEquals(item, banner.getCurrentItem());
    }

    // ------------------------------------------------------------------ helpers

    private static ActivityController<MainActivity> startHome() {
        ActivityController<MainActivity> controller = startOnHome();
        waitFor(() -> homeLoaded(controller.get()), 20_000);
        idleFor(100);
        return controller;
    }

    private static HomeFragment home(MainActivity main) {
        return fragment(main, HomeFragment.class);
    }

    private static ListView list(MainActivity main) {
        return home(main).getView().findViewById(R.id.lv_list);
    }

    private static int firstRowOfType(MainActivity main, int type) {
        ListAdapter a = list(main).getAdapter();
        for (int i = 0; i < a.getCount(); i++) if (a.getItemViewType(i) == type) return i;
        throw new AssertionError("no row of type " + type);
    }

    /** A text of a row as the list shows it. */
    private static String rowText(MainActivity main, int position, int id) {
        return cell(list(main), position, id);
    }

    private static int readArticle(int id) {
        int reads = DataLayer.get().getApi().getArticleDetail(form("newId", id)).blockingFirst().getAppContentResponse().getDetail().getBrowsingCount();
        // The app keeps each answer for 2 s; the screen must ask again.
        sleep(2_100);
        return reads;
    }


    /** The banner page that shows the ad of this index. */
    private static View adPage(ViewPager banner, int index) {
        for (int i = 0; i < banner.getChildCount(); i++)
            if (Integer.valueOf(index).equals(banner.getChildAt(i).getTag())) return banner.getChildAt(i);
        throw new AssertionError("no page of ad " + index);
    }

    /** The quote cell (ll_1..ll_3) on a shown page of the quote pager whose tag is this. */
    private static View find(MainActivity main, int id, Object tag) {
        ViewPager pager = main.findViewById(R.id.pager_price);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View cell = pager.getChildAt(i).findViewById(id);
            if (tag.equals(cell.getTag())) return cell;
        }
        return null;
    }

    /** The text of quote number index in its cell (pages of three). */
    private static String cellOf(MainActivity main, int index, int... ids) {
        int[] cells = {R.id.ll_1, R.id.ll_2, R.id.ll_3};
        ViewPager pager = main.findViewById(R.id.pager_price);
        pager.setCurrentItem(index / 3, false);
        View cell = find(main, cells[index % 3], index);
        return text(cell, ids[index % 3]);
    }

    private static List<String> priceTexts(MainActivity main) {
        List<String> texts = new ArrayList<>();
        ViewPager pager = main.findViewById(R.id.pager_price);
        for (int i = 0; i < pager.getChildCount(); i++)
            for (int id : new int[]{R.id.tv_price1, R.id.tv_price2, R.id.tv_price3})
                texts.add(text(pager.getChildAt(i), id));
        Collections.sort(texts);
        return texts;
    }
}
