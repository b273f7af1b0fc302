/*
 * Bridges the game-facing fusion layer to the channel SDK reached through IGPApi. Init loads ids
 * from SdkConfig, starts the server-side device activation, and asynchronously obtains and
 * initializes the channel API. Login waits on a background thread for channel init, logs in with
 * the channel, keeps the channel account name and uid, and reports them to the fusion server
 * through FusionLogin. Role reports go first to the fusion server through GetExtraData, then to
 * the channel through uploadPlayerInfo when the event maps to a channel code. Pay creates a fusion
 * order with GetOrder and passes its order number to the channel's buy call; igpApi, IsAgentInit,
 * the logout flag and the account fields are shared by these flows and the channel callbacks.
 */
package com.jh.game.sdk;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.flamingo.sdk.access.Callback;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPExitResult;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.flamingo.sdk.access.GPUploadPlayerInfoResult;
import com.flamingo.sdk.access.GPUserResult;
import com.flamingo.sdk.access.IGPApi;
import com.flamingo.sdk.access.IGPExitObsv;
import com.flamingo.sdk.access.IGPPayObsv;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.flamingo.sdk.access.IGPSDKInnerEventObserver;
import com.flamingo.sdk.access.IGPUploadPlayerInfoObsv;
import com.flamingo.sdk.access.IGPUserObsv;
import com.jh.game.sdk.data.JHUserInfo;
import com.jh.game.sdk.data.PayParams;
import com.jh.game.sdk.fusion.FusionInterface;
import com.jh.game.sdk.fusion.SDK;
import com.jh.game.sdk.plugin.IActivityCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FusionSDK extends FusionInterface implements IActivityCallback, IGPSDKInnerEventObserver {

    protected String JHOrder;
    protected String CPOrder;

    /**
     * Created on the first getInstance call; JHApplication, JHPay and JHUser all reach the one
     * shared object through getInstance.
     */
    private static FusionSDK instance = null;
    private IGPApi igpApi;

    /**
     * Set only in the channel init callback. Login polls it from another thread before calling
     * the channel.
     */
    private volatile boolean IsAgentInit = false;
    /**
     * Channel account name and uid, null until a channel login or reLogin returns code 0;
     * FusionLogin and Pay send them to the fusion server as nickName and openUserId.
     */
    private String AgentUserName;
    private String AgentUid;

    private FusionSDK() {

    }

    public static FusionSDK getInstance() {
        if (instance == null) {
            instance = new FusionSDK();
        }
        return instance;
    }

    /**
     * activity is read from SDK.Get() first because the HTTP and channel calls below pass it on.
     * Channel init is only requested here, and InitCallBack tells the game init is done before
     * onInitFinish has arrived; Login covers that gap by waiting on IsAgentInit.
     */
    @Override
    public void Init() {
        activity = SDK.Get().activity;

        AppId = SdkConfig.JHAppId;
        OpenKey = SdkConfig.JHOpenKey;
        ProductNo = SdkConfig.JHProductNo;
        GameName = SdkConfig.GameName;
        SDK.Get().setActivityCallback(this);
        //初始化SDK参数
        SdkConfig.Init(activity, SdkConfig.IsTest);
        //联网初始化，完成后通知服务器激活
        SdkConfig.getHttp(activity, new SdkConfig.InitListener() {
            // The device activation runs once getHttp reports back, whether results is true or
            // false.
            @Override
            public void results(boolean results) {
                /**
                 * 设备激活
                 * */
                DeviceActivation(SdkConfig.ACTIONG_DEVICE_ACTIVE);

            }
        });
        /**
         * 初始化渠道sdk
         * */
        GPApiFactory.getGPApiForMarshmellow(activity, new Callback() {
            @Override
            public void onCallBack(IGPApi iGPApi) {
                // Stored before initSdk because AgentLogin, Logout, Exit, Pay and the upload
                // methods all use igpApi. Until this callback has run, igpApi is null, and
                // Logout, Exit, Pay and the uploads do nothing with the channel.
                igpApi = iGPApi;
                // IsAgentInit is set in onInitFinish whatever mInitErrCode holds, so a failed
                // channel init still releases the Login wait.
                iGPApi.initSdk(activity, SdkConfig.GPAppId, SdkConfig.GPAppKey, new IGPSDKInitObsv() {
                    @Override
                    public void onInitFinish(GPSDKInitResult mInitResult) {
                        Log.d("JH-Fusion-AgentInit", mInitResult.mInitErrCode + "  " + mInitResult.toString());
                        IsAgentInit = true;
                    }
                });
                // Registering this object routes the channel's own logout and account-switch
                // events to onSdkLogout and onSdkSwitchAccount.
                iGPApi.setSDKInnerEventObserver(FusionSDK.this);

            }
        });
        /**
         *回调CP初始化结果
         * */
        SDK.Get().InitCallBack();
    }

    /**
     * Polls IsAgentInit every 500 ms on a new thread so the caller is not blocked, then runs
     * AgentLogin on that same background thread. An interrupt only prints the stack trace and the
     * loop keeps waiting.
     */
    @Override
    public void Login() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!IsAgentInit) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                AgentLogin();
            }
        }).start();
    }

    /**
     * Called from the Login thread and from onSdkSwitchAccount; igpApi is used without a null
     * check here, so the channel API must already have been stored by Init's callback.
     */
    public void AgentLogin() {
        // Taken only when Logout has set the flag and JHAppId equals this literal. The flag is
        // cleared and the fusion login report is sent again with the name and uid kept from the
        // earlier login or reLogin; the channel login is not called.
        if (logout&&SdkConfig.JHAppId.equals("JH_APP_ID_PLACEHOLDER")) {
            Log.e("FusionSDK", "拒绝");
            logout = false;
            FusionLogin();
            return;
        }
        igpApi.login(activity, new IGPUserObsv() {
            @Override
            public void onFinish(GPUserResult gpUserResult) {
                Log.d("JH-Fusion-AgentLogin", gpUserResult.mErrCode + "   " + gpUserResult.toString() + "  " + igpApi.getAccountName() + " " + igpApi.getLoginUin());
                // Error code 0 is success, and the account fields are refreshed before FusionLogin
                // reads them; any other code reports failure to the game with code 2 and shows a
                // toast.
                if (gpUserResult.mErrCode == 0) {
                    AgentUserName = igpApi.getAccountName();
                    AgentUid = igpApi.getLoginUin();
                    FusionLogin();
                } else {
                    SDK.Get().LoginFailCallBack(2, "登录失败");
                    Toast.makeText(activity, "登陆失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Set by Logout and cleared only in the AgentLogin shortcut, so it stays true across later
     * logins that do not take that branch.
     */
    private boolean logout = false;

    /**
     * Asks the channel to reLogin instead of ending the session itself. Only when that returns
     * code 0 are the account fields replaced and the game told through LogoutCallBack; a nonzero
     * code changes nothing.
     */
    @Override
    public void Logout() {
        if (igpApi == null) return;
        logout = true;
        igpApi.reLogin(activity, new IGPUserObsv() {
            @Override
            public void onFinish(GPUserResult gpUserResult) {
                Log.d("JH-Fusion-AgentLogout", gpUserResult.mErrCode + "  " + gpUserResult.mExt + "  " + igpApi.getAccountName() + " " + igpApi.getLoginUin());
                if (gpUserResult.mErrCode == 0) {
                    AgentUserName = igpApi.getAccountName();
                    AgentUid = igpApi.getLoginUin();
                    SDK.Get().LogoutCallBack();
                }
            }
        });
    }

    @Override
    public void Exit() {
        // 调用退出界面
        if (igpApi == null) return;
        igpApi.exit(new IGPExitObsv() {
            @Override
            public void onExitFinish(GPExitResult mResult) {
                Log.d("JH-Fusion-Exit", mResult.mResultCode + "  ");
                // Only result code 1 ends the process, after the game has had its exit callback.
                // Any other code leaves the game running.
                if (mResult.mResultCode == 1) {
                    SDK.Get().ExitCallBack(true);
                    System.exit(0);
                }
            }
        });
    }

    /**
     * Reads the role from the inherited UserInfo plus the Uid and roleName fields. The fusion
     * server report goes out before the igpApi check, so it is sent even when the channel API is
     * not ready.
     */
    @Override
    public void SubmitExtraData() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", Uid);
        params.put("appId", AppId);
        params.put("channelId", "GUOPAN");
        params.put("serverId", UserInfo.zoneid + "");
        params.put("serverName", UserInfo.zonename);
        params.put("roleId", UserInfo.roleid + "");
        params.put("roleName", roleName);
        params.put("roleLevel", UserInfo.rolelevel + "");
        params.put("vip", UserInfo.vip + "");
        params.put("eventType", UserInfo.type + "");

        GetExtraData(params, SdkConfig.ACTIONG_GAME_INFO);
        if (igpApi == null) return;

        GPSDKPlayerInfo playerInfo = new GPSDKPlayerInfo();
        int Type = -1;
        // Two-step mapping from event name to channel type: enterServer 1 gives 100, exitServer 2
        // gives 103, levelUp 3 gives 101, createRole 0 gives 102. Any other name leaves Type at
        // -1, so the method returns after the server report with no channel upload. UserInfo.type
        // must not be null, because a switch on a null String throws NullPointerException.
        switch (UserInfo.type) {
            case "enterServer":
                Type = 1;
                break;
            case "levelUp":
                Type = 3;
                break;
            case "createRole":
                Type = 0;
                break;
            case "exitServer":
                Type = 2;
                break;
        }
        switch (Type) {
            case 1:
                playerInfo.mType = 100;
                break;
            case 2:
                playerInfo.mType = 103;
                break;
            case 3:
                playerInfo.mType = 101;
                break;
            case 0:
                playerInfo.mType = 102;
                break;
            default:
                Log.d("JH-Fusion-SubmitExtra", "不提交角色信息  " + UserInfo.type);
                return;
        }

        // Numeric role fields become strings by concatenation with an empty string; for example, a
        // level of 12 is sent as "12".
        playerInfo.mBalance = UserInfo.balancenum;//角色游戏币余币
        playerInfo.mGameLevel = UserInfo.rolelevel + "";//角色游戏等级
        playerInfo.mGameVipLevel = UserInfo.vip + "";//角色游戏VIP等级
        playerInfo.mPartyName = UserInfo.partyname;//角色所在公会名称
        playerInfo.mPlayerId = UserInfo.roleid + "";//角色ID
        playerInfo.mPlayerNickName = UserInfo.rolename;//角色昵称
        playerInfo.mServerId = UserInfo.zoneid + "";//服务器ID
        playerInfo.mServerName = UserInfo.zonename;//服务器名称
        Log.d("JH-Fusion-SubmitExtra", "提交角色信息到渠道");
        igpApi.uploadPlayerInfo(playerInfo, new IGPUploadPlayerInfoObsv() {
            /**
             * 上传结果查看
             *
             * @param result
             */
            @Override
            public void onUploadFinish(GPUploadPlayerInfoResult result) {
                Log.d("JH-Fusion-SubmitExtra", result.mResultCode + "");
            }
        });
    }

    /**
     * Same flow as SubmitExtraData, but the role comes from info and the event from the type
     * argument.
     */
    @Override
    public void SubmitUserInfo(String type, JHUserInfo info) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", Uid);
        params.put("appId", AppId);
        params.put("channelId", "GUOPAN");
        params.put("serverId", info.getZoneId() + "");
        params.put("serverName", info.getZoneName());
        params.put("roleId", info.getRoleId());
        params.put("roleName", info.getRoleName());
        params.put("roleLevel", info.getRoleLevel() + "");
        params.put("vip", info.getVip() + "");
        params.put("eventType", type + "");
        Log.e("kk", params.toString());
        GetExtraData(params, SdkConfig.ACTIONG_GAME_INFO);
        if (igpApi == null) return;

        GPSDKPlayerInfo playerInfo = new GPSDKPlayerInfo();
        int Type = -1;
        // Mapping here: enterServer 1 gives 100, levelUp 2 gives 101, createRole 0 gives 102.
        // There is no exitServer case, so exitServer and any other type end after the server
        // report.
        switch (type) {
            case "enterServer":
                Type = 1;
                break;
            case "levelUp":
                Type = 2;
                break;
            case "createRole":
                Type = 0;
                break;
        }
        switch (Type) {
            case 1:
                playerInfo.mType = 100;
                break;
            case 2:
                playerInfo.mType = 101;
                break;
            case 0:
                playerInfo.mType = 102;
                break;
            default:
                return;
        }

        playerInfo.mBalance = info.getBalanceNumber();//角色游戏币余币
        playerInfo.mGameLevel = info.getRoleLevel() + "";//角色游戏等级
        playerInfo.mGameVipLevel = info.getVip() + "";//角色游戏VIP等级
        // The guild name is always this fixed string and is not taken from info.
        playerInfo.mPartyName = "无";//角色所在公会名称
        playerInfo.mPlayerId = info.getRoleId() + "";//角色ID
        playerInfo.mPlayerNickName = info.getRoleName();//角色昵称
        playerInfo.mServerId = info.getZoneId() + "";//服务器ID
        playerInfo.mServerName = info.getZoneName();//服务器名称
        Log.d("JH-Fusion-SubmitExtra", "提交角色信息到渠道");
        igpApi.uploadPlayerInfo(playerInfo, new IGPUploadPlayerInfoObsv() {
            /**
             * 上传结果查看
             *
             * @param result
             */
            @Override
            public void onUploadFinish(GPUploadPlayerInfoResult result) {
                Log.d("JH-Fusion-SubmitExtra", result.mResultCode + "");
            }
        });
        // Only when JHAppId equals this literal, a createRole event is uploaded twice more on the
        // same playerInfo object, with mType 100 and then 101, the codes used above for
        // enterServer and levelUp. One createRole call then yields three channel uploads: 102,
        // 100, 101.
        if (SdkConfig.JHAppId.equals("JH_APP_ID_PLACEHOLDER")) {
            if ("createRole".equals(type)) {
                playerInfo.mType = 100;
                igpApi.uploadPlayerInfo(playerInfo, new IGPUploadPlayerInfoObsv() {
                    @Override
                    public void onUploadFinish(GPUploadPlayerInfoResult gpUploadPlayerInfoResult) {
                        Log.d("JH-Fusion-SubmitExtra", gpUploadPlayerInfoResult.mResultCode + "");
                    }
                });
                playerInfo.mType = 101;
                igpApi.uploadPlayerInfo(playerInfo, new IGPUploadPlayerInfoObsv() {
                    @Override
                    public void onUploadFinish(GPUploadPlayerInfoResult gpUploadPlayerInfoResult) {
                        Log.d("JH-Fusion-SubmitExtra", gpUploadPlayerInfoResult.mResultCode + "");
                    }
                });
            }
        }
    }

    /**
     * Returns at once, with no callback to the game, while the channel API is unavailable.
     * Otherwise a fusion order is created first, and the channel purchase starts only from that
     * order's callback.
     */
    @Override
    public void Pay(PayParams payParams) {
        if (igpApi == null) return;
        JSONObject OrderData = new JSONObject();
        try {
            // AgentUid and AgentUserName stay null unless a channel login has succeeded;
            // JSONObject.put with a null value removes the key instead of storing it.
            OrderData.put("openUserId", AgentUid);
            OrderData.put("nickName", AgentUserName);
            OrderData.put("simpleCode", "GUOPAN");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GetOrder(OrderData, SdkConfig.ACTIONG_GETORDER, payParams, new PayCallBack() {
            @Override
            public void results(boolean results, JSONObject jsonObject) {
                // A failed fusion order ends the purchase here with only a log line.
                if (!results) {
                    Log.e("U8SDK-pay", "融合下单失败");
                    return;
                }
                // optString yields an empty string when the response has no orderNo, and that
                // value is still used as the serial number below.
                String sdkOrderId = jsonObject.optString("orderNo");

                // Pass-through string handed to the channel in mReserved, carrying the fusion
                // order number, the app id and the channel code.
                JSONObject Reserved = new JSONObject();
                try {
                    Reserved.put("orderNo", sdkOrderId);
                    Reserved.put("appID", AppId);
                    Reserved.put("channelID", "GUOPAN");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                GPSDKGamePayment payment = new GPSDKGamePayment();

                payment.mItemName = payParams.getProductName();//道具名称
                payment.mPaymentDes = payParams.getProductName();//您的道具描述(一般都用和道具名称相同)
                // getPrice is divided by 100 in float arithmetic, so a price of 648 becomes about
                // 6.48.
                payment.mItemPrice = payParams.getPrice() * 1.0f / 100;//支付金额
                payment.mItemOrigPrice = 0.0f;//支付原价 没有填0
                payment.mItemId = payParams.getProductId();//您的产品id
                payment.mItemCount = 1;//购买数量
                payment.mSerialNumber = sdkOrderId;//融合订单号
                payment.mCurrentActivity = activity;//当前的上下文
                payment.mReserved = Reserved.toString();//透传的参数
                // The pay result is only logged; nothing here reports success or failure back to
                // the game.
                igpApi.buy(payment, new IGPPayObsv() {
                    @Override
                    public void onPayFinish(GPPayResult gpPayResult) {
                        Log.d("JH-Fusion-AgentPay", gpPayResult.mErrCode + "");
                    }
                });
            }
        });
    }

    /**
     * Each lifecycle hook from here through onRequestPermissionResult only logs; none is forwarded
     * to the channel SDK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("U8SDK-LifeCycle", "onActivityResult");

    }

    @Override
    public void onCreate() {
        Log.e("U8SDK-LifeCycle", "onCreate");

    }

    @Override
    public void onStart() {
        Log.e("U8SDK-LifeCycle", "onStart");

    }

    @Override
    public void onPause() {
        Log.e("U8SDK-LifeCycle", "onPause");

    }

    @Override
    public void onResume() {
        Log.e("U8SDK-LifeCycle", "onResume");

    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.e("U8SDK-LifeCycle", "onNewIntent");

    }

    @Override
    public void onStop() {
        Log.e("U8SDK-LifeCycle", "onStop");

    }

    @Override
    public void onDestroy() {
        Log.e("U8SDK-LifeCycle", "onDestroy");

    }

    @Override
    public void onRestart() {
        Log.e("U8SDK-LifeCycle", "onRestart");

    }

    @Override
    public void onBackPressed() {
        Log.e("U8SDK-LifeCycle", "onBackPressed");

    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.e("U8SDK-LifeCycle", "onRequestPermissionResult");

    }


    //融合登录上报
    private void FusionLogin() {
        // Reports the channel account to the fusion server. Callers refresh AgentUserName and
        // AgentUid first, except the AgentLogin shortcut, which reuses the stored values.
        HashMap<String, String> params = new HashMap<>();
        params.put("simpleCode", "GUOPAN");
        params.put("nickName", AgentUserName);
        params.put("openUserId", AgentUid);
        GetLogin(params, SdkConfig.ACTIONG_REPORTLOGIN);
    }

    /**
     * A channel-side logout event is handled like a game-requested Logout, through reLogin.
     */
    @Override
    public void onSdkLogout() {
        //退出登陆
        Logout();
    }

    /**
     * Tells the game it is logged out, then starts a new channel login directly, without the
     * IsAgentInit wait that Login performs.
     */
    @Override
    public void onSdkSwitchAccount() {
        //切换登陆
        Log.e("kk", "222");
        SDK.Get().LogoutCallBack();
        AgentLogin();
    }
}
