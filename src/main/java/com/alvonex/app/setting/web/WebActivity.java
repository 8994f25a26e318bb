/*
 * Displays whatever address the caller passes in the "web_url" extra, inside a web container under
 * a toolbar that shows the app name and an Up arrow. onCreate inflates the layout, binds the views
 * through ButterKnife and sets up the toolbar. It calls loadUrl only when the extra is present;
 * loadUrl attaches an AppWebViewClient as URL handler and a page listener to the container. Back
 * and Up first go back through the visited pages and close the activity only when no earlier page
 * remains.
 */
package com.alvonex.app.setting.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvonex.app.R;
import com.alvonex.app.webview.AppWebViewClient;
import com.alvonex.app.webview.LxWebContainerView;
import com.alvonex.app.webview.PageListener;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class WebActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.web)
    LxWebContainerView webContainerView;
    @BindView(R.id.title)
    TextView title;

    private void loadUrl(String url) {
        webContainerView.addUrlHandler(new AppWebViewClient(this));
        webContainerView.loadUrl(url);
        webContainerView.addPageListener(new PageListener() {
            @Override
            public void onError(int errorCode, String description, String failingUrl) {

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }

            @Override
            public void onPageFinished(String url) {

            }

            @Override
            public void onPageStarted(String url, Bitmap favicon) {

            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy wraps the context before the layout is inflated in onCreate, so text views
        // get the custom font.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // For example, if the caller's page links to a second page, the first Back returns to the
        // caller's page and the second one closes the activity.
        if (webContainerView.canGoBack()) {
            webContainerView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feeback);
        // The views exist only after setContentView, so binding must come next.
        ButterKnife.bind(this);
        title.setText(getString(R.string.app_name));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The built-in action bar title is hidden, leaving the bound title view as the only
        // heading.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        String url = getIntent().getStringExtra("web_url");
        // Without the extra, nothing is loaded and the container stays blank, with no URL handler
        // or page listener attached.
        if (url != null) loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check covers a container field that binding never set.
        if (webContainerView != null) {
            webContainerView.destroyDrawingCache();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //noinspection SimplifiableIfStatement
        if (item.getItemId() == android.R.id.home) {
            // Up reuses the Back logic, so it also steps through the web history before leaving;
            // the item is still passed on to the superclass.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
