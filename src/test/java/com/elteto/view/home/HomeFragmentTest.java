package com.elteto.view.home;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elteto.AppTestBase;
import com.elteto.R;
import com.elteto.common.Contants;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.QuatationCurrencyListNetModel;
import com.elteto.model.QuotesListNetModel;
import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.view.base.WebViewActivity;
import com.elteto.view.information.ArticleDetailActivity;
import com.elteto.view.main.App;
import com.elteto.view.main.MainActivity;
import com.elteto.view.quatation.detail.QuotationPairActivity;
import com.elteto.ws2.WebSocketHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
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
    private ActivityController<MainActivity> controller;

    @Before
    public void guestOnHome() {
        grantStoragePermission();
        SharePreferencesUtils.saveBooleanValue2SP(App.getInstance(), "chainfor", "KEY_AGAIN_TO_MAIN", true);
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
        WebSocketHelper.get().clear();
    }

    @Test
    public void showsTheCacheFirstThenLiveDataAndAPullReloadsIt() {
        MainActivity main = startHome();
        int news = firstRowOfType(main, 1);
        String shown = rowText(main, news, R.id.tv_flow);
        list(main).performItemClick(null, news, 0);
        int id = shadowOf(main).getNextStartedActivity().getIntExtra("id", 0);
        controller.pause().stop().destroy();
        controller = null;

        // Someone reads the article meanwhile; the next start shows the saved answers first.
        int reads = readArticle(id);
        assertEquals(reads - 1 + "次阅读", shown);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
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
        pull(main.findViewById(R.id.refreshLayout));
        MainActivity m = main;
        waitFor(() -> (again + "次阅读").equals(rowText(m, firstRowOfType(m, 1), R.id.tv_flow)), 10_000);
    }

    @Test
    public void quotesFollowTheFeedWhileShownAndOpenThePairOrTheQuotesTab() {
        MainActivity main = startHome();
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
        Intent pair = shadowOf(main).getNextStartedActivity();
        assertEquals(QuotationPairActivity.class.getName(), pair.getComponent().getClassName());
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

        ViewPager pager = main.findViewById(R.id.pager_price);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        waitFor(() -> find(main, R.id.ll_1, "more") != null, 5_000);
        find(main, R.id.ll_1, "more").performClick();
        waitFor(() -> ((TextView) main.findViewById(R.id.tv_main_second)).getCurrentTextColor()
                == main.getResources().getColor(R.color.blue), 5_000);
    }

    @Test
    public void bannersTurnByTheirOwnTimesAndOpenOnATapButNotOnASwipe() {
        MainActivity main = startHome();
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

        touch(adPage(banner, 0), 100, 2);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/h5/banner-1.html", web.getStringExtra("url"));
        // An ad linking to an article of the news site opens that article here.
        touch(adPage(banner, 2), 100, 2);
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(3, article.getIntExtra("id", 0));

        // A quick swipe along the banner is no tap.
        touch(adPage(banner, 0), 100, 100);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ helpers

    private MainActivity startHome() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Live data is shown once no cache pass or refresh is under way.
        waitFor(() -> list(main) != null && list(main).getAdapter() != null && !Contants.LOAD_CACHE
                && !refreshing(main.findViewById(R.id.refreshLayout)), 20_000);
        idleFor(100);
        return main;
    }

    private static HomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof HomeFragment) return (HomeFragment) f;
        throw new AssertionError("no home");
    }

    private static ListView list(MainActivity main) {
        View v = home(main).getView();
        return v == null ? null : v.findViewById(R.id.lv_list);
    }

    private static int firstRowOfType(MainActivity main, int type) {
        ListAdapter a = list(main).getAdapter();
        for (int i = 0; i < a.getCount(); i++) if (a.getItemViewType(i) == type) return i;
        throw new AssertionError("no row of type " + type);
    }

    /** A text of a row as the list shows it. */
    private static String rowText(MainActivity main, int position, int id) {
        ListView list = list(main);
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static int readArticle(int id) {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("newId", id);
        int reads = DataLayer.get().getApi().getArticleDetail(map).blockingFirst().getAppContentResponse().getDetail().getBrowsingCount();
        // The app keeps each answer for 2 s; the screen must ask again.
        sleep(2_100);
        return reads;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean refreshing(View refreshLayout) {
        return "正在刷新...".equals(((TextView) ((ViewGroup) refreshLayout).getChildAt(0)).getText().toString());
    }

    /** Pulls the list down past the header and lets go. */
    private static void pull(View refreshLayout) {
        long t = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 90, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 100, 400, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    /** A finger down and up again, moved by dx. */
    private static void touch(View v, float x, float dx) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx, 20, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, 20, 0));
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
        return ((TextView) cell.findViewById(ids[index % 3])).getText().toString();
    }

    private static List<String> priceTexts(MainActivity main) {
        List<String> texts = new ArrayList<>();
        ViewPager pager = main.findViewById(R.id.pager_price);
        for (int i = 0; i < pager.getChildCount(); i++)
            for (int id : new int[]{R.id.tv_price1, R.id.tv_price2, R.id.tv_price3})
                texts.add(((TextView) pager.getChildAt(i).findViewById(id)).getText().toString());
        Collections.sort(texts);
        return texts;
    }
}
