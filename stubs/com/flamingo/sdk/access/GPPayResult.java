// Stand-in for the channel SDK (sign-in and billing), which can't be had here.
package com.flamingo.sdk.access;

public class GPPayResult {
    /** 0: paid. */
    public int mErrCode;
}
