/*
 * Delivers a flash push through PushTest, takes the content intent of the posted notification and
 * opens FlashDetailActivity with it. The detail screen's title and content are checked. The
 * bullish count in tv_yes is checked before login and after it, and again when a second click
 * takes the vote back, with the server's state confirmed through
 * FlashSubFragmentTest.flashOnServer. Last come the share card and the toolbar's source action.
 */
package com.elteto.view.flash;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;

import com.elteto.AppTestBase;
import com.elteto.R;
import com.elteto.view.base.WebViewActivity;
import com.elteto.view.main.App;
import com.elteto.view.main.PushTest;
import com.elteto.view.usercenter.user.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A flash opened from its push notification. */
public class FlashDetailActivityTest extends AppTestBase {

    @Test
    public void pushOpensTheFlashToVoteOnShareAndReadItsSource() throws Exception {
        PushTest.deliver(PushTest.push("2", "2"));
        NotificationManager nm = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by id 592, and shadowOf on its PendingIntent exposes the
        // Intent it would fire.
        Intent open = shadowOf(shadowOf(nm).getNotification(592).contentIntent).getSavedIntent();
        assertEquals(FlashDetailActivity.class.getName(), open.getComponent().getClassName());

        FlashDetailActivity flash = Robolectric.buildActivity(FlashDetailActivity.class, open).setup().get();
        // The detail arrives asynchronously, so the title is awaited before anything else is read.
        waitFor(() -> "以太坊升级测试网上线".equals(text(flash, R.id.tv_title2)), 10_000);
        assertEquals("以太坊下一次升级的测试网已经上线，开发者可提前测试。", text(flash, R.id.tv_content));
        String good = text(flash, R.id.tv_yes);
        // The label is two characters followed by the count, so substring(2) gives the number:
        // "利好12" yields 12.
        int goods = Integer.parseInt(good.substring(2));

        // Voting needs a login.
        flash.findViewById(R.id.tv_yes).performClick();
        // Without a login the click only starts LoginActivity.
        nextIntent(flash, LoginActivity.class);
        logIn("lina");
        flash.findViewById(R.id.tv_yes).performClick();
        // The label changes at once, while the server is polled because the vote request runs in
        // the background; getTypes() of 1 marks this user's vote there.
        assertEquals("利好" + (goods + 1), text(flash, R.id.tv_yes));
        waitFor(() -> FlashSubFragmentTest.flashOnServer(2).getTypes() == 1, 10_000);
        assertEquals(goods + 1, FlashSubFragmentTest.flashOnServer(2).getGoodNews());
        // The same vote again takes it back.
        flash.findViewById(R.id.tv_yes).performClick();
        // Taking the vote back restores the original label text exactly.
        assertEquals(good, text(flash, R.id.tv_yes));
        waitFor(() -> FlashSubFragmentTest.flashOnServer(2).getTypes() != 1, 10_000);

        flash.findViewById(R.id.tv_share).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("以太坊升级测试网上线", text(card.findViewById(R.id.tv_title)));
        idleFor(100);
        // Clicking iv_2 on the card closes it.
        card.findViewById(R.id.iv_2).performClick();
        assertFalse(card.isShowing());

        ((Toolbar) flash.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_src, 0);
        // The action_src menu item opens the flash's source page in WebViewActivity.
        assertEquals(server.baseUrl() + "/h5/flash-2.html", nextIntent(flash, WebViewActivity.class).getStringExtra("url"));
    }
}
