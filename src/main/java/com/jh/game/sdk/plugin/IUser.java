/*
 * User plug-in interface covering init, login, logout, switching, exit, anti-addiction and role
 * reporting. Through isSupportMethod, callers can check a method by name before calling it.
 */
package com.jh.game.sdk.plugin;

import com.jh.game.sdk.data.JHUserInfo;
import com.jh.game.sdk.data.UserExtraData;

public interface IUser {
    boolean isSupportMethod(String method);

    void exit();

    void login();

    boolean logoutLogin();

    void logout();

    void switchLogin();

    boolean OpenCheck();

    void queryAntiAddiction();

    boolean showAccountCenter();

    String getAppId();

    String getGameName();

    boolean getOpenDialog();

    void init();

    void realNameRegister();

    void submitExtraData(UserExtraData userExtraData);

    void loginCustom(String s);

    void submitUserInfo(String type, JHUserInfo info);

    void postGiftCode(String giftCode);
}
