// Stand-in for the channel SDK (sign-in and billing), which can't be had here.
package com.flamingo.sdk.access;

import android.app.Activity;

public class GPApiFactory {
    /** Hands the one channel API to the callback. */
    public static void getGPApiForMarshmellow(Activity activity, Callback callback) {
        callback.onCallBack(GPApiStandIn.INSTANCE);
    }
}
