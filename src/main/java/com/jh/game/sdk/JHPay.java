/*
 * Payment plugin that hands every pay request to the FusionSDK singleton and answers with a fixed
 * channel name, a null channel code and support for any method name.
 */
package com.jh.game.sdk;

import android.app.Activity;

import com.jh.game.sdk.data.PayParams;
import com.jh.game.sdk.plugin.IPay;

public class JHPay implements IPay {


    public JHPay(){

    }
    public JHPay(Activity activity){

    }
    @Override
    public void pay(PayParams payParams) {
        FusionSDK.getInstance().Pay(payParams);
    }

    @Override
    public String getChannel() {
        return "GUOPAN";
    }

    @Override
    public String getChannelCode() {
        return null;
    }

    @Override
    public boolean isSupportMethod(String s) {
        return true;
    }
}
