package com.alvonex.app.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands links the web view cannot show (mailto:, tel:, market:, ...) to the system. http(s) pages
 * stay in the web view; web links tapped inside a page already open WebActivity through
 * LxWebViewIntent's page client, and only loadUrl asks the handlers.
 */
public class AppWebViewClient implements UrlHandler {
    private Activity activity;

    public AppWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canHandle(Uri uri) {
        return !"http".equalsIgnoreCase(uri.getScheme()) && !"https".equalsIgnoreCase(uri.getScheme());
    }

    @Override
    public void handle(Uri uri) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // No app opens this scheme: the link is dropped.
        }
    }
}
