/*
 * Full-screen notice that shows the text from the "content" extra, swallows the Back key and
 * offers only an exit button, which finishes the activity and ends the process.
 */
package com.jh.game.addiction;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class AntiAddictionActivity extends Activity implements View.OnClickListener {

	private TextView tv_content;
	private Button bt_exit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout and view ids are looked up by name at run time, so "addiction_activity",
		// "tv_content" and "bt_exit" must exist in the host package.
		setContentView(getResources().getIdentifier("addiction_activity", "layout", getPackageName()));
		// 隐藏底部导航栏、全屏
		View view = getWindow().getDecorView();
		int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
				| View.SYSTEM_UI_FLAG_FULLSCREEN; // hide status bar

		view.setSystemUiVisibility(uiOptions);

		String content = getIntent().getStringExtra("content");
		if (content == null || content.length() == 0) {
			// With no content the activity finishes, but the setup below still runs, so bt_exit
			// must still be present in the layout.
			finish();
		} else {
			tv_content = findViewById(getResources().getIdentifier("tv_content", "id", getPackageName()));
			tv_content.setText(content);
		}

		bt_exit = findViewById(getResources().getIdentifier("bt_exit", "id", getPackageName()));
		bt_exit.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == bt_exit.getId()) {
			finish();
			// System.exit(0) ends the whole app process, not just this screen.
			System.exit(0);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Consuming the Back key-up stops the user from dismissing the notice without pressing
		// exit.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}

}
