package mygame;

import android.app.Activity;

/**
 * Called by the game script. mMainActivity is set by MainActivity.onCreate.
 */
public class JSBridge
{
    public static Activity mMainActivity = null;

    // The script calls this once the game has loaded; nothing else closes the splash.
    public static void hideSplash()
    {
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
    }
}
