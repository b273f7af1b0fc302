package com.jh.game.sdk;

public class ServerApi {
    /**
     * The fusion uid of the logged-in user, set by SDK.LoginSuccessCallBack.
     */
    public static String Uid;
}
