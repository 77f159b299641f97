/*
 * Checks the user-centre header for a guest and for a newly registered phone user. A guest sees
 * the login prompt strings, and both the unread count and the red mark are hidden. A new user sees
 * "用户" followed by the phone number from index 7 onward, the no-introduction text and the unread
 * total. That total is the sum of three kinds read straight from the API before the tab opens.
 * Tapping the header then opens UserInfoActivity.
 */
package com.elteto.view.usercenter;

import android.view.View;

import com.elteto.R;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.MessageNetModel;
import com.elteto.view.main.MainActivity;
import com.elteto.view.usercenter.user.UserInfoActivity;
import com.elteto.view.usercenter.user.UserTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The user-centre tab shows the profile header or the login prompt, and the unread badge. */
public class UserCenterHeaderTest extends UserTestBase {

    @Test
    public void guestSeesTheLoginPrompt() {
        MainActivity main = openUserTab();

        assertEquals(main.getString(R.string.s_login_click), text(tabView(main, R.id.tv_name)));
        assertEquals(main.getString(R.string.s_login_more), text(tabView(main, R.id.tv_info)));
        assertEquals(View.GONE, tabView(main, R.id.tv_comment_count).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_redmark_geren).getVisibility());
        // its header opens the login screen: LoginTest
    }

    @Test
    public void loggedInUserSeesProfileAndUnreadBadge() {
        // A new account: nothing of it is read yet, and it has no introduction.
        String phone = loginNewPhoneUser();
        // The unread totals are read before the tab opens, so the expected number does not come
        // from the screen under test.
        MessageNetModel.TotalBean unread = DataLayer.get().getApi().getMessage().blockingFirst().getAppContentResponse();
        int total = unread.getMyInfo() + unread.getSysInfo() + unread.getProjectInfo();
        // A zero total would leave the badge hidden and make the checks below meaningless.
        assertTrue(total > 0);
        MainActivity main = openUserTab();

        // For an 11-digit number ending in 1234, substring(7) gives "1234", so the name shown must
        // be "用户1234".
        waitFor(() -> ("用户" + phone.substring(7)).equals(text(tabView(main, R.id.tv_name))), 10000);
        assertEquals(main.getString(R.string.s_login_no_sign), text(tabView(main, R.id.tv_info)));
        waitFor(() -> tabView(main, R.id.tv_comment_count).getVisibility() == View.VISIBLE, 10000);
        assertEquals(String.valueOf(total), text(tabView(main, R.id.tv_comment_count)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_redmark_geren).getVisibility());

        click(tabView(main, R.id.rl_login));
        nextIntent(main, UserInfoActivity.class);
    }
}
