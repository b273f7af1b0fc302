/*
 * Checks that ResponseHandler routes messages by code to its hooks, in the order they were sent.
 * CODE_START goes to onStart, CODE_SUCCESS to onSuccess with the "response" string, and CODE_FAIL
 * to onFail with the "errorCode" int.
 */
package com.jh.control;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponseHandlerTest {

    @Test
    public void messagesReachTheirHooks() {
        final List<String> calls = new ArrayList<String>();
        ResponseHandler handler = new ResponseHandler() {
            @Override
            public void onStart() {
                calls.add("start");
            }

            @Override
            public void onSuccess(String response) {
                calls.add("success " + response);
            }

            @Override
            public void onFail(int errorCode) {
                calls.add("fail " + errorCode);
            }
        };
        handler.sendEmptyMessage(ResponseHandler.CODE_START);
        Message success = handler.obtainMessage(ResponseHandler.CODE_SUCCESS);
        Bundle data = new Bundle();
        // The handler reads the payload from the message's Bundle under the key "response".
        data.putString("response", "ok");
        success.setData(data);
        handler.sendMessage(success);
        Message fail = handler.obtainMessage(ResponseHandler.CODE_FAIL);
        data = new Bundle();
        data.putInt("errorCode", 404);
        fail.setData(data);
        handler.sendMessage(fail);
        // An unknown code must call no hook, which the three-entry list in the assertion checks.
        handler.sendEmptyMessage(99);
        // Sent messages only sit in the queue until the main looper idles; this runs them so the
        // hooks fire before the assertion.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[start, success ok, fail 404]", calls.toString());
    }
}
