/*
 * Full-screen prompt with two buttons and Back swallowed. One button finishes the prompt and calls
 * SDK login again, and the other finishes it and ends the process. The "exit" extra decides
 * whether the login button is shown.
 */
package com.jh.game.addiction;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.jh.game.sdk.fusion.SDK;

public class NoRealNameActivity extends Activity implements View.OnClickListener {
	private Button bt_exit;
	private Button bt_real_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Resources are looked up by name, so "jh_activity_no_real_name", "bt_real_name" and
		// "bt_exit" must exist in the host package.
		setContentView(getResources().getIdentifier("jh_activity_no_real_name", "layout", getPackageName()));

		// 隐藏底部导航栏、全屏
		View view = getWindow().getDecorView();
		int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
				| View.SYSTEM_UI_FLAG_FULLSCREEN; // hide status bar

		view.setSystemUiVisibility(uiOptions);

		bt_real_name = findViewById(getResources().getIdentifier("bt_real_name", "id", getPackageName()));
		bt_real_name.setOnClickListener(this);

		bt_exit = findViewById(getResources().getIdentifier("bt_exit", "id", getPackageName()));
		bt_exit.setOnClickListener(this);

		// The "exit" extra defaults to true, so without it only the exit button shows.
		// AddictionApi.NoRealName passes false to keep the real-name button.
		if (getIntent().getBooleanExtra("exit", true)) {
			bt_real_name.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View view) {

		if (view.getId() == bt_real_name.getId()) {
			finish();
			// The prompt finishes before SDK login starts again, so it does not stay on the back
			// stack.
			SDK.Get().Login();
		} else if (view.getId() == bt_exit.getId()) {
			finish();
			// System.exit(0) ends the whole app process.
			System.exit(0);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Returning true on Back key-up blocks closing the prompt without choosing a button.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}
}
