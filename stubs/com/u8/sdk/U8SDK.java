// Stand-in for the U8 framework's U8SDK (the framework can't be had here): keeps the application
// and context it is handed.
package com.u8.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

public class U8SDK {
    private static U8SDK instance;

    public Application application;
    public Context context;

    public static U8SDK getInstance() {
        if (instance == null) {
            instance = new U8SDK();
        }
        return instance;
    }

    public void onAppCreate(Application application) {
        this.application = application;
    }

    public void onAppAttachBaseContext(Application application, Context context) {
        this.application = application;
        this.context = context;
    }

    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
        this.application = application;
    }

    public void onSwitchAccount() {
        Log.d("U8SDK", "onSwitchAccount");
    }
}
