/*
 * Checks the screens the SDK opens: agreement and privacy pages, the anti-addiction tip screen,
 * and the no-real-name screens. Each screen is built with Robolectric from an intent, either the
 * one the main activity started or one made by hand. The test then inspects its views, its back
 * key handling and whether it is finishing. Exit buttons end the process, which assertExits
 * catches.
 */
package mygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.hd.ydsg.guopan.R;
import com.jh.game.addiction.AddictionApi;
import com.jh.game.addiction.AntiAddictionActivity;
import com.jh.game.addiction.NoRealNameActivity;
import com.jh.game.sdk.JHApi;
import com.jh.game.sdk.activity.StateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends GameHost {
    /**
     * An ACTION_UP back key event, passed to onKeyUp to check that the screens consume back.
     */
    private static final KeyEvent BACK_UP = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);

    /**
     * Takes the main activity's next started intent, so each call uses up one started screen. It
     * then builds a StateActivity from that intent and returns the URL its web view loaded.
     */
    private static String statePage(MainActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(StateActivity.class.getName(), intent.getComponent().getClassName());
        StateActivity state = Robolectric.buildActivity(StateActivity.class, intent).setup().get();
        return shadowOf((WebView) state.findViewById(R.id.web)).getLastLoadedUrl();
    }

    @Test
    public void agreementAndPrivacyOpenTheirPages() {
        MainActivity activity = launch().get();
        JavaFuncs.openUserAgreement();
        assertEquals("https://pay.sdk-vendor.example/protocol/detail?appId=JH_APP_ID_PLACEHOLDER&channel=GUOPAN&type=1", statePage(activity));
        JavaFuncs.openPrivacy();
        // Privacy uses type=2, whereas the agreement uses type=1.
        assertTrue(statePage(activity).endsWith("&channel=GUOPAN&type=2"));

        JHApi.State(activity, 3);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Type 请传入"));
        // A type of 3 only shows a toast and starts no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void tipScreenShowsTheTipIgnoresBackAndExits() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AntiAddictionActivity.class).putExtra("content", "rest now");
        final AntiAddictionActivity screen = Robolectric.buildActivity(AntiAddictionActivity.class, intent).setup().get();
        assertEquals("rest now", ((TextView) screen.findViewById(R.id.tv_content)).getText().toString());
        // Returning true means back is consumed, so the screen stays open.
        assertTrue(screen.onKeyUp(KeyEvent.KEYCODE_BACK, BACK_UP));
        assertFalse(screen.isFinishing());
        assertExits(() -> screen.findViewById(R.id.bt_exit).performClick());
    }

    @Test
    public void tipScreenWithoutATipClosesItself() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AntiAddictionActivity.class);
        // When the intent has no content extra, the screen finishes during setup.
        assertTrue(Robolectric.buildActivity(AntiAddictionActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void noRealNameScreensOfferRealNameLoginOrOnlyExit() {
        MainActivity activity = launch().get();
        AddictionApi.getInstance().NoRealName(activity);
        NoRealNameActivity screen = Robolectric.buildActivity(NoRealNameActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        View realName = screen.findViewById(R.id.bt_real_name);
        assertEquals(View.VISIBLE, realName.getVisibility());
        realName.performClick();
        // Tapping real-name login closes the screen and starts a channel login, which then fills
        // the userId.
        assertTrue(screen.isFinishing());
        waitFor(() -> !JavaFuncs.userId.isEmpty());
        // loginCount is reset to 0 after each test, so 1 means exactly this login.
        assertEquals(1, CHANNEL.loginCount);

        AddictionApi.getInstance().NoRealNameExit(activity);
        final NoRealNameActivity exitOnly = Robolectric.buildActivity(NoRealNameActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The exit-only variant hides the real-name button but still consumes back.
        assertEquals(View.GONE, exitOnly.findViewById(R.id.bt_real_name).getVisibility());
        assertTrue(exitOnly.onKeyUp(KeyEvent.KEYCODE_BACK, BACK_UP));
        assertExits(() -> exitOnly.findViewById(R.id.bt_exit).performClick());
    }
}
