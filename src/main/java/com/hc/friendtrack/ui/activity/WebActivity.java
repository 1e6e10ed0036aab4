/*
 * Shows a bundled asset HTML page, chosen by the TYPE extra, in a WebView.
 */
package com.hc.friendtrack.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class WebActivity extends Activity {

    public static final String TYPE = "type";
    private static final String[] PAGES = {"xieyi.html", "yinsi.html"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // TYPE defaults to 0, the first page; an index outside 0 to 1 throws
        // ArrayIndexOutOfBoundsException.
        webView.loadUrl("file:///android_asset/" + PAGES[getIntent().getIntExtra(TYPE, 0)]);
    }
}
