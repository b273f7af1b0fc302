// Stand-in for the channel SDK (sign-in and billing), which can't be had here.
package com.flamingo.sdk.access;

public class GPExitResult {
    /** 1: the player confirmed the exit. */
    public int mResultCode;
}
