/*
 * A check-and-act pair that the web view consults before it loads a URL.
 */
package com.alvonex.app.webview;

import android.net.Uri;

/**
 * URL跳转操作接口
 * 可实现此接口来定义自己的URL逻辑处理
 *
 */
public interface UrlHandler {
    boolean canHandle(Uri uri);
    void handle(Uri uri);
}
