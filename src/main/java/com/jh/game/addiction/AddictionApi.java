/*
 * Polls a check-addiction endpoint on a background thread for one user. CheckOnline stops any
 * earlier poller and starts a CheckRunnable, which posts appID, uid, the channel code and an adult
 * flag, then sleeps. Each response can change the interval, show AntiAddictionActivity with a tip,
 * or stop the loop. NoRealName and NoRealNameExit open NoRealNameActivity with or without its
 * real-name button.
 */
package com.jh.game.addiction;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.jh.game.sdk.fusion.SDK;
import com.jh.game.sdk.plugin.IAddiction;
import com.jh.http.CallBackString;
import com.jh.http.UrlHttpUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

//防沉迷上报接口
public class AddictionApi {
	/**
	 * The server base comes from the jh.fusion.server system property, falling back to the default
	 * given here.
	 */
	public static final String DOMAIN_NAME = System.getProperty("jh.fusion.server", "https://user.sdk.example");
	public static final String ALL_URL_CHECK_ONLINE = DOMAIN_NAME + "/api/v3/union/check-addiction";

	public static AddictionApi Instance;

	private AddictionApi() {
	}

	/**
	 * Creates the shared instance on first call and returns that same instance afterwards.
	 */
	public static AddictionApi getInstance() {
		if (Instance == null) {
			Instance = new AddictionApi();
		}
		return Instance;
	}

	private Thread CheckThread;
	private CheckRunnable runnable;

	public void CheckOnline(final Activity activity, final String appId, final String uid, IAddiction addiction) {
		// The old runnable is only flagged to stop, so its thread ends after finishing its current
		// sleep.
		if (runnable != null) {
			CloseOnline();
		}
		runnable = new CheckRunnable(activity, appId, uid, ALL_URL_CHECK_ONLINE, addiction);
		CheckThread = new Thread(runnable);
		CheckThread.start();
	}

	public void CloseOnline() {
		if (runnable != null) {
			runnable.setRequest(false);
		}
	}

	public void NoRealName(Activity act) {
		Intent intent = new Intent(act, NoRealNameActivity.class);
		intent.putExtra("exit", false);
		act.startActivity(intent);
	}

	public void NoRealNameExit(Activity act) {
		Intent intent = new Intent(act, NoRealNameActivity.class);
		intent.putExtra("exit", true);
		act.startActivity(intent);
	}

	public class CheckRunnable extends CallBackString implements Runnable {
		private IAddiction addiction;
		private Activity activity;
		private HashMap<String, String> map = new HashMap<String, String>();
		/**
		 * Volatile so that a stop from CloseOnline or onResponse, made on another thread, is seen
		 * by the polling loop.
		 */
		private volatile boolean IsRequest = true;
		private String UrlPath;
		private String appId;
		private String uid;
		/**
		 * Starts at 10 seconds and is replaced by the server's addictionIntervalTime after each
		 * parsed response. The value is in milliseconds, as Thread.sleep takes it.
		 */
		private volatile Long SleepTime = (long) (10 * 1000);

		public CheckRunnable(Activity activity, String appId, String uid, String url, IAddiction addiction) {
			this.activity = activity;
			this.appId = appId;
			this.uid = uid;
			this.UrlPath = url;
			this.addiction = addiction;
		}

		@Override
		public void run() {
			Log.e("xjh-sleep", "0000000000");
			while (IsRequest) {

				// The same map is reused each round, so these keys are overwritten rather than
				// piling up.
				map.put("appID", appId);
				map.put("uid", uid);
				map.put("simpleCode", SDK.Get().GetChannel());

				if (addiction != null) {
					JSONObject object = new JSONObject();
					try {
						// The adult flag goes as 1 or 0 inside a JSON string under "json". With no
						// IAddiction, "{}" is sent instead.
						if (addiction.IsAdult()) {
							object.put("isAdult", 1);
						} else {
							object.put("isAdult", 0);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
					map.put("json", object.toString());
				} else {
					map.put("json", "{}");
				}

				// This runnable is the callback, so the results of each post come back through
				// onResponse or onFailure below.
				UrlHttpUtil.post(activity, UrlPath, map, this);
				try {
					// Interrupts are only logged and the loop carries on, so only the IsRequest
					// flag ends polling.
					Thread.sleep(SleepTime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onFailure(int code, String msg) {
			// A failed post is only logged, and polling continues at the current interval.
			Log.e("xjh-check", "上报失败   " + code + "   " + msg);

		}

		@Override
		public void onResponse(String response) {
			Log.e("xjh-check", "上报成功0000   " + response);
			try {
				JSONObject json = new JSONObject(response);
				JSONObject content = json.optJSONObject("content");
				if (content == null) {
					return;
				}
				int addictionSwitch = content.optInt("addictionSwitch");
				boolean needOffline = content.optBoolean("needOffline");

				String tip = content.optString("tip");

				// If addictionIntervalTime is missing, the interval becomes 60000 ms. For example,
				// {"content":{"addictionSwitch":1}} makes later rounds wait 60 seconds.
				SleepTime = content.optLong("addictionIntervalTime", 60 * 1000);
				// optString gives "" when there is no tip, and a tip of one character or less
				// shows nothing.
				if (tip != null && tip.length() > 1) {
					Intent intent = new Intent(activity, AntiAddictionActivity.class);
					intent.putExtra("content", tip);
					activity.startActivity(intent);
				}
				// An addictionSwitch of 0, or a missing one (optInt defaults to 0), stops polling
				// once the current sleep ends.
				if (addictionSwitch == 0) {
					IsRequest = false;
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		public void setRequest(boolean isRequest) {
			this.IsRequest = isRequest;
		}
	}
}
