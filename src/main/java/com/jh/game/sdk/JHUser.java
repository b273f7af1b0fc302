/*
 * User plugin that forwards init, login, logout, exit and role reports to the FusionSDK singleton
 * and answers the other plugin queries with fixed values. Constructing it with an Activity runs
 * FusionSDK.Init at once; the no-argument constructor does not. Login waits until Init's channel
 * callback has run, so with the no-argument constructor init() must be called first. Account
 * switching goes to a separate singleton's onSwitchAccount, and method support is reported only
 * for exit.
 */
package com.jh.game.sdk;

import android.app.Activity;

import com.jh.game.sdk.data.JHUserInfo;
import com.jh.game.sdk.data.UserExtraData;
import com.jh.game.sdk.plugin.IUser;
import com.u8.sdk.U8SDK;

public class JHUser implements IUser {
    private String[] supportedMethods = new String[]{"exit"};

    @Override
    public boolean isSupportMethod(String method) {
        // Compares with equals, so a null method throws; only the exact string exit returns true.
        boolean result = false;
        if(method.equals("exit")){
            result = true;
        }
        return result;
    }

    @Override
    public void exit() {
        FusionSDK.getInstance().Exit();
    }

    public JHUser(){

    }
    public JHUser(Activity activity){
        FusionSDK.getInstance().Init();
    }
    @Override
    public void login() {
        FusionSDK.getInstance().Login();
    }

    @Override
    public boolean logoutLogin() {
        return false;
    }



    @Override
    public void logout() {
        FusionSDK.getInstance().Logout();

    }

    @Override
    public void switchLogin() {
        U8SDK.getInstance().onSwitchAccount();
    }

    @Override
    public boolean OpenCheck() {
        return true;
    }

    @Override
    public void queryAntiAddiction() {

    }

    @Override
    public boolean showAccountCenter() {
        return false;
    }

    @Override
    public String getAppId() {
        return SdkConfig.JHAppId;
    }

    @Override
    public String getGameName() {
        return SdkConfig.GameName;
    }

    @Override
    public boolean getOpenDialog() {
        return false;
    }

    @Override
    public void init() {
        FusionSDK.getInstance().Init();
    }


    @Override
    public void realNameRegister() {
        //实名调用按钮
    }

    @Override
    public void submitExtraData(UserExtraData userExtraData) {
        // Only the server name from userExtraData is passed on.
        FusionSDK.getInstance().SubmitExtraData(userExtraData.getServerName());
    }

    @Override
    public void loginCustom(String s) {

    }

    @Override
    public void submitUserInfo(String type, JHUserInfo info) {
        FusionSDK.getInstance().SubmitUserInfo(type,info);
    }

    @Override
    public void postGiftCode(String giftCode) {

    }
}
