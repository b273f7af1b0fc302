package com.jh.http;

/**
 * Answer of a UrlHttpUtil request, delivered on the activity's UI thread.
 */
public abstract class CallBackString {
    public abstract void onFailure(int code, String msg);

    public abstract void onResponse(String response);
}
