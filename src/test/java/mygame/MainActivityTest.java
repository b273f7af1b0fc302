/*
 * Drives MainActivity through Robolectric and checks what its start, network check, update hook,
 * splash, lifecycle and back key reach. Online tests start with launch(), which waits for the
 * SDK's device activation request. Offline tests build the activity directly, clear the active
 * network and then answer the alert it shows. The game engine is read from a private field, so a
 * null engine means the game was never loaded. Log tags and messages show which calls reached the
 * SDK and the script bridge. The channel API object records observer registrations.
 */
package mygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jh.game.sdk.FusionSDK;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;

import layaair.game.Market.GameEngine;
import layaair.game.config.config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends GameHost {

    /**
     * Reads the private mPlugin field by reflection and wraps any reflection failure in an
     * AssertionError, so a renamed field fails the test instead of returning null.
     */
    static GameEngine engine(MainActivity activity) {
        try {
            Field field = MainActivity.class.getDeclaredField("mPlugin");
            field.setAccessible(true);
            return (GameEngine) field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A null active network counts as offline. The manager is returned so a test can later hand it
     * a connected Wi-Fi network.
     */
    private static ConnectivityManager offline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        return connectivity;
    }

    @Test
    public void startWiresTheSdkShowsTheSplashAndLoadsTheGame() {
        MainActivity activity = launch().get();

        assertTrue(logged("pmsg2-jh", "SDK初始化回调"));
        assertEquals(1, SERVER.received("init").size());
        // The SDK instance must have registered itself as the channel's inner event observer.
        assertSame(FusionSDK.getInstance(), CHANNEL.observer);
        assertTrue(MainActivity.mSplashDialog.isShowing());
        GameEngine engine = engine(activity);
        assertSame(engine.game_plugin_get_view(), ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("false", engine.getOption("localize"));
        // The pattern fixes the host, the path and a 13-digit ver value, but not that value
        // itself.
        assertTrue(engine.getOption("gameUrl").matches("https://cdn\\.game\\.example/android/jh/index_android0926\\.html\\?ver=\\d{13}"));
        assertEquals(3, engine.getThreadMode());
    }

    @Test
    public void offlineStartOpensNetworkSettingsAndChecksAgainOnReturn() {
        ConnectivityManager connectivity = offline();
        // Built with setup() rather than launch(), because launch() would wait for a device
        // activation request.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("连接失败，请检查网络或与开发商联系", shadowOf(dialog).getTitle().toString());
        // While offline the game is not loaded at all, so the engine field is still null.
        assertNull(engine(activity));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.intent.getAction());
        assertEquals(MainActivity.AR_CHECK_UPDATE, settings.requestCode);

        // Connectivity is restored before the settings result is delivered, because the check runs
        // again on return. The test passes RESULT_CANCELED, which shows that the result code does
        // not decide whether the check runs.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertNotNull(engine(activity));
    }

    @Test
    public void offlineStartClosesOnNo() {
        offline();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(activity::isFinishing);
    }

    @Test
    public void selfManagedUpdateHandsTheAnswerOfAutoUpdateApkOn() {
        MainActivity activity = launch().get();
        // Loading IsHandleUpdateAPK=1 into the engine config makes the game handle its own update,
        // and the callback should receive 1.
        config.GetInstance().init(new ByteArrayInputStream("IsHandleUpdateAPK=1".getBytes()));
        // A one-element array lets the lambda store the value, since a lambda can only capture
        // effectively final locals.
        final int[] answer = {0};
        activity.checkApkUpdate(activity, value -> answer[0] = value);
        assertEquals(1, answer[0]);
        assertTrue(logged("0", "==============Java流程 checkApkUpdate"));
    }

    @Test
    public void hideSplashDismissesTheSplash() {
        launch();
        JSBridge.hideSplash();
        // This is polled rather than asserted at once, so any dismissal posted to the main looper
        // gets to run.
        waitFor(() -> !MainActivity.mSplashDialog.isShowing());
    }

    @Test
    public void lifecycleReachesTheSdkAndEngineAndTheScriptOnlyAfterLogin() {
        ActivityController<MainActivity> controller = launch();
        WebView view = (WebView) engine(controller.get()).game_plugin_get_view();
        controller.pause();
        JavaFuncs.closeAllSound();
        assertTrue(logged("U8SDK-LifeCycle", "onPause"));
        assertTrue(shadowOf(view).wasOnPauseCalled());
        // Before login, pausing reaches the SDK and the WebView but sends nothing to the script.
        assertTrue(ShadowLog.getLogsForTag("ConchJNI").isEmpty());

        // After login the same lifecycle steps and sound calls also reach the script through
        // ConchJNI.
        login();
        controller.resume();
        JavaFuncs.openAllSound();
        assertTrue(logged("U8SDK-LifeCycle", "onResume"));
        assertTrue(shadowOf(view).wasOnResumeCalled());
        assertTrue(logged("ConchJNI", "window.resumeGame.call();"));
        assertTrue(logged("ConchJNI", "window.openAllSound.call();"));

        controller.pause().stop().destroy();
        assertTrue(logged("ConchJNI", "window.pauseGame.call();"));
        assertTrue(logged("U8SDK-LifeCycle", "onDestroy"));
        assertTrue(shadowOf(view).wasDestroyCalled());
    }

    @Test
    public void backKeyExitsThroughTheChannel() {
        final MainActivity activity = launch().get();
        // The channel's exit answers with result code 1, which leads to the process exit that
        // assertExits catches.
        assertExits(() -> activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(logged("JH-Fusion-Exit", "1  "));
    }

    @Test
    public void backKeyBeforeTheChannelApiArrivesIsIgnored() {
        // Only create() runs here, with no setup() and no wait, so the back key must leave the
        // activity running.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
    }
}
