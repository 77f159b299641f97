/*
 * Opens RegisterActivity from the login screen's toolbar and checks the local password checks, a
 * successful registration that logs the new account in, and the refusal of a taken account.
 * openRegister triggers the toolbar's action_close item through the menu and returns the screen it
 * starts.
 */
package com.elteto.view.usercenter.user;

import android.support.v7.widget.Toolbar;

import com.elteto.R;
import com.elteto.common.util.net.DataLayer;
import com.elteto.view.main.App;
import com.elteto.view.usercenter.aboutus.ProtocolActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register from the login screen's toolbar; the protocol link. */
public class RegisterTest extends UserTestBase {

    private static RegisterActivity openRegister(LoginActivity login) {
        Toolbar toolbar = login.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_close, 0);
        return next(login, RegisterActivity.class);
    }

    @Test
    public void registerChecksThePasswordsThenLogsTheNewAccountIn() {
        LoginActivity login = openLogin();
        RegisterActivity reg = openRegister(login);
        // The remainder keeps the number part to at most eight digits, so the account changes each
        // run.
        String account = "r" + System.nanoTime() % 100_000_000;

        type(reg, R.id.et_account, account);
        type(reg, R.id.et_password1, "abc123");
        // Register stays unclickable until the second password is typed.
        assertFalse(reg.findViewById(R.id.bt_register).isClickable());
        type(reg, R.id.et_password2, "abc124");
        click(reg.findViewById(R.id.bt_register));
        // Different passwords are rejected with the password-differs toast.
        assertEquals(reg.getString(R.string.s_register_password_dif), toast());

        type(reg, R.id.et_password1, "abc12");
        type(reg, R.id.et_password2, "abc12");
        // Five characters are below the password's six-character minimum, so the length toast
        // shows and the screen stays open.
        click(reg.findViewById(R.id.bt_register));
        assertEquals("账号长度5-10位，密码长度6-16位", toast());
        assertFalse(reg.isFinishing());

        type(reg, R.id.et_password1, "abc123");
        type(reg, R.id.et_password2, "abc123");
        click(reg.findViewById(R.id.bt_register));
        waitFor(reg::isFinishing, 10000);
        // Success finishes with REGISTER_SUCCESS, the user is logged in, and the server profile
        // carries the new account.
        assertEquals(RegisterActivity.REGISTER_SUCCESS, shadowOf(reg).getResultCode());
        assertNotNull(App.getInstance().userModel.getAuthorization());
        assertEquals(account, serverProfile().getAccount());
        // The new password also works through a direct API login.
        assertNotNull(DataLayer.get().getApi().postLogin(form("account", account, "pwd", "abc123")).blockingFirst().appContentResponse);
        // Returning the result finishes the login screen as well.
        returnResult(reg, login);
        assertTrue(login.isFinishing());

        // The account is taken now.
        RegisterActivity again = openRegister(openLogin());
        type(again, R.id.et_account, account);
        type(again, R.id.et_password1, "abc123");
        type(again, R.id.et_password2, "abc123");
        // Registering the same account a second time is refused.
        refused(again, R.id.bt_register);
    }

    @Test
    public void protocolLinkOpensTheProtocol() {
        RegisterActivity reg = openRegister(openLogin());

        click(reg.findViewById(R.id.tv_protocol));

        next(reg, ProtocolActivity.class);
    }
}
