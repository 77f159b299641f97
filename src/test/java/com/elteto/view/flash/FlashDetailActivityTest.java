package com.elteto.view.flash;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.elteto.AppTestBase;
import com.elteto.R;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.NewsListNetModel;
import com.elteto.view.base.WebViewActivity;
import com.elteto.view.main.App;
import com.elteto.view.usercenter.user.LoginActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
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
        PushAgent.getInstance(App.getInstance()).getMessageHandler().handleMessage(App.getInstance(), new UMessage(new JSONObject()
                .put("msg_id", "uu" + System.nanoTime()).put("display_type", UMessage.DISPLAY_TYPE_NOTIFICATION)
                .put("body", new JSONObject().put("title", "快讯").put("text", "以太坊升级测试网上线"))
                .put("extra", new JSONObject().put("notificationType", "2").put("newid", "2"))));
        NotificationManager nm = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(592);
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(FlashDetailActivity.class.getName(), open.getComponent().getClassName());

        FlashDetailActivity flash = Robolectric.buildActivity(FlashDetailActivity.class, open).setup().get();
        waitFor(() -> "以太坊升级测试网上线".equals(text(flash, R.id.tv_title2)), 10_000);
        assertEquals("以太坊下一次升级的测试网已经上线，开发者可提前测试。", text(flash, R.id.tv_content));
        String good = text(flash, R.id.tv_yes);
        int goods = Integer.parseInt(good.substring(2));

        // Voting needs a login.
        flash.findViewById(R.id.tv_yes).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(flash).getNextStartedActivity().getComponent().getClassName());
        App.getInstance().userModel.setAuthorization(server.tokenOf("lina"));
        flash.findViewById(R.id.tv_yes).performClick();
        assertEquals("利好" + (goods + 1), text(flash, R.id.tv_yes));
        waitFor(() -> detail().getTypes() == 1, 10_000);
        assertEquals(goods + 1, detail().getGoodNews());
        // The same vote again takes it back.
        flash.findViewById(R.id.tv_yes).performClick();
        assertEquals(good, text(flash, R.id.tv_yes));
        waitFor(() -> detail().getTypes() != 1, 10_000);

        flash.findViewById(R.id.tv_share).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("以太坊升级测试网上线", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        idleFor(100);
        card.findViewById(R.id.iv_2).performClick();
        assertFalse(card.isShowing());

        ((Toolbar) flash.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_src, 0);
        Intent source = shadowOf(flash).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), source.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/h5/flash-2.html", source.getStringExtra("url"));
    }

    /** The flash as the server now gives it to the logged-in user (past the app's 2 s cache). */
    private static NewsListNetModel.AppContentResponseBean.ListBean detail() {
        idleFor(500);
        return DataLayer.get().getApi().getFlashDetail(2).blockingFirst().getAppContentResponse();
    }

    private static String text(FlashDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
