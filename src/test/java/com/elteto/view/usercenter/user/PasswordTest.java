/*
 * Walks the forgotten-password, change-password and first-password screens, then proves each new
 * password with a direct postLogin call. Recovery starts at ForgetPasswordActivity, which looks
 * the account up and opens UpdatePasswordActivity for a phone or mail code. After the code,
 * UpdatePasswordActivity opens ReSetPasswordRealActivity, whose finish closes the update screen
 * with result 1001. Some tests prepare state straight through the API with server.lastCode before
 * touching the UI, and replace the app's userModel so the screens open logged out.
 */
package com.elteto.view.usercenter.user;

import android.view.View;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.net.ClientAPI;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.UserModel;
import com.elteto.view.main.App;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forgotten password, change the password, set a first password. */
public class PasswordTest extends UserTestBase {

    /**
     * One API client serves both the helper below and the setup calls in the tests.
     */
    private final ClientAPI api = DataLayer.get().getApi();

    private void assertPasswordWorks(String account, String pwd) {
        // A login that returns appContentResponse counts as success, so the password is checked
        // against the server rather than the UI.
        assertNotNull(api.postLogin(form("account", account, "pwd", pwd)).blockingFirst().appContentResponse);
    }

    /** Verifies the code on the update screen, then sets the new password on the next one. */
    private static void verifyAndReset(UpdatePasswordActivity update, String phoneOrMail, String pwd) {
        // The code comes from codeAfter for the phone or mail the screen sends to.
        type(update, R.id.et_code, codeAfter(update.findViewById(R.id.bt_get_code), phoneOrMail));
        click(update.findViewById(R.id.bt_submit));
        ReSetPasswordRealActivity reset = awaitNext(update, ReSetPasswordRealActivity.class);
        type(reset, R.id.et_password1, pwd);
        type(reset, R.id.et_password2, pwd);
        click(reset.findViewById(R.id.bt_register));
        // The reset screen finishes first; returning its result makes the update screen finish
        // with 1001, which the caller passes on.
        waitFor(reset::isFinishing, 10000);
        returnResult(reset, update);
        assertTrue(update.isFinishing());
        assertEquals(1001, shadowOf(update).getResultCode());
    }

    private static ForgetPasswordActivity openForget() {
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.tv_forget_password));
        return next(login, ForgetPasswordActivity.class);
    }

    @Test
    public void forgottenPasswordByPhoneCode() {
        String phone = loginNewPhoneUser();
        // The new UserModel logs out the user created above, so recovery runs without a session.
        App.getInstance().userModel = new UserModel();
        ForgetPasswordActivity forget = openForget();

        // On this screen et_password1 takes the phone, mail or account to recover.
        type(forget, R.id.et_password1, phone);
        click(forget.findViewById(R.id.bt_register));
        UpdatePasswordActivity update = awaitNext(forget, UpdatePasswordActivity.class);
        assertEquals(masked(phone), text(update, R.id.tv_phone));
        // A phone was found, so the mail option row is hidden.
        assertEquals(View.GONE, update.findViewById(R.id.tv_mail_title).getVisibility());
        type(update, R.id.et_code, codeAfter(update.findViewById(R.id.bt_get_code), phone));
        click(update.findViewById(R.id.bt_submit));
        ReSetPasswordRealActivity reset = awaitNext(update, ReSetPasswordRealActivity.class);

        type(reset, R.id.et_password1, "new123");
        // Mismatched passwords are rejected locally with the password-differs toast and the screen
        // stays open.
        type(reset, R.id.et_password2, "new124");
        click(reset.findViewById(R.id.bt_register));
        assertEquals(reset.getString(R.string.s_register_password_dif), toast());
        assertFalse(reset.isFinishing());
        type(reset, R.id.et_password2, "new123");
        click(reset.findViewById(R.id.bt_register));
        waitFor(reset::isFinishing, 10000);
        returnResult(reset, update);
        returnResult(update, forget);
        assertTrue(forget.isFinishing());
        assertPasswordWorks(phone, "new123");
        // Recovery does not log in: no token exists afterwards.
        assertNull(App.getInstance().userModel.getAuthorization());
    }

    @Test
    public void forgottenPasswordByMailCode() {
        String phone = loginNewPhoneUser();
        String mail = "m" + System.nanoTime() + "@example.com";
        // Binds the mail to the logged-in phone user through the API; both calls use type 2, and
        // server.lastCode reads the code just sent.
        api.postSendMailCode(form("mail", mail, "type", 2)).blockingFirst();
        api.postVerifyMailCode(form("mail", mail, "code", server.lastCode(mail), "type", 2)).blockingFirst();
        App.getInstance().userModel = new UserModel();
        ForgetPasswordActivity forget = openForget();

        type(forget, R.id.et_password1, mail);
        click(forget.findViewById(R.id.bt_register));
        UpdatePasswordActivity update = awaitNext(forget, UpdatePasswordActivity.class);
        // Clicking the mail title switches the screen to the mail, which tv_phone then shows
        // through getMailFormat.
        click(update.findViewById(R.id.tv_mail_title));
        assertEquals(ChainforUtils.getMailFormat(mail), text(update, R.id.tv_phone));
        verifyAndReset(update, mail, "mail123");

        // The phone login proves the reset, since the mail belongs to the same account.
        assertPasswordWorks(phone, "mail123");
    }

    @Test
    public void accountWithoutPhoneOrMailCannotRecover() {
        String account = "b" + System.nanoTime() % 100_000_000;
        api.postRegister(form("account", account, "pwd", "abc123", "repwd", "abc123")).blockingFirst();
        ForgetPasswordActivity forget = openForget();
        // An account that does not exist, made by appending x, is refused.
        type(forget, R.id.et_password1, account + "x");
        refused(forget, R.id.bt_register);

        type(forget, R.id.et_password1, account);
        click(forget.findViewById(R.id.bt_register));

        // A known account with neither phone nor mail shows ll_no_phone, and no next screen is
        // started.
        waitFor(() -> forget.findViewById(R.id.ll_no_phone).getVisibility() == View.VISIBLE, 10000);
        assertNull(shadowOf(forget).getNextStartedActivity());
    }

    @Test
    public void changePasswordFromTheProfileWithAPhoneCode() {
        String phone = loginNewPhoneUser();
        api.postSendPhoneCode(form("phone", phone, "type", 4)).blockingFirst();
        // Sets an initial password through the API: the code is sent with type 4 and verified with
        // type 5 together with pwd and repwd.
        api.postVerifyPhoneCode(form("phone", phone, "code", server.lastCode(phone), "type", 5, "pwd", "old123", "repwd", "old123")).blockingFirst();
        // A new login, since the profile GET of the old token is still cached.
        loginWith(api.postLogin(form("account", phone, "pwd", "old123")).blockingFirst().appContentResponse);
        // The login just above gives a new token, so the profile is loaded fresh and shows the
        // password as set.
        UserInfoActivity info = openProfile();
        // With a password set the row shows six asterisks.
        assertEquals("******", text(info, R.id.tv_set_password));

        click(info.findViewById(R.id.tv_set_password2));
        UpdatePasswordActivity update = next(info, UpdatePasswordActivity.class);
        // Submit stays unclickable until a code is typed.
        assertFalse(update.findViewById(R.id.bt_submit).isClickable());
        verifyAndReset(update, phone, "chg123");
        returnResult(update, info);

        assertPasswordWorks(phone, "chg123");
    }

    @Test
    public void setAFirstPasswordWithAnSmsCode() {
        String phone = loginNewPhoneUser();
        UserInfoActivity info = openProfile();
        // A new phone user has no password yet, so the row shows s_no_set.
        assertEquals(info.getString(R.string.s_no_set), text(info, R.id.tv_set_password));

        click(info.findViewById(R.id.tv_set_password2));
        SetPasswordActivity set = next(info, SetPasswordActivity.class);
        // This screen shows the phone unmasked.
        assertEquals(phone, text(set, R.id.tv_phone));
        type(set, R.id.et_code, "000000");
        type(set, R.id.et_password1, "first1");
        type(set, R.id.et_password2, "first1");
        // A code typed before any was requested is refused even with matching passwords.
        refused(set, R.id.bt_submit);
        type(set, R.id.et_code, codeAfter(set.findViewById(R.id.bt_get_code), phone));
        type(set, R.id.et_password1, "first1");
        type(set, R.id.et_password2, "first2");
        click(set.findViewById(R.id.bt_submit));
        // The issued code is right, but the passwords differ, so the password-differs toast
        // appears before anything is sent.
        assertEquals(set.getString(R.string.s_register_password_dif), toast());
        type(set, R.id.et_password2, "first1");
        click(set.findViewById(R.id.bt_submit));
        waitFor(set::isFinishing, 10000);
        returnResult(set, info);

        assertEquals("******", text(info, R.id.tv_set_password));
        assertPasswordWorks(phone, "first1");
    }
}
