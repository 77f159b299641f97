/*
 * Drives the profile screen through Robolectric to bind, change and unbind a mail address or phone
 * number, and checks both the profile row text and the profile the server returns. Each test logs
 * in a new user, opens UserInfoActivity, clicks a row and picks up the started screen with next or
 * awaitNext. It then submits through submitWithCode and hands the result back with returnResult
 * before reading the profile. When a second screen is chained (verify then change, or change then
 * unbind), results are returned in reverse order of opening, so the inner screen reports first and
 * the profile is read last.
 */
package com.elteto.view.usercenter.user;

import android.app.Dialog;
import android.support.v7.widget.Toolbar;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.view.main.App;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Bind or change the mail, bind a phone, change the phone, unbind it. */
public class BindingTest extends UserTestBase {

    @Test
    public void bindThenChangeTheMail() {
        String phone = loginNewPhoneUser();
        UserInfoActivity info = openProfile();
        // A freshly created phone user has no mail yet, so the mail row shows the not-bound text.
        assertEquals(info.getString(R.string.s_no_bind), text(info, R.id.tv_set_mail));

        click(info.findViewById(R.id.tv_set_mail2));
        BindingEmailActivity bind = next(info, BindingEmailActivity.class);
        // The same mail row opens BindingEmailActivity both times; this title is the first-bind
        // mode, while the change mode checked later shows s_binding_email_title once a mail is
        // bound.
        assertEquals(info.getString(R.string.s_binding_mail_title1), text(bind, R.id.tv_title));
        // nanoTime gives each run a new address, so the server has never seen it bound to another
        // account.
        String mail = "a" + System.nanoTime() + "@example.com";
        type(bind, R.id.et_phone, mail);
        // The fixed code 000000 is typed before any code was requested, and the submit is expected
        // to be refused; the issued code only comes through submitWithCode.
        type(bind, R.id.et_code, "000000");
        refused(bind, R.id.bt_submit);
        submitWithCode(bind, mail, mail);
        returnResult(bind, info);
        // The row shows the address passed through getMailFormat, while the server profile keeps
        // the full address.
        assertEquals(ChainforUtils.getMailFormat(mail), text(info, R.id.tv_set_mail));
        assertEquals(mail, profileOf(phone).getMail());

        click(info.findViewById(R.id.tv_set_mail2));
        BindingEmailActivity change = next(info, BindingEmailActivity.class);
        assertEquals(info.getString(R.string.s_binding_email_title), text(change, R.id.tv_title));
        String mail2 = "b" + System.nanoTime() + "@example.com";
        // Binding a second address replaces the first on the same account.
        submitWithCode(change, mail2, mail2);
        returnResult(change, info);
        assertEquals(mail2, profileOf(phone).getMail());
    }

    @Test
    public void accountWithoutPhoneOrMailBindsAPhoneFromThePasswordRow() {
        String account = freshUser();
        // The token already held in the app's userModel is reused for the login that opens the
        // profile.
        loginWith(App.getInstance().userModel.getAuthorization());
        UserInfoActivity info = openProfile();
        assertEquals(info.getString(R.string.s_no_bind), text(info, R.id.tv_set_phone));
        click(info.findViewById(R.id.tv_set_phone2));
        // With no phone bound, the phone row only starts BindingPhoneActivity; the binding itself
        // is driven from the password row below.
        nextIntent(info, BindingPhoneActivity.class);

        click(info.findViewById(R.id.tv_set_password2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Without a phone, tapping the password row asks in a dialog to bind one first; its sure
        // button starts the binding screen.
        assertEquals(info.getString(R.string.s_update_password_title1), text(dialog.findViewById(R.id.tv_content)));
        click(dialog.findViewById(R.id.tv_sure));
        BindingPhoneActivity bind = next(info, BindingPhoneActivity.class);
        String phone = freshPhone();
        type(bind, R.id.et_phone, phone);
        type(bind, R.id.et_code, "000000");
        refused(bind, R.id.bt_submit);
        // Ten digits fail the local length check, so asking for a code shows the phone-error toast
        // instead of calling the server.
        type(bind, R.id.et_phone, phone.substring(0, 10));
        click(bind.findViewById(R.id.bt_get_code));
        assertEquals(bind.getString(R.string.s_phone_error), toast());
        submitWithCode(bind, phone, phone);
        returnResult(bind, info);

        // The row shows the number masked, while the server profile holds it in full.
        assertEquals(masked(phone), text(info, R.id.tv_set_phone));
        assertEquals(phone, profileOf(account).getPhone());
    }

    @Test
    public void changeTheBoundPhoneAfterVerifyingTheOldOne() {
        String old = loginNewPhoneUser();
        UserInfoActivity info = openProfile();
        click(info.findViewById(R.id.tv_set_phone2));
        ChangePhoneActivity change = next(info, ChangePhoneActivity.class);
        // The change screen shows the current number masked and sends its code to that number, not
        // to a new one.
        assertEquals(masked(old), text(change, R.id.et_phone));
        type(change, R.id.et_code, "000000");
        refused(change, R.id.bt_submit);

        // The code issued for the old number proves ownership; awaitNext is used because the next
        // screen opens only after the verify call answers.
        type(change, R.id.et_code, codeAfter(change.findViewById(R.id.bt_get_code), old));
        click(change.findViewById(R.id.bt_submit));
        ChangePhoneRealActivity real = awaitNext(change, ChangePhoneRealActivity.class);
        String phone = freshPhone();
        type(real, R.id.et_phone, phone);
        type(real, R.id.et_code, "000000");
        refused(real, R.id.bt_submit);
        submitWithCode(real, phone, phone);
        returnResult(real, change);
        // Returning the real-change result makes the verify screen finish, and its own result is
        // then passed to the profile.
        assertTrue(change.isFinishing());
        returnResult(change, info);

        assertEquals(masked(phone), text(info, R.id.tv_set_phone));
        assertEquals(phone, profileOf(old).getPhone());
    }

    @Test
    public void unbindThePhoneFromTheChangeScreen() {
        String phone = loginNewPhoneUser();
        UserInfoActivity info = openProfile();
        click(info.findViewById(R.id.tv_set_phone2));
        ChangePhoneActivity change = next(info, ChangePhoneActivity.class);
        ((Toolbar) change.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_close, 0);
        // The toolbar's action_close item, triggered just above through the menu rather than a
        // click, opens the unbind screen from the change screen.
        UnBindingPhoneActivity unbind = next(change, UnBindingPhoneActivity.class);
        assertEquals(masked(phone), text(unbind, R.id.et_phone));
        type(unbind, R.id.et_code, "000000");
        refused(unbind, R.id.bt_submit);

        // null is passed because unbinding types no new number; the code still belongs to the
        // bound phone.
        submitWithCode(unbind, null, phone);
        returnResult(unbind, change);
        assertTrue(change.isFinishing());
        returnResult(change, info);

        assertEquals(info.getString(R.string.s_no_bind), text(info, R.id.tv_set_phone));
        // After unbinding the server reports hasPhone as 0, matching the not-bound row text.
        assertEquals(0, profileOf(phone).getHasPhone());
    }
}
