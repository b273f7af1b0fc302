/*
 * Full-screen page that loads the address from the url extra into a WebView.
 */
package com.jh.game.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the agreement page whose address SDK.OpenState puts in the "url" extra.
 */
public class StateActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getResources().getIdentifier("jh_activity_state", "layout", getPackageName()));
        WebView web = findViewById(getResources().getIdentifier("web", "id", getPackageName()));
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(getIntent().getStringExtra("url"));
    }
}
