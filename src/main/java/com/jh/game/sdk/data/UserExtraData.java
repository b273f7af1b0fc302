/*
 * Holds the server name passed to IUser.submitExtraData; null until set.
 */
package com.jh.game.sdk.data;

public class UserExtraData {
    private String serverName;

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
