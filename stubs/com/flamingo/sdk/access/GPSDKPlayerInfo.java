// Stand-in for the channel SDK (sign-in and billing), which can't be had here.
package com.flamingo.sdk.access;

public class GPSDKPlayerInfo {
    public int mType;
    public float mBalance;
    public String mGameLevel;
    public String mGameVipLevel;
    public String mPartyName;
    public String mPlayerId;
    public String mPlayerNickName;
    public String mServerId;
    public String mServerName;
}
