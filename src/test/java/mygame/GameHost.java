package mygame;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.flamingo.sdk.access.GPApiStandIn;
import com.jh.game.addiction.AddictionApi;
import com.jh.game.sdk.FusionSDK;
import com.jh.game.sdk.SdkConfig;
import com.jh.game.sdk.fusion.SDK;

import fusionserver.FusionServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.security.Permission;
import java.util.concurrent.Callable;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Base of the app's tests: the fusion server stand-in on this machine, with the server setting
 * pointed at it before the SDK reads it, and the process-wide state set back after each test.
 */
public abstract class GameHost {
    public static final FusionServer SERVER = startServer();
    public static final GPApiStandIn CHANNEL = GPApiStandIn.INSTANCE;

    private static FusionServer startServer() {
        try {
            FusionServer server = FusionServer.start(SdkConfig.JHOpenKey);
            System.setProperty("jh.fusion.server", server.url());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Launches MainActivity as Android does and waits for the SDK's init requests. */
    public static ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> !SERVER.received("device-active").isEmpty());
        return controller;
    }

    /** JavaFuncs.login() as the script calls it, until the login result arrives. */
    public static void login() {
        JavaFuncs.login();
        waitFor(() -> !JavaFuncs.userId.isEmpty());
    }

    public static int logCount(String tag, String msg) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(msg)) {
                count++;
            }
        }
        return count;
    }

    public static boolean logged(String tag, String msg) {
        return logCount(tag, msg) > 0;
    }

    /** Runs the main looper, where background work posts its answers, until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out");
    }

    /** Runs the action and expects it to end the process, which is caught instead. */
    public static void assertExits(Runnable action) {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            fail("the process did not end");
        } catch (SecurityException e) {
            // the exit
        } finally {
            System.setSecurityManager(null);
        }
    }

    @After
    public void resetProcess() throws Exception {
        if (AddictionApi.Instance != null) {
            AddictionApi.Instance.CloseOnline();
        }
        AddictionApi.Instance = null;
        setStatic(SDK.class, "sdk", null);
        setStatic(FusionSDK.class, "instance", null);
        JavaFuncs.userId = "";
        JavaFuncs.userKey = "";
        JavaFuncs.channel = "";
        JavaFuncs.isLogin = false;
        JavaFuncs.isLogout = false;
        JavaFuncs.isSwitchAccount = false;
        CHANNEL.accountName = "player";
        CHANNEL.loginUin = "10001";
        CHANNEL.loginErrCode = 0;
        CHANNEL.paid = false;
        CHANNEL.loginCount = 0;
        CHANNEL.payments.clear();
        CHANNEL.uploadedTypes.clear();
        SERVER.reset();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
