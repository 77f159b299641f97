package com.elteto.view.usercenter;

import android.view.View;
import android.widget.Switch;

import com.elteto.R;
import com.elteto.model.PushConfigNetModel;
import com.elteto.view.main.App;
import com.umeng.message.PushAgent;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Push settings (master / article / flash switches) saved for the push registration id. */
public class PushSetTest extends LoggedInTestBase {

    /** The server's flags for this device: "article,flash". */
    private static String saved(String deviceToken) {
        String[] flags = new String[1];
        // asked with another login than the screen's, so the app's 2 s cache doesn't answer
        as("chenjing", api -> {
            PushConfigNetModel.AppContentResponseBean c = api.getPushConfig(deviceToken).blockingFirst().getAppContentResponse();
            flags[0] = c.getNewsMessageEnable() + "," + c.getFlashMessageEnable();
        });
        return flags[0];
    }

    @Test
    public void switchesCascadeAndEveryToggleIsSaved() {
        PushSetActivity screen = openRow(openUserTab(), R.id.rl_push, PushSetActivity.class);
        String deviceToken = PushAgent.getInstance(App.getInstance()).getRegistrationId();
        assertFalse(deviceToken.isEmpty());
        Switch all = screen.findViewById(R.id.switch_all), article = screen.findViewById(R.id.switch_article),
                flash = screen.findViewById(R.id.switch_flash);
        waitFor(all::isClickable, 10000);
        assertTrue(all.isChecked() && article.isChecked() && flash.isChecked());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_article).getVisibility());

        click(article); // off: flash still on, so the master switch stays on
        assertTrue(all.isChecked());
        waitFor(() -> saved(deviceToken).equals("0,1"), 10000);

        click(all); // off: cascades to flash and hides the article row
        assertFalse(flash.isChecked());
        assertEquals(View.GONE, screen.findViewById(R.id.rl_article).getVisibility());
        waitFor(() -> saved(deviceToken).equals("0,0"), 10000);

        click(flash); // on: the master switch follows and shows the article row again
        assertTrue(all.isChecked());
        assertFalse(article.isChecked());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_article).getVisibility());
        waitFor(() -> saved(deviceToken).equals("0,1"), 10000);
    }
}
