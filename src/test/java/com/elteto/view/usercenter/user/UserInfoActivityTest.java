/*
 * Drives the profile screen against the test server to check that the QQ and WeChat switches bind
 * and unbind a third-party account, that a WeChat bind the server refuses turns the switch back
 * off without sending an unbind, and that logout asks first and then ends the session. Each test
 * logs in a new phone account, opens UserInfoActivity, clicks its views and polls with waitFor for
 * up to 10 s while the app's calls finish. Results are checked both in the app's in-memory profile
 * (me) and in the profile the server holds for the account (profileOf).
 */
package com.elteto.view.usercenter.user;

import android.app.Dialog;
import android.widget.Switch;

import com.elteto.R;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.UserModel;
import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.view.main.App;
import com.umeng.socialize.PlatformConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** Bind/unbind WeChat, QQ, Weibo from the profile; log out. */
public class UserInfoActivityTest extends UserTestBase {

    /**
     * The profile as the app keeps it in memory, which the screen updates after a bind or unbind.
     */
    private static UserModel.AppContentResponseBean me() {
        return App.getInstance().userModel.getAppContentResponse();
    }

    @Test
    public void qqSwitchBindsAndUnbindsTheAccount() {
        PlatformConfig.setQQZone("qq" + System.nanoTime(), "key");
        String phone = loginNewPhoneUser();
        UserInfoActivity info = openProfile();
        Switch qq = info.findViewById(R.id.switch_qq);
        // A new phone account has no QQ bound, so the switch starts off.
        assertFalse(qq.isChecked());

        click(qq);
        // The app's state is awaited first, then the server's profile for the same phone is
        // checked.
        waitFor(() -> me().getHasQQ() == 1, 10000);
        assertEquals(1, profileOf(phone).getHasQQ());

        click(qq);
        waitFor(() -> me().getHasQQ() == 0, 10000);
        assertEquals(0, profileOf(phone).getHasQQ());
    }

    @Test
    public void refusedBindTurnsTheSwitchOffWithoutAnUnbind() {
        PlatformConfig.setWeixin("wx" + System.nanoTime(), "secret");
        loginNewPhoneUser();
        click(openProfile().findViewById(R.id.switch_wx));
        waitFor(() -> me().getHasWeiXin() == 1, 10000);
        // Both logins run under the same WeChat app id set above, so this second user tries to
        // bind the account the first user already holds.
        String other = loginNewPhoneUser();
        UserInfoActivity info = openProfile();
        Switch wx = info.findViewById(R.id.switch_wx);
        // The last unbind request before the click; the assertSame below proves the switch turned
        // off without sending a new one.
        RecordedRequest unbindBefore = server.lastRequest("/user/base/unbind/third_party_info");

        click(wx);
        waitFor(() -> "该第三方账号已绑定其他用户".equals(toast()), 10000);
        waitFor(() -> !wx.isChecked(), 10000);
        // Leaves any late unbind request time to reach the server before the check.
        idleFor(300);

        assertSame(unbindBefore, server.lastRequest("/user/base/unbind/third_party_info"));
        assertEquals(0, profileOf(other).getHasWeiXin());
    }

    @Test
    public void logoutAsksFirstThenEndsTheSessionOnTheServerAndLocally() {
        loginNewPhoneUser();
        String token = App.getInstance().userModel.getAuthorization();
        UserInfoActivity info = openProfile();

        click(info.findViewById(R.id.bt_exit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录吗？", text(dialog.findViewById(R.id.tv_content)));
        click(dialog.findViewById(R.id.tv_cancel));
        assertFalse(dialog.isShowing());
        // Cancelling keeps the session: the token in memory is unchanged.
        assertEquals(token, App.getInstance().userModel.getAuthorization());

        click(info.findViewById(R.id.bt_exit));
        click(dialog.findViewById(R.id.tv_sure));
        waitFor(info::isFinishing, 10000);
        assertNull(App.getInstance().userModel.getAuthorization());
        assertEquals("", SharePreferencesUtils.getStringValueFromSP(info, "chainfor", "authorization"));
        // The logout request must carry the token the session had before it was cleared.
        assertEquals(token, server.lastRequest("/user/base/logout").getHeader("authorization"));

        // The server no longer knows the token.
        App.getInstance().userModel.setAuthorization(token);
        // The old token is put back and an authenticated call made; the test expects error code
        // 1001 from the server.
        assertEquals(1001, failure(DataLayer.get().getApi().getMessage()).getErrCode());
    }
}
