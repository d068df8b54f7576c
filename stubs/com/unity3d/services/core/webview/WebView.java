package com.unity3d.services.core.webview;

import android.content.Context;
import android.webkit.ValueCallback;

/** Stand-in for Unity Ads' internal WebView: evaluates a script on the platform WebView. */
public class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }

    public static void evaluateScript(WebView webView, String script, ValueCallback callback) {
        webView.evaluateJavascript(script, callback);
    }
}
