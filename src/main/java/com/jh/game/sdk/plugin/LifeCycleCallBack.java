/*
 * Single-method hook through which an IActivityCallback is handed over.
 */
package com.jh.game.sdk.plugin;

public interface LifeCycleCallBack {
    void setActivityCallback(IActivityCallback activityCallback);
}
