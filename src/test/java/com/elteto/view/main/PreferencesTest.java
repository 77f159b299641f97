package com.elteto.view.main;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.view.usercenter.user.UserInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** M30: the preferences as the start and the logout use them (first-run flag, stored login). */
public class PreferencesTest extends StartTestBase {

    @Test
    public void theFirstRunOpensTheQuotesAndTheNextOneTheHomeTab() {
        MainActivity main = start().get();
        int blue = main.getResources().getColor(R.color.blue);
        assertEquals(blue, main.<TextView>findViewById(R.id.tv_main_second).getCurrentTextColor());
        waitFor(() -> SharePreferencesUtils.getBooleanValueFromSP(main, "chainfor", "KEY_AGAIN_TO_MAIN"), 10000);
        exit(main);

        MainActivity again = start().get();
        assertEquals(blue, again.<TextView>findViewById(R.id.tv_main_first).getCurrentTextColor());
    }

    @Test
    public void afterTheLogoutTheNextStartIsAGuest() {
        storeLogin("wangqiang", 3, "王强");
        MainActivity main = start().get();
        assertTrue(ChainforUtils.ifLogined());

        // the user centre's profile screen: 退出登录, confirmed
        UserInfoActivity info = create(UserInfoActivity.class, new Intent(main, UserInfoActivity.class)).get();
        info.findViewById(R.id.bt_exit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_sure).performClick();
        waitFor(info::isFinishing, 10000);
        exit(main);

        start();
        assertFalse(ChainforUtils.ifLogined());
        assertNull(App.getInstance().userModel.getAppContentResponse());
    }

    /** Back twice: the app exits (App.exit). */
    private static void exit(MainActivity main) {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
