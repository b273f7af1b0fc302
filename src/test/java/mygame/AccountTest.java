/*
 * Runs login, logout and account switching through the GameHost helpers. Each test calls launch,
 * and most then call login. CHANNEL sets the channel SDK's answers, and SERVER records what the
 * fusion server received. Assertions read back JavaFuncs ids, ServerApi.Uid, the report-login
 * requests, toasts and ConchJNI log lines.
 */
package mygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.jh.game.addiction.AddictionApi;
import com.jh.game.sdk.JHApi;
import com.jh.game.sdk.ServerApi;

import java.lang.reflect.Field;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends GameHost {

    /**
     * Reads AddictionApi's private runnable field and that object's IsRequest flag through
     * reflection; the tests take true to mean the online check is running. Renaming either field
     * breaks these tests at run time.
     */
    private static boolean onlineCheckRunning() throws ReflectiveOperationException {
        Field runnable = AddictionApi.class.getDeclaredField("runnable");
        runnable.setAccessible(true);
        Object poller = runnable.get(AddictionApi.getInstance());
        Field isRequest = poller.getClass().getDeclaredField("IsRequest");
        isRequest.setAccessible(true);
        return (Boolean) isRequest.get(poller);
    }

    @Test
    public void loginReportsTheChannelAccountAndKeepsTheFusionUid() throws Exception {
        launch();
        login();

        Map<String, String> report = SERVER.received("report-login").get(0);
        assertEquals("10001", report.get("openUserId"));
        assertEquals("player", report.get("nickName"));
        assertEquals("GUOPAN", report.get("simpleCode"));
        // The uid the server issued for channel account 10001 must end up in both JavaFuncs.userId
        // and ServerApi.Uid.
        assertEquals(SERVER.uidOf("10001"), JavaFuncs.userId);
        assertEquals(JavaFuncs.userId, ServerApi.Uid);
        JSONObject data = new JSONObject(JavaFuncs.getUserData());
        assertEquals(JavaFuncs.userId, data.getString("userId"));
        assertEquals("", data.getString("userKey"));
        assertEquals("GUOPAN", data.getString("subchannel"));
        assertTrue(onlineCheckRunning());
    }

    @Test
    public void failedChannelLoginToastsAndReportsNothing() {
        launch();
        // Set before JavaFuncs.login so that the channel login fails.
        CHANNEL.loginErrCode = 3;
        JavaFuncs.login();
        waitFor(() -> ShadowToast.showedToast("登录失败登录失败 code = 2"));
        assertEquals("", JavaFuncs.userId);
        // A failed channel login must leave the user id empty and send no login report.
        assertTrue(SERVER.received("report-login").isEmpty());
    }

    @Test
    public void logoutClearsIdsTellsTheScriptAndIgnoresLoginUntilTheNextResult() throws Exception {
        launch();
        login();
        JavaFuncs.onLogout();
        waitFor(() -> JavaFuncs.userId.isEmpty());
        assertTrue(logged("ConchJNI", "window.switchAccount=true;window.gameSwicthAccount.call();"));
        assertFalse(onlineCheckRunning());

        JavaFuncs.login();
        // Waits 300 ms so that any login that had started could reach the channel; counts still at
        // 1 show the call was ignored.
        long until = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > until);
        assertEquals(1, CHANNEL.loginCount);
        assertEquals(1, SERVER.received("report-login").size());
    }

    @Test
    public void switchAccountLogsOutAndLogsInAgain() {
        launch();
        login();
        String first = JavaFuncs.userId;
        CHANNEL.accountName = "other";
        CHANNEL.loginUin = "10002";

        // The switch finishes asynchronously; a non-empty id means the new account has been
        // reported.
        JavaFuncs.onSwitchAccount();
        waitFor(() -> !JavaFuncs.userId.isEmpty());
        assertEquals(SERVER.uidOf("10002"), JavaFuncs.userId);
        assertNotEquals(first, JavaFuncs.userId);
        // With the placeholder app id the account that reLogin chose is reported without a second channel login.
        assertEquals(1, CHANNEL.loginCount);
        assertFalse(JavaFuncs.isSwitchAccount);
    }

    @Test
    public void scriptSideSwitchClearsIdsAndTellsTheScript() {
        launch();
        login();
        JavaFuncs.switchAccount();
        assertEquals("", JavaFuncs.userId);
        assertTrue(logged("ConchJNI", "window.gameSwicthAccount.call();"));
    }

    @Test
    public void channelSideSwitchAndLogoutReachTheGame() {
        launch();
        login();
        // The id is cleared at once, before the channel's new login fills it again, for two
        // channel logins in all.
        CHANNEL.observer.onSdkSwitchAccount();
        assertEquals("", JavaFuncs.userId);
        waitFor(() -> !JavaFuncs.userId.isEmpty());
        assertEquals(2, CHANNEL.loginCount);

        CHANNEL.observer.onSdkLogout();
        assertEquals("", JavaFuncs.userId);
        // By this point the script has been sent the switch-account call twice.
        assertEquals(2, logCount("ConchJNI", "window.switchAccount=true;window.gameSwicthAccount.call();"));
    }

    @Test
    public void channelQueries() {
        launch();
        assertEquals("GUOPAN", JHApi.GetChannel());
        // Through this query the channel reports support for exit but not for login.
        assertTrue(JHApi.Support("exit"));
        assertFalse(JHApi.Support("login"));
    }
}
