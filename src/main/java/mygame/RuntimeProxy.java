package mygame;

import android.app.Activity;

import layaair.game.IMarket.IPluginRuntimeProxy;

/**
 * The engine's link back to the hosting activity.
 */
public class RuntimeProxy implements IPluginRuntimeProxy
{
    private Activity mActivity = null;

    public RuntimeProxy(Activity activity)
    {
        mActivity = activity;
    }
}
