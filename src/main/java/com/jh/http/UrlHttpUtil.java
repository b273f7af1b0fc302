/*
 * Sends form-encoded HTTP POSTs and hands each answer back through CallBackString on the
 * activity's UI thread. post encodes the body on the calling thread, then opens the connection on
 * a new thread. A 200 reply is read fully as UTF-8 and passed to onResponse; anything else goes
 * through fail to onFailure. Each call starts its own thread, with no queue and no retry.
 */
package com.jh.http;

import android.app.Activity;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class UrlHttpUtil {
    /**
     * 15000 ms, applied separately to connecting and to reading.
     */
    private static final int TIMEOUT = 15 * 1000;

    /**
     * Form-encoded POST on a background thread. The params are encoded before the thread starts,
     * so the caller may change its map afterwards.
     */
    public static void post(final Activity activity, final String url, Map<String, String> params, final CallBackString callBack) {
        final StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                // A null value is sent as an empty value, e.g. key=. URLEncoder turns spaces into
                // + and non-ASCII characters into UTF-8 percent escapes.
                String value = entry.getValue() == null ? "" : entry.getValue();
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (Exception e) {
            // An encoding error is reported on the UI thread and no request is sent.
            fail(activity, callBack, -1, e.toString());
            return;
        }
        // Android does not allow network work on the main thread, so the request runs on its own
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setConnectTimeout(TIMEOUT);
                    connection.setReadTimeout(TIMEOUT);
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    OutputStream out = connection.getOutputStream();
                    out.write(body.toString().getBytes("UTF-8"));
                    out.close();
                    final int code = connection.getResponseCode();
                    // Only 200 counts as success. Every other status, other 2xx codes included,
                    // reaches onFailure with the status code and its message.
                    if (code != HttpURLConnection.HTTP_OK) {
                        fail(activity, callBack, code, connection.getResponseMessage());
                        return;
                    }
                    final String response = read(connection.getInputStream());
                    // onResponse runs on the UI thread, so callbacks may touch views directly.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onResponse(response);
                        }
                    });
                } catch (Exception e) {
                    // Any exception, a timeout included, is logged with the URL and reported as
                    // code -1 with the exception text.
                    Log.e("UrlHttpUtil", url + " " + e);
                    fail(activity, callBack, -1, e.toString());
                }
            }
        }).start();
    }

    private static void fail(Activity activity, final CallBackString callBack, final int code, final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(code, msg);
            }
        });
    }

    /**
     * Reads in 4096-byte chunks until the end of the stream, then decodes the whole body as UTF-8
     * at once, so multi-byte characters split across chunks stay intact.
     */
    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
