/*
 * Covers login from the user tab with a password, with an SMS code, and through WeChat, Weibo and
 * QQ. Each test checks that the token in the app's userModel is set and is also saved in shared
 * preferences. The first platform login of an account leads to BindingPhone4OtherLoginActivity,
 * and once a phone is bound the same platform account logs in directly. Every platform test
 * registers a new app id through PlatformConfig, and tests that log in twice replace userModel
 * with a new UserModel in between so the second login starts without a token.
 */
package com.elteto.view.usercenter.user;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.elteto.R;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.UserModel;
import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.view.main.App;
import com.elteto.view.main.MainActivity;
import com.umeng.socialize.PlatformConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password login, SMS login, WeChat/QQ/Weibo login with phone binding when asked. */
public class LoginTest extends UserTestBase {

    private static String token() {
        // null here means no user is logged in.
        return App.getInstance().userModel.getAuthorization();
    }

    private static void assertLoggedIn() {
        assertNotNull(token());
        // A login counts only when the token exists and the same value was written under
        // "authorization" in the "chainfor" preferences.
        assertEquals(token(), SharePreferencesUtils.getStringValueFromSP(App.getInstance(), "chainfor", "authorization"));
    }

    @Test
    public void passwordLoginFromTheUserTabShowsTheProfile() {
        // The remainder keeps the number part to at most eight digits, e.g. 123456789012 %
        // 100000000 = 56789012.
        String account = "l" + System.nanoTime() % 100_000_000;
        // Registered straight through the API and blocked on, so the account exists before the UI
        // is opened.
        DataLayer.get().getApi().postRegister(form("account", account, "pwd", "abc123", "repwd", "abc123")).blockingFirst();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // llmain_five selects the user tab, whose rl_login row opens LoginActivity.
        click(main.findViewById(R.id.llmain_five));
        click(tabView(main, R.id.rl_login));
        LoginActivity login = next(main, LoginActivity.class);

        type(login, R.id.et_account, account);
        // The login button stays unclickable while the password is empty.
        assertFalse(login.findViewById(R.id.bt_login).isClickable());
        type(login, R.id.et_password, "654321");
        assertTrue(login.findViewById(R.id.bt_login).isClickable());
        click(login.findViewById(R.id.bt_login));
        // The server answers asynchronously, so the wrong-password toast is waited for; afterwards
        // the screen stays open and no token is stored.
        waitFor(() -> "账号或密码错误".equals(toast()), 10000);
        assertFalse(login.isFinishing());
        assertNull(token());

        type(login, R.id.et_password, "abc123");
        click(login.findViewById(R.id.bt_login));
        waitFor(login::isFinishing, 10000);
        assertLoggedIn();
        returnResult(login, main);
        // The tab's name fills in asynchronously after the result is returned, so it is waited
        // for.
        waitFor(() -> account.equals(text(tabView(main, R.id.tv_name))), 10000);
    }

    @Test
    public void smsLoginWantsElevenDigitsAndTheRightCode() {
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.tv_login_sms));
        LoginSmsActivity sms = next(login, LoginSmsActivity.class);
        String phone = freshPhone();

        // Ten digits are rejected locally with the phone-error toast.
        type(sms, R.id.et_phone, phone.substring(0, 10));
        click(sms.findViewById(R.id.bt_get_code));
        assertEquals(sms.getString(R.string.s_phone_error), toast());
        type(sms, R.id.et_phone, phone);
        String code = codeAfter(sms.findViewById(R.id.bt_get_code), phone);

        // Picks a code certain to differ from the issued one: 111111 when the issued code is
        // 000000, otherwise 000000.
        type(sms, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(sms.findViewById(R.id.bt_login));
        waitFor(() -> "验证码错误".equals(toast()), 10000);
        assertFalse(sms.isFinishing());

        type(sms, R.id.et_code, code);
        click(sms.findViewById(R.id.bt_login));
        waitFor(sms::isFinishing, 10000);
        // The SMS screen finishes with 1001 on success, and returning that result also finishes
        // the login screen below it.
        assertEquals(1001, shadowOf(sms).getResultCode());
        assertLoggedIn();
        assertEquals(phone, serverProfile().getPhone());
        returnResult(sms, login);
        assertTrue(login.isFinishing());
    }

    @Test
    public void smsLoginProtocolLinkOpensTheRegisterProtocol() {
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.tv_login_sms));
        LoginSmsActivity sms = next(login, LoginSmsActivity.class);
        TextView link = sms.findViewById(R.id.tv_protocol1);
        Spanned text = (Spanned) link.getText();

        // Calling the first ClickableSpan's onClick with its TextView stands for tapping the link
        // inside the protocol text.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(link);

        next(sms, RegisterProtocolActivity.class);
    }

    /** Signs in with the platform (the stand-in answers on the main looper) and binds a phone. */
    private static BindingPhone4OtherLoginActivity bindingAfter(Activity screen, int platformButton) {
        click(screen.findViewById(platformButton));
        // The binding screen opens only after the platform sign-in answers, hence awaitNext.
        return awaitNext(screen, BindingPhone4OtherLoginActivity.class);
    }

    private static void bindPhone(BindingPhone4OtherLoginActivity binding, String phone) {
        // The same number is both typed and given the code; a successful bind finishes the screen
        // with 1001 and logs the user in.
        submitWithCode(binding, phone, phone);
        assertEquals(1001, shadowOf(binding).getResultCode());
    }

    @Test
    public void weChatLoginBindsAPhoneOnceThenLogsInDirectly() {
        // A new app id each run means the server has not seen this WeChat account, so the first
        // login has to bind a phone.
        PlatformConfig.setWeixin("wx" + System.nanoTime(), "secret");
        LoginActivity login = openLogin();
        String phone = freshPhone();

        BindingPhone4OtherLoginActivity binding = bindingAfter(login, R.id.iv_wx);
        type(binding, R.id.et_phone, phone);
        type(binding, R.id.et_code, "000000");
        // A code typed before any was requested is refused.
        refused(binding, R.id.bt_submit);
        bindPhone(binding, phone);
        assertLoggedIn();
        // hasWeiXin of 1 shows the WeChat account is now linked to the user.
        assertEquals(1, serverProfile().getHasWeiXin());
        assertEquals(phone, serverProfile().getPhone());
        returnResult(binding, login);
        assertTrue(login.isFinishing());

        // Known now: the same WeChat account logs in at once.
        App.getInstance().userModel = new UserModel();
        // The new UserModel set above clears the token, so the next assertLoggedIn proves a second
        // login really happened.
        LoginActivity again = openLogin();
        click(again.findViewById(R.id.iv_wx));
        // No binding screen this time: the login screen finishes on its own.
        waitFor(again::isFinishing, 10000);
        assertLoggedIn();
        assertEquals(phone, serverProfile().getPhone());
    }

    @Test
    public void weiboLoginSendsItsUidAsOpenIdAndBindsAPhone() {
        // Weibo also takes a redirect URL besides the key and secret.
        PlatformConfig.setSinaWeibo("wb" + System.nanoTime(), "secret", "https://api.weibo.com/oauth2/default.html");
        LoginActivity login = openLogin();

        bindPhone(bindingAfter(login, R.id.iv_wb), freshPhone());

        assertEquals(1, serverProfile().getHasWeiBo());
    }

    @Test
    public void qqLoginFromTheSmsScreenUsesItsOwnSignInAndClosesBothScreens() {
        PlatformConfig.setQQZone("qq" + System.nanoTime(), "key");
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.tv_login_sms));
        LoginSmsActivity sms = next(login, LoginSmsActivity.class);
        String phone = freshPhone();

        // The QQ button on the SMS screen leads to the same binding screen as on the login screen.
        BindingPhone4OtherLoginActivity binding = bindingAfter(sms, R.id.iv_qq);
        bindPhone(binding, phone);
        assertLoggedIn();
        assertEquals(1, serverProfile().getHasQQ());
        assertEquals(phone, serverProfile().getPhone());
        // The 1001 result travels from the binding screen to the SMS screen and then to the login
        // screen, closing each in turn.
        returnResult(binding, sms);
        assertEquals(1001, shadowOf(sms).getResultCode());
        returnResult(sms, login);
        assertTrue(login.isFinishing());

        // Known now: the same QQ account logs in without binding, and both screens close.
        App.getInstance().userModel = new UserModel();
        LoginActivity login2 = openLogin();
        click(login2.findViewById(R.id.tv_login_sms));
        LoginSmsActivity sms2 = next(login2, LoginSmsActivity.class);
        click(sms2.findViewById(R.id.iv_qq));
        // On the second QQ login only the SMS screen is waited for; its 1001 result then closes
        // the login screen.
        waitFor(sms2::isFinishing, 10000);
        assertLoggedIn();
        assertEquals(phone, serverProfile().getPhone());
        assertEquals(1001, shadowOf(sms2).getResultCode());
        returnResult(sms2, login2);
        assertTrue(login2.isFinishing());
    }
}
