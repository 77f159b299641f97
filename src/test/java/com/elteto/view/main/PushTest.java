/*
 * Feeds push messages to the handler registered on the PushAgent and checks what reaches the
 * NotificationManager. push builds a UMessage from JSON with the app's extras notificationType and
 * newid, leaving out any that are null. deliver hands that message to the handler. A message
 * without newid posts nothing; one with newid posts a notification whose content intent opens
 * ArticleDetailActivity with that id.
 */
package com.elteto.view.main;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.elteto.AppTestBase;
import com.elteto.view.information.ArticleDetailActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Pushes as the push SDK hands them to the handler UPushUtil registers. */
public class PushTest extends AppTestBase {

    @Test
    public void anArticlePushBecomesANotificationThatOpensTheArticle() throws Exception {
        App app = App.getInstance();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // A push without the article id is no notification of this app.
        deliver(push("1", null));
        // Checked first so that the notification found below can only come from the push that
        // carries an id.
        assertEquals(0, shadowOf(nm).size());

        deliver(push("1", "3"));
        Notification n = shadowOf(nm).getNotification(592);
        assertEquals("零知识证明入门", shadowOf(n).getContentTitle().toString());
        assertEquals("从一个数独游戏说起", shadowOf(n).getContentText().toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ArticleDetailActivity.class.getName(), open.getComponent().getClassName());
        // The string extra "3" from the push arrives in the intent as the int 3.
        assertEquals(3, open.getIntExtra("id", 0));
    }

    /** The SDK's payload of a push with the app's extras (absent ones left out). */
    public static UMessage push(String type, String id) throws Exception {
        JSONObject extra = new JSONObject();
        if (type != null) extra.put("notificationType", type);
        if (id != null) extra.put("newid", id);
        return new UMessage(new JSONObject()
                .put("msg_id", "uu" + System.nanoTime())
                .put("display_type", UMessage.DISPLAY_TYPE_NOTIFICATION)
                .put("body", new JSONObject().put("title", "零知识证明入门").put("text", "从一个数独游戏说起").put("ticker", "资讯"))
                .put("extra", extra));
    }

    public static void deliver(UMessage message) {
        PushAgent.getInstance(App.getInstance()).getMessageHandler().handleMessage(App.getInstance(), message);
    }
}
