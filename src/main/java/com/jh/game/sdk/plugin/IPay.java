/*
 * Payment plug-in: takes a PayParams request and reports its channel and supported methods.
 */
package com.jh.game.sdk.plugin;

import com.jh.game.sdk.data.PayParams;

public interface IPay {
    void pay(PayParams payParams);

    String getChannel();

    String getChannelCode();

    boolean isSupportMethod(String method);
}
