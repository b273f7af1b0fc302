/*
 * Static entry points the game calls; each one logs and forwards to the SDK.Get() singleton. Init,
 * Login, Pay, Logout and Exit are posted with runOnUiThread, so they run on the main thread even
 * when a game thread calls them. Role reports, lifecycle hooks, channel queries and State are
 * forwarded on the caller's thread. UserGameInfo and State check their type argument first and
 * show a toast instead of forwarding when it is not one of the accepted constants.
 */
package com.jh.game.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.jh.game.sdk.data.JHUserInfo;
import com.jh.game.sdk.data.PayParams;
import com.jh.game.sdk.fusion.SDK;

public class JHApi {
    /**
     * 创建角色上报
     **/
    public static final String CreateRole = "createRole";
    /**
     * 角色登陆，选择服务器
     **/
    public static final String EnterServer = "enterServer";
    /**
     * 升级上报
     **/
    public static final String LevelUp = "levelUp";

    /**
     * The only two values State accepts; any other int shows a toast, and OpenState is not called.
     */
    public static final int USER_AGREEMENT = 0X01;
    public static final int PRIVACY_PROTECTION = 0X02;


    /**
     * 初始化方法
     */
    public static void Init(final Activity activity, final JHCallBack CallBack) {
        Log.d("JH-CP-Init", "cp call init");
        // isNew is set on the calling thread before Init is posted, so it is already true when
        // SDK.Init runs on the UI thread.
        SDK.Get().isNew = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDK.Get().Init(activity, CallBack);
            }
        });
    }

    public static void Login(final Activity activity) {
        Log.d("JH-CP-Login", "cp call login");
        // runOnUiThread runs the task at once when already on the main thread and queues it
        // otherwise, so these methods may return before the SDK call has run.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDK.Get().Login();
            }
        });
    }

    public static void Pay(final Activity activity, final PayParams payParams) {
        Log.d("JH-CP-Pay", "cp call pay");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDK.Get().Pay(payParams);
            }
        });
    }

    public static void Logout(final Activity activity) {
        Log.d("JH-CP-Logout", "cp call logout");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDK.Get().Logout();
            }
        });
    }

    public static void Exit(final Activity activity) {
        Log.d("JH-CP-Exit", "cp call exit");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDK.Get().Exit();
            }
        });
    }

    public static void UserGameInfo(final Activity activity, String Type, JHUserInfo User) {
        // Not posted to the UI thread. User.toString(User) is evaluated for the log before the
        // type check, so a null User throws, and a null Type throws at equals. A Type outside the
        // three constants only shows a toast.
        Log.d("JH-CP-UserGameInfo", Type + " " + User.toString(User));
        if (Type.equals(EnterServer) || Type.equals(LevelUp) || Type.equals(CreateRole)) {
            SDK.Get().UserGameInfo(Type, User);
        } else {
            Toast.makeText(activity, "Type错误", Toast.LENGTH_LONG).show();
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("JH-CP-LifeCycle", "onActivityResult");

        // Lifecycle hooks from here on pass straight through to SDK.Get() on the caller's thread,
        // with no posting and no checks.
        SDK.Get().onActivityResult(requestCode, resultCode, data);
    }

    public static void onCreate() {
        Log.d("JH-CP-LifeCycle", "onCreate");
        SDK.Get().onCreate();
    }

    public static void onStart() {
        Log.d("JH-CP-LifeCycle", "onStart");

        SDK.Get().onStart();
    }

    public static void onPause() {
        Log.d("JH-CP-LifeCycle", "onPause");

        SDK.Get().onPause();
    }

    public static void onResume() {
        Log.d("JH-CP-LifeCycle", "onResume");

        SDK.Get().onResume();
    }

    public static void onNewIntent(Intent data) {
        Log.d("JH-CP-LifeCycle", "onNewIntent");

        SDK.Get().onNewIntent(data);
    }

    public static void onStop() {
        Log.d("JH-CP-LifeCycle", "onStop");

        SDK.Get().onStop();
    }

    public static void onDestroy() {
        Log.d("JH-CP-LifeCycle", "onDestroy");

        SDK.Get().onDestroy();
    }

    public static void onRestart() {
        Log.d("JH-CP-LifeCycle", "onRestart");

        SDK.Get().onRestart();
    }

    public static void onBackPressed() {
        Log.d("JH-CP-LifeCycle", "onBackPressed");

        SDK.Get().onBackPressed();
    }

    public static void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("JH-CP-LifeCycle", "onRequestPermissionResult");

        SDK.Get().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    public static void onRestoreInstanceState(Bundle savedInstanceState) {
        Log.d("JH-LifeCycle", "onRestoreInstanceState");
        SDK.Get().onRestoreInstanceState(savedInstanceState);

    }

    public static void onSaveInstanceState(Bundle outState) {
        Log.d("JH-LifeCycle", "onSaveInstanceState");
        SDK.Get().onSaveInstanceState(outState);

    }

    public static void onConfigurationChanged(Configuration newConfig) {
        Log.d("JH-LifeCycle", "onConfigurationChanged");
        SDK.Get().onConfigurationChanged(newConfig);

    }

    //获取sdk渠道
    public static String GetChannel() {
        // GetChannelCode is called twice, once for the log line and once for the returned value.
        Log.d("JH-CP-GetChannel", SDK.Get().GetChannelCode() + "");
        return SDK.Get().GetChannelCode();
    }

    //判断当前渠道是否支持该方法
    public static boolean Support(String s) {
        // Support is likewise queried twice, once for the log and once for the result.
        Log.d("JH-CP-Support", s + " " + SDK.Get().Support(s));
        return SDK.Get().Support(s);
    }

    public static void State(Activity activity, int type) {
        Log.d("JH-CP-State", type + "");
        // Runs on the caller's thread, unlike Init and the account calls, and passes the activity
        // through to OpenState.
        if (type == USER_AGREEMENT || type == PRIVACY_PROTECTION) {
            SDK.Get().OpenState(activity, type);
        } else {
            Toast.makeText(activity, "Type 请传入 JHApi.USER_AGREEMENT 或者 JHApi.PRIVACY_PROTECTION", Toast.LENGTH_SHORT).show();
        }
    }

}
