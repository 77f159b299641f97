/*
 * Calls the app's ClientAPI against the stub server and checks how each response status is mapped.
 * Status 1000 yields the parsed model, and 1001 clears the stored login and starts LoginActivity.
 * Any other status fails with NetResultException carrying the server's code and message. Once a
 * token is set, later requests carry it in the authorization header.
 */
package com.elteto.common.util.net;

import android.content.Intent;

import com.elteto.AppTestBase;
import com.elteto.model.AppContentResponseModel;
import com.elteto.model.ConfigureNetModel;
import com.elteto.model.UserModel;
import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.view.main.App;
import com.elteto.view.usercenter.user.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The app's HTTP stack (NetUtils as DataLayer hands it out) against the stub server. */
public class DataLayerTest extends AppTestBase {

    /**
     * JUnit creates a new instance for each test method, so this is fetched again for every test.
     */
    private final ClientAPI api = DataLayer.get().getApi();

    @Test
    public void status1000GivesTheParsedModel() {
        ConfigureNetModel model = api.getConfigure().blockingFirst();

        assertEquals(1000, model.status);
        // The config's websocket URL is the stub server's own, which shows the body was parsed
        // rather than taken from a default.
        assertEquals(server.websocketUrl(), model.getAppContentResponse().getWebsocketURL());
    }

    @Test
    public void status1001ClearsTheLoginAndOpensLoginActivity() {
        // A token the server does not accept, so the user-info call gets status 1001.
        keepLogin("stale-token");
        App app = App.getInstance();

        assertEquals(1001, failure(api.getUserInfo()).getErrCode());

        assertNull(app.userModel.getAuthorization());
        // The stored authorization is left as an empty string rather than removed.
        assertEquals("", SharePreferencesUtils.getStringValueFromSP(app, "chainfor", "authorization"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void otherStatusFailsWithTheServersMessage() {
        NetResultException e = failure(api.postLogin(form("account", "zhangwei", "pwd", "wrong-password")));

        assertEquals(1002020, e.getErrCode());
        assertEquals("账号或密码错误", e.getMessage());
    }

    @Test
    public void authorizationHeaderIsSentOnceLoggedIn() {
        AppContentResponseModel login = api.postLogin(form("account", "lina", "pwd", "123456")).blockingFirst();
        // Setting the token from the login response is what makes the next request send the
        // header.
        App.getInstance().userModel.setAuthorization(login.appContentResponse);

        UserModel me = api.getUserInfo().blockingFirst();

        assertEquals("lina", me.getAppContentResponse().getAccount());
        // RecordedRequest header lookup ignores case, so the lowercase name matches however the
        // client spells it.
        assertEquals(login.appContentResponse, server.lastRequest("/user/base/userInfo").getHeader("authorization"));
    }
}
