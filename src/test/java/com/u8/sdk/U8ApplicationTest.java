/*
 * Checks the wiring done when U8Application starts. The SDK singleton must hold the JH pay, user
 * and splash plug-ins, use the FusionSDK singleton as its activity callback and keep the base
 * context. U8SDK must keep the application itself.
 */
package com.u8.sdk;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jh.game.sdk.FusionSDK;
import com.jh.game.sdk.JHPay;
import com.jh.game.sdk.JHSplash;
import com.jh.game.sdk.JHUser;
import com.jh.game.sdk.fusion.SDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Robolectric creates U8Application before the test runs, so the assertions see what its startup
 * has already set.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = U8Application.class)
public class U8ApplicationTest {

    @Test
    public void wiresTheSdkAndHandsTheApplicationToU8() {
        U8Application application = (U8Application) RuntimeEnvironment.getApplication();
        assertTrue(SDK.Get().pay instanceof JHPay);
        assertTrue(SDK.Get().user instanceof JHUser);
        assertTrue(SDK.Get().splash instanceof JHSplash);
        assertSame(FusionSDK.getInstance(), SDK.Get().iActivityCallback);
        assertSame(application.getBaseContext(), SDK.Get().context);
        assertSame(application, U8SDK.getInstance().application);
    }
}
