/*
 * Android application class that fills the shared SDK.Get() holder with the base context, the
 * JHPay, JHUser and JHSplash components and the FusionSDK activity callback. It then forwards app
 * creation, context attachment and configuration changes to the U8SDK singleton.
 */
package com.u8.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.jh.game.sdk.FusionSDK;
import com.jh.game.sdk.JHPay;
import com.jh.game.sdk.JHSplash;
import com.jh.game.sdk.JHUser;
import com.jh.game.sdk.fusion.SDK;

/**
 * SDK Application 入口
 */
public class U8Application extends Application {
    public static ApplicationOnCreate applicationOnCreate;

    @Override
    public void onCreate() {
        super.onCreate();

        // These are assigned before U8SDK's onAppCreate runs, so they are already set during that
        // call.
        SDK.Get().pay = new JHPay();
        SDK.Get().user = new JHUser();
        SDK.Get().splash = new JHSplash();
        SDK.Get().iActivityCallback = FusionSDK.getInstance();
        U8SDK.getInstance().onAppCreate(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Android calls attachBaseContext before onCreate, so the context is stored before the
        // components are installed.
        SDK.Get().context = base;
        U8SDK.getInstance().onAppAttachBaseContext(this, base);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        U8SDK.getInstance().onAppConfigurationChanged(this, newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public interface ApplicationOnCreate {
        void run();
    }
}
