/*
 * Load phases the custom web view moves through to decide which page events it passes on.
 */
package com.alvonex.app.webview;

public enum LoadState {
    STOP, LOADING, ERROR
}
