/*
 * Checks the first-run flag kept in the "chainfor" preferences. With no stored login the user is a
 * guest, and the first start opens the quotes tab and sets KEY_AGAIN_TO_MAIN. A later start, after
 * exiting, opens the home tab instead.
 */
package com.elteto.view.main;

import android.view.KeyEvent;
import android.widget.TextView;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.view.base.SharePreferencesUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The preferences as the start uses them (first-run flag, no stored login: a guest). */
public class PreferencesTest extends StartTestBase {

    @Test
    public void theFirstRunOpensTheQuotesAndTheNextOneTheHomeTab() {
        MainActivity main = start().get();
        assertFalse(ChainforUtils.ifLogined());
        // A guest still has a userModel, only with a null content response, so the field is read
        // without a null check.
        assertNull(App.getInstance().userModel.getAppContentResponse());
        int blue = main.getResources().getColor(R.color.blue);
        assertEquals(blue, main.<TextView>findViewById(R.id.tv_main_second).getCurrentTextColor());
        // The flag is written only some time after the start. Exiting before it is set would make
        // the second start a first run again.
        waitFor(() -> SharePreferencesUtils.getBooleanValueFromSP(main, "chainfor", "KEY_AGAIN_TO_MAIN"), 10000);
        exit(main);

        MainActivity again = start().get();
        assertEquals(blue, again.<TextView>findViewById(R.id.tv_main_first).getCurrentTextColor());
    }

    /** Back twice: the app exits (App.exit). */
    private static void exit(MainActivity main) {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press only shows the prompt toast; the second finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
