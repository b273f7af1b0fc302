/*
 * Hosts the game. On create it shows a splash, initialises the JHApi SDK with itself as callback,
 * then loads config.ini and checks the network and APK updates before starting the LayaAir engine.
 * The engine is set up only when the update check reports 1, and isLoad guards every engine
 * lifecycle call made before that. Each lifecycle override tells JHApi first. The SDK's login,
 * logout, exit and pay results come back through the JHCallBack methods, which update the shared
 * state in JavaFuncs.
 */
package mygame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.Toast;

import com.hd.ydsg.guopan.R;
import com.jh.game.sdk.JHApi;
import com.jh.game.sdk.JHCallBack;

import java.io.InputStream;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.config.config;

public class MainActivity extends Activity implements JHCallBack
{
    /**
     * Request code for the network settings screen; onActivityResult uses it to rerun the update
     * check when the user returns.
     */
    public static final int AR_CHECK_UPDATE = 1;//检查更新结束
    /**
     * Created and shown in onCreate before the SDK is initialised.
     */
    public static SplashDialog mSplashDialog = null;

    // 游戏引擎接口
    private IPlugin mPlugin = null;
    /**
     * mPlugin and mProxy stay null until initEngine runs; isLoad records whether that has
     * happened.
     */
    private IPluginRuntimeProxy mProxy = null;

    /**
     * Set only at the end of initEngine; the lifecycle methods check it before touching mPlugin.
     */
    boolean isLoad = false;
    boolean isExit = false;
    private long firstTime = 0;
    private PowerManager.WakeLock mWakeLock = null;

    @SuppressLint("InvalidWakeLockTag")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        // Immersive sticky full screen; onResume applies the same flags again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View. SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View. SYSTEM_UI_FLAG_HIDE_NAVIGATION | View. SYSTEM_UI_FLAG_FULLSCREEN | View. SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        // The static activity references must be in place before any SDK call made through
        // JavaFuncs.
        JSBridge.mMainActivity = this;
        JavaFuncs.mMainActivity = this;

        mSplashDialog=new SplashDialog(this, R.style.Splash);
        mSplashDialog.showSplash();
        // Passing this as the JHCallBack routes the SDK's answers to InitResults, LoginResults and
        // the other result methods below.
        JHApi.Init(this,this);
        JHApi.onCreate();

        // The one-argument overload loads config.ini and starts the engine only if the update
        // check reports 1.
        checkApkUpdate(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 初始化Laya引擎
     */
    public void initEngine()
    {
        // The runtime proxy and the options are set before game_plugin_init, and the view is taken
        // for setContentView only after init.
        mProxy = new RuntimeProxy(this);
        mPlugin = new GameEngine(this);
        mPlugin.game_plugin_set_runtime_proxy(mProxy);
        mPlugin.game_plugin_set_option("localize","false"); // 本地还是远程方式的加载
        //远程地址
        String _url = "https://cdn.game.example/android/jh/index_android0926.html?ver="+System.currentTimeMillis();

        mPlugin.game_plugin_set_option("gameUrl",_url);//加载地址
        mPlugin.game_plugin_init(3);
        setContentView(mPlugin.game_plugin_get_view());

        isLoad=true;
    }

    /**
     * Returns true without checking when config's m_bCheckNetwork is false. Otherwise an active
     * network must exist, be available and be connected; with no active network it returns false.
     */
    public boolean isOpenNetwork(Context context) {
        boolean m_bCheckNetwork = config.GetInstance().m_bCheckNetwork;
        if(!m_bCheckNetwork)  return true;

        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager.getActiveNetworkInfo() != null
                && connManager.getActiveNetworkInfo().isAvailable()
                && connManager.getActiveNetworkInfo().isConnected()) {
            return true;
        }

        return false;
    }
    /**
     * Offers to open the wireless settings. The Yes button starts the settings screen for a result
     * with p_nType as request code, so returning comes back through onActivityResult. The No
     * button finishes the activity.
     */
    public void settingNetwork(final Context context, final int p_nType){
        AlertDialog.Builder pBuilder = new AlertDialog.Builder(context);
        pBuilder.setTitle("连接失败，请检查网络或与开发商联系").setMessage("是否对网络进行设置?");
        pBuilder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface p_pDialog, int arg1) {
                try {
                    Intent intent = null;
                    // If the SDK level string is above 10, the general settings action is used;
                    // for 10 or below, the wireless settings component is targeted directly.
                    String sdkVersion = android.os.Build.VERSION.SDK;
                    if (Integer.valueOf(sdkVersion) > 10) {
                        intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                    } else {
                        intent = new Intent();
                        ComponentName comp = new ComponentName("com.android.settings","com.android.settings.WirelessSettings");
                        intent.setComponent(comp);
                        intent.setAction("android.intent.action.VIEW");
                    }

                    ((Activity)context).startActivityForResult(intent, p_nType);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        pBuilder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                ((Activity)context).finish();
            }
        });
        AlertDialog alertdlg = pBuilder.create();
        // Touching outside the dialog does not dismiss it.
        alertdlg.setCanceledOnTouchOutside(false);
        alertdlg.show();
    }


    /**
     * With no network it shows the settings dialog and returns without calling callback; the retry
     * comes from onActivityResult. If config.ini's IsHandleUpdateAPK is anything other than "0"
     * (the default when the key is absent), AutoUpdateAPK decides and its value is passed through.
     * Otherwise callback gets 1 at once.
     */
    public void checkApkUpdate(Context context,final ValueCallback<Integer> callback)
    {
        if(!isOpenNetwork(context)) {
            settingNetwork(context, AR_CHECK_UPDATE);
            return;
        }

        if(!"0".equals(config.GetInstance().getProperty("IsHandleUpdateAPK", "0"))){ //判断在config.ini里是否要自己管理APK更新
            Log.e("0","==============Java流程 checkApkUpdate");
            new AutoUpdateAPK(context, new ValueCallback<Integer>() {
                 @Override
                 public void onReceiveValue(Integer integer) {
                      Log.e("",">>>>>>>>>>>>>>>>>>");
                      callback.onReceiveValue(integer);
                 }
            });
        }
        else{
            Log.e("0","==============Java流程 checkApkUpdate 不许要自己管理update");
            callback.onReceiveValue(1);
        }
    }

    /**
     * Reloads config from assets/config.ini on every call, including retries from
     * onActivityResult. It then starts the engine when the result is 1 and finishes the activity
     * on any other value.
     */
    public void checkApkUpdate(final Context context){
        // 初始化引擎参数配置
        InputStream inputStream = this.getClass().getResourceAsStream("/assets/config.ini");
        config.GetInstance().init(inputStream);

        checkApkUpdate(context, new ValueCallback<Integer>() {
               @Override
               public void onReceiveValue(Integer integer) {
                       if(integer == 1)
                          initEngine();
                       else
                          finish();
               }
        });
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // The SDK sees every activity result first; request code 1 also restarts the update check
        // after the user returns from the network settings.
        JHApi.onActivityResult(requestCode,resultCode,intent);
        switch (requestCode) {
            case AR_CHECK_UPDATE:{//取得了网络的设置返回
               checkApkUpdate(this);
               break;
            }
        }
    }
    ///////////////////////////////////////////////////////////
    //------------------生命周期相关函数
    ///////////////////////////////////////////////////////////
    @Override
    protected void onPause()
    {
        // JHApi is told before the superclass call here, as in every lifecycle override in this
        // class.
        JHApi.onPause();
        super.onPause();

        // Laya引擎的onPause();
        if( isLoad ) mPlugin.game_plugin_onPause();
        // Runs window.pauseGame only once login has been requested; see JavaFuncs.isLogin.
        JavaFuncs.pauseGame();

    }

    @Override
    protected void onResume()
    {
        JHApi.onResume();
        super.onResume();

        // Laya引擎的onResume();
        if( isLoad ) mPlugin.game_plugin_onResume();

        // Reapplies the immersive flags set in onCreate.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View. SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View. SYSTEM_UI_FLAG_HIDE_NAVIGATION | View. SYSTEM_UI_FLAG_FULLSCREEN | View. SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Resumes the game script, again only once login has been requested.
        JavaFuncs.resumeGame();

    }

    @Override
    protected void onDestroy()
    {
        JHApi.onDestroy();
        super.onDestroy();

        // Laya引擎的onDestroy();
        if( isLoad ) mPlugin.game_plugin_onDestory();
    }

    //安卓返回按键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A back key press is consumed here and handed to JHApi.Exit, whose answer arrives in
        // ExitResults.
        if( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            JHApi.Exit(JavaFuncs.mMainActivity);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart()
    {
        JHApi.onStart();
        super.onStart();
    }

    @Override
    public void onNewIntent(Intent newIntent)
    {
        JHApi.onNewIntent(newIntent);
        super.onNewIntent(newIntent);
    }


    @Override
    protected void onStop()
    {
        JHApi.onStop();
        super.onStop();
    }

    @Override
    protected void onRestart()
    {
        JHApi.onRestart();
        super.onRestart();
    }


    @Override
    public void onBackPressed()
    {
        // Forwards to JHApi before the default back handling, which finishes the activity.
        JHApi.onBackPressed();
        super.onBackPressed();
    }



    private void getChannel(){}

    @Override
    public void InitResults() {
        // Only logs; nothing here waits for the SDK to finish initialising.
        Log.e("pmsg2-jh", "SDK初始化回调");
    }

    @Override
    public void LoginResults(boolean results, String LoginJsonResults, int Code, String msg) {
        // On success, the JSON result goes to JavaFuncs.onLoginResult, which clears isLogout and
        // stores the Uid. On failure, only a short toast with the message and code is shown.
        Log.e("pmsg2-jh", "登录回调 " + results + "  " + LoginJsonResults + " " + Code + " " + msg );
        if(results){
            JavaFuncs.onLoginResult(LoginJsonResults);
        }else {
            Toast.makeText(this, "登录失败"+ msg + " code = " +Code, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void LogoutResults() {
        // Every logout runs the script's switch handler through logoutBack. When the logout came
        // from JavaFuncs.onSwitchAccount, the flag is cleared and an SDK login starts at once,
        // calling JHApi.Login directly rather than JavaFuncs.login and its isLogout check.
        Log.e("pmsg2-jh", "登出回调");
        JavaFuncs.logoutBack();
        if(JavaFuncs.isSwitchAccount){
            JavaFuncs.isSwitchAccount = false;
            JHApi.Login(this);
        }
    }

    @Override
    public void ExitResults(boolean support) {
        // When support is true, it finishes the activity and ends the process. Otherwise it shows
        // its own confirm dialog: the positive button only closes the dialog, and the neutral
        // button exits the same way.
        Log.e("pmsg2-jh", "退出回调");
        if (support) {
            //success
            finish();
            System.exit(0);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("退出确认");
            builder.setMessage("主公，现在还早，要不要再玩一会？");
            builder.setCancelable(true);
            builder.setPositiveButton("好吧", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            });
            builder.setNeutralButton("一会再玩", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    finish();
                    System.exit(0);
                }
            });
            builder.show();
        }
    }

    @Override
    public void PayResults(int results, String PayJsonResults, String msg) {
      // Only logs; this callback does not pass the payment outcome to the game script.
      Log.e("pmsg2-jh", "支付回调  " + results + "  " + PayJsonResults + "  " + msg);
    }
}
