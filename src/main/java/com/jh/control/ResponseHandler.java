/*
 * Subclasses get start, success and failure callbacks on this handler's thread: the message's what
 * code picks the callback, and success and failure read the "response" string and the "errorCode"
 * int from the message's data bundle.
 */
package com.jh.control;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * 回调
 * 
 */
public abstract class ResponseHandler extends Handler
{
	public static final int CODE_START = 1;
	public static final int CODE_SUCCESS = 2;
	public static final int CODE_FAIL = 3;

	@Override
	public void dispatchMessage(Message msg)
	{
		super.dispatchMessage(msg);

		Bundle data = msg.getData();
		// Codes other than the three constants fall through with no callback, and the superclass
		// dispatch above still runs first for every message.
		switch (msg.what)
		{
			case CODE_START:
				Log.e("kk--ResponseHandler", "1");
				onStart();
				break;

			case CODE_SUCCESS:
				Log.e("kk--ResponseHandler", "2");
				onSuccess(data.getString("response"));
				break;

			case CODE_FAIL:
				Log.e("kk--ResponseHandler", "3");
				onFail(data.getInt("errorCode"));
				break;
		}

	}

	public abstract void onStart();

	public abstract void onSuccess(String response);

	public abstract void onFail(int errorCode);

}
