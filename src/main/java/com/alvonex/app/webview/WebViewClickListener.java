/*
 * Callback for short taps that land on an image, given the image's URL.
 */
package com.alvonex.app.webview;

/**
 * WebView点击事件监听
 *
 */
public interface WebViewClickListener {
    void onImageClick(String url);
}
