package com.elteto.common.util.net;

import android.content.Intent;

import com.elteto.AppTestBase;
import com.elteto.model.AppContentResponseModel;
import com.elteto.model.ConfigureNetModel;
import com.elteto.model.UserModel;
import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.view.main.App;
import com.elteto.view.usercenter.user.LoginActivity;

import org.junit.Before;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The app's HTTP stack (NetUtils as DataLayer hands it out) against the stub server. */
public class DataLayerTest extends AppTestBase {

    private final ClientAPI api = DataLayer.get().getApi();

    @Before
    public void guest() {
        // Another screen's cache-first pass may have left the app answering from its cache only.
    }

    @Test
    public void status1000GivesTheParsedModel() {
        ConfigureNetModel model = api.getConfigure().blockingFirst();

        assertEquals(1000, model.status);
        assertEquals(server.websocketUrl(), model.getAppContentResponse().getWebsocketURL());
    }

    @Test
    public void status1001ClearsTheLoginAndOpensLoginActivity() {
        App app = App.getInstance();
        app.userModel.setAuthorization("stale-token");
        SharePreferencesUtils.saveStringValue2SP(app, "chainfor", "authorization", "stale-token");

        assertEquals(1001, failure(api.getUserInfo()).getErrCode());

        assertNull(app.userModel.getAuthorization());
        assertEquals("", SharePreferencesUtils.getStringValueFromSP(app, "chainfor", "authorization"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void otherStatusFailsWithTheServersMessage() {
        Map<String, Object> form = new HashMap<>();
        form.put("account", "zhangwei");
        form.put("pwd", "wrong-password");

        NetResultException e = failure(api.postLogin(form));

        assertEquals(1002020, e.getErrCode());
        assertEquals("账号或密码错误", e.getMessage());
    }

    @Test
    public void authorizationHeaderIsSentOnceLoggedIn() {
        Map<String, Object> form = new HashMap<>();
        form.put("account", "lina");
        form.put("pwd", "123456");
        AppContentResponseModel login = api.postLogin(form).blockingFirst();
        App.getInstance().userModel.setAuthorization(login.appContentResponse);

        UserModel me = api.getUserInfo().blockingFirst();

        assertEquals("lina", me.getAppContentResponse().getAccount());
        assertEquals(login.appContentResponse, server.lastRequest("/user/base/userInfo").getHeader("authorization"));
    }

    /** The refusal a call ends with (the status interceptor wraps it in an IOException). */
    private static NetResultException failure(Observable<?> call) {
        try {
            call.blockingFirst();
        } catch (RuntimeException e) {
            for (Throwable t = e; t != null; t = t.getCause())
                if (t instanceof NetResultException) return (NetResultException) t;
            throw e;
        }
        fail("the call passed");
        return null;
    }
}
