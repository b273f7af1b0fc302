/*
 * Serves as the single shared entry point that the game calls into and that plugin implementations
 * report back through. Game calls such as login, pay, role reporting, logout and exit are checked
 * for required fields and then handed to the user and pay plugin objects held in public fields.
 * Activity lifecycle events are forwarded to the activity-callback plugin. Plugins report outcomes
 * through the *CallBack methods, which log them, wrap identifiers in JSON and pass them to the
 * stored JHCallBack. The plugin fields and the callback must be assigned before these methods run,
 * because each one is dereferenced without a null check.
 */
package com.jh.game.sdk.fusion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.jh.game.addiction.AddictionApi;
import com.jh.game.sdk.JHCallBack;
import com.jh.game.sdk.ServerApi;
import com.jh.game.sdk.activity.StateActivity;
import com.jh.game.sdk.data.JHUserInfo;
import com.jh.game.sdk.data.PayParams;
import com.jh.game.sdk.data.UserExtraData;
import com.jh.game.sdk.plugin.IActivityCallback;
import com.jh.game.sdk.plugin.IAddiction;
import com.jh.game.sdk.plugin.IPay;
import com.jh.game.sdk.plugin.ISplash;
import com.jh.game.sdk.plugin.IUser;
import com.jh.game.sdk.plugin.LifeCycleCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class SDK {
    /**
     * Created lazily by Get. Because the constructor is private, Get is the only way to obtain an
     * instance.
     */
    protected static SDK sdk = null;

    /**
     * Receiver of all results sent to the game. It is set by SetCallBack and overwritten by Init,
     * so whichever of the two ran last decides where results go.
     */
    private JHCallBack CallBack;
    private LifeCycleCallBack lifeCycleCallBack;

    public Activity activity;
    public Context context;

    public IUser user;
    public IPay pay;
    public IAddiction addiction;
    public IActivityCallback iActivityCallback;
    public ISplash splash;

    public boolean isOpen;
    /**
     * Read only in LogoutCallBack. There, true combined with user.logoutLogin() makes a logout
     * start a new login.
     */
    public boolean isNew =false;

    /**
     * Base address of the agreement page. OpenState appends its query parameters directly after
     * the trailing question mark.
     */
    private static final String URL = "https://pay.sdk-vendor.example/protocol/detail?";

    /**
     * 支付结果成功
     **/
    public static final int PLAY_SUCCESS = 0;
    /**
     * 支付结果失败
     **/
    public static final int PLAY_FAIL = 1;
    /**
     * 支付结果取消
     **/
    public static final int PLAY_CANCEL = 2;
    /**
     * 支付结果未知
     **/
    public static final int PLAY_UNKNOWN = 3;

    private SDK(){
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static SDK Get(){
        if (sdk == null){
            sdk = new SDK();
        }
        return sdk;
    }

    public void SetCallBack(JHCallBack callBack, LifeCycleCallBack lifeCycleCallBack){
        this.CallBack = callBack;
        this.lifeCycleCallBack = lifeCycleCallBack;
    }
    /**
     * Has no effect until SetCallBack has stored a lifecycle callback, so this must be called
     * after SetCallBack.
     */
    public void setActivityCallback(IActivityCallback activityResultCallback) {
        if(lifeCycleCallBack !=null) {
            lifeCycleCallBack.setActivityCallback(activityResultCallback);
        }
    }
    /**
     * 初始化SDK
     */
    public void Init (final Activity activity, JHCallBack jhCallBack){
        // Kept for later use as the Toast context and as the activity passed to the online check
        // after login.
        this.activity = activity;
        this.CallBack = jhCallBack;
        // The user field must already be assigned, since init is called on it directly.
        user.init();

    }

    /**
     * 登录
     */
    public void Login (){
        user.login();
    }

     /**
      * Checks required fields in a fixed order and stops at the first missing one with a short
      * Toast, so each call reports at most one problem. Strings count as missing only when null,
      * so an empty string passes here, unlike IsNull below. Role level counts as missing when it
      * equals -1.
      */
     public void Pay (PayParams payParams){
         Log.e("xjh", payParams.toString());
         if (payParams.getRoleName() == null){
             Log.e("xjh", "111");
             Toast.makeText(activity,"roleName 不能为空",Toast.LENGTH_SHORT).show();
             return;
         }
         if (payParams.getServerName()==null){
             Log.e("xjh", "222");
             Toast.makeText(activity,"ServerName 不能为空",Toast.LENGTH_SHORT).show();
             return;
         }
         if (payParams.getRoleLevel()==-1){
             Log.e("xjh", "333");
             Toast.makeText(activity,"RoleLevel 不能为空",Toast.LENGTH_SHORT).show();
             return;
         }
         if (payParams.getRoleId()==null){
             Log.e("xjh", "444");
             Toast.makeText(activity,"RoleId 不能为空",Toast.LENGTH_SHORT).show();
             return;
         }
         if (payParams.getServerId()==null){
             Log.e("xjh", "555");
             Toast.makeText(activity,"ServerId 不能为空",Toast.LENGTH_SHORT).show();
             return;
         }
         if (payParams.getProductId() == null){
             Log.e("xjh", "666");
             Toast.makeText(activity,"ProductId 不能为空",Toast.LENGTH_SHORT).show();
             return;
         }
         if (payParams.getProductName() == null){
             Log.e("xjh", "777");
             Toast.makeText(activity,"ProductName 不能为空",Toast.LENGTH_SHORT).show();
             return;
         }
         // A missing description is filled in from the product name. Only when a description was
         // supplied are the order ID check and the vip default of "0" applied.
         if (payParams.getProductDesc()==null){
             Log.e("xjh", "888");
             payParams.setProductDesc(payParams.getProductName());
         }else {
             if (payParams.getOrderID()==null){
                 Log.e("xjh", "999");
                 Toast.makeText(activity,"OrderID 不能为空",Toast.LENGTH_SHORT).show();
                 return;
             }
             if (payParams.getVip()==null){
                 Log.e("xjh", "1010");
                 payParams.setVip("0");
             }
         }
        Log.e("xjh", "1111");
         // Reached only after every check above has passed. The outcome arrives later through
         // PayCallBack.
         pay.pay(payParams);
     }

     public void Logout(){
        user.logout();
     }

     public void Exit(){
        user.exit();
     }

    /**
     * 旧版用户信息上报
     * @param ext JSON格式的角色信息
     */
     public void OldUserGameInfo(String ext){
         // Missing keys become empty strings through optString and -1000 through optInt, and the
         // checks below test for exactly those values. A numeric field actually sent as -1000 is
         // therefore also rejected. For example, {"rolename":"a"} stops at the roleid toast. Here
         // type is checked before balancenum.
         try {
             JSONObject jsonObject = new JSONObject(ext);
             String rolename = jsonObject.optString("rolename");
             String roleid = jsonObject.optString("roleid");
             int zoneid = jsonObject.optInt("zoneid",-1000);
             String zonename = jsonObject.optString("zonename");
             String balancename = jsonObject.optString("balancename");
             int balancenum = jsonObject.optInt("balancenum",-1000);
             int rolelevel = jsonObject.optInt("rolelevel",-1000);
             int vip = jsonObject.optInt("vip",-1000);
             int power = jsonObject.optInt("power",-1000);
             String type = jsonObject.optString("type");
             if (IsNull(rolename)){
                 Toast.makeText(activity,"rolename 不能为空",Toast.LENGTH_SHORT).show();
                 return;
             }
             if (IsNull(roleid)){
                 Toast.makeText(activity,"roleid 不能为空",Toast.LENGTH_SHORT).show();
                 return;
             }
             if (zoneid == -1000){
                 Toast.makeText(activity,"zoneid 不能为空",Toast.LENGTH_SHORT).show();
                 return;
             }
             if (IsNull(zonename)){
                 Toast.makeText(activity,"zonename 不能为空",Toast.LENGTH_SHORT).show();
                 return;
             }
             if (IsNull(balancename)){
                 Toast.makeText(activity,"balancename 不能为空",Toast.LENGTH_SHORT).show();
                 return;
             }
             if (IsNull(type)){
                 Toast.makeText(activity,"type 不能为空",Toast.LENGTH_SHORT).show();
                 return;
             }
             if (balancenum==-1000){
                 Toast.makeText(activity,"balancenum 不能为空",Toast.LENGTH_SHORT).show();
                 return;
             }
             if (rolelevel==-1000){
                 Toast.makeText(activity,"roleLevel 不能为空",Toast.LENGTH_SHORT).show();
                 return;
             }
             if (vip==-1000){
                 Toast.makeText(activity,"vip 不能为空",Toast.LENGTH_SHORT).show();
                 return;
             }
             if (power==-1000){
                 Toast.makeText(activity,"power 不能为空",Toast.LENGTH_SHORT).show();
                 return;
             }
             // Only the raw ext text is placed in the data object, through setServerName. The
             // parsed values are used only for validation.
             UserExtraData data = new UserExtraData();
             data.setServerName(ext);
             user.submitExtraData(data);
         } catch (JSONException e) {
             // Reached when ext is not parseable JSON text. No data is submitted in that case.
             Toast.makeText(activity,"角色信息上报失败，JSON数据有误",Toast.LENGTH_SHORT).show();
             e.printStackTrace();
         }
     }

    /**
     * 用户信息上报
     *
     * @param phase 上报阶段
     * @param info 角色信息
     */
    public void UserGameInfo(String phase, JHUserInfo info) {
        // Follows the same rules as the JSON variant, using the JHUserInfo getters and -1000 as
        // the marker for a missing number. The else-if chain reports only the first missing field
        // and submits only when nothing is missing. The phase argument is passed through
        // unchecked.
        if (IsNull(info.getRoleName())){
            Toast.makeText(activity,"RoleName 不能为空",Toast.LENGTH_SHORT).show();
        }
        else if (IsNull(info.getRoleId())){
            Toast.makeText(activity,"RoleId 不能为空",Toast.LENGTH_SHORT).show();
        }
        else if (info.getZoneId() == -1000){
            Toast.makeText(activity,"ZoneId 不能为空",Toast.LENGTH_SHORT).show();
        }
        else if (IsNull(info.getZoneName())){
            Toast.makeText(activity,"ZoneName 不能为空",Toast.LENGTH_SHORT).show();
        }
        else if (IsNull(info.getBalanceName())){
            Toast.makeText(activity,"BalanceName 不能为空",Toast.LENGTH_SHORT).show();
        }
        else if (info.getBalanceNumber() == -1000){
            Toast.makeText(activity,"BalanceNumber 不能为空",Toast.LENGTH_SHORT).show();
        }
        else if (info.getRoleLevel() == -1000){
            Toast.makeText(activity,"RoleLevel 不能为空",Toast.LENGTH_SHORT).show();
        }
        else if (info.getVip() == -1000){
            Toast.makeText(activity,"Vip 不能为空",Toast.LENGTH_SHORT).show();
        }
        else if (info.getPower() == -1000){
            Toast.makeText(activity,"power 不能为空",Toast.LENGTH_SHORT).show();
        }
        else {
            user.submitUserInfo(phase,info);
        }
    }
    // 生命周期
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each lifecycle method forwards to iActivityCallback, which must be assigned before the
        // host activity starts calling these methods.
        iActivityCallback.onActivityResult(requestCode,resultCode,data);
    }
    /**
     * Configuration changes and instance-state save and restore are accepted but do nothing.
     */
    public void onConfigurationChanged(Configuration newConfig) {
    }
    public void onCreate() {
        iActivityCallback.onCreate();
    }
    public void onStart() {
        iActivityCallback.onStart();
    }
    public void onPause() {
        iActivityCallback.onPause();
    }
    public void onResume() {
        iActivityCallback.onResume();
    }
    public void onNewIntent (Intent intent) {
        iActivityCallback.onNewIntent(intent);
    }
    public void onStop() {
        iActivityCallback.onStop();
    }
    public void onDestroy() {
        iActivityCallback.onDestroy();
    }
    public void onRestart() {
        iActivityCallback.onRestart();
    }
    public void onSaveInstanceState(Bundle outState) {
    }
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }
    public void onBackPressed() {
        iActivityCallback.onBackPressed();
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults){
        iActivityCallback.onRequestPermissionResult(requestCode, permissions, grantResults);
    }
     /**
      * 获取渠道信息
      */
    public  String GetChannel (){
        return pay.getChannel();
    }

     public  String GetChannelCode (){
         // Prefers the pay plugin's channel code and falls back to the channel name when the code
         // is null.
         return (pay.getChannelCode() != null) ? pay.getChannelCode() : pay.getChannel() ;
     }

     public boolean Support(String s) {
         return user.isSupportMethod(s);
     }


    /**
     * 监听初始化回调
     */
    public void InitCallBack() {
        Log.d("JH-CallBack-CP", "Init");
        // Throws if no JHCallBack was stored by SetCallBack or Init. This applies to every result
        // method below.
        CallBack.InitResults();
    }

    /**
     * 登录失败的回调
     * @param code 用于携带CODE
     * @param msg 用于携带msg
     */
    public void LoginFailCallBack(int code, String msg){
        Log.d("JH-CallBack-CP", "Login Fail" + "  Code: " + code);
        // On failure the game receives an empty user string, together with the plugin's code and
        // message passed through unchanged.
        CallBack.LoginResults(false, "", code, msg);
    }

    /**
     * 登录成功的回调
     */
    public void LoginSuccessCallBack(String uid, String UserName) {
        Log.d("JH-CallBack-CP", "Login Success" + "  UserName: " + UserName);
        // Stored in a static ServerApi field before the game is notified, so that code running in
        // response already sees the uid.
        ServerApi.Uid = uid;
        JSONObject jsonObject = new JSONObject();
        try {
            // With uid "42" and name "bob", the result is {"Uid":"42","UserName":"bob"}. Under
            // Android's JSONObject a null value leaves that key out rather than failing.
            jsonObject.put("Uid", uid);
            jsonObject.put("UserName", UserName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // When the user plugin reports this check as on, online tracking starts with the app id
        // and uid before the game learns of the login.
        if (user.OpenCheck()){
            AddictionApi.getInstance().CheckOnline(activity, user.getAppId(),uid,null);
        }
        // Code 0 marks success. The message is a fixed JSON string.
        CallBack.LoginResults(true, jsonObject.toString(), 0, "{\"msg\": \"登陆成功\"}");
    }

    /**
     * 登出成功的回调
     */
    public void LogoutCallBack(){
        Log.d("JH-CallBack-CP", "Logout");
        // Stops the online tracking that login started, under the same check, before the game is
        // told of the logout.
        if (user.OpenCheck()){
            AddictionApi.getInstance().CloseOnline();
        }
        CallBack.LogoutResults();
        Log.d("JH-Call-Login", isNew+"  "+user.logoutLogin());
        // A fresh login starts only after the game has received LogoutResults. user.logoutLogin()
        // is called both for the log line above and for this test.
        if (isNew && user.logoutLogin()){
            Log.d("JH-Call-Login", "登出后调用登录接口");
            user.login();
        }
    }

    /**
     * 支付回调
     */
    public void PayCallBack(int result, String CPOrder, String JHOrder, String extra) {
        // The nested conditional maps 0, 1 and 2 to success, failure and cancel text, and any
        // other value to unknown. It affects only the log; the game receives the raw result
        // integer.
        Log.d("JH-CallBack-CP", "Pay" + "  支付结果：" + ((result == PLAY_SUCCESS) ? "支付成功" : ((result == PLAY_FAIL) ? "支付失败" : ((result == PLAY_CANCEL) ? "支付取消" : "未知"))) + "  CPOrder：" + CPOrder + "  JHOrder：" + JHOrder);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CPOrder", CPOrder);
            jsonObject.put("JHOrder", JHOrder);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The extra argument is passed as a separate argument, not inside the JSON object.
        CallBack.PayResults(result, jsonObject.toString(), extra);
    }

    /**
     * 退出游戏回调
     */
    public void ExitCallBack(boolean result){
        Log.d("JH-CallBack-CP", "Exit");
        CallBack.ExitResults(result);
    }

    /**
     * 打开协议网页
     * @param type 协议类型
     */
    public void OpenState(Activity activity, int type){
        // Values are concatenated without URL encoding. For example, app id A, channel C and type
        // 1 give the base address followed by appId=A&channel=C&type=1. The page opens from the
        // activity passed in, not from the stored field.
        String mURL = URL + "appId=" + user.getAppId() + "&channel=" + GetChannel() + "&type=" + type;
        Intent intent = new Intent(activity, StateActivity.class);
        intent.putExtra("url", mURL);
        activity.startActivity(intent);
    }

    /**
     * 判断传参是否为空
     */
    private boolean IsNull(String paramStr){
        // Treats null, the empty string and the literal text "null" as empty. That literal text is
        // what optString yields for a JSON null value.
        if (paramStr == null || paramStr.equals("") || paramStr.equals("null"))
        {
            return true;
        } else if (paramStr.length() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 返回游戏名
     */
    public String getGameName(){
        // Both getters read directly from the user plugin, so they need it assigned just as login
        // does.
        return user.getGameName();
    }

    /**
     * 是否开启弹窗
     */
    public boolean getOpenDialog(){
        return user.getOpenDialog();
    }

}
