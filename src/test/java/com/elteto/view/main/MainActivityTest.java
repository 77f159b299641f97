/*
 * Drives MainActivity through the start that StartTestBase simulates. It checks the bottom tab
 * bar, the unread dot on the user-centre tab, the two-press back exit, and a tab switch sent by
 * another screen as an intent. assertTab is the shared check: it waits until only the tab's
 * fragment is visible, then compares every icon's source resource and every label's colour against
 * five parallel arrays.
 */
package com.elteto.view.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elteto.R;
import com.elteto.common.util.net.ClientAPI;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.MessageListSystemNetModel;
import com.elteto.view.home.HomeFragment;
import com.elteto.view.information.AuthorDetailActivity;
import com.elteto.view.information.InformationFragment;
import com.elteto.view.project.ProjectFragment;
import com.elteto.view.quatation.QuotationFragment;
import com.elteto.view.usercenter.UserCenterFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tabs, the red dot, back twice, the exit through the activity registry, from=1 (from=2: WebView4GameActivityTest). */
public class MainActivityTest extends StartTestBase {

    /**
     * The five arrays are indexed by tab position 0 to 4 and must keep the same order. TABS[i] is
     * clicked, ICONS[i] and LABELS[i] are checked against SELECTED[i] or NORMAL[i], and
     * FRAGMENTS[i] is the fragment expected to be visible.
     */
    private static final int[] TABS = {R.id.llmain_first, R.id.llmain_second, R.id.llmain_three, R.id.llmain_four, R.id.llmain_five};
    private static final int[] ICONS = {R.id.main_first, R.id.main_second, R.id.main_three, R.id.main_four, R.id.main_five};
    private static final int[] LABELS = {R.id.tv_main_first, R.id.tv_main_second, R.id.tv_main_three, R.id.tv_main_four, R.id.tv_main_five};
    private static final int[] SELECTED = {R.mipmap.home2, R.mipmap.flash2, R.mipmap.information2, R.mipmap.icon_project2, R.mipmap.user2};
    private static final int[] NORMAL = {R.mipmap.home1, R.mipmap.flash1, R.mipmap.information1, R.mipmap.icon_project1, R.mipmap.user1};
    private static final Class<?>[] FRAGMENTS = {HomeFragment.class, QuotationFragment.class, InformationFragment.class,
            ProjectFragment.class, UserCenterFragment.class};

    @Test
    public void theBottomTabsSwitchFragmentsAndIcons() {
        MainActivity main = start().get();
        // The start lands on tab 1, not tab 0.
        assertTab(main, 1);

        // Visits every other tab once and ends back on tab 1, so each click moves away from the
        // tab selected before it.
        for (int tab : new int[]{2, 3, 4, 0, 1}) {
            main.findViewById(TABS[tab]).performClick();
            assertTab(main, tab);
        }
    }

    @Test
    public void theRedDotFollowsTheUnreadMessages() {
        // a new account (kept as the register screen keeps it): the system messages are unread
        freshUser();
        MainActivity main = start().get();
        View dot = main.findViewById(R.id.iv_redmark_geren);
        // The dot appears only after the unread state arrives, hence a wait rather than an
        // immediate check.
        waitFor(() -> dot.getVisibility() == View.VISIBLE, 10000);

        // all read (as the system message screen does); the user centre asks again
        ClientAPI api = DataLayer.get().getApi();
        // Marks every message on the first page read through the same API the app uses.
        // blockingFirst completes each call before the next one starts.
        for (MessageListSystemNetModel.AppContentResponseBean.ListBean m
                : api.getMessageListSystem(form("pageNo", 1)).blockingFirst().getAppContentResponse().getList())
            api.postMessageSystemRead(form("id", m.getId())).blockingFirst();
        idleFor(2100); // past the 2 s cache of the first /user/extend/message
        // Clicking the fifth tab makes the activity ask again. The dot must then become GONE, not
        // merely INVISIBLE.
        main.findViewById(R.id.llmain_five).performClick();
        waitFor(() -> dot.getVisibility() == View.GONE, 10000);
    }

    @Test
    public void backTwiceExitsTheApp() {
        storeLogin("chenjing", 4, "陈静");
        MainActivity main = start().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // The first press is consumed and only shows the toast. The second press finishes the
        // activity and leaves App.userModel null.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(main.isFinishing());
        assertNull(App.getInstance().userModel);
    }

    @Test
    public void otherScreensSwitchTheTabsOfTheRunningMainActivity() throws Exception {
        ActivityController<MainActivity> controller = start();
        MainActivity main = controller.get();
        ActivityInfo info = main.getPackageManager().getActivityInfo(main.getComponentName(), 0);
        // singleTask lets another screen's intent reach the running instance instead of creating a
        // new one; controller.newIntent below models that delivery.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);

        // an author's page: "全部" goes to all authors (from=1); the running MainActivity gets the intent
        Intent intent = new Intent(main, AuthorDetailActivity.class).putExtra("authorId", 1);
        AuthorDetailActivity author = create(AuthorDetailActivity.class, intent).get();
        author.findViewById(R.id.tv_title_right).performClick();
        Intent toMain = awaitIntent(author, MainActivity.class);
        assertEquals(1, toMain.getIntExtra("from", 0));
        // The intent goes to the same activity instance, so the tab must switch in place.
        controller.newIntent(toMain);
        assertTab(main, 2);
        // from=1 selects the information tab (index 2) and, inside it, the view tv_twitter.
        assertTrue(fragment(main, InformationFragment.class).getView().findViewById(R.id.tv_twitter).isSelected());
    }

    /** The tab's fragment is the one shown, its icon and label are the selected ones, the others not. */
    private static void assertTab(MainActivity main, int tab) {
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments())
                if (f.isVisible() != (f.getClass() == FRAGMENTS[tab])) return false;
            return true;
        }, 10000);
        int blue = main.getResources().getColor(R.color.blue);
        for (int i = 0; i < TABS.length; i++) {
            ImageView icon = main.findViewById(ICONS[i]);
            // getCreatedFromResId gives the resource the drawable was loaded from. The selected
            // tab must show its SELECTED icon and every other tab its NORMAL one.
            assertEquals(i == tab ? SELECTED[i] : NORMAL[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            // Only the selected label may be blue; any other colour counts as unselected.
            assertEquals(i == tab, ((TextView) main.findViewById(LABELS[i])).getCurrentTextColor() == blue);
        }
    }
}
