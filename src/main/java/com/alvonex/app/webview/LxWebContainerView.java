/*
 * A RelativeLayout that inflates a web view, a progress bar and an error panel from one layout and
 * switches among them as loads start, progress, finish or fail. Its own PageListener, registered
 * on the inner view during construction and so ahead of any added later, drives those switches,
 * and the reload button reloads the inner view. The other public methods forward to the inner
 * LxWebViewIntent. The AttributeSet constructors also apply this view's Lx attributes to it.
 */
package com.alvonex.app.webview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.alvonex.app.R;

/**
 * WebView管理类
 *
 */

public class LxWebContainerView extends RelativeLayout {
    private LxWebViewIntent webView;
    private ProgressBar progressBar;
    private ViewGroup errorView;
    private Button reloadButton;

    /**
     * Static, so one animation object and its 1000 ms duration are shared by every container
     * instance.
     */
    private final static Animation fadeAnimation = new AlphaAnimation(1, 0);

    public LxWebContainerView(Context context) {
        super(context);
        // Without attributes, the inner view keeps whatever settings its own layout attributes
        // gave it.
        init();
    }

    public LxWebContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // Runs after init because the inner web view exists only once the layout has been
        // inflated.
        setupWebSettings(attrs);
    }

    public LxWebContainerView(Context context, AttributeSet attrs, int defStyleAttr)  {
        super(context, attrs, defStyleAttr);
        init();
        setupWebSettings(attrs);
    }

    private void init() {
        // Views must be bound first, because the listener set up next uses all of them.
        bindViews();
        setupListener();
        fadeAnimation.setDuration(1000);
    }

    private void setupListener() {
        webView.addPageListener(new PageListener() {
            public void onPageStarted(String url, Bitmap favicon) {
                // Cancels any fade still running from the last finish before the bar is shown
                // again at 0.
                progressBar.clearAnimation();
                progressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
            }

            public void onPageFinished(String url) {
                progressBar.startAnimation(fadeAnimation);
                progressBar.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
            }

            public void onProgressChanged(WebView view, int percent) {
                // After an error has hidden the web view, a reload shows it again once progress
                // passes 80 (for example at 85), before the finish arrives.
                if (webView.getVisibility() != View.VISIBLE && percent > 80) {
                    webView.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(percent);
            }

            public void onError(int errorCode, String description, String failingUrl) {
                progressBar.setVisibility(View.GONE);
                // The error panel replaces the page until the next reported start hides it; the
                // reload button triggers that start.
                webView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void bindViews() {
        View.inflate(getContext(), R.layout.view_lx_web_container, this);
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress_bar);
        errorView = findViewById(R.id.error_view);
        reloadButton = findViewById(R.id.reload_button);
        reloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView != null) {
                    webView.reload();
                }
            }
        });
    }

    private void setupWebSettings(AttributeSet attrs) {
        // Reads this container's Lx attributes and pushes them into the inner web view, overriding
        // what its own attributes set; the array is recycled after use.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Lx);
        webView.setupWebSettings(a);
        a.recycle();
    }

    /**
     * Handlers added here decide which URLs loadUrl keeps away from the web view.
     */
    public void addUrlHandler(UrlHandler handler) {
        webView.addUrlHandler(handler);
    }

    /**
     * Listeners added here are called after the container's own listener, which was added first.
     */
    public void addPageListener(PageListener l) {
        webView.addPageListener(l);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    public WebSettings getSettings() {
        return webView.getSettings();
    }

    public String getTitle() {
        return webView.getTitle();
    }

    public String getUrl() {
        return webView.getUrl();
    }

    public String getUserAgentString() {
        return webView.getSettings().getUserAgentString();
    }

    public void setUserAgentString(String agent) {
        webView.getSettings().setUserAgentString(agent);
    }

}
