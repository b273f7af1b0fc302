package mygame;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start, with Robolectric as the Android host: the manifest's application, then
 * MainActivity created, started and resumed, against the fusion server stand-in. Prints the app's
 * log and what the screen then holds. Not a test: README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends GameHost {
    @Test
    public void start() {
        MainActivity activity = launch().get();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        View screen = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("Screen: " + screen.getClass().getSimpleName()
                + (screen instanceof WebView ? " showing " + shadowOf((WebView) screen).getLastLoadedUrl() : ""));
        System.out.println("Splash showing: " + MainActivity.mSplashDialog.isShowing());
        System.out.println("Fusion server stand-in at " + SERVER.url() + " received init "
                + SERVER.received("init") + ", device activation " + SERVER.received("device-active"));
    }
}
