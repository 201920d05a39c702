package web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Base of the app's web view clients: knows the web view it serves. */
public class BaseWebViewClient extends WebViewClient {
    public final WebView webView;

    public BaseWebViewClient(WebView webView) {
        this.webView = webView;
    }
}
