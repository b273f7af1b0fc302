/*
 * Installs the plugin objects into the SDK singleton when the process starts: the pay, user and
 * splash plugins, plus the FusionSDK instance as activity callback. Application.onCreate runs
 * before any activity, so these are in place before the game calls JHApi.
 */
package com.jh.game.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.jh.game.sdk.fusion.SDK;

public class JHApplication extends Application {
    public static ApplicationOnCreate applicationOnCreate = null;


    @Override
    public void onCreate() {
        super.onCreate();
        SDK.Get().pay=new JHPay();
        // The no-argument JHUser constructor is used, so FusionSDK.Init is not triggered here.
        SDK.Get().user=new JHUser();
        SDK.Get().splash=new JHSplash();
        SDK.Get().iActivityCallback= FusionSDK.getInstance();
    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
    public interface ApplicationOnCreate{
        void run();
    }
}
