/*
 * Web view client for the cloud signature screen. It cancels any page load that reports an SSL
 * error and intercepts navigation to hosts that contain "localhost". An intercepted request is
 * handed to a TaskRunnable with code 24 and this client, running on a new single-thread executor.
 * The WebView is then told not to load that URL, while other URLs load normally.
 */
package com.galneto.semv2;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Toast;

import app.support.TaskRunnable;
import web.BaseWebViewClient;

import com.galneto.lib.LogSem;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CloudWebViewClient extends BaseWebViewClient {

    public final static int WEBVIEW_CODE = 0;
    public final CloudSignatureActivity activity;

    public CloudWebViewClient(CloudSignatureActivity activity, WebView webview) {
        super(webview);
        this.activity = activity;
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Toast.makeText(activity.getApplicationContext(), "Certificat SSL non valide", Toast.LENGTH_SHORT).show();
        // Cancelling the handler stops the load, so a page with an invalid certificate is never
        // shown. The toast is the only feedback.
        handler.cancel();
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        LogSem.logD(request.getUrl() + "> ");
        String host = request.getUrl().getHost();
        if (host == null) {
            return false;
        }
        LogSem.logD(host.toLowerCase());
        // Matches any host containing "localhost", such as "localhost.example". getHost() is null
        // for URLs without a host; those are left to the WebView.
        if (host.toLowerCase().contains("localhost")) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new TaskRunnable(24, this, request));
            // shutdown lets the already queued task finish and then lets the thread end. A new
            // executor is created for each intercepted URL.
            executor.shutdown();
            return true;
        }

        return false;
    }
}
