package com.elteto.view.usercenter;

import android.content.Intent;
import android.view.View;

import com.elteto.R;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.MessageNetModel;
import com.elteto.view.main.MainActivity;
import com.elteto.view.usercenter.user.LoginActivity;
import com.elteto.view.usercenter.user.UserInfoActivity;
import com.elteto.view.usercenter.user.UserTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P18: the user-centre tab shows the profile header or the login prompt, and the unread badge. */
public class UserCenterHeaderTest extends UserTestBase {

    private static MainActivity openUserTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.llmain_five));
        return main;
    }

    @Test
    public void guestSeesTheLoginPromptAndTheHeaderOpensLogin() {
        MainActivity main = openUserTab();

        assertEquals(main.getString(R.string.s_login_click), tabText(main, R.id.tv_name));
        assertEquals(main.getString(R.string.s_login_more), tabText(main, R.id.tv_info));
        assertEquals(View.GONE, tabView(main, R.id.tv_comment_count).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_redmark_geren).getVisibility());

        click(tabView(main, R.id.rl_login));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loggedInUserSeesProfileAndUnreadBadge() {
        // A new account: nothing of it is read yet, and it has no introduction.
        String phone = loginNewPhoneUser();
        MessageNetModel.TotalBean unread = DataLayer.get().getApi().getMessage().blockingFirst().getAppContentResponse();
        int total = unread.getMyInfo() + unread.getSysInfo() + unread.getProjectInfo();
        assertTrue(total > 0);
        MainActivity main = openUserTab();

        waitFor(() -> ("用户" + phone.substring(7)).equals(tabText(main, R.id.tv_name)), 10000);
        assertEquals(main.getString(R.string.s_login_no_sign), tabText(main, R.id.tv_info));
        waitFor(() -> tabView(main, R.id.tv_comment_count).getVisibility() == View.VISIBLE, 10000);
        assertEquals(String.valueOf(total), tabText(main, R.id.tv_comment_count));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_redmark_geren).getVisibility());

        click(tabView(main, R.id.rl_login));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
    }
}
