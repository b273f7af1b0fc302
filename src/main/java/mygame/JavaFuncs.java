/*
 * Static bridge between the game script and the JHApi SDK. Shared static fields hold the activity,
 * the signed-in user and the login flags; MainActivity's SDK result callbacks update them, and the
 * methods here read them. Login, logout and account switching call into JHApi, while logoutBack
 * and the sound and pause helpers run script through ConchJNI.RunJS. pay and submitExtraData parse
 * a JSON string into SDK parameter objects before calling JHApi. mMainActivity must be set before
 * these methods are used, since every JHApi call here except GetChannel passes it.
 */
package mygame;

import android.app.Activity;
import android.util.Log;

import com.jh.game.sdk.JHApi;
import com.jh.game.sdk.data.JHUserInfo;
import com.jh.game.sdk.data.PayParams;

import layaair.game.browser.ConchJNI;

import org.json.JSONException;
import org.json.JSONObject;

public class JavaFuncs
{
    /**
     * Log tag used by pay and onLoginResult.
     */
    public static final String TAG = "pmsg2-jh";

    /**
     * Set in MainActivity.onCreate before the SDK is initialised.
     */
    public static Activity mMainActivity = null;
    /**
     * Filled from the "Uid" field in onLoginResult, and reset to empty on account switch and in
     * the logout callback.
     */
    public static String userId = "";
    /**
     * Reported by getUserData and reset to empty together with userId.
     */
    public static String userKey = "";
    /**
     * Refreshed from JHApi.GetChannel on every login callback, even when the result string is
     * empty.
     */
    public static String channel = "";
    /**
     * Gates the sound and pause helpers, so they run no script until login has been requested at
     * least once.
     */
    public static boolean isLogin = false; //是否调用过了登录
    /**
     * Set by onLogout and cleared by onLoginResult; while it is set, login returns without calling
     * the SDK.
     */
    public static boolean isLogout = false; //是否调用过了登出
    /**
     * MainActivity.LogoutResults reads this flag, clears it and starts a new login.
     */
    public static boolean isSwitchAccount = false;//是否切换账号

    /**
     * Builds a JSON string with the keys userId, userKey and subchannel from the current fields;
     * before any login all three values are empty strings.
     */
    public static String getUserData(){
        JSONObject ret = new JSONObject();
        try {
            ret.put("userId",userId);
            ret.put("userKey",userKey);
            ret.put("subchannel",channel);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    public static void login(){
        System.out.println("login");
        // isLogin is set even when the early return below fires, so the sound and pause helpers
        // become active once login has been requested.
        isLogin = true;
        if (isLogout)return;//如果登出过，直接返回
        Log.e("zzy", "JHApi.LoginJHApi.LoginJHApi.LoginJHApi.LoginJHApi.LoginJHApi.LoginJHApi.Login" );

        JHApi.Login(mMainActivity);
    }

    //登出
    public static void onLogout(){
        System.out.println("onLogout");
        // The flag is set before the SDK call, so any login() call stays a no-op until
        // onLoginResult clears it.
        isLogout = true;
        JHApi.Logout(mMainActivity);
    }

    //切换账号
    public static void onSwitchAccount(){
        System.out.println("onSwitchAccount");
        // Credentials are cleared first; the flag then makes the logout callback start a fresh
        // login.
        userId = "";
        userKey = "";
        isSwitchAccount = true;
        onLogout();
    }

    //切换账号
    public static void switchAccount() {
        //切换账号之前调用
        userId = "";
        // Unlike onSwitchAccount, this path does not go through the SDK; it only clears
        // credentials and asks the script to switch.
        userKey = "";
        //切换账号
        ConchJNI.RunJS("window.gameSwicthAccount.call();");
    }

    //登出回调
    public static void logoutBack(){
        // Called from MainActivity.LogoutResults; it also sets window.switchAccount before
        // invoking the script's switch handler.
        userId = "";
        userKey = "";
        //切换账号
        ConchJNI.RunJS("window.switchAccount=true;window.gameSwicthAccount.call();");
    }

    //关闭声音
    public static void closeAllSound() {
        if(isLogin){
            ConchJNI.RunJS("window.closeAllSound.call();");
        }
    }

    //打开声音
    public static void openAllSound() {
        if(isLogin){
            ConchJNI.RunJS("window.openAllSound.call();");
        }
    }

    //暂停游戏
    public static void pauseGame() {
        // Called from MainActivity.onPause; resumeGame below is called from onResume.
        if(isLogin){
            ConchJNI.RunJS("window.pauseGame.call();");
        }
    }

    //继续游戏
    public static void resumeGame() {
        if(isLogin){
            ConchJNI.RunJS("window.resumeGame.call();");
        }
    }

    /**
     * Parses a JSON order and forwards it to JHApi.Pay. Key case matters and is mixed: productName
     * is lower camel case, the others start upper case. A missing key, or a Price or RoleLevel
     * that is not a number, throws JSONException, which is only printed, so no payment starts.
     */
    public static void pay(String proStr)
    {
        try {
            JSONObject pro = new JSONObject(proStr);
            Log.e(TAG, "proStr:" + proStr);

            PayParams params = new PayParams();
            params.setProductId (pro.getString("ProductId"));// 设置商品ID
            params.setOrderID (pro.getString("OrderID"));       // 设置游戏厂商订单号
            params.setPrice (pro.getInt("Price"));
            params.setProductName (pro.getString("productName"));         // 设置商品名称
            params.setRoleLevel (pro.getInt("RoleLevel"));                // 设置角色等级
            params.setRoleId (pro.getString("RoleId"));                   // 设置角色ID
            params.setRoleName (pro.getString("RoleName")); // 设置角色名称
            params.setServerId (pro.getString("ServerId"));                // 设置区服Id
            params.setServerName (pro.getString("ServerName"));         // 设置区服名称
            JHApi.Pay (mMainActivity, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //调用渠道的接口，埋点
    public static void submitExtraData(String jsonInfo){
        // All eleven role fields plus typeStr must be present; a missing one throws before any SDK
        // call. Only the typeStr values createRole, levelUp and enterServer are reported, and any
        // other value is ignored without a message.
        JHUserInfo jhUserInfo = new JHUserInfo();
        try {
            JSONObject data = new JSONObject(jsonInfo);
            jhUserInfo.setRoleName(data.getString("rolename"))//角色名字
                    .setRoleId(data.getString("roleid"))//角色id
                    .setRoleLevel(data.getInt("rolelevel"))//角色等级
                    .setBalanceName(data.getString("balancename"))//货币名称
                    .setBalanceNumber(data.getInt("balancenum"))//货币数量
                    .setPower(data.getInt("power"))//战力
                    .setVip(data.getInt("vip"))//vip等级
                    .setZoneId(data.getInt("zoneid"))//游戏服务器ID
                    .setZoneName(data.getString("zonename"))//游戏服务器名称
                    .setCreateRoleTimestamp(data.getLong("creattime"))//角色创建时间
                    .setUpgradeRoleTimestamp(data.getLong("lvuptime"));//角色升级时间
            //数据提交类型
            String typeStr = data.getString("typeStr");
            // Each branch passes the same string it matched, so only these three event names reach
            // the SDK.
            if (typeStr.equals("createRole")) {//创建角色的时候调用
                JHApi.UserGameInfo(mMainActivity, "createRole", jhUserInfo);
            }else if (typeStr.equals("levelUp")) {//角色升级时调用
                JHApi.UserGameInfo(mMainActivity, "levelUp", jhUserInfo);
            }else if (typeStr.equals("enterServer")) {//进入区服时调用
                JHApi.UserGameInfo(mMainActivity, "enterServer", jhUserInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //登陆回调
    public static void onLoginResult(String result)
    {
        // Reached from MainActivity.LoginResults only on success; clearing isLogout lets login()
        // call the SDK again.
        isLogout = false;
        channel = JHApi.GetChannel();
        Log.e(TAG,"result:"+result);
        // An empty result leaves userId unchanged. A result without a "Uid" key throws, is only
        // printed, and also leaves userId unchanged.
        if(!"".equals(result)){
            try {
                userId = new JSONObject(result).getString("Uid");
            }catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }
    //打开用户协议
    public static void openUserAgreement(){
        // Both methods open pages through JHApi.State and differ only in the constant passed.
        JHApi.State(mMainActivity, JHApi.USER_AGREEMENT);
    }
    //打开隐私政策
    public static void openPrivacy(){
        JHApi.State(mMainActivity, JHApi.PRIVACY_PROTECTION);
    }
}
