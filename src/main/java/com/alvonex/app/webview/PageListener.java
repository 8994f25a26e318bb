package com.alvonex.app.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * WebView加载页面监听
 *
 */
public interface PageListener {
    /**开始加载监听*/
    void onPageStarted(String url, Bitmap favicon);

    /**加载完成监听*/
    void onPageFinished(String url);

    /**加载时进度变化监听*/
    void onProgressChanged(WebView view, int percent);

    /**错误信息监听*/
    void onError(int errorCode, String description, String failingUrl);
}
