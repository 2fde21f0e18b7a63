/*
 * Posts encrypted JSON from the activity to a local AppServer and checks the decoded echo, and
 * also checks the JSON readers on their own. Each test gets a new server and activity from setUp,
 * and tearDown stops the server. The callback stores either the answer or the failure in fields,
 * and awaitAnswer polls these while it runs the main looper, because the results are posted there.
 * The other tests cover fromJosn and fromJosnGetModel on encrypted and plain text, and the exact
 * exception messages for empty text or a missing target type.
 */
package com.cm.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import appserver.AppServer;

import com.cm.app.MainActivity;
import com.cm.app.config.aes.AES;
import com.cm.app.model.BaseModel;
import com.google.gson.reflect.TypeToken;

import net.tsz.afinal.http.AjaxCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Type;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {

    private AppServer server;
    private BaseFragmentActivity activity;
    private String answer;
    private Throwable failure;

    /**
     * Stores whichever outcome arrives; once either field is non-null, awaitAnswer's loop ends.
     */
    private final AjaxCallBack<String> callBack = new AjaxCallBack<String>() {
        @Override
        public void onSuccess(String t) {
            answer = t;
        }

        @Override
        public void onFailure(Throwable t, int errorNo, String strMsg) {
            failure = t;
        }
    };

    @Before
    public void setUp() throws Exception {
        // Creating AppServer points the JVM's http.proxyHost and http.proxyPort at it, so the
        // activity's posts reach this server whatever host they name.
        server = new AppServer();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Clears both fields, then polls up to 400 times at 25 ms each, about 10 seconds. Each pass
     * runs queued main-looper tasks so a posted callback can fire. Clearing first loses nothing
     * because the callbacks run only inside idle(). The result is null on failure or timeout.
     */
    private String awaitAnswer() throws InterruptedException {
        answer = null;
        failure = null;
        for (int i = 0; i < 400 && answer == null && failure == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer;
    }

    @Test
    public void postsTheEncryptedJsonToItsRouteAndReadsTheAnswer() throws Exception {
        // The one-argument form posts to the base route; the echoed msg "interface" and the data
        // matching the posted JSON show that the request went out encrypted and came back
        // decrypted.
        activity.postDataTask("{\"id\":7}", callBack);
        BaseModel model = activity.fromJosnGetData(awaitAnswer());
        assertEquals(1, model.result);
        assertEquals("interface", model.msg);
        assertEquals("{\"id\":7}", model.data);

        // With a route name, msg becomes "interface/login", so the name is added after a slash.
        activity.postDataTask("login", "{\"phone\":\"138\"}", callBack);
        model = activity.fromJosnGetData(awaitAnswer());
        assertEquals("interface/login", model.msg);
        assertEquals("{\"phone\":\"138\"}", model.data);
    }

    @Test
    public void aRequestWithTheServerDownFails() throws Exception {
        // With the server stopped, nothing listens on the proxy port, so the connection fails and
        // only onFailure runs.
        server.stop();
        activity.postDataTask("{}", callBack);
        assertNull(awaitAnswer());
        assertNotNull(failure);
    }

    @Test
    public void readsAnswersIntoModels() throws Exception {
        // A one-element JSON array is encrypted and read back several ways: fromJosn decrypts it
        // to the same text, the Type overload parses it into a list, and the class overload reads
        // an encrypted object. fromJosnGetModel parses plain text without decrypting.
        String plain = "[{\"result\":1,\"msg\":\"ok\",\"data\":\"d\"}]";
        String encrypted = AES.encrypt(plain);
        Type type = new TypeToken<List<BaseModel>>() {}.getType();

        assertEquals(plain, activity.fromJosn(encrypted));
        List<BaseModel> byType = activity.fromJosn(encrypted, type, null);
        assertEquals("ok", byType.get(0).msg);
        assertEquals("d", activity.fromJosn(AES.encrypt("{\"data\":\"d\"}"), null, BaseModel.class).data);
        List<BaseModel> plainByType = activity.fromJosnGetModel(plain, type);
        assertEquals(1, plainByType.get(0).result);
        assertEquals("ok", activity.fromJosnGetModel("{\"msg\":\"ok\"}", BaseModel.class).msg);
    }

    @Test
    public void emptyTextAndMissingTypesThrow() {
        // Empty or null text fails with "jsonString is null" before any target is looked at. With
        // text present, a null class or Type gives its own message; when both are null, the
        // message names modelClass.
        assertThrows("jsonString is null", () -> activity.fromJosn(""));
        assertThrows("jsonString is null", () -> activity.fromJosnGetData(null));
        assertThrows("jsonString is null", () -> activity.fromJosn("", null, BaseModel.class));
        assertThrows("jsonString is null", () -> activity.fromJosnGetModel("", BaseModel.class));
        assertThrows("jsonString is null", () -> activity.fromJosnGetModel("", (Type) BaseModel.class));
        assertThrows("modelClass is null", () -> activity.fromJosn(AES.encrypt("{}"), null, null));
        assertThrows("modelClass is null", () -> activity.fromJosnGetModel("{}", (Class<BaseModel>) null));
        assertThrows("type is null", () -> activity.fromJosnGetModel("{}", (Type) null));
    }

    /**
     * Requires some Exception to be thrown and compares its message exactly, so a different
     * message or no exception fails the test.
     */
    private static void assertThrows(String message, ThrowingRunnable call) {
        assertEquals(message, org.junit.Assert.assertThrows(Exception.class, call).getMessage());
    }
}
