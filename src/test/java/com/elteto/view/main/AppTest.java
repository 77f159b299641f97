/*
 * Checks two things App.onCreate prepares for the start: the push registration id reaches the test
 * server, and a configuration saved in the "chainfor" preferences is restored into
 * configureNetModel. StartedBefore, selected through @Config, writes that saved JSON before the
 * real onCreate runs.
 */
package com.elteto.view.main;

import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** What App.onCreate sets up, as the start uses it. */
public class AppTest extends StartTestBase {

    /**
     * The "?saved" suffix makes this URL differ from the server's own, so a match proves the value
     * came from the preferences.
     */
    private static final String SAVED_FEED = server.websocketUrl() + "?saved";

    /** The app as a later start finds it: an earlier run saved the server's config. */
    public static class StartedBefore extends App {
        @Override
        public void onCreate() {
            // commit writes synchronously, so the value is in place before super.onCreate runs on
            // the next line.
            getSharedPreferences("chainfor", MODE_PRIVATE).edit().putString("configureNetModel",
                    "{\"status\":1000,\"appContentResponse\":{\"websocketURL\":\"" + SAVED_FEED + "\"}}").commit();
            super.onCreate();
        }
    }

    @Test
    public void thePushDeviceTokenReachesTheServer() {
        start();
        String token = PushAgent.getInstance(App.getInstance()).getRegistrationId();

        assertFalse(token.isEmpty());
        // The token only has to show up among the server's recorded device tokens within 10 s,
        // since it can be sent after start returns.
        waitFor(() -> server.deviceTokens().contains(token), 10000);
    }

    @Test
    @Config(application = StartedBefore.class)
    public void theSavedConfigIsRestoredAtTheStart() {
        start();

        assertEquals(SAVED_FEED, App.getInstance().configureNetModel.getAppContentResponse().getWebsocketURL());
    }
}
