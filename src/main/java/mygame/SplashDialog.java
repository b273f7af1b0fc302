package mygame;

import android.app.Dialog;
import android.content.Context;

/**
 * Covers the game while the engine loads. The theme gives its look; JSBridge.hideSplash closes it.
 */
public class SplashDialog extends Dialog
{
    public SplashDialog(Context context, int theme)
    {
        super(context, theme);
        setCancelable(false);
    }

    public void showSplash()
    {
        show();
    }

    public void dismissSplash()
    {
        if (isShowing()) {
            dismiss();
        }
    }
}
