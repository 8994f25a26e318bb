/*
 * A WebView that passes URLs through registered handlers before loading, sends navigations started
 * inside the page to WebActivity, and turns WebView callbacks into PageListener events. The
 * loadState field, shared by the page and chrome clients, limits each load to one reported start,
 * progress while loading, and then a finish or an error. Touch handling times each press; a short
 * one triggers a click that reports a tapped image to the click listener. Settings come from the
 * Lx styleable attributes, either this view's own or those of an enclosing LxWebContainerView.
 */
package com.alvonex.app.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alvonex.app.R;
import com.alvonex.app.setting.web.WebActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 自定义WebView
 *
 */
public class LxWebViewIntent extends WebView implements View.OnClickListener, View.OnTouchListener{


    /**
     * Shared by PageClient and ChromeClient. STOP means idle, LOADING means a start has been
     * reported, and ERROR means the main frame failed during this load.
     */
    private LoadState loadState = LoadState.STOP;
    /**
     * Called in the order added; inside LxWebContainerView, that view's listener is added in its
     * constructor and so runs before any added later.
     */
    private List<PageListener> pageListeners = new ArrayList<PageListener>();
    /**
     * Checked in the order added by handleUrl, where the first match wins.
     */
    private List<UrlHandler> urlHandlers = new ArrayList<UrlHandler>();
    private WebViewClickListener clickListener;
    /**
     * Wall-clock time of the last ACTION_DOWN, compared on ACTION_UP to tell a tap from a longer
     * press.
     */
    private long touchDownTime;

    /**
     * Used when the view is created in code: it installs the two clients but no attribute settings
     * and no touch or click listeners.
     */
    public LxWebViewIntent(Context context) {
        super(context);
        init();
    }

    public LxWebViewIntent(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public LxWebViewIntent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs);
    }

    private void init() {
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        setWebViewClient(new PageClient());
        setWebChromeClient(new ChromeClient());
    }

    /**
     * Applies the Lx attributes to the settings and recycles the array. This path does not call
     * init, so the clients are set here as well.
     */
    private void applyAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Lx);
        setupWebSettings(a);
        a.recycle();

        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        setWebViewClient(new PageClient());
        setWebChromeClient(new ChromeClient());
        // Both listeners are this view: onTouch decides when to call performClick, which reaches
        // onClick.
        setOnClickListener(this);
        setOnTouchListener(this);
    }

    /**
     * The first handler whose canHandle accepts the URI gets handle, the search stops, and true
     * tells the caller to skip the real load. With no handlers or no match it returns false.
     */
    private boolean handleUrl(Uri uri) {
        for(UrlHandler handler : urlHandlers) {
            if(handler.canHandle(uri)) {
                handler.handle(uri);
                return true;
            }
        }

        return false;
    }

    /**
     * 添加URL跳转操作对象
     */
    public void addUrlHandler(UrlHandler handler) {
        urlHandlers.add(handler);
    }

    /**
     * 添加加载状态事件监听
     */
    public void addPageListener(PageListener l) {
        pageListeners.add(l);
    }

    @Override
    public void loadUrl(String url) {
        // A URL taken by a handler never reaches the WebView, so no page events fire for it and
        // the current page stays as it was.
        if(!handleUrl(Uri.parse(url))) {
            super.loadUrl(url);
        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> headers) {
        // Same routing as the one-argument form; headers are passed on only when no handler takes
        // the URL.
        if(!handleUrl(Uri.parse(url))) {
            super.loadUrl(url, headers);
        }
    }

    /**
     * 跟踪页面加载状态，并在WebActivity中打开链接
     */
    private class PageClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Only the first start of a load is reported; a later onPageStarted while still
            // LOADING (such as during a redirect) changes nothing.
            if(loadState == LoadState.STOP) {
                loadState = LoadState.LOADING;
                for(PageListener l : pageListeners) {
                    l.onPageStarted(url, favicon);
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Listeners get progress 100 and then onPageFinished, so a bar completes even if the
            // chrome client never sent 100.
            if(loadState == LoadState.LOADING) {
                for(PageListener l : pageListeners) {
                    l.onProgressChanged(view, 100);
                    l.onPageFinished(url);
                }
            }
            // The state is reset from any value, ERROR included, so that the next onPageStarted is
            // reported again.
            loadState = LoadState.STOP;
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only the page itself failing counts, not an image or other part of it. ERROR stops
            // progress from being forwarded and keeps the coming onPageFinished from being
            // reported.
            if(!request.isForMainFrame()) return;
            loadState = LoadState.ERROR;
            for(PageListener l : pageListeners) {
                // getDescription returns a CharSequence, which is converted for the listener's
                // String parameter.
                l.onError(error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }
        }

        /**
         * Used on API 21 and up, where the request object carries the URL.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Log.e("sho",request.getUrl()+"P");
            boolean isWebUrl;
            // Any non-null URL is opened in a new WebActivity with the URL in the web_url extra,
            // and returning true keeps this view on its current page. This runs for navigations
            // started inside the page, not for loadUrl calls, and UrlHandlers are not asked here.
            if (request.getUrl() != null && urlHandlers != null) {
                Intent mIntent = new Intent(getContext(),WebActivity.class);
                mIntent.putExtra("web_url",request.getUrl()+"");
                getContext().startActivity(mIntent);
                isWebUrl = true;
            }else {
                isWebUrl = false;
            }
            return isWebUrl;
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean isWebUrl;
            if (url != null && urlHandlers != null) {
                Intent mIntent = new Intent(getContext(),WebActivity.class);
                mIntent.putExtra("web_url",url);
                getContext().startActivity(mIntent);
                isWebUrl = true;
            }else {
                isWebUrl = false;
            }
            return isWebUrl;
        }
    }

    /**
     * 加载中时分发页面加载进度
     */
    private class ChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress is forwarded only between a reported start and the finish, so updates that
            // arrive while idle or after an error are dropped.
            if(loadState == LoadState.LOADING) {
                for(PageListener l : pageListeners) {
                    l.onProgressChanged(view, newProgress);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The hit test describes what lies under the last touch; for IMAGE_TYPE the extra is the
        // image's URL.
        HitTestResult result = getHitTestResult();
        // Any exception from the hit test or the listener is printed and swallowed, so the tap
        // does not propagate it.
        try {
            if(clickListener != null && result.getType() == HitTestResult.IMAGE_TYPE) {
                clickListener.onImageClick(result.getExtra());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = Calendar.getInstance().getTimeInMillis();
                break;
            case MotionEvent.ACTION_UP:
                // Presses shorter than 200 ms count as clicks. A down at 1000 ms and an up at 1150
                // ms give 150 and call performClick; an up at 1250 ms gives 250 and does nothing.
                if(Calendar.getInstance().getTimeInMillis() - touchDownTime < 200) {
                    performClick();
                }
                break;
        }
        // Returning false leaves the event to the WebView itself, so scrolling and link taps still
        // work.
        return false;
    }

    /**
     * 设置WebView点击事件监听
     */
    public void setOnWebViewClickListener(WebViewClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * 设置WebView相关配置
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected void setupWebSettings(TypedArray a) {
        // mediaPlaybackRequiresUserGesture and savePassword are not read, and the second argument
        // is used when the attribute is missing.
        boolean allowContentAccess = a.getBoolean(R.styleable.Lx_allowContentAccess, true);
        boolean allowFileAccess = a.getBoolean(R.styleable.Lx_allowFileAccess, true);
        boolean allowFileAccessFromFileURLs = a.getBoolean(R.styleable.Lx_allowFileAccessFromFileURLs, true);
        boolean allowUniversalAccessFromFileURLs = a.getBoolean(R.styleable.Lx_allowUniversalAccessFromFileURLs, false);
        boolean appCacheEnabled = a.getBoolean(R.styleable.Lx_appCacheEnabled, false);
        boolean blockNetworkImage = a.getBoolean(R.styleable.Lx_blockNetworkImage, false);
        boolean blockNetworkLoads = a.getBoolean(R.styleable.Lx_blockNetworkLoads, false);
        boolean builtInZoomControls = a.getBoolean(R.styleable.Lx_builtInZoomControls, false);
        // cacheMode is an int attribute passed straight to setCacheMode; LOAD_DEFAULT is used when
        // it is missing.
        int cacheMode = a.getInt(R.styleable.Lx_cacheMode, WebSettings.LOAD_DEFAULT);
        boolean databaseEnabled = a.getBoolean(R.styleable.Lx_databaseEnabled, false);
        boolean displayZoomControls = a.getBoolean(R.styleable.Lx_displayZoomControls, false);
        boolean domStorageEnabled = a.getBoolean(R.styleable.Lx_domStorageEnabled, false);
        boolean geolocationEnabled = a.getBoolean(R.styleable.Lx_geolocationEnabled, true);
        boolean javaScriptCanOpenWindowsAutomatically = a.getBoolean(R.styleable.Lx_javaScriptCanOpenWindowsAutomatically, false);
        boolean javaScriptEnabled = a.getBoolean(R.styleable.Lx_javaScriptEnabled, false);
        boolean loadWithOverviewMode = a.getBoolean(R.styleable.Lx_loadWithOverviewMode, false);
        boolean loadsImagesAutomatically = a.getBoolean(R.styleable.Lx_loadsImagesAutomatically, true);
        boolean needInitialFocus = a.getBoolean(R.styleable.Lx_needInitialFocus, false);
        boolean saveFormData = a.getBoolean(R.styleable.Lx_saveFormData, true);
        boolean supportMultipleWindows = a.getBoolean(R.styleable.Lx_supportMultipleWindows, false);
        boolean supportZoom = a.getBoolean(R.styleable.Lx_supportZoom, true);
        boolean useWideViewPort = a.getBoolean(R.styleable.Lx_useWideViewPort, true);

        // Every value read above is applied, so with no attributes JavaScript stays off while
        // content and file access stay on.
        WebSettings settings = getSettings();
        settings.setAllowContentAccess(allowContentAccess);
        settings.setAllowFileAccess(allowFileAccess);
        settings.setAllowFileAccessFromFileURLs(allowFileAccessFromFileURLs);
        settings.setAllowUniversalAccessFromFileURLs(allowUniversalAccessFromFileURLs);
        settings.setAppCacheEnabled(appCacheEnabled);
        settings.setBlockNetworkImage(blockNetworkImage);
        settings.setBlockNetworkLoads(blockNetworkLoads);
        settings.setBuiltInZoomControls(builtInZoomControls);
        settings.setCacheMode(cacheMode);
        settings.setDatabaseEnabled(databaseEnabled);
        settings.setDisplayZoomControls(displayZoomControls);
        settings.setDomStorageEnabled(domStorageEnabled);
        settings.setGeolocationEnabled(geolocationEnabled);
        settings.setJavaScriptCanOpenWindowsAutomatically(javaScriptCanOpenWindowsAutomatically);
        settings.setJavaScriptEnabled(javaScriptEnabled);
        settings.setLoadWithOverviewMode(loadWithOverviewMode);
        settings.setLoadsImagesAutomatically(loadsImagesAutomatically);
        settings.setNeedInitialFocus(needInitialFocus);
        settings.setSaveFormData(saveFormData);
        settings.setSupportMultipleWindows(supportMultipleWindows);
        settings.setSupportZoom(supportZoom);
        settings.setUseWideViewPort(useWideViewPort);

        // 仅在API 18及以下关闭密码保存
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            settings.setSavePassword(false);
        }
    }
}
