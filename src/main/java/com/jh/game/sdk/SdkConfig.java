package com.jh.game.sdk;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.jh.game.sdk.fusion.FusionInterface;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The game's settings for the fusion SDK and the channel SDK, and the fusion server's actions:
 * paths on the server whose address AddictionApi.DOMAIN_NAME holds.
 */
public class SdkConfig {
    public static final String JHAppId = "JH_APP_ID_PLACEHOLDER";
    public static final String JHOpenKey = "JH_OPEN_KEY_PLACEHOLDER";
    public static final String JHProductNo = "JH_PRODUCT_NO_PLACEHOLDER";
    public static final String GameName = "GAME_NAME_PLACEHOLDER";
    public static final String GPAppId = "GP_APP_ID_PLACEHOLDER";
    public static final String GPAppKey = "GP_APP_KEY_PLACEHOLDER";
    public static final boolean IsTest = false;

    private static final String ACTIONG_INIT = "/api/v3/union/init";
    public static final String ACTIONG_DEVICE_ACTIVE = "/api/v3/union/device-active";
    public static final String ACTIONG_GAME_INFO = "/api/v3/union/game-info";
    public static final String ACTIONG_GETORDER = "/api/v3/union/order";
    public static final String ACTIONG_REPORTLOGIN = "/api/v3/union/report-login";

    /**
     * What the init and device activation requests carry about the device, filled by Init.
     */
    public static final HashMap<String, String> DeviceInfo = new HashMap<String, String>();

    public static void Init(Activity activity, boolean isTest) {
        DeviceInfo.put("deviceId", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID) + "");
        DeviceInfo.put("model", Build.MODEL);
        DeviceInfo.put("osVersion", Build.VERSION.RELEASE);
        DeviceInfo.put("packageName", activity.getPackageName());
        DeviceInfo.put("isTest", isTest ? "1" : "0");
    }

    /**
     * Sends the SDK's init request to the fusion server; the listener hears whether it was accepted.
     */
    public static void getHttp(Activity activity, final InitListener listener) {
        FusionInterface.Post(activity, ACTIONG_INIT, DeviceInfo, JHAppId, JHOpenKey, new FusionInterface.Reply() {
            @Override
            public void onResult(int code, String msg, JSONObject content) {
                Log.d("JH-Fusion-Init", code + "  " + msg);
                listener.results(code == 0);
            }
        });
    }

    public interface InitListener {
        void results(boolean results);
    }
}
