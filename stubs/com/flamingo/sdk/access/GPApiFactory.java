// Stand-in for the channel SDK (sign-in and billing), which can't be had here.
package com.flamingo.sdk.access;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class GPApiFactory {
    /** Hands the one channel API to the callback later on the main thread, not within this call. */
    public static void getGPApiForMarshmellow(Activity activity, final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCallBack(GPApiStandIn.INSTANCE);
            }
        });
    }
}
