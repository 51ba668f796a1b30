/*
 * Checks GsonRequest's wire format and reply handling without a server. reply() builds a body by
 * encrypting JSON with SubmitHelper and Base64-encoding it, which is what parseNetworkResponse
 * undoes. The request body is decoded by the reverse steps to read what was sent. The tests run on
 * InitApplication, whose Init state, the application and token, AccountManager and the request
 * read. The last test drives Volley's BasicNetwork with a stack that always times out, to count
 * the tries the request's retry policy allows.
 */
package com.dramerel.android.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.Base64;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpResponse;
import com.dramerel.android.activity.user.AccountManager;
import com.dramerel.android.base.BaseApplication;
import com.dramerel.android.common.CommonPreference;
import com.dramerel.android.common.SubmitHelper;
import com.dramerel.android.model.Login;
import com.dramerel.android.model.User;
import com.dramerel.android.utils.NetEncodeUtil;
import com.telverix.init.Init;
import com.telverix.init.InitApplication;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.storage.preference.KeyValueStorage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** The wire form of a request and the handling of its encrypted reply. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InitApplication.class)
public class GsonRequestTest {

    private static GsonRequest<Object> login() {
        // A login request for account bob with password secret; the tests call its parse and
        // network methods directly, not through a queue.
        return new GsonRequest<Object>(Login.Input.buildInput("secret", "bob"), null, null);
    }

    private static NetworkResponse reply(String json) {
        byte[] cipher = SubmitHelper.encryptMode(json.getBytes(StandardCharsets.UTF_8));
        // Encrypted JSON, then Base64, as the raw reply bytes.
        return new NetworkResponse(Base64.encode(cipher, Base64.DEFAULT));
    }

    @Test
    public void requestIsOneEncryptedFormFieldOfTheInputKeys() throws Exception {
        GsonRequest<Object> request = login();
        assertEquals(Request.Method.POST, request.getMethod());
        assertEquals(BaseApplication.domainStr + "User/login", request.getUrl());

        // The body is one form field, i, whose URL-decoded value is the Base64 of the encrypted
        // JSON input.
        String[] form = new String(request.getBody(), StandardCharsets.UTF_8).split("&");
        assertEquals(1, form.length);
        assertTrue(form[0], form[0].startsWith("i="));
        String data = URLDecoder.decode(form[0].substring(2), "UTF-8");
        JSONObject sent = new JSONObject(new String(
                SubmitHelper.decryptMode(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8));
        // Only the two input keys are sent: a is the account and p the password, so buildInput's
        // first argument ends up under p.
        assertEquals(2, sent.length());
        assertEquals("bob", sent.getString("a"));
        assertEquals("secret", sent.getString("p"));
        // Encoding a freshly built identical input with NetEncodeUtil gives the same value, so the
        // encoding is deterministic and matches NetEncodeUtil's.
        BaseInput<Object> same = Login.Input.buildInput("secret", "bob");
        assertEquals(data, NetEncodeUtil.getRequestParam(same));
    }

    @Test
    public void goodReplyIsParsedIntoTheInputsModel() {
        // s is read as the error code, and r is the user: i is the id, a the name, token the
        // token.
        Response<Object> response = login().parseNetworkResponse(
                reply("{\"s\":1000,\"r\":{\"i\":42,\"a\":\"bob\",\"v\":1,\"token\":\"tk\"}}"));
        assertTrue(response.isSuccess());
        Login login = (Login) response.result;
        assertEquals(1000, login.getErrorCode());
        assertEquals(42, login.user.id);
        assertEquals("tk", login.user.token);

        // a null is "" in a text field and the default in a number field; "null" inside a text stays
        login = (Login) login().parseNetworkResponse(
                reply("{\"s\":1000,\"r\":{\"i\":null,\"a\":\"annulled\",\"token\":null}}")).result;
        assertEquals(0, login.user.id);
        assertEquals("annulled", login.user.username);
        assertEquals("", login.user.token);
    }

    @Test
    public void status2000LogsTheUserOutAndIsStillDelivered() {
        AccountManager accounts = AccountManager.getInstance(Init.getApplication());
        User user = new User();
        user.id = 7;
        user.isAuth = 1;
        // Both a stored user and a token are set, and the login is asserted, so the logout below
        // can only come from the 2000 reply.
        accounts.addUser(user);
        new KeyValueStorage(Init.getApplication()).setString(CommonPreference.APP_TOKEN, "tk");
        assertTrue(accounts.isLogin());

        // Status 2000 still yields a successful Response carrying the code, but it also clears the
        // login and empties the token.
        Response<Object> response = login().parseNetworkResponse(reply("{\"s\":2000}"));
        assertTrue(response.isSuccess());
        assertEquals(2000, ((Login) response.result).getErrorCode());
        assertFalse(accounts.isLogin());
        assertEquals("", Init.getToken());
    }

    @Test
    public void emptyOrUnreadableReplyIsAParseError() {
        // An empty body and a body that decrypts to non-JSON both come back as a ParseError in the
        // Response rather than a thrown exception.
        Response<Object> empty = login().parseNetworkResponse(new NetworkResponse(new byte[0]));
        assertTrue(empty.error instanceof ParseError);
        Response<Object> notJson = login().parseNetworkResponse(reply("<html>502</html>"));
        assertTrue(notJson.error instanceof ParseError);
    }

    @Test
    public void requestThatKeepsTimingOutFailsAfterItsRetry() {
        // A one-element array, so the anonymous stack can count its calls.
        int[] tries = {0};
        BasicNetwork network = new BasicNetwork(new BaseHttpStack() {
            @Override
            public HttpResponse executeRequest(Request<?> request, Map<String, String> headers) throws IOException {
                // times out every time; a sixth try would end the test as a lost connection
                throw ++tries[0] > 5 ? new IOException() : new SocketTimeoutException();
            }
        });
        // Try 1 times out and the policy allows a retry. Try 2 times out and the policy refuses,
        // so performRequest throws TimeoutError with the count at 2.
        try {
            network.performRequest(login());
            fail();
        } catch (VolleyError e) {
            assertTrue(e.toString(), e instanceof TimeoutError);
        }
        assertEquals(2, tries[0]);
    }
}
