package com.elteto.view.usercenter.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elteto.AppTestBase;
import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.net.ClientAPI;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.UserModel;
import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.view.main.App;
import com.elteto.view.main.MainActivity;
import com.elteto.view.usercenter.UserCenterFragment;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Common steps of the user-centre tests: a clean start, a login as the app keeps it, clicks. */
public abstract class UserTestBase extends AppTestBase {

    @Before
    public void cleanStart() {
        grantStoragePermission();
        useServerConfig();
    }

    /** Logs the token in as the app keeps a login (token in memory and in SP) with its profile. */
    protected static void loginWith(String token) {
        App app = App.getInstance();
        app.userModel = new UserModel();
        app.userModel.setAuthorization(token);
        SharePreferencesUtils.saveStringValue2SP(app, "chainfor", "authorization", token);
        UserModel model = DataLayer.get().getApi().getUserInfo().blockingFirst();
        model.setAuthorization(token);
        app.userModel = model;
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

    protected static Map<String, Object> form(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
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
        UserModel me = App.getInstance().userModel;
        String token = me.getAuthorization();
        me.setAuthorization(server.tokenOf(account));
        try {
            return serverProfile();
        } finally {
            me.setAuthorization(token);
        }
    }

    /** A phone number no account holds yet. */
    protected static String freshPhone() {
        return "139" + String.format("%08d", new java.util.Random().nextInt(100_000_000));
    }

    /** A view of MainActivity's user-centre tab (other tabs use some of the same ids). */
    protected static View tabView(MainActivity main, int id) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof UserCenterFragment) return f.getView().findViewById(id);
        throw new AssertionError("no user-centre tab");
    }

    protected static String tabText(MainActivity main, int id) {
        return ((TextView) tabView(main, id)).getText().toString();
    }

    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of the last toast: a plain one, or the app's own (server refusals). */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        View msg = toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_toast_msg);
        return msg != null ? ((TextView) msg).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Builds the screen the activity started last, with the Intent it built. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent it = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), it);
        assertEquals(type.getName(), it.getComponent().getClassName());
        return Robolectric.buildActivity(type, it).setup().get();
    }

    /** Waits for the screen a request's answer starts, then builds it. */
    protected static <T extends Activity> T awaitNext(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, 10000);
        return next(from, type);
    }

    /** Clicks a get-code button and returns the new code the server sent to the phone or mail. */
    protected static String codeAfter(View getCode, String phoneOrMail) {
        String old = server.lastCode(phoneOrMail);
        click(getCode);
        waitFor(() -> server.lastCode(phoneOrMail) != null && !server.lastCode(phoneOrMail).equals(old), 10000);
        return server.lastCode(phoneOrMail);
    }

    /** Hands the result a finished screen set back to the screen that started it. */
    protected static void returnResult(Activity child, Activity parent) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }
}
