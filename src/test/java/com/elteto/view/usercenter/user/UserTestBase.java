package com.elteto.view.usercenter.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elteto.R;
import com.elteto.common.util.net.ClientAPI;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.UserModel;
import com.elteto.view.main.App;
import com.elteto.view.usercenter.LoggedInTestBase;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Common steps of the login, password, binding and profile tests: a login with its profile, codes, results. */
public abstract class UserTestBase extends LoggedInTestBase {

    /** Logs the token in as the app keeps a login (token in memory and in SP) with its profile. */
    protected static void loginWith(String token) {
        keepLogin(token);
        UserModel model = DataLayer.get().getApi().getUserInfo().blockingFirst();
        model.setAuthorization(token);
        App.getInstance().userModel = model;
    }

    /**
     * Logs in a new account made by an SMS login of a fresh phone (so it has a phone, no password
     * and no mail) and returns the phone.
     */
    protected static String loginNewPhoneUser() {
        ClientAPI api = DataLayer.get().getApi();
        String phone = freshPhone();
        api.postSendPhoneCode(form("phone", phone, "type", 5)).blockingFirst();
        loginWith(api.postVerifyPhoneCode(form("phone", phone, "code", server.lastCode(phone), "type", 6))
                .blockingFirst().appContentResponse);
        return phone;
    }

    /** The profile screen as the user-centre header opens it. */
    protected static UserInfoActivity openProfile() {
        return Robolectric.buildActivity(UserInfoActivity.class, new Intent(App.getInstance(), UserInfoActivity.class)).setup().get();
    }

    /** The login screen as the user-centre tab or ChainforUtils.login opens it. */
    protected static LoginActivity openLogin() {
        return Robolectric.buildActivity(LoginActivity.class, new Intent(App.getInstance(), LoginActivity.class)).setup().get();
    }

    /** The profile the server holds for the app's token (only once per token: GETs are cached 2 s). */
    protected static UserModel.AppContentResponseBean serverProfile() {
        return DataLayer.get().getApi().getUserInfo().blockingFirst().getAppContentResponse();
    }

    /** The profile the server now holds for an account, asked with a token of its own. */
    protected static UserModel.AppContentResponseBean profileOf(String account) {
        UserModel.AppContentResponseBean[] profile = new UserModel.AppContentResponseBean[1];
        as(account, api -> profile[0] = api.getUserInfo().blockingFirst().getAppContentResponse());
        return profile[0];
    }

    /** A phone number no account holds yet. */
    protected static String freshPhone() {
        return "139" + String.format("%08d", new java.util.Random().nextInt(100_000_000));
    }

    /** A phone as the screens show it, its middle four digits hidden. */
    protected static String masked(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Clicks a get-code button and returns the new code the server sent to the phone or mail. */
    protected static String codeAfter(View getCode, String phoneOrMail) {
        String old = server.lastCode(phoneOrMail);
        click(getCode);
        waitFor(() -> server.lastCode(phoneOrMail) != null && !server.lastCode(phoneOrMail).equals(old), 10000);
        return server.lastCode(phoneOrMail);
    }

    /** Types the phone or mail (unless null), gets the code sent to it and submits; the screen closes. */
    protected static void submitWithCode(Activity screen, String typed, String phoneOrMail) {
        if (typed != null) type(screen, R.id.et_phone, typed);
        type(screen, R.id.et_code, codeAfter(screen.findViewById(R.id.bt_get_code), phoneOrMail));
        click(screen.findViewById(R.id.bt_submit));
        waitFor(screen::isFinishing, 10000);
    }

    /** Submits what the server refuses: the loading dialog shows, then closes, and the screen stays open. */
    protected static void refused(Activity screen, int submit) {
        screen.findViewById(submit).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitFor(() -> !loading.isShowing(), 10000);
        assertFalse(screen.isFinishing());
    }

    /** Hands the result a finished screen set back to the screen that started it. */
    protected static void returnResult(Activity child, Activity parent) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }
}
